/*
 * Preview surface that, once given the camera size, measures itself at the camera's aspect ratio
 * and reports each resulting size to its listener; until then it measures like a plain
 * SurfaceView.
 */
package com.prisatro.app.scanner;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class ScannerSurfaceView extends SurfaceView {
    private ScannerSurfaceListener listener;
    private Point cameraSize;
    public ScannerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScannerSurfaceListener {
        void onSurfaceSizeChanged(int width, int height);
    }

    public void setListener(ScannerSurfaceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null == cameraSize) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // height follows the camera's aspect ratio
            int desireWidth = getSuggestedMinimumWidth();
            int measuredWidth = resolveSize(desireWidth, widthMeasureSpec);
            // The height scales the resolved width by y/x with integer division: a 1080 px width
            // and a camera size of 1280 by 720 give 1080*720/1280 = 607.
            int measuredHeight = measuredWidth * cameraSize.y / cameraSize.x;
            setMeasuredDimension(measuredWidth, measuredHeight);

            if (null != listener) {
                listener.onSurfaceSizeChanged(measuredWidth, measuredHeight);
            }
        }
    }

    /**
     * Takes effect on the next measure pass, so callers request a layout after setting it.
     */
    public void setCameraSize(Point cameraSize) {
        this.cameraSize = cameraSize;
    }
}
