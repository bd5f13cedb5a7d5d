/*
 * Abstracts an output container: tracks are registered with their MediaFormat, then encoded
 * samples are written by track index. A listener hears when the muxer is ready, and about errors
 * and bandwidth changes.
 */
package com.prisatro.call_base.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface Muxer {
    public interface MuxerListener {
        void onMuxerPrepared(Muxer muxer);
        void onMuxerError(Muxer muxer, int Error, String msg);
        
        void onBandwidthChanged(int kbpsBw, int fps);
    }
    
    void setListener(MuxerListener listener);
    void setOrientation(VideoConfig config);
    void setAudioConfig(AudioConfig config);
    
    int addTrack(MediaFormat format);
    
    void prepare();
    void start();
    void stop();
    void release();
    
    void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo);
}
