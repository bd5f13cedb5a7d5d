/*
 * Puts header views at the top of a grid by wrapping the given adapter in HeaderAdapter, which
 * reserves one full row of cells per header before the wrapped items and shifts every item
 * position by that many cells. Data-set changes of the wrapped adapter are passed on, so the grid
 * refreshes as it would without the wrapper.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the items. Each header fills one row: its first cell
 * holds the header, the other cells of the row stay empty. Header cells have the id -1, item cells
 * keep the ids of the wrapped adapter.
 */
public class HeaderGridView extends GridView {
    private final List<View> headers = new ArrayList<>();

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Must be called before setAdapter. */
    public void addHeaderView(View view) {
        headers.add(view);
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers, or a null adapter, the grid gets the adapter unwrapped, so headers
        // added afterwards are not shown.
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter wrapped;

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // At least one column is counted even when the grid reports fewer; example: 2 headers
            // on 3 columns take 6 cells, so wrapped position 0 is grid position 6.
            return headers.size() * Math.max(1, getNumColumns());
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : wrapped.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : wrapped.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells never count as enabled, so they take no item clicks.
            return position >= headerCells() && wrapped.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Header and spacer cells are marked as ignored, so the grid does not recycle them
            // into item cells or pass item views back as their convertView.
            return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : wrapped.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return wrapped.getView(position - headerCells(), convertView, parent);
            }
            final int columns = Math.max(1, getNumColumns());
            // Example on 3 columns: position 4 maps to header 1 and, not being its row's first
            // cell, gets a spacer; position 3 gets header 1 itself.
            final View header = headers.get(position / columns);
            if (position % columns != 0) {
                // An empty cell as tall as the header, so the header row keeps its height.
                View spacer = new View(getContext());
                // The header's height from its last measure pass; before any pass it is 0.
                spacer.setMinimumHeight(header.getMeasuredHeight());
                return spacer;
            }
            // A header already wrapped is returned in its existing container, since a view cannot
            // be added to a second parent.
            if (header.getParent() instanceof FullWidthLayout) {
                return (View) header.getParent();
            }
            FullWidthLayout container = new FullWidthLayout(getContext());
            container.addView(header);
            return container;
        }
    }

    /** Measures its header as wide as the grid, across the empty cells of its row. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's width inside its padding, forced as an exact width whatever spec the cell
            // passes in.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
