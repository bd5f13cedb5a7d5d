/*
 * Declares the app's four message sounds on top of SoundPlayer2. It also exposes a lazily created
 * shared instance bound to the application context, plus a one-off player for other raw sounds.
 */
package com.prisatro.app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.prisatro.app.R;
import com.prisatro.call_base.BaseApplication;

public class SoundPlayer extends SoundPlayer2 {
    private static SoundPlayer sInstance = null;

    public SoundPlayer(Context context, int default_volume_control_stream_type, int default_sound_pool_stream_type) {
        super(context, default_volume_control_stream_type, default_sound_pool_stream_type);
    }

    @Override
    protected void declareSounds() {
        declareSound(0, R.raw.new_message_tango);
        declareSound(3, R.raw.new_message_foreground);
        declareSound(1, R.raw.message_sent_tango);
        declareSound(2, R.raw.message_sent_new);
    }

    /**
     * Created on first use. Above API 22 the pool plays on the notification stream, otherwise on
     * the music stream, while volume is always scaled by the notification stream's level.
     */
    public static SoundPlayer getInstance() {
        if (sInstance == null) {
            int sound_pool_stream_type = AudioManager.STREAM_MUSIC;
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                sound_pool_stream_type = AudioManager.STREAM_NOTIFICATION;
            }

            sInstance = new SoundPlayer(BaseApplication.getInstance().getApplicationContext(),
                    AudioManager.STREAM_NOTIFICATION,
                    sound_pool_stream_type);
        }
        return sInstance;
    }

    /**
     * Plays one raw sound once, apart from the declared ones.
     */
    public static void play(Context context, int rawResId) {
        // MediaPlayer.create returns null when the resource can't be prepared, and then nothing
        // plays. Otherwise the player frees itself when playback completes.
        final MediaPlayer player = MediaPlayer.create(context, rawResId);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public static boolean isInstanceCreated()
    {
        return (sInstance != null);
    }
}
