/*
 * Draws a translucent accent-coloured circle whose radius follows the last level passed in,
 * between half and all of the view's half-size; start and stop switch drawing on and off and reset
 * the level to 0.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.R;

/**
 * A circle that pulses with the recorded audio level while started.
 */
public class AudioPulseView extends View {
    /** The loudest level a recorder reports (MediaRecorder.getMaxAmplitude). */
    private static final float MAX_LEVEL = 32767f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean started;
    private float level;

    public AudioPulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setAlpha(0x60);
    }

    public void start() {
        started = true;
        level = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** Stops pulsing; with hide the view is also hidden. */
    public void stop(boolean hide) {
        started = false;
        level = 0;
        if (hide) {
            setVisibility(INVISIBLE);
        }
        invalidate();
    }

    public boolean isStarted() {
        return started;
    }

    public void setLevel(int level) {
        // Clamps to 0..1: a negative level counts as 0, 16384 gives about 0.5 and so a radius of
        // about 0.75 of the maximum, and anything from 32767 up gives 1.
        this.level = Math.min(1f, Math.max(0, level) / MAX_LEVEL);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When stopped, nothing is drawn, so stop(false) leaves a visible but empty view.
        if (!started) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * (0.5f + 0.5f * level), paint);
    }
}
