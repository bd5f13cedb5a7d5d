/*
 * Backs a ViewPager with fragments made by ItemProvider objects and kept in the fragment manager
 * under a tag built from the pager's id and the item's id. The pager's calls to instantiateItem
 * and destroyItem only queue attach, add, detach or remove steps on one shared transaction, which
 * finishUpdate commits at once. setPrimaryItem turns menu visibility and the user-visible hint on
 * for the shown page's fragment and off for the previous one, and getItemPosition lets a kept
 * fragment follow its item to a new index.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of items, each of which makes its page's fragment. A fragment is
 * tagged with its pager and its item id, so it is found again (and kept) while its item stays in
 * the list, at whatever position.
 */
public class FragmentPageAdapter extends PagerAdapter {

    /** One page: its title, its stable id and the fragment it shows. */
    public interface ItemProvider {
        int getTitleResId();

        int getItemId();

        Fragment createFragment(int position);
    }

    private final Context context;
    private final FragmentManager fragmentManager;
    private final List<ItemProvider> items = new ArrayList<>();
    /**
     * Opened lazily by beginTransaction and shared by all steps of one pager update; it is null
     * again after finishUpdate.
     */
    private FragmentTransaction transaction;
    /**
     * The fragment made primary last; every other fragment returned by instantiateFragment starts
     * with menu and visible hint off.
     */
    private Fragment primaryItem;

    public FragmentPageAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public ItemProvider getItem(int position) {
        return items.get(position);
    }

    /**
     * A change of the list reaches the pager only through a following notifyDataSetChanged call.
     */
    public void addItem(ItemProvider item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getPageTitle(int position) {
        return context.getString(getItem(position).getTitleResId());
    }

    /** The fragment of the item at the position, when the pager has made it. */
    public Fragment findFragment(ViewPager pager, int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        // The pager passes itself as the container to instantiateItem, so its id here yields the
        // same tag.
        return findFragmentByItemId(pager, getItem(position).getItemId());
    }

    public Fragment findFragmentByItemId(ViewPager pager, long itemId) {
        return fragmentManager.findFragmentByTag(makeTag(pager.getId(), itemId));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return instantiateFragment(container, position);
    }

    @NonNull
    public Fragment instantiateFragment(ViewGroup container, int position) {
        final ItemProvider item = getItem(position);
        final String tag = makeTag(container.getId(), item.getItemId());
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment already in the manager, such as one detached earlier, is reattached instead
        // of being made again.
        if (fragment != null) {
            beginTransaction().attach(fragment);
        } else {
            fragment = item.createFragment(position);
            beginTransaction().add(container.getId(), fragment, tag);
        }
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment whose item has left the list is removed; one whose item remains is only
        // detached, so its state is kept for when its page comes back.
        if (getItemPosition(fragment) == POSITION_NONE) {
            beginTransaction().remove(fragment);
        } else {
            beginTransaction().detach(fragment);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Committed at once, even after state saving, so the fragments' views exist as soon as
            // the update ends.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    /** A fragment keeps its page while its item is in the list; the others are dropped. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        String tag = ((Fragment) object).getTag();
        for (int i = 0; i < getCount(); i++) {
            // Matches the tag's last part, the item id: a tag ending in :7 returns the current
            // index of the item with id 7, wherever that item has moved.
            if (tag != null && tag.endsWith(":" + getItem(i).getItemId())) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    private FragmentTransaction beginTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    private static String makeTag(int viewId, long itemId) {
        return "android:switcher:" + viewId + ":" + itemId;
    }
}
