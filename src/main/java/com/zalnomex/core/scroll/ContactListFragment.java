package com.zalnomex.core.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The item count and last visible position of a list, whatever its layout manager.
 */
public class ContactListFragment {
    private final RecyclerView.LayoutManager layoutManager;

    private ContactListFragment(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public static ContactListFragment from(RecyclerView recyclerView) {
        return new ContactListFragment(recyclerView.getLayoutManager());
    }

    public int getItemCount() {
        return layoutManager.getItemCount();
    }

    /** The greatest last visible position over all spans; RecyclerView.NO_POSITION when none shows. */
    public int findLastVisibleItemPosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        int last = RecyclerView.NO_POSITION;
        for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        return last;
    }
}
