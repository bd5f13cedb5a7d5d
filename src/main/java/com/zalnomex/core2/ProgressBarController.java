/*
 * Shows and hides a ProgressBar with delays through a Handler on the constructing thread's Looper.
 * show schedules a fade-in 500 ms later, and hide keeps the bar until at least 2000 ms after the
 * last show request before fading it out. A hide while the bar is still hidden cancels a pending
 * fade-in.
 */
package com.zalnomex.core2;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.zalnomex.util.DebugLog;
import com.zalnomex.util.ViewUtils;

public class ProgressBarController {
    private final int showDelayMs = 500;
    private final int hideDelayMs = 2000;
    /**
     * Zero means no show has been requested since the last hide; show stamps the request time
     * here.
     */
    private long lastShownTime = 0;

    private android.os.Handler handler = new Handler();
    private Runnable showRunnable = () -> runShow();
    private Runnable hideRunnable = () -> runHide();

    private ProgressBar progressBar;

    public ProgressBarController(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    private void runShow() {
        if (progressBar == null) return;
        fadeIn();
    }

    private void runHide() {
        if (progressBar == null) return;
        lastShownTime = 0;
        fadeOut();
    }

    public void show() {
        DebugLog.debugPrint("ProgressBarController", "show()");
        // Cancels a pending fade-out, so a show arriving during a hide delay keeps the bar on
        // screen.
        handler.removeCallbacks(hideRunnable);
        if (progressBar.getVisibility() == View.VISIBLE)
            return;
        // With lastShownTime at 0, waitTime is very negative and a show is scheduled. A second
        // show 200 ms after the first gives 300, is ignored and leaves the first one pending.
        long waitTime = (long) showDelayMs - (System.currentTimeMillis() - lastShownTime);
        if (waitTime <= 0) {
            lastShownTime = System.currentTimeMillis();
            handler.postDelayed(showRunnable, (long) showDelayMs);
        }
    }

    public void hide() {
        DebugLog.debugPrint("ProgressBarController", "hide()");
        if (progressBar.getVisibility() == View.GONE) {
            // already hidden: cancel a scheduled show
            handler.removeCallbacks(showRunnable);
            // Resetting lets the next show schedule immediately instead of waiting out the 500 ms
            // window.
            lastShownTime = 0;
            return;
        }
        // For example, a hide 800 ms after show waits 1200 ms more; once lastShownTime is 0, the
        // hide is posted at once.
        long waitTime = (long) hideDelayMs - (System.currentTimeMillis() - lastShownTime);
        handler.removeCallbacks(hideRunnable);
        if (waitTime <= 0)
            handler.post(hideRunnable);
        else
            handler.postDelayed(hideRunnable, waitTime);
    }

    private void fadeIn() {
        ViewUtils.setShown(progressBar, true);
    }

    private void fadeOut() {
        ViewUtils.setHidden(progressBar, true);
    }
}
