package com.prisatro.app.dialpad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prisatro.app.R;

/** A FrameLayout that maintains a given aspect ratio.
 *
 * For example, if width=WRAP and height=MATCH, the layout's height will
 * match its parent, and its width will be set to match the aspect ratio.
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {
    /**
     * The ratio is width divided by height.
     */
    private float aspectRatio;

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
        // The first attribute of the styleable, read as a fraction. It defaults to 1, which gives
        // a square.
        this.aspectRatio = a.getFraction(0, 1, 1, 1);
        a.recycle();
    }

    /**
     * Only the sizes are used and the modes are ignored. Both results are passed down as EXACTLY.
     * With width 300 and ratio 1.5, the height needed is 200. If only 150 fits, the width drops to
     * 225.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int neededHeight = (int) (measuredWidth / aspectRatio);
        if (neededHeight > measuredHeight) {
            // The needed height exceeds the measured height. Let's make
            // the width small enough so that the height fits.
            measuredWidth = (int) (measuredHeight * aspectRatio);
        } else {
            measuredHeight = neededHeight;
        }

        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}
