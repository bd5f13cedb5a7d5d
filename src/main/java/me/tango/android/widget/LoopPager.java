/*
 * Shows an endless, wrapping pager made of a scrollable strip of tab titles and three frames
 * holding the previous, current and next adapter pages. A Rebound spring owns the horizontal
 * offset of the center frame, and each spring update calls translate, which positions all three
 * frames and scrolls the tab strip in step. Drags move the spring's end value; on release, or for
 * each step of an animated jump, the frames and tab texts rotate by one position and the spring
 * restarts from the new center frame's offset toward 0. Pages are cached by adapter position while
 * attached, and nothing is built unless the adapter has at least as many pages as there are
 * frames.
 */
package me.tango.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import java.util.HashMap;
import java.util.Map;

import me.tango.android.Widgets;

public class LoopPager extends FrameLayout implements SpringListener {

    /**
     * Values passed to onPageScrollStateChanged: idle once the spring rests, dragging once a touch
     * passes the slop, settling after a release or when an animated jump starts.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final String TAG = "LoopPager";
    /**
     * Its current value is the horizontal translation in pixels of the center frame; every gesture
     * or jump ends with an end value of 0, which is the resting position.
     */
    private final Spring mSpring = SpringSystem.create().createSpring();
    /**
     * Frames in on-screen order from left to right; the array is rotated on every page swap so
     * that index length / 2 stays the center frame.
     */
    private FrameLayout mViews[] = new FrameLayout[3];

    /**
     * Ratio between the dragged distance and the spring end value
     */
    private static final float OFFSET_SCALE_RATIO = 1.5F;
    /**
     * Config used while animating across several pages.
     */
    private static final SpringConfig BIG_BOUNCE_CONFIG = SpringConfig.fromBouncinessAndSpeed(20, 0.01f);
    /**
     * Default config for scrolling
     */
    private static final SpringConfig DEFAULT_CONFIG = SpringConfig.fromOrigamiTensionAndFriction(60, 25);
    /**
     * Config for dragging the list
     */
    private static final SpringConfig DRAGGING_CONFIG = SpringConfig.fromOrigamiTensionAndFriction(1, 10);
    /**
     * Strip position of the selected tab and so of the one styled as selected; titles rotate
     * through this TextView while the view itself stays here, and position 0 holds the previous
     * page's title.
     */
    private final int mSelected = 1;
    private Tab[] mTabs;
    /**
     * Distance dragged so far, before scaling by OFFSET_SCALE_RATIO
     */
    private float mAggregatedDistance;
    /**
     * Set when dragging starts while the spring is still moving; the at-rest event is then not reported.
     */
    private boolean mNoAtRestEvent;
    /**
     * Adapter position of the page in the rightmost frame; the center frame shows mIndex - 1 and
     * the left frame mIndex - 2, both wrapped by getCount.
     */
    private int mIndex;
    private float mMinFlingVelocity;
    private String mTabFontFamily;
    private String mSelectedTabFontFamily;
    private int mTabTextColor;
    private LinearLayout mTabStrip;
    private int mTabHeight;
    private int mSelectedTabTextColor;
    private int mSelectedTabTextSizePixel;
    private int mTabTextSizePixel;
    /**
     * Hidden frame passed as parent to the adapter when pages are pre-built in
     * createOtherPagesAsync, so none of the three visible frames is used for that.
     */
    private FrameLayout mFakeFrameLayout;
    /**
     * Last value given to setScrollState.
     */
    private int mScrollState;
    private OnPageChangeListener mOnPageChangeListener;
    private Adapter mAdapter;
    private boolean mCreateOtherPagesAsync;
    private int mPageMarginPixel;
    /**
     * If we have to animate, we store here the number of pages which are left to animate
     */
    private int mPageToAnimate = 0;
    private boolean mAttachedToWindow = false;
    /**
     * Page cache indexed by adapter position; an entry stays null until the adapter creates that
     * page, and the whole array is dropped on detach and rebuilt on the next attach.
     */
    private View mPages[];

    public LoopPager(Context context) {
        super(context);
        processAttributes(context, null);
        sharedConstructor();
    }

