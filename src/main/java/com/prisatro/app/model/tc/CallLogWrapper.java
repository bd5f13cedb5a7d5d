/*
 * Turns a call message into a call-log row for the conversation list. The constructor classifies
 * the message once into a CallType, and getTitle, getIconRes and getSubtitle each switch on that
 * value to choose a string, an icon or a duration. Answered calls show minutes and seconds, or
 * hours, minutes and seconds once an hour is reached. Missed calls show no subtitle, and
 * forwarding by SMS is refused.
 */
package com.prisatro.app.model.tc;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

public class CallLogWrapper extends MessageWrapper {

    /** Call types corresponding to the Messages providing this call info. */
    public enum CallType {
        IN_ANSWERED,
        OUT_ANSWERED,
        IN_MISSED,
        OUT_MISSED
    }
    /**
     * Set only in the constructor. Because setMessage is not overridden, it keeps the
     * classification of the first message.
     */
    private CallType callType;
    private String durationText;

    public CallLogWrapper(TCDataMessage message) {
        super(message);
        // Only NORMAL_CALL_MESSAGE and MISSED_CALL_MESSAGE are accepted. NORMAL_CALL_MESSAGE gives
        // an answered call and MISSED_CALL_MESSAGE a missed one, each split by getIsFromMe into
        // outgoing or incoming. Any other type throws, so callType is never null after
        // construction.
        switch (message.getType()) {
            case ConversationMessageType.NORMAL_CALL_MESSAGE:
                callType = message.getIsFromMe() ? CallType.OUT_ANSWERED : CallType.IN_ANSWERED;
                break;
            case ConversationMessageType.MISSED_CALL_MESSAGE:
                callType = message.getIsFromMe() ? CallType.OUT_MISSED : CallType.IN_MISSED;
                break;
            default:
                throw new InvalidParameterException("Unexpected message type=" + message.getType());
        }
    }

    @Override
    public String getTitle(boolean unread, ConversationListMode mode) {
        int titleResId;
        switch (callType) {
            case IN_ANSWERED:
            case OUT_ANSWERED:
                // Answered calls share one title in both directions, and only missed calls tell
                // incoming from outgoing.
                titleResId = R.string.tc_call_log_call_two_way;
                break;
            case IN_MISSED:
                titleResId = R.string.tc_call_log_call_incoming_missed;
                break;
            case OUT_MISSED:
                titleResId = R.string.tc_call_log_call_outgoing_missed;
                break;
            default:
                throw new InvalidParameterException("Unexpected call type=" + callType);
        }
        // The template takes the peer's display name or the unknown-name fallback.
        // ScreenUtils.applyDirectionMark is applied because display names may run right to left.
        return ScreenUtils.applyDirectionMark(TangoApplication.getInstance().getApplicationContext().getResources().getString(titleResId, ContactNames.getNameOrUnknown(getMessage().getPeer())));
    }

    @Override
    public int getIconRes() {
        int drawableId;
        switch (callType) {
            case IN_ANSWERED:
                drawableId = R.drawable.ic_chatlist_success_incoming;
                break;
            case OUT_ANSWERED:
                drawableId = R.drawable.ic_chatlist_success_outgoing;
                break;
            case IN_MISSED:
                drawableId = R.drawable.ic_chatlist_missedcall_incoming;
                break;
            case OUT_MISSED:
                drawableId = R.drawable.ic_chatlist_missedcall_outgoing;
                break;
            default:
                throw new InvalidParameterException("Unexpected call type=" + callType);
        }
        return drawableId;
    }

    @Override
    public String getSubtitle(Context context, boolean unread) {
        // Missed calls carry no duration, so their subtitle is empty.
        if (callType == CallType.IN_MISSED || callType == CallType.OUT_MISSED) {
            return "";
        }
        return getDurationText();
    }

    /**
     * Get the formatted duration
     */
    public String getDurationText() {
        if (durationText == null) {
            // Here getDuration is read as whole seconds, and the text is kept after the first
            // call.
            durationText = formatDuration(getMessage().getDuration(), R.string.tc_duration_format, R.string.tc_duration_format_with_hours);
        }
        return durationText;
    }

    private String formatDuration(int totalSeconds, int templateResWoHours, int templateResWithHours) {
        // A zero duration gives an empty string, so an answered call of zero seconds shows no
        // subtitle.
        if (totalSeconds == 0) {
            return "";
        }

        // Example: 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, using the
        // template with hours. 125 seconds gives 0 hours, so the shorter template gets 2 minutes
        // and 5 seconds.
        long hours = TimeUnit.SECONDS.toHours(totalSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) % 60;
        int seconds = totalSeconds % 60;

        String durationFormat;
        if (hours > 0) {
            durationFormat = TangoApplication.getInstance().getApplicationContext().getString(templateResWithHours);
            return String.format(durationFormat, hours, minutes, seconds);
        } else {
            durationFormat = TangoApplication.getInstance().getApplicationContext().getString(templateResWoHours);
            return String.format(durationFormat, minutes, seconds);
        }
    }

    @Override
    public String getSmsBody() {
        throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
    }

    public CallType getCallType() {
        return callType;
    }
}
