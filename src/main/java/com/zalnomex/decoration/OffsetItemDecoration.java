/*
 * Grid spacing that leaves the first offset items untouched. Later positions are renumbered, so
 * the item at offset counts as position 0 for the first-row check.
 */
package com.zalnomex.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OffsetItemDecoration extends GridSpacingItemDecoration {

    private int offset = 0;

    public OffsetItemDecoration(int padding, int columnsCount, int offset) {
        super(() -> columnsCount, padding, columnsCount);
        this.offset = offset;
    }

    @Override
    protected void applyOffsets(Rect rect, View view, RecyclerView parent, int itemPosition) {
        if (itemPosition < offset) {
            // The rect is returned exactly as passed in; no padding is applied to these leading
            // items.
            return;
        }

        super.applyOffsets(rect, view, parent, itemPosition - offset);
    }
}
