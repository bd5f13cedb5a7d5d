/*
 * The host's drawing code must call draw with its canvas; x, y, speed and drift are parallel
 * arrays indexed by piece. Pieces are placed on the first draw with a nonzero size, each frame
 * moves them by the time since the previous frame, and while running each draw asks for the next
 * frame.
 */
package com.prisatro.app.invite.popover;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.Random;

/**
 * Falling confetti drawn by its host view underneath the children: each piece falls and drifts,
 * and comes back at the top once it leaves the bottom. Runs between resume() and pause().
 */
public class ConfettiOverlay {

    private static final int COUNT = 40;
    private static final int[] COLORS = {Color.rgb(0xFF, 0x52, 0x52), Color.rgb(0xFF, 0xD7, 0x40),
            Color.rgb(0x44, 0x8A, 0xFF), Color.rgb(0x69, 0xF0, 0xAE)};

    private final View host;
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final float[] drift = new float[COUNT];
    private boolean running;
    private boolean placed;
    private long lastFrame;

    public ConfettiOverlay(View host) {
        this.host = host;
    }

    public void resume() {
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        host.postInvalidateOnAnimation();
    }

    public void pause() {
        running = false;
    }

    public void draw(View view, Canvas canvas) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Before layout the view has no size; placing now would put every piece at zero with zero
        // speed.
        if (width == 0 || height == 0) {
            return;
        }
        float size = 6 * view.getResources().getDisplayMetrics().density;
        if (!placed) {
            for (int i = 0; i < COUNT; i++) {
                x[i] = random.nextFloat() * width;
                y[i] = random.nextFloat() * height;
                // Speed is 10% to 30% of the height per second: with a height of 1000 px a piece
                // falls 100 to 300 px/s and crosses in about 3.3 to 10 s.
                speed[i] = height * (0.1f + random.nextFloat() * 0.2f);
                // Sideways drift is up to 5% of the width per second, either way.
                drift[i] = width * (random.nextFloat() - 0.5f) * 0.1f;
            }
            placed = true;
        }
        long now = SystemClock.uptimeMillis();
        // While paused the step is 0, so pieces stand still but are still drawn; lastFrame is
        // updated anyway.
        float seconds = running ? (now - lastFrame) / 1000f : 0f;
        lastFrame = now;
        for (int i = 0; i < COUNT; i++) {
            y[i] += speed[i] * seconds;
            x[i] += drift[i] * seconds;
            if (y[i] > height) {
                // Restarts just above the top edge at a new random x, so it slides in rather than
                // popping up.
                y[i] = -size;
                x[i] = random.nextFloat() * width;
            }
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawRect(x[i], y[i], x[i] + size, y[i] + size / 2, paint);
        }
        // Each frame schedules the next only while running; after pause the chain stops and resume
        // starts it again.
        if (running) {
            view.postInvalidateOnAnimation();
        }
    }
}
