/*
 * Wraps a mood message: its list title is a fixed read or unread resource string chosen by
 * isUnread, and its SMS forwarding body is a fixed resource text, so unlike several sibling
 * wrappers it supports forwarding.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;

public final class MoodMessageWrapper extends MessageWrapper {
  public MoodMessageWrapper(TCDataMessage message) {
    super(message);
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode conversationListMode) {
    return TangoApplication.getInstance().getApplicationContext().getResources().getString(
        isUnread ?
            R.string.tc_mood_default_title_unread :
            R.string.tc_mood_default_title_read
        );
  }

  @Override
  public String getSmsBody() {
    return TangoApplication.getInstance().getString(R.string.tc_mood_forward_by_sms_body);
  }
}
