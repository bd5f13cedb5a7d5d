/*
 * Adapts an audio mail message for the conversation list. The title is a fixed read or unread
 * label, the subtitle is a rounded duration, and the SMS body is a template carrying the message's
 * web page URL. The duration string is built on first request and then reused from durationText.
 */
package com.prisatro.app.model.tc;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;

public class AudioMailWrapper extends MessageWrapper {

    /**
     * Holds the result of getDurationText. It is null until the first request.
     */
    private String durationText;

    public AudioMailWrapper(TCDataMessage message) {
        super(message);
    }

    @Override
    public String getTitle(boolean unread, ConversationListMode mode) {
        return TangoApplication.getInstance().getApplicationContext().getResources().getString(
                unread ? R.string.tc_audiomail_default_title_unread: R.string.tc_audiomail_default_title_read);
    }

    @Override
    public String getSubtitle(Context context, boolean unread) {
        // For a failed, unread message the base subtitle is returned instead of the duration.
        if (message.isStatusError() && unread) {
            return super.getSubtitle(context, unread);
        }
        return getDurationText();
    }

    /**
     * Get the formatted duration
     */
    public String getDurationText() {
        if (durationText == null) {
            // Here getDuration is read as milliseconds. Example: 400 is raised to 1000 and shows
            // as 0 minutes 1 second, while 61500 becomes 61.5, rounds to 62 and shows as 1 minute
            // 2 seconds.
            durationText = formatDuration(R.string.tc_duration_format_one_digit, clampDuration(message.getDuration()));
        }
        return durationText;
    }

    private String formatDuration(int templateResId, long durationInMs) {
        String durationFormat = TangoApplication.getInstance().getApplicationContext().getString(templateResId);
        // Dividing by 1000f and rounding gives the nearest whole second rather than a truncated
        // one.
        int totalSeconds = Math.round(durationInMs / 1000f);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(durationFormat, minutes, seconds);
    }

    @Override
    public String getSmsBody() {
        return TangoApplication.getInstance().getApplicationContext().getResources().getString(R.string.tc_audio_forward_by_sms_body, getMessage().getWebPageUrl());
    }

    // Durations below one second are shown as one second
    private static int clampDuration(int duration) {
        if (duration < 1000) {
            duration = 1000;
        }
        return duration;
    }

}
