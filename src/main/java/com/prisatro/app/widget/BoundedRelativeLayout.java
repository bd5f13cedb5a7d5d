/*
 * Measures like a RelativeLayout, but first lowers the size in each incoming measure spec to
 * bounded_width or bounded_height when that bound is positive and smaller, keeping the spec's
 * mode.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.prisatro.app.R;

/**
 * Constrained layout.
 *
 * You can set bounded_width and bounded_height. The view will laid out
 * in a box whose size is min(bounds, available size).
 */
public class BoundedRelativeLayout extends RelativeLayout {

    public BoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BoundedRelativeLayout);

        // 0 when the attribute is absent, which disables the bound on that axis.
        boundedWidth = a.getDimensionPixelSize(R.styleable.BoundedRelativeLayout_bounded_width, 0);
        boundedHeight = a.getDimensionPixelSize(R.styleable.BoundedRelativeLayout_bounded_height, 0);

        a.recycle();
    }

    private final int boundedWidth;
    private final int boundedHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode, widthSize;
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // E.g. bounded_width 300px with AT_MOST 500px becomes AT_MOST 300px, while 200px available
        // leaves the spec as is. An UNSPECIFIED spec with size 0 is never capped, since a positive
        // bound is not below 0.
        if (boundedWidth > 0 && boundedWidth < widthSize) {
            widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthSize = boundedWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    widthSize, widthMode);
        }

        int heightMode, heightSize;
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Same rule on the vertical axis.
        if (boundedHeight > 0 && boundedHeight < heightSize) {
            heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightSize = boundedHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    heightSize, heightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
