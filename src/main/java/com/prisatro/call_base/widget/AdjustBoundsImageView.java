/*
 * Measures an image view so that when exactly one dimension is fixed, the other follows the
 * drawable's aspect ratio. onMeasure does the scaling only when the drawable has positive
 * intrinsic sizes and the tracked adjust flag is on, and otherwise hands measuring back to the
 * superclass. hasDelayingParent decides whether the derived size may exceed the size given by the
 * parent.
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * AppCompatImageView that, while adjustViewBounds is set and exactly one dimension is EXACTLY,
 * derives the other dimension from the drawable's aspect ratio.
 */
public class AdjustBoundsImageView extends AppCompatImageView {
    /**
     * Mirrors the flag passed to setAdjustViewBounds and starts out true.
     */
    private boolean adjustViewBounds = true;

    public AdjustBoundsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        boolean callSuperMeasure = true;
        // Both intrinsic sizes must be positive, because each one is later used as a divisor and a
        // drawable without a size reports a non-positive value.
        if (d != null && adjustViewBounds && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            int dIntrinsicWidth = d.getIntrinsicWidth();
            int dIntrinsicHeight = d.getIntrinsicHeight();

            // Inside a parent that delays its children's pressed state the result is not
            // clamped to the given sizes.
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // Integer arithmetic that truncates: a width of 300 with a 200x100 drawable gives
                // 300 * 100 / 200 = 150.
                int targetHeight = widthSize * dIntrinsicHeight / dIntrinsicWidth;
                if (hasDelayingParent()) {
                    setMeasuredDimension(widthSize, targetHeight);
                } else {
                    // The width stays as given, and the derived height is capped by the height in
                    // the spec, so a target of 150 with a size of 120 measures 300x120.
                    setMeasuredDimension(Math.min(widthSize, widthSize), Math.min(targetHeight, heightSize));
                }
                callSuperMeasure = false;
            } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Mirror case: a height of 100 with a 200x100 drawable gives 100 * 200 / 100 =
                // 200.
                int targetWidth = heightSize * dIntrinsicWidth / dIntrinsicHeight;
                if (hasDelayingParent()) {
                    setMeasuredDimension(targetWidth, heightSize);
                } else {
                    setMeasuredDimension(Math.min(targetWidth, widthSize), Math.min(heightSize, heightSize));
                }
                callSuperMeasure = false;
            }
        }

        // Reached when both dimensions are EXACTLY, when neither is, or when the drawable can't be
        // scaled.
        if (callSuperMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Whether any ancestor ViewGroup delays its children's pressed state.
     */
    private boolean hasDelayingParent() {
        ViewParent parent = getParent();
        // Walks up to the root and stops at the first parent that is not a ViewGroup, for example
        // the view root.
        while (parent != null && parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
