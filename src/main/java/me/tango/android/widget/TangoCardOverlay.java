/*
 * A View that can paint a rectangle with its paint over its full measured bounds, and that can
 * claim every touch sent to it so views behind it do not get them. Each behavior has its own
 * switch, and setShowOverlay redraws only when the flag changes.
 */
package me.tango.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Custom view to show overlay and eat touches (optionally).
 */
class TangoCardOverlay extends View {
    private static final String TAG = "TangoCardOverlay";

    private final Paint mOverlayPaint = new Paint();
    private boolean mShowOverlay;
    private boolean mEatThemAll;

    TangoCardOverlay(Context context) {
        super(context);
        mOverlayPaint.setColor(0x00);
    }

    /**
     * Consumes touches when eating touches is enabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true takes the whole gesture for this view; false lets the touch go on to the
        // views behind.
        return mEatThemAll;
    }

    void setShowOverlay(boolean showEvent) {
        // Redrawing only on a real change avoids needless invalidation.
        if (mShowOverlay != showEvent) {
            mShowOverlay = showEvent;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShowOverlay) {
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mOverlayPaint);
        }
    }

    public void setEatTouch(boolean eat) {
        mEatThemAll = eat;
    }
}
