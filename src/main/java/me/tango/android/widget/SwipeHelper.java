/*
 * Drives a card-swipe gesture with two Rebound springs: the pointer's drag from the touch-down
 * point defines a direction, and a far target point is placed along it. The main spring's value,
 * from 0 (RESET, view at rest) to 1 (NEXT, view at the target), scales the view's translation and
 * optional rotation in onSpringUpdate. Callers start a move with onActionDown or manualMove, feed
 * positions through add, check isScrolling, call move to push the drag fraction into the springs,
 * and finish with onActionUp. A second, stiff spring follows the same fraction so that its
 * velocity measures the fling speed, which is handed to the main spring on release. Subclasses are
 * told through onReset, viewWillPop and onPop, and onPop runs once the main spring rests with a
 * pop view set.
 */
package me.tango.android.widget;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import me.tango.android.Widgets;

public abstract class SwipeHelper implements SpringListener {

    private static final String TAG = "SwipeHelper";
    /**
     * Largest tilt in degrees, reached at spring value 1 when the touch is at the top or bottom
     * edge of the moving view.
     */
    private static final float ROTATION_ON_TOUCH = 20.f;

    /**
     * Tracker-spring velocity above which a release pops the card whatever its distance.
     */
    private static final double VELOCITY_REQUIRED_FOR_POP = 0.2f;
    /**
     * The main spring animates the settle to RESET or NEXT; the tracker config is almost
     * bounce-free and fast, so its value stays close to the finger fraction.
     */
    private static final SpringConfig sAnimatedConfig = SpringConfig.fromOrigamiTensionAndFriction(20.0, 7.0);
    private static final SpringConfig sVelocityTrackerConfig = SpringConfig.fromBouncinessAndSpeed(0.01f, 100);

    /**
     * Main-spring end values; NONE is only reported by getAnimationInProgress while the spring is
     * at rest.
     */
    static final int NONE = -1;
    static final int RESET = 0;
    static final int NEXT = 1;
    
    private final PointF mCenter = new PointF();
    /**
     * Point on the ray from mTouch through mCurrent, one target radius away from mTouch;
     * recomputed on each add.
     */
    private final PointF mTarget = new PointF();
    private final PointF mCurrent = new PointF();
    private final PointF mTouch = new PointF();
    /**
     * Scratch vector for isScrolling, reused to avoid allocating on each touch event.
     */
    private final PointF mDelta = new PointF();
    @Nullable private View mMovingElement;
    private final Spring mSpring = SpringSystem.create().createSpring();
    private final Spring mSpringVelocityTacker = SpringSystem.create().createSpring();
    private boolean mDragging;
    /**
     * Squared slop, so isScrolling can compare squared distances without a square root.
     */
    private final int mTouchSlopeSquare;
    private float mThreshold = 0.2f;
    private float mRotationOnTouch;
    private boolean mRotateOnTouch;
    private double mDebugEndVelocity = 0;

    private boolean mDebug = false;
    private Paint mDebugTextPaint;
    private View mContainer;
    private float mAngleRadians;

    private View mPopView; // view which is popping now
    private SpringListener mUserSpringListener;

    public SwipeHelper(ViewGroup container) {
        mSpring.addListener(this);
        mSpring.setSpringConfig(sAnimatedConfig);
        mSpringVelocityTacker.setSpringConfig(sVelocityTrackerConfig);

        mContainer = container;
        // For example, a scaled slop of 8 px gives 64.
        mTouchSlopeSquare = ViewConfiguration.get(mContainer.getContext()).getScaledTouchSlop()
                * ViewConfiguration.get(mContainer.getContext()).getScaledTouchSlop();
        // The debug paint exists only in debug builds, and setWillNotDraw(false) lets the
        // container's own drawing run so that drawForDebug can be called from it.
        if (Widgets.isAppBuildConfigDebug(mContainer.getContext())) {
            mDebugTextPaint = new TextPaint();
            mDebugTextPaint.setColor(0xFFFF0000);
            mDebugTextPaint.setTextSize(mContainer.getResources().getDimension(R.dimen.text_size_normal));
            mDebugTextPaint.setAntiAlias(true);

            mContainer.setWillNotDraw(false);
        }
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
        mContainer.invalidate();
    }

    /** Set spring listener, which will be notified about each coordinate update. */
    public void setSpringListener(SpringListener listener) {
        mUserSpringListener = listener;
    }

    /**
     * Set threshold in percents of how much user place finger in element.
     * @param threshold percent value in range [0.0-1.0]
     */
    public void setThreshold(float threshold) {
        if (threshold < 0.0f || threshold > 1.0) {
            throw new IllegalArgumentException("threshold value must be in interval [0.0, 1.0]");
        }
        mThreshold = threshold;
    }

    /** Set both springs to resting state immediately, i.e. it's value will be same as end value. */
    public void setAtRest() {
        mSpring.setAtRest();
        mSpringVelocityTacker.setAtRest();
    }

    public void reset() {
        // The subclass is notified first, then the spring animates back to 0 and carries over the
        // tracker's velocity.
        onReset(mMovingElement);
        setEndValue(RESET);
    }

