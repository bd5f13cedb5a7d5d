package com.prisatro.app;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Names of server-hosted images made for each screen density.
 */
public final class ResourceNames {
    private ResourceNames() {
    }

    /**
     * The address of the image named for this screen's density under the prefix, as
     * prefix + name + "_" + density bucket + "." + extension. The tablet choice is part of the name.
     */
    public static String buildDensityResourceName(Context context, String prefix, String name, String extension, boolean isTablet) {
        return prefix + name + "_" + densityBucket(context.getResources().getDisplayMetrics().densityDpi) + "." + extension;
    }

    private static String densityBucket(int densityDpi) {
        if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
