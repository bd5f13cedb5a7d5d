/*
 * Wraps a plain text message whose title is the message text itself. getSmsBody throws, so the
 * base hasSmsBody reports false and the message cannot be forwarded by SMS.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.corefacade.tc.TCDataMessage;

public class TextMessageWrapper extends MessageWrapper {

    public TextMessageWrapper(TCDataMessage message) {
        super(message);
    }

    @Override
    public String getTitle(boolean unread, ConversationListMode mode) {
        return message.getText();
    }

    @Override
    public String getSmsBody() {
        throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
    }

}
