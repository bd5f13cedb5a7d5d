/*
 * CoordinatorLayout subclass that holds the chat header enabled flag, which ChatHeaderController
 * reads and sets. When the flag is off it declines every nested scroll, so list scrolling no
 * longer moves the app bar. Nested scroll starts the base class accepts, and all stops, are
 * reported to a single NestedScrollingListener, but only for touch-driven scrolls; non-touch
 * phases such as flings are not reported.
 */
package me.tango.android.chat.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ChatHeaderCoordinatorLayout allows setting whether scrolling is enabled.
 * It also communicates touch events so it can be detected when nested scrolling starts and stops
 */
public class ChatHeaderCoordinatorLayout extends CoordinatorLayout {
    public interface NestedScrollingListener {
        void onStartNestedScroll();
        void onStopNestedScroll();
    }

    @Nullable
    private NestedScrollingListener mNestedScrollingListener;
    /**
     * Starts true; ChatHeaderController turns it off in its constructor until an adapter with a
     * header appears.
     */
    private boolean mChatHeaderEnabled = true;

    public ChatHeaderCoordinatorLayout(Context context) {
        super(context);
    }

    public ChatHeaderCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatHeaderCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChatHeaderEnabled(boolean enabled) {
        mChatHeaderEnabled = enabled;
    }

    public boolean isChatHeaderEnabled() {
        return mChatHeaderEnabled;
    }

    public void setNestedScrollingListener(NestedScrollingListener listener) {
        mNestedScrollingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch events are never consumed by this layout
        return false;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        if (!mChatHeaderEnabled) {
            return false;
        }

        // The base class asks the child behaviors whether to take part; the listener is told only
        // when one of them accepts.
        boolean scrolling = super.onStartNestedScroll(child, target, axes, type);

        if (scrolling) {
            if (type == ViewCompat.TYPE_TOUCH && mNestedScrollingListener != null) {
                mNestedScrollingListener.onStartNestedScroll();
            }
        }

        return scrolling;
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        // The base class is called first so the behaviors finish handling the stop before the
        // controller clears its request flags.
        super.onStopNestedScroll(target, type);

        if (type == ViewCompat.TYPE_TOUCH && mNestedScrollingListener != null) {
            mNestedScrollingListener.onStopNestedScroll();
        }
    }
}
