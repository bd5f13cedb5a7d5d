/*
 * Wraps a PagerAdapter so that its pages sit inside a longer virtual range. When there is more
 * than one real page, three extra positions are added before the pages and three after, and a
 * virtual position is mapped back to a real one by wrapping modulo the real count. instantiateItem
 * and destroyItem translate positions for plain adapters, while fragment-based adapters get the
 * virtual position unchanged. With boundary caching on, a page destroyed at the first or last real
 * position is kept in a SparseArray keyed by virtual position and handed back when that same
 * position is instantiated again. Any data change clears that cache before the pager is notified.
 */
package com.prisatro.app.adapter;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class BoundaryCachingPagerAdapter extends PagerAdapter {
    private PagerAdapter mAdapter;
    private boolean boundaryCaching;
    /**
     * Pages held back by destroyItem, keyed by virtual position; instantiateItem removes an entry
     * when it reuses it.
     */
    private SparseArray<CachedPage> cachedViews = new SparseArray<CachedPage>();

    public BoundaryCachingPagerAdapter(PagerAdapter adapter) {
        // Routing the wrapped adapter's changes through this adapter's notifyDataSetChanged clears
        // the page cache as well as informing the pager.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });

        mAdapter = adapter;
    }

    public void setBoundaryCaching(boolean isCached) {
        boundaryCaching = isCached;
    }

    @Override
    public void notifyDataSetChanged() {
        cachedViews = new SparseArray<CachedPage>();
        super.notifyDataSetChanged();
    }

    public int toRealPosition(int position) {
        final int count = getRealCount();
        if (count == 0) {
            return 0;
        }

        // A single page gets no padding, so its virtual and real positions are the same.
        if (count <= 1) {
            return position;
        }

        // Virtual positions start three before real page 0. With 4 real pages, virtual 0 gives -3
        // % 4 = -3, which is raised to 1 below; virtual 3 gives 0 and virtual 9 gives 2.
        int realPosition = (position - 3) % count;
        if (realPosition < 0) {
            realPosition += count;
        }

        return realPosition;
    }

    public int toVirtualPosition(int position) {
        final int count = getRealCount();
        if (count == 1) {
            return position;
        }

        return position + 3;
    }

    private int getLeftBoundary() {
        return 3;
    }

    private int getRightBoundary() {
        // The last real page: with 4 real pages it is virtual position 6.
        return getLeftBoundary() + getRealCount() - 1;
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        if (count > 1) {
            // Three padding positions go on each side, so 4 real pages give 10 virtual ones; one
            // page or none gets no padding.
            count += 6;
        }
        return count;
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    static class CachedPage {
        ViewGroup container;
        int position;
        Object object;

        public CachedPage(ViewGroup container, int position, Object object) {
            this.container = container;
            this.position = position;
            this.object = object;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position;

        // Fragment adapters receive the virtual position as is; any other adapter gets it wrapped
        // into the real range.
        final boolean boundaryCachingNotSupported = !(mAdapter instanceof FragmentPagerAdapter)
                && !(mAdapter instanceof FragmentStatePagerAdapter);

        if (boundaryCachingNotSupported) {
            realPosition = toRealPosition(position);
        }

        if (boundaryCaching) {
            // The lookup uses the virtual position, which is the same key destroyItem stored
            // under.
            final CachedPage cachedPage = cachedViews.get(position);
            if (cachedPage != null) {
                cachedViews.remove(position);
                return cachedPage.object;
            }
        }

        return mAdapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realPosition = position;

        final int left = getLeftBoundary();
        final int right = getRightBoundary();

        final boolean boundaryCachingNotSupported = !(mAdapter instanceof FragmentPagerAdapter)
                && !(mAdapter instanceof FragmentStatePagerAdapter);

        if (boundaryCachingNotSupported) {
            realPosition = toRealPosition(position);
        }

        // Only the two boundary pages are held back instead of destroyed, so the wrapped adapter
        // gets no destroyItem call for them while they are cached.
        if (boundaryCaching && (position == left || position == right)) {
            cachedViews.put(position, new CachedPage(container, realPosition, object));
        } else {
            mAdapter.destroyItem(container, realPosition, object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        mAdapter.restoreState(parcelable, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return mAdapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        mAdapter.startUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mAdapter.setPrimaryItem(container, position, object);
    }
}
