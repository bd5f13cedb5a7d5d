/*
 * Wraps a live-stream creation message: the title is one fixed resource string whatever the read
 * state or list mode, and forwarding by SMS is refused with IllegalStateException.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;

public class LiveStreamingMessageWrapper extends MessageWrapper {
  public LiveStreamingMessageWrapper(TCDataMessage message) {
    super(message);
  }

  @Override
  public String getSmsBody() {
    throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
  }

  @Override
  public String getTitle(boolean isLastMessageUnread, ConversationListMode conversationListMode) {
    return TangoApplication.getInstance().getApplicationContext().getResources().getString(R.string.tc_live_streaming);
  }
}
