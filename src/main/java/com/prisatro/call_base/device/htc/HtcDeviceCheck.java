package com.prisatro.call_base.device.htc;

import android.os.Build;

/**
 * Helper class to detect a few older HTC device models.
 */
public class HtcDeviceCheck {
    /**
     * Whether the device is one of the listed HTC models.
     */
    public final static boolean isLegacyHtc =
            Build.MANUFACTURER.compareToIgnoreCase("HTC") == 0 ? (
                    Build.MODEL.startsWith("HTC Sensation") ||
                    Build.MODEL.startsWith("HTC Bliss") ||
                    Build.MODEL.startsWith("HTC Rhyme") ||
                    Build.MODEL.startsWith("HTC Runnymede") ||
                    Build.MODEL.startsWith("HTC Sensation XL")
                ) : false;
}
