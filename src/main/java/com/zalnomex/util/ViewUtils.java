/*
 * View helpers for null-tolerant lookup, hiding the soft keyboard, fading views in and out, and
 * tinting drawables. While a fade runs, the view carries a tag under Tags.ANIMATION_TAG_KEY, which
 * is cleared when the fade ends. Each new fade cancels the previous one first.
 * CancelAwareAnimatorListener records that cancel, so the superseded listener skips its end work,
 * and only the latest request sets the final visibility and runs its callback.
 */
package com.zalnomex.util;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalnomex.core2.Blackhole;
import com.zalnomex.core2.ui.Tags;

public class ViewUtils {

    /**
     * Separate marker objects for a pending show and a pending hide; the checks below only test
     * whether the tag is non-null.
     */
    private static Object showTag = new Object();
    private static Object hideTag = new Object();


    public static <T> T findViewSafe(final View root, final int id) {
        if (root == null) {
            return null;
        }
        try {
            return (T) root.findViewById(id);
        } catch (final ClassCastException e) {
            return null;
        }
    }

    public static void hideKeyboard(final View target) {
        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The target's window token tells the input manager which window's keyboard to hide.
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static void setShown(final View view, final boolean shown) {
        setShownAnimated(view, shown, Blackhole::ignore);
    }

    // isShown selects the animated path; when false the view is made visible at once.
    public static void setShownAnimated(final View view, boolean isShown, final Runnable onEnd) {
        if (!isShown) {
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            onEnd.run();
        } else {
            // Returns early only when the view is visible, fully opaque and has no fade in flight;
            // a pending hide keeps the tag set, so it still gets reversed.
            if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1.0f
                    && view.getTag(Tags.ANIMATION_TAG_KEY) == null) {
                return;
            }
            view.setTag(Tags.ANIMATION_TAG_KEY, showTag);
            // Cancelling fires onAnimationCancel on the previous listener, so its end handler
            // returns before changing visibility or running its callback.
            view.animate().cancel();
            view.animate().alpha(1.0f).setListener(new CancelAwareAnimatorListener() {

                @Override
                public void onAnimationStart(final Animator animation) {
                    DebugLog.debugPrint("anim_111", "show start");
                    super.onAnimationStart(animation);
                    // A view that is not visible first becomes transparent and then visible, so
                    // the fade starts from zero; a visible view fades from its current alpha.
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setAlpha(0);

                        view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(final Animator animation) {

                    DebugLog.debugPrint("anim_111", "show end " + isCanceled());
                    if (isCanceled()) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.VISIBLE);
                    view.setTag(Tags.ANIMATION_TAG_KEY, null);
                    onEnd.run();
                }
            }).start();
        }
    }

    public static void setHidden(final View view, final boolean isHidden) {
        setHiddenAnimated(view, isHidden, Blackhole::ignore);
    }

    // isHidden selects the animated path; when false the view is made gone at once.
    public static void setHiddenAnimated(final View view, boolean isHidden, final Runnable onEnd) {
        if (!isHidden) {
            view.animate().cancel();
            view.setVisibility(View.GONE);
            Optionals.ifPresent(onEnd, Runnable::run);
        } else {
            // Alpha is not checked here: a gone view with no fade in flight is left as it is.
            if (view.getVisibility() == View.GONE && view.getTag(Tags.ANIMATION_TAG_KEY) == null) {
                return;
            }
            view.setTag(Tags.ANIMATION_TAG_KEY, hideTag);
            view.animate().cancel();
            view.animate().alpha(0.0f).setListener(new CancelAwareAnimatorListener() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    DebugLog.debugPrint("anim_111", "hide end " + isCanceled());
                    if (isCanceled()) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // The view stays at alpha 0; the show path's start handler sets alpha before
                    // making it visible again.
                    view.setVisibility(View.GONE);
                    view.setTag(Tags.ANIMATION_TAG_KEY, null);
                    Optionals.ifPresent(onEnd, Runnable::run);
                }
            }).start();
        }
    }

    public static void tintDrawable(final Drawable drawable, final int color) {
        if (VersionUtils.isAtLeastLollipop()) {
            DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
        } else {
            // mutate gives this drawable its own state, so the filter does not affect other
            // drawables sharing it; SRC_IN keeps the drawable's shape from its alpha and fills it
            // with the color.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void tintDrawableWithColorRes(final Context context, final Drawable drawable, final int colorRes) {
        tintDrawable(drawable, ContextCompat.getColor(context, colorRes));
    }

    /**
     * Animator calls onAnimationCancel before onAnimationEnd, so subclasses check isCanceled in
     * their end handler. onAnimationStart resets the flag for each new run.
     */
    public abstract static class CancelAwareAnimatorListener implements Animator.AnimatorListener {

        private boolean canceled = false;

        public void onAnimationStart(final Animator animation) {
            canceled = false;
        }

        public void onAnimationEnd(final Animator animation) {

        }

        public void onAnimationCancel(final Animator animation) {
            canceled = true;
        }

        public void onAnimationRepeat(final Animator animation) {

        }

        public boolean isCanceled() {
            return canceled;
        }
    }

}
