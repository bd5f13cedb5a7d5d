/*
 * Computes spacing for each item in a RecyclerView grid. getItemOffsets looks up the adapter
 * position and passes it to applyOffsets, which subclasses may override to skip or renumber
 * positions. Every item gets the padding on all four sides. For staggered-grid children, the outer
 * side at the left and right edges is doubled, so the border gap equals the two paddings that meet
 * between neighbours.
 */
package com.zalnomex.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import rx.functions.Func0;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Called on every right-edge check rather than read once, so the first-row span count can
     * change without rebuilding the decoration.
     */
    private final Func0<Integer> spanCountSupplier;
    private final int columnsCount;
    private final int padding;

    public static GridSpacingItemDecoration create(@android.support.annotation.NonNull final Func0<Integer> spanCountSupplier, final int paddingPx, final int columnsCount) {
        return new GridSpacingItemDecoration(spanCountSupplier, paddingPx, columnsCount);
    }

    protected GridSpacingItemDecoration(final Func0<Integer> spanCountSupplier, final int paddingPx, final int columnsCount) {
        this.spanCountSupplier = spanCountSupplier;
        this.columnsCount = columnsCount;
        this.padding = paddingPx;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);

        applyOffsets(outRect, view, parent, itemPosition);
    }

    protected void applyOffsets(final Rect outRect, final View view, final RecyclerView parent, final int itemPosition) {
        int leftPadding = padding;
        int rightPadding = padding;
        final int bottomPadding = padding;

        // Items at the outer edges of the grid get double padding on their outer side.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams.getSpanIndex() == 0) {
                leftPadding = 2 * padding;
            }
            // Example with padding 8 and columnsCount 3: span 2 gets a right offset of 16. In the
            // first row, if the supplier returns 2, span 1 also gets 16, which closes off a first
            // row narrower than the column count.
            if (layoutParams.getSpanIndex() == columnsCount - 1 || (isInFirstRow(itemPosition) && layoutParams.getSpanIndex() == spanCountSupplier.call() - 1)) {
                rightPadding = 2 * padding;
            }
        }

        outRect.set(leftPadding, padding, rightPadding, bottomPadding);
    }

    private boolean isInFirstRow(final int itemPosition) {
        return itemPosition < spanCountSupplier.call();
    }

}
