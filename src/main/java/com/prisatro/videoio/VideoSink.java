package com.prisatro.videoio;

import android.view.Surface;

/**
 * A video stream sink. While this interface is designed to work in
 * asyncronous environments it is not thread-safe. The implementation
 * must provide it's own synchronization logics.
 */
public interface VideoSink {
    // Generic image transformations.
    public final static int PROJECTION_REGULAR = 0;
    /**
     * Codes 0 to 6 are passed on unchanged through TangoVideoRecorder.projection(). The CCW
     * aliases below reuse these codes.
     */
    public final static int PROJECTION_TRANSPOSE = 1;
    public final static int PROJECTION_HORIZONTAL_FLIP = 2;
    public final static int PROJECTION_ROTATE_CW270 = 3;
    public final static int PROJECTION_VERTICAL_FLIP = 4;
    public final static int PROJECTION_ROTATE_CW90 = 5;
    public final static int PROJECTION_ROTATE_CW180 = 6;

    // Typical Android YuvImage transformations..
    public final static int PROJECTION_ROTATE_CCW90 = PROJECTION_ROTATE_CW270;
    /**
     * A counter-clockwise turn by 270 equals a clockwise turn by 90, hence the shared code.
     */
    public final static int PROJECTION_ROTATE_CCW270 = PROJECTION_ROTATE_CW90;
    public final static int PROJECTION_ROTATE_CCW180 = PROJECTION_ROTATE_CW180;

    // Read-write structure for various sink controls. If control is un-supported the values
    // returned will be 0 or false.
    public static class Controls {
        /**
         * TangoVideoRecorder reuses one Controls instance for every frame, so values persist until
         * the sink changes them.
         */
        public boolean muted; // Set muted to true to ignore the incoming video frames. Returns true if sink is muted, false otherwise.
        public int projection; // Video frames are arriving modified by this transformation. Use PROJECTION_* to override default. Returns current projection applied by the sink.
    };

    // Acquires a surface to be used by the source to render video frames. Client is expected
    // to make no assumptions about the type of the surface or how it's used. Once the source
    // is done rendering the frame it is supposed to issue a swapBuffers() request.
    public Surface acquireSurface(Controls controls);
}