    public void drawForDebug(Canvas canvas) {
        // mDebugTextPaint is only created for debug builds, so all three checks guard its use.
        if (mContainer != null && Widgets.isAppBuildConfigDebug(mContainer.getContext()) && mDebug) { // just to be sure
            canvas.drawLine(mTouch.x, mTouch.y, mTarget.x, mTarget.y, mDebugTextPaint);

            canvas.drawText("Radians: " + mAngleRadians, 10, 120, mDebugTextPaint);
            canvas.drawText("Target: " + (int) mTarget.x + " - " + (int) mTarget.y, 10, 240, mDebugTextPaint);
            canvas.drawText("Current: " + (int) mCurrent.x + " - " + (int) mCurrent.y, 10, 360, mDebugTextPaint);
            if (mMovingElement != null) {
                canvas.drawText("View t: " + (int) mMovingElement.getTranslationX() + " - " + (int) mMovingElement.getTranslationY(), 10, 480, mDebugTextPaint);
            }
            canvas.drawText("Spring: " + mSpring.getCurrentValue(), 10, 600, mDebugTextPaint);
            canvas.drawText("Velocity: " + mSpringVelocityTacker.getVelocity() + " (" + mDebugEndVelocity + ")", 10, 720, mDebugTextPaint);
        }
    }

    public void onSizeChanged(int w, int h) {
        // Integer division truncates odd sizes: a width of 101 gives a center x of 50.
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }

    public void onActionDown(View view, MotionEvent event, boolean rotateOnTouch) {
        prepareNewMove(view);
        mTouch.x = event.getX();
        mTouch.y = event.getY();

        mRotateOnTouch = rotateOnTouch;
        if (mRotateOnTouch && mMovingElement != null) {
            // [0; 2]
            mRotationOnTouch = 2.f * (mTouch.y - mContainer.getPaddingTop()) / mMovingElement.getMeasuredHeight() - 1.f;
            mRotationOnTouch *= ROTATION_ON_TOUCH;
            // Touches in the left half flip the sign, so the card tilts the other way there.
            if (mTouch.x < mCenter.x) {
                mRotationOnTouch *= -1;
            }
            // The pivot is placed under the finger, so the card turns around the touch point.
            view.setPivotX(mTouch.x - mContainer.getPaddingLeft());
            view.setPivotY(mTouch.y - mContainer.getPaddingTop());
        } else {
            mRotationOnTouch = 0.f;
        }
    }

    @SuppressLint("RtlHardcoded")
    public void manualMove(View view, int gravity) {
        prepareNewMove(view);
        mTouch.x = mCenter.x;
        mTouch.y = mCenter.y;
        mRotateOnTouch = false;
        mRotationOnTouch = 0.f;

        float x = mTouch.x;
        float y = mTouch.y;
        final int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        final int hGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Other gravities leave that axis unchanged. With both axes unchanged, atan2(0, 0) is 0
        // and the target lies straight left of the center.
        switch (vGravity) {
            case Gravity.TOP:
                y -= 1.f;
                break;
            case Gravity.BOTTOM:
                y += 1.f;
                break;
        }
        switch (hGravity) {
            case Gravity.LEFT:
            case Gravity.START:
                x -= 1.f;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                x += 1.f;
                break;
        }
        add(x, y);
        mPopView = mMovingElement;

        viewWillPop(mPopView);
        setEndValue(NEXT);
    }

    private void prepareNewMove(View view) {
        mDragging = false;
        mPopView = null;

        mMovingElement = view;
        // Zeroing both velocities keeps the momentum of an earlier animation out of the new move;
        // the spring's current value is kept.
        mSpring.setVelocity(0.0);
        mSpringVelocityTacker.setVelocity(0.0);
    }

    public void onActionUp() {
        if (mDragging) {
            mDragging = false;
            double velocity = mSpringVelocityTacker.getVelocity();
            mDebugEndVelocity = velocity;
            // Since && binds tighter than ||, the card pops on a fast fling, or once it is past
            // the threshold and not moving back. With the threshold at 0.2, a fraction of 0.35
            // pops at velocity 0 and resets at -0.1.
            if (velocity > VELOCITY_REQUIRED_FOR_POP
                || mSpring.getCurrentValue() >= mThreshold && velocity >= 0.0) {
                mPopView = mMovingElement;
                viewWillPop(mPopView);
                setEndValue(NEXT);
            } else {
                onReset(mMovingElement);
                setEndValue(RESET);
            }
        } else if (mSpring.getEndValue() != RESET) {
            setEndValue(RESET);
        }
    }

    private void setEndValue(int endValue) {
        // The tracker's velocity is read before the tracker is reset, so the settle continues at
        // the finger's speed.
        mSpring.setVelocity(mSpringVelocityTacker.getVelocity());
        mSpring.setEndValue(endValue);
        mSpringVelocityTacker.setCurrentValue(0.0);
    }

    public void add(MotionEvent event) {
        add(event.getX(), event.getY());
    }

