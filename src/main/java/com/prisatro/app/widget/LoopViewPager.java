/*
 * Makes a ViewPager loop by wrapping whatever adapter it is given in a
 * BoundaryCachingPagerAdapter, which exposes a virtual position range. Callers work only with real
 * positions: getCurrentItem and setCurrentItem convert through the wrapper's toRealPosition and
 * toVirtualPosition. A private listener receives the pager's events, converts their positions and
 * forwards them to the single client listener. When the pager comes to rest within three positions
 * of either end of the virtual range, it jumps without animation to the matching real position so
 * scrolling can keep looping.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.prisatro.app.adapter.BoundaryCachingPagerAdapter;

/**
 * A view pager class which provides looping behaviour.
 */
public class LoopViewPager extends ViewPager {
    /**
     * The only client listener; setOnPageChangeListener replaces it rather than passing it to the
     * superclass.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    private BoundaryCachingPagerAdapter loopAdapter;
    /**
     * Remembered so that adapters set later get the same caching setting.
     */
    private boolean boundaryCaching = true;
    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
        if (loopAdapter != null) {
            loopAdapter.setBoundaryCaching(boundaryCaching);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Each call creates a new wrapper, and getAdapter returns that wrapper rather than the
        // adapter passed in.
        loopAdapter = new BoundaryCachingPagerAdapter(adapter);
        loopAdapter.setBoundaryCaching(boundaryCaching);
        super.setAdapter(loopAdapter);
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter;
    }

    @Override
    public int getCurrentItem() {
        // Returns 0 when no adapter has been set.
        return (null != loopAdapter) ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(loopAdapter.toVirtualPosition(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real positions and does nothing when already on that page; otherwise it scrolls
        // smoothly.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        // Enforces a minimum of 6; for example, 3 becomes 6 and 10 stays 10.
        super.setOffscreenPageLimit(Math.max(6, limit));
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private void init() {
        // Calls the superclass directly, since this class's own override would only store the
        // listener as the client listener.
        super.setOnPageChangeListener(internalPageListener);
        super.setOffscreenPageLimit(6);
    }

    private OnPageChangeListener internalPageListener = new OnPageChangeListener() {
        private float lastPositionOffset = -1;
        private float lastSelectedPage = -1;

        @Override
        public void onPageSelected(int position) {
            int realPosition = loopAdapter.toRealPosition(position);

            // Forwards only when the real page changes, so the jump between virtual copies of the
            // same page is not reported twice.
            if (lastSelectedPage != realPosition) {
                lastSelectedPage = realPosition;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (loopAdapter != null) {
                int realPosition = loopAdapter.toRealPosition(position);

                // When resting near either end of the virtual range, jump to the
                // matching real position without animation.
                if (lastSelectedPage != realPosition && positionOffset == 0 && lastPositionOffset == 0 &&
                        (position <= 2 || position >= loopAdapter.getCount() - 3)) {
                    setCurrentItem(realPosition, false);
                    position = realPosition;
                }
                else {
                    position = realPosition;
                }
            }
            lastPositionOffset = positionOffset;
            if (pageChangeListener != null && loopAdapter != null) {
                // On the last real page, offsets above 0.5 are reported as page 0 at offset 0, and
                // smaller ones as the last page at offset 0. The client therefore never sees a
                // partial offset between the last and first pages.
                if (position != loopAdapter.getRealCount() - 1) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                } else {
                    if (positionOffset > .5) {
                        pageChangeListener.onPageScrolled(0, 0, 0);
                    } else {
                        pageChangeListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (loopAdapter != null) {
                int position = LoopViewPager.super.getCurrentItem();
                int realPosition = loopAdapter.toRealPosition(position);
                // Performs the same end-of-range jump when scrolling settles to idle.
                if (i == ViewPager.SCROLL_STATE_IDLE && (position <= 2 || position >= loopAdapter.getCount() - 3)) {
                    setCurrentItem(realPosition, false);
                }
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(i);
            }
        }
    };
}
