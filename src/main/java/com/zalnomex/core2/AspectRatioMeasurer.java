package com.zalnomex.core2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Turns incoming measure specs into EXACTLY specs that keep width/height at aspectRatio; only the
 * size of the driving side is read, and its mode is ignored.
 */
public class AspectRatioMeasurer {

    private final float minAspectRatio;
    private final float maxAspectRatio;
    private float aspectRatio;

    private boolean flattenByWidth;

    /**
     * The constructor stores aspectRatio as given; only setAspectRatio clamps it to the min/max
     * bounds.
     */
    public AspectRatioMeasurer(final float aspectRatio, final float minAspectRatio, final float maxAspectRatio) {
        this.aspectRatio = aspectRatio;
        this.minAspectRatio = minAspectRatio;
        this.maxAspectRatio = maxAspectRatio;
    }

    /**
     * @param widthMeasureSpec  original widthMeasureSpec
     * @param heightMeasureSpec original heightMeasureSpec
     * @param isWidth           return width or height measure spec
     * @return exact measure spec for the width or the height
     */
    private int measure(final int widthMeasureSpec, final int heightMeasureSpec, final boolean isWidth) {
        final int w;
        final int h;

        // Width drives: 300 px at ratio 1.5 gives height 200. Otherwise height drives: 200 px at
        // ratio 1.5 gives width 300. The int casts truncate toward zero.
        if (flattenByWidth) {
            w = View.MeasureSpec.getSize(widthMeasureSpec);
            h = (int) (w / aspectRatio);
        } else {
            h = View.MeasureSpec.getSize(heightMeasureSpec);
            w = (int) (h * aspectRatio);
        }

        return isWidth ?
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY) :
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
    }

    /**
     * @param widthMeasureSpec  original widthMeasureSpec
     * @param heightMeasureSpec original heightMeasureSpec
     * @return exact width measure spec keeping the aspect ratio
     */
    public int measureWidth(final int widthMeasureSpec, final int heightMeasureSpec) {
        return measure(widthMeasureSpec, heightMeasureSpec, true);
    }

    /**
     * @param widthMeasureSpec  original widthMeasureSpec
     * @param heightMeasureSpec original heightMeasureSpec
     * @return exact height measure spec keeping the aspect ratio
     */
    public int measureHeight(final int widthMeasureSpec, final int heightMeasureSpec) {
        return measure(widthMeasureSpec, heightMeasureSpec, false);
    }

    public void loadAttributes(Context context, AttributeSet attributeSet, final int[] attrs, final int flattenByWidthAttrId) {
        TypedArray ar = context.getTheme().obtainStyledAttributes(attributeSet, attrs, 0, 0);

        try {
            // Defaults to width-driven when the attribute is absent; recycle runs in finally so
            // the TypedArray is returned even if reading throws.
            flattenByWidth = ar.getBoolean(flattenByWidthAttrId, true);
        } finally {
            ar.recycle();
        }
    }

    public void setFlattenByWidth(final boolean flattenByWidth) {
        this.flattenByWidth = flattenByWidth;
    }

    public void setAspectRatio(final float aspectRatio) {
        // Clamps into [min, max]: with bounds 0.5..2, 3 becomes 2 and 0.1 becomes 0.5.
        this.aspectRatio = Math.max(Math.min(aspectRatio, this.maxAspectRatio), this.minAspectRatio);
    }
}
