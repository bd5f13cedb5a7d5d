/*
 * Text bubble item drawn by StyledTextBinder. getText swaps in a localized greeting, filled with
 * the app name, for robot messages from the system account and otherwise returns the message text;
 * the copy action in the context menu uses that same result, so copying a greeting copies the
 * localized string. Text bubbles can be forwarded and deleted, and carry their style from the data
 * message.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.tc.bubble.binder.StyledTextBinder;
import com.prisatro.app.tc.ConversationChatUtils.MessageMenuOption;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCTextStyle;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.RobotMessageType;

import me.tango.android.chat.history.model.MessageText;

public class TextMessageItem extends BaseBubble implements MessageText {
    public TextMessageItem(@NonNull TCDataMessage tcDataMessage) {
        super(tcDataMessage);
    }

    @Override
    public Class<? extends StyledTextBinder> getBinder() {
        return StyledTextBinder.class;
    }

    @Override
    public String getText() {
        // process greeting message from the system account
        if (getDataMessage().hasRobotMessageType() && getDataMessage().getRobotMessageType() != RobotMessageType.ROBOT_MESSAGE_NONE && getDataMessage().getPeer().isTCSystemAccount()) {
            final Context context = TangoApplication.getInstance().getApplicationContext();

            // 1: welcome, 2 and 3: automatic replies
            switch (getDataMessage().getRobotMessageType()) {
            case RobotMessageType.ROBOT_MESSAGE_WELCOME:
                return context.getResources().getString(R.string.tc_system_account_message_welcome, MultiAppUtils.getInstance().getAppName());

            case RobotMessageType.ROBOT_MESSAGE_TEXT_REPLY:
            // Both reply types share one string.
            case RobotMessageType.ROBOT_MESSAGE_VIDEO_REPLY:
                return context.getResources().getString(R.string.tc_system_account_message_reply, MultiAppUtils.getInstance().getAppName());
            default:
                // No return here: an unknown robot type is logged and falls through to the
                // message's own text.
                Log.w("TCMessageText", "getText: unknown ROBOT message type=" + getDataMessage().getRobotMessageType());
            }
        }

        return message.getText();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // CopyText is added before the base class adds its own options.
        MessageMenuOption.addToMenu(MessageMenuOption.CopyText, menu);
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        if (MessageMenuOption.CopyText.matches(item)) {
            TangoUtils.copyToClipboard(getText(), context);
        } else {
            // Any other item is left to the base class.
            super.onContextItemSelected(context, item);
        }
    }

    @Override
    public boolean canForward() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    public TCTextStyle getTextStyle() {
        return getDataMessage().textStyle();
    }
}
