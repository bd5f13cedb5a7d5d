/*
 * Animates a float between 0 and 1 and forwards every frame and lifecycle event to a FadeListener.
 * A new fade cancels any running one and continues from that animation's current value, so
 * reversing mid-fade has no jump.
 */
package com.prisatro.call_base.photobooth;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class FadeAnimator {

    public interface FadeListener {
        void onProgress(float fraction);
        void onEnd();
        void onCanceled();
        void onStart();
    }

    @NonNull
    private final FadeListener listener;
    @Nullable
    private ValueAnimator mValueAnimator;

    /**
     * Time in milliseconds for a full 0-to-1 fade; the one-argument constructor uses 350.
     */
    private final long mDuration;

    public FadeAnimator(@NonNull FadeListener l) {
        this(l, 350);
    }

    public FadeAnimator(@NonNull FadeListener l, long duration) {
        listener = l;
        mDuration = duration;
    }

    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (float) animation.getAnimatedValue();
            listener.onProgress(fraction);
        }
    };

    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            listener.onStart();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            listener.onEnd();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            listener.onCanceled();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public void fadeIn() {
        animate(true);
    }

    public void fadeOut() {
        animate(false);
    }

    private void animate(boolean fadeIn) {
        final Float currentValue;
        if (mValueAnimator != null) {
            // The value is read before cancel so a reversed fade starts where the old one stopped.
            // cancel also makes the listener receive onCanceled.
            currentValue = (Float) mValueAnimator.getAnimatedValue();
            mValueAnimator.cancel();
        } else {
            currentValue = null;
        }

        // Continue from the running animation's value so the duration stays proportional to the remaining distance
        final float from = currentValue != null ? currentValue : (fadeIn ? 0 : 1);
        final float target = fadeIn ? 1 : 0;
        // Example: with 350 ms, a fade-in interrupted at 0.4 gives from 0.4 and a duration of 350
        // × 0.6 = 210 ms. Fading in while already at 1 gives 0 ms.
        long duration = (long)(mDuration * Math.abs(target - from));

        mValueAnimator = ValueAnimator.ofFloat(from, target);
        mValueAnimator.setDuration(duration);
        mValueAnimator.addUpdateListener(updateListener);
        mValueAnimator.addListener(animatorListener);
        mValueAnimator.start();
        // Reports the start value right away, before the first animation frame arrives.
        listener.onProgress(from);
    }

    public void cancelAnimation() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            // Dropping the reference makes the next fade start from its default end value rather
            // than the cancelled one.
            mValueAnimator = null;
        }
    }

}
