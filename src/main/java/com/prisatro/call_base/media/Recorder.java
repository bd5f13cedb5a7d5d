/*
 * Recorder contract: set the listener, muxer and config, then start. Stop ends the recording, and
 * getInputSurface returns the surface that video is drawn into.
 */
package com.prisatro.call_base.media;

import android.view.Surface;

import java.io.IOException;

public interface Recorder {
    /** Listener of this Recorder. */
    interface Listener {
        void onError(int error, String message);
        void onFailed(int error, String message);

        void onStarted();
    }

    void setListener(Listener listener);
    void setMuxer(Muxer muxer);
    void setConfig(RecorderConfig config);

    void start() throws IOException;
    boolean stop();

    Surface getInputSurface();
}
