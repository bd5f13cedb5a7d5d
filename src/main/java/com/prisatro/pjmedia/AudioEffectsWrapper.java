/*
 * Attaches echo cancellation, noise suppression and automatic gain control effects to one
 * recorder's audio session, and lets callers switch each on or off and query it. The constructor
 * creates an effect only when a recorder is given and the device reports that effect available;
 * any effect not created stays null. All setters and getters share one pattern: a null effect
 * gives false or -1, and exceptions from the effect are caught and logged instead of thrown.
 */
package com.prisatro.pjmedia;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.prisatro.util.Log;

public class AudioEffectsWrapper {
    
    /**
     * Passed as the first argument to every Log.d call in this class.
     */
    final static int TAG = 27;

    public AudioEffectsWrapper(AudioRecord audioRecord) {
        // A null recorder leaves all three effects null, so every setter then returns false and
        // every getter -1.
        if (audioRecord != null) {
            // Each effect is checked on its own, so a device may end up with any subset of the
            // three.
            if (AcousticEchoCanceler.isAvailable()) {
                m_aec = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            }
            if (NoiseSuppressor.isAvailable()) {
                m_ns = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            }
            if (AutomaticGainControl.isAvailable()) {
                m_agc = AutomaticGainControl.create(audioRecord.getAudioSessionId());
            }
        }
    }

    public boolean setAecEnabled(boolean enable) {
        if (m_aec != null) {
            try {
                // setEnabled reports failure as a status code, not an exception, so the status is
                // checked and only AudioEffect.SUCCESS yields true.
                int retVal = m_aec.setEnabled(enable);
                if (retVal != AudioEffect.SUCCESS) {
                    Log.d(TAG, "AudioRecord.setAecEffectImpl.setEnabled error: " + retVal);
                    return false;
                }
                Log.d(TAG, "AudioRecord.setAecEffectImpl set to: " + enable);
                return true;
            } catch (Exception ex) {
                // Falls through to the final return false, so a thrown error looks the same to
                // callers as a missing effect.
                Log.d(TAG, "AudioRecord.setAecEffectImpl failed: ", ex);
            }
        }
        return false;
    }

    /**
     * Same contract as setAecEnabled, applied to the noise suppressor.
     */
    public boolean setNsEnabled(boolean enable) {
        if (m_ns != null) {
            try {
                int retVal = m_ns.setEnabled(enable);
                if (retVal != AudioEffect.SUCCESS) {
                    Log.d(TAG, "AudioRecord.setNsEffectImpl.setEnabled error: " + retVal);
                    return false;
                }
                Log.d(TAG, "AudioRecord.setNsEffectImpl set to: " + enable);
                return true;
            } catch (Exception ex) {
                Log.d(TAG, "AudioRecord.setNsEffectImpl failed: ", ex);
            }
        }
        return false;
    }

    /**
     * Same contract as setAecEnabled, applied to automatic gain control.
     */
    public boolean setAgcEnabled(boolean enable) {
        if (m_agc != null) {
            try {
                int retVal = m_agc.setEnabled(enable);
                if (retVal != AudioEffect.SUCCESS) {
                    Log.d(TAG, "AudioRecord.setAgcEffectImpl.setEnabled error: " + retVal);
                    return false;
                }
                Log.d(TAG, "AudioRecord.setAgcEffectImpl set to: " + enable);
                return true;
            } catch (Exception ex) {
                Log.d(TAG, "AudioRecord.setAgcEffectImpl failed: ", ex);
            }
        }
        return false;
    }
    
    // Getters return 1 / 0 for enabled / disabled, -1 if the effect is unavailable or the query failed
    public int getAecEnabled() {
        if (m_aec != null) {
            try {
                // For example, an echo canceler that is currently on gives 1, one that is off
                // gives 0.
                return (m_aec.getEnabled() ? 1 : 0);
            } catch (Exception ex) {
                Log.d(TAG, "AcousticEchoCanceler effect getEnabled error: ", ex);
            }
        }
        return -1;
    }

    public int getNsEnabled() {
        if (m_ns != null) {
            try {
                return (m_ns.getEnabled() ? 1 : 0);
            } catch (Exception ex) {
                Log.d(TAG, "AutomaticGainControl effect getEnabled error: ", ex);
            }
        }
        return -1;
    }

    public int getAgcEnabled() {
        if (m_agc != null) {
            try {
                return (m_agc.getEnabled() ? 1 : 0);
            } catch (Exception ex) {
                Log.d(TAG, "NoiseSuppressor effect getEnabled error: ", ex);
            }
        }
        return -1;
    }

    /**
     * Null when no recorder was given or the effect is unavailable; package-private, so classes in
     * the same package can reach these directly.
     */
    AcousticEchoCanceler m_aec;
    NoiseSuppressor m_ns;
    AutomaticGainControl m_agc;

}
