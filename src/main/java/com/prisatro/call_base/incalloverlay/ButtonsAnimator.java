/*
 * Animates the children of a button container, either by pulsing their backgrounds or by sliding
 * the row in from the right first. slideButtons picks the path: if every visible button fits and
 * nothing overflows, it only highlights. Otherwise it runs the start callback, slides out, then
 * SlideOutListener calls slideBack, and SlideInListener highlights and runs the end callback.
 * Cancelling either slide resets translations and still runs the end callback, so the owner's
 * suspended state is always released.
 */
package com.prisatro.call_base.incalloverlay;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;

public class ButtonsAnimator {
    private final ViewGroup container;
    /**
     * Run once the slide sequence finishes or is cancelled; paired with startCallback.
     */
    private final Runnable endCallback;
    private final Runnable startCallback;

    public ButtonsAnimator(ViewGroup container, Runnable startCallback, Runnable endCallback) {
        this.container = container;
        this.endCallback = endCallback;
        this.startCallback = startCallback;
    }

    /**
     * Clears all translations so a cancelled slide leaves buttons at their laid-out positions.
     */
    private void resetTranslations() {
        container.setTranslationX(0);
        for (int i = 0, childCount = container.getChildCount(); i < childCount; i++) {
            View child = container.getChildAt(i);
            child.setTranslationX(0);
        }
    }

    public void slideButtons(long duration, int containerWidth, int margin, int size, boolean overflown) {
        int visibleButtons = 0;
        for (int i = 0, childCount = container.getChildCount(); i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                visibleButtons++;
            }
        }

        // For example, 4 visible buttons with margin 12 and size 64 need 4 * 88 = 352 px, which
        // fits in a 400 px container, so only the highlight runs.
        boolean highlight = !overflown && visibleButtons*(2*margin+size) <= containerWidth;

        if (highlight) {
            highlightButtons();
        } else {
            startCallback.run();

            // Halved so that slide-out plus slide-back together last the requested duration; the
            // halved value is also passed to SlideOutListener for the way back.
            duration = duration/2;
            // Jumps the row a full width to the right before animating it to half a width left.
            container.setTranslationX(containerWidth);

            container
                    .animate()
                    .translationX(-containerWidth / 2)
                    .setListener(new SlideOutListener(duration))
                    .setDuration(duration)
                    .start();

            // Each child shifts left by a step that grows with its index, closing the gaps while
            // the row moves. With margin 12 and size 64 the step is -24 - 16 = -40 px, so child 3
            // moves -120.
            double delta = -2*margin-size*0.25;
            for (int i = 0, childCount = container.getChildCount(); i < childCount; i++) {
                View child = container.getChildAt(i);
                child
                        .animate()
                        .translationX((int) (delta * i))
                        .setDuration(duration)
                        .start();
            }
        }
    }

    public void slideBack(long duration) {
        container
                .animate()
                .translationX(0)
                .setDuration(duration)
                .setListener(new SlideInListener())
                .start();

        for (int i = 0, childCount = container.getChildCount(); i < childCount; i++) {
            View child = container.getChildAt(i);
            child
                    .animate()
                    .translationX(0)
                    .setDuration(duration)
                    .start();
        }
    }

    /**
     * Layers the selected-pressed drawable over each button's background and fades it 0 → 255 → 0
     * over 400 ms. Each button starts 100 ms after the previous one by child index, GONE children
     * included. Buttons without a background are skipped.
     */
    private void highlightButtons() {
        for (int i = 0, childCount = container.getChildCount(); i < childCount; i++) {
            View child = container.getChildAt(i).findViewById(R.id.call_addons_button);
            Drawable background = child.getBackground();

            Resources resources = child.getContext().getResources();
            Drawable drawable = resources.getDrawable(R.drawable.call_addons_button_background_selected_pressed);

            if (drawable != null && background != null) {
                drawable.setAlpha(0);
                Drawable[] drawables = new Drawable[2];
                drawables[0] = background;
                drawables[1] = drawable;

                LayerDrawable layerDrawable = new LayerDrawable(drawables);
                child.setBackgroundDrawable(layerDrawable);

                ValueAnimator va = ValueAnimator.ofInt(0, 255, 0);

                int duration = 400;
                va.setDuration(duration);

                HighlightListener listener = new HighlightListener(drawable, background, child);
                va.addUpdateListener(listener);
                va.addListener(listener);
                va.setStartDelay(i*100);

                va.start();
            }
        }
    }

    /**
     * Carries the halved duration so the slide back takes the same time as the slide out.
     */
    private class SlideOutListener implements Animator.AnimatorListener {
        private final long delay;

        private SlideOutListener(long delay) {
            this.delay = delay;
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        /**
         * Starts the return leg; SlideInListener then finishes the sequence.
         */
        @Override
        public void onAnimationEnd(Animator animator) {
            slideBack(delay);
        }

        /**
         * Cancellation ends the sequence here, so the end callback must run now.
         */
        @Override
        public void onAnimationCancel(Animator animator) {
            resetTranslations();
            endCallback.run();
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    private class SlideInListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            highlightButtons();
            endCallback.run();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            endCallback.run();
            resetTranslations();
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Drives the overlay alpha and, on end or cancel, restores the original background so the
     * temporary LayerDrawable does not stay on the button.
     */
    private static class HighlightListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        private final Drawable originalBackground;
        private final View mView;
        private final Drawable mDrawable;

        private HighlightListener(Drawable drawable, Drawable background, View child) {
            this.mDrawable = drawable;
            this.originalBackground = background;
            this.mView = child;
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            mView.setBackgroundDrawable(originalBackground);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            mView.setBackgroundDrawable(originalBackground);
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // ofInt produces Integer values from 0 to 255, matching the range setAlpha accepts.
            int alpha = (Integer) valueAnimator.getAnimatedValue();
            mDrawable.setAlpha(alpha);
        }
    }
}
