/*
 * Wraps a message whose list title is simply its raw text, whatever the read state or list mode;
 * asking for an SMS forwarding body throws IllegalStateException.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.corefacade.tc.TCDataMessage;

public class TextMessageWrapper2 extends MessageWrapper {
  public TextMessageWrapper2(TCDataMessage message) {
    super(message);
  }

  @Override
  public String getTitle(boolean unread, ConversationListMode conversationListMode) {
    return message.getText();
  }

  @Override
  public String getSmsBody() {
    throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
  }

}
