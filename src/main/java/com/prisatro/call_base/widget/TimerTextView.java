/*
 * Shows an elapsed time as text formatted by DateUtils.formatElapsedTime. A runnable that reposts
 * itself on a Handler refreshes it every 250 ms, or every 1000 ms when
 * TangoApplication.slowAudioCallOnScreenTimer is set. Elapsed seconds come from wall-clock time
 * since startTimeMillis, and zero is shown while that is 0. stop() removes the runnable and
 * returns the state to IDLE, and detaching from the window calls stop().
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.util.Log;

public class TimerTextView extends AppCompatTextView{

    private enum TimerState { IDLE, RUNNING, PAUSED };
    private final int updateInterval = TangoApplication.slowAudioCallOnScreenTimer ? 1000 : 250;
    private long startTimeMillis = 0;
    private Handler handler = new Handler();
    private TimerState state = TimerState.IDLE;
    private Runnable tickRunnable;

      public TimerTextView(Context context, AttributeSet attrs, int defStyle) { 
            super(context, attrs, defStyle); 
            handler = new Handler();
            tickRunnable = new Runnable() {
                @Override
                public void run() {
                    long startTime = getStartTime();
                    long seconds = 0;
                    // A startTimeMillis of 0 counts as not started and shows 00:00.
                    if (startTime > 0) {
                        long now = System.currentTimeMillis();
                        seconds = (now - startTime) / 1000;
                    }
                    setElapsedText(seconds);
                    // Reposts itself, so ticking continues until stop() removes it.
                    handler.postDelayed(this, updateInterval);
                }
            };
            setElapsedText(0);
      } 

      public TimerTextView(Context context, AttributeSet attrs) { 
            this(context, attrs, 0); 
      } 

    private void setElapsedText(long seconds) {
        setText(DateUtils.formatElapsedTime(seconds));
    }

    private long getStartTime() {
        return startTimeMillis;
    }

    public void stop() {
        // A timer that is already IDLE is left untouched.
        if (state == TimerState.IDLE) {
            Log.d("Tango.TimerTextView", "start aborted, state must not be IDLE");
            return;
        }

        Log.d("Tango.TimerTextView", "stop");	  
        handler.removeCallbacks(tickRunnable);
        state = TimerState.IDLE;        
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach removes the posted runnable, unless the state is IDLE.
        stop();
    }
}
