/*
 * Shows a received sticker over the call screen, plays one of six randomly chosen animations on it
 * with a vibration and a sound, then hides it. showSticker hides any sticker already showing,
 * shows a spinning loading indicator and starts a 3-second timeout while the image loads. When the
 * final image arrives, the impression is logged and startAnimation runs. The end or cancellation
 * of the animation resets the view, stops the sound and cancels the vibration. A touch on the
 * overlay, the timeout, or a load failure or cancellation all hide the overlay, and each path goes
 * through stopLoadingIndicator, which removes the pending timeout.
 */
package com.prisatro.call_base.incalloverlay;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.call_base.controller.CallActivityController;
import com.prisatro.corefacade.stickers.ImpressionContext;
import com.prisatro.corefacade.stickers.StickerMessage;

import java.util.EnumSet;
import java.util.Random;

import me.tango.android.widget.SmartImageView;

public class InCallStickerOverlay {
    /**
     * Sticker size in pixels, read in showSticker before any animator is built, because the
     * translation offsets depend on it.
     */
    private int stickerWidth;
    private int stickerHeight;
    /**
     * Usable screen size, read once in the constructor, so later size changes are not picked up.
     */
    private int screenWidth;
    private int screenHeight;

    private CallActivityController.CallActivityListener listener;

    private View overlayView;
    private SmartImageView stickerImage;
    private View loadingView;

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper, and the
     * timeout task runs there.
     */
    private Handler handler;

    /**
     * Null until the first animation starts, and afterwards it holds the most recent one;
     * cancelAndHide checks for null before cancelling.
     */
    private Animator currentAnimator;

    private Runnable loadTimeoutTask;

