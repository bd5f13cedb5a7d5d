/*
 * Wraps a music message, using the message's own text as its list title and a fixed resource
 * string as the body when it is forwarded by SMS.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;

public class MusicMessageWrapper extends MessageWrapper {
  public MusicMessageWrapper(TCDataMessage message) {
    super(message);
  }

  @Override
  public String getTitle(boolean unread, ConversationListMode conversationListMode) {
    return message.getText();
  }
  
  @Override
  public String getSmsBody() {
    return TangoApplication.getInstance().getString(R.string.tc_music_forward_by_sms_body);
  }
}
