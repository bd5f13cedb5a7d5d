package com.prisatro.app.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Pulse animation of the home action bar icons: the icon grows and fades a little and comes back,
 * pulseCount times.
 */
final class HomeAnimationUtils {

    private static final long PULSE_DURATION = 300;

    private HomeAnimationUtils() {
    }

    static AnimatorSet pulse(View view, long pulseCount) {
        int repeats = (int) Math.max(0, pulseCount * 2 - 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0.6f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            animator.setRepeatCount(repeats);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(PULSE_DURATION);
        set.playTogether(scaleX, scaleY, alpha);
        set.start();
        return set;
    }

    /** Puts the icon back to full size; with toDefaultAlpha also to full alpha. */
    static void resetPulse(View view, boolean toDefaultAlpha) {
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        if (toDefaultAlpha) {
            view.setAlpha(1.0f);
        }
    }
}
