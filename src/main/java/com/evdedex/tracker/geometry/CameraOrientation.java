/*
 * Computes camera rotation angles with the legacy android.hardware.Camera API.
 * getDisplayOrientation reads the current display rotation through getRotationDegrees, which turns
 * the Surface.ROTATION_* constant from getDisplayRotation into degrees. It then combines that
 * angle with the camera's mounting orientation, using one formula for camera id 1 and another for
 * every other id. getSensorOrientation returns only the mounting angle, with no display rotation
 * applied.
 */
package com.evdedex.tracker.geometry;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

public class CameraOrientation {

    /**
     * Returns CameraInfo.orientation in degrees for the given camera id, unchanged by the current
     * display rotation.
     */
    public static int getSensorOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId,info);
        return info.orientation;
    }

    public static int getDisplayOrientation(Context context, int cameraId) {

        int rotation = getRotationDegrees(context);
        int degrees;
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        // camera id 1 is handled as the front camera
        if (cameraId == 1) {
            // The two angles are added and wrapped: a sensor at 270 with the display at 90 gives
            // (270 + 90) % 360 = 0.
            degrees = (info.orientation + rotation) % 360;
        } else {
            // Adding 360 before the modulo keeps the result non-negative: a sensor at 90 with the
            // display at 270 gives (90 - 270 + 360) % 360 = 180.
            degrees = (info.orientation - rotation + 360) % 360;
        }

        return degrees;
    }

    private static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        // The value is a Surface.ROTATION_* constant, not degrees, so callers go through
        // getRotationDegrees.
        return windowManager.getDefaultDisplay().getRotation();
    }
    private static int getRotationDegrees(Context context) {
        int displayRotation = getDisplayRotation(context);
        int rotation;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            // An unrecognized rotation value is treated as 0 degrees.
            default:
                rotation = 0;
                break;
        }

        return rotation;
    }

}
