/*
 * Reports whether the device configuration declares OpenGL ES 3.0 or newer, by reading
 * reqGlEsVersion from ActivityManager and logging the raw value.
 */
package com.evdedex.tracker.geometry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.util.Log;

public class GlesVersionChecker {

    public static boolean supportsOpenGlEs3(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configInfo = activityManager.getDeviceConfigurationInfo();
        android.util.Log.i("GLES20Support","Device support OPENGL3.0;  info.reqGlEsVersion"+configInfo.reqGlEsVersion);
        // The packed version value grows with the version number, so 3.1 and later also pass this
        // check.
        return configInfo.reqGlEsVersion >= 0x30000;  // 0x30000: OpenGL ES 3.0 的版本常量
    }
}
