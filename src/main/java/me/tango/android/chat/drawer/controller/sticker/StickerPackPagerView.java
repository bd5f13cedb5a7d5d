/*
 * Shows one page per sticker pack in a swipeable pager, building each page from the pack's own
 * custom view or, failing that, a StickerListView. setStickerPacks wraps the caller's list in a
 * private adapter, and the public setAdapter is blocked, so every page carries the Integer
 * position tag this class depends on. getActivePage, refreshPage and getItemPosition all find
 * pages through that tag, and notifyNewPackInserted shifts the tags before asking the pager to
 * re-query positions.
 */
package me.tango.android.chat.drawer.controller.sticker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class StickerPackPagerView extends ViewPager {
    public StickerPackPagerView(Context context) {
        super(context);
    }

    public StickerPackPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Registered only in this constructor, so a pager built with the one-argument constructor
        // does not refresh pages on selection.
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshPage(getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Read when each page is instantiated, so setting it later does not reach pages already built.
     */
    private OnStickerClickListener mListener;

    private StickerPackPagerAdapter mAdapter;

    public void setStickerPacks(@Nullable List<InputControllerSticker.StickerPack> stickerPacks) {
        if (stickerPacks != null) {
            // The adapter keeps the caller's list itself rather than a copy.
            mAdapter = new StickerPackPagerAdapter(stickerPacks);
            super.setAdapter(mAdapter);
        } else {
            super.setAdapter(null);
        }
    }


    /**
     * not supported
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Overridden so outside adapters cannot replace the one that tags pages with their
        // positions.
        throw new UnsupportedOperationException("please use setTickerPacks");
    }

    /**
     * set current showing index
     */
    public void scrollToIndex(int index) {
        this.setCurrentItem(index, true);
    }

    /*
     * return the active page
     */
    public View getActivePage() {
        // Matches the boxed current index against page tags with equals; gives null when that page
        // is not attached.
        return findViewWithTag(getCurrentItem());
    }

    void setOnStickerClickListener(OnStickerClickListener listener) {
        mListener = listener;
    }

    void notifyNewPackInserted() {
        mAdapter.notifyItemInserted();
    }

    /**
     * internal adapter
     */
    private class StickerPackPagerAdapter extends PagerAdapter {
        private final List<InputControllerSticker.StickerPack> mPacks;

        public StickerPackPagerAdapter(List<InputControllerSticker.StickerPack> packs) {
            mPacks = packs;
        }

        @Override
        public int getCount() {
            if (mPacks == null)
                return 0;
            return mPacks.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns null for a position past the end of the list instead of throwing.
            if (mPacks == null || position >= getCount())
                return null;

            InputControllerSticker.StickerPack pack = mPacks.get(position);
            final Context context = container.getContext();

            IStickerPackView view = pack.createCustomView(context);

            if (view == null) {
                view = new StickerListView(context);
            }

            // Stops the page from passing its scrolls to nested-scrolling parents.
            ViewCompat.setNestedScrollingEnabled(view.asView(), false);

            view.setStickerPack(pack);

            view.setOnStickerClickListener(mListener);

            container.addView(view.asView());

            // The tag equals the adapter position and is the only key later lookups use.
            view.asView().setTag(position);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            View view = (View) object;
            if (view.getTag() instanceof Integer) {
                // The stored tag is reported as the page's position, so after a shift a page
                // tagged 2 that became 3 is moved rather than destroyed.
                return (Integer) view.getTag();
            } else {
                return POSITION_NONE;
            }
        }

        public void notifyItemInserted() {
            // getChildCount and getChildAt are the pager's own, so only attached pages are
            // shifted. Each moves up by one, which matches a pack inserted ahead of them all: tags
            // 0,1,2 become 1,2,3, leaving position 0 for the new page.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view.getTag() instanceof Integer) {
                    view.setTag((Integer) view.getTag() + 1);
                }
            }

            // Makes the pager call getItemPosition again and see the shifted tags.
            this.notifyDataSetChanged();
        }
    }

    private void refreshPage(int currentItem) {
        View view = findViewWithTag(currentItem);
        // Only StickerListView pages are refreshed; pages from createCustomView are skipped.
        if (view instanceof StickerListView) {
            ((IStickerPackView) view).refreshViews();
        }
    }

    public void refreshImages() {
        if (mAdapter != null) {
            // Indexes whose pages are not attached are not found by the tag lookup and are
            // skipped.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                refreshPage(i);
            }
        }
    }
}
