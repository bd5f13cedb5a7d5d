/*
 * Adds a tap-to-fullscreen rule to the music navigator. While the input controller listener says
 * the drawer is not fullscreen, a touch that starts outside the search view is taken away from the
 * child views, and releasing it asks the listener for fullscreen. When the drawer is already
 * fullscreen, or no listener is set, touches go through the parent's normal handling.
 */
package com.prisatro.app.tc.drawer.music;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prisatro.app.music.MusicContentNavigator;

import me.tango.android.chat.drawer.controller.InputController;

public class MusicContentView extends MusicContentNavigator {

    /**
     * Set by the drawer controller after inflation. While it is null, no touch is intercepted and
     * no fullscreen request is made.
     */
    private InputController.InputControllerListener mInputControllerListener;

    public MusicContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputControllerListener(InputController.InputControllerListener listener) {
        mInputControllerListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if ( mInputControllerListener != null && !mInputControllerListener.isFullscreen()) {
                    View searchView = getSearchView();
                    // A missing search view counts as outside, so the down is intercepted. Raw
                    // coordinates are relative to the screen, which matches the screen rectangle
                    // that isPointInView builds.
                    if (searchView == null || !isPointInView((int)ev.getRawX(), (int)ev.getRawY(), searchView)) {
                        // If screen is not in fullscreen mode we want to first switch it to fullscreen before taking any action.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // If we do not have call to onTouchEvent tap will be lost and screen will not enter full screen.
                onTouchEvent(ev);
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if ( mInputControllerListener != null && !mInputControllerListener.isFullscreen()) {
                    mInputControllerListener.requestFullscreen(true);
                }
                break;
        }

        // Always returns true, so this view keeps getting the gesture up to ACTION_UP, where the
        // fullscreen request is made.
        return true;
    }

    /**
     * Example: a local drawing rect of (0,0)-(100,50) on a view placed at screen (20,300) becomes
     * (20,300)-(120,350). Point (50,320) is inside it and (50,360) is not. Rect.contains leaves
     * out the right and bottom edges.
     */
    public static boolean isPointInView(int x, int y, View view) {
        Rect rect = new Rect();
        int[] coord = new int[2];
        view.getDrawingRect(rect);
        view.getLocationOnScreen(coord);
        rect.offset(coord[0], coord[1]);
        return rect.contains(x, y);
    }

}
