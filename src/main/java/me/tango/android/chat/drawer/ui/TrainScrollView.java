package me.tango.android.chat.drawer.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A scrollable horizontal tabs container view.
 */
public class TrainScrollView extends HorizontalScrollView {

    /**
     * Tab views are held in a wrap-content horizontal LinearLayout, so the container's width
     * decides whether this view can scroll.
     */
    private LinearLayout mTabContainer;
    private TrainViewListener mListener;
    private boolean mScrollable = false;
    private View textTabView;

    public static final int DELAY_MILLIS_FOR_SETTLING_TAB = 350;

    /**
     * Stays true until a listener has been notified, so a listener set after the first layout
     * still receives an initial callback.
     */
    private boolean mIsContainerFirstLayoutChange = true;

    public interface TrainViewListener {

        /**
         * Notify when the scrollable state changes, and on the first layout of the tabs container.
         *
         * @param scrollable True if tabs layout is wider than a HorizontalScrollView and
         *                   scrollable. False otherwise.
         * @param spareSpace The spare space of the tabs container view.
         */
        void onScrollableChanged(boolean scrollable, int spareSpace);

        /**
         * Handle the touch event on the tab view.
         * You may want to do something in this callback method when you touch on some views.
         * This callback method would not be invoked if touch outside of the tab views.
         */
        void onTabViewTouched(@NonNull View view, int index);

        void onTabViewClicked(@NonNull View view, int index);
    }

    public TrainScrollView(Context context) {
        this(context, null);
    }

    public TrainScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTabContainer = new LinearLayout(getContext());
        mTabContainer.setGravity(Gravity.BOTTOM);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        mTabContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Tabs are scrollable only when the container is wider than this view.
                boolean isScrollable = mTabContainer.getWidth() > getWidth();
                if (mIsContainerFirstLayoutChange ||
                        isScrollable != mScrollable) {
                    if (mListener != null) {
                        mListener.onScrollableChanged(isScrollable,
                                getContainerSpareSpace());
                        mIsContainerFirstLayoutChange = false;
                    }
                }
                // Updated even without a listener, so later changes are compared against the real
                // previous state.
                mScrollable = isScrollable;
            }
        });
        addView(mTabContainer);
    }

    /**
     * Get the spare space of the tabs container.
     *
     * @return The spare space of the tabs container.
     */
    private int getContainerSpareSpace() {
        // Clamped at zero, e.g. 400 wide with a 300 container gives 100; with a 500 container it
        // gives 0.
        int diff = getWidth() - mTabContainer.getWidth();
        return diff <= 0 ? 0 : diff;
    }

    /**
     * Set the {@link TrainViewListener}
     */
    public void setListener(TrainViewListener listener) {
        mListener = listener;
    }

    @Override
    public void fling(int velocityX) {
        // Make all focusables except the focused view unfocusable during the fling,
        // then make them focusable in touch mode again.
        final List<View> focusables = getFocusables(View.FOCUS_FORWARD);
        View retainView = findFocus();
        // Removing the focused view lets it keep focus through the fling. With no focus, nothing
        // is removed.
        focusables.remove(retainView);
        int size = focusables.size();
        for (int i = 0; i < size; i++) {
            View v = focusables.get(i);
            v.setFocusable(false);
        }
        super.fling(velocityX);
        for (int i = 0; i < size; i++) {
            View v = focusables.get(i);
            // Setting focusable in touch mode to true also makes the view focusable again.
            v.setFocusableInTouchMode(true);
        }
    }

    /**
     * Get the touched view.
     */
    private View getTouchedView(MotionEvent event) {
        int touchX = (int) event.getX();
        int touchRawX = (int) event.getRawX();

        int scrollX = getScrollX();
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            View tabView = getTabView(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                    tabView.getLayoutParams();
            int leftX = tabView.getLeft() - lp.leftMargin;
            int rightX = tabView.getRight() + lp.rightMargin;
            // Tab edges are in container coordinates. Subtracting scrollX compares them with the
            // touch x, margins included. The left edge is inclusive and the right edge exclusive.
            // For example, a tab at left 300 with scrollX 200 starts matching at x 100.
            if (leftX - scrollX <= touchX && rightX - scrollX > touchX) {
                return tabView;
            }
        }

        return null;
    }

    private View getTabView(int index) {
        return mTabContainer.getChildAt(index);
    }

    private int getTabViewIndex(View view) {
        return mTabContainer.indexOfChild(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is reported, and before normal dispatch. The event is always passed on
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
            View touchedView = getTouchedView(ev);
            if (touchedView != null) {
                mListener.onTabViewTouched(touchedView, getTabViewIndex(touchedView));
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public void addTabView(final View view, int index, boolean selected, final boolean showTextView) {
        // index may equal the child count, which appends the tab.
        if (index < 0 || index > mTabContainer.getChildCount()) {
            throw new IndexOutOfBoundsException("Invalid Index.");
        }

        // The tab added as selected is remembered; selectTab scrolls to it for tabs tagged true.
        if (selected)
            this.textTabView = view;

        // Tabs are always added unselected; selection happens only through selectTab.
        view.setSelected(false);
        // The tag must stay a Boolean, because selectTab casts it.
        view.setTag(showTextView);
        mTabContainer.addView(view, index);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // The index is looked up at click time, so it reflects tabs inserted later.
                    mListener.onTabViewClicked(v, getTabViewIndex(v));
                }
            }
        });
    }

    /**
     * Set the specific tab selected.
     *
     * @param index The position of the tab view that you want to select.
     */
    public void selectTab(int index) {
        // Unlike deselectTab, an invalid index throws here.
        if (index < 0 || index >= mTabContainer.getChildCount()) {
            throw new IndexOutOfBoundsException("Invalid Index, make sure you have added tabs.");
        }

        final View selectedTabView = getTabView(index);
        selectedTabView.setSelected(true);

        // The delay lets layout settle so the positions read below are current. Nothing scrolls
        // when the context is not an Activity or is finishing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (!activity.isFinishing()) {
                        View view = (Boolean) selectedTabView.getTag() ? textTabView : selectedTabView;
                        final int left = view.getLeft();
                        final int width = getWidth();
                        final int viewWidth = view.getWidth();
                        // Centres the view, e.g. left 600, width 400, view width 100 gives 600 -
                        // 200 + 50 = 450. smoothScrollTo clamps this to the scroll range.
                        final int desired = (left - width / 2) + (viewWidth / 2);
                        if (getScrollX() != desired) {
                            smoothScrollTo(desired, 0);
                        }
                    }
                }
            }
        }, DELAY_MILLIS_FOR_SETTLING_TAB);
    }

    /**
     * Deselect the tab for the specific position.
     *
     * @param index The position of the tab view that you want to deselect.
     */
    public void deselectTab(int index) {
        if (index < 0 || index >= mTabContainer.getChildCount()) {
            return;
        }
        View tabView = getTabView(index);
        tabView.setSelected(false);
    }

    public ViewGroup getTabParentView() {
        return mTabContainer;
    }

}
