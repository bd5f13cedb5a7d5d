/*
 * Lays out a content view above a bottom-anchored drawer whose extra height is driven by a Rebound
 * spring, with an optional fixed-height footer pinned to the bottom edge. The spring's value is a
 * fraction of the layout height: the closed value is the footer's share of it, the open value the
 * share of the configured drawer height, and the maximized value the whole height. Touches pass
 * through dispatchTouchEvent, which records where the gesture began and feeds a dismiss-gesture
 * detector, then through onInterceptTouchEvent and onTouchEvent. Those two turn vertical drags
 * into spring positions and, on release, settle by fling direction. Every spring update requests
 * layout, and onMeasure converts the current value into the flexible view's height, the drawer's
 * height and the height left for the content. openDrawer, closeDrawer and maximizeDrawer wait
 * while the open value is still zero.
 */
package me.tango.android.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.tango.android.Widgets;

/**
 * Layout container for swipe up / swipe down settings views, that
 * uses Spring animations to display underlying content and from one to
 * two "drawers" like presentation.
 * <p>
 * As any ViewGroup, VerticalDrawerLayout requires exact specs for its parent, hence can't use wrap_content.
 * <p/>
 * <p>There are 3 internal states of this ViewGroup:</p>
 * <ul>
 * <li>{@link VerticalDrawerLayout#isDrawerOpen()} Drawer is open and is not maximized.</li>
 * <li>{@link VerticalDrawerLayout#isDrawerClosed()} Drawer is closed showing only content view.</li>
 * <li>{@link VerticalDrawerLayout#isDrawerMaximized()} Drawer is open and is maximized.</li>
 * </ul>
 *
 */
public class VerticalDrawerLayout extends ViewGroup {

    //---------------------------------------------------------------------------------------------
    // Default Values
    //---------------------------------------------------------------------------------------------

    private static final String TAG = "VerticalDrawerLayout";

    /**
     * Tolerance used by isEqual when comparing spring values, which are fractions of the layout
     * height, so double rounding does not defeat a match against the open, closed or fullscreen
     * value.
     */
    private static final double EPSILON = 0.00001;
    /**
     * Upper bound on how many global layout passes runAfterMeasured waits for a non-zero open
     * value before dropping the request.
     */
    private static final int MAX_RETRY_ON_MEASURE = 10;

    //---------------------------------------------------------------------------------------------
    // Internal (state) values.
    //---------------------------------------------------------------------------------------------

    private static final int CLOSED = 1;

    /**
     * Internal positions held in mInternalState, separate from the STATE_* motion values passed to
     * listeners. OPEN rests at mOpenedValue, FULLSCREEN at mFullscreenValue, and CLOSED at
     * mClosedValue.
     */
    private static final int OPEN = 2;
    private static final int FULLSCREEN = 3;

    /**
     * The VerticalDrawerLayout is at rest in one of its states
     */
    public static final int STATE_IDLE = 0;
    /**
     * The VerticalDrawerLayout is currently being moved/scrolled
     */
    public static final int STATE_DRAGGING = 1;
    /**
     * The VerticalDrawerLayout was moved/scrolled and is now "settling" in one of the states.
     */
    public static final int STATE_SETTLING = 2;

