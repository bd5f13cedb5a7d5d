/*
 * Wraps a shared profile message, reading its title, ID and type from the message's profile info
 * on each call; forwarding by SMS is refused.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.tc.TCDataMessage;

public class ProfileMessageWrapper extends MessageWrapper {
  public ProfileMessageWrapper(TCDataMessage message) {
    super(message);
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode conversationListMode) {
    return message.getProfileInfo().getSummaryText();
  }
  
  @Override
  public String getSmsBody() {
   throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
  }

  public String getProfileId() {
    return message.getProfileInfo().getProfileId();
  }
  
  /**
   * Maps the raw int profile type to one of two ProfileType constants by comparing it against
   * their swig values; any other value yields null, so callers must handle that case.
   */
  public ProfileType getProfileType2() {
    final int type = message.getProfileInfo().getProfileType();

    if     (type == ProfileType.ProfileTypeTango   .swigValue()) return ProfileType.ProfileTypeTango   ;
    else if(type == ProfileType.ProfileTypeChannel .swigValue()) return ProfileType.ProfileTypeChannel ;
    else return null;
  }
}
