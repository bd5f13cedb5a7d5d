/*
 * Posts a repeating runnable on the main looper that calls autoFocus every FOCUS_INTERVAL_MS;
 * start replaces any earlier camera and schedule, and stop clears the camera and removes the
 * pending run.
 */
package com.prisatro.app.scanner.camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Refocuses the camera every two seconds while the scanner is in front.
 */
public class ScanTimer {
    private static final long FOCUS_INTERVAL_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraManager cameraManager;
    private final Runnable focus = new Runnable() {
        @Override
        public void run() {
            // A run that finds the camera cleared by stop does not reschedule, which ends the
            // repetition.
            if (cameraManager != null) {
                cameraManager.autoFocus();
                handler.postDelayed(this, FOCUS_INTERVAL_MS);
            }
        }
    };

    public ScanTimer(Activity activity) {
    }

    public void start(CameraManager cameraManager) {
        // Stopping first keeps two chains of the same runnable from being posted at once.
        stop();
        this.cameraManager = cameraManager;
        handler.postDelayed(focus, FOCUS_INTERVAL_MS);
    }

    public void stop() {
        cameraManager = null;
        handler.removeCallbacks(focus);
    }
}
