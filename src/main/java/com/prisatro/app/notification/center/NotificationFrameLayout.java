/*
 * Passes touch events on as a normal FrameLayout, but first tells an optional listener when a
 * press starts and ends.
 */
package com.prisatro.app.notification.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class NotificationFrameLayout extends FrameLayout {
    private OnPressListener pressListener;

    public NotificationFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPressListener(OnPressListener listener) {
        this.pressListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (pressListener != null) {
            // The masked action makes extra-finger down and up events fall to default, so only the
            // first down and the final up are reported.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pressListener.onPressDown();
                    break;
                case MotionEvent.ACTION_UP:
                    pressListener.onPressUp();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel also reports press-up, so each onPressDown gets a matching onPressUp
                    // even when a parent takes the gesture.
                    pressListener.onPressUp();
                    break;
                default:
                    break;
            }
        }

        // The listener never consumes the event; handling always continues as usual.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Being notified for user pressing event on this layout.
     */
    public interface OnPressListener {
        void onPressDown();

        void onPressUp();
    }
}
