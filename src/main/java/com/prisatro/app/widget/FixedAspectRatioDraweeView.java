/*
 * Measures through SmartImageView, then replaces one dimension with the other times aspectRatio
 * according to inferMode. Any children are re-measured at exactly that size, and the result is
 * reported through setViewSizeIsValid. Changing the ratio marks the size invalid and requests a
 * new layout.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.R;

import me.tango.android.widget.SmartImageView;

/**
 * FixedAspectRatioDraweeView allows its size to be (at most) specified by a fixed aspectRatio.
 * Which dimension is inferred from the other, and how, is controled by the infer attribute.
 * The original (before any infer/resize) dimensions are those provided from the XML layout.
 */
public class FixedAspectRatioDraweeView extends SmartImageView {
    /**
     * Read from the aspectRatio fraction attribute, defaulting to 1; it can also be changed
     * through setFixedAspectRatio.
     */
    private float aspectRatio;
    /**
     * 0 derives height from width, 1 derives width from height, and any other value keeps the
     * measured size.
     */
    private int inferMode;

    public FixedAspectRatioDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public void setFixedAspectRatio(float aspectRatio) {
        // An equal ratio skips invalidation and relayout.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            // The size stays marked invalid, at 0 by 0, until the next onMeasure.
            setViewSizeIsValid(false, 0, 0);
            requestLayout();
            invalidate();
        }
    }

    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }
    
    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioDraweeView);

        // With base 1, "50%" reads as 0.5.
        aspectRatio = typedArray.getFraction(R.styleable.FixedAspectRatioDraweeView_aspectRatio, 1, 1, 1);
        inferMode = typedArray.getInt(R.styleable.FixedAspectRatioDraweeView_infer, 0);

        typedArray.recycle();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = super.getMeasuredWidth();
		int height = super.getMeasuredHeight();
	    if (inferMode == 0) {
	    	// For example, width 300 with ratio 0.5 gives height 150; the cast truncates toward
	    	// zero. In mode 1 the ratio multiplies height, so there it means width over height.
	    	height = (int) (((float) width) * aspectRatio);
	    } else if (inferMode == 1) {
	    	width = (int) (((float) height) * aspectRatio);
	    }
	    // The derived size is set directly, without checking it against the parent's measure
	    // specs.
	    setMeasuredDimension(width, height);
	
	    final int childCount = getChildCount();

	    for (int c = 0; c < childCount; ++c) {
	        final View child = getChildAt(c);
	        // Children get EXACTLY specs so they fill the derived size.
	        child.measure(
	                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
	                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	    }
        setViewSizeIsValid(true, width, height);
    }
}