    /**
     * Hides the soft keyboard for this view's window. The dismiss gesture detector posts it with a
     * delay, and onDetachedFromWindow removes it so it cannot run after detach.
     */
    private final Runnable mCloseKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    };

    /**
     * Spring value for the maximized position, where the drawer fills the whole measured height.
     */
    private final double mFullscreenValue = 1.0d;

    /**
     * Posted from onMeasure rather than called directly, so the footer listener runs after the
     * measure pass instead of inside it.
     */
    private final Runnable mFooterVisibleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFooterListener != null && mFooter != null) {
                mFooterListener.onVisibilityChanged(mFooter, true);
            }
        }
    };
    /**
     * Counterpart posted when onMeasure decides the footer went from visible to hidden.
     */
    private final Runnable mFooterInvisibleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFooterListener != null && mFooter != null) {
                mFooterListener.onVisibilityChanged(mFooter, false);
            }
        }
    };
    /**
     * Latest pointer position during a move; it is compared with mTouch both to detect a vertical
     * drag and to compute the drag distance.
     */
    private final PointF mCurrent = new PointF();
    /**
     * Pointer position at ACTION_DOWN, recorded in onInterceptTouchEvent and kept for the whole
     * gesture, so drag offsets are measured from the down point rather than from the previous
     * move.
     */
    private final PointF mTouch = new PointF();
    /**
     * Obtained on the first move handled by onTouchEvent, and recycled by resetVelocityTracker on
     * down, up and cancel.
     */
    private VelocityTracker mVelocityTracker;
    @Nullable
    private FooterListener mFooterListener;
    /**
     * Optional override for the view whose scroll position decides whether a drag goes to the
     * drawer or to scrolling; when it is null or returns null, mFlexible is checked instead.
     */
    private VerticalDrawerScrollable mScrollable;
    private View mContent;
    /**
     * View whose layout height onMeasure rewrites on every pass to follow the spring; it defaults
     * to the drawer itself when no vdl_flexible id is given.
     */
    private View mFlexible;
    /**
     * Looked up inside the content view; only openWithOverscroll uses it, to check whether it can
     * still scroll down.
     */
    private View mScrollableContent;
    private View mDrawer;
    @Nullable
    private View mFooter;
    /**
     * System touch slop in pixels; a move must exceed it vertically before it counts as a drawer
     * drag.
     */
    private int mTouchSlope;
    private GestureDetector mDismissDrawerScrollDetector;
    private int mFooterViewId = View.NO_ID;
    private int mFlexibleViewId = View.NO_ID;
    private int mScrollableContentViewId = View.NO_ID;
    /**
     * Set on ACTION_DOWN: true when the touch landed in the drawer above its flexible view, the
     * header part that can always drag the drawer.
     */
    private boolean mTouchDownInFixPart;
    /**
     * Set on ACTION_DOWN: true when the touch landed at or below the bottom edge of the content
     * view.
     */
    private boolean mTouchDownInDrawer;
    /**
     * Latched true by isVerticalScrolling once a move passes the slop, which makes
     * onInterceptTouchEvent take the gesture. It is cleared on the next ACTION_DOWN or when a drag
     * is refused.
     */
    private boolean mVerticalScrollingInProgress;
    /**
     * Spring value when the current drag began; each move sets the spring to this value plus the
     * total finger displacement since the down point.
     */
    private double mPreviousValue;
    private Spring mSpring;
    /**
     * Fraction of the measured height the drawer keeps when closed. It is the footer's height
     * share when the footer is shown and enabled, and 0 otherwise; FooterAnimator animates it
     * while the footer slides.
     */
    private double mClosedValue;
    /**
     * mClosedValue converted to pixels; onMeasure uses it as the minimum flexible height.
     */
    private int mClosedValueInPx;
    /**
     * Open position as a fraction of the measured height, computed as mDrawerHeight divided by
     * that height. It stays 0 until a measure pass with a positive height, which runAfterMeasured
     * waits for.
     */
    private double mOpenedValue;
    private int mInternalState;
    /**
     * Target drawer height in pixels for the open position, set through setDrawerHeight.
     */
    private int mDrawerHeight;
    /**
     * Only created once a ViewStub footer inflates; for any other footer, visibility changes are
     * never animated.
     */
    @Nullable
    private FooterAnimator mFooterAnimator;

    /**
     * Footer visibility last requested through setFooterVisibility; null means none was requested
     * and is treated as VISIBLE.
     */
    @Nullable
    private Integer mUserSetFooterVisibility = null;
    /**
     * Master switch for the footer. While false, the footer is neither measured, laid out nor
     * translated, and the closed value falls to 0.
     */
    private boolean mFooterEnabled = false;

    /**
     * The maximum measured size we have. Used to determine if we have enough space for displaying
     * the footer
     */
    private int mMaxMeasuredHeight = 0;
    /**
     * Height used for the last open/closed computation. updateOpenCloseValues recomputes only when
     * the measured height differs, and invalidateValuesAndRequestLayout resets this to 0 to force
     * a recompute.
     */
    private int mLastMeasuredHeight = 0;

    private boolean mDismissOnScroll = true;
    private boolean mOpenOnOverscroll = false;
    /**
     * Set by the dismiss gesture detector when a downward swipe on a drawer that is not open
     * schedules the keyboard to close. While it is set, onTouchEvent closes the drawer and
     * declines the event; it is cleared on the next down.
     */
    private boolean mKeyboardMayBeDismissedOnScroll = false;

    @Nullable
    private VerticalDrawerListener mVerticalDrawerListener;

    /**
     * Read on every touch event and by maximizeDrawer, so a change takes effect on the next
     * gesture or call.
     */
    @Mode
    private int mMode = MODE_OPEN_ONLY;

    /**
     * Keeps track of the last known footer visible state, so that we can call the listener if
     * and only if there is a change
     */
    private boolean mLastFooterVisible = false;

    /**
     * Without an attribute set no view ids are read, so the drawer itself serves as the flexible
     * view and a third child, if any, as the footer.
     */
    public VerticalDrawerLayout(Context context) {
        super(context);
        sharedConstructor();
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructor();
        processAttributes(attrs);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedConstructor();
        processAttributes(attrs);
    }

    /**
     * True while a footer show or hide animation is pending. onMeasure, updateOpenCloseValues and
     * the spring listener then leave the closed value and the footer translation to the animator.
     */
    private boolean isFooterAnimationRunning() {
        return mFooterAnimator != null && mFooterAnimator.isRunning();
    }

    /**
     * Reads view ids and flags from XML; each flag keeps its field initializer as default when the
     * attribute is absent.
     */
    private void processAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalDrawerLayout);
        mFlexibleViewId = attributes.getResourceId(R.styleable.VerticalDrawerLayout_vdl_flexible, View.NO_ID);
        mFooterViewId = attributes.getResourceId(R.styleable.VerticalDrawerLayout_vdl_footer, View.NO_ID);
        mScrollableContentViewId = attributes.getResourceId(R.styleable.VerticalDrawerLayout_vdl_scrollable_content, View.NO_ID);
        mDismissOnScroll = attributes.getBoolean(R.styleable.VerticalDrawerLayout_vdl_dismiss_on_scroll, mDismissOnScroll);
        mOpenOnOverscroll = attributes.getBoolean(R.styleable.VerticalDrawerLayout_vdl_open_on_overscroll, mOpenOnOverscroll);

        attributes.recycle();
    }

    /**
     * Each layout gets its own SpringSystem and spring, and SpringListener turns every spring
     * update into a layout request.
     */
    private void sharedConstructor() {
        mTouchSlope = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mSpring = SpringSystem.create().createSpring();
        mSpring.addListener(new SpringListener());
        mDismissDrawerScrollDetector = new GestureDetector(getContext(), new DismissDrawerOnGestureListener());
    }

    /**
     * Drops pending keyboard and footer-listener callbacks so none of them runs after the view
     * leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCloseKeyboardRunnable);
        removeCallbacks(mFooterInvisibleRunnable);
        removeCallbacks(mFooterVisibleRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Both dimensions must be EXACTLY. Footer visibility is settled first because
     * updateOpenCloseValues reads it to pick the closed value, and the closed value feeds the
     * flexible height. The drawer is then measured twice: first AT_MOST to learn its natural
     * height, then EXACTLY at that height plus the spring-driven flexible height. The content gets
     * whatever height remains.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
            throw new IllegalArgumentException("VerticalDrawerLayout must be measured with MeasureSpec.EXACTLY. " + "(widthMode="
                    + widthMode + ", heightMode=" + heightMode + ")");
        }

        // Tracks the largest height ever offered. A smaller height, such as one shrunk by the soft
        // keyboard, makes hasSpaceForFooter false and hides the footer.
        mMaxMeasuredHeight = Math.max(mMaxMeasuredHeight, heightSize);
        setMeasuredDimension(widthSize, heightSize);

        if (mFooter != null) {
            if (hasSpaceForFooter() && mFooterEnabled) {
                if (isFooterAnimationRunning()) {
                    // during animation, always show the footer
                    mFooter.setVisibility(VISIBLE);
                } else {
                    // otherwise, always use the user-requested visibility of the footer
                    mFooter.setVisibility(getUserSetFooterVisibility());
                }
            } else {
                mFooter.setVisibility(GONE);
            }

            // The footer counts as newly visible only once it is fully slid in (translation 0). It
            // counts as newly hidden only once it is gone or slid out by its full height, so
            // partial translations during a drag do not toggle the listener.
            if (mFooterListener != null) {
                // Notify the footer listener only when the footer visibility changes
                boolean footerVisible = mLastFooterVisible
                        ? mFooter.getVisibility() == VISIBLE && mFooter.getTranslationY() != mFooter.getMeasuredHeight()
                        : mFooter.getVisibility() == VISIBLE && mFooter.getTranslationY() == 0;
                if (footerVisible != mLastFooterVisible) {
                    if (footerVisible) {
                        post(mFooterVisibleRunnable);
                    } else {
                        post(mFooterInvisibleRunnable);
                    }
                    mLastFooterVisible = footerVisible;
                }
            }

            // Keeps the animator's total height current, since its target closed value is the
            // footer height divided by it.
            if (mFooterAnimator != null) {
                mFooterAnimator.setTotalHeight(getMeasuredHeight());
            }
        }

        // Measure children
        if (mFooter != null && mFooter.getVisibility() != View.GONE && mFooterEnabled) {
            // The footer's width follows the drawer's measured width from the previous pass,
            // because the drawer is measured further down. Its height is the explicit pixel height
            // checked in onFinishInflate.
            ViewGroup.LayoutParams fieldParams = mFooter.getLayoutParams();

            int fieldWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mDrawer.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int fieldHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(fieldParams.height, View.MeasureSpec.EXACTLY);

            mFooter.measure(fieldWidthMeasureSpec, fieldHeightMeasureSpec);
        }

        // Compute ratios.
        updateOpenCloseValues();

        // The spring value scaled to pixels, never less than the closed size. Example: height 1000
        // and closed size 100 px give 300 for spring 0.3, and 100 for spring 0.05.
        final int flexibleHeight = Math.max(mClosedValueInPx, (int) Math.round(mSpring.getCurrentValue() * getMeasuredHeight()));
        // Zeroed so that the first drawer measure reports only the drawer's natural content
        // height, without the flexible part.
        mFlexible.getLayoutParams().height = 0;

        ViewGroup.MarginLayoutParams drawerParams = (ViewGroup.MarginLayoutParams) mDrawer.getLayoutParams();
        final int drawerHorizontalExtraSpace = drawerParams.leftMargin + drawerParams.rightMargin;
        final int drawerVerticalExtraSpace = drawerParams.topMargin + drawerParams.bottomMargin;

        int drawerWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize - drawerHorizontalExtraSpace, View.MeasureSpec.EXACTLY);
        int drawerHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize - drawerVerticalExtraSpace, View.MeasureSpec.AT_MOST);

        mDrawer.measure(drawerWidthMeasureSpec, drawerHeightMeasureSpec);

        final int drawerContentHeight = mDrawer.getMeasuredHeight();

        // When the layout is taller than the target drawer height, the flexible view is at least
        // that tall even while the drawer sits lower. The drawer's outer height below still uses
        // flexibleHeight.
        if (getMeasuredHeight() > mDrawerHeight) {
            mFlexible.getLayoutParams().height = Math.max(mDrawerHeight, flexibleHeight);
        } else {
            mFlexible.getLayoutParams().height = flexibleHeight;
        }

        drawerWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize - drawerHorizontalExtraSpace, View.MeasureSpec.EXACTLY);
        // Second pass at an exact height of natural content plus flexible height. Example: content
        // 50 px, flexible 300 px and no margins give a 350 px drawer, leaving 650 px for the
        // content view at height 1000.
        drawerHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(flexibleHeight + drawerContentHeight - drawerVerticalExtraSpace,
                View.MeasureSpec.EXACTLY);

        mDrawer.measure(drawerWidthMeasureSpec, drawerHeightMeasureSpec);

        // Clamped at 0 because a maximized drawer can take the full height.
        final int contentHeight = Math.max(0, heightSize - mDrawer.getMeasuredHeight());

        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();

        final int contentHorizontalExtraSpace = contentParams.leftMargin + contentParams.rightMargin;
        final int contentVerticalExtraSpace = contentParams.topMargin + contentParams.bottomMargin;

        int contentWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize - contentHorizontalExtraSpace, View.MeasureSpec.EXACTLY);
        int contentHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentHeight - contentVerticalExtraSpace, View.MeasureSpec.EXACTLY);

        mContent.measure(contentWidthMeasureSpec, contentHeightMeasureSpec);

        // A content view squeezed to zero height is set GONE and restored to VISIBLE when space
        // returns; onLayout also skips it at zero height.
        if (mContent.getMeasuredHeight() == 0) {
            if (mContent.getVisibility() == View.VISIBLE) {
                mContent.setVisibility(View.GONE);
            }
        } else {
            if (mContent.getVisibility() == View.GONE) {
                mContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires portrait orientation and a current height equal to the largest seen, so the footer
     * is dropped in landscape and while the layout is shrunk.
     */
    private boolean hasSpaceForFooter() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
                mMaxMeasuredHeight == getMeasuredHeight();
    }

    private int getUserSetFooterVisibility() {
        return mUserSetFooterVisibility == null ? View.VISIBLE : mUserSetFooterVisibility;
    }

    /**
     * Content is placed at the top inside its margins. The drawer is anchored to the bottom, so
     * growing it pushes its top upward. The footer spans the full width along the bottom edge,
     * overlapping the drawer's lower part.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent.getMeasuredHeight() > 0) {
            ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();
            mContent.layout(contentLayoutParams.leftMargin, contentLayoutParams.topMargin, contentLayoutParams.leftMargin + mContent.getMeasuredWidth(),
                    contentLayoutParams.topMargin + mContent.getMeasuredHeight());
        }

        ViewGroup.MarginLayoutParams drawerLayoutParams = (ViewGroup.MarginLayoutParams) mDrawer.getLayoutParams();
        final int drawerBottom = getMeasuredHeight() - drawerLayoutParams.bottomMargin;
        final int drawerTop = drawerBottom - mDrawer.getMeasuredHeight();
        mDrawer.layout(drawerLayoutParams.leftMargin, drawerTop, drawerLayoutParams.leftMargin + mDrawer.getMeasuredWidth(), drawerBottom);

        if (mFooter != null && mFooter.getVisibility() != View.GONE && mFooterEnabled) {
            mFooter.layout(0, getMeasuredHeight() - mFooter.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Keeps existing margins when converting, because onMeasure and onLayout cast each child's
     * params to MarginLayoutParams.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) layoutParams)
                : new LayoutParams(layoutParams);
    }

    /**
     * Rejecting other params types makes the framework convert them through generateLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Child order defines roles: the first child is the content, the second the drawer, and an
     * optional third the footer unless vdl_footer names another view. The spring starts at
     * mClosedValue, which is still 0 here because no measure pass has set it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (getChildCount() != 2 && getChildCount() != 3) {
            throw new IllegalStateException("VerticalDrawerLayout must have 2 or 3 children only " + "(content, drawer content, and optional footer)");
        }

        mContent = getChildAt(0);
        mDrawer = getChildAt(1);

        if (mFlexibleViewId != View.NO_ID) {
            // Searched through this layout's whole subtree.
            mFlexible = findViewById(mFlexibleViewId);
        } else {
            mFlexible = getChildAt(1);
        }

        if (getChildCount() == 3) {
            if (mFooterViewId != View.NO_ID) {
                mFooter = findViewById(mFooterViewId);
                if (mFooter == null) {
                    throw new IllegalStateException("VerticalDrawerLayout specified vdl_footer id not found");
                }
            } else {
                mFooter = getChildAt(2);
            }
            // Rejects match_parent, wrap_content and 0, because the footer is later measured
            // EXACTLY at its layout height and that height sets the closed value.
            ensureLayoutHeightIsExplicit(mFooter);

            // A stub footer is replaced when it inflates, so the listener repoints mFooter at the
            // inflated view and creates the animator there.
            if (mFooter instanceof ViewStub) {
                final ViewStub stub = ViewStub.class.cast(mFooter);
                stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                    @Override
                    public void onInflate(ViewStub stub, View inflated) {
                        mFooter = inflated;
                        mFooterAnimator = new FooterAnimator(mFooter);
                    }
                });
            }
        }

        if (mScrollableContentViewId != View.NO_ID) {
            mScrollableContent = mContent.findViewById(mScrollableContentViewId);
        }

        Widgets.Log.d(TAG, "Content part is " + mContent);
        Widgets.Log.d(TAG, "Flexible part is " + mFlexible);

        mInternalState = CLOSED;

        mSpring.setCurrentValue(mClosedValue, false);
    }

    private static void ensureLayoutHeightIsExplicit(@NonNull View view) {
        if (view.getLayoutParams().height == LayoutParams.MATCH_PARENT || view.getLayoutParams().height == LayoutParams.WRAP_CONTENT ||
                view.getLayoutParams().height == LayoutParams.FILL_PARENT || view.getLayoutParams().height == 0) {
            throw new IllegalStateException("VerticalDrawerLayout footer need to be measured exactly");
        }
    }

    /**
     * Call this will invalidate all the values, and request a re-layout.
     */
    public void setFooterEnabled(boolean footerEnabled) {
        // Unchanged values return early to avoid a needless layout. A change forces
        // updateOpenCloseValues to recompute the closed value on the next measure.
        if (mFooterEnabled == footerEnabled) {
            // no op
            return;
        }
        mFooterEnabled = footerEnabled;
        invalidateValuesAndRequestLayout();
    }

    public boolean isFooterEnabled() {
        return mFooterEnabled;
    }

    /**
     * Call this to set the visibility of the footer, with animation. This has no effect if the
     * footer is forced to be hidden
     */
    public void setFooterVisibility(int visibility, boolean animate) {
        // The call is ignored when the value matches the current request, when there is no room
        // for the footer, during a drag, or while the drawer is open. In those cases
        // mUserSetFooterVisibility keeps its old value.
        if (getUserSetFooterVisibility() != visibility && hasSpaceForFooter() && !mVerticalScrollingInProgress && !isDrawerOpen()) {
            mUserSetFooterVisibility = visibility;
            if (mFooter != null) {
                // Animates only when a FooterAnimator exists and the footer has been laid out.
                // Showing makes the footer visible first so it can slide in, while hiding leaves
                // it visible until the animation ends. Both animations start from the current
                // closed value.
                if (animate && mFooterAnimator != null && ViewCompat.isLaidOut(mFooter)) {
                    if (visibility == VISIBLE) {
                        mFooter.setVisibility(visibility);
                        mFooterAnimator.show((float) mClosedValue);
                    } else {
                        mFooterAnimator.hide((float) mClosedValue);
                    }
                } else {
                    // Without animation, the visibility changes at once and the forced recompute
                    // moves the closed value to match the new footer state.
                    mFooter.setVisibility(visibility);
                    invalidateValuesAndRequestLayout();
                }
            }
        }
    }

    /**
     * Recomputes the spring targets as fractions of the measured height, but only when the height
     * changed since the last computation and no footer animation owns the closed value. Example:
     * height 1000, drawer height 400 and a visible, enabled 100 px footer give open 0.4, closed
     * 0.1 and a 100 px closed size. A drawer resting open or closed whose target moved is snapped
     * to the new target without animation.
     */
    private void updateOpenCloseValues() {
        boolean needUpdate = (mLastMeasuredHeight != getMeasuredHeight()) && !isFooterAnimationRunning();
        if (needUpdate) {
            mLastMeasuredHeight = getMeasuredHeight();
            if (getMeasuredHeight() > 0) {
                double formerOpenValue = mOpenedValue;
                float factor = 1f / getMeasuredHeight();
                mOpenedValue = factor * mDrawerHeight;
                if (isDrawerOpen() && mOpenedValue != formerOpenValue) {
                    openDrawer(false);
                }

                double formerValue = mClosedValue;
                final boolean wasClosed = isDrawerClosed();

                if (mFooter != null && mFooter.getVisibility() != View.GONE && mFooterEnabled) {
                    mClosedValue = factor * mFooter.getLayoutParams().height;
                } else {
                    mClosedValue = 0f;
                }
                mClosedValueInPx = (int) Math.round(mClosedValue * getMeasuredHeight());

                if (wasClosed && mClosedValue != formerValue) {
                    closeDrawer(false);
                }
            }
        }
    }

    /**
     * Defines if the drawer can be pushed outside the parent bounds up to 100%.
     *
     * @param mode a value in {@link VerticalDrawerLayout#MODE_OPEN_ONLY}, {@link VerticalDrawerLayout#MODE_LOCKED}, {@link VerticalDrawerLayout#MODE_FULLSCREEN}
     */
    public void setMode(int mode) {
        // Stored as given; onInterceptTouchEvent, onTouchEvent and maximizeDrawer read it at call
        // time.
        mMode = mode;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Controls whether the drawer will be closed automatically when user scrolls the flexible part or the content.
     *
     * @param dismissOnScroll closes the drawer automatically if set to true.
     */
    public void setDismissOnScroll(boolean dismissOnScroll) {
        mDismissOnScroll = dismissOnScroll;
    }

    public boolean isDismissOnScroll() {
        return mDismissOnScroll;
    }

    /**
     * Controls whether the drawer will be opened when user scrolls down when the scrollable content is on top.
     *
     * @param isOpenOnOverscroll overScroll allowed to open the drawer if true is set.
     */
    public void setOpenOnOverscroll(boolean isOpenOnOverscroll) {
        mOpenOnOverscroll = isOpenOnOverscroll;
    }

    public boolean isOpenOnOverscroll() {
        return mOpenOnOverscroll;
    }

    private void setInternalState(int internalState) {
        mInternalState = internalState;
    }

    /**
     * Returns the position held in mInternalState. Transitions set it as soon as they start,
     * before the spring settles.
     */
    public int getInternalState() {
        return mInternalState;
    }

    /**
     * @see VerticalDrawerLayout#OPEN
     */
    public boolean isDrawerOpen() {
        return getInternalState() == OPEN;
    }

    /**
     * @see VerticalDrawerLayout#FULLSCREEN
     */
    public boolean isDrawerMaximized() {
        return getInternalState() == FULLSCREEN;
    }

    /**
     * @see VerticalDrawerLayout#CLOSED
     */
    public boolean isDrawerClosed() {
        return getInternalState() == CLOSED;
    }

    public double getOpenedValue() {
        return mOpenedValue;
    }

    View getContentView() {
        return mContent;
    }

    /**
     * Get the closed value
     *
     * @return the value between 0 and 1 representing the closed value
     */
    public double getClosedValue() {
        return mClosedValue;
    }

    /**
     * Refused with false outside MODE_FULLSCREEN, and otherwise returns true even when
     * runAfterMeasured defers the move. An animated move reports STATE_SETTLING at once and the
     * spring listener reports rest later. An instant move reports rest directly, but only when the
     * state actually changed.
     */
    public boolean maximizeDrawer(boolean animate) {
        if (mMode != MODE_FULLSCREEN) {
            Widgets.Log.w(TAG, "Cannot maximize drawer, current mode is not fullscreen");
            return false;
        }

        runAfterMeasured(new Runnable() {
            @Override
            public void run() {
                final int previousState = getInternalState();
                setInternalState(FULLSCREEN);

                if (animate) {
                    // With clamping off, the spring may overshoot and bounce around its target.
                    mSpring.setOvershootClampingEnabled(false);
                    mSpring.setEndValue(mFullscreenValue);
                    if (mVerticalDrawerListener != null) {
                        mVerticalDrawerListener.onDrawerStateChanged(STATE_SETTLING);
                    }
                } else {
                    mSpring.setCurrentValue(mFullscreenValue);

                    if (previousState != getInternalState()) {
                        notifyAtRest();
                    }
                }
            }
        });
        return true;
    }

    /**
     * Same flow as maximizeDrawer, targeting mOpenedValue and allowed in any mode.
     */
    public void openDrawer(boolean animate) {
        runAfterMeasured(new Runnable() {
            @Override
            public void run() {
                final int previousState = getInternalState();
                setInternalState(OPEN);

                if (animate) {
                    mSpring.setOvershootClampingEnabled(false);
                    mSpring.setEndValue(mOpenedValue);
                    if (mVerticalDrawerListener != null) {
                        mVerticalDrawerListener.onDrawerStateChanged(STATE_SETTLING);
                    }
                } else {
                    mSpring.setCurrentValue(mOpenedValue);

                    if (previousState != getInternalState()) {
                        notifyAtRest();
                    }
                }
            }
        });
    }

    public void closeDrawer(boolean animate) {
        runAfterMeasured(new Runnable() {
            @Override
            public void run() {
                final int previousState = getInternalState();
                setInternalState(CLOSED);

                if (animate) {
                    // Clamping stops the spring at the closed value instead of letting it bounce
                    // past.
                    mSpring.setOvershootClampingEnabled(true);
                    mSpring.setEndValue(mClosedValue);
                    if (mVerticalDrawerListener != null) {
                        mVerticalDrawerListener.onDrawerStateChanged(STATE_SETTLING);
                    }
                } else {
                    mSpring.setCurrentValue(mClosedValue);

                    if (previousState != getInternalState()) {
                        notifyAtRest();
                    }
                }
            }
        });
    }

    private void runAfterMeasured(Runnable runnable) {
        runAfterMeasured(runnable, MAX_RETRY_ON_MEASURE);
    }

    /**
     * A zero open value means no usable measure pass yet, so the runnable is retried after the
     * next global layout, with the count lowered on each retry. Starting at 10, the runnable can
     * run after at most ten layout passes; the eleventh pass hits the negative count and drops it
     * with an error log. When the open value is non-zero, the runnable runs synchronously.
     */
    private void runAfterMeasured(final Runnable runnable, final int retryCount) {
        if (retryCount < 0) {
            Widgets.Log.e(TAG, "Too many retry (" + retryCount + "), exiting");
            return;
        }
        if (mOpenedValue == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself before retrying, so each layout pass
                        // triggers only one retry.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    runAfterMeasured(runnable, retryCount - 1);
                }
            });
        } else {
            runnable.run();
        }
    }

    public void setVerticalDrawerListener(VerticalDrawerListener verticalDrawerListener) {
        mVerticalDrawerListener = verticalDrawerListener;
    }

    public void setFooterListener(FooterListener footerListener) {
        mFooterListener = footerListener;
    }

    public void setVerticalDrawerScrollable(VerticalDrawerScrollable scrollable) {
        mScrollable = scrollable;
    }

    /**
     * Forces updateOpenCloseValues to recompute the open value on the next measure; a drawer
     * resting open then snaps to the new height.
     */
    public void setDrawerHeight(int drawerHeight) {
        mDrawerHeight = drawerHeight;
        invalidateValuesAndRequestLayout();
    }

    /**
     * Distance from the drawer's current top to this layout's bottom, so it includes the drawer's
     * bottom margin.
     */
    public int getDrawerCurrentHeight() {
        return getMeasuredHeight() - mDrawer.getTop();
    }

    /**
     * Zeroing the cached height makes updateOpenCloseValues treat the next measure as a height
     * change.
     */
    private void invalidateValuesAndRequestLayout() {
        mLastMeasuredHeight = 0;
        requestLayout();
    }

    /**
     * Saves the flags, the mode and the drawer position. Drawer height, footer visibility requests
     * and the spring value are not stored; on restore the spring position is rebuilt from the
     * internal state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.dismissOnScroll = mDismissOnScroll;
        ss.openOnOverScroll = mOpenOnOverscroll;
        ss.footerEnabled = mFooterEnabled;
        ss.mode = mMode;
        ss.internalState = mInternalState;
        return ss;
    }

    /**
     * Casts the state to SavedState. The position is reapplied without animation through the
     * public methods, which wait for a measure pass. mInternalState is set before those calls, so
     * they see no state change and no listener callback fires for the restored position.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        mInternalState = ss.internalState;
        mMode = ss.mode;
        mDismissOnScroll = ss.dismissOnScroll;
        mOpenOnOverscroll = ss.openOnOverScroll;
        mFooterEnabled = ss.footerEnabled;

        // Make sure we're restored in the same position we were saved.
        if (isDrawerMaximized()) {
            maximizeDrawer(false);
        } else if (isDrawerOpen()) {
            openDrawer(false);
        } else {
            closeDrawer(false);
        }
    }

    /**
     * Runs for every event before interception. On ACTION_DOWN it classifies the touch: in the
     * drawer when at or below the content's bottom edge, and in the fixed part when also above the
     * flexible view's Y added to the drawer's Y. Every event also reaches the dismiss detector,
     * whose result does not affect dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchDownInDrawer = ev.getY() >= getContentBottom();
            mTouchDownInFixPart = mTouchDownInDrawer && ev.getY() < (mFlexible.getY() + mDrawer.getY());
        }
        mDismissDrawerScrollDetector.onTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes the gesture only after onTouchEvent detects a vertical drag. Only moves that began in
     * the drawer, or that may open the drawer by overscroll, are fed to onTouchEvent here. Once
     * the drag is detected, returning true sends children a cancel and routes the rest of the
     * gesture to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If drawer is locked, we never intercept touch events.
        if (mMode == MODE_LOCKED) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetVelocityTracker();
                mTouch.x = ev.getX();
                mTouch.y = ev.getY();
                mVerticalScrollingInProgress = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchDownInDrawer || openWithOverscroll()) {
                    onTouchEvent(ev);
                }
                break;
            default:
                break;
        }
        return mVerticalScrollingInProgress;
    }

    /**
     * Drives the spring from drags. It declines gestures that started outside the drawer unless
     * overscroll opening applies. It returns true otherwise, so this view keeps receiving the
     * gesture after a down it handled.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // If drawer is locked, we never intercept touch events.
        if (mMode == MODE_LOCKED) {
            return false;
        }

        // ignore touches if keyboard may be dismissed
        if (mKeyboardMayBeDismissedOnScroll) {
            closeDrawer(true);
            return false;
        }

        if (!mVerticalScrollingInProgress && !mTouchDownInDrawer && !openWithOverscroll()) {
            // Not yet detected a scroll, ignore events not starting by a touch in the drawer.
            return false;
        }

        // A touch below the drawer's header, with the scrollable asking to keep swipes and the
        // spring at full height, is left to the scrollable. Likewise, a maximized drawer whose
        // scrollable child is not at its top is left alone until a drag has already started.
        if (mTouchDownInDrawer && !mTouchDownInFixPart && mScrollable != null && mScrollable.preventSwipeToClose() && isEqual(mSpring.getCurrentValue(), 1)) {
            // Do nothing since we are on a scrollable area in maximized mode.
            return false;
        } else if (!mVerticalScrollingInProgress && isDrawerMaximized() && canChildScrollUp(null)) {
            // Do nothing since we are on a scrollable area in maximized mode.
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                }
                mVelocityTracker.addMovement(ev);

                mCurrent.x = ev.getX();
                mCurrent.y = ev.getY();

                final boolean wasScrolling = mVerticalScrollingInProgress;
                final boolean scrolling = isVerticalScrolling();

                if (scrolling) {
                    // On the first move past the slop, the code decides whether this drag is
                    // allowed before reporting STATE_DRAGGING.
                    if (!wasScrolling) {
                        // Drawer is open, and user attempts
                        // to drag it further up: aborts.
                        if (mMode == MODE_OPEN_ONLY && isDrawerOpen()) {
                            // On an open drawer in MODE_OPEN_ONLY, a finger moving up (current Y
                            // smaller than down Y) cannot open it further, so the drag is dropped.
                            if (mTouch.y > mCurrent.y) {
                                mVerticalScrollingInProgress = false;
                                return false;
                            }
                            // Let the chance to scroll the scrollable part up
                            // if not touching on the header part of the drawer.
                            if (!mTouchDownInFixPart && canChildScrollUp(null)) {
                                mVerticalScrollingInProgress = false;
                                return false;
                            }
                        }

                        // Anchor for this drag; later moves add their displacement to it.
                        mPreviousValue = mSpring.getCurrentValue();

                        // In fullscreen mode, ignore upward drags.
                        if (isDrawerMaximized() && mTouch.y > mCurrent.y) {
                            mVerticalScrollingInProgress = false;
                            return false;
                        }

                        if (mVerticalDrawerListener != null) {
                            mVerticalDrawerListener.onDrawerStateChanged(STATE_DRAGGING);
                        }
                    }

                    final float viewHeightFactor = 1f / getMeasuredHeight();
                    // Equals the down Y minus the current Y, divided by the height, and is
                    // positive when the finger moves up. Example: height 1000, down at 800, now at
                    // 600 and anchor 0.1 give 0.3. The result is then clamped to at least the
                    // closed value and, in MODE_OPEN_ONLY, to at most the open value.
                    final double touchDisplacement = viewHeightFactor * (getMeasuredHeight() - mCurrent.y) - viewHeightFactor * (getMeasuredHeight() - mTouch.y);

                    double currentScrollValue = mPreviousValue + touchDisplacement;
                    currentScrollValue = Math.max(mClosedValue, currentScrollValue);
                    if (mMode == MODE_OPEN_ONLY) {
                        currentScrollValue = Math.min(currentScrollValue, mOpenedValue);
                    }
                    // Setting the current value moves the drawer without animation, and the spring
                    // listener then requests layout.
                    mSpring.setCurrentValue(currentScrollValue);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never became a drag ends here without changing the spring.
                if (mVerticalScrollingInProgress && mVelocityTracker != null) {
                    // Computes the velocity in pixels per second.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // A negative Y velocity means an upward fling.
                    final double endVal = getEndValue(mVelocityTracker.getYVelocity());
                    // The end value picks the new internal state; the closed target clamps
                    // overshoot, while the other targets may bounce.
                    if (isEqual(endVal, 1d)) {
                        setInternalState(FULLSCREEN);
                        mSpring.setOvershootClampingEnabled(false);
                    } else if (isEqual(endVal, mOpenedValue)) {
                        setInternalState(OPEN);
                        mSpring.setOvershootClampingEnabled(false);
                    } else {
                        mSpring.setOvershootClampingEnabled(true);
                        setInternalState(CLOSED);
                    }

                    // If the spring already sits at the target, no rest callback would follow, so
                    // listeners are told directly.
                    if (mSpring.getCurrentValue() != endVal) {
                        mSpring.setEndValue(endVal);
                        if (mVerticalDrawerListener != null) {
                            mVerticalDrawerListener.onDrawerStateChanged(STATE_SETTLING);
                        }
                    } else {
                        notifyAtRest();
                    }
                }
                resetVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * True when overscroll opening is on and the scrollable content cannot scroll any further
     * down.
     */
    private boolean openWithOverscroll() {
        return mOpenOnOverscroll && mScrollableContent != null && !ViewCompat.canScrollVertically(mScrollableContent, 1);
    }

    /**
     * Reports the position matching mInternalState, then STATE_IDLE.
     */
    private void notifyAtRest() {
        if (mVerticalDrawerListener != null) {
            if (isDrawerClosed()) {
                mVerticalDrawerListener.onDrawerClosed(mDrawer);
            } else if (isDrawerOpen()) {
                mVerticalDrawerListener.onDrawerOpened(mDrawer);
            }
            if (isDrawerMaximized()) {
                mVerticalDrawerListener.onDrawerFullscreen(mDrawer);
            }
            mVerticalDrawerListener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    /**
     * Bottom edge of the content view in this layout's coordinates; getY includes any translation.
     */
    private float getContentBottom() {
        return mContent.getY() + mContent.getMeasuredHeight();
    }

    private void resetVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Chooses where a released drag settles. Upward velocity opens the drawer, or maximizes it
     * when already past the open value in MODE_FULLSCREEN. Zero or downward velocity closes it
     * when below the open value, and otherwise returns it to open. Example with open 0.4: released
     * at 0.25 moving down gives the closed value; released at 0.6 moving down gives 0.4.
     */
    private double getEndValue(float velocityY) {
        if (velocityY < 0) {
            if (mSpring.getCurrentValue() > mOpenedValue && mMode == MODE_FULLSCREEN) {
                return mFullscreenValue;
            }
            return mOpenedValue;
        } else {
            if (mSpring.getCurrentValue() < mOpenedValue) {
                return mClosedValue;
            } else {
                return mOpenedValue;
            }
        }
    }

    /**
     * Latches a drag once the vertical offset from the down point passes the slop and the
     * horizontal offset is within the slop or no larger. Example with slop 16: x 20 and y 25 start
     * a drag, while x 30 and y 20 do not. Once latched, it stays true until the field is reset.
     */
    private boolean isVerticalScrolling() {
        if (!mVerticalScrollingInProgress) {
            final float xDiff = Math.abs(mTouch.x - mCurrent.x);
            final float yDiff = Math.abs(mTouch.y - mCurrent.y);

            final boolean xDiffExceeded = xDiff > mTouchSlope;
            final boolean yDiffExceeded = yDiff > mTouchSlope;

            if (yDiffExceeded && (!xDiffExceeded || xDiff <= yDiff)) {
                mVerticalScrollingInProgress = true;
            }
        }

        return mVerticalScrollingInProgress;
    }

    /**
     * True when the scrollable child, or the flexible view, can still scroll toward its top. With
     * an event, the event's raw coordinates must also fall within the child's window location and
     * measured size. In MODE_FULLSCREEN the result can only be true when the spring targets full
     * height and has reached at least 0.95 of it.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean canChildScrollUp(@Nullable MotionEvent event) {
        View child = mScrollable != null ? mScrollable.getView() : null;
        if (child == null) {
            child = mFlexible;
        }
        boolean insideChild = true;
        if (event != null) {
            int[] childPos = new int[2];
            child.getLocationInWindow(childPos);
            insideChild = event.getRawX() >= childPos[0] && event.getRawX() <= (childPos[0] + child.getMeasuredWidth()) && event.getRawY() >= childPos[1] &&
                    event.getRawY() <= (childPos[1] + child.getMeasuredHeight());
        }
        boolean atTop = true;
        if (mMode == MODE_FULLSCREEN) {
            atTop = isEqual(mSpring.getEndValue(), mFullscreenValue);
            if (atTop) {
                atTop = mSpring.getCurrentValue() >= 0.95f;
            }
        }
        return insideChild && atTop && ViewCompat.canScrollVertically(child, -1);
    }

    /**
     * Steps back one position with animation, from maximized to open or from open to closed.
     * Returns false when already closed, so the caller can handle back itself.
     */
    public boolean onBackPressed() {
        if (isDrawerMaximized()) {
            openDrawer(true);
            return true;
        } else if (isDrawerOpen()) {
            closeDrawer(true);
            return true;
        } else {
            return false;
        }
    }

    private static boolean isEqual(double lhs, double rhs) {
        return Math.abs(lhs - rhs) < EPSILON;
    }

    /**
     * Listener for monitoring events about drawers.
     */
    public interface VerticalDrawerListener {

        /**
         * Called when user is dragging a drawer.
         *
         * @param drawerView       Drawer view
         * @param valueBetweenZeroAndOne Value between 0 and 1 representing the drawer position.
         */
        void onDrawerSlide(View drawerView, float valueBetweenZeroAndOne);

        /**
         * Called when a drawer has settled in a completely closed state.
         *
         * @param drawerView Closed drawer view
         */
        void onDrawerClosed(View drawerView);

        /**
         * Called when a drawer has settled in a completely open state.
         * The drawer is interactive at this point.
         *
         * @param drawerView Open drawer view
         */
        void onDrawerOpened(View drawerView);

        /**
         * Called when a drawer has settled in a completely full screen state.
         *
         * @param drawerView Open full screen drawer view.
         */
        void onDrawerFullscreen(View drawerView);

        /**
         * Called when the drawer motion state changes. The new state will
         * be one of {@link VerticalDrawerLayout#STATE_IDLE}, {@link VerticalDrawerLayout#STATE_DRAGGING} or {@link VerticalDrawerLayout#STATE_SETTLING}.
         *
         * @param newState The new drawer motion state
         */
        void onDrawerStateChanged(int newState);
    }

    /**
     * Reached through runnables posted from onMeasure, only when the visible state computed there
     * flips.
     */
    public interface FooterListener {

        /**
         * Called when the visibility of the footer is changed
         * between hidden & visible
         */
        void onVisibilityChanged(@NonNull View footer, boolean visible);
    }

    /**
     * Lets the host name the view that owns vertical scrolling inside the drawer; when getView
     * returns null, the flexible view is used. preventSwipeToClose returning true keeps drags on
     * the drawer's body from moving a drawer at full height.
     */
    public interface VerticalDrawerScrollable {
        View getView();

        boolean preventSwipeToClose();
    }

    /**
     * Turns every spring step into footer translation, flexible-view visibility, a layout request
     * and a slide callback. It also reports rest for both animated and drag-driven motion.
     */
    private class SpringListener extends SimpleSpringListener {
        @Override
        public void onSpringUpdate(Spring spring) {
            // Slides the footer down as the drawer opens; the translation is the footer height
            // times the progress from closed to open. Example: closed 0.1, open 0.4, spring 0.25
            // and a 100 px footer give 50 px. Clamping the factor to 0..1 also absorbs the
            // infinity produced when open equals closed.
            if (mFooter != null && mFooterEnabled && !isFooterAnimationRunning()) {
                final double dragged = spring.getCurrentValue() - mClosedValue;
                final double full = mOpenedValue - mClosedValue;
                double factor = dragged != 0 ? dragged * (1 / full) : 0;
                factor = Math.max(0d, factor);
                factor = Math.min(1d, factor);
                mFooter.setTranslationY(Math.max(0, (int) (mFooter.getMeasuredHeight() * factor)));
            }
            // The flexible view is hidden at or below the closed value, shown again above it, and
            // gets computeScroll when it reappears.
            if (mSpring.getCurrentValue() <= mClosedValue) {
                if (mFlexible.getVisibility() == View.VISIBLE) {
                    mFlexible.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mFlexible.getVisibility() == View.INVISIBLE) {
                    mFlexible.setVisibility(View.VISIBLE);
                    mFlexible.computeScroll();
                }
            }
            // onMeasure derives all child heights from the spring value, so each update needs a
            // new layout pass.
            requestLayout();
            if (mVerticalDrawerListener != null) {
                mVerticalDrawerListener.onDrawerSlide(mDrawer, (float) spring.getCurrentValue());
            }
        }

        @Override
        public void onSpringAtRest(Spring spring) {
            notifyAtRest();
        }
    }

    /**
     * Watches every gesture through dispatchTouchEvent and reacts to a downward swipe that does
     * not start in the drawer's body: it closes an open drawer or prepares keyboard dismissal.
     * mDetectionFinished ensures each gesture decides at most once.
     */
    private class DismissDrawerOnGestureListener implements GestureDetector.OnGestureListener {
        private static final long CLOSE_KEYBOARD_DELAY = 100;
        private boolean mDetectionFinished;

        /**
         * Resets the per-gesture flags. With dismiss-on-scroll enabled, it returns true for an
         * open drawer touched outside the drawer, a closed drawer, or a maximized one.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            mKeyboardMayBeDismissedOnScroll = false;
            mDetectionFinished = false;
            if (mDismissOnScroll) {
                boolean selectedDrawerMightBeDismissed = isDrawerOpen() && !mTouchDownInFixPart && !mTouchDownInDrawer;
                boolean emptyDrawerMightBeDismissed = isDrawerClosed();
                return selectedDrawerMightBeDismissed || emptyDrawerMightBeDismissed || isDrawerMaximized();
            }
            return false;
        }

        /**
         * Gives up on horizontal moves, on moves over a child that can scroll up, and on touches
         * in the drawer below its header. A downward move closes an open drawer. Otherwise it
         * reports a brief DRAGGING then IDLE, schedules the keyboard to hide after
         * CLOSE_KEYBOARD_DELAY milliseconds, and sets the flag that makes onTouchEvent close the
         * drawer for the rest of the gesture.
         */
        private void eventuallyClose(MotionEvent e1, MotionEvent e2) {
            boolean horizontalMove = Math.abs(e1.getX() - e2.getX()) >= Math.abs(e1.getY() - e2.getY());
            if (horizontalMove || canChildScrollUp(e2) || mTouchDownInDrawer && !mTouchDownInFixPart) {
                // discard gesture, do nothing
                mDetectionFinished = true;
            } else if (!mDetectionFinished && e2.getY() > e1.getY()) {
                // swipe finger down to close drawer
                if (isDrawerOpen()) {
                    closeDrawer(true);
                } else {
                    if (mVerticalDrawerListener != null) {
                        mVerticalDrawerListener.onDrawerStateChanged(STATE_DRAGGING);
                    }
                    // Removing first keeps at most one keyboard hide pending.
                    removeCallbacks(mCloseKeyboardRunnable);
                    postDelayed(mCloseKeyboardRunnable, CLOSE_KEYBOARD_DELAY);

                    mKeyboardMayBeDismissedOnScroll = true;

                    if (mVerticalDrawerListener != null) {
                        mVerticalDrawerListener.onDrawerStateChanged(STATE_IDLE);
                    }
                }
                mDetectionFinished = true;
            }
        }

        /**
         * Returns true while the gesture is still being evaluated.
         */
        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
            if (!mDetectionFinished) {
                eventuallyClose(motionEvent, motionEvent2);
            }
            return !mDetectionFinished;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            if (!mDetectionFinished) {
                eventuallyClose(motionEvent, motionEvent2);
            }
            return !mDetectionFinished;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * The drawer can be open up to a certain {@link me.tango.android.widget.VerticalDrawerLayout#setDrawerHeight(int)}
     * value, and closed to the footer height.
     *
     * @see me.tango.android.widget.VerticalDrawerLayout#setMode(int)
     */
    public static final int MODE_OPEN_ONLY = 0;

    /**
     * The drawer is locked, it cannot be open by the user.
     *
     * @see me.tango.android.widget.VerticalDrawerLayout#setMode(int)
     */
    public static final int MODE_LOCKED = 1;

    /**
     * In this mode, you can maximize the drawer to fullscreen.
     * <p>
     * The drawer can be push to the full height of this ViewGroup thanks to {@link VerticalDrawerLayout#maximizeDrawer(boolean)} method.
     * and closed to the footer thanks to {@link VerticalDrawerLayout#closeDrawer(boolean)} method.
     *
     * @see me.tango.android.widget.VerticalDrawerLayout#setMode(int)
     */
    public static final int MODE_FULLSCREEN = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * The parcel order is fixed: one boolean array of three flags, then the mode, then the
     * internal state. The Parcel constructor must read them in the same order.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        boolean dismissOnScroll;
        boolean openOnOverScroll;
        boolean footerEnabled;
        @Mode
        int mode;
        int internalState;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            boolean[] booleans = new boolean[3];
            in.readBooleanArray(booleans);
            dismissOnScroll = booleans[0];
            openOnOverScroll = booleans[1];
            footerEnabled = booleans[2];

            //noinspection ResourceType
            mode = in.readInt();

            //noinspection ResourceType
            internalState = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeBooleanArray(new boolean[] {dismissOnScroll, openOnOverScroll, footerEnabled});
            out.writeInt(mode);
            out.writeInt(internalState);
        }

        private void copyFrom(SavedState other) {
            this.dismissOnScroll = other.dismissOnScroll;
            this.openOnOverScroll = other.openOnOverScroll;
            this.footerEnabled = other.footerEnabled;
            this.mode = other.mode;
            this.internalState = other.internalState;
        }
    }

    /**
     * Plain margin params; checkLayoutParams requires this type, so every child ends up with
     * margins.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FooterVisibility {
    }

    /**
     * Animates the closed value itself, between 0 and the footer's share of the total height,
     * translating the footer to match and moving a closed drawer along. Starting one direction
     * cancels the other, and a repeated request for the running direction is ignored.
     */
    private class FooterAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        private static final int ANIMATION_DURATION = 200;
        private final Interpolator INTERPOLATOR = new android.support.v4.view.animation.FastOutSlowInInterpolator();

        private final int footerHeight;
        private View footer;
        private int totalHeight;
        @Nullable
        private ValueAnimator animationOpen;
        @Nullable
        private ValueAnimator animationClose;

        public FooterAnimator(@NonNull View footer) {
            this.footer = footer;
            // Read from the layout params rather than the measured height, so it is available
            // before a measure pass.
            this.footerHeight = footer.getLayoutParams().height;
        }

        public void hide(float from) {
            if (animationOpen != null) {
                animationOpen.cancel();
                animationOpen = null;
            }
            if (animationClose != null) {
                return;
            }
            // Animates the closed value down to 0, which slides the footer out and lowers a closed
            // drawer.
            animationClose = ValueAnimator.ofFloat(from, 0).setDuration(ANIMATION_DURATION);
            animationClose.setInterpolator(INTERPOLATOR);
            animationClose.addUpdateListener(this);
            animationClose.addListener(this);
            animationClose.start();
        }

        public void show(float from) {
            if (animationClose != null) {
                animationClose.cancel();
                animationClose = null;
            }
            if (animationOpen != null) {
                return;
            }
            // The target is the footer's share of totalHeight, which onMeasure keeps current.
            // Example: a 100 px footer in 1000 px gives 0.1.
            animationOpen = ValueAnimator.ofFloat(from, 1f / totalHeight * footerHeight).setDuration(ANIMATION_DURATION);
            animationOpen.setInterpolator(INTERPOLATOR);
            animationOpen.addUpdateListener(this);
            animationOpen.addListener(this);
            animationOpen.start();
        }

        /**
         * Sets the closed value and its pixel form together, returning the old value so the caller
         * can tell whether the spring was heading to it.
         */
        private double setCloseValue(double value) {
            double previousClosedValue = mClosedValue;
            mClosedValue = value;
            mClosedValueInPx = (int) Math.round(mClosedValue * getMeasuredHeight());
            return previousClosedValue;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final float value = (float) animation.getAnimatedValue();
            final double previousClosedValue = setCloseValue(value);

            final float closedValueFactor = 1f / totalHeight * footerHeight;

            float closureFactorLeft = closedValueFactor - value;
            // The translation is the footer height times the fraction of the target not yet
            // reached. Example: target 0.1 and a 100 px footer give 50 px at value 0.05, 100 px
            // (fully below the bottom edge) at 0, and 0 at 0.1.
            float translation = (footerHeight * closureFactorLeft) / closedValueFactor;
            footer.setTranslationY(translation);

            // A resting spring is jumped to the new closed value, and a spring heading to the old
            // closed value is re-aimed at the new one.
            if (mSpring.isAtRest()) {
                closeDrawer(false);
            } else if (isEqual(mSpring.getEndValue(), previousClosedValue)) {
                closeDrawer(true);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (animation == animationOpen) {
                setFooterVisibility(View.VISIBLE, false);
            }
        }

        /**
         * Clears the finished animator so isRunning turns false and onMeasure takes back control
         * of the footer. After a hide, GONE is also passed to setFooterVisibility without
         * animation.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == animationClose) {
                animationClose = null;
                setFooterVisibility(View.GONE, false);
            } else if (animation == animationOpen) {
                animationOpen = null;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        /**
         * A reference stays set from start until onAnimationEnd, or until the opposite direction
         * cancels it.
         */
        boolean isRunning() {
            return animationClose != null || animationOpen != null;
        }

        public void setTotalHeight(int totalHeight) {
            this.totalHeight = totalHeight;
        }
    }
}
