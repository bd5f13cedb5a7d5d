/*
 * Handles touches on a picture-in-picture window. A tap on it toggles an expanded state, and a
 * move past the touch slop drags it with the finger. Lifting after a drag animates it to the
 * centre of the screen quadrant where the finger lifted and stores that corner in
 * SharedPreferences. All placement goes through the OrientationLayouter given to setDragHandler,
 * and without one touches are ignored. refreshPosition snaps the window to the stored corner
 * unless a touch on it is in progress.
 */
package com.prisatro.call_base.pip;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.gesture.OrientationLayouter;

public class PipTouchListener implements View.OnTouchListener {

    /**
     * Base fraction of the screen width used for the window's width; computePipScale multiplies it
     * by the configured percentage over 100, so a setting of 50 halves it.
     */
    private final static float DEFAULT_SCALE = 0.23255813f;
    /**
     * Window height is this times its width, as used by cornerCenter.
     */
    private final static float pipHeightWidthScale = 1.5f;

    private float mTouchX;
    private float mTouchY;

    private boolean expanded = false;

    public interface PipHost {
        boolean isLandscape();
        boolean isTabletLayout();
        int defaultInset();
        int minInset();
        int extraInset();
        boolean isPipAvailable();
        void notifyExpandChanged();
    }

    @NonNull private final PipHost host;

    @Nullable
    private OrientationLayouter dragHandler;

    private boolean touchOnPip;
    private boolean dragging;
    /**
     * The last expanded state chosen by a user tap; restoreExpanded returns to it, and collapse
     * leaves it unchanged so a later restore can expand again.
     */
    private boolean expandedSaved;

    private final float touchSlop;
    private final int margin;
    @NonNull
    private final SharedPreferences prefs;

    private float pipScale;

    @NonNull private final Point screenSize;

    public PipTouchListener(
            float touchSlop,
            int margin,
            @NonNull Point screenSize,
            @NonNull SharedPreferences prefs,
            @NonNull PipHost host) {

        this.touchSlop = touchSlop;
        this.screenSize = screenSize;
        // The scale is read from config once here, so later config changes do not resize the
        // window.
        pipScale = computePipScale();
        this.margin = margin;
        this.prefs = prefs;
        this.host = host;

        expandedSaved = expanded;
    }

    public void setDragHandler(@Nullable OrientationLayouter dragHandler) {
        this.dragHandler = dragHandler;
    }

    public void refreshPosition() {
        // While a touch on the window is in progress, snapping would fight the finger; marking it
        // as a drag makes the lift animate to a corner instead of toggling expansion.
        if (touchOnPip) {
            dragging = true;
        } else {
            final int corner = savedCorner();
            final int inset = edgeInset(corner);
            snapTo(corner, margin, inset);
        }
    }

    public void collapse() {
        if (expanded) {
            toggleExpanded(false);
        }
    }

    /**
     * Does nothing when the host reports the window unavailable. Only user taps pass true, which
     * records the new state for restoreExpanded.
     */
    private void toggleExpanded(boolean userAction) {
        if (host.isPipAvailable()) {
            expanded = !expanded;
            host.notifyExpandChanged();
            if (userAction) {
                expandedSaved = expanded;
            }
        }
    }

    public void restoreExpanded() {
        if (host.isPipAvailable()) {
            expanded = expandedSaved;
            host.notifyExpandChanged();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (dragHandler == null) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning whether the window was hit lets touches elsewhere fall through to
                // other handling.
                touchOnPip = dragHandler.isPipHit(x, y);
                mTouchX = x;
                mTouchY = y;
                dragging = false;
                return touchOnPip;
            }
            case MotionEvent.ACTION_UP: {
                if (touchOnPip) {
                    // A touch that never moved past the slop counts as a tap.
                    if (dragging) {
                        animateToCorner(x, y);
                    } else {
                        toggleExpanded(true);
                    }
                }
                touchOnPip = false;
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!touchOnPip) {
                    return false;
                }
                // Slop is checked per axis against the down position, e.g. with slop 8, dx 5 and
                // dy 9 start a drag; that move only sets the flag and the window follows from the
                // next move.
                float dx = Math.abs(x - mTouchX);
                float dy = Math.abs(y - mTouchY);
                if (!dragging) {
                    if (dx >= touchSlop || dy >= touchSlop) {
                        dragging = true;
                    }
                } else {
                    dragTo(x, y);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture neither animates nor toggles, so the window stays where it
                // was last dragged until the next refreshPosition.
                touchOnPip = false;
                dragging = false;
                return false;
            }
        }

