/*
 * A fragment whose only view is an empty full-size View that catches touches and turns them into
 * swipe, tap and pinch callbacks. Every touch goes through TouchListener2. It always feeds the
 * scale detector, and feeds the gesture detector only while a single finger is down. The
 * detectors' listeners call the shared TouchListenerList, which passes each event to every
 * registered TouchListener in order. Listeners come from addTouchListener, and from a hosting
 * activity that implements TouchListenerProvider: that listener is added in onAttach and removed
 * in onDetach.
 */
package com.prisatro.call_base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

// Detector for swipes, taps and pinch-scale gestures.
public class InCallTouchDetectorFragment extends Fragment {

    /**
     * Spans passed to the scale callbacks are the distances reported by
     * ScaleGestureDetector.getCurrentSpan.
     */
    public interface TouchListener {
        /**
         * Tells the listener whether we went "down"
         * @param e {@link MotionEvent} triggering the event
         * @return true to eat the event
         */
        boolean onDown(MotionEvent e);

        void    onSwipeRight();
        void    onSwipeLeft();
        void    onSingleTap(MotionEvent e);
        void    onScale2(float span);
        void    onScaleBegin2(float span);
    }

    /**
     * Removal in onDetach uses equals on a second getListener() call. The provider must therefore
     * return the same object at attach and at detach, or the listener stays registered.
     */
    public interface TouchListenerProvider {
        /**
         * Gets the {@link TouchListener} associated with the provider
         * @return the provider's {@link TouchListener}, never null
         */
        @NonNull
        TouchListener getListener();
    }

    /**
     * A composite that relays each callback to its listeners in insertion order. A listener added
     * twice receives every event twice, and remove takes out one copy.
     */
    private static class TouchListenerList implements TouchListener {

        private final ArrayList<TouchListener> listeners = new ArrayList<>();

        public void addListener(@NonNull TouchListener listener) {
            listeners.add(listener);
        }

        public void removeListener(@NonNull TouchListener listener) {
            listeners.remove(listener);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            boolean eat = false;
            final int size = listeners.size();
            // The size is read once, so a listener added during dispatch is not called for the
            // current event.
            for(int i = 0; i < size; i++){
                TouchListener listener = listeners.get(i);
                // Uses non-short-circuit OR so every listener sees onDown even after one has asked
                // to eat it. The result is true if any listener returned true, and an empty list
                // returns false.
                eat |= listener.onDown(e);
            }
            return eat;
        }

        @Override
        public void onSwipeRight() {
            final int size = listeners.size();
            for(int i = 0; i < size; i++){
                TouchListener listener = listeners.get(i);
                listener.onSwipeRight();
            }
        }

        @Override
        public void onSwipeLeft() {
            final int size = listeners.size();
            for(int i = 0; i < size; i++){
                TouchListener listener = listeners.get(i);
                listener.onSwipeLeft();
            }
        }

        @Override
        public void onSingleTap(MotionEvent e) {
            final int size = listeners.size();
            for(int i = 0; i < size; i++){
                TouchListener listener = listeners.get(i);
                listener.onSingleTap(e);
            }
        }

        @Override
        public void onScale2(float span) {
            final int size = listeners.size();
            for(int i = 0; i < size; i++){
                TouchListener listener = listeners.get(i);
                listener.onScale2(span);
            }
        }

        @Override
        public void onScaleBegin2(float span) {
            final int size = listeners.size();
            for(int i = 0; i < size; i++){
                TouchListener listener = listeners.get(i);
                listener.onScaleBegin2(span);
            }
        }
    }

    @Nullable
    private GestureDetector mGestureDetector;
    @Nullable
    private ScaleGestureDetector scaleDetector;
    /**
     * Created eagerly so listeners can be added before the view exists.
     */
    @NonNull
    private TouchListenerList touchListeners = new TouchListenerList();

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof TouchListenerProvider) {
            TouchListenerProvider provider = (TouchListenerProvider)activity;
            touchListeners.addListener(provider.getListener());
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        Activity activity = this.getActivity();
        if (activity instanceof TouchListenerProvider) {
            TouchListenerProvider provider = (TouchListenerProvider)activity;
            touchListeners.removeListener(provider.getListener());
        }
        super.onDetach();
    }

    @SuppressWarnings("unused")
    public void addTouchListener(@NonNull TouchListener listener) {
        touchListeners.addListener(listener);
    }

    @SuppressWarnings("unused")
    public void removeTouchListener(@NonNull TouchListener listener) {
        touchListeners.removeListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // This view draws nothing; it only receives touch events over the whole container.
        View view = new View(context);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        // The detectors are rebuilt with each new view. Before onCreateView they are null, and
        // onTouch skips them.
        mGestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        view.setOnTouchListener(new TouchListener2());
        return view;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to report onScale for this pinch.
            touchListeners.onScaleBegin2(detector.getCurrentSpan());
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            touchListeners.onScale2(detector.getCurrentSpan());
            // Returning false tells the detector not to reset its previous span. Listeners receive
            // the absolute current span either way, so they track size changes themselves.
            return false;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDown(MotionEvent e) {
                // The result is inverted. When any listener eats the down, this returns false and
                // the detector reports the down as unhandled. onTouch then returns false, the view
                // gets no further events of that gesture, and the touch is left for views beneath.
                return !touchListeners.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                touchListeners.onSingleTap(e);
                // The superclass returns false, so a tap does not by itself mark the event
                // handled.
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;

                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                // Only flings that are mostly horizontal count. For example, dx=150, dy=40 at 300
                // px/s reports a swipe right. dx=-80 is too short and reports nothing, but still
                // returns true.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            touchListeners.onSwipeRight();
                        } else {
                            touchListeners.onSwipeLeft();
                        }
                    }
                    // Set for any fling that is mostly horizontal, even one below the distance or
                    // speed thresholds.
                    result = true;
                }
                return result;
            }
        }

    private class TouchListener2 implements View.OnTouchListener {
        /**
         * State that spans the events of one gesture; it starts true and is reset on UP or CANCEL.
         */
        boolean singleTouch = true;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Once a second finger appears, the gesture detector is skipped until the final finger
            // lifts or the gesture is cancelled, so a pinch is not read as a tap or fling.
            if (event.getPointerCount() >= 2) {
                singleTouch = false;
            }

            // The scale detector sees every event so it can follow pointers as they are added and
            // removed.
            boolean r2 = scaleDetector != null && scaleDetector.onTouchEvent(event);

            // Because of short-circuiting, the gesture detector receives no events at all while
            // singleTouch is false.
            boolean r1 = (mGestureDetector != null && singleTouch && mGestureDetector.onTouchEvent(event));

            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                singleTouch = true;
            }
            // The event counts as consumed only when both detectors report handling it. Any event
            // while multi-touch is being tracked, or a down rejected through onDown, returns
            // false.
            return r1 && r2;
        }
    }
}
