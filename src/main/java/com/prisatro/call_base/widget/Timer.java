/*
 * Counts up from start() and shows mm:ss in the layout's first child, which is cast to TextView.
 * Ticks are Handler messages with what = 0, each rescheduled for the next whole second of elapsed
 * uptime until maxDuration is reached; each tick past callbackThreshold reports elapsed and
 * remaining time to the TimerCallback. stop() removes pending ticks and reports onTimerStopped,
 * and finishAtMaxDuration also pins the display at maxDuration.
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.util.Log;

public class Timer extends FrameLayout {
    // The duration is announced through callback at every 'delay_millis'
    public interface TimerCallback {
        public void onTimerStopped();
        public void onTick(long elapsedMillis, long remainedMillis);
    }

    private class TickHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case 0:
                updateTick();
                break;
            }
        }
    }

    /**
     * Default 30 s; ticking stops once the elapsed time reaches it.
     */
    private long maxDuration = 30 * 1000; // 30 secs
    /**
     * onTick fires only when the elapsed time exceeds this value, so at the default 0 a tick at
     * elapsed 0 is not reported.
     */
    private long callbackThreshold = 0; // right after the timer starts
    private long startTime;
    private long elapsedTime;
    private TextView timerText;
    private TimerCallback callback;
    private Handler tickHandler = new TickHandler();
    private int m_orientation;

    public Timer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public Timer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTimerCallback(TimerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // reset() uses timerText, so it can only run once inflation has set it.
        timerText = (TextView) getChildAt(0);
        reset();
    }

    public void setMaxTimerDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public long getMaxTimerDuration() {
        return this.maxDuration;
    }

    public void setStartCallbackAt(long millis) {
        this.callbackThreshold = millis;
    }

    public void start() {
        reset();
        // Uses the uptime clock, so changes to wall-clock time do not affect the count.
        startTime = SystemClock.uptimeMillis();
        updateTick();
        timerText.setVisibility(View.VISIBLE);
    }

    public void stop() {
        // Reaching maxDuration in updateTick stops ticking without this callback; only stop()
        // itself or finishAtMaxDuration reports onTimerStopped.
        tickHandler.removeMessages(0);
        Log.d("Tango.Timer", "Timer stopped at " + elapsedTime + "ms");
        if (callback != null) {
            callback.onTimerStopped();
        }
   }

    public void finishAtMaxDuration() {
        stop();
        elapsedTime = maxDuration;
        timerText.setText(formatDuration(elapsedTime));
    }

    public void reset() {
        timerText.setText(formatDuration(0));
        timerText.setTextColor(Color.WHITE);
    }

    public void hide() {
        timerText.setVisibility(View.GONE);
    }

    private void updateTick() {
        long delay_millis = 1000;
        long now = SystemClock.uptimeMillis();
        elapsedTime = now - startTime;
        timerText.setText(formatDuration(elapsedTime));
        if (elapsedTime > callbackThreshold && callback != null) {
            // On the last tick the remaining time is zero or negative.
            long remainedTime = maxDuration - elapsedTime;
            callback.onTick(elapsedTime, remainedTime);
        }

        if (elapsedTime >= maxDuration) {
            tickHandler.removeMessages(0);
            return;
        }

        // Aligns the next tick to the next whole second: an elapsed time of 2350 ms gives a 650 ms
        // delay, so the display changes near 3000.
        delay_millis = (1000 - elapsedTime%1000);
        tickHandler.sendEmptyMessageDelayed(0, delay_millis);
    }

    public static String formatDuration(long durationMillis) {
        // Truncates to whole seconds and does not roll minutes into hours: 125000 ms gives 02:05,
        // and 3725000 ms gives 62:05.
        long duration = durationMillis / 1000; // to seconds.
        long minutes = duration / 60;
        long secs = duration % 60;

        String secStr = String.format("%02d", secs);
        String minuteStr = String.format("%02d", minutes);

        return minuteStr + ":" + secStr;
    }

    public void setOrientation(int orientation)
    {
        // Only multiples of 90 are accepted, normalised into 0..270: -90 becomes -90 + 360 = 270,
        // and 450 becomes 90.
        if (orientation%90 == 0)
        {
            m_orientation = orientation%360;
            if (m_orientation < 0)
                m_orientation += 360;
        }
        else
            Log.e("Tango.Timer", "Invalid orientation: " + orientation);
    }

    public long getDuration(){
        return elapsedTime;
    }
}
