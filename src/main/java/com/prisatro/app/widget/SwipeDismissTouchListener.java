package com.prisatro.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prisatro.app.R;
import com.prisatro.app.social.SwipeDismissListView.SwipeDirection;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch listener that lets the items of a {@link ListView} be swiped away.
 */
@Deprecated
public class SwipeDismissTouchListener implements View.OnTouchListener {

    // Cached ViewConfiguration and system-wide constant values
    private SwipeDirection allowedSwipeDirections;
    private int mSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private long animationDuration;

    // Fixed properties
    private ListView mListView;
    private DismissCallbacks dismissCallbacks;
    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    // Transient properties
    private List<PendingDismiss> pendingDismisses = new ArrayList<PendingDismiss>();
    private int pendingAnimationCount = 0;
    private int downPosition;
    private View downView;
    private float downX;
    private float downY;
    private boolean swiping;
    private int swipeOffset;
    private VelocityTracker mVelocityTracker;
    private boolean paused;

    /**
     * Initializes the listener.
     *
     * @param listView The list view whose items should be dismissable.
     * @param callbacks The callback to trigger when the user has indicated that she would like to
     * dismiss one or more list items.
     */
    public SwipeDismissTouchListener(ListView listView, DismissCallbacks callbacks) {
        allowedSwipeDirections = SwipeDirection.BOTH_WAYS;
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        mSlop = vc.getScaledTouchSlop();
        // A fling must reach 16 times the platform minimum velocity. Slower movement dismisses
        // only by dragging past half the width.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        mListView = listView;
        dismissCallbacks = callbacks;
    }

    /**
     * Sets the DismissCallbacks used by the SwipeDismissTouchListener
     * @param callbacks
     */
    public void setDismissCallbacks(DismissCallbacks callbacks) {
        dismissCallbacks = callbacks;
    }

    /**
     * Enables or disables (pauses or resumes) watching for swipe-to-dismiss gestures.
     *
     * @param enabled Whether or not to watch for gestures.
     */
    public void setEnabled(boolean enabled) {
        paused = !enabled;
    }

    /**
     * Returns an {@link AbsListView.OnScrollListener} to be added to the {@link
     * ListView} using {@link ListView#setOnScrollListener(AbsListView.OnScrollListener)}.
     * If a scroll listener is already assigned, the caller should still pass scroll changes through
     * to this listener. This will ensure that this {@link
     * SwipeDismissTouchListener} is paused during list view scrolling.</p>
     *
     * @see SwipeDismissTouchListener
     */
    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Swiping is paused while the user drags the list and resumes on fling or idle.
                setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    /**
     * Set the directions where the list elements can be swiped
     * @param swipeDirection new SwipeDirection value
     */
    public void setAllowedSwipeDirections(SwipeDirection swipeDirection) {
        allowedSwipeDirections = swipeDirection;
    }

