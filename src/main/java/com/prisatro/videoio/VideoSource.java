package com.prisatro.videoio;

import android.graphics.SurfaceTexture;

/**
 * A video stream source. While this interface is designed to work in
 * asyncronous environments it is not thread-safe. The implementations
 * must provide their own synchronization logics.
 */
public interface VideoSource {
    /**
     * TangoVideoCapturer writes the ordinal into the frame description, so reordering changes the
     * numbers native code receives.
     */
    public enum Type {
        NONE,
        CAMERA_FRONT,
        CAMERA_BACK
    };

    interface Listener {
        void onVideoSourceChanged(Type type, int width, int height, int orientation);
    };

    // Video source renders its frames into the given Android SurfaceTexture and reports
    // changes of its type, size and orientation through the listener.
    // The implementation should make reasonable possible effort to make it safe to call the listener
    // from the call to afterSurfaceTextureCreated() before it actually returns.
    // Ownership over the surface is transfered down the pipeline - the source is responsible for release 
    // when done with it (once the source is stopped the ownership is on the client again).
    void afterSurfaceTextureCreated(SurfaceTexture surface, Listener listener);
    /**
     * TangoVideoCapturer releases the surface right after this call, so the source must be done
     * with it on return.
     */
    void beforeSurfaceTextureDestroyed(SurfaceTexture surface);
}
