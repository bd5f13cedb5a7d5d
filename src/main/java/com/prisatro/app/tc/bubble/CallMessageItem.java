/*
 * History item for a normal or missed call, drawn by CallLogMessageBinder. The constructor reduces
 * message type and sender to a direction code from 0 to 3 and copies the call mode. startCall
 * turns the direction into a call type and uses the chooser or a direct call depending on the
 * mode. The only context-menu entry is Delete, offered when canDelete allows it. Actions reach
 * ConversationDetailActivity only when the given context is that activity itself.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.bubble.binder.CallLogMessageBinder;
import com.prisatro.app.tc.ConversationChatUtils.MessageMenuOption;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.xmpp.SessionMessages.CallMode;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

import me.tango.android.chat.history.model.Capabilities;
import me.tango.android.chat.history.model.MessageItem;

public class CallMessageItem extends BaseMessage implements Capabilities.WithContextMenu, MessageItem {
    /**
     * The codes are 0 for an own missed call, 1 for a received missed call, 2 for an own normal
     * call and 3 for a received normal call. Any other message type also leaves 0.
     */
    private int callDirection;
    /**
     * Holds CALL_MODE_AUDIO, CALL_MODE_VIDEO or CALL_MODE_PSTN, or 0 for any other mode, which
     * startCall then treats like audio and calls directly.
     */
    private int callMode;

    public CallMessageItem(@NonNull TCDataMessage message) {
        super(message);
        // NORMAL_CALL_MESSAGE maps to direction 2 or 3 and MISSED_CALL_MESSAGE to 0 or 1, split by
        // sender. Any other type leaves direction at 0 after the assert.
        switch (message.getType()) {
            case ConversationMessageType.NORMAL_CALL_MESSAGE: {
                callDirection = message.getIsFromMe() ? 2 : 3;
                break;
            }
            case ConversationMessageType.MISSED_CALL_MESSAGE: {
                callDirection = message.getIsFromMe() ? 0 : 1;
                break;
            }
            default: {
                TangoUtils.assertOnlyWhenNonProduction(false, "the message is not a normal call nor missing call. should not be here!");
            }
        }

        // Only modes CALL_MODE_AUDIO, CALL_MODE_VIDEO and CALL_MODE_PSTN are copied; any other
        // value leaves callMode at 0.
        switch (message.getCallMode()) {
            case CallMode.CALL_MODE_AUDIO:
                callMode = CallMode.CALL_MODE_AUDIO;
                break;
            case CallMode.CALL_MODE_VIDEO:
                callMode = CallMode.CALL_MODE_VIDEO;
                break;
            case CallMode.CALL_MODE_PSTN:
                callMode = CallMode.CALL_MODE_PSTN;
                break;
        }
    }

    @Override
    public Class<? extends CallLogMessageBinder> getBinder() {
        return CallLogMessageBinder.class;
    }

    public int getCallDirection() {
        return this.callDirection;
    }

    public int getCallMode() {
        return this.callMode;
    }

    public long getTimeSent() {
        return message.getTimeSend();
    }

    public int getDuration() {
        return message.getDuration();
    }

    public TCDataContact getPeer() {
        return message.getPeer();
    }

    /**
     * Opens the peer's contact profile with the messages-page source.
     */
    public void openPeerProfile(@NonNull final View view) {
        SocialUtils.openTcContactProfile(view.getContext(),
                getPeer(),
                ContactDetailPayload.Source.FROM_MESSAGES_PAGE);
    }

    public void startCall(View view) {
        final Context context = view.getContext();
        // Requires the view's context to be the activity itself. A wrapped context makes this
        // method do nothing, unlike BaseBubble, which searches with getContextRoot.
        if (context instanceof ConversationDetailActivity) {
            final ConversationDetailActivity activity = (ConversationDetailActivity) context;
            int callType = 0;
            // Direction 0 maps to call type 1, direction 1 to type 2, and directions 2 and 3 to
            // type 3. For example, a received missed call (direction 1) gives call type 2. The
            // type stays 0 only for a direction outside 0 to 3, which the constructor never sets.
            switch (getCallDirection()) {
                case 0:
                    callType = 1;
                    break;
                case 1:
                    callType = 2;
                    break;
                case 2:
                case 3:
                    callType = 3;
            }
            // Mode CALL_MODE_VIDEO goes through the chooser, while every other mode calls directly.
            if (getCallMode() == CallMode.CALL_MODE_VIDEO) {
                activity.startCallWithChooser(getPeer(), callType, 5);
            } else {
                activity.startDirectCall(getPeer(), callType, 5);
            }
        }
    }

    private boolean canDelete() {
        // NORMAL_CALL_MESSAGE entries with send time 0 cannot be deleted and get no context menu;
        // every other type can be deleted.
        return getDataMessage().getType() != ConversationMessageType.NORMAL_CALL_MESSAGE || getDataMessage().getTimeSend() != 0;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        if (canDelete()) {
            MessageMenuOption.addToMenu(MessageMenuOption.Delete, menu);
        }
    }

    @Override
    public boolean haveContextMenu() {
        // A menu exists only when Delete would be offered and the item is not selected, so
        // onCreateContextMenu never builds an empty menu.
        return canDelete() && !isSelected();
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        if (MessageMenuOption.Delete.matches(item)) {
            // Only Delete is handled. The activity is found with instanceof on the context itself;
            // otherwise a non-production assert fires and nothing is deleted.
            if (context instanceof ConversationDetailActivity) {
                final ConversationDetailActivity activity = ConversationDetailActivity.class.cast(context);
                activity.onDeleteMessage(this);
            } else {
                TangoUtils.assertOnlyWhenNonProduction(false, "ConversationDetailActivity expected, got " + context);
            }
        }
    }
}
