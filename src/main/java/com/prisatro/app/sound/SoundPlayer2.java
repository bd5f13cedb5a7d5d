/*
 * Preloads sounds into a SoundPool under caller-chosen integer keys and plays them by key at the
 * device's current stream volume. Subclasses declare their sounds in declareSounds, which the
 * constructor calls once the pool and maps exist. Loading is asynchronous, so the load-complete
 * listener swaps each entry's status. If that key was the last one asked for while it loaded, the
 * listener plays it then.
 */
package com.prisatro.app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.security.InvalidParameterException;
import java.util.HashMap;

public abstract class SoundPlayer2 {
    private Context m_context;
    private AudioManager audioManager;
    private HashMap<Integer, SoundEntry> sounds;
    /**
     * Maps the pool's sound ID back to its key, since load completion reports only the ID.
     */
    private HashMap<Integer, Integer> soundIdToKey;
    /**
     * The single key requested while still loading, or -1. A later request for another unloaded
     * key replaces it, so only the latest one plays on completion.
     */
    private int pendingKey = -1;
    private SoundPool soundPool;
    private int streamType;

    protected SoundPlayer2(Context context, int volumeAudioStreamType, int soundPoolAudioStreamType) {
        m_context = context;
        streamType = volumeAudioStreamType;
        audioManager = (AudioManager)m_context.getSystemService(Context.AUDIO_SERVICE);
        soundIdToKey = new HashMap<>();
        sounds = new HashMap<>();
        // At most one stream plays at a time.
        soundPool = new SoundPool(1, soundPoolAudioStreamType, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
                // SoundPool reports status 0 on success.
                boolean loadedOk = (status == 0);
                int key = SoundPlayer2.this.soundIdToKey.get(soundId);
                SoundPlayer2.this.sounds.put(key, new SoundEntry(soundId, loadedOk ? SoundEntry.LoadStatus.LOADED_OK : SoundEntry.LoadStatus.LOADED_FAIL));
                if(SoundPlayer2.this.pendingKey == key) {
                    if(loadedOk) {
                        playSound(key);
                    }
                    else {
                        SoundPlayer2.this.pendingKey = -1;
                    }
                }
            }
        });
        declareSounds();
    }

    /**
     * Runs inside the base constructor, before subclass fields are initialized, so implementations
     * should rely only on declareSound.
     */
    protected abstract void declareSounds();

    /**
     * Each key may be declared once. Its entry stays NOT_LOADED until the pool reports completion
     * for the returned sound ID.
     */
    protected final void declareSound(int key, int resId) {
        if(sounds.containsKey(key)) {
            throw new IllegalStateException("Already added sound with the same Key=" + key);
        }
        if(soundPool == null) {
            throw new IllegalStateException("Can't play sound after it's been released.");
        }
        sounds.put(key, new SoundEntry(-1, SoundEntry.LoadStatus.NOT_LOADED));
        int soundId = soundPool.load(m_context, resId, 1);
        soundIdToKey.put(soundId, key);
    }

    /**
     * Returns true only when playback starts now. False means the sound failed to load or is still
     * loading; in the loading case it plays once loading succeeds.
     */
    public boolean playSound(int key) {
        SoundEntry soundEntry = sounds.get(key);
        if(soundEntry == null) {
            throw new IllegalStateException("Can't find key=" + key + ". Did the SoundPool subclass call declareSound first?");
        }
        if(soundPool == null) {
            throw new IllegalStateException("Can't play sound after it's been released.");
        }

        switch(soundEntry.getStatus()) {
        case LOADED_OK:
            int soundId = soundEntry.getSoundId();
            pendingKey = -1;

            float volume = audioManager.getStreamVolume(streamType);
            float maxVolume = audioManager.getStreamMaxVolume(streamType);
            // Volume is the stream's current step over its maximum, so 7 of 15 gives about 0.47 on
            // both channels. A zero maximum gives silence instead of dividing by zero.
            float volumeLevel = (maxVolume == 0) ? 0 : (volume / maxVolume);
            // Priority 1, no loop, normal rate.
            soundPool.play(soundId, volumeLevel, volumeLevel, 1, 0, 1f);
            return true;
        case LOADED_FAIL:
            pendingKey = -1;
            return false;
        case NOT_LOADED:
            pendingKey = key;
            return false; // wait for onLoadComplete
        default:
            throw new InvalidParameterException("Unknown status=" + soundEntry.getStatus());
        }
    }

    private static class SoundEntry {
        private final int soundId;
        private final LoadStatus status;
        public SoundEntry(int soundId, LoadStatus loadStatus) {
            this.soundId = soundId;
            this.status = loadStatus;
        }
        public int getSoundId() {
            return soundId;
        }
        public LoadStatus getStatus() {
            return status;
        }
        public enum LoadStatus {
            NOT_LOADED,
            LOADED_OK,
            LOADED_FAIL,
        }
    }
}
