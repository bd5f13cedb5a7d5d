/*
 * Shows a live text dump of ScreenLogger parameters in the given TextView. A background Timer
 * rebuilds a "key: value" string every 500 ms and posts it to the view's thread with a black text
 * shadow, while stop() hides the view and cancels the timer.
 */
package com.prisatro.call_base.gesture;

import android.view.View;
import android.widget.TextView;

import com.prisatro.screen.ScreenLogger;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DebugInfoOverlay {
    private StringBuilder infoBuffer;
    private ScreenLogger logger;
    private TextView infoView;
    private Timer refreshTimer;

    public DebugInfoOverlay(TextView view) {
        infoView = view;
        logger = new ScreenLogger();
        infoBuffer = new StringBuilder();
    }

    public void start() {
        // Cancels any earlier timer so that repeated starts leave just one running.
        stop();
        refreshTimer = new Timer("debugInfo");
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                infoBuffer.setLength(0);
                for (Map.Entry<String, String> entry : logger.getAllParameters().entrySet()) {
                    // The buffer is reused across ticks, and separators go only between entries,
                    // e.g. two entries give "a: 1\nb: 2".
                    if (infoBuffer.length() > 0) {
                        infoBuffer.append("\n");
                    }
                    infoBuffer.append(entry.getKey()).append(": ").append(entry.getValue());
                }

                infoView.post(new Runnable() {
                    @Override
                    public void run() {
                        infoView.setText(infoBuffer.toString(), TextView.BufferType.NORMAL);
                        infoView.setShadowLayer(2f, 2f, 2f, 0xFF000000);
                    }
                });
            }
        }, 0, 500);
        infoView.setVisibility(View.VISIBLE);
    }

    public void stop() {
        infoView.setVisibility(View.INVISIBLE);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

}
