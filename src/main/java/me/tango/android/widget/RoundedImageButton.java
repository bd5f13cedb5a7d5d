/*
 * Draws a rounded button with centered text and an optional left drawable, and on click plays a
 * scale animation and then a collapse in which the shape narrows to a circle, the text fades and a
 * check mark grows at the center. Touches pass through onTouchEvent to a GestureDetector that
 * drives the press scale, while clicks reach this view's own onClick, which builds and starts the
 * click animator. Layout values from updateTextSizes feed onMeasure and onDraw. The caller's click
 * listener runs only when that animator ends uncancelled, and an optional controller decides
 * whether to animate and whether to reset.
 */
package me.tango.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;

import me.tango.android.Widgets;

/**
 * Button view with rounded corners and a fill color that collapses into a check mark when clicked.
 */
public class RoundedImageButton extends View implements GestureDetector.OnGestureListener, View.OnClickListener {
    private static final String TAG = "RoundedImageButton";
    /**
     * Marks that no border radius was configured, so getInitialBorderRadius falls back to half the
     * view height; radius also holds this value until onSizeChanged first runs.
     */
    private static final int RADIUS_DEFAULT_VALUE = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

    private String buttonText;
    /**
     * Half the view height, set in onSizeChanged; it is the corner radius of a full pill, the
     * half-side of the fully grown check mark and the size the collapse ends at.
     */
    private int radius = RADIUS_DEFAULT_VALUE;
    /**
     * Corner radius currently drawn; animated toward radius during the collapse and restored by
     * reset.
     */
    private float borderRadius;
    private int textAlpha = 255;

    private RectF buttonRect = new RectF();
    private RectF buttonInnerArea = new RectF();
    private ColorStateList textColors;
    private ColorStateList fillColors;
    private Drawable checkMarkDrawable;
    private Drawable drawableLeft;
    private float drawablePadding;

    private int centerX;
    private int centerY;
    private int width;

    private int minimumWidth;
    private int minimumHeight;

    private ObjectAnimator buttonAnimator;
    private ObjectAnimator borderRadiusAnimator;
    private ObjectAnimator buttonJellyAnimation;
    private ObjectAnimator pressedStateAnimation;
    private ObjectAnimator pressedStateAnimationReversed;

    private Animator clickAnimator = new AnimatorSet();
    private final AnimatorSet collapseAnimator = new AnimatorSet();

    private int animationDuration;

    private boolean showPress;
    private boolean isPressed;
    private boolean collapseOnClickEnabled;

    /**
     * Configured corner radius, or RADIUS_DEFAULT_VALUE when the attribute is absent, because init
     * reads it while radius still holds that value.
     */
    private float borderRadiusInitial;
    /**
     * How far each side of the drawn rectangle is pulled inward; 0 draws the full width.
     */
    private float animationProgress;

    /**
     * Check mark scale from 0 to 1, multiplied by radius to get half the side of its square
     * bounds.
     */
    private float checkMarkAnimationValue;

    private GestureDetector gestureDetector;

    private RoundedImageButtonController controller;
    private OnClickListener externalOnClickListener;

    /**
     * Size wanted under wrap_content, recomputed by updateTextSizes and read by onMeasure.
     */
    private float wrapContentOptimalWidth;
    private float wrapContentOptimalHeight;
    /**
     * Text origin for drawText, derived from the center point, so it only fits the view after
     * onSizeChanged has set centerX and centerY.
     */
    float textStringLeftPosition;
    float textStringBottomPosition;

