/*
 * Wraps a social post message, exposing the post ID and using the post's summary text as the list
 * title; both are read from the message on every call, and forwarding by SMS is refused.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.corefacade.tc.TCDataMessage;

public class SocialPostMessageWrapper extends MessageWrapper {
  public SocialPostMessageWrapper(TCDataMessage message) {
    super(message);
  }

  public long getPostId() {
    return message.getSocialPost().getPostId();
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode conversationListMode) {
    return message.getSocialPost().getSummaryText();
  }
  
  @Override
  public String getSmsBody() {
   throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
  }
  
}
