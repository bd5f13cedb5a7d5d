/*
 * Shows one drawable and crossfades to each replacement passed to transitionTo by drawing the new
 * one over the old with rising alpha. At most two children are live, the base and the one fading
 * in; further requests wait in a FIFO queue and start in turn as each fade ends. Every child gets
 * this object's bounds and callback, so its redraws and scheduled runnables go through here.
 * Progress is timed on the uptime clock and driven by the drawable redrawing itself each frame.
 */
package com.zalnomex.framesequence;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnomex.core2.EventParams;

import java.util.LinkedList;
import java.util.Queue;

public class CrossfadeDrawable extends Drawable implements Drawable.Callback {
    private Drawable baseDrawable;
    private Drawable fadingDrawable;
    private Rect bounds = new Rect();
    private long startTime;
    private long duration;
    /**
     * Transitions requested while a fade is running, kept in arrival order, each with its own
     * duration.
     */
    private Queue<PendingFrame> pendingFrames = new LinkedList<>();
    private EventParams contextDetails;

    public CrossfadeDrawable(Drawable baseDrawable) {
        setBaseDrawable(baseDrawable);
    }

    /**
     * Swaps content with no fade: any running fade is dropped and every queued transition is
     * discarded.
     */
    public void setDrawable(Drawable baseDrawable) {
        setBaseDrawable(baseDrawable);
        setFadingDrawable(null);
        pendingFrames.clear();
    }

    private void setBaseDrawable(Drawable baseDrawable) {
        // Detaching the old child first stops it from invalidating or scheduling through this
        // drawable once replaced.
        if (this.baseDrawable != null) {
            this.baseDrawable.setCallback(null);
        }
        this.baseDrawable = baseDrawable;
        if (this.baseDrawable != null) {
            this.baseDrawable.setBounds(bounds);
            this.baseDrawable.setCallback(this);
        }
    }

    private void setFadingDrawable(Drawable fadingDrawable) {
        if (this.fadingDrawable != null) {
            this.fadingDrawable.setCallback(null);
        }
        this.fadingDrawable = fadingDrawable;
        if (this.fadingDrawable != null) {
            this.fadingDrawable.setBounds(bounds);
            this.fadingDrawable.setCallback(this);
        }
    }

    public void setContextDetails(EventParams contextDetails) {
        this.contextDetails = contextDetails;
    }

    // Shows the drawable at once if there is none yet, fades it in over the current one,
    // or queues it while another fade is running.
    public void transitionTo(Drawable newDrawable, int duration) {
        // With nothing shown yet there is nothing to fade from, so the duration is ignored.
        if (baseDrawable == null) {
            setBaseDrawable(newDrawable);
            invalidateSelf();
        } else if (this.fadingDrawable == null){
            setFadingDrawable(newDrawable);
            startFade(duration);
        } else {
            pendingFrames.add(new PendingFrame(newDrawable, duration));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Stored so drawables attached later are given the same bounds.
        this.bounds = bounds;
        if (baseDrawable != null) {
            baseDrawable.setBounds(bounds);
        }
        if (fadingDrawable != null) {
            fadingDrawable.setBounds(bounds);
        }
    }

    private void startFade(int duration) {
        this.startTime = SystemClock.uptimeMillis();
        this.duration = duration;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (baseDrawable == null) {
            return;
        }
        if (fadingDrawable == null) {
            baseDrawable.draw(canvas);
            return;
        }

        // Alpha grows linearly with elapsed uptime; for example 150 ms into a 300 ms fade gives
        // 255 * 150 / 300 = 127, and a duration of 0 or less jumps straight to 255.
        long progress = SystemClock.uptimeMillis() - startTime;
        int alpha = duration > 0 ? (int) (255 * progress / duration) : 255;

        if (alpha >= 255) {
            fadingDrawable.setAlpha(255);
            fadingDrawable.draw(canvas);
            finishFade();
        } else {
            // The base is drawn fully opaque beneath the new drawable, whatever alpha it was left
            // with.
            baseDrawable.setAlpha(255);
            baseDrawable.draw(canvas);
            fadingDrawable.setAlpha(alpha);
            fadingDrawable.draw(canvas);
            // Requests another frame so the fade keeps advancing without outside invalidation.
            invalidateSelf();
        }
    }

    // The faded-in drawable becomes the base; the next queued one, if any, starts fading in.
    private void finishFade() {
        setBaseDrawable(fadingDrawable);
        if (!pendingFrames.isEmpty()) {
            PendingFrame next = pendingFrames.poll();
            setFadingDrawable(next.drawable);
            startFade(next.duration);
        } else {
            // Assigned directly rather than through setFadingDrawable, which would clear the
            // callback on the drawable that is now the base.
            fadingDrawable = null;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return baseDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return baseDrawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        // Rejects outside alpha and colour filters; draw sets each child's alpha itself on every
        // frame.
        throw new UnsupportedOperationException();
    }
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        return baseDrawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // Forwards child invalidations and scheduled runnables to this drawable's own callback, so
        // animated children keep updating.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }

    private static class PendingFrame {
        private final Drawable drawable;
        private final int duration;

        public PendingFrame(Drawable drawable, int duration) {
            this.drawable = drawable;
            this.duration = duration;
        }
    }
}
