/*
 * Snapshots the gift view into a bitmap, places it as a drawable on the root view's overlay at the
 * gift's position, and interpolates its bounds toward the destination over 600 ms. When the
 * animator ends, the drawable is removed and onEnd invoked, so callers continue from onEnd rather
 * than after animateGift returns.
 */
package com.prisatro.app.social.feeds.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.prisatro.corefacade.gift.GiftData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Flies a picture of the sent gift from where it was picked to its target (a post's diamond
 * label, a profile's gem count) over the root view, then calls back. Without a gift view, or with
 * one not laid out, there is nothing to fly and the callback runs at once.
 */
public final class GiftAnimator {

    private static final long DURATION_MS = 600;

    private GiftAnimator() {
    }

    public static void animateGift(@NonNull Context context, @Nullable View giftView, @NonNull View destination,
                                   @NonNull ViewGroup rootView, @NonNull GiftData giftData, @NonNull Function0<Unit> onEnd) {
        // Bitmap.createBitmap rejects zero width or height, so an unmeasured view skips straight
        // to onEnd.
        if (giftView == null || giftView.getWidth() == 0 || giftView.getHeight() == 0) {
            onEnd.invoke();
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(giftView.getWidth(), giftView.getHeight(), Bitmap.Config.ARGB_8888);
        // The snapshot is taken once; later changes to giftView do not show in the flying picture.
        giftView.draw(new Canvas(bitmap));
        final BitmapDrawable picture = new BitmapDrawable(context.getResources(), bitmap);

        // Both rects are in root coordinates, so the picture can move between views in different
        // parents; each view must be a descendant of rootView.
        final Rect from = boundsIn(rootView, giftView);
        final Rect to = boundsIn(rootView, destination);
        picture.setBounds(from);
        rootView.getOverlay().add(picture);

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            final float f = (float) animation.getAnimatedValue();
            // Each edge moves linearly in f, which the interpolator shapes; e.g. from.left 100 and
            // to.left 500 at f 0.5 give left 300, and the size morphs when the two views differ.
            picture.setBounds(
                    Math.round(from.left + (to.left - from.left) * f),
                    Math.round(from.top + (to.top - from.top) * f),
                    Math.round(from.right + (to.right - from.right) * f),
                    Math.round(from.bottom + (to.bottom - from.bottom) * f));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the overlay is cleaned up and onEnd
                // called either way.
                rootView.getOverlay().remove(picture);
                onEnd.invoke();
            }
        });
        animator.start();
    }

    private static Rect boundsIn(ViewGroup root, View view) {
        final Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        root.offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }
}
