/*
 * Formats an audio bubble's total and remaining play time as minutes and seconds, caching each
 * string until its input changes, and routes bubble clicks to either a downloading notice or play
 * toggling.
 */
package com.prisatro.app.tc.bubble;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoApplication;

import me.tango.android.chat.history.binder.MessageBinder;

/**
 * This class holds main audio details and cache them to avoid useless allocations.
 */
public class DurationLabel {
    private final AudioBubble message;

    /**
     * Filled on the first call to getTotalDurationText and never recomputed afterwards.
     */
    private String totalText;

    /**
     * Play position that produced remainingText; a changed position forces a new string.
     */
    private long lastPlayTimestamp;
    private String remainingText;

    public DurationLabel(AudioBubble message) {
        this.message = message;
    }

    public String getTotalDurationText() {
        if (totalText == null) {
            // Durations under one second are raised to 1000 ms, so a 300 ms clip shows as zero
            // minutes and one second.
            totalText = formatDuration(R.string.tc_duration_short_format, clampDuration(message.getDuration()));
        }
        return totalText;
    }

    public String getRemainingDurationText() {
        final long timestamp = message.getPlayTimestamp();
        if (remainingText == null || timestamp != lastPlayTimestamp) {
            final long remaining = message.getDuration() - timestamp;
            remainingText = formatDuration(R.string.tc_duration_short_format, remaining);
            lastPlayTimestamp = timestamp;
        }
        return remainingText;
    }

    private String formatDuration(int stringId, long durationMs) {
        final String format = TangoApplication.getInstance().getApplicationContext().getString(stringId);
        // Rounds to the nearest whole second, then splits: 61500 ms gives 62 s, which is 1 minute
        // and 2 seconds.
        final int duration = Math.round(durationMs / 1000.f);
        final int minutes = duration / 60;
        final int seconds = duration % 60;
        return String.format(format, minutes, seconds);
    }

    public void onBubbleClicked(@NonNull View v, @NonNull final MessageBinder binder) {
        if(message.isLoading()) {
            final Toast toast = Toast.makeText(v.getContext(), R.string.tc_audio_downloading, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            message.togglePlay(v.getContext());
        }
    }

    private static long clampDuration(long duration) {
        return (duration < 1000 ? 1000 : duration);
    }
}
