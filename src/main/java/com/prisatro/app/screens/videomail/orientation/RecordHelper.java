/*
 * Computes preview and recorder rotation in degrees from the camera's mounting angle and the
 * device orientation, and overrides frame size, frame rate and bitrates in a VideoProfile for some
 * manufacturers and models read from Build. computeRecorderRotation also sets the static rotated
 * and flipped flags, so isRotated and isFlipped report the result of its last call.
 */
package com.prisatro.app.screens.videomail.orientation;

import android.os.Build;

import com.prisatro.VideoCapture.CameraWrapper;
import com.prisatro.app.screens.videomail.VideoProfile;
import com.prisatro.util.Log;

public class RecordHelper {
    private static final String TAG = "Tango.RecordHelper";

    private static boolean rotated = true;
    private static boolean flipped = false;

    /**
     * For the back camera the result is (camera orientation - device orientation + 360) % 360,
     * e.g. 90 and 270 give 180; the front camera gives 0 unless one of the listed models matches.
     */
    public static int getPreviewRotation(CameraWrapper.CameraInfo info, int orientation) {
        int rotate = 0;
        if (info.facing == 1) { /* front */
            if (Build.MODEL.startsWith("Nexus 6")) {
                rotate = 180;
            }

            if (Build.MODEL.startsWith("Lenovo K860")) {
                rotate = 180;
            }

            // The checks are not exclusive, so a later match replaces an earlier value.
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                Build.MODEL.startsWith("GT-I9000")) {
                rotate = 270;
            }

        } else { /* back */
            rotate = (info.orientation - orientation + 360) % 360;
        }

        return rotate;
    }

    public static boolean isFlipped() {
        return flipped;
    }

    public static boolean isRotated() {
        return rotated;
    }

    public static int computeRecorderRotation(int cameraInfoOriention, int deviceOrientation, int cameraType) {
        // Default values
        rotated = true;
        // Reset on each call so a previous model-specific result does not carry over.
        flipped = false;

        int rotation = 0;
        if (cameraType == 1) { /* front */
            // Front camera: sensor 270 and device 90 give (270 - 90 + 360) % 360 = 180.
            rotation = (cameraInfoOriention - deviceOrientation + 360) % 360;

            if (Build.MANUFACTURER.equals("HTC") && Build.MODEL.startsWith("HTC Runnymede")) {
                // Mirrors the angle for this model, e.g. 90 becomes 270 and 0 stays 0.
                rotation = (360 - rotation) % 360;
                rotated = false;
            }
        } else {
            // Back camera adds the angles, e.g. 90 + 270 = 360, which gives 0.
            rotation = (cameraInfoOriention + deviceOrientation) % 360;

            if (Build.MANUFACTURER.equals("HTC") && Build.MODEL.startsWith("HTC Runnymede")) {
                rotated = false;
            }
        }
        Log.d(TAG, "getRecorderRotation: Captured media must be rotated by: " + rotation + " (m_rotate=" + rotated + ", m_flip=" + flipped + ")");
        return rotation;
    }

    /**
     * Changes the given profile in place; only the first matching manufacturer branch applies, and
     * every Samsung model is changed.
     */
    public static void applyDeviceProfile(VideoProfile profile) {
        Log.d(TAG, "getProfile(): (CURRENT) width = " + profile.videoFrameWidth + "; height = " + profile.videoFrameHeight + "; framerate = " + profile.videoFrameRate + "; bitrate = " + profile.videoBitRate);
        {
            if (Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                if (Build.MODEL.startsWith("HTC Sensation")) {
                    profile.videoFrameWidth = 320;
                    profile.videoFrameHeight = 240;
                }
            } else if (Build.MANUFACTURER.equalsIgnoreCase("motorola")) {
                if (Build.MODEL.equals("DROID RAZR") || Build.MODEL.equals("DROID4")) {
                    profile.videoFrameWidth = 640;
                    profile.videoFrameHeight = 480;
                    profile.videoFrameRate = 15;
                    profile.videoBitRate   = 767000;
                    profile.audioBitRate = 56000;
                }
            } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                profile.videoFrameWidth = 640;
                profile.videoFrameHeight = 480;
                profile.videoFrameRate = 15;
                profile.videoBitRate = 767000;
            } else if (Build.MANUFACTURER.equalsIgnoreCase("sony ericsson")) {
                if (Build.MODEL.equals("LT22i")) {
                    profile.videoFrameWidth = 640;
                    profile.videoFrameHeight = 480;
                    profile.videoFrameRate = 30;
                    profile.videoBitRate   = 767000;
                }
            } else if (Build.MANUFACTURER.toLowerCase().contains("sony")) {
                profile.videoFrameWidth = 640;
                profile.videoFrameHeight = 480;
            }
            Log.d(TAG, "getProfile(): (CURRENT) width = " + profile.videoFrameWidth + "; height = " + profile.videoFrameHeight + "; framerate = " + profile.videoFrameRate + "; bitrate = " + profile.videoBitRate);
        }
    }
}
