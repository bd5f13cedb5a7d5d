/*
 * Wraps a block-user message, which has neither a title nor a forwardable SMS body. Both getters
 * throw IllegalStateException, so the base hasSmsBody reports false.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.corefacade.tc.TCDataMessage;

public class BlockUserWrapper extends MessageWrapper {

    public BlockUserWrapper(TCDataMessage message) {
        super(message);
    }

    /**
     * Only delegates to the base, which stores the message and its data version.
     */
    @Override
    public void setMessage(TCDataMessage message) {
        super.setMessage(message);
    }

    @Override
    public String getTitle(boolean unread, ConversationListMode mode) {
        throw new IllegalStateException("getText: no text for BlockUser message!!");
    }

    @Override
    public String getSmsBody() {
        throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
    }

}
