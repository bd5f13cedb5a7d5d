/*
 * Passes every touch event that reaches this frame to the listener first, including events its
 * children then consume.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that shows each touch event to a listener before its children get it.
 */
public class TouchableWrapper extends FrameLayout {

    public interface TouchEventListener {
        void onDispatchTouch(MotionEvent event);
    }

    private TouchEventListener listener;

    public TouchableWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchListener(TouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (listener != null) {
            // The listener only observes: the event's handling and the returned result still come
            // from FrameLayout.
            listener.onDispatchTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
