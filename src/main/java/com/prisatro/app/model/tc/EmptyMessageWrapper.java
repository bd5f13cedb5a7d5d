/*
 * Wraps a message that has nothing to show in a conversation list: its title is always the empty
 * string, and asking for an SMS forwarding body throws IllegalStateException.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.corefacade.tc.TCDataMessage;

public class EmptyMessageWrapper extends MessageWrapper {
  public EmptyMessageWrapper(TCDataMessage message) {
    super(message);
  }

  @Override
  public String getSmsBody() {
    throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode conversationListMode) {
    return "";
  }
}