    public InCallStickerOverlay(@NonNull View view, CallActivityController.CallActivityListener listener) {
        this.listener = listener;
        overlayView = view;
        Point screenSize = ScreenUtils.getAppUsableScreenSize(overlayView.getContext());
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
        stickerImage = (SmartImageView) overlayView.findViewById(R.id.sticker);
        loadingView = overlayView.findViewById(R.id.in_call_sticker_load);

        handler = new Handler();

        // Any touch on the overlay dismisses the sticker, and returning true consumes the touch so
        // nothing underneath receives it.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelAndHide();
                return true;
            }
        });

        // gives up on the sticker if it has not loaded in time
        loadTimeoutTask = new Runnable() {
            @Override
            public void run() {
                // Clears the half-loaded image so a late load result cannot draw into a hidden
                // overlay.
                stickerImage.smartResetImage();
                stopLoadingIndicator();
                listener.showMessage(overlayView.getContext().getString(R.string.call_info_load_sticker_failed));
                overlayView.setVisibility(View.INVISIBLE);
            }
        };
    }

    public void showSticker(final StickerMessage stickerMessage) {
        // The view is measured at this point; if no layout has happened yet, these are 0 and the
        // offsets reduce to half-screen values.
        stickerWidth = stickerImage.getWidth();
        stickerHeight = stickerImage.getHeight();

        // Clears any previous animation, indicator and timeout first, so only one sticker is
        // active at a time.
        cancelAndHide();
        overlayView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);

        Animation rotate = AnimationUtils.loadAnimation(
                loadingView.getContext(), R.anim.rotate_around_point);
        loadingView.startAnimation(rotate);

        // If onFinalImageLoaded has not run within 3000 ms, loadTimeoutTask shows the failure
        // message and hides the overlay.
        final int loadTimeout = 3000;
        handler.postDelayed(loadTimeoutTask, loadTimeout);

        String url = Uri.parse(stickerMessage.getImageUrl(232L, 232L)).toString();
        stickerImage.smartSetImageUri(url, EnumSet.of(SmartImageView.SetImageFlags.AutoPlayAnimations), new SmartImageView.LoadResultHandler() {
            @Override
            public void onImageLoadingCancelled() {
                hideOnLoadFailure();
            }

            @Override
            public void onIntermediateImageLoaded() {
            }

            @Override
            public void onFinalImageLoaded() {
                // The overlay turns invisible when the user touches it, the timeout fires or a new
                // sticker is requested, so a late result is ignored.
                if (overlayView.getVisibility() != View.VISIBLE) {
                    // The overlay was dismissed while the image was loading.
                    return;
                }
                // Also removes the pending timeout, so a load that finishes in time never triggers
                // the failure message.
                stopLoadingIndicator();

                // log it now
                StickerAnalytics.logStickerImpression(ImpressionContext.create(), stickerMessage);

                startAnimation();
            }

            @Override
            public void onImageLoadingFailed() {
                // The failure message is shown only here, not on cancellation, where loading was
                // stopped on purpose.
                hideOnLoadFailure();
                listener.showMessage(overlayView.getContext().getString(R.string.call_info_load_sticker_failed));
            }
        });
    }

    public void cancelAndHide() {
        if (currentAnimator != null) {
            // For a running animator, cancelling triggers the listener added in startAnimation,
            // which resets the image, its properties, the sound and the vibration.
            currentAnimator.cancel();
        }
        stopLoadingIndicator();
        overlayView.setVisibility(View.INVISIBLE);
    }

    private AnimatorSet createScaleThenSlideSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        // AnimatorSet.Builder.before makes the exit slide start only after the 2500 ms pop-in has
        // finished.
        animatorSet.play(createFadeScaleAnimator()).before(createExitSlideAnimator());
        return animatorSet;
    }

    private AnimatorSet createSpinShrinkSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(createSpinScaleFadeAnimator()).before(createSpinShrinkAnimator());
        return animatorSet;
    }

    private AnimatorSet createBounceFadeSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The alpha animators start only after the 2300 ms bounce drop ends.
        animatorSet.play(createBounceDropAnimator())
                .before(ObjectAnimator.ofFloat(stickerImage, "alpha", 1, 1).setDuration(200))
                .before(ObjectAnimator.ofFloat(stickerImage, "alpha", 1, 0).setDuration(500));
        return animatorSet;
    }

    private AnimatorSet createScaleFadeSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(createSlideScaleAnimator()).before(ObjectAnimator.ofFloat(stickerImage, "alpha", 1, 0).setDuration(500));
        return animatorSet;
    }

    private AnimatorSet createFadeSlideSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(createFadeSlideInAnimator()).before(createExitSlideAnimator());
        return animatorSet;
    }

    private AnimatorSet createSpinFadeSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(createSpinAnimator()).before(ObjectAnimator.ofFloat(stickerImage, "alpha", 1, 0).setDuration(500));
        return animatorSet;
    }

    private ObjectAnimator createFadeScaleAnimator() {
        // Keyframes are spread evenly over the progress: alpha reaches 1 after the first fifth,
        // and scale overshoots to 1.2 at one third and settles to 1 at two thirds.
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(stickerImage,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f, 1f, 1f, 1f),
                        PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f, 1f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f, 1f, 1f)
                ).setDuration(2500);
        return animator;
    }

    private ObjectAnimator createSpinShrinkAnimator() {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(stickerImage,
                        PropertyValuesHolder.ofFloat("rotation", 360, 0),
                        PropertyValuesHolder.ofFloat("scaleX", 1, 0),
                        PropertyValuesHolder.ofFloat("scaleY", 1, 0)
                ).setDuration(500);
        return animator;
    }

    private ObjectAnimator createFadeSlideInAnimator() {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(stickerImage,
                        PropertyValuesHolder.ofFloat("alpha", 0, 1f, 1f, 1f, 1f, 1f),
                        PropertyValuesHolder.ofFloat("translationX", stickerWidth / 2 - screenWidth / 2, screenWidth / 2 - stickerWidth / 2, 0)
                ).setDuration(2500);

        return animator;
    }

    private ObjectAnimator createBounceDropAnimator() {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(stickerImage,
                        PropertyValuesHolder.ofFloat("translationY", stickerHeight / 2 - screenHeight / 2, screenHeight / 2 - stickerHeight / 2),
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f, 1f, 1f, 1f)
                ).setDuration(2300);
        animator.setInterpolator(new BounceInterpolator());
        return animator;
    }

    private ObjectAnimator createSlideScaleAnimator() {
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(stickerImage,
                        PropertyValuesHolder.ofFloat("alpha", 0, 1f, 1f, 1f, 1f),
                        PropertyValuesHolder.ofFloat("translationX", stickerWidth / 2 - screenWidth / 2, screenWidth / 2 - stickerWidth / 2, 0, 0),
                        PropertyValuesHolder.ofFloat("translationY", stickerHeight / 2 - screenHeight / 2, 200, 200),
                        PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1),
                        PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1f))
                        .setDuration(2500);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return objectAnimator;
    }

    private ObjectAnimator createSpinScaleFadeAnimator() {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(stickerImage,
                        PropertyValuesHolder.ofFloat("rotation", 0f, 180f, 360f, 360f, 360f),
                        PropertyValuesHolder.ofFloat("scaleX", 0f, 1f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0f, 1f, 1f),
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f, 1f, 1f, 1f)
                ).setDuration(2500);
        return animator;
    }

    private ObjectAnimator createSpinAnimator() {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(stickerImage,
                        PropertyValuesHolder.ofFloat("rotation", 0f, 1080f, 1440f, 1620f, 1800f, 1800f, 1800f)
                ).setDuration(2500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    private ObjectAnimator createExitSlideAnimator() {
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(stickerImage,
                        PropertyValuesHolder.ofFloat("rotation", 0f, -90f),
                        PropertyValuesHolder.ofFloat("translationY", 0, screenHeight / 2 + stickerHeight / 2)
                ).setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    private void stopLoadingIndicator() {
        // Clears the rotate animation set in showSticker. Removing the timeout here makes every
        // hide path cancel a pending timeout.
        loadingView.setAnimation(null);
        loadingView.setVisibility(View.INVISIBLE);
        handler.removeCallbacks(loadTimeoutTask);
    }

    private void hideOnLoadFailure() {
        stopLoadingIndicator();
        overlayView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns every animated property to neutral, because each animation leaves its final values
     * on the view (for example scale 0 or alpha 0).
     */
    private void resetStickerProperties() {
        stickerImage.setAlpha(1f);
        stickerImage.setScaleX(1f);
        stickerImage.setScaleY(1f);
        stickerImage.setTranslationX(0f);
        stickerImage.setTranslationY(0f);
        stickerImage.setRotation(0f);
    }

    private void hideAndResetImage() {
        overlayView.setVisibility(View.INVISIBLE);
        stickerImage.smartResetImage();
    }

    private void stopStickerSound() {
        AppServices.getInstance().getVGoodService().stopStickerSound();
    }

    private void cancelVibration() {
        Vibrator vibrator = (Vibrator) overlayView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Calls cancel only when the device reports having a vibrator.
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    /**
     * Called from both onAnimationEnd and onAnimationCancel, so a finished or dismissed animation
     * ends in the same hidden, neutral state.
     */
    private void resetAfterAnimation() {
        hideAndResetImage();
        resetStickerProperties();
        stopStickerSound();
        cancelVibration();
    }

    private void startAnimation() {
        // Clears values left by the previous animation before the new animator's first frame.
        resetStickerProperties();

        // Picks 0–5 evenly, one per animation set; default shares case 0.
        int random = new Random().nextInt(6);
        switch (random) {
            default:
            case 0:
                currentAnimator = createScaleThenSlideSet();
                break;
            case 1:
                currentAnimator = createFadeSlideSet();
                break;
            case 2:
                currentAnimator = createScaleFadeSet();
                break;
            case 3:
                currentAnimator = createBounceFadeSet();
                break;
            case 4:
                currentAnimator = createSpinShrinkSet();
                break;
            case 5:
                currentAnimator = createSpinFadeSet();
                break;
        }

        currentAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetAfterAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetAfterAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Vibration and sound start together with the animation and are stopped in
        // resetAfterAnimation.
        currentAnimator.start();

        Vibrator vibrator = (Vibrator) overlayView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            // The pattern alternates off and on times in ms: 0 off, 400 on, 300 off, 100 on, 100
            // off, 100 on. A repeat index of −1 plays it once.
            vibrator.vibrate(new long[]{0, 400L, 300L, 100L, 100L, 100L}, -1);
        }
        AppServices.getInstance().getVGoodService().playStickerSound();
    }
}
