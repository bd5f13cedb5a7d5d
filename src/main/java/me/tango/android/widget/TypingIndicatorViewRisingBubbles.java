/*
 * Draws three copies of one drawable at fixed points inside the padded content area, each
 * stretched to a fixed share of that area, and fades each one in and out on its own timer so the
 * bubbles show up one after another. Attaching to a window builds the animators and starts an
 * AnimatorSet that restarts itself on every end and calls the listener's onLoop. onDraw reads each
 * animator's current value, so it relies on startAnimation having filled valueAnimators. Without a
 * tirb_dotDrawable attribute the dot is an oval at the default dot size in the theme's
 * colorAccent.
 */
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

public class TypingIndicatorViewRisingBubbles extends View {

    /**
     * One drawable serves every dot; its bounds stay at intrinsic size and onDraw sizes each dot
     * by scaling the canvas instead.
     */
    private Drawable dotDrawable;

    private AnimatorSet animatorSet;

    private ValueAnimator[] valueAnimators;

    private Listener listener;

    /**
     * Index i here pairs with valueAnimators[i]; x and y place the dot's centre as fractions of
     * the content area, scale is its size as a fraction of the content width and height taken
     * separately, and delay and stay are the animator's start delay and duration in milliseconds.
     */
    private static DotDefinition[] DOTS = new DotDefinition[] {
            // x, y, scale, delay, stay
            new DotDefinition(0.25f, 0.75f, 0.14f, 150, 1525L),
            new DotDefinition(0.5f, 0.65f, 0.2f, 150, 1500L),
            new DotDefinition(0.65f, 0.36f, 0.28f, 300L, 1525L)
    };

    public interface Listener {
        void onLoop();
    }

    public TypingIndicatorViewRisingBubbles(Context context) {
        this(context, null);
    }

    public TypingIndicatorViewRisingBubbles(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypingIndicatorViewRisingBubbles(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = context.getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypingIndicatorViewRisingBubbles);
        dotDrawable = a.getDrawable(R.styleable.TypingIndicatorViewRisingBubbles_tirb_dotDrawable);
        a.recycle();

        // provide default drawable if not provided
        if (dotDrawable == null) {
            Drawable d = dotDrawable;
            if (d == null) {
                ShapeDrawable s = new ShapeDrawable(new OvalShape());
                d = s;
                int size = resources
                        .getDimensionPixelSize(R.dimen.tango_widgets_typing_indicator_default_dot_size);
                s.setIntrinsicWidth(size);
                s.setIntrinsicHeight(size);
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorAccent, tv, true);
                int color = tv.data;
                s.getPaint().setColor(color);
            }
            dotDrawable = d;
        }
        dotDrawable.setBounds(0, 0, dotDrawable.getIntrinsicWidth(), dotDrawable.getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int w = getWidth();
        int h = getHeight();
        // The content area excludes padding, and the canvas is shifted by the left and top
        // padding, so dot positions count from the content origin.
        w = w - paddingLeft - paddingRight;
        h = h - paddingTop - paddingBottom;
        int save = canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        for (int i = 0; i < DOTS.length; i++) {
            DotDefinition dot = DOTS[i];
            int save2 = canvas.save();
            // For a 100x100 content area, the middle dot is centred at (50, 65) and drawn 20x20.
            canvas.translate(dot.relativeX * w, dot.relativeY * h);
            float finalWidth = dot.scale * w;
            float finalHeight = dot.scale * h;
            int intrinsicWidth = dotDrawable.getIntrinsicWidth();
            int intrinsicHeight = dotDrawable.getIntrinsicHeight();
            // The animated value only sets the dot's opacity; its size stays fixed for the whole
            // round.
            float scale = (float) valueAnimators[i].getAnimatedValue();
            float scaleX = finalWidth / intrinsicWidth * 1.0f;
            float scaleY = finalHeight / intrinsicHeight * 1.0f;
            canvas.scale(scaleX, scaleY);
            // This translate happens in scaled space, so moving back half the intrinsic size
            // centres the dot on the point chosen above: a 20x20 dot at (50, 65) spans 40 to 60
            // across and 55 to 75 down.
            canvas.translate(-intrinsicWidth / 2, -intrinsicHeight / 2);
            // The alpha is rounded down, so a value of 0.9 gives (int)(0.9 * 255) = 229.
            dotDrawable.setAlpha((int) (scale * 0xFF));
            dotDrawable.draw(canvas);
            // This undoes the dot's translate and scale before the next dot, and the outer restore
            // below undoes the padding shift.
            canvas.restoreToCount(save2);
        }
        canvas.restoreToCount(save);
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
        int dotsCount = DOTS.length;
        valueAnimators = new ValueAnimator[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            DotDefinition dot = DOTS[i];
            // The ten keyframes are spaced evenly over the duration: a quick fade in, a hold near
            // full opacity, then a fade out to invisible.
            valueAnimators[i] = ValueAnimator.ofFloat(0f, 0.4f, 0.9f, 0.95f, 0.98f, 1f, 0.98f, 0.95f, 0.9f, 0f);
            valueAnimators[i].setDuration(dot.stay);
            valueAnimators[i].setStartDelay(dot.delay);
            valueAnimators[i].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    postInvalidate();
                }
            });
        }
        animatorSet = new AnimatorSet();
        // The set ends when its slowest child ends, here 300 + 1525 = 1825 ms for the last dot, so
        // each round lasts that long.
        animatorSet.playTogether(valueAnimators);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from the end callback repeats the round for as long as the field
                // still holds a set; onLoop is called after each restart.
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
     * Set {@link me.tango.android.widget.TypingIndicatorViewRisingBubbles.Listener}
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private static class DotDefinition {

        final float relativeX;

        final float relativeY;

        final float scale;

        final long delay;

        final long stay;

        public DotDefinition(float relativeX, float relativeY, float scale, long delay, long stay) {
            this.relativeX = relativeX;
            this.relativeY = relativeY;
            this.scale = scale;
            this.delay = delay;
            this.stay = stay;
        }
    }
}
