/*
 * Shows and hides one view with scale-and-fade animations, and asks a VisibilityChecker whether
 * showing is allowed. The shown flag holds the wanted state. The two animator fields hold
 * whichever animation is running, because each animation's listener stores it on start and clears
 * it on end or cancel. show() first ends any running hide, and hide() first cancels any running
 * show, so the two animations never run at once. A call that repeats the current state (show while
 * shown, hide while a hide runs) starts no new animation.
 */
package com.prisatro.app.social.feeds.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class ViewVisibilityAnimator {

    /**
     * Holds the wanted state, not the view's visibility: it turns true as soon as a show animation
     * is set up, before the view appears, and false at the start of hide(). setShown changes it
     * without touching the view.
     */
    private boolean shown = false;
    /**
     * Non-null only while the show set is running; the set's listener stores and clears it.
     */
    private Animator showAnimator = null;
    /**
     * Non-null only while the hide set is running; hide() checks it so a second call does not
     * start another hide.
     */
    private Animator hideAnimator = null;
    private VisibilityChecker checker;
    private View view;

    public ViewVisibilityAnimator(VisibilityChecker checker, View view) {
        this.checker = checker;
        this.view = view;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * Ending a running hide first makes its end callback set the view to GONE now, before the
     * VISIBLE set below, and not afterwards.
     */
    public void show() {
        if (hideAnimator != null) {
            hideAnimator.end();
        }

        // Three outcomes: already shown just forces VISIBLE without animating, allowed starts the
        // animation, and refused forces GONE.
        if (!shown) {
            if (checker.canShow()) {
                shown = true;
                view.setVisibility(View.VISIBLE);
                // Alpha starts at 0 so the view stays invisible, though laid out, during the 800
                // ms start delay.
                view.setAlpha(0.0f);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.0f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleX, scaleY);
                // A tension of 8 makes the scale go past 1.0 and settle back over 600 ms, while
                // the 250 ms fade-in finishes early in that time.
                set.setInterpolator(new OvershootInterpolator(8.0f));
                set.setDuration(600L);

                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
                alpha.setDuration(250L);
                alpha.setInterpolator(new DecelerateInterpolator());

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        showAnimator = animation;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        showAnimator = null;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.playTogether(alpha, set);
                animatorSet.setStartDelay(800L);
                animatorSet.start();
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each hide animator gives only an end value, so it animates from the current alpha and scale.
     * A hide that interrupts a show starts from wherever the show stopped.
     */
    public void hide() {
        if (showAnimator != null) {
            showAnimator.cancel();
        }

        shown = false;
        // A view that is not VISIBLE, or a hide already running, gets no new animation, but shown
        // is still cleared above.
        if (view.getVisibility() == View.VISIBLE) {
            if (hideAnimator == null) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.25f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.25f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleX, scaleY);
                set.setDuration(300L);

                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f);
                alpha.setDuration(300L);
                alpha.setInterpolator(new AccelerateInterpolator());

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        hideAnimator = animation;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideAnimator = null;
                        // GONE is set only on a normal end. A cancelled hide leaves the view
                        // VISIBLE at its partial alpha and scale.
                        view.clearAnimation();
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        hideAnimator = null;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.playTogether(alpha, set);
                animatorSet.start();
            }
        }
    }

    public interface VisibilityChecker {
        boolean canShow();
    }
}