    /**
     * Shared by every click animator; the cancel flag makes a cancelled run skip the click
     * callback, since Animator also calls onAnimationEnd after onAnimationCancel.
     */
    private Animator.AnimatorListener internalAnimatorListener = new Animator.AnimatorListener() {
        private boolean isCanceled;

        @Override
        public void onAnimationStart(Animator animation) {
            isCanceled = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!isCanceled) {
                if (externalOnClickListener != null) {
                    externalOnClickListener.onClick(RoundedImageButton.this);
                }
                // The controller may ask for the button to return to its full shape right after
                // the caller has handled the click.
                if (controller != null && controller.shouldResetAfterClick(RoundedImageButton.this)) {
                    reset();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isCanceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public RoundedImageButton(Context context) {
        this(context, null);
    }

    public RoundedImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Defaults are set first and then overridden by XML attributes when present; colors and the
     * check mark fall back to white text, the green color resource and the done icon when neither
     * source supplies them.
     */
    private void init(AttributeSet attrs) {
        buttonText = "";
        float fontSize = getResources().getDimension(R.dimen.text_size_normal);
        Typeface textFontTypeface = null;
        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // radius still holds RADIUS_DEFAULT_VALUE here, so without the attribute both fields keep
        // the marker that later means half the height.
        borderRadius = borderRadiusInitial = radius;
        showPress = true;
        collapseOnClickEnabled = true;

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedImageButton);

            checkMarkDrawable = a.getDrawable(R.styleable.RoundedImageButton_rib_completed_drawable);
            buttonText = a.getString(R.styleable.RoundedImageButton_rib_text);

            if (buttonText == null) {
                buttonText = "";
            }

            String textFont = a.getString(R.styleable.RoundedImageButton_rib_fontFamily);
            if (textFont != null) {
                textFontTypeface = Typeface.create(textFont, Typeface.NORMAL);
            }

            textColors = a.getColorStateList(R.styleable.RoundedImageButton_rib_textColor);
            fillColors = a.getColorStateList(R.styleable.RoundedImageButton_rib_fillColor);
            fontSize = a.getDimension(R.styleable.RoundedImageButton_rib_textSize, fontSize);
            animationDuration = a.getInteger(R.styleable.RoundedImageButton_rib_animationDuration, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            borderRadius = borderRadiusInitial = a.getDimension(R.styleable.RoundedImageButton_rib_borderRadius, radius);
            showPress = a.getBoolean(R.styleable.RoundedImageButton_rib_showPress, true);
            collapseOnClickEnabled = a.getBoolean(R.styleable.RoundedImageButton_rib_collapseOnClick, true);
            drawableLeft = a.getDrawable(R.styleable.RoundedImageButton_rib_drawableLeft);
            drawablePadding = a.getDimension(R.styleable.RoundedImageButton_rib_drawablePadding, 0f);

            minimumWidth = a.getDimensionPixelSize(R.styleable.RoundedImageButton_rib_minWidth, 0);
            minimumHeight = a.getDimensionPixelSize(R.styleable.RoundedImageButton_rib_minHeight, 0);


            a.recycle();
        }

        textColors = textColors == null ? ColorStateList.valueOf(Color.WHITE) : textColors;
        fillColors = fillColors == null ? ColorStateList.valueOf(getResources().getColor(R.color.green)) : fillColors;
        checkMarkDrawable = checkMarkDrawable == null ? getResources().getDrawable(R.drawable.ic_action_done) : checkMarkDrawable;
        paint.setStyle(Paint.Style.FILL);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(fontSize);
        if (textFontTypeface != null) {
            textPaint.setTypeface(textFontTypeface);
        }
        // Animators are built once and reused; their durations come from animationDuration, so it
        // must be final before this call.
        initAnimations();

        updateColors();
        // Runs before any size is known, so the text position is provisional until onSizeChanged
        // recomputes it.
        updateTextSizes();

        gestureDetector = new GestureDetector(getContext(), this);
        // With long press detection off, a held and released finger still ends in onSingleTapUp.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        boolean shouldInvalidate = false;
        shouldInvalidate |= updateColors();

        Widgets.Log.d(TAG, "drawableStateChanged: " + shouldInvalidate + ", text color: " + textPaint.getColor());

        if (drawableLeft != null) {
            shouldInvalidate |= drawableLeft.setState(getDrawableState());
        }

        if (shouldInvalidate) {
            invalidate();
        }
    }

    /**
     * Picks text and fill colors for the current drawable state, using 0 when a list has no entry
     * for it; it returns true in every case, so drawableStateChanged invalidates on each state
     * change.
     */
    private boolean updateColors() {
        int currentColor = textPaint.getColor();
        int newColor = textColors.getColorForState(getDrawableState(), 0);
        if (currentColor != newColor) {
            textPaint.setColor(newColor);
        }

        currentColor = paint.getColor();
        newColor = fillColors.getColorForState(getDrawableState(), 0);
        if (currentColor != newColor) {
            paint.setColor(newColor);
        }
        return true;
    }

    /**
     * Computes the wrap_content size, the text origin and the drawable bounds from the paint,
     * padding and current center. Text and left drawable are centered as one group but never start
     * inside the rounded end: for width 200, text 60 wide and a 20 px drawable with 4 px padding,
     * additionalWidth is 24 and the centered start is 100 + 12 - 30 = 82, so the text spans 82 to
     * 142 and the drawable 58 to 78, a group centered on 100.
     */
    private void updateTextSizes() {
        final Rect textBounds = new Rect();
        // The height of a lowercase letter sets the baseline so that letter sits vertically
        // centered, whatever ascenders or descenders buttonText has.
        textPaint.getTextBounds("a", 0, 1, textBounds);
        final float textHeight = textBounds.height();
        // Bounds of the actual text give the wrap_content height below.
        textPaint.getTextBounds(buttonText, 0, buttonText.length(), textBounds);

        final float textWidth = textPaint.measureText(buttonText);

        float additionalWidth = 0;
        float drawableWidth = 0;
        float drawableHeight = 0;

        if (drawableLeft != null) {
            drawableWidth = drawableLeft.getIntrinsicWidth();
            drawableHeight = drawableLeft.getIntrinsicHeight();
            additionalWidth = drawablePadding + drawableWidth;
        }

        // Text keeps clear of the curved end: the side inset is the larger of the corner radius
        // and the padding.
        final float leftPadding = Math.max(getInitialBorderRadius(), getPaddingLeft());
        final float rightPadding = Math.max(getInitialBorderRadius(), getPaddingLeft());

        wrapContentOptimalWidth = leftPadding + additionalWidth + textWidth + rightPadding;
        wrapContentOptimalWidth = Math.max(wrapContentOptimalWidth, minimumWidth);

        wrapContentOptimalHeight = getPaddingTop() + textBounds.bottom - textBounds.top + getPaddingBottom();
        wrapContentOptimalHeight = Math.max(wrapContentOptimalHeight, minimumHeight);

        textStringLeftPosition = Math.max(leftPadding + additionalWidth, centerX + (additionalWidth / 2) - (textWidth / 2));
        textStringBottomPosition = centerY + textHeight / 2;

        if (drawableLeft != null) {
            final float drawableOffset = textStringLeftPosition - additionalWidth;
            final float drawableVerticalOffset = centerY - drawableHeight / 2;
            drawableLeft.setBounds((int) drawableOffset, (int) drawableVerticalOffset, (int) (drawableOffset + drawableWidth), (int) (drawableVerticalOffset + drawableHeight));
        }

        // Scales the check mark square around the center; its size is zero until the check mark
        // animation has advanced.
        if (checkMarkDrawable != null) {
            checkMarkDrawable.setBounds(
                    centerX - (int) (checkMarkAnimationValue * radius), centerY - (int) (checkMarkAnimationValue * radius),
                    centerX + (int) (checkMarkAnimationValue * radius), centerY + (int) (checkMarkAnimationValue * radius));
        }
    }

    /**
     * For example, with no radius attribute and a height of 48, this gives 24 and the ends are
     * full semicircles.
     */
    private float getInitialBorderRadius() {
        return borderRadiusInitial == RADIUS_DEFAULT_VALUE ? radius : borderRadiusInitial;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buttonRect.set(0, 0, w, h);
        width = w;
        centerX = w / 2;
        // Half the height serves both as the pill corner radius and as the check mark's full
        // half-size.
        radius = centerY = h / 2;
        // A resize drops any animated radius and returns to the configured one.
        borderRadius = getInitialBorderRadius();
        buttonInnerArea.set(borderRadius, 0, w - borderRadius, h);
        updateTextSizes();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The collapse insets the rectangle equally from both sides, keeping it centered.
        buttonRect.left = 0 + animationProgress;
        buttonRect.right = width - animationProgress;

        final float leftPadding = Math.max(borderRadius, getPaddingLeft());
        final float rightPadding = Math.max(borderRadius, getPaddingLeft());

        buttonInnerArea.left = buttonRect.left + leftPadding;
        buttonInnerArea.right = buttonRect.right - rightPadding;

        canvas.drawRoundRect(buttonRect, borderRadius, borderRadius, paint);
        // Save and restore confine the clip to the text and left drawable.
        canvas.save();
        canvas.clipRect(buttonInnerArea);
        textPaint.setAlpha(textAlpha);
        canvas.drawText(buttonText, textStringLeftPosition, textStringBottomPosition, textPaint);

        if (drawableLeft != null) {
            drawableLeft.setAlpha(textAlpha);
            drawableLeft.draw(canvas);
        }
        canvas.restore();
        if (checkMarkDrawable != null) {
            checkMarkDrawable.draw(canvas);
        }
    }

    /**
     * Replaces any running click animator: detaching the shared listener before cancelling keeps
     * the old run from setting the cancel flag, and the new run's start clears it anyway. The
     * press state is consumed here, so the next click uses the jelly animation unless a new press
     * is shown.
     */
    public void animateCollapse() {
        Widgets.Log.d(TAG, "onDraw(), animateCollapse(), isPressed=" + isPressed + ", collapseOnClickEnabled: " + collapseOnClickEnabled);
        clickAnimator.removeListener(internalAnimatorListener);
        clickAnimator.cancel();
        clickAnimator = createClickAnimator(isPressed, collapseOnClickEnabled);
        clickAnimator.start();
        isPressed = false;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        updateTextSizes();
        requestLayout();
    }

    @Override
    public int getMinimumWidth() {
        return minimumWidth;
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        minimumWidth = minWidth;
        updateTextSizes();
    }

    @Override
    public int getMinimumHeight() {
        return minimumHeight;
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        this.minimumHeight = minHeight;
        updateTextSizes();
    }

    public void setController(RoundedImageButtonController controller) {
        this.controller = controller;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        // Null becomes an empty string because measuring and drawing use buttonText directly.
        this.buttonText = buttonText == null ? "" : buttonText;
        updateTextSizes();
        requestLayout();
    }

    public void setButtonText(int stringResId) {
        // A resource id of 0 clears the text.
        if (stringResId != 0) {
            setButtonText(getContext().getString(stringResId));
        } else {
            setButtonText(null);
        }
    }

    public void setTextSize(float textSize) {
        if (textSize <= 0) {
            throw new IllegalArgumentException("Text size must be > 0 , provided: " + textSize);
        }
        textPaint.setTextSize(textSize);
        updateTextSizes();
        requestLayout();
    }

    public void setTextColor(int color) {
        textColors = ColorStateList.valueOf(color);
        updateColors();
    }

    public void setTextColor(ColorStateList colors) {
        textColors = colors;
        updateColors();
    }

    public void setFillColors(int color) {
        fillColors = ColorStateList.valueOf(color);
        updateColors();
    }

    public void setFillColors(ColorStateList colors) {
        fillColors = colors;
        updateColors();
    }

    public Drawable getCheckMarkDrawable() {
        return checkMarkDrawable;
    }

    public void setCheckMarkDrawable(Drawable checkMarkDrawable) {
        // The new drawable gets its bounds at the next updateTextSizes call or check mark
        // animation frame.
        this.checkMarkDrawable = checkMarkDrawable;
        invalidate();
    }

    public void setCheckMarkDrawable(int checkMarkDrawableRes) {
        if (checkMarkDrawableRes != 0) {
            setCheckMarkDrawable(getContext().getResources().getDrawable(checkMarkDrawableRes));
        } else {
            setCheckMarkDrawable(null);
        }
    }

    public void setCollapseOnClickEnabled(boolean collapseOnClickEnabled) {
        this.collapseOnClickEnabled = collapseOnClickEnabled;
    }

    public void setLeftDrawable(int id) {
        drawableLeft = getResources().getDrawable(id);
        // Matches the drawable to the view's current state at once, since drawableStateChanged
        // only updates it on later changes.
        drawableLeft.setState(getDrawableState());
        updateTextSizes();
        requestLayout();
    }

    public void setLeftDrawable(Drawable drawable) {
        drawableLeft = drawable;
        if (drawable != null) {
            drawable.setState(getDrawableState());
        }
        updateTextSizes();
        requestLayout();
    }

    public void setLeftDrawablePadding(int padding) {
        drawablePadding = padding;
        updateTextSizes();
        requestLayout();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        externalOnClickListener = onClickListener;
        super.setOnClickListener(this);
    }

    /**
     * Builds the collapse from four animators with one start: for a duration of 400 ms, inset and
     * radius move over 400 ms, the text fades over the first 133 ms, and the check mark grows from
     * 300 to 400 ms because its start delay is the duration minus its own 100 ms. Property names
     * must match the public getter and setter pairs below, which ObjectAnimator calls by
     * reflection.
     */
    private void initAnimations() {
        // The 0 to 0 range is overwritten in createClickAnimator with the current progress and the
        // collapse target.
        buttonAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0, 0);
        buttonAnimator.setDuration(animationDuration);

        borderRadiusAnimator = ObjectAnimator.ofFloat(this, "borderRadius", 0, 0);
        borderRadiusAnimator.setDuration(animationDuration);

        final ObjectAnimator textAlphaAnimator = ObjectAnimator.ofInt(this, "textAlpha", 255, 0);
        textAlphaAnimator.setInterpolator(new LinearInterpolator());
        textAlphaAnimator.setDuration(animationDuration / 3);

        ValueAnimator checkMarkBounceAnimator = ValueAnimator.ofFloat(0f, 1f);
        checkMarkBounceAnimator.setDuration(animationDuration / 4);
        checkMarkBounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Bounds are updated on each frame because onDraw draws the check mark with
                // whatever bounds it has.
                checkMarkAnimationValue = (float) animation.getAnimatedValue();
                if (checkMarkDrawable != null) {
                    checkMarkDrawable.setBounds(centerX - (int) (checkMarkAnimationValue * radius), centerY - (int) (checkMarkAnimationValue * radius),
                            centerX + (int) (checkMarkAnimationValue * radius), centerY + (int) (checkMarkAnimationValue * radius));
                }
            }
        });
        checkMarkBounceAnimator.setInterpolator(new LinearInterpolator());

        // Goes from 1 to 0.9 over half the duration, then reverses once, so a shrink and return
        // takes the whole duration; used for clicks without a shown press.
        buttonJellyAnimation = createScaleAnimation(1, 0.9f, animationDuration / 2);
        buttonJellyAnimation.setRepeatMode(ValueAnimator.REVERSE);
        buttonJellyAnimation.setRepeatCount(1);

        // The press shrinks to 0.9 and the reversed copy restores 1 after the click, each over a
        // quarter of the duration.
        pressedStateAnimation = createScaleAnimation(1, 0.9f, animationDuration / 4);
        pressedStateAnimationReversed = createScaleAnimation(0.9f, 1, animationDuration / 4);

        checkMarkBounceAnimator.setStartDelay(animationDuration - checkMarkBounceAnimator.getDuration());
        collapseAnimator.playTogether(buttonAnimator, borderRadiusAnimator, textAlphaAnimator, checkMarkBounceAnimator);
    }

    private ObjectAnimator createScaleAnimation(float from, float to, long duration) {
        final ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", from, to), PropertyValuesHolder.ofFloat("scaleY", from, to));
        // AnticipateInterpolator briefly moves against the direction of change before heading to
        // the target.
        animation.setInterpolator(new AnticipateInterpolator());
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Chains the scale animation before the shared collapse set when collapsing, otherwise plays
     * only the scale. Targets come from the live size: for width 200 and height 48, radius is 24
     * and progress runs to 100 - 24 = 76, leaving a 48 px square whose 24 px corners make a
     * circle.
     */
    private Animator createClickAnimator(boolean isPressed, boolean collapse) {
        // A shown press left the view at 0.9 scale, so it is grown back; otherwise the jelly
        // animation shrinks and returns.
        ObjectAnimator pressedAnimation = isPressed ? pressedStateAnimationReversed : buttonJellyAnimation;
        AnimatorSet animatorSet = new AnimatorSet();

        if (collapse) {
            buttonAnimator.setFloatValues(animationProgress, (centerX - radius));
            borderRadiusAnimator.setFloatValues(borderRadius, radius);
            animatorSet.play(pressedAnimation).before(collapseAnimator);
        } else {
            animatorSet.play(pressedAnimation);
        }
        animatorSet.addListener(internalAnimatorListener);

        return animatorSet;
    }

    /**
     * Restores the uncollapsed look at once, animating only the scale; cancelling the click
     * animator sets the shared cancel flag, so the caller's listener is not called for that run.
     */
    public void reset() {
        Widgets.Log.d(TAG, "reset()");
        animationProgress = 0;
        textAlpha = 255;
        if (checkMarkDrawable != null) {
            checkMarkDrawable.setBounds(0, 0, 0, 0);
        }
        checkMarkAnimationValue = 0;
        clickAnimator.cancel();
        borderRadius = getInitialBorderRadius();
        if (isPressed) {
            // Animates the press shrink back to full scale.
            pressedStateAnimation.reverse();
            isPressed = false;
        }
        // Clearing the pressed state triggers drawableStateChanged, so colors follow the unpressed
        // state.
        setPressed(false);
        updateColors();
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // A click while the animator runs does not restart the sequence; when the controller
        // blocks animation, only the press shrink is undone.
        if (controller == null || controller.canAnimate(this)) {
            if (clickAnimator == null || !clickAnimator.isRunning()) {
                animateCollapse();
            }
        } else if (isPressed) {
            pressedStateAnimation.reverse();
            isPressed = false;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes the detector report the down event as handled, which onTouchEvent
        // needs before passing it on to the view's own click handling.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        if (!isClickable() || !isEnabled()) {
            return;
        }
        if (showPress) {
            pressedStateAnimation.cancel();
            pressedStateAnimation.start();
            isPressed = true;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // A cancelled touch restores the button at once.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            reset();
        }
        // While a click animator is started, touches are consumed by nothing here, so no new press
        // or click begins; otherwise the view's own handling, which raises clicks, only sees
        // events the detector marks handled.
        return !clickAnimator.isStarted() && gestureDetector.onTouchEvent(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Moving the finger abandons the press and restores the button.
        reset();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = (int) Math.min(wrapContentOptimalWidth, widthSize);
            } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                measuredWidth = (int) wrapContentOptimalWidth;
            }
        }

        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = (int) Math.min(wrapContentOptimalHeight, heightSize);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                measuredHeight = (int) wrapContentOptimalHeight;
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public float getAnimationProgress() {
        return animationProgress;
    }

    /**
     * Setter used by buttonAnimator; its invalidate also repaints the radius and text alpha set on
     * the same collapse frames.
     */
    public void setAnimationProgress(float animationProgress) {
        this.animationProgress = animationProgress;
        invalidate();
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    /**
     * canAnimate is asked on each click before animating; shouldResetAfterClick is asked after the
     * caller's listener, once a click animation ends uncancelled.
     */
    public static interface RoundedImageButtonController {
        public boolean shouldResetAfterClick(RoundedImageButton roundedImageButton);

        public boolean canAnimate(RoundedImageButton roundedImageButton);
    }
}
