/*
 * Creates a view controller, a new TangoVideoViewController on every call.
 */
package com.prisatro.videoio;

import com.prisatro.videoio.impl.TangoVideoViewController;

public class VideoFactory {
    public static VideoViewController createViewController() {
        return new TangoVideoViewController();
    }
}
