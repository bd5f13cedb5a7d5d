/*
 * Links a collapsible AppBarLayout chat header to the chat history list, so the header opens when
 * the first chat item comes back into view and closes when the list moves past it. Layout passes,
 * finished item animations and drag scrolls all call updateHeaderState, which compares the bottom
 * of the topmost list item with a reference view and then calls collapse or expand. The offset
 * listener fades the backdrop as the bar moves, records the settled state once the bar is fully
 * open or fully closed, and notifies the Listener. The request flags block repeated calls until
 * the bar settles or a nested touch scroll stops. The enabled flag lives in the parent
 * ChatHeaderCoordinatorLayout, and subclasses decide whether a header exists and load its cover.
 */
package me.tango.android.chat.header;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarViewBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.ui.ChatHistoryView;
import me.tango.android.utils.ContextUtils;

public abstract class ChatHeaderController {

    public interface Listener {
        /**
         * Called when the chat header has been expanded
         */
        void onChatHeaderExpanded();

        /**
         * Called when the chat header has been collapsed
         */
        void onChatHeaderCollapsed();
    }

    private static final String TAG = "ChatHeaderController";
    /**
     * Static scratch buffer for getLocationInWindow; updateHeaderState reads each result before
     * the next call overwrites it.
     */
    private static int[] locationTemp = new int[2];

    private final ChatHeaderCoordinatorLayout mChatHeaderCoordinatorLayout;
    private final AppBarLayout mAppBarLayout;
    /**
     * Last settled state; only onOffsetChanged changes it, when the bar reaches a fully open or
     * fully closed offset.
     */
    private boolean mAppBarCollapsed = false;
    /**
     * Set by expand or collapse and cleared when a settle changes the state or a nested touch
     * scroll stops, so repeated requests are ignored while one is in flight.
     */
    private boolean mAppBarExpandRequested = false;
    private boolean mAppBarCollapseRequested = false;
    private boolean mNestedScrolling = false;
    private final ChatHistoryView mChatHistoryView;
    private final View mBackdrop;
    private final View mBottomMostView;
    /**
     * Largest window bottom of mBottomMostView seen so far; it only grows, which keeps the
     * comparison point from moving up.
     */
    private int mBottomMostViewBottom = 0;
    /**
     * Stored as a negative pixel value so expand can compare it directly with a child's y.
     */
    private final float mThresholdLastItemIsCompletelyVisible;
    @Nullable
    private Listener mListener = null;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecyclerViewScrollListener mChatScrollListener = new RecyclerViewScrollListener();
    private final AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        private int mAppBarVerticalOffset;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            mAppBarVerticalOffset = verticalOffset;

            // Collapsed means the offset magnitude equals the full scroll range, e.g. range 200
            // and offset -200.
            final boolean collapsed = mAppBarLayout.getTotalScrollRange() == Math.abs(mAppBarVerticalOffset);

            // Example: range 200 and offset -50 give -0.25, so the backdrop alpha is 0.75; when
            // fully collapsed the alpha is 0.
            float percentageScrolled = 1.0f / mAppBarLayout.getTotalScrollRange() * verticalOffset;
            float alpha = 1.0f - Math.abs(percentageScrolled);

            mBackdrop.setAlpha(alpha);

