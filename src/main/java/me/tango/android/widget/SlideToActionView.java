/*
 * Implements a slide-to-confirm control: touches that start on the slider, left of the avatar, are
 * intercepted, and rightward drags drive a rebound spring whose value, 0 to 1, moves the slider
 * across mPathLength. onLayout sets mPathLength. The touch handlers share mTouchDown,
 * mStartedMoving and the velocity tracker with cancelTouch. On release, a rightward fling or
 * overlap with the avatar settles the spring at 1 and the listener is told, either at once or when
 * the spring comes to rest. Otherwise the slider springs back to 0.
 */
package me.tango.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * SlideToActionView
 * - slide the slider (icon) onto the target avatar to confirm an action
 */
public class SlideToActionView extends FrameLayout {
    /**
     * Fling threshold in dp per second; sharedConstruct scales it to pixels, so at density 2 a
     * release needs over 1200 px/s rightward.
     */
    private static final int FLING_VELOCITY_DP = 600;

    /**
     * Near-zero bounciness and high speed keep the slider close behind the finger while dragging.
     */
    private final SpringConfig mSpringConfigFollowFinger = SpringConfig.fromBouncinessAndSpeed(0.01, 100);
    /**
     * Used for release and reset; its low friction can carry the value past 1, which
     * onSpringUpdate watches for.
     */
    private final SpringConfig mSpringConfigSettle = SpringConfig.fromOrigamiTensionAndFriction(35, 8);

    /**
     * Checked only when a gesture is intercepted, so turning it off does not stop a drag already
     * under way.
     */
    private boolean mEnableSliding;

    public SlideToActionView(final Context context) {
        super(context);

        sharedConstruct(context, null);
    }

