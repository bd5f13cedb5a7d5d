/*
 * Reads the screen orientation from the resource configuration and the display rotation from the
 * window manager, turning each into a simple value.
 */
package com.prisatro.call_base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

/**
 * The screen's orientation and rotation.
 */
public class OrientationUtils {

    public enum Orientation {
        Portrait,
        Landscape
    }

    public static Orientation getOrientation(Context context) {
        // Anything but landscape, including square or undefined, counts as Portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.Landscape : Orientation.Portrait;
    }

    /** The display's rotation from its natural orientation, in degrees: 0, 90, 180 or 270. */
    public static int getScreenRotation(Context context) {
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // Covers ROTATION_0 and any value not listed above.
            default:
                return 0;
        }
    }
}
