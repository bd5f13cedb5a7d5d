package me.tango.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Typing indicator view.
 * <p/>
 * Set in your layout drawable attributes {@code ti_dotDrawableLeft} to set {@link android.graphics.drawable.Drawable}
 * for "dots": in most of cases it's URI like this {@code @drawable/some_drawable} or color like this {@code #FF00FF}.
 * <p/>
 * You can configure space between dots by dimension {@code ti_dotSpace} and jump delta by dimension {@code ti_jump}.
 * Note that dots jump by the jump delta in negative (upward) direction.
 * <p/>
 * View size is calculated automatically and including paddings.
 */
public class TypingIndicatorView extends View {

    /**
     * Each dot's jump lasts 500 ms. With the 200 ms stagger, dots start at 0, 200 and 400 ms, so
     * one cycle of the set ends at 900 ms.
     */
    private static final int DOT_ANIM_DURATION = 500;

    private static final int DOT_ANIM_DELTA = 200;

    /**
     * The length of this array fixes the number of dots; DOT_COUNT and the measure and draw loops
     * all follow it.
     */
    private static final int[] DOT_DRAWABLE_ATTRS = new int[]{
            R.styleable.TypingIndicatorView_ti_dotDrawableLeft, R.styleable.TypingIndicatorView_ti_dotDrawableMiddle,
            R.styleable.TypingIndicatorView_ti_dotDrawableRight
    };

    private static final int DOT_COUNT = DOT_DRAWABLE_ATTRS.length;

    /**
     * Listener interface
     */
    public interface Listener {
        /**
         * Called when animation cycle is finished and started new one
         */
        void onLoop();
    }

    private Drawable[] dotDrawables = new Drawable[DOT_COUNT];

    private float dotSpace;

    private float jump;

    private AnimatorSet animatorSet;

    private ValueAnimator[] valueAnimators;

    private Listener listener;

    public TypingIndicatorView(Context context) {
        this(context, null);
    }

    public TypingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = context.getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypingIndicatorView);
        // ti_dotDrawable is the shared fallback for any dot whose own left, middle or right
        // drawable is not set.
        Drawable d = a.getDrawable(R.styleable.TypingIndicatorView_ti_dotDrawable);
        for (int i = 0; i < DOT_COUNT; i++) {
            dotDrawables[i] = a.getDrawable(DOT_DRAWABLE_ATTRS[i]);
        }
        dotSpace = a.getDimension(R.styleable.TypingIndicatorView_ti_dotSpace, resources.getDimensionPixelSize(
                R.dimen.tango_widgets_typing_indicator_default_dot_space));
        jump = a.getDimension(R.styleable.TypingIndicatorView_ti_jump, resources.getDimensionPixelOffset(
                R.dimen.tango_widgets_typing_indicator_default_dot_jump));
        a.recycle();

        // provide default drawable if not provided
        for (int i = 0; i < DOT_COUNT; i++) {
            if (dotDrawables[i] == null) {
                // The oval is built at most once, and that one instance is shared by every dot
                // still lacking a drawable. They therefore share bounds and paint.
                if (d == null) {
                    ShapeDrawable s = new ShapeDrawable(new OvalShape());
                    d = s;
                    int size = resources.getDimensionPixelSize(R.dimen.tango_widgets_typing_indicator_default_dot_size);
                    s.setIntrinsicWidth(size);
                    s.setIntrinsicHeight(size);
                    TypedValue tv = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.colorAccent, tv, true);
                    int color = tv.data;
                    s.getPaint().setColor(color);
                }
                dotDrawables[i] = d;
            }
        }
        // Bounds are set once at intrinsic size, or at the default dot size for a drawable with no
        // intrinsic size. onDraw positions each dot only by translating the canvas.
        int defaultSize = resources.getDimensionPixelSize(R.dimen.tango_widgets_typing_indicator_default_dot_size);
        for (Drawable dr : dotDrawables) {
            int w = dr.getIntrinsicWidth() < 0 ? defaultSize : dr.getIntrinsicWidth();
            int h = dr.getIntrinsicHeight() < 0 ? defaultSize : dr.getIntrinsicHeight();
            dr.setBounds(0, 0, w, h);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // calculate width based on padding, dots space, padding
        int desiredWidth = 0;
        for (Drawable dr : dotDrawables) {
            desiredWidth += dr.getBounds().width();
        }
        // Example: three 10 px dots, dotSpace 4, padding 2 each side gives 30 + 2 + 8 + 2 = 42.
        // The float part is truncated once, after summing.
        desiredWidth += (int) (paddingLeft + dotSpace * (DOT_COUNT - 1) + paddingRight);

        // calculate height based on padding, max jump delta, padding
        int desiredHeight = 0;
        for (Drawable dr : dotDrawables) {
            desiredHeight = Math.max(desiredHeight, dr.getBounds().height());
        }
        // Reserving jump below the tallest dot lets the resting dot sit at the bottom and rise by
        // jump without leaving the padded area.
        desiredHeight += (int) (paddingTop + jump + paddingBottom);

        int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
        int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // calculate first dot drawable position
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        float curPos = paddingLeft;
        for (int i = 0; i < DOT_COUNT; i++) {
            Drawable dr = dotDrawables[i];
            canvas.save();
            // The animated value runs 0 → -jump → 0, so a dot's top moves from paddingTop + jump
            // up to paddingTop and back.
            float posY = paddingTop + jump + (float) valueAnimators[i].getAnimatedValue();
            canvas.translate(curPos, posY);
            dr.draw(canvas);
            // Each dot advances by its own width, so dots of different sizes still keep dotSpace
            // between them.
            curPos += dr.getBounds().width() + dotSpace;
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private void startAnimation() {
        // create jump animators for every dot with different delay.
        // conditional delta between dot start jumping gives a controllable "spread" of dots
        valueAnimators = new ValueAnimator[DOT_COUNT];
        for (int i = 0; i < DOT_COUNT; i++) {
            valueAnimators[i] = ValueAnimator.ofFloat(0, -jump, 0);
            valueAnimators[i].setDuration(DOT_ANIM_DURATION);
            valueAnimators[i].setStartDelay(i * DOT_ANIM_DELTA);
            valueAnimators[i].setInterpolator(new AccelerateDecelerateInterpolator());
            // Each frame schedules a redraw; postInvalidate may also be called off the UI thread.
            valueAnimators[i].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    postInvalidate();
                }
            });
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimators);
        animatorSet.start();

        // Restarting the set from its end callback makes the cycle repeat. onLoop is reported
        // after the restart call.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorSet != null) {
                    animatorSet.start(); // for endless anim
                }
                if (listener != null) {
                    listener.onLoop();
                }
            }
        });
    }

    private void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        valueAnimators = null;
    }

    /**
     * Set {@link me.tango.android.widget.TypingIndicatorView.Listener}
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
