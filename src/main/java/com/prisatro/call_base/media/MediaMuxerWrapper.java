/*
 * Adapts Android's MediaMuxer to the Muxer interface and writes MP4 only. Calls follow
 * MediaMuxer's order: add tracks, start, write samples, stop, release. prepare calls the listener
 * back at once, so setListener must come before it.
 */
package com.prisatro.call_base.media;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaMuxerWrapper implements Muxer {
    private MuxerListener listener;
    private MediaMuxer muxer;

    public MediaMuxerWrapper(String path, RecorderConfig.OutputFormat outputFormat) throws IOException {
        if (outputFormat == RecorderConfig.OutputFormat.MP4) {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } else {
            // Any other format is rejected before a MediaMuxer is created.
            throw new IllegalArgumentException("Unsupport file type");
        }
    }

    @Override
    public int addTrack(MediaFormat format) {
        // Returns the index to pass to writeSampleData; tracks must be added before start.
        return muxer.addTrack(format);
    }

    @Override
    public void setListener(MuxerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOrientation(VideoConfig config) {
        // Only stores a hint in the MP4 file; the frames themselves are not rotated.
        muxer.setOrientationHint(config.getOrientation());
    }

    @Override
    public void setAudioConfig(AudioConfig config) {
        // unused
    }
    
    @Override
    public void prepare() {
        this.listener.onMuxerPrepared(this);
    }

    @Override
    public void start() {
        muxer.start();
    }

    @Override
    public void stop() {
        muxer.stop();
    }

    @Override
    public void release() {
        muxer.release();
    }

    @Override
    public void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
    }
}
