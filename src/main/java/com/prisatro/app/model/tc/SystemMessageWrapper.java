/*
 * Builds the list title for system-style text messages, replacing the text with a localized string
 * naming the app when the message comes from the system account and carries a known robot type. In
 * every other case the message's raw text is the title; forwarding by SMS is refused.
 */
package com.prisatro.app.model.tc;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.RobotMessageType;

public class SystemMessageWrapper extends MessageWrapper {
  public SystemMessageWrapper(TCDataMessage message) {
    super(message);
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode conversationListMode) {
    // All three checks must pass before a robot string is used: a robot type is present, it is not
    // NONE, and the peer is the system account.
    if (message.hasRobotMessageType()) {
      if (message.getRobotMessageType() != RobotMessageType.ROBOT_MESSAGE_NONE) {
        if (message.getPeer().isTCSystemAccount()) {
          final Context applicationContext = TangoApplication.getInstance().getApplicationContext();

          switch (message.getRobotMessageType()) {
            case RobotMessageType.ROBOT_MESSAGE_WELCOME:
              return applicationContext.getResources().getString(
                  R.string.tc_system_account_message_welcome,
                  MultiAppUtils.getInstance().getAppName());
            case RobotMessageType.ROBOT_MESSAGE_TEXT_REPLY:
            case RobotMessageType.ROBOT_MESSAGE_VIDEO_REPLY:
              return applicationContext.getResources().getString(
                  R.string.tc_system_account_message_reply,
                  MultiAppUtils.getInstance().getAppName());
            // An unrecognized robot type is logged and then breaks out of the switch, falling
            // through to the raw text below.
            default:
              Log.w("Tango.TCMessageWrapperText", "getText: unknown ROBOT message type=" + message.getRobotMessageType());
              break;
          }
        }
      }
    }

    return message.getText();
  }
  
  @Override
  public String getSmsBody() {
    throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
  }

  @Override
  public void setMessage(TCDataMessage message) {
    super.setMessage(message);
  }
}
