package com.prisatro.app.social;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.prisatro.app.widget.SwipeDismissTouchListener;

/**
 * ListView that hands touch and scroll events to a SwipeDismissTouchListener for swipe-to-dismiss;
 * swipes are allowed both ways unless changed.
 */
@Deprecated
public class SwipeDismissListView extends ListView {
    
    //Callback to dismiss views
    public static interface DismissCallback {

        // return true if view can be dismissed with swipe action, false if item needs to be kept
        boolean canDismiss(Object data);

        void onDismiss(ListView listView, Object[] dismissedObjects);
    }

    // directions in which swipe gestures are allowed on the list items
    public static enum SwipeDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        BOTH_WAYS,
        NONE
    }

    /**
     * The field is public and non-final, which is why onInterceptTouchEvent checks it for null.
     */
    public SwipeDismissTouchListener swipeDetector = new SwipeDismissTouchListener(this, null);
    
    public SwipeDismissListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The same detector serves as both the touch listener and the source of the scroll listener.
     */
    private void init() {
        setOnTouchListener(swipeDetector);
        setOnScrollListener(swipeDetector.createScrollListener());
        setAllowedSwipeDirections(SwipeDirection.BOTH_WAYS);
    }

    public void setAllowedSwipeDirections(final SwipeDirection ds) {
        swipeDetector.setAllowedSwipeDirections(ds);
    }

    /**
     * Sets a dismiss handler for this list view.
     * @param callback The callback to dismiss items.
     */
    public void setOnDismissCallback(final DismissCallback callback) {
        // Bridges the detector's callbacks to the given DismissCallback. The callback must be
        // non-null, since it is dereferenced on every call.
        swipeDetector.setDismissCallbacks(new SwipeDismissTouchListener.DismissCallbacks() {
            @Override
            public boolean canDismiss(Object token) {
                return callback.canDismiss(token);
            }
            
            @Override
            public void onDismiss(final ListView v, final Object[] idOrIndexUnused) {
                callback.onDismiss(v, idOrIndexUnused);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Check first for standard interception of vertical scrolling motions.
        boolean isIntercept = super.onInterceptTouchEvent(event);
        if (isIntercept) {
            return true;
        }
        // Check for horizontal swipe-to-dismiss motions.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Pass this on to the swipe detector.
                if (swipeDetector != null) {
                    swipeDetector.onTouch(this, event);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Ditto.
                if (swipeDetector != null) {
                    swipeDetector.onTouch(this, event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // If the swipe detector thinks it has found a dismiss motion on this
                // list item, then we need to capture all further pointer motions.
                return swipeDetector != null && swipeDetector.onTouch(this, event);
            }
        }
        return false;
    }
    
}
