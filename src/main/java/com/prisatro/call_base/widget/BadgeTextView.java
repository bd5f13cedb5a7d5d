package com.prisatro.call_base.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

import java.util.Locale;

/**
 * BadgeTextView is a specialized Textview.  The intended use is to display
 * badged numbers, and to support shake animations to draw the user's attention
 * to these badged numbers.
 */
public class BadgeTextView extends AppCompatTextView {
    /**
     * Kept between calls so the next shake can be passed the previous animator.
     */
    private Animator shakeAnimator;
    private AnimatorSet animatorSet;       // for fade out/in animation

    private Drawable defaultBackground;    // default background
    private Drawable manyBackground;       // background for the "many" and "new" badges.
    private Drawable errorBackground;      // background for error badges.

    private boolean isCompact = false;     // when we are in compact mode (required space to display the text is more than the current size).

    private boolean visibleIfZero = false; // display the TextView, even if the text displayed would be 0 (number 0)

    public BadgeTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The view's current background is read inside this block, before updateBadge can replace
        // it. It is used for plain numeric badges.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BadgeTextView, 0, 0);

        try {
            defaultBackground = getBackground();

            manyBackground = array.getDrawable(R.styleable.BadgeTextView_backgroundResIdMany);
            errorBackground = array.getDrawable(R.styleable.BadgeTextView_backgroundResIdError);
        } finally {
            array.recycle();
        }

