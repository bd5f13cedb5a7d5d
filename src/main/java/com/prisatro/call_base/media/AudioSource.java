/*
 * Audio feed contract: start it, have it write samples into codec buffers with their metadata,
 * then stop it.
 */
package com.prisatro.call_base.media;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface AudioSource {
    boolean start();
    boolean writeSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);
    void stop();
}
