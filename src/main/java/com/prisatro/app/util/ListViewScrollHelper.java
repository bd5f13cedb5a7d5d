/*
 * Smooth-scrolls a ListView to a position and keeps retrying until that row is on screen.
 * smoothScrollToPosition first jumps near the target when it is far away. On a posted runnable it
 * then installs a ScrollListenerWrapper and starts the smooth scroll. The wrapper restarts the
 * scroll whenever the list goes idle short of the target, and puts the caller's listener back once
 * the row shows or the user drags. ScrollDirectionListener separately reports up or down scrolling
 * from first-row changes or from child movement beyond a threshold.
 */
package com.prisatro.app.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.BaseActivity;

public class ListViewScrollHelper {
    private static final int TAG = ListViewScrollHelper.class.hashCode();

    public static void smoothScrollToPosition(final ListView listView, final int position) {
        // Uses a jump distance of 20 rows and no extra listener.
        smoothScrollToPosition(listView, position, 20, null);
    }

    public static void smoothScrollToPosition(final ListView listView, final int position, final int smoothScrollIfLessThan, @android.support.annotation.Nullable final AbsListView.OnScrollListener listener) {
        smoothScrollToPosition(listView, position, smoothScrollIfLessThan, 0, listener);
    }

    public static void smoothScrollToPosition(final ListView listView, final int position, final int smoothScrollIfLessThan, final int offset, @android.support.annotation.Nullable final AbsListView.OnScrollListener listener) {
        if (smoothScrollIfLessThan <= 0) {
            throw new IllegalArgumentException("smoothScrollIfLessThan must be positive");
        }
        if (listView == null) {
            throw new NullPointerException("ListView cannot be null");
        }

        final int count = listView.getCount();
        // An empty list, or a position at or past the item count, does nothing.
        if (count > 0 && position < count) {
            cancelTouch(listView);
            // if 'position' in such a range that requires scrolling from Y to X then we'd better jump directly to
            // smoothScrollIfLessThan <= X <= position and that's it
            // otherwise you will potentially get a never ending scroll cycle between X and Y
            final boolean shouldSmoothScroll = Math.abs(position - listView.getFirstVisiblePosition()) >= smoothScrollIfLessThan;
            // With threshold 20, first visible 100 and target 10 jump to row 30, and first visible
            // 0 and target 50 also jump to 30, so only the last 20 rows are smooth-scrolled.
            if (shouldSmoothScroll) {
                if (listView.getFirstVisiblePosition() > position) {
                    listView.setSelection(position + smoothScrollIfLessThan);
                } else {
                    listView.setSelection(position - smoothScrollIfLessThan);
                }
            }

            // The cast requires the list's context to be a BaseActivity; any other context type
            // throws ClassCastException.
            final BaseActivity baseActivity = (BaseActivity) listView.getContext();
            // scroll only while the activity is resumed and not finishing
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (baseActivity != null && baseActivity.isPostResumed() && !baseActivity.isFinishing()) {
                        // This replaces the list's current scroll listener; the wrapper forwards
                        // only to listener, not to the one replaced.
                        listView.setOnScrollListener(wrapScrollListener(listener, position, offset));
                        listView.smoothScrollToPositionFromTop(position, offset);
                    }
                }
            });
        }
    }


    /**
     * Dispatching ACTION_CANCEL ends any touch gesture in progress so it cannot override the
     * programmatic scroll.
     */
    private static void cancelTouch(final ListView listView) {
        try {
            // cancel any ongoing touch on the list
            MotionEvent me = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL,
                    0, 0, 0);
            listView.dispatchTouchEvent(me);
        } catch (NullPointerException e) {
            // ignored
        }
    }

    private static AbsListView.OnScrollListener wrapScrollListener(@android.support.annotation.Nullable AbsListView.OnScrollListener scrollListener, final int position, final int offset) {
        return new ScrollListenerWrapper(scrollListener, position, offset);
    }

    /**
     * Stays installed only for one programmatic scroll. It forwards every callback to the
     * delegate, which may be null, and removes itself by installing the delegate once finished.
     */
    private static class ScrollListenerWrapper implements AbsListView.OnScrollListener {

        @android.support.annotation.Nullable
        private AbsListView.OnScrollListener delegate;

        private final int mTargetPosition;
        private final int mOffset;

        ScrollListenerWrapper(@android.support.annotation.Nullable AbsListView.OnScrollListener delegate, int targetPosition, int offset) {
            this.delegate = delegate;
            mTargetPosition = targetPosition;
            mOffset = offset;
        }

        @Override
        public void onScrollStateChanged(final AbsListView view, int scrollState) {
            AbsListView.OnScrollListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onScrollStateChanged(view, scrollState);
            }

            if (scrollState == SCROLL_STATE_IDLE) {
                // The target is visible when it lies between the first and last visible positions
                // inclusive, e.g. target 40 with rows 35 to 42 on screen.
                final boolean positionVisible =
                        !(view.getLastVisiblePosition() < mTargetPosition
                                || view.getFirstVisiblePosition() > mTargetPosition);
                if (positionVisible) {
                    // Installing the delegate, possibly null, ends the retries.
                    view.setOnScrollListener(delegate);
                } else {
                    // without this smoothScrollToPositionFromTop() to the same position will produce no effect
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.smoothScrollToPositionFromTop(mTargetPosition, mOffset);
                        }
                    });
                }
            } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                // the user took over scrolling; restore the original listener
                view.setOnScrollListener(delegate);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            AbsListView.OnScrollListener scrollListener = this.delegate;
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    /**
     * Every onScroll call stores the view so getCurrentChildTop can measure its first child;
     * subclasses receive onScrollUp or onScrollDown.
     */
    public static abstract class ScrollDirectionListener implements AbsListView.OnScrollListener {
        private int previousTop;
        private int lastFirstVisibleItem;
        private AbsListView listView;
        private int threshold;

        public ScrollDirectionListener(Context context) {
            // The default threshold is 6 dp converted to pixels for this device.
            setThreshold(TangoUtils.dpToPx(context, 6.0F));
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //Nothing
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            listView = view;
            // Within the same first row, direction comes from how far that row's top moved. From
            // top 0 to -10 with a 9 px threshold counts as down. Smaller moves fire nothing but
            // still update previousTop.
            if (isSameFirstVisibleItem(firstVisibleItem)) {
                int currentChildTop = getCurrentChildTop();
                if (Math.abs(previousTop - currentChildTop) > threshold) {
                    boolean isToBottom = previousTop > currentChildTop;
                    if (isToBottom) {
                        onScrollDown();
                    } else {
                        onScrollUp();
                    }
                }
                previousTop = currentChildTop;
            } else {
                // When the first visible row changes, a larger index means down and a smaller one
                // means up, with no threshold.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    onScrollDown();
                } else {
                    onScrollUp();
                }
                previousTop = getCurrentChildTop();
                lastFirstVisibleItem = firstVisibleItem;
            }
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }

        public abstract void onScrollUp();

        public abstract void onScrollDown();

        private boolean isSameFirstVisibleItem(int firstVisibleItem) {
            return firstVisibleItem == lastFirstVisibleItem;
        }


        /**
         * Returns 0 before the first onScroll or when the list has no children.
         */
        private int getCurrentChildTop() {
            if (listView != null && listView.getChildAt(0) != null) {
                return listView.getChildAt(0).getTop();
            } else {
                return 0;
            }
        }
    }
}
