/*
 * True on API level 21 (Lollipop) and above.
 */
package com.zalnomex.util;

import android.os.Build;

public class VersionUtils {

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
