/*
 * A ViewPager whose touch handling can be switched off, which can leave one child area to scroll
 * on its own, and which reports when setCurrentItem targets the page already selected. An internal
 * page-change listener is installed on the superclass once. It keeps selectedPage current and
 * forwards every event to the listener given through setOnPageChangeListener. setCurrentItem
 * compares that tracked page with the requested one to decide whether to fire the reselect
 * callback.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prisatro.app.R;

public class BetterViewPager extends ViewPager {

    private int selectedPage;
    /**
     * 0 means no excluded child; only positive ids are looked up.
     */
    private int scrollableChildResId = 0;
    private OnPageChangeListener pageChangeListener;
    private OnPageReselectedListener pageReselectedListener;
    /**
     * Reads as true when the swipeable attribute is absent, but stays false when the pager is
     * built with null attributes, because readAttributes returns early.
     */
    private boolean swipeEnabled;

    public BetterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        selectedPage = 0;
        readAttributes(attrs);

        // Installed through super because the overridden setOnPageChangeListener only stores the
        // client listener; this wrapper is the one the pager actually calls.
        super.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void readAttributes(AttributeSet attrs) {
         if (attrs == null) {
             return;
         }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BetterViewPager);
        try {
            setPageMargin(a.getDimensionPixelSize(R.styleable.BetterViewPager_pageMargin, 0));
            swipeEnabled = a.getBoolean(R.styleable.BetterViewPager_swipeable, true);
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets the ability to swipe pages left and right using touch gestures.
     */
    public void setSwipingEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (!swipeEnabled) {
            return false;
        }

        // A touch inside the child's hit rect is left to the child instead of being intercepted as
        // a page swipe.
        if (scrollableChildResId > 0) {
            final View childView = findViewById(scrollableChildResId);
            if (childView != null) {
                final Rect childHitRect = new Rect();
                childView.getHitRect(childHitRect);
                if (childHitRect.contains((int) ev.getX(), (int) ev.getY())) {
                    return false;
                }
            }
        }
        // With no adapter or no pages the pager never intercepts.
        return (getAdapter() != null && getAdapter().getCount() != 0) && super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are consumed only when swiping is on and there are pages; otherwise false lets
        // them pass on.
        return swipeEnabled
                && getAdapter() != null
                && getAdapter().getCount() != 0
                && callSuperOnTouchEvent(ev);
    }

    private boolean callSuperOnTouchEvent (MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Throwable t) {
            // Failures while handling the touch are ignored
        }
        return false;
    }

    public void setScrollableChildResId(int childResId) {
        scrollableChildResId = childResId;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnPageReselectedListener(OnPageReselectedListener pageReselectedListener) {
        this.pageReselectedListener = pageReselectedListener;
    }

    public int getSelectedPagePosition() {
        return selectedPage;
    }

    @Override
    public void setCurrentItem(int item) {
        // The previous page is read before super runs, since ViewPager may fire onPageSelected
        // during the call and update selectedPage. E.g. with page 2 selected, setCurrentItem(2)
        // reports a reselect of 2, while setCurrentItem(3) reports none.
        int prevSelection = selectedPage;
        super.setCurrentItem(item);
        dispatchPageReselected(prevSelection, item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int prevSelection = selectedPage;
        super.setCurrentItem(item, smoothScroll);
        dispatchPageReselected(prevSelection, item);
    }

    /**
     * Fires only when the requested page equals the one selected before the call and a listener is
     * set.
     */
    private void dispatchPageReselected(int prev, int current) {
        if (prev == current) {
            if (pageReselectedListener != null) {
                pageReselectedListener.onPageReselected(current);
            }
        }
    }

    public interface OnPageReselectedListener {
        void onPageReselected(int position);
    }
}