    public LoopPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttributes(context, attrs);
        sharedConstructor();
    }

    public LoopPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        processAttributes(context, attrs);
        sharedConstructor();
    }

    /**
     * Without attributes the resource defaults are used; with attributes each missing attribute
     * falls back to the same default, dimensions are truncated to whole pixels, and the TypedArray
     * is recycled once read.
     */
    private void processAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            mTabHeight = (int) getResources().getDimension(R.dimen.loop_view_pager_tabs_height);
            mSelectedTabTextColor = Color.WHITE;
            mSelectedTabTextSizePixel = (int) getResources().getDimension(R.dimen.loop_view_pager_selected_tab_text_size);
            mSelectedTabFontFamily = getResources().getString(R.string.loop_view_pager_selected_tab_font_family);
            mTabTextColor = getResources().getColor(R.color.loop_view_pager_tab_text_color);
            mTabTextSizePixel = (int) getResources().getDimension(R.dimen.loop_view_pager_tab_text_size);
            mTabFontFamily = getResources().getString(R.string.loop_view_pager_tab_font_family);
            mPageMarginPixel = 0;

        } else {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoopPager);
            mTabHeight = (int) typedArray.getDimension(R.styleable.LoopPager_lp_tab_height, (int) getResources().getDimension(R.dimen.loop_view_pager_tabs_height));
            mSelectedTabTextColor = typedArray.getColor(R.styleable.LoopPager_lp_tab_selected_text_color, Color.WHITE);
            mSelectedTabTextSizePixel = (int) typedArray.getDimension(R.styleable.LoopPager_lp_tab_selected_text_size, (int) getResources().getDimension(R.dimen.loop_view_pager_selected_tab_text_size));
            mSelectedTabFontFamily = typedArray.hasValue(R.styleable.LoopPager_lp_tab_selected_font_family) ? typedArray.getString(R.styleable.LoopPager_lp_tab_selected_font_family) : getResources().getString(R.string.loop_view_pager_selected_tab_font_family);
            mTabTextColor = typedArray.getColor(R.styleable.LoopPager_lp_tab_text_color, getResources().getColor(R.color.loop_view_pager_tab_text_color));
            mTabTextSizePixel = (int) typedArray.getDimension(R.styleable.LoopPager_lp_tab_text_size, (int) getResources().getDimension(R.dimen.loop_view_pager_tab_text_size));
            mTabFontFamily = typedArray.hasValue(R.styleable.LoopPager_lp_tab_font_family) ? typedArray.getString(R.styleable.LoopPager_lp_tab_font_family) : getResources().getString(R.string.loop_view_pager_tab_font_family);
            mPageMarginPixel = (int) typedArray.getDimension(R.styleable.LoopPager_lp_page_margin, 0);

            typedArray.recycle();
        }
    }

    /**
     * Gap in pixels that translateChildren puts between adjacent frames and that translate adds to
     * the page width when computing the shift fraction.
     */
    public int getPageMarginPixel() {

        return mPageMarginPixel;
    }

    private void sharedConstructor() {
        // The center frame is looked up at length / 2, which is a true middle only for an odd
        // count.
        if (mViews.length % 2 != 1) {
            throw new IllegalArgumentException("mViews.length have to be odd");
        }

        // Children may draw outside their own bounds, so frames moved by translation or rotated by
        // ParallaxEffect are not cut at those bounds.
        setClipChildren(false);

        this.mSpring.setSpringConfig(DEFAULT_CONFIG);
        // Minimum release speed swapPages accepts as a fling; slower releases settle back on the
        // same page.
        mMinFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        // Tab strip container that also handles the pager's drags and tab taps.
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext()) {

            // Distance the finger must move from the down point before a drag starts.
            final float touchSlope;
            // previousX is the X of the last event, updated after every event; downX is the X of
            // the touch-down.
            float previousX, downX;
            // True from the first move past the slop until up or cancel.
            boolean scrolling;

            {
                touchSlope = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {

                // Returning true here keeps every event from the tab TextViews, so tab taps are
                // resolved by hand in ACTION_UP.
                if (mAdapter == null || mAdapter.getCount() <= 0) {
                    return false;
                }

                return true;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {

                if (mAdapter == null || mAdapter.getCount() == 0 || mTabs == null) {
                    return false;
                }
                try {

                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Stops ancestors from taking the gesture once it has started here.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            downX = ev.getX();
                            // Clears the remaining jump count so a touch stops a running
                            // multi-page animation after its current swap.
                            mPageToAnimate = 0;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (isScrolling(ev.getX(), downX)) {
                                if (!scrolling) {
                                    // Starts from the spring's current value rather than 0, so
                                    // grabbing a moving page does not make it jump; with the
                                    // spring at 300 the distance becomes 200, and since no delta
                                    // is added on this event the travel inside the slop is not
                                    // counted.
                                    mAggregatedDistance = (float) mSpring.getCurrentValue() / OFFSET_SCALE_RATIO;
                                    // The soft dragging config makes the page trail the finger
                                    // instead of snapping to it.
                                    mSpring.setSpringConfig(DRAGGING_CONFIG);
                                    if (!mSpring.isAtRest()) {
                                        // While this flag is set, onSpringAtRest reports nothing;
                                        // up and cancel clear it.
                                        mNoAtRestEvent = true;
                                    }
                                    setScrollState(SCROLL_STATE_DRAGGING);
                                } else {
                                    // Adds the movement since the previous event: with the
                                    // distance at 200, a 10 px move gives 210 and an end value of
                                    // 315.
                                    mAggregatedDistance += ev.getX() - previousX;
                                }
                                scrolling = true;
                                mSpring.setEndValue(mAggregatedDistance * OFFSET_SCALE_RATIO);
                            }

                            break;

                        case MotionEvent.ACTION_UP:
                            mSpring.setSpringConfig(DEFAULT_CONFIG);
                            mNoAtRestEvent = false;
                            if (scrolling) {

                                scrolling = false;
                                // Moves to a neighbor only when spring velocity and net drag agree
                                // in direction and the speed reaches the fling minimum; otherwise
                                // the frames stay where they are.
                                swapPages(ev.getX() - downX, (float) mSpring.getVelocity());
                                // After a swap the new center frame still sits where it was as a
                                // neighbor, so restarting the spring from its translation and
                                // aiming at 0 slides it into place; without a swap this is just
                                // the current offset.
                                mSpring.setCurrentValue(getCenterPage().getTranslationX());
                                mSpring.setEndValue(0);
                                setScrollState(SCROLL_STATE_SETTLING);
                            } else {
                                // A release without a drag inside the strip's measured height is
                                // treated as a tab tap.
                                if (ev.getY() < mTabStrip.getMeasuredHeight()) {
                                    scrolling = false;
                                    if (mPageToAnimate == 0) {
                                        for (int i = 0; i < mTabs.length; i++) {
                                            // Tab's left edge on screen, with the strip's own
                                            // scroll removed; the tap hits the tab whose recorded
                                            // width spans its X.
                                            float x = mTabs[i].textView.getX() - mTabStrip.getScrollX();
                                            if (x < ev.getX()
                                                    && x + mTabs[i].width > ev.getX()) {
                                                //Do not restart animation to selected tab or to the first one
                                                if (i != 1 && i != 0) {
                                                    // performClick runs the listener set in getTab,
                                                    // which calls setCurrentPage with the tab's current
                                                    // adapter index and animation on.
                                                    mTabs[i].textView.performClick();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            mSpring.setSpringConfig(DEFAULT_CONFIG);
                            mNoAtRestEvent = false;
                            scrolling = false;
                            // Drops any drag velocity and sends the spring back to 0 on the
                            // current page without swapping.
                            mSpring.setVelocity(0);
                            mSpring.setEndValue(0);
                            break;
                    }
                } finally {
                    // Runs after every event, so the next move's delta is measured from this X.
                    previousX = ev.getX();
                }
                return true;
            }

            private boolean isScrolling(float currentX, float initialX) {
                return scrolling || Math.abs(currentX - initialX) > touchSlope;
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                // While the spring rests, each layout puts the selected tab back at the strip's
                // left edge; during motion translate scrolls the strip instead.
                if (mAdapter != null && mAdapter.getCount() > 0 && mSpring.isAtRest()) {
                    scrollToTab(mSelected);
                }
            }
        };
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mTabHeight));
        // FrameLayout draws later children on top, so the three frames added at the end are drawn
        // above the tab strip and the hidden frame.
        addView(horizontalScrollView);

        mFakeFrameLayout = new FrameLayout(getContext());
        mFakeFrameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFakeFrameLayout.setVisibility(GONE);
        addView(mFakeFrameLayout);

        mTabStrip = new LinearLayout(getContext());
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        mTabStrip.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, mTabHeight));

        horizontalScrollView.addView(mTabStrip);

        // Registers this pager for spring callbacks; onSpringUpdate stops the spring until the
        // view is attached and tabs exist.
        mSpring.addListener(this);

        for (int i = 0; i < mViews.length; i++) {
            FrameLayout layout = createNewPage(getContext());
            mViews[i] = layout;
            addView(layout);
        }
    }

    /**
     * Returns the center frame, not the adapter page inside it.
     */
    private View getCenterPage() {
        return mViews[mViews.length / 2];
    }

    /**
     * Reads the page cache by adapter position; an entry is null until its page has been created.
     */
    public View getPageAt(int index) {
        return mPages[index];
    }

    /**
     * Notifies on every call, even when the state is unchanged.
     */
    private void setScrollState(int scrollState) {
        mScrollState = scrollState;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(mScrollState);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public void setCreateOtherPagesAsync(boolean async) {
        mCreateOtherPagesAsync = async;
    }

    public boolean isCreateOtherPagesAsync() {
        return mCreateOtherPagesAsync;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;
        // Detaching cleared the cache, so on re-attach the pages are rebuilt around the tab that
        // was selected, keeping the current position; mTabs must already have been built by an
        // earlier setAdapter with enough pages.
        if (mPages == null && mAdapter != null && mAdapter.getCount() >= mViews.length) {
            mPages = new View[mAdapter.getCount()];
            setAdapter(mAdapter, mTabs[mSelected].index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttachedToWindow = false;
        // Only the cache reference is dropped here; no unload or destroy callbacks are made, and
        // the pages are rebuilt in onAttachedToWindow.
        mPages = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the current spring offset so the neighbor offsets use the widths just
        // measured.
        translateChildren((int) mSpring.getCurrentValue());
    }

    /**
     * One step of an animated jump: swaps forward, switches to the bouncier config if more steps
     * remain, and restarts the spring from the new center frame's offset toward 0; onSpringUpdate
     * triggers the following steps.
     */
    private void swapOne() {
        swapPagesNext();
        if (mPageToAnimate > 0) {
            this.mSpring.setSpringConfig(BIG_BOUNCE_CONFIG);
        }
        mSpring.setCurrentValue(getCenterPage().getTranslationX());
        mSpring.setEndValue(0);
    }

    private int getIndexRight() {

        return mIndex;
    }

    /**
     * With three frames this is two positions before mIndex; since the adapter has at least as
     * many pages as frames, adding getCount once is enough, so mIndex 1 with 5 pages gives 4.
     */
    private int getIndexLeft() {
        int i = mIndex - (mViews.length - 1);
        if (i < 0) {
            i += mAdapter.getCount();
        }
        return i;
    }

    /**
     * Moves back one page: the right frame's page is unloaded and detached, that frame becomes the
     * new left frame after the array shifts right, and it receives the page at the new left index,
     * from the cache or newly created. Tab texts shift the same way so the selected position shows
     * the new center page.
     */
    private void swapPagesPrev() {
        mAdapter.unload(mPages[getIndexRight()], getIndexRight());
        FrameLayout layout = mViews[mViews.length - 1];
        extractPageFor(layout);

        mIndex--;
        // Wraps from -1 to the last position.
        if (mIndex == -1) {
            mIndex = mAdapter.getCount() - 1;
        }

        shiftTabTextLeftToRight();
        for (int i = mViews.length - 1; i > 0; i--) {
            mViews[i] = mViews[i - 1];
        }
        mViews[0] = layout;

        // A cached page is loaded again before it is attached; otherwise createPage builds and
        // caches it.
        if (mPages[getIndexLeft()] != null) {
            Widgets.Log.d(TAG, "Recycle view for left");
            mAdapter.load(mPages[getIndexLeft()], getIndexLeft());
            layout.addView(mPages[getIndexLeft()]);
        } else {
            Widgets.Log.d(TAG, "Build new view for left");
            layout.addView(createPage(layout, getIndexLeft()), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(mTabs[mSelected].index);
        }
    }

    /**
     * Forward counterpart of swapPagesPrev: the left frame is emptied and becomes the right frame,
     * mIndex advances with a wrap to 0, and the page at the new right index is attached to it.
     */
    private void swapPagesNext() {
        mAdapter.unload(mPages[getIndexLeft()], getIndexLeft());
        FrameLayout layout = mViews[0];
        extractPageFor(layout);

        mIndex++;
        if (mIndex == mAdapter.getCount()) {
            mIndex = 0;
        }

        shiftTabTextRightToLeft();
        for (int i = 0; i < mViews.length - 1; i++) {
            mViews[i] = mViews[i + 1];
        }
        mViews[mViews.length - 1] = layout;

        if (mPages[getIndexRight()] != null) {
            Widgets.Log.d(TAG, "Recycle view for right");
            mAdapter.load(mPages[getIndexRight()], getIndexRight());
            layout.addView(mPages[getIndexRight()]);
        } else {
            Widgets.Log.d(TAG, "Build new view for right");
            layout.addView(createPage(layout, getIndexRight()), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(mTabs[mSelected].index);
        }
    }

    /**
     * Previous page for a rightward fling (positive drag and velocity), next page for a leftward
     * one; a drag of +200 px released with velocity -800 matches neither and stays put.
     */
    private void swapPages(float dragDistance, float velocity) {
        long startTime = System.currentTimeMillis();
        if (velocity >= mMinFlingVelocity && dragDistance > 0) {
            swapPagesPrev();
        } else if (velocity <= -mMinFlingVelocity && dragDistance < 0) {
            swapPagesNext();
        }
        Widgets.Log.d(TAG, "Swap it " + (System.currentTimeMillis() - startTime) + "ms");
        debugPages();
        debugTabs();
    }

    /**
     * shiftPercentage is the offset in page widths, positive when pages move right. At 0 the strip
     * is scrolled by the leftmost tab's width so the selected tab starts at its left edge; moving
     * toward the next page adds a share of the selected tab's width, moving toward the previous
     * removes a share of the leftmost tab's width. With widths 100 and 120, a page width of 1000
     * and an offset of -500, the fraction is -0.5 and the scroll 160.
     */
    private void translate(int value) {
        float shiftPercentage = 0;
        // With mSelected at 1 this is mTabs[0], the tab just left of the selected one.
        Tab leftMostTab = mTabs[(mTabs.length + mSelected - 1) % mTabs.length];
        Tab selectedTab = mTabs[mSelected];
        // Before measurement the fraction stays 0 and the strip scroll is left unchanged.
        if (getMeasuredWidth() > 0) {
            shiftPercentage = (float) value / (getMeasuredWidth() + mPageMarginPixel);
            if (shiftPercentage < 0) {
                mTabStrip.setScrollX((int) (leftMostTab.width - selectedTab.width * shiftPercentage));
            } else {
                mTabStrip.setScrollX((int) (leftMostTab.width - leftMostTab.width * shiftPercentage));
            }
        } else {
            shiftPercentage = 0f;
        }
        translateChildren(value);

        if (mOnPageChangeListener != null) {
            final int currentPage = selectedTab.index;
            if (mAttachedToWindow) {
                // positionOffset is 1 at rest and falls as pages move right; positionOffsetPixels
                // is the measured width minus the offset, and nothing is reported while detached.
                mOnPageChangeListener.onPageScrolled(currentPage, 1 - shiftPercentage, getMeasuredWidth() - value, (float) mSpring.getVelocity());
            }
        }
    }

    /**
     * The center frame goes to value, each frame to its left one measured width plus margin
     * further left, and each to its right likewise further right; with width 1000, margin 20 and
     * value -300 the frames sit at -1320, -300 and 720.
     */
    private void translateChildren(int value) {
        int centerIndex = mViews.length / 2;
        mViews[centerIndex].setTranslationX(value);
        int previous = value;
        for (int i = centerIndex - 1; i >= 0; i--) {
            previous = previous - mViews[i].getMeasuredWidth() - mPageMarginPixel;
            mViews[i].setTranslationX(previous);
        }

        previous = value;
        for (int i = centerIndex + 1; i < mViews.length; i++) {
            previous = previous + mViews[i - 1].getMeasuredWidth() + mPageMarginPixel;
            mViews[i].setTranslationX(previous);
        }
    }

    /**
     * Builds the string only when verbose logging is on; the bracketed entry is the tab at
     * position mSelected.
     */
    private void debugTabs() {
        if (Widgets.Log.isVerboseEnabled()) {
            StringBuilder sb = new StringBuilder("| ");
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                TextView t = (TextView) mTabStrip.getChildAt(i);
                if (mSelected == i) {
                    sb.append("[").append(t.getText()).append("] | ");
                } else {
                    sb.append(t.getText()).append(" | ");
                }
            }
            Widgets.Log.d(TAG, "Tabs are : " + sb.toString());
        }
    }

    /**
     * One cell per adapter position: dashes for pages not yet created, otherwise the 8 characters
     * after the first brace of the view's toString, bracketed when the page currently has a
     * parent.
     */
    private void debugPages() {
        if (Widgets.Log.isVerboseEnabled()) {
            StringBuilder sb = new StringBuilder("| ");
            for (View v : mPages) {
                if (v == null) {
                    sb.append("  ------  ").append(" | ");
                } else {
                    String s = v.toString();
                    s = s.substring(s.indexOf("{") + 1, s.indexOf("{") + 9);
                    sb.append(v.getParent() != null ? "[" + s + "]" : " " + s + " ").append(" | ");
                }
            }
            Widgets.Log.d(TAG, "Pages are : " + sb.toString());
        }
    }

    /**
     * Empties a frame and returns its former first child, or null when it had none; callers here
     * ignore the result since pages stay in mPages.
     */
    private static View extractPageFor(FrameLayout thumbnailFrame) {
        View v = thumbnailFrame.getChildAt(0);
        thumbnailFrame.removeAllViews();
        return v;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Without animation the pager is rebuilt around index through the private setAdapter. With
     * animation the number of extra forward swaps is computed with wrap-around and the first swap
     * starts at once; for 5 pages moving from 3 to 1 the count is 1 - 3 - 1 + 5 = 2, giving 3 → 4
     * → 0 → 1, so jumps only go forward.
     */
    public void setCurrentPage(int index, boolean animate) {
        if (getAdapter() == null)
            throw new IllegalArgumentException("You need to attach an adapter before calling setCurrentPage");
        // With fewer pages than frames nothing was built, so there is nothing to move.
        if (mAdapter.getCount() < mViews.length) {
            return;
        }
        if (mTabs[mSelected].index == index) {
            return;
        }
        if (animate) {
            mSpring.setVelocity(-1);
            mPageToAnimate = index - mTabs[mSelected].index - 1;
            if (mPageToAnimate < 0) {
                mPageToAnimate = index - mTabs[mSelected].index - 1 + mTabs.length;
            }
            setScrollState(SCROLL_STATE_SETTLING);
            swapOne();
        } else {
            setAdapter(getAdapter(), index);
        }
    }

    public void setAdapter(@NonNull Adapter adapter) {
        // With fewer pages than frames the previous pages are destroyed and the adapter is only
        // stored. No pages or tabs are built, and setCurrentPage and scrollToTab return early.
        if (adapter.getCount() < mViews.length) {
            if (mAdapter != null) {
                destroyAdapter();
                mTabStrip.removeAllViews();
                for (int i = 0; i < mViews.length; i++) {
                    mViews[i].removeAllViews();
                }
                mTabs = null;
                mPages = null;
            }
            mAdapter = adapter;
            return;
        }
        // A different count means the page cache no longer fits, so the old adapter's pages are
        // destroyed and it is forgotten, and the private overload treats this as a fresh start.
        if (mAdapter != null && mAdapter.getCount() != adapter.getCount()) {
            destroyAdapter();
            mAdapter = null;
        }
        setAdapter(adapter, 0);
    }

    /**
     * Fills the frames so startWithIndex is in the center: mIndex starts one before it, the loop
     * hands start - 1 and start to the first two frames and leaves mIndex on start + 1 for the
     * right frame, all wrapped. With 5 pages and a start of 3 the frames show 2, 3, 4 and mIndex
     * ends at 4; with no previous adapter it starts at getCount - 1, so the frames show 4, 0, 1.
     */
    private void setAdapter(Adapter adapter, int startWithIndex) {
        mIndex = mAdapter == null ? adapter.getCount() - mViews.length / 2 : (startWithIndex - mViews.length / 2 + mAdapter.getCount()) % mAdapter.getCount();
        // A nonzero start keeps the current adapter and page cache: views are detached, and cached
        // pages outside mIndex to mIndex + length are unloaded. A start of 0 instead destroys
        // every cached page and allocates a new cache.
        if (startWithIndex > 0) {
            if (adapter != mAdapter) {
                // A new adapter must go through the public overload; this branch only reuses the
                // adapter already set.
                throw new IllegalArgumentException("You need to call setAdapter(adapter) and setCurrentPage(position, false)");
            }

            mTabStrip.removeAllViews();
            for (int i = 0; i < mViews.length; i++) {
                mViews[i].removeAllViews();
            }
            for (int i = 0; i < mPages.length; i++) {
                if (mPages[i] != null) {
                    if (i < mIndex || i > mIndex + mViews.length) {
                        mAdapter.unload(mPages[i], i);
                    }
                }
            }
        } else {
            if (mAdapter != null) {
                destroyAdapter();
            }
            mTabStrip.removeAllViews();
            for (int i = 0; i < mViews.length; i++) {
                mViews[i].removeAllViews();
            }

            mAdapter = adapter;
            // A null or empty adapter gets empty tab and page arrays and nothing is built.
            if (mAdapter == null || mAdapter.getCount() == 0) {
                mTabs = new Tab[0];
                mPages = new View[0];
                return;
            }
            mPages = new View[mAdapter.getCount()];
        }

        mTabs = new Tab[mAdapter.getCount()];
        for (int i = 0; i < mViews.length; i++) {
            FrameLayout layout = mViews[i];
            int index = i == mViews.length - 1 ? mIndex : getAndIncrement();
            layout.addView(createPage(layout, index), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mAdapter.load(mPages[index], index);
        }

        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Tab i first shows position (i + start) mod count; the shift after the loop moves
            // every title one place right, so 5 pages from 0 go from 0 1 2 3 4 to 4 0 1 2 3, with
            // the start at the selected position and the page before it at position 0.
            Tab tab = getTab(i, (i + startWithIndex) % mAdapter.getCount());
            if (i == mSelected) {
                setSelected(tab, true);
            } else {
                setSelected(tab, false);
            }
            mTabStrip.addView(tab.textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        shiftTabTextLeftToRight();
        scrollToTab(mSelected);

        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(mTabs[mSelected].index);
        }

        // Optionally pre-builds the remaining pages, one per global layout.
        if (mCreateOtherPagesAsync) {
            createOtherPagesAsync();
        }
        debugPages();
        debugTabs();
        // Places frames and tab strip for an offset of 0 at once rather than waiting for a spring
        // update.
        translate(0);
    }

    /**
     * Calls destroy for each cached page using the adapter still held in mAdapter, so it must run
     * before that field is replaced.
     */
    private void destroyAdapter() {
        if (mPages != null)
            for (int i = 0; i < mPages.length; i++) {
                if (mPages[i] != null) {
                    mAdapter.destroy(mPages[i], i);
                }
            }
    }

    /**
     * Returns mIndex and advances it, wrapping to 0 at getCount.
     */
    private int getAndIncrement() {
        int i = mIndex++;
        if (mIndex == mAdapter.getCount()) {
            mIndex = 0;
        }

        return i;
    }

    /**
     * Builds pages one at a time on successive global layouts, from position mViews.length - 1 up
     * to getCount - 2, in the hidden frame; for a start of 0 these are the positions not already
     * in a frame. The map holds the counter because the anonymous Runnable can only capture final
     * locals, and each run registers a one-shot listener for the next step while positions remain,
     * stopping once detached.
     */
    private void createOtherPagesAsync() {
        final Map<String, Integer> current = new HashMap<String, Integer>();
        current.put("i", mViews.length - 1);
        final Runnable createOne = new Runnable() {
            @Override
            public void run() {
                if (!mAttachedToWindow) {
                    return;
                }
                long startTime = System.currentTimeMillis();
                if (current.get("i") < mTabs.length - 1) {
                    final Runnable itThis = this;
                    createPage(mFakeFrameLayout, current.get("i"));
                    current.put("i", current.get("i") + 1);
                    if (current.get("i") < mTabs.length - 1) {
                        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                // Removal uses the newer method from KitKat on and the older name
                                // before; removing first makes each listener fire once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                itThis.run();
                            }
                        });
                    }
                }
                Widgets.Log.d(TAG, "Create page async in " + (System.currentTimeMillis() - startTime));
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                createOne.run();
            }
        });
    }

    /**
     * Rotates title, adapter index and width one tab to the left, the first wrapping to the end;
     * the TextViews and their styling stay in place, so the selected position now shows the next
     * page.
     */
    private void shiftTabTextRightToLeft() {
        final CharSequence firstTabText = mTabs[0].textView.getText();
        final int firstTabIndex = mTabs[0].index;
        final int firstTabWidth = mTabs[0].width;

        for (int i = 0; i < mTabs.length; i++) {
            TextView t = mTabs[i].textView;
            if (i == mTabs.length - 1) {
                t.setText(firstTabText);
                mTabs[i].index = firstTabIndex;
                mTabs[i].width = firstTabWidth;
            } else {
                t.setText(mTabs[i + 1].textView.getText());
                mTabs[i].index = mTabs[i + 1].index;
                mTabs[i].width = mTabs[i + 1].width;
            }
        }
    }

    /**
     * Rotates title, index and width one tab to the right, the last wrapping to position 0, so the
     * selected position now shows the previous page.
     */
    private void shiftTabTextLeftToRight() {
        final CharSequence lastChildText = mTabs[mTabs.length - 1].textView.getText();
        final int lastChildTextIndex = mTabs[mTabs.length - 1].index;
        final int lastChildTextWidth = mTabs[mTabs.length - 1].width;

        for (int i = mTabs.length - 1; i >= 0; i--) {
            final TextView t = mTabs[i].textView;
            if (i == 0) {
                t.setText(lastChildText);
                mTabs[i].index = lastChildTextIndex;
                mTabs[i].width = lastChildTextWidth;
            } else {
                t.setText(mTabs[i - 1].textView.getText());
                mTabs[i].index = mTabs[i - 1].index;
                mTabs[i].width = mTabs[i - 1].width;
            }
        }
    }

    /**
     * Scrolls the strip so the tab at strip position pos starts at its left edge; it needs an
     * adapter set and does nothing while there are too few pages.
     */
    public void scrollToTab(int pos) {
        if (mAdapter.getCount() < mViews.length) {
            return;
        }
        final View child = mTabStrip.getChildAt(pos);
        final int centerX = (int) child.getX();
        mTabStrip.setScrollX(centerX);
    }

    /**
     * The width is refreshed on every measure and is what translate and the tap hit test read; the
     * click listener reads tab.index when clicked, so it follows the rotating titles rather than
     * the index passed here.
     */
    private Tab getTab(int posInRow, final int index) {
        final Tab tab = new Tab();
        tab.index = index;
        tab.textView = new AppCompatTextView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                tab.width = getMeasuredWidth();
            }
        };
        tab.textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentPage(tab.index, true);
            }
        });
        tab.textView.setText(mAdapter.getPageTitle(tab.index));
        tab.textView.setGravity(Gravity.CENTER);
        tab.textView.setMaxLines(1);
        tab.textView.setPadding((int) getResources().getDimension(R.dimen.loop_view_pager_tab_vertical_padding), 0, (int) getResources().getDimension(R.dimen.loop_view_pager_tab_vertical_padding), 0);
        // Tab.selected starts true, so this call always applies the unselected style once.
        setSelected(tab, false);
        mTabs[posInRow] = tab;
        return tab;
    }

    /**
     * Returns the cached page after a load call, or asks the adapter for a new page and caches it;
     * new pages are not loaded here.
     */
    private View createPage(FrameLayout parent, int index) {
        if (mPages[index] != null) {
            mAdapter.load(mPages[index], index);
            return mPages[index];
        }
        View page = mAdapter.createPage(parent, index);
        Widgets.Log.i(TAG, "Create page at " + index);
        mPages[index] = page;
        return page;
    }

    /**
     * Restyles only when the state changes: color, font family through Typeface.create, and text
     * size in pixels.
     */
    private void setSelected(Tab tab, boolean selected) {
        if (tab.selected != selected) {
            tab.selected = selected;
            if (!selected) {
                tab.textView.setTextColor(mTabTextColor);
                tab.textView.setTypeface(Typeface.create(mTabFontFamily, Typeface.NORMAL));
                tab.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSizePixel);
            } else {
                tab.textView.setTextColor(mSelectedTabTextColor);
                tab.textView.setTypeface(Typeface.create(mSelectedTabFontFamily, Typeface.NORMAL));
                tab.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectedTabTextSizePixel);
            }
        }
    }

    /**
     * Frames fill the pager and clip neither their children nor their padding.
     */
    private FrameLayout createNewPage(Context c) {
        FrameLayout layout = new FrameLayout(c);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setClipChildren(false);
        layout.setClipToPadding(false);
        return layout;
    }

    /**
     * While an animated jump has steps left, each time the spring passes its end value of 0 one
     * more forward swap starts, using the calmer default config for the last one; a count of 2
     * gives two further swaps.
     */
    @Override
    public void onSpringUpdate(Spring spring) {
        if (mAttachedToWindow && mTabs != null) {
            translate((int) spring.getCurrentValue());
            if (mPageToAnimate > 0 && spring.isOvershooting()) {
                mPageToAnimate--;
                if (mPageToAnimate == 0) {
                    mSpring.setSpringConfig(DEFAULT_CONFIG);
                } else {
                    mSpring.setSpringConfig(BIG_BOUNCE_CONFIG);
                }
                swapOne();
            }
        } else {
            // While detached or without tabs, updates are not applied and the spring is stopped.
            mSpring.setAtRest();
        }
    }

    /**
     * Reports the resting page with offset 1 and the idle state, unless mNoAtRestEvent is set.
     */
    @Override
    public void onSpringAtRest(Spring spring) {
        if (mAttachedToWindow && mTabs != null) {
            if (!mNoAtRestEvent) {
                mNoAtRestEvent = false;
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(mTabs[mSelected].index, 1, 0, 0f);
                }
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }

    /**
     * Per-position tab state: index and width move with the title during shifts, while textView
     * and selected stay with the strip position.
     */
    private static class Tab {
        int index;
        TextView textView;
        int width = 0;
        boolean selected = true;
    }

    public interface OnPageChangeListener {
        /**
         * Invoked while the pages are translated, either by a drag or by a programmatic scroll.
         *
         * @param position             Index of the selected page.
         * @param positionOffset       Offset of the pages, 1 when they are at rest.
         * @param positionOffsetPixels Measured width of the pager minus the translation in pixels.
         * @param velocity             Current velocity of the spring.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, float velocity);

        /**
         * This method will be invoked when a new page becomes selected. Animation is not
         * necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        public void onPageSelected(int position);

        /**
         * Called when the scroll state changes.
         *
         * @param state The new scroll state.
         * @see LoopPager#SCROLL_STATE_IDLE
         * @see LoopPager#SCROLL_STATE_DRAGGING
         * @see LoopPager#SCROLL_STATE_SETTLING
         */
        public void onPageScrollStateChanged(int state);
    }

    /**
     * Listener that tilts the frames of the previous, current and next pages around the pager's
     * horizontal center in proportion to spring velocity.
     */
    public static class ParallaxEffect implements OnPageChangeListener {

        private final float mRotation;
        private final LoopPager mPager;

        public ParallaxEffect(LoopPager pager, float rotation) {
            mRotation = rotation;
            mPager = pager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, float velocity) {
            if (mPager.getAdapter() != null) {
                // Neighbors wrap at both ends: position 0 of 5 gives 4 and 1.
                final int previous = position == 0 ? mPager.getAdapter().getCount() - 1 : position - 1;
                final int next = position == mPager.getAdapter().getCount() - 1 ? 0 : position + 1;

                final View leftView = mPager.getPageAt(previous);
                final View centerView = mPager.getPageAt(position);
                final View rightView = mPager.getPageAt(next);

                // Scales velocity and clamps it to ±0.05: 900 gives 0.03, while 3000 gives 0.1 and
                // is clamped to 0.05; the rotation is this value times mRotation degrees.
                float v = Math.max(Math.min(velocity * (10f / 300000f), .05f), -.05f);
                if (mRotation != 0) {
                    // The frames holding the pages are rotated, not the pages themselves.
                    rotate(v, (View) leftView.getParent());
                    rotate(v, (View) centerView.getParent());
                    rotate(v, (View) rightView.getParent());
                }

                applyParallax(v, leftView);
                applyParallax(v, centerView);
                applyParallax(v, rightView);
            }
        }

        private void rotate(float v, View centerView) {
            // The pivot is half the pager's width, in the frame's own coordinates.
            centerView.setPivotX(mPager.getMeasuredWidth() / 2);
            centerView.setRotation(v * mRotation);
        }

        public void applyParallax(float v, View leftView) {

        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Contract as the pager uses it: createPage only when no cached view exists for a position,
     * load when a page is placed in a frame, unload when it leaves one, destroy when setAdapter
     * discards the cache, and getPageTitle for tab text; positions run from 0 to getCount - 1.
     */
    public interface Adapter {

        int getCount();

        View createPage(ViewGroup parent, int position);

        void destroy(View p, int position);

        void load(View p, int position);

        void unload(View p, int position);

        String getPageTitle(int position);
    }
}
