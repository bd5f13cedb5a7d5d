/*
 * Plays a short up-and-back nudge on a list of views while highlighting a target button.
 * setTargetView layers a selected drawable at alpha 0 over the button's background and starts the
 * peak: every view moves up by peakOffset pixels from its base offset over half of peakDuration
 * while the highlight fades in. The return then waits half of peakDuration and slides back over
 * 17% of it while the highlight fades out. resetViews then restores the base offsets and the
 * original background. The offset and duration come from the call service config.
 */
package com.prisatro.call_base.incalloverlay;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;

import java.util.List;

class CallAddonsAnimator {

    /**
     * A view and the translationY it rests at; the animation moves the view relative to this
     * value, and resetViews puts it back.
     */
    public static class ViewOffset {
        public final View mView;
        public final float offsetY;

        public ViewOffset(View view, float offset) {
            mView = view;
            offsetY = offset;
        }
    }

    private final int peakDuration;
    private final int peakOffset;
    private final List<ViewOffset> viewOffsets;

    private View targetView;
    private Drawable originalBackground;
    private Drawable selectedBackground;
    private Animator animator;

    /**
     * A non-empty list is required: with an empty one a non-production assertion fires and
     * viewOffsets stays null, which makes setTargetView do nothing.
     */
    public CallAddonsAnimator(List<ViewOffset> viewList) {
        if (viewList.size() > 0) {
            viewOffsets = viewList;

            int addonsPeakOffset = AppServices.getInstance().getCallService().getConfig().getInCallPeakAnimationOffset();
            // The configured offset is in dp; the first view's context converts it to pixels.
            peakOffset = TangoUtils.dpToPx(viewList.get(0).mView.getContext(), addonsPeakOffset);
            peakDuration = AppServices.getInstance().getCallService().getConfig().getInCallPeakAnimationDuration();
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "DialingAnimationHelper. Empty viewList not allowed.");
            viewOffsets = null;
            peakOffset = 0;
            peakDuration = 0;
        }
    }

    public void setTargetView(View target) {
        if (viewOffsets != null) {
            targetView = target;
            if (targetView != null) {
                originalBackground = targetView.getBackground();
                Resources resources = targetView.getContext().getResources();
                selectedBackground = resources.getDrawable(R.drawable.call_addons_button_background_selected_pressed);

                // If either drawable is missing, the background is left unchanged, but the views
                // still move.
                if (selectedBackground != null && originalBackground != null) {
                    selectedBackground.setAlpha(0);
                    Drawable[] layers = new Drawable[]{originalBackground, selectedBackground};
                    LayerDrawable layerDrawable = new LayerDrawable(layers);
                    targetView.setBackgroundDrawable(layerDrawable);
                }
                startPeakAnimation();
            }
        }
    }

    private void startPeakAnimation() {
        FadeAnimatorListener listener = new FadeAnimatorListener(true) {
            @Override
            public void onAnimationEnd(Animator animation) {
                startReturnAnimation();
            }
        };
        int duration = (int) (peakDuration * 0.5f);
        ValueAnimator animator = ValueAnimator.ofFloat(0, peakOffset);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.start();
    }

    final void startReturnAnimation() {
        FadeAnimatorListener listener = new FadeAnimatorListener(false) {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinished();
            }
        };

        int duration = peakDuration;
        ValueAnimator animator = ValueAnimator.ofFloat(peakOffset, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        // The start delay holds the views at the top: with peakDuration 600, the rise takes 300
        // ms, the views then hold for 300 ms and drop back over 102 ms.
        animator.setDuration((int) (0.17f * duration));
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setStartDelay((int) (0.5f * duration));
        animator.start();
    }

    private void onAnimationCancelled() {
        resetViews();
    }

    final void onAnimationFinished() {
        resetViews();
    }

    /**
     * Shared by finish and cancel. It also clears the target so a later setTargetView captures a
     * fresh original background. It is only reached from animations that setTargetView started, so
     * viewOffsets is non-null here.
     */
    private void resetViews() {
        int size = viewOffsets.size();
        for (int i = 0; i < size; ++i) {
            ViewOffset viewOffset = viewOffsets.get(i);
            viewOffset.mView.setTranslationY(viewOffset.offsetY);
        }
        if (targetView != null) {
            targetView.setBackgroundDrawable(originalBackground);
            targetView = null;
            originalBackground = null;
            selectedBackground = null;
        }
    }

    /**
     * Abstract because each use supplies onAnimationEnd to chain the next step; reverse true fades
     * the highlight in with the animated fraction, and false fades it out.
     */
    abstract class FadeAnimatorListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        private final boolean reverse;

        protected FadeAnimatorListener(boolean reverse) { this.reverse = reverse; }

        @Override
        public void onAnimationStart(Animator animation) {
            animator = animation;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            CallAddonsAnimator.this.onAnimationCancelled();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {}

        @Override
        public void onAnimationUpdate(ValueAnimator value) {
            if (viewOffsets != null) {
                int size = viewOffsets.size();
                for (int i = 0; i < size; ++i) {
                    ViewOffset viewOffset = viewOffsets.get(i);
                    // Subtracting moves views upward: a drawer based at 200 px with a peakOffset
                    // of 30 sits at 170 px at the top of the peak, and the end-call button sits at
                    // -30.
                    viewOffset.mView.setTranslationY(viewOffset.offsetY - (float)value.getAnimatedValue());
                }
            }
            if (selectedBackground != null) {
                // A fraction of 0.5 gives alpha 127 in both directions; fading in goes from 0 to
                // 255, and fading out from 255 to 0.
                int alpha = reverse ? (int)(value.getAnimatedFraction()*255) : 255 - (int)(value.getAnimatedFraction()*255);
                selectedBackground.setAlpha(alpha);
            }
        }
    }
}
