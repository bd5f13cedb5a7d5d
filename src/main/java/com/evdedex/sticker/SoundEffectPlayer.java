/*
 * Plays one looping sound for the current sticker through a SoundPool, acting as StickerManager's
 * SoundCallback and as an Activity lifecycle listener. loadSound replaces the pool and starts the
 * loop from the load-complete listener, since loading is asynchronous. The muted, inBackground,
 * loaded and playing flags gate resumeSound and pauseSound, so sound resumes only once it is
 * loaded, unmuted and in the foreground.
 */
package com.evdedex.sticker;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import com.evdedex.tracker.callback.LifecycleListener;

public class SoundEffectPlayer implements StickerManager.SoundCallback, LifecycleListener {
    private String tag = SoundEffectPlayer.class.getName();
    private SoundPool soundPool;
    private String soundPath;
    private int soundId;
    private boolean muted = false;
    /**
     * loaded and playing are set by the load listener and cleared by stopSound.
     */
    private boolean loaded = false;
    private boolean playing = false;
    private boolean inBackground = false;

    @Override
    public boolean loadSound(String path) {
        // The same path keeps the current pool and only resumes it.
        if (soundPath != null && soundPath.equals(path)) {
            resumeSound();
            return true;
        }
        // The old sound is stopped and unloaded before the path changes; a null path leaves the
        // player silent and reports false.
        stopSound();
        soundPath = path;
        if (soundPath == null) {
            return false;
        }
        if (soundPool != null) {
            soundPool.release();
        }
        // A new pool allowing up to 3 streams on the music stream.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // load returns an id at once; the listener compares it with the completed id to ignore
        // other samples.
        soundId = soundPool.load(soundPath, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int id, int status) {
                // while muted, start the loop silent and paused so unmuting can resume it
                if (muted) {
                    if (soundId == id) {
                        soundPool.play(soundId, 0f, 0f, 0, -1, 1f);
                        soundPool.pause(soundId);
                        soundPool.setVolume(soundId, 1f, 1f);
                        loaded = true;
                    }
                    return;
                }
                if (soundId != id) {
                    return;
                }
                // A loop count of -1 repeats forever at normal rate.
                soundPool.play(soundId, 1f, 1f, 0, -1, 1f);
                loaded = true;
                playing = true;
            }
        });
        // true means loading has started, not that sound is playing.
        return true;
    }

    public void resumeSound() {
        if (soundPool == null) {
            return;
        }
        if (muted) {
            return;
        }
        if (inBackground) {
            return;
        }
        if (!loaded) {
            return;
        }
        // Only a loaded, paused sound is resumed, so repeated calls are harmless.
        if (loaded && !playing) {
            soundPool.resume(soundId);
            playing = true;
        }
    }

    @Override
    public void stopSound() {
        if (soundPool == null) {
            return;
        }
        soundPool.stop(soundId);
        soundPool.unload(soundId);
        playing = false;
        loaded = false;
    }

    public void pauseSound() {
        if (soundPath == null || soundPool == null) {
            return;
        }
        if (playing) {
            soundPool.pause(soundId);
            playing = false;
        }
    }

    /**
     * Unmuting still plays nothing until the sound is loaded and the app is in the foreground.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (muted) {
            pauseSound();
        } else {
            resumeSound();
        }
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        inBackground = false;
        resumeSound();
    }

    @Override
    public void onPause(Activity activity) {
        inBackground = true;
        pauseSound();
    }

    /**
     * The pool is paused, not released, when the Activity is destroyed.
     */
    @Override
    public void onDestroy(Activity activity) {
        inBackground = true;
        pauseSound();
    }

}
