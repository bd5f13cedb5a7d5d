/*
 * Reports the start and end of each touch that reaches this frame. A down maps to onDragStart, and
 * an up or cancel maps to onDragEnd; the event is then dispatched normally, so children such as
 * the map still receive every touch.
 */
package me.tango.android.chat.drawer.controller.map;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapContentOverlay extends FrameLayout {

    private OnMapDragingListener mListener;

    public void setOnMapDragingListener(OnMapDragingListener listener) {
        this.mListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MapContentOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MapContentOverlay(Context context) {
        super(context);
    }

    public MapContentOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContentOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared directly, so pointer-down and pointer-up events from extra fingers
        // do not match these cases.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onDragStart();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onDragEnd();
                }
                break;
        }
        // The listener is called before the children see the event, so onDragStart always comes
        // before a child handles the same down.
        return super.dispatchTouchEvent(ev);
    }

    public static interface OnMapDragingListener {
        public void onDragStart();

        public void onDragEnd();
    }
}