    public SlideToActionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        sharedConstruct(context, attrs);
    }

    public SlideToActionView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        sharedConstruct(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlideToActionView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        sharedConstruct(context, attrs);
    }

    private void sharedConstruct(final Context context, final AttributeSet attrs) {
        mEnableSliding = true;

        // Set up distance user must move before knowing he was dragging
        final ViewConfiguration viewConfig = ViewConfiguration.get(context);
        mTouchSlop = viewConfig.getScaledTouchSlop();
        // The platform maximum divided by five caps what computeCurrentVelocity reports in
        // cancelTouch.
        mFlingMaxVelocity = viewConfig.getScaledMaximumFlingVelocity() / 5; // Low tern maximum fling velocity
        mFlingVelocity = FLING_VELOCITY_DP * context.getResources().getDisplayMetrics().density;
        mTouchDown = false;

        LayoutInflater.from(getContext()).inflate(R.layout.slide_to_action_view, this, true);

        mSlider = (ImageView) findViewById(R.id.slider);
        mAvatar = (SmartImageView) findViewById(R.id.avatar);
        mArrows = findViewById(R.id.foreground);

        processAttributes(context, attrs);
        // mSpring is set by its field initializer, which runs before any constructor body, so the
        // listener can be attached here.
        initSpring();

        setClipChildren(false);
    }

    private void processAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray tarray = context.obtainStyledAttributes(attrs, R.styleable.SlideToActionView);

        setSliderImage(tarray.getResourceId(R.styleable.SlideToActionView_sta_slider_icon, 0));
        setSliderBackground(tarray.getResourceId(R.styleable.SlideToActionView_sta_slider_background, 0));

        mAvatar.setPlaceholderImageResource(tarray.getResourceId(R.styleable.SlideToActionView_sta_target_icon, 0));
        setBackgroundResource(tarray.getResourceId(R.styleable.SlideToActionView_sta_background, 0));

        tarray.recycle();
    }

    public void setSliderImage(final int resId) {
        mSlider.setImageResource(resId);
    }

    public void setSliderBackground(final int resId) {
        mSlider.setBackgroundResource(resId);
    }

    private void initSpring() {
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(final Spring spring) {
                // Before the first layout there is no path, and every translation would be zero.
                if (mPathLength == 0) return;
                final double val = spring.getCurrentValue();
                // With the value at 0.5 and a path of 400 px, the slider moves 200 px right.
                mSlider.setTranslationX((float) (mPathLength * val));

                // Overshooting past 1 while heading for 1 hides the avatar behind the slider;
                // onSpringAtRest shows it again.
                if (val > 1 && spring.getEndValue() == 1) {
                    mAvatar.setVisibility(View.INVISIBLE);
                }

                checkNeedHapticFeedback();
            }

            @Override
            public void onSpringAtRest(final Spring spring) {
                // Acts only between drags, so pauses during a finger drag neither show the avatar
                // nor confirm.
                if (!mStartedMoving) {
                    mAvatar.setVisibility(View.VISIBLE);

                    // An exact 1 is compared, so only a spring that settles at the target
                    // confirms.
                    if (spring.getCurrentValue() == 1 && spring.getEndValue() == 1) {
                        onSlidingConfirmed();
                    }
                }
            }
        });
    }

    private void checkNeedHapticFeedback() {
        // Fires one haptic pulse on each entry into the overlap and re-arms once the slider leaves
        // it.
        if (isOnEdge()) {
            if (!mHapticTriggered) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                mHapticTriggered = true;
            }
        } else {
            mHapticTriggered = false;
        }
    }

    private void onSlidingConfirmed() {
        notifySlidingListener();
    }

    public void enableSliding(final boolean needEnable) {
        mEnableSliding = needEnable;
    }

    public void setAvatar(final Uri uri) {
        mAvatar.smartSetImageUri(uri != null ? uri.toString() : null);
    }

    public void setOnAvatarClickListener(final OnClickListener listener) {
        mAvatar.setOnClickListener(listener);
    }

    /**
     * The settle config is set in both branches, so a later setEndValue after a jump also uses it.
     */
    public void resetSlider(final boolean animate) {
        mSpring.setSpringConfig(mSpringConfigSettle);

        if (animate) {
            mSpring.setEndValue(0);
        } else {
            // Setting the current value makes the slider jump back with no animation.
            mSpring.setCurrentValue(0);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Distance from the slider's right edge to the avatar's right edge. With the slider at 0
        // and 100 wide and the avatar at 400 and 100 wide, the path is 500 - 100 = 400.
        mPathLength = mAvatar.getLeft() + mAvatar.getMeasuredWidth() - mSlider.getLeft() - mSlider.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent e) {
        // Takes the gesture only from a down on the slider's row left of the avatar, and only
        // while the spring is at rest, so no drag starts during an animation.
        if (mEnableSliding && mSpring.isAtRest() && e.getAction() == MotionEvent.ACTION_DOWN && shouldStartDrag(e.getX(), e.getY())) {
            mTouchDown = true;
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getAction();

        try {
            // Events of gestures this view did not intercept get the default handling.
            if (!mTouchDown) return super.onTouchEvent(event);

            final float x = event.getX();
            final float y = event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mTouchX = x;
                    mTouchY = y;
                    mStartedMoving = false;

                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                    }

                    mVelocityTracker.addMovement(event);
                    // Lets the default View handling start its press tracking;
                    // abortContextMenuDetection cancels it later.
                    super.onTouchEvent(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float deltaX = x - mTouchX;
                    final float deltaY = y - mTouchY;

                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                    }

                    mVelocityTracker.addMovement(event);

                    // If user moves out of bounds, cancel the event
                    if ((Math.abs(deltaY) > mTouchSlop) && ((y < (-mTouchSlop * 2)) || (y > (getHeight() + mTouchSlop * 2)))) {
                        abortContextMenuDetection(event);
                        cancelTouch(false);
                        break;
                    } else if (mStartedMoving || deltaX >= mTouchSlop) {
                        mStartedMoving = true;
                        abortContextMenuDetection(event);

                        // Stops parents such as scrolling containers from taking the gesture
                        // mid-drag.
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        // Finger x minus the slider's layout centre, clamped to the path. With the
                        // slider at 0 and 100 wide, a finger at 250 gives 200, and a 400 px path
                        // turns that into a spring target of 0.5.
                        final float tValue = clampOffset(x - (mSlider.getLeft() + mSlider.getWidth() / 2));

                        if (mPathLength > 0) {
                            mSpring.setSpringConfig(mSpringConfigFollowFinger);
                            mSpring.setEndValue((double) tValue / mPathLength);
                        }
                    }

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a real lift may confirm; a cancel always sends the slider back.
                    cancelTouch(action != MotionEvent.ACTION_CANCEL);
                    break;
            }
        } finally {
            // Runs after cancelTouch, which needs the tracker's velocity, and recycles the tracker
            // even if the handling threw.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                abortContextMenuDetection(event);
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
            }
        }

        // The event is always reported as consumed.
        return true;
    }

    private void cancelTouch(final boolean isUp) {
        // Cleared first so that later events of this gesture go to default handling.
        mTouchDown = false;

        if (mStartedMoving) {
            mStartedMoving = false;

            // Without a tracker it returns before setting a target, leaving the spring where it
            // is.
            if (mVelocityTracker == null) return;
            mVelocityTracker.computeCurrentVelocity(1000, mFlingMaxVelocity);

            if (isUp && wasSlided()) {
                // Already exactly at 1 the spring gets no new target and would not report a rest
                // at 1, so the listener is called here. Otherwise the spring settles to 1 and
                // onSpringAtRest confirms once mStartedMoving is false.
                if (Double.compare(mSpring.getCurrentValue(), 1) == 0) {
                    notifySlidingListener();
                } else {
                    mSpring.setSpringConfig(mSpringConfigSettle);
                    mSpring.setEndValue(1);
                }
            } else {
                mSpring.setSpringConfig(mSpringConfigSettle);
                mSpring.setEndValue(0);
            }
        }
    }

    private float clampOffset(final float tValue) {
        return Math.min(Math.max(0, tValue), mPathLength);
    }

    public boolean isFlingSpeed() {
        // Only positive, meaning rightward, x velocity counts, read from the last
        // computeCurrentVelocity in pixels per second.
        return mVelocityTracker != null && mVelocityTracker.getXVelocity() > mFlingVelocity;
    }

    private boolean wasSlided() {
        return isFlingSpeed() || isOnEdge();
    }

    private boolean isOnEdge() {
        // getX includes the spring's translation, so this is true once the slider's right edge
        // passes the avatar's left edge.
        return mSlider.getX() + mSlider.getWidth() > mAvatar.getX();
    }

    private boolean shouldStartDrag(final float x, final float y) {
        // Left bound inclusive and right bound exclusive; vertically the touch must lie within the
        // slider's own top and bottom.
        return (x >= mSlider.getLeft() && x < mAvatar.getLeft() && y >= mSlider.getTop() && y < mSlider.getBottom());
    }

    private void notifySlidingListener() {
        if (mListener != null) {
            mListener.onSlidingConfirmed(this);
        }
    }

    public void setOnSlideListener(final OnSlideListener listener) {
        mListener = listener;
    }

    private void abortContextMenuDetection(final MotionEvent event) {
        // A cancelled copy of the event stops the default long-press detection without changing
        // the event the caller still holds.
        final MotionEvent cancelEvent = MotionEvent.obtain(event);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    @Override
    public void createContextMenu(@NonNull final ContextMenu menu) {
        // Any drag in progress is ended first, so the slider settles back to 0 before the menu
        // appears.
        cancelTouch(false);
        super.createContextMenu(menu);
    }

    @Override
    public void setOnCreateContextMenuListener(final OnCreateContextMenuListener l) {
        // Registers the listener on the avatar as well as on this view.
        mAvatar.setOnCreateContextMenuListener(l);
        super.setOnCreateContextMenuListener(l);
    }

    /**
     * Down position of the intercepted gesture; moves are measured from it against the touch slop.
     */
    private float mTouchY;
    private float mTouchX;
    private int mTouchSlop;
    private float mFlingMaxVelocity;
    private float mPathLength;
    /**
     * Set once a drag passes the slop; while it is true, onSpringAtRest does nothing.
     */
    private boolean mStartedMoving;
    private float mFlingVelocity;

    private boolean mHapticTriggered;

    /**
     * Set only when onInterceptTouchEvent takes a down; onTouchEvent ignores the gesture without
     * it.
     */
    private boolean mTouchDown;

    @NonNull
    private ImageView mSlider;

    @NonNull
    private View mArrows;

    @NonNull
    private SmartImageView mAvatar;

    @Nullable
    private VelocityTracker mVelocityTracker;

    /*
         * Spring members
         */
    @NonNull
    private Spring mSpring = SpringSystem.create().createSpring();

    @Nullable
    private OnSlideListener mListener;

    /**
     * Called from cancelTouch when the spring is already at 1, or from onSpringAtRest when it
     * settles there.
     */
    public interface OnSlideListener {
        void onSlidingConfirmed(SlideToActionView v);
    }
}