            // Only the two end offsets update the settled state and fire callbacks; any offset in
            // between only makes sure the backdrop is loaded and visible.
            if (mAppBarVerticalOffset == 0 || collapsed) {
                boolean wasCollapsed = mAppBarCollapsed;
                mAppBarCollapsed = collapsed;
                if (wasCollapsed != mAppBarCollapsed) {
                    mAppBarCollapseRequested = false;
                    mAppBarExpandRequested = false;

                    if (mListener != null) {
                        if (mAppBarCollapsed) {
                            mListener.onChatHeaderCollapsed();
                        } else {
                            mListener.onChatHeaderExpanded();
                        }
                    }

                    // Posted to the main looper so the animated tag, set by collapse or expand for
                    // AppBarViewBehavior, is cleared after the current offset dispatch ends.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAppBarLayout.setTag(AppBarViewBehavior.behavior_animated, null);
                        }
                    });

                    if (mAppBarCollapsed) {
                        View top = getTopmostViewInChatList();
                        if (top != null) {
                            // Scrolls the topmost item fully past the top: height 120 at y -30
                            // gives a scroll of 90.
                            final int diff = (int)(top.getMeasuredHeight() + top.getY());
                            mChatHistoryView.smoothScrollBy(0, diff);
                        }
                    }

                    // Drops any drag distance gathered before the state change so the next snap
                    // decision starts from zero.
                    mChatScrollListener.resetScrollDetection();
                }
            } else {
                if (mBackdrop.getVisibility() != View.VISIBLE) {
                    loadCover();
                    mBackdrop.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Creates a new instance
     * @param chatHistoryView the chat history view
     * @param appBarLayout the chat header AppBarLayout
     * @param backdropId res id of the included backdrop image view
     * @param bottomMostView view which is most below
     */
    public ChatHeaderController(@NonNull ChatHistoryView chatHistoryView,
                               @NonNull AppBarLayout appBarLayout,
                               int backdropId,
                               @NonNull View bottomMostView) {
        mAppBarLayout = appBarLayout;
        mBottomMostView = bottomMostView;

        // Precondition: the enabled flag and nested-scroll events come from this parent, so any
        // other parent type is rejected.
        if (!(mAppBarLayout.getParent() instanceof ChatHeaderCoordinatorLayout)) {
            throw new ClassCastException("AppBarLayout's parent must be a ChatHeaderCoordinatorLayout");
        }

        mChatHeaderCoordinatorLayout = (ChatHeaderCoordinatorLayout) mAppBarLayout.getParent();

        mChatHistoryView = chatHistoryView;

        // Precondition: getTopmostViewInChatList relies on the LayoutManager from the first layout
        // onward.
        if (mChatHistoryView.getLayoutManager() == null) {
            throw new NullPointerException("Please set the RecyclerView's LayoutManager before calling this method");
        }

        mBackdrop = mAppBarLayout.findViewById(backdropId);

        // If a chat header has a spacer which has more then this threshold to the next chat message item
        // it is considered out of range
        mThresholdLastItemIsCompletelyVisible = mChatHistoryView
                .getResources()
                .getDimension(R.dimen.chat_header_spacer_visibility_tolerance) * -1.0f;

        mChatHistoryView.addOnScrollListener(mChatScrollListener);
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);

        // Removes every pending handler message on detach, so no posted tag reset runs against a
        // detached bar.
        mAppBarLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacksAndMessages(null);
            }
        });

        mBackdrop.setVisibility(View.GONE);
        // The coordinator starts enabled, so this call sees a change, hides the backdrop and
        // collapses the bar without animation.
        setEnabled(false); // Will be enabled when an adapter is set

        // One-shot listener: it waits for the first layout that has an adapter, removes itself,
        // and enables the header only if hasChatHeader(). It then opens the header without
        // animation when the list is empty or its topmost item is laid out.
        mChatHistoryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mChatHistoryView.getAdapter() != null) {
                    mChatHistoryView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    boolean hasChatHeader = hasChatHeader();
                    setEnabled(hasChatHeader);

                    if (hasChatHeader) {
                        if (mChatHistoryView.getAdapter().getItemCount() == 0 || getTopmostViewInChatList() != null) {
                            loadCover();
                            mBackdrop.setVisibility(View.VISIBLE);
                            expand(false, false);
                        }
                    }
                }
            }
        });

        // Permanent listener that re-checks the header position after every layout once an adapter
        // is set.
        mChatHistoryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mChatHistoryView.getAdapter() == null) {
                    return;
                }

                updateHeaderState("layout");
            }
        });

        mChatHistoryView.setItemAnimatorListener(new ChatHistoryView.ItemAnimatorListener() {
            @Override
            public void onAnimationStarted() {

            }

            @Override
            public void onAnimationFinished() {
                updateHeaderState("animation");
            }
        });

        // While a nested touch scroll runs, updateHeaderState does nothing. Stopping the scroll
        // clears both request flags so later calls are not blocked.
        mChatHeaderCoordinatorLayout.setNestedScrollingListener(new ChatHeaderCoordinatorLayout.NestedScrollingListener() {
            @Override
            public void onStartNestedScroll() {
                mNestedScrolling = true;
            }

            @Override
            public void onStopNestedScroll() {
                mNestedScrolling = false;
                mAppBarExpandRequested = false;
                mAppBarCollapseRequested = false;
            }
        });
    }

    /**
     * Set the listener
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Collapse the chat header
     */
    public void collapse(boolean animate, boolean force) {
        // force only bypasses the already-collapsed check; an outstanding collapse request still
        // blocks the call.
        if (mAppBarCollapseRequested) {
            return;
        }

        if (!force && mAppBarCollapsed) {
            return;
        }

        // Tells AppBarViewBehavior whether to animate; onOffsetChanged clears the tag once the bar
        // settles.
        mAppBarLayout.setTag(AppBarViewBehavior.behavior_animated, animate);
        mAppBarCollapseRequested = true;
        mAppBarExpandRequested = false;
        mAppBarLayout.setExpanded(false, animate);
        mChatScrollListener.resetScrollDetection();
    }

    /**
     * Expand the chat header
     */
    public void expand(boolean animate, boolean force) {
        if (mAppBarExpandRequested) {
            return;
        }

        // Expanding requires the header to be enabled and, unless forced, a collapsed bar.
        if (!isEnabled() || (!force && !mAppBarCollapsed)) {
            return;
        }

        // Pre-check if it makes sense to pull the chat down.
        // If the chat is already at its top most and its y position is located more then `mThresholdLastItemIsCompletelyVisible`
        // below the chat header it's dumb to is animating the chat header back to visibility
        if (!force && mChatHistoryView.getAdapter().getItemCount() > 0) {
            // A null view means the topmost position is not laid out, i.e. the list is scrolled
            // away from it, so the header stays closed.
            View top = getTopmostViewInChatList();
            if (top == null) {
                return;
            }

            if (top.getY() < mThresholdLastItemIsCompletelyVisible) {
                return;
            }
        }

        mAppBarLayout.setTag(AppBarViewBehavior.behavior_animated, animate);
        mAppBarExpandRequested = true;
        mAppBarCollapseRequested = false;
        mAppBarLayout.setExpanded(true, animate);
        mChatScrollListener.resetScrollDetection();
    }

    /**
     * If enabled the header will show collapsing animations etc. when the user starts scrolling up
     */
    public void setEnabled(boolean enabled) {
        // Acts only on a real change. Disabling hides the backdrop and collapses without animation
        // before the flag is turned off; enabling only sets the flag.
        if (enabled != isEnabled()) {
            if (!enabled) {
                mBackdrop.setVisibility(View.GONE);
                collapse(false, false);
            }

            mChatHeaderCoordinatorLayout.setChatHeaderEnabled(enabled);
        }
    }

    /**
     * If enabled the header will show collapsing animations etc. when the user starts scrolling up
     */
    private boolean isEnabled() {
        return mChatHeaderCoordinatorLayout.isChatHeaderEnabled();
    }

    void updateHeaderState(String from) {
        if (!isEnabled()) {
            return;
        }

        if (mNestedScrolling) {
            return;
        }

        boolean collapse;
        boolean update;

        View topMostViewInList = getTopmostViewInChatList();
        // When the topmost item is not laid out the list is past it, so the header should
        // collapse.
        if (topMostViewInList == null) {
            collapse = true;
            update = true;
        } else {
            {
                mBottomMostView.getLocationInWindow(locationTemp);
                int bottomMostViewYBottom = locationTemp[1] + mBottomMostView.getMeasuredHeight();

                topMostViewInList.getLocationInWindow(locationTemp);
                int topMostViewYBottom = locationTemp[1] + topMostViewInList.getMeasuredHeight();

                mBottomMostViewBottom = Math.max(mBottomMostViewBottom, bottomMostViewYBottom);

                // Example: topmost item bottom at 400 and reference bottom at 500 give diff -100,
                // so collapse; with a threshold of 24 px, update is true. Any diff smaller than
                // the threshold leaves the state as it is.
                int diff = topMostViewYBottom - mBottomMostViewBottom;
                collapse = diff < 0;
                update = Math.abs(diff) >= Math.abs(mThresholdLastItemIsCompletelyVisible);
            }
        }

        // Acts only when the chosen state differs from the settled one; both calls are animated
        // and unforced, so their own guards still apply.
        if (update && collapse != mAppBarCollapsed) {
            if (collapse) {
                collapse(true, false);
            } else {
                expand(true, false);
            }
        }
    }

    /**
     * @return The view which is most above on screen
     */
    @Nullable
    private View getTopmostViewInChatList() {
        // Returns null when the topmost position is not laid out, including an empty list.
        return mChatHistoryView.getLayoutManager().findViewByPosition(getTopmostPosition());
    }

    /**
     * @return The position which is most above on screen
     */
    private int getTopmostPosition() {
        // With reverse layout the last adapter index counts as topmost, e.g. 10 items give 9;
        // otherwise it is 0.
        final boolean isReverseLayout = mChatHistoryView.getAdapter().isReverseLayout();
        if (isReverseLayout) {
            return mChatHistoryView.getAdapter().getItemCount() - 1;
        }
        return 0;
    }

    public void setBackgroundColor(int color) {
        mAppBarLayout.setBackgroundColor(color);
    }

    /**
     * @return true if the current conversation has a chat header
     */
    public abstract boolean hasChatHeader();

    /**
     * Load the cover picture
     */
    protected abstract void loadCover();

    /**
     * Sums the drag distance and, when a drag comes to rest, snaps the list and the header
     * together in one direction.
     */
    private class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private int mAggregatedY;
        /**
         * Starts true, so scroll events do not call updateHeaderState until the first user drag.
         * It is set again when a snap starts, so the snap's own smooth scroll does not re-trigger
         * until the next drag.
         */
        private boolean mSnapping = true;
        private int mState;

        public void resetScrollDetection() {
            mAggregatedY = 0;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only user drags are summed; flings and smooth scrolls after the drag do not change
            // the direction.
            if (mState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Because the scroll is `overridden` by moving up or down
                // it doesn't make sense to require that the user has to finger lift for the animation to start.
                // Therefore we aggregate the current direction into this value.
                mAggregatedY += dy;
            }

            if (!mSnapping) {
                updateHeaderState("scroll");
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Ignores state changes once the hosting Activity is finishing.
            Activity activity = ContextUtils.getContextRoot(recyclerView.getContext(), Activity.class);
            if (activity != null && activity.isFinishing()) {
                return;
            }

            mState = newState;

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mSnapping = false;
            }

            // Snapping needs a drag that came to rest with a non-zero net distance.
            if (!mSnapping && newState == RecyclerView.SCROLL_STATE_IDLE && Math.abs(mAggregatedY) > 0) {
                View top = getTopmostViewInChatList();
                if (top != null) {
                    // When the top item is offset and the net drag is positive, the list scrolls
                    // it out (height 120 at y -30 gives 90) and the header is forced closed.
                    // Otherwise the list scrolls by y to line the item up with the top (y -40
                    // gives -40) and the header is forced open.
                    if (top.getY() != 0 && mAggregatedY >= 0) {
                        mSnapping = true;
                        // If the user is scrolling up, animate the completely visible chat item to the topmost position
                        final int diff = (int)(top.getMeasuredHeight() + top.getY());
                        mChatHistoryView.smoothScrollBy(0, diff);
                        collapse(true, true);
                    } else {
                        mSnapping = true;
                        // If the user is scrolling down, animate to the topmost position
                        final int diff = (int)top.getY();
                        mChatHistoryView.smoothScrollBy(0, diff);
                        expand(true, true);
                    }
                }
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Each idle state clears the sum, so one gesture never carries over into the next.
                mAggregatedY = 0;
            }
        }
    }
}
