/*
 * Static helpers that request and abandon audio focus through AudioManager, returning the platform
 * result code and logging an error whenever it is not AUDIOFOCUS_REQUEST_GRANTED.
 */
package com.prisatro.util;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagerHelper {
    private static final String TAG = "com.prisatro.util.AudioManagerHelper";

    public static int gainAudioFocus(Context context, int audioStream, int durationHint, AudioManager.OnAudioFocusChangeListener listener) {
        // Starting from FAILED means a null context or listener returns FAILED without calling the
        // platform and is logged as a failure.
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;

        if (context != null && listener != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            result = audioManager.requestAudioFocus(listener, audioStream, durationHint);
        }

        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e(TAG, "gainAudioFocus failed");
        }

        return result;
    }

    public static int releaseAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;

        if (context != null && listener != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The platform abandons focus held by this listener, so it must be the same listener
            // passed to gainAudioFocus.
            result = audioManager.abandonAudioFocus(listener);
        }

        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e(TAG, "releaseAudioFocus failed");
        }

        return result;
    }
}