        return false;
    }

    private void dragTo(float x, float y) {
        if (dragHandler != null) {
            dragHandler.setPipCenter(x, y, pipScale);
        }
    }

    private void snapTo(int corner, int margin, int inset) {
        if (dragHandler != null) {
            dragHandler.setPipPlacement(corner, margin, inset, pipScale);
        }
    }

    // Corners: 0 = bottom left, 1 = top left, 2 = bottom right, 3 = top right (screen coordinates).
    private int quadrantOf(float x, float y) {
        // Points on a midline go left and, on the left half, to the top; on the right half y equal
        // to midY goes to the bottom, e.g. on 1080x1920, (540, 960) gives 1 and (600, 960) gives
        // 2.
        int midX = screenSize.x / 2;
        int midY = screenSize.y / 2;
        if (x <= midX) {
            return (y <= midY) ? 1 : 0;
        } else {
            return (y < midY) ? 3 : 2;
        }
    }

    /**
     * The centre puts the window's edges margin from the side and the corner's inset from the top
     * or bottom; e.g. screen 1000x2000, scale 0.2, margin 20, inset 40, corner 2 gives w 200, h
     * 300 and centre (880, 1810). An unknown corner yields (0, 0).
     */
    private PointF cornerCenter(int corner) {
        final int inset = edgeInset(corner);
        final float w = screenSize.x * pipScale;
        final float h = w * pipHeightWidthScale;
        final float offX = margin + w / 2;
        final float offY = inset + h / 2;
        PointF center = new PointF();

        switch (corner) {
            case 0:
                center.x = offX;
                center.y = screenSize.y - offY;
                break;
            case 1:
                center.x = offX;
                center.y = offY;
                break;
            case 2:
                center.x = screenSize.x - offX;
                center.y = screenSize.y - offY;
                break;
            case 3:
                center.x = screenSize.x - offX;
                center.y = offY;
                break;
            default:
                break;
        }

        return center;
    }

    private void animateToCorner(Float x, Float y) {
        int corner = quadrantOf(x, y);
        // The corner is stored before animating, so a later refreshPosition snaps back to it.
        prefs.edit().putInt("currentPipCornerPosition", corner).apply();

        PointF from = new PointF(x, y);
        PointF to = cornerCenter(corner);

        float distance = (float)Math.sqrt(Math.pow(from.x - to.x, 2) + Math.pow(from.y - to.y, 2));
        // Seconds equal distance over 1000 clamped to 0.15–0.5, e.g. 300 px gives 300 ms, 50 px
        // gives 150 ms and 900 px gives 500 ms.
        final long duration = (long) (Math.max(0.15f, Math.min(0.5f, distance/1000f)) * 1000f);

        // Linear interpolation between the release point and the corner centre; each frame is
        // applied through dragTo like a finger move.
        ValueAnimator animation = ValueAnimator.ofObject(new TypeEvaluator() {
            @Override
            public Object evaluate(float t, Object startValue, Object endValue) {
                PointF start = (PointF) startValue;
                PointF end = (PointF) endValue;
                float x = start.x + (end.x - start.x) * t;
                float y = start.y + t * (end.y - start.y);
                return new PointF(x, y);
            }
        }, from, to);

        animation.setDuration(duration);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                dragTo(point.x, point.y);
            }
        });
        animation.start();
    }

    private int savedCorner() {
        // With nothing stored the window starts in corner 1, top left.
        return prefs.getInt("currentPipCornerPosition", 1);
    }

    private int edgeInset(int corner) {

        int inset;

        // Bottom corners 0 and 2 use the extra inset plus margin on a landscape tablet and the
        // default inset otherwise; top corners use the minimum inset.
        switch (corner) {
            case 0:
            case 2:
                if (host.isLandscape() && host.isTabletLayout()) {
                    inset = host.extraInset() + margin;
                } else {
                    inset = host.defaultInset();
                }
                break;
            default:
                inset = host.minInset();
                break;
        }

        // A zero inset falls back to margin, so the window never sits flush against the top or
        // bottom edge.
        if (inset == 0) {
            inset = margin;
        }

        return inset;
    }

    public boolean hitTest(float x, float y) {
        return dragHandler != null ? dragHandler.isPipHit(x, y) : false;
    }

    private float computePipScale() {
        final float scalePercent = (float)AppServices.getInstance().getCallService().getConfig().getFgPipScaleValue();
        return DEFAULT_SCALE * (scalePercent/100f);
    }
}