        // In the layout editor a sample count of 9 is shown. At runtime 0 hides the badge, because
        // visibleIfZero is still false here.
        updateBadge(isInEditMode() ? 9 : 0, false);
    }

    // Fixed values for special properties of numBadge.

    private static final int FIXEDNUMBADGE_MANY = -2;
    /**
     * Any other negative value is also shown as an error badge, but only FIXEDNUMBADGE_ERROR hides
     * the view.
     */
    private static final int FIXEDNUMBADGE_ERROR = -3;
    private static final int FIXEDNUMBADGE_TEXT_NEW = -4;
    private static final int FIXEDNUMBADGE_TEXT_NEW_UPPERCASE = -5; // "new" label, uppercased in the current locale.


    /**
     * @param numBadge
     *            the number to be shown on the badge. can be negative/positive
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateBadge(int numBadge, boolean animate)
    {
        int desiredVisibilty = View.VISIBLE;

        int oldVisibility = getVisibility();

        // Outside English the "new" badge falls back to the "many" badge.
        if (numBadge == FIXEDNUMBADGE_TEXT_NEW && !TextUtils.equals(Locale.getDefault().getLanguage(), "en"))
        {
            numBadge = FIXEDNUMBADGE_MANY;                       // cheat, pretend we have too many notifications
        }

        // When the badge is hidden, its text and background keep their previous values.
        if ((numBadge == 0 && !visibleIfZero) || numBadge == FIXEDNUMBADGE_ERROR) {
            desiredVisibilty = View.GONE;
        } else {
            Drawable desiredBackground = defaultBackground;
            
            // The order of these checks matters: the special negative values must be tested before
            // the general numBadge < 0 branch.
            if (numBadge == FIXEDNUMBADGE_MANY) {
                if (manyBackground == null) {
                    setText(R.string.tab_badge_many);
                } else {
                    setText("");
                    desiredBackground = manyBackground;
                }
            } else if (numBadge == FIXEDNUMBADGE_TEXT_NEW) {
                if (manyBackground == null) {
                    setText(R.string.tab_badge_new);
                } else {
                    setText("");
                    desiredBackground = manyBackground;
                }
            } else if (numBadge == FIXEDNUMBADGE_TEXT_NEW_UPPERCASE) {
                setText(getResources().getString(R.string.new_label).toUpperCase(Locale.getDefault()));
            } else if (numBadge < 0) {
                if (errorBackground == null) {
                    setText(R.string.tab_badge_error);
                } else {
                    setText("");
                    desiredBackground = errorBackground;
                }
            } else if (numBadge > 99) {
                setText(R.string.tab_badge_100_plus);
            } else {
                setText(Integer.toString(numBadge));
            }

            setBackground(desiredBackground);

            invalidate();
        }
        // Animations run only while the window is visible. The animated branches return early
        // because the animator set controls visibility itself.
        if (getWindowVisibility() == View.VISIBLE) {
            if (animate) {
                if (desiredVisibilty == View.VISIBLE) {
                    // shake to attract the user's attention.
                    shakeAnimator = TangoUtils.shakeWithOffset(this, R.dimen.shake_x_offset_badge, shakeAnimator);

                    // If the badge is already visible, it only shakes and then falls through to
                    // setVisibility below.
                    if (oldVisibility != View.VISIBLE) {
                        // only need to do fade in if not currently visible
                        setVisibility(View.VISIBLE);
                        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.5f, 1.0f);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.5f, 1.0f);

                        cancelAnimation();
                        animatorSet = new AnimatorSet();
                        animatorSet.playTogether(fadeAnimator,
                                scaleXAnimator,
                                scaleYAnimator
                        );

                        animatorSet.setDuration(200);
                        animatorSet.setInterpolator(new AccelerateInterpolator());
                        animatorSet.start();
                        // Return early so the final setVisibility does not change what the
                        // animation just set.
                        return;
                    }
                } else if (desiredVisibilty == View.GONE) {
                    if (oldVisibility == View.VISIBLE) {
                        // only need to do fade out if previously visible

                        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0.0f);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 0.25f);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 0.25f);

                        cancelAnimation();
                        animatorSet = new AnimatorSet();
                        animatorSet.playTogether(fadeAnimator,
                                scaleXAnimator,
                                scaleYAnimator
                        );

                        animatorSet.setDuration(200);
                        animatorSet.setInterpolator(new AccelerateInterpolator());
                        animatorSet.addListener(new Animator.AnimatorListener() {
                            private boolean cancelled;

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // GONE is applied only once the fade-out ends, so the view stays
                                // visible while it shrinks.
                                if (!cancelled) {
                                    setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                cancelled = true;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animatorSet.start();
                        return;
                    }
                }
            }
        }
        if (desiredVisibilty == View.VISIBLE && (oldVisibility != View.VISIBLE || animatorSet != null)) {
            // A previous or running fade-out may have left alpha at 0 and scale at 0.25. Stop it
            // and reset them so the badge appears at full size without an animation.
            cancelAnimation();
            setAlpha(1.0f);
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
        setVisibility(desiredVisibilty);
    }

    /**
     * When the text does not fit the available width, the view is measured as a square
     * of the suggested minimum width (limited by the available width) and isCompact is set,
     * so that onDraw only draws the background.
     *
     * isCompact will be updated when calling this method.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean isCompactResult = false;

        int widthMode = MeasureSpec.getMode(widthSpec);
        int width = MeasureSpec.getSize(widthSpec);

        // With UNSPECIFIED the text always fits, so compact mode is never entered.
        if (widthMode == MeasureSpec.AT_MOST || (widthMode == MeasureSpec.EXACTLY)) {
            CharSequence text = getText();
            int length = text.length();
            if (length != 0) {
                float desired = Layout.getDesiredWidth(text, getPaint());

                // For example, text 40px wide plus 8px of padding with width 30 gives a square of
                // min(suggested minimum width, 30).
                if (desired + getCompoundPaddingLeft() + getCompoundPaddingRight() > width) {

                    // We cannot draw the text properly on the view. Display
                    // something that is really compact and looks like a circle,
                    // given the requirements of the TextView.
                    int newSize = Math.min(getSuggestedMinimumWidth(), width);
                    setMeasuredDimension(newSize, newSize);

                    isCompactResult = true;
                }
            }
        }

        // isCompact is recomputed on every measure, so onDraw always follows the latest
        // measurement.
        isCompact = isCompactResult;

        // If it's compact, we don't even measure, as we need to display a circle only.
        if (!isCompactResult) super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isCompact) {
            Drawable background = getBackground();

            if (background != null) {
                background.draw(canvas);
            } else {
                // Without a background, a compact badge draws nothing.
                TangoUtils.assertOnlyWhenNonProduction(false, "Missing background for BadgeTextView");
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * @param visibleIfZero
     *            set this property if you want to forcibly display the content/text even if the displayed number is 0
     */
    public void setVisibleIfZero(boolean visibleIfZero) {
        this.visibleIfZero = visibleIfZero;
    }

    private void cancelAnimation() {
        // Clears the field so the next animation starts a fresh set from the current alpha and
        // scale.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
