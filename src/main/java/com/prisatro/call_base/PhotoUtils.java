package com.prisatro.call_base;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.prisatro.app.core.AppServices;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtils {

    /**
     * Defaults to true when the config parameter is absent.
     */
    public static boolean isWatermarkEnabled() {
        return AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("photo_booth.watermark.enabled", true);
    }

    /**
     * Fade view in or out
     * @param target
     * @param duration total animation duration
     * @param fadeIn true for fade in, false for fade out
     */
    public static void fadeView(View target, int duration, boolean fadeIn) {
        final float targetAlpha = (fadeIn ? 1.0f : 0.0f);
        final float currentAlpha = target.getAlpha();
        // Duration scales with the distance left. Fading in from alpha 0.25 with duration 400
        // takes 300 ms.
        final long animationDuration = (long)(Math.abs(targetAlpha - currentAlpha) * duration);

        ViewPropertyAnimator animator = target.animate();
        // Stop any fade in progress; the new fade starts from the alpha it reached.
        animator.cancel();
        
        // Set enabled immediately, otherwise view can handle click while fade out
        target.setEnabled(fadeIn);
        animator.setListener(new FadeAnimatorListener(target, fadeIn)).setDuration(animationDuration).alpha(targetAlpha).start();
    }

    public static String createPhotoFileName(String profileId) {
        // Uses second resolution in the default locale, so two photos in the same second get the
        // same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return profileId + timeStamp + ".jpg";
    }

    /**
     * Makes the view visible when a fade starts and sets it to GONE when a fade-out ends.
     */
    private static class FadeAnimatorListener implements Animator.AnimatorListener {
        private final View mView;
        private final boolean targetVisible;

        public FadeAnimatorListener(View view, boolean visible) {
            mView = view;
            targetVisible = visible;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Make the view visible when the animation begins
            mView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Hide the view completely once it has faded out
            if (!targetVisible) {
                mView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
