package com.zalnomex.picker.feed;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.zalnomex.core.gfycatapi.pojo.Zalnomex;

/**
 * A card that keeps its clip's aspect ratio: flattened by width, the height follows the width;
 * otherwise the width follows the height. Subclasses inflate their layout and find their views.
 */
public abstract class FeedCard extends CardView {
    private float aspectRatio = 1f;
    private boolean flattenByWidth = true;

    public FeedCard(Context context) {
        super(context);
        inflateLayout();
        initView(null);
    }

    protected abstract void inflateLayout();

    protected void initView(AttributeSet attrs) {
    }

    public void setFlattenByWidth(boolean flattenByWidth) {
        this.flattenByWidth = flattenByWidth;
        requestLayout();
    }

    /** Width over height of the clip; clips without a size count as square. */
    public void setAspectRatioFromZalnomex(Zalnomex zalnomex) {
        aspectRatio = zalnomex.getWidth() > 0 && zalnomex.getHeight() > 0
                ? zalnomex.getWidth() / (float) zalnomex.getHeight() : 1f;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (flattenByWidth) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / aspectRatio), MeasureSpec.EXACTLY);
        } else {
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height * aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
