package com.prisatro.app.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

public class OrientationUtil2 {

    public static void setSensorOrientation(Activity activity) {
        // A missing setting reads as 0, so it counts as auto-rotate off.
        boolean isAutoRotateOn = (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        if (isAutoRotateOn) {
            // if user has auto-rotate on, follow the sensor
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            // if user has auto-rotate off, ignore the sensor
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
    }
}
