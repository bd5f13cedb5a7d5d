/*
 * Draws a looping loading indicator made of three filled circles that grow from the center to the
 * view's smaller half-dimension while fading out, with an optional drawable centered on top. One
 * infinite, linear 0-to-1 animator drives all three rings; the second and third rings are offset
 * by a third and two thirds of a cycle. The animator's update listener stores each ring's fraction
 * and radius and invalidates the square around the center, and onDraw paints from those fields.
 * With autoStart, the animation starts only while the view is both visible and attached, and stops
 * when either condition ends.
 */
package me.tango.android.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.tango.android.Widgets;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public final class CardLoadingView extends FrameLayout {

    private static final String TAG = "CardLoadingView";

    /**
     * Phase offsets, as fractions of one cycle, for the middle and inner rings relative to the
     * outer ring.
     */
    private static final float SECOND_RING_DELAY = (1f / 3f);
    private static final float THIRD_RING_DELAY = (2f / 3f);

    private Drawable centerDrawable;

    private int animationCycleDuration;
    private boolean autoStart;

    private ValueAnimator ringAnimator;

    private int centerX;
    private int centerY;

    private Paint outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint middleRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The largest ring radius, equal to the smaller of the two half-dimensions; set in
     * onSizeChanged.
     */
    private int radius;

    /**
     * Position of each ring within its own cycle, from 0 to 1, used for both the radius and the
     * fade.
     */
    private float firstRingAnimationFraction;
    private float secondRingAnimationFraction;
    private float thirdRingAnimationFraction;

    private float firstRingAnimationProgress;
    private float secondRingAnimationProgress;
    private float thirdRingAnimationProgress;

    private boolean attachedToWindow = false;

    public CardLoadingView(Context context) {
        this(context, null);
    }

    public CardLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setWillNotDraw(false);
        int outerRingColor = Color.BLUE;
        int middleRingColor = Color.BLUE;
        int innerRingColor = Color.BLUE;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CardLoadingView);
            // The shared rings color is the default for each per-ring color, so a single attribute
            // can color all three rings.
            int ringsColor = a.getColor(R.styleable.CardLoadingView_clv_ringsColor, Color.BLUE);
            autoStart = a.getBoolean(R.styleable.CardLoadingView_clv_autoStart, true);
            outerRingColor = a.getColor(R.styleable.CardLoadingView_clv_outerRingColor, ringsColor);
            middleRingColor = a.getColor(R.styleable.CardLoadingView_clv_middleRingColor, ringsColor);
            innerRingColor = a.getColor(R.styleable.CardLoadingView_clv_innerRingColor, ringsColor);
            animationCycleDuration = a.getInt(R.styleable.CardLoadingView_clv_cycleDuration, 3000);
            centerDrawable = a.getDrawable(R.styleable.CardLoadingView_clv_centerDrawable);
            a.recycle();
        }
        outerRingPaint.setColor(outerRingColor);
        outerRingPaint.setStyle(Paint.Style.FILL);

        middleRingPaint.setColor(middleRingColor);
        middleRingPaint.setStyle(Paint.Style.FILL);

        innerRingPaint.setColor(innerRingColor);
        innerRingPaint.setStyle(Paint.Style.FILL);

        ImageView loadingIcon = new ImageView(getContext());
        loadingIcon.setImageDrawable(centerDrawable);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingIcon, layoutParams);
        // Draws the view into a hardware layer, which suits the per-frame redraws of the animated
        // rings.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        initAnimations();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX,
                centerY,
                firstRingAnimationProgress, outerRingPaint);
        // The fade is (1 - fraction) * 175, so a ring at fraction 0.767 gets alpha 40. The alpha
        // is set after the circle is drawn, so it takes effect on the next frame.
        outerRingPaint.setAlpha((int) ((1f - firstRingAnimationFraction) * 175f));
        canvas.drawCircle(centerX,
                centerY,
                secondRingAnimationProgress, middleRingPaint);
        middleRingPaint.setAlpha((int) ((1f - secondRingAnimationFraction) * 175f));
        canvas.drawCircle(centerX,
                centerY,
                thirdRingAnimationProgress, innerRingPaint);
        innerRingPaint.setAlpha((int) ((1f - thirdRingAnimationFraction) * 175f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 300x200 view, the center is (150, 100) and the ring radius is 100.
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(centerX, centerY);
    }

    private void initAnimations() {
        ringAnimator = new ValueAnimator();
        ringAnimator.setFloatValues(0, 1f);
        ringAnimator.setDuration(animationCycleDuration);

        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                firstRingAnimationFraction = animation.getAnimatedFraction();
                firstRingAnimationProgress = radius * firstRingAnimationFraction;

                // Each later ring is shifted by its delay and wrapped into [0, 1). At outer
                // fraction 0.1, the middle ring is at 0.1 + 0.667 = 0.767 and the inner ring at
                // 0.1 + 0.333 = 0.433; at 0.5, they are 0.167 and 0.833.
                if (firstRingAnimationFraction < SECOND_RING_DELAY) {
                    secondRingAnimationFraction = firstRingAnimationFraction + (1f - SECOND_RING_DELAY);
                } else {
                    secondRingAnimationFraction = firstRingAnimationFraction - SECOND_RING_DELAY;
                }
                secondRingAnimationProgress = radius * secondRingAnimationFraction;

                if (firstRingAnimationFraction < THIRD_RING_DELAY) {
                    thirdRingAnimationFraction = firstRingAnimationFraction + (1f - THIRD_RING_DELAY);
                } else {
                    thirdRingAnimationFraction = firstRingAnimationFraction - THIRD_RING_DELAY;
                }
                thirdRingAnimationProgress = radius * thirdRingAnimationFraction;

                // Only the square that bounds the largest ring is redrawn on each update.
                invalidate(
                        centerX - radius ,
                        centerY - radius ,
                        centerX + radius,
                        centerY + radius);
            }
        });
        ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ringAnimator.setInterpolator(new LinearInterpolator());
    }

    public void startLoadingAnimation() {
        if (!ringAnimator.isRunning()) {
            Widgets.Log.d(TAG, "starting loading animation...");
            stopLoadingAnimation();
            ringAnimator.start();
            invalidate();
        }
    }

    public void stopLoadingAnimation() {
        if (ringAnimator.isRunning()) {
            Widgets.Log.d(TAG, "stop loading animation...");
            ringAnimator.cancel();
            // Zeroing the radii makes onDraw paint empty circles, so the rings disappear once the
            // animation is stopped.
            firstRingAnimationProgress = secondRingAnimationProgress = thirdRingAnimationProgress = 0;
            invalidate();
        }
    }

    /**
     * Keeps the animation tied to visibility: becoming VISIBLE may start it, and any other
     * visibility may stop it, both gated by autoStart in the helper methods below.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startEventually();
        } else {
            stopEventually();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attachedToWindow = false;
        stopEventually();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        startEventually();
    }

    /**
     * All three conditions must hold, so attaching a hidden view, or showing a detached one, does
     * not start the animation.
     */
    private void startEventually() {
        if (autoStart && getVisibility() == VISIBLE && attachedToWindow) {
            startLoadingAnimation();
        }
    }

    /**
     * When autoStart is false, visibility and attach changes leave a manually started animation
     * running.
     */
    private void stopEventually() {
        if (autoStart) {
            stopLoadingAnimation();
        }
    }
}
