/*
 * Shrinks the offered size to fit the ratio set through setAspectRatio and forces that size on its
 * children; with no ratio, 0 by default, it measures as a plain FrameLayout.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the camera preview at a set aspect ratio (width / height), as large as fits, and reports
 * each change of its size.
 */
public class VideoPreviewLayout extends FrameLayout {

    public interface SizeChangedListener {
        void onSizeChanged();
    }

    private double aspectRatio;
    private SizeChangedListener listener;

    public VideoPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(SizeChangedListener listener) {
        this.listener = listener;
    }

    public void setAspectRatio(double ratio) {
        if (aspectRatio != ratio) {
            // Only a changed ratio triggers a new layout.
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Example with ratio 4/3 and 1000x600 offered: 1000 exceeds 800, so width becomes 800;
            // with 600x1000 offered, height becomes 450. The added 0.5 rounds to the nearest
            // pixel.
            if (width > height * aspectRatio) {
                width = (int) (height * aspectRatio + 0.5);
            } else {
                height = (int) (width / aspectRatio + 0.5);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // Fires after every size change; the sizes themselves are not passed on.
            listener.onSizeChanged();
        }
    }
}
