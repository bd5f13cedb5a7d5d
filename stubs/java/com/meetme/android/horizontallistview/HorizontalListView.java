// A stand-in for MeetMe's HorizontalListView (com.meetme.android.horizontallistview), not served by any registry reachable here.
// An AdapterView that lays its adapter's views out left to right at full height, scrolls and flings sideways,
// reuses views scrolled out of sight and reports taps on an item to its OnItemClickListener.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final List<View> recycled = new ArrayList<>();
    private final List<Integer> childPositions = new ArrayList<>();
    private final SparseIntArray widths = new SparseIntArray();
    private final Scroller scroller;
    private final GestureDetector gestures;
    private int scrollOffset;
    private int maxOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            widths.clear();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            widths.clear();
            scrollOffset = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollToOffset(scrollOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxOffset, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = childPositions.get(i);
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        widths.clear();
        recycled.clear();
        scrollOffset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * Always null here; MeetMe's HorizontalListView returns the child view at the selected adapter
     * index.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Here this scrolls so that item position starts at the left edge, and it records no
     * selection. Items never measured count as width 0 in the sum. MeetMe's version only records
     * the selected index and does not scroll.
     */
    @Override
    public void setSelection(int position) {
        int left = 0;
        for (int i = 0; i < position; i++) {
            left += widths.get(i, 0);
        }
        scrollToOffset(left);
    }

    private void scrollToOffset(int offset) {
        scrollOffset = Math.max(0, Math.min(offset, maxOffset));
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        childPositions.clear();
        if (adapter == null) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        int visibleWidth = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int left = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            int width = widths.get(i, -1);
            if (width < 0 || (left + width > scrollOffset && left < scrollOffset + visibleWidth)) {
                View child = adapter.getView(i, recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1), this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                child.measure(params.width >= 0
                                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                width = child.getMeasuredWidth();
                widths.put(i, width);
                if (left + width > scrollOffset && left < scrollOffset + visibleWidth) {
                    addViewInLayout(child, -1, params, true);
                    childPositions.add(i);
                    int x = getPaddingLeft() + left - scrollOffset;
                    child.layout(x, getPaddingTop(), x + width, getPaddingTop() + child.getMeasuredHeight());
                } else {
                    recycled.add(child);
                }
            }
            left += width;
        }
        maxOffset = Math.max(0, left - visibleWidth);
        if (!scroller.isFinished()) {
            post(this::requestLayout);
        }
    }
}
