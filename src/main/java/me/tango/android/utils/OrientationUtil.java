/*
 * Maps the configuration's orientation to two values. Only ORIENTATION_LANDSCAPE gives Landscape;
 * any other value, undefined included, comes back as Portrait.
 */
package me.tango.android.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The screen orientation of a context's current configuration.
 */
public class OrientationUtil {
    public enum Orientation {
        Portrait, Landscape
    }

    public static Orientation getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.Landscape : Orientation.Portrait;
    }
}