    private void add(float x, float y) {
        mCurrent.x = x;
        mCurrent.y = y;
        mAngleRadians = calcAngleRadians(mTouch.x, mTouch.y, mCurrent.x, mCurrent.y);
        float k = 1.2f;
        // The radius is 1.2 times the larger container side, so the target lies beyond the
        // container; 1080x1920 gives 2304.
        final float targetRadius = Math.max(mContainer.getMeasuredWidth(), mContainer.getMeasuredHeight()) * k;
        mTarget.x = (float) (mTouch.x - targetRadius * Math.cos(mAngleRadians));
        mTarget.y = (float) (mTouch.y - targetRadius * Math.sin(mAngleRadians));

    }

    private static float calcAngleRadians(float xCenter, float yCenter, float xPoint, float yPoint) {
        // Angle of the vector from the point to the center; add subtracts the cos/sin offset from
        // the center, which moves it toward the point.
        return (float) Math.atan2(
                yCenter - yPoint,
                xCenter - xPoint
        );
    }

    public boolean isDragging() {
        return mDragging;
    }

    public boolean isScrolling() {
        // Once the drag crosses the slop it stays latched until prepareNewMove or onActionUp
        // clears it. For example, dx = dy = 6 gives 72, which is over a slop square of 64.
        if (!mDragging) {
            mDelta.x = mTouch.x - mCurrent.x;
            mDelta.y = mTouch.y - mCurrent.y;
            mDragging = Math.abs(((int) mDelta.x * (int) mDelta.x)) + Math.abs(((int) mDelta.y * (int) mDelta.y)) > mTouchSlopeSquare;
        }
        return mDragging;
    }

    public void move() {
        double f;
        // The fraction is projected on x unless the target is almost vertically above or below the
        // touch, where x would divide by nearly zero. For example, touch x 500, target x -1804 and
        // current x 270 give 230/2304, about 0.1.
        if (Math.abs(mTarget.x - mTouch.x) < 1.0f) { // targetX == touchX
            // use Y coord
            if (Math.abs(mTarget.y - mTouch.y) < 1.0f) {
                f = 0.0f;
            } else {
                f = (mCurrent.y - mTouch.y) / (mTarget.y - mTouch.y);
            }
        } else {
            f = (mCurrent.x - mTouch.x) / (mTarget.x - mTouch.x);
        }
        // The main spring jumps to the finger fraction, so the view follows it directly, and the
        // tracker eases toward the same value to yield a velocity.
        mSpring.setCurrentValue(f);
        mSpringVelocityTacker.setEndValue(f);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        if (mMovingElement != null) {
            // At value 1 the view is offset by the full touch-to-target vector, and the rotation
            // scales the same way up to mRotationOnTouch.
            mMovingElement.setTranslationX((float) ((mTarget.x - mTouch.x) * spring.getCurrentValue()));
            mMovingElement.setTranslationY((float) ((mTarget.y - mTouch.y) * spring.getCurrentValue()));

            if (mRotateOnTouch) {
                mMovingElement.setRotation((float) (mRotationOnTouch * spring.getCurrentValue()));
            }
        }

        if (mDebug) {
            mContainer.invalidate();
        }

        if (mUserSpringListener != null) {
            mUserSpringListener.onSpringUpdate(spring);
        }
    }

    @Override
    public void onSpringActivate(Spring spring) {
        if (mUserSpringListener != null) {
            mUserSpringListener.onSpringActivate(spring);
        }
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
        if (mUserSpringListener != null) {
            mUserSpringListener.onSpringEndStateChange(spring);
        }
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        if (mUserSpringListener != null) {
            mUserSpringListener.onSpringAtRest(spring);
        }
        // mPopView stays set until the next prepareNewMove, so every rest until then calls onPop
        // again.
        if (mPopView != null) {
            onPop(mPopView);
        }
    }

    public void resetNonAnimated() {
        if (mMovingElement != null) {
            setAtRest();
            mMovingElement.setTranslationX(0);
            mMovingElement.setTranslationY(0);
            // The tracker is zeroed so that a later setEndValue hands no stale velocity to the
            // main spring.
            mSpringVelocityTacker.setCurrentValue(0);
            // The user listener is not notified while the spring value is reset
            final SpringListener userListener = mUserSpringListener;
            mUserSpringListener = null;
            mSpring.setCurrentValue(0);
            mUserSpringListener = userListener;
        }
    }

    /** @return {@link #NONE} | {@link #RESET} | {@link #NEXT} */
    public int getAnimationInProgress() {
        // NONE while resting, otherwise the target end value cast to RESET or NEXT.
        return mSpring.isAtRest() ? NONE : (int)mSpring.getEndValue();
    }

    /** Should be called in view detach to reset a running animation. */
    public void onDetachedFromWindow() {
        // Only a moving spring is reset, so onReset is not called for a card already at rest.
        if (!mSpring.isAtRest()) {
            reset();
        }
    }

    /**
     * Called before the spring animates back to RESET.
     */
    public abstract void onReset(final View view);
    /**
     * Called as the pop animation toward NEXT begins; onPop follows once the spring rests.
     */
    public abstract void viewWillPop(final View view);
    public abstract void onPop(final View view);

}
