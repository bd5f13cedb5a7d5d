/*
 * Draws a divider drawable below each visible RecyclerView child, spanning the parent's width
 * between its left and right padding, on top of the children.
 */
package com.prisatro.app.stickers.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StoreItemDivider extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public StoreItemDivider(Context context, int dividerResId) {
        mDivider = context.getResources().getDrawable(dividerResId);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);
            if (!shouldDrawDivider(vh)) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts under the child's bottom margin and is as tall as the drawable's
            // intrinsic height; for example a bottom of 200 with a margin of 4 and a height of 2
            // spans 204 to 206.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Subclasses override this to skip chosen holders; by default a divider is drawn under every
     * child.
     */
    protected boolean shouldDrawDivider(RecyclerView.ViewHolder vh) {
        return true;
    }
}
