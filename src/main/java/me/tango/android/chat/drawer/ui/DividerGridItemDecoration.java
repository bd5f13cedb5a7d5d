/*
 * Spaces out the items of a grid list so that every column gets the same total horizontal inset
 * and each adjacent pair of items is separated by the full divider width. Rows after the first
 * also get the divider as top space. The span count comes from the grid or staggered grid layout
 * manager.
 */
package me.tango.android.chat.drawer.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private int mDividerSpace;

    public DividerGridItemDecoration(final int dividerSpace) {
        mDividerSpace = dividerSpace;
    }

    private int getSpanCount(RecyclerView parent) {
        // Items spans
        int spanCount = -1;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int totalSpanCount = getSpanCount(parent);
        final int column = position % totalSpanCount;

        // Distribute divider space between left and right sides of the columns
        outRect.left = (column * mDividerSpace) / totalSpanCount;
        outRect.right = mDividerSpace - ((column + 1) * mDividerSpace) / totalSpanCount;

        // Apply top padding for items below the first row
        if (position >= totalSpanCount) {
            outRect.top = mDividerSpace;
        }
    }
}
