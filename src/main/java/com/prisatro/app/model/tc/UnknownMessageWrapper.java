/*
 * Fallback wrapper for message types the factory does not recognize: it shows an empty title in
 * every case and throws IllegalStateException if an SMS forwarding body is requested.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.corefacade.tc.TCDataMessage;

public class UnknownMessageWrapper extends MessageWrapper {

  public UnknownMessageWrapper(TCDataMessage message) {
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
