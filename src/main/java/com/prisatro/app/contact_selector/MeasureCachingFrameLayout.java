package com.prisatro.app.contact_selector;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Frame layout that caches its measured size for each pair of measure specs
 * and reuses it until the next layout request.
 */
public class MeasureCachingFrameLayout extends FrameLayout {
    private ArrayList<Long> measureKeys = new ArrayList<>();
    private ArrayList<Long> measureValues = new ArrayList<>();

    public MeasureCachingFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width spec goes in the high 32 bits and height spec in the low 32. The mask is needed
        // because AT_MOST specs are negative ints and sign extension would otherwise overwrite the
        // width half.
        long key = ((long)widthMeasureSpec) << 32L | ((long)heightMeasureSpec) & 0xFFFFFFFFL;

        int index = measureKeys.indexOf(key);
        if (index >= 0) {
            long value = measureValues.get(index);
            // For example, a stored value of (100 << 32) | 50 unpacks to a width of 100 and a
            // height of 50.
            setMeasuredDimension((int)(value >> 32), (int)value);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Entries build up until the next requestLayout clears them.
            measureKeys.add(key);
            long res = ((long) getMeasuredWidth()) << 32L | ((long) getMeasuredHeight()) & 0xFFFFFFFFL;
            measureValues.add(res);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // May be called from the super constructor before the lists exist.
        if (measureKeys != null) {
            measureKeys.clear();
            measureValues.clear();
        }
    }
}
