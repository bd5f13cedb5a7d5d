/*
 * Bubble contract for audio messages, adding duration, play timestamp, loading and playing state,
 * two audio strings and a togglePlay action that takes a Context.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;

import me.tango.android.chat.history.model.MessageBubble;

public interface AudioBubble extends MessageBubble {

    long getDuration();
    long getPlayTimestamp();
    /** Toggles playback of the audio message */
    void togglePlay(Context context);

    boolean isLoading();
    String getAudioPath();
    String getAudioUrl();
    boolean isPlaying();
}
