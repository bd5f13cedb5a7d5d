/*
 * Implements VisibilityController.Host by moving a view vertically: translationY 0 is shown and
 * hiddenOffset is hidden. Showing and hiding are 200 ms animations, while the sequence runs three
 * 400 ms steps through ActionChain. Each animation reports completion through the Runnable it is
 * given, which the controller uses to end a transition.
 */
package com.prisatro.app.home.navigation.fragment.visibility;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class SlideAnimationHost implements VisibilityController.Host {

    private final View view;
    private final float hiddenOffset;

    public SlideAnimationHost(View view,float hiddenOffset) {
        this.view = view;
        this.hiddenOffset = hiddenOffset;
    }

    @Override
    public void applyHidden() {
        // Jumps to the hidden position without animation; the controller uses this to set the
        // starting position.
        view.setTranslationY(hiddenOffset);
    }

    @Override
    public void animateIn(@NonNull Runnable onDone) {
        animator().translationY(0)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(onDone)
                .start();
    }

    @Override
    public void animateOut(@NonNull Runnable onDone) {
        animator().translationY(hiddenOffset)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(onDone)
                .start();
    }

    @Override
    public void runSequence(@NonNull Step step, @NonNull Runnable onDone) {
        // ActionChain runs the steps in the order they were added: slide in, hold, slide out, then
        // onDone, about 1200 ms in all.
        new ActionChain(onDone)
                .addStep(this::slideInStep)
                .addStep(this::fadeStep)
                .addStep(this::slideOutStep)
                .run();
    }

    void slideInStep(@NonNull Runnable onDone) {
        // in
        animator().translationY(0)
                .setDuration(400)
                .setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator())
                .withEndAction(onDone)
                .start();
    }

    /**
     * Sets no property, so for its duration the view stays where slideInStep left it.
     */
    void fadeStep(@NonNull Runnable onDone) {
        // pause
        animator()
                .setDuration(400)
                .withEndAction(onDone)
                .start();
    }

    void slideOutStep(@NonNull Runnable onDone) {
        // out
        animator().translationY(hiddenOffset)
                .setDuration(400)
                .setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator())
                .withEndAction(onDone)
                .start();
    }


    private ViewPropertyAnimator animator() {
        return view.animate();
    }
}
