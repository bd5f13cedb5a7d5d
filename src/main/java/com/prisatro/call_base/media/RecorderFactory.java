/*
 * Returns a new MediaCodec-based Recorder on each call.
 */
package com.prisatro.call_base.media;

public class RecorderFactory {
    public static Recorder create() {
        return new MediaCodecRecorder();
    }
}
