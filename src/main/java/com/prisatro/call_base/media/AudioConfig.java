/*
 * Holds the audio settings used to build both the recorder and the encoder: codec, sample rate,
 * channel count, the matching AudioFormat channel mask and bit rate. The defaults are 48 kHz mono
 * at 64 kbps.
 */
package com.prisatro.call_base.media;

import android.media.AudioFormat;

public class AudioConfig {
    public enum AudioCodec {
        NONE,
        AAC,
        AMR,
        AMRWB,
    }
    
    AudioCodec codec = AudioCodec.AAC;
    int sampleRate = 48000;
    /**
     * Must match channelConfig, because the recorder uses the mask while the byte-rate math uses
     * this count.
     */
    int channels = 1;
    int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    int bitrate = 64 * 1000;
    
    AudioConfig(AudioCodec codec) {
        this.codec = codec;
    }
    
    public AudioCodec getCodec() {
        return codec;
    }
    
    public int getBitrate() {
        return bitrate;
    }
    
    public int getSampleRate() {
        return sampleRate;
    }
    
    public int getChannels() {
        return channels;
    }
    
    public int getChannelConfig() {
        return channelConfig;
    }
}
