/*
 * Plays a raw sound resource once on the notification stream through a fresh MediaPlayer, at the
 * stream's current volume ratio. It reports whether playback started, and any exception along the
 * way is logged and turned into false.
 */
package com.prisatro.app.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.prisatro.util.Log;

public class ToastHelper {
    public static boolean playSoundAsNotification(Context context, int musicResource) {
        Log.d("Example.SoundUtils", "playSoundAsNotification");
        return playSound(context, musicResource, AudioManager.STREAM_NOTIFICATION);
    }

    private static boolean playSound(Context context, int musicResource, final int streamType) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float volume = audioManager.getStreamVolume(streamType);
            float maxVolume = audioManager.getStreamMaxVolume(streamType);
            // For example, 3 of 7 volume steps gives about 0.43; a zero maximum plays at 0.
            float volumeLevel = (maxVolume == 0) ? 0 : (volume / maxVolume);
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(musicResource);
            if(afd == null) {
                return false;
            }

            final MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setAudioStreamType(streamType);
            mediaPlayer.setVolume(volumeLevel, volumeLevel);
            // The player releases itself on completion, since nothing else keeps a reference to
            // it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                }
            });

            // prepare blocks until the player is ready, so start follows at once and the method
            // returns true after playback begins.
            mediaPlayer.prepare();
            mediaPlayer.start();
            return true;
        } catch (Exception e) {
            Log.e("Example.SoundUtils", "Failed to start sound. Aborting.");
            return false;
        }
    }
}