    /**
     * Returns true if allowedSwipeDirections != null  && allowedSwipeDirections != NONE
     */
    public boolean hasAllowedSwipeDirections() {
        return (allowedSwipeDirections != null) && (allowedSwipeDirections != SwipeDirection.NONE); 
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // With no allowed direction, every event is passed on untouched.
        if (!hasAllowedSwipeDirections()) {
            return false;
        }

        // Width is read at the first touch, not in the constructor, because the list may not be
        // laid out yet. It is re-read while it is below 2.
        if (viewWidth < 2) {
            viewWidth = mListView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Pausing blocks only new gestures. Up and cancel still finish a gesture already
                // in progress.
                if (paused) {
                    return false;
                }

                // Find the child view that was touched (perform a hit test)
                Rect rect = new Rect();
                int childCount = mListView.getChildCount();
                int[] listViewCoordinates = new int[2];
                mListView.getLocationOnScreen(listViewCoordinates);
                // Raw screen coordinates are made list-relative because child hit rects are in
                // list coordinates.
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                View child = null;
                for (int i = 0; i < childCount; i++) {
                    View candidate = mListView.getChildAt(i);
                    candidate.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        child = candidate;
                        break;
                    }
                }

                if (child == null) {
                    reset();
                    break;
                }

                // A touch on the current downView keeps the existing VelocityTracker
                if (child != downView) {
                    downView = child;

                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();

                    // Set the current position
                    downPosition = mListView.getPositionForView(downView) - mListView.getHeaderViewsCount();

                    // Only track views with dismiss data that may be dismissed and are not already pending to dismiss
                    if (TangoUtils.getViewTagById(child, R.id.tag_swipe_dismiss_data) != null
                            && dismissCallbacks.canDismiss(TangoUtils.getViewTagById(child, R.id.tag_swipe_dismiss_data))
                            && !isPendingDismiss(downView)) {
                        // A tracker exists only for a dismissible item. The other cases test it
                        // for null to ignore untracked gestures.
                        mVelocityTracker = VelocityTracker.obtain();
                        mVelocityTracker.addMovement(motionEvent);
                        break;
                    }

                    downPosition = AdapterView.INVALID_POSITION;
                    downView = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downX;
                mVelocityTracker.addMovement(motionEvent);
                // Units of 1000 give pixels per second, the same units as the ViewConfiguration
                // fling limits.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(mVelocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Dragging past half the width dismisses at any speed. For example, at width 1080,
                // a drag beyond 540 px dismisses.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (mMinFlingVelocity <= absVelocityX && absVelocityX <= mMaxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = mVelocityTracker.getXVelocity() > 0;
                }

                // Prevent swipe in directions that are not allowed
                if (allowedSwipeDirections == SwipeDirection.RIGHT_TO_LEFT && deltaX > 0 ||
                        allowedSwipeDirections == SwipeDirection.LEFT_TO_RIGHT && deltaX < 0) {
                    dismiss = false;
                }

                // A gesture without a valid position never dismisses.
                if (dismiss && downPosition != AdapterView.INVALID_POSITION) {
                    // dismiss
                    final View downView = this.downView; // downView gets null'd before animation ends
                    final int downPosition = this.downPosition;
                    // Counted before the animation starts, so the batch in finishDismiss waits for
                    // this item too.
                    ++pendingAnimationCount;
                    pendingDismisses.add(new PendingDismiss(downPosition, downView));
                    this.downView.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    finishDismiss(downView, downPosition);
                                }
                            });
                } else {
                    // cancel
                    if (this.downView != null) {
                        // A view already moving animates back, and one that never started swiping
                        // is reset at once.
                        if (swiping) {
                            this.downView.animate()
                                    .translationX(0)
                                    .alpha(1)
                                    .setDuration(animationDuration)
                                    .setListener(null);
                        } else {
                            this.downView.setTranslationX(0);
                            this.downView.setAlpha(1);
                        }
                    }
                }

                reset();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker == null || paused) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                if (!swiping) {
                    // Before a swipe starts, movement in a disallowed direction abandons the
                    // gesture. Returning false lets the list handle it.
                    if ((allowedSwipeDirections == SwipeDirection.RIGHT_TO_LEFT && deltaX > 0) ||
                            (allowedSwipeDirections == SwipeDirection.LEFT_TO_RIGHT && deltaX < 0)) {
                        reset();
                        return false;
                    }
                    if (mListView.getParent() != null) {
                        // The parent is asked not to intercept as soon as a tracked move arrives.
                        mListView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                mVelocityTracker.addMovement(motionEvent);

                // Dampen movement in a direction that is not allowed
                if (allowedSwipeDirections == SwipeDirection.RIGHT_TO_LEFT && deltaX > 0 ||
                        allowedSwipeDirections == SwipeDirection.LEFT_TO_RIGHT && deltaX < 0) {
                    // Once swiping, travel in a disallowed direction moves at a third of the
                    // finger. For example, 90 px becomes 30 px.
                    deltaX /= 3F;
                }

                // Starts a swipe when horizontal travel exceeds the slop and vertical travel is
                // under half of it. For example, with slop 16, dx 20 and dy 9 start one. The
                // slop-sized offset keeps the view from jumping.
                if (!swiping && Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeOffset = (deltaX > 0 ? mSlop : -mSlop);
                    // Prevent ListView scrolling
                    mListView.requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The cancel keeps the pointer index of the triggering event.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    mListView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();

                }

                if (swiping) {
                    downView.setTranslationX(deltaX - swipeOffset);
                    // Alpha falls linearly to 0 at half the width. Example: width 1000 and deltaX
                    // 250 give alpha 0.5.
                    downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));

                    // Returning true consumes the move, so the list does not scroll.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (mVelocityTracker == null) {
                    break;
                }

                if (downView != null && swiping) {
                    // cancel
                    downView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }

                reset();
                break;
            }
        }
        return false;
    }

    /**
     * Reset dismiss listener for the next swiping element
     */
    private void reset() {
        // Recycles the tracker and lets the parent intercept touches again.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }

        downX = 0;
        downY = 0;
        downView = null;
        downPosition = AdapterView.INVALID_POSITION;
        swiping = false;

        if (mListView.getParent() != null) {
            mListView.getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Collapse the dismissed view and, once no animations are pending, report all pending dismisses.
     * @param dismissedView
     * @param dismissedPosition
     */
    private void finishDismiss(final View dismissedView, final int dismissedPosition) {
        // Collapses the item's height to 1 pixel. Callbacks run only after the last pending
        // dismissal finishes.
        final ViewGroup.LayoutParams dismissedLayoutParams = dismissedView.getLayoutParams();
        final int originalHeight = dismissedView.getHeight();
        final int originalLayoutHeight = dismissedLayoutParams.height;

        // The animation runs from the view's current height down to 1.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // All pending items are reported together in one onDismiss call. The array follows
                // the order in which the items were swiped.
                --pendingAnimationCount;
                if (pendingAnimationCount == 0) {
                    // No active animations, process all pending dismisses.
                    Object[] dismissArguments = new Object[SwipeDismissTouchListener.this.pendingDismisses.size()];

                    for (int i = SwipeDismissTouchListener.this.pendingDismisses.size() - 1; i >= 0; i--) {
                        dismissArguments[i] = TangoUtils.getViewTagById(
                                SwipeDismissTouchListener.this.pendingDismisses.get(i).view, 
                                R.id.tag_swipe_dismiss_data);
                    }

                    if (dismissCallbacks != null) {
                        // Called before the views are reset, and skipped when no callbacks are
                        // set.
                        dismissCallbacks.onDismiss(mListView, dismissArguments);
                    }

                    downPosition = AdapterView.INVALID_POSITION;

                    for (PendingDismiss pendingDismiss : SwipeDismissTouchListener.this.pendingDismisses) {
                        try {
                            // Check if dismiss view still in list, otherwise do nothing
                            if (mListView.getPositionForView(pendingDismiss.view) == AdapterView.INVALID_POSITION) {
                                continue;
                            }

                            // Reset view presentation
                            pendingDismiss.view.setAlpha(1f);
                            pendingDismiss.view.setTranslationX(0);
                            ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                            lp.height = originalLayoutHeight;
                            pendingDismiss.view.setLayoutParams(lp);
                        } catch (Exception e) {
                            Log.e(SwipeDismissTouchListener.class.getSimpleName(), e.toString());
                            // Failures are logged per view so that one failure does not stop the
                            // others.
                            TangoUtils.assertOnlyWhenNonProduction(false, e.toString());
                        }
                    }

                    // Send a cancel event
                    long time = SystemClock.uptimeMillis();
                    // A synthetic cancel clears the list's touch state after the batch.
                    MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);

                    mListView.dispatchTouchEvent(cancelEvent);

                    // Cleared only after reporting, so isPendingDismiss blocks re-swiping until
                    // then.
                    pendingDismisses.clear();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated height into the same layout params.
                dismissedLayoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                dismissedView.setLayoutParams(dismissedLayoutParams);
            }
        });

        animator.start();
    }

    /**
     * Check if view is pending dismiss
     */
    private boolean isPendingDismiss(View view) {
        // Compares by identity, not equality.
        for (PendingDismiss pendingDismiss: pendingDismisses) {
            if (pendingDismiss.view == view) {
                return true;
            }
        }

        return false;
    }

    static class PendingDismiss implements Comparable {
        public int position;
        public View view;

        public PendingDismiss(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public int compareTo(Object o) {
            return comparePosition((PendingDismiss) o);
        }

        // Sort by descending position
        public int comparePosition(PendingDismiss other) {
            // Descending order: positions 3 and 7 compare as 4, so 7 sorts first.
            return other.position - this.position;
        }
    }

    /**
     * The callback interface used by {@link SwipeDismissTouchListener} to inform its client
     * about a successful dismissal of one or more list items.
     */
    public interface DismissCallbacks {
        /**
         * Called to determine whether the item with the given data can be dismissed.
         */
        boolean canDismiss(Object data);

        /**
         * Called when the user has indicated they she would like to dismiss one or more list items.
         *
         * @param listView The originating {@link ListView}.
         * @param dataObject An array of objects indicating the dismissed data objects.
         */
        void onDismiss(ListView listView, Object[] dataObject);
    }
}
