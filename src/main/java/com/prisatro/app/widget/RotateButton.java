/*
 * An image button that animates its drawn rotation toward a target angle at 180 degrees per
 * second, taking the shorter way round. setDegree normalizes the angle and records the start
 * angle, direction and end time. Each draw then computes the current angle from elapsed time and
 * invalidates until the end time passes, at which point it snaps to the target.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

/**
 * An image button that animates its rotation toward a target degree.
 */
public class RotateButton extends AppCompatImageButton {
    /**
     * Default rotation speed : 180 degree/second.
     */
    private static final int ROTATE_SPEED = 180;

    // Instantaneous state
    private int currentDegree;
    private long startTime;
    private long endTime;

    // State of next stage
    private int targetDegree;

    // State of previous stage
    private int startDegree;
    private boolean clockwise;

    /**
     * While true, setDegree ignores every angle until a 0 arrives, which clears the flag and is
     * then applied.
     */
    private boolean holdUntilZero = false;

    public RotateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoldUntilZero(boolean holdUntilZero) {
        this.holdUntilZero = holdUntilZero;
    }

    public void setDegree(int degree) {
        // Brings negative input into range; for example, -90 % 360 is -90, and adding 360 gives
        // 270.
        int realDegree = degree >= 0 ? degree % 360 : degree % 360 + 360;
        if (holdUntilZero) {
            if (realDegree == 0) {
                holdUntilZero = false;
            } else {
                return;
            }
        }

        if (realDegree == targetDegree) {
            // Ignore
            return;
        }

        targetDegree = realDegree;
        startDegree = currentDegree;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        // Picks the shorter direction. For example, current 350 and target 10 give -340, then 20,
        // so the rotation is clockwise over 20*1000/180 = 111 ms. Current 10 and target 350 give
        // 340, then -20, so it is counter-clockwise.
        int deltaDegree = targetDegree - currentDegree;
        if (deltaDegree < 0) {
            deltaDegree += 360;
        }
        if (deltaDegree > 180) {
            deltaDegree -= 360;
        }
        clockwise = deltaDegree >= 0;
        endTime = startTime + Math.abs(deltaDegree) * 1000 / ROTATE_SPEED;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentDegree != targetDegree) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            if (time < endTime) {
                int dt = (int)(time - startTime);
                int deltaDegree = (clockwise) ? dt : -dt;
                // Elapsed milliseconds are scaled to degrees; for example, 50 ms gives 9 degrees.
                int calculatedDegree = startDegree + (deltaDegree * ROTATE_SPEED / 1000);
                currentDegree = calculatedDegree >= 0 ? calculatedDegree % 360 : calculatedDegree % 360 + 360;
                // Schedules another frame so the animation continues until endTime.
                invalidate();
            } else {
                currentDegree = targetDegree;
            }
        }

        int saveCount = canvas.getSaveCount();
        // Rotates by the negated angle around the view's center. The saved count is restored
        // afterward so the rotation does not affect later drawing.
        canvas.rotate(-currentDegree, getWidth() / 2, getHeight() / 2);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
