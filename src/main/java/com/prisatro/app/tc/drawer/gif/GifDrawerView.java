/*
 * Hosts the GIF picker fragment inside a drawer panel and links it to the chat input. Picks arrive
 * in onClipPicked and go out through the GifClickListener, and a tap on the top search band
 * requests fullscreen. A semitransparent progress overlay, found by its view id, blocks touches
 * while a download runs. setListeners must run before any pick, and showPicker needs this view to
 * already have an id because the fragment is placed into it.
 */
package com.prisatro.app.tc.drawer.gif;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.prisatro.app.R;

import me.tango.android.chat.drawer.controller.InputController;

/*
 * Main gif view.
 */
public class GifDrawerView extends FrameLayout implements com.zalnomex.picker.ClipPickerFragment.OnClipPickedListener {


    private GifPicker  gifPicker;
    private GifInputController.GifClickListener  clickListener;
    private InputController.InputControllerListener  mInputControllerListener;

    public GifDrawerView(Context context) {
        super(context);
    }

    //If we show progress bar we intercept all clicks in children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the progress overlay is attached, including during its fade-out, returning true
        // takes every gesture from the picker, so no second GIF can be picked.
        if (findViewById(R.id.drawer_gif_content_progress_view) != null){
           return true;
        }

        //Pass UP action to onTouchEvent as well
        if (event.getAction() == MotionEvent.ACTION_UP){
            // Children such as the picker's list may consume the UP event, so it is also fed to
            // onTouchEvent here; a tap on the search band can then still expand the drawer.
            onTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    //Catch UP event to expand layout if we dismiss area
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && gifPicker != null){
            // The band runs the full width from this view's top edge down to the value
            // gifPicker.getSearchFieldHeight() returns. It is in view-local coordinates.
            Rect rect = new Rect(0, 0, getRight(), gifPicker.getSearchFieldHeight());
            boolean clickInsideTitle = containsScreenPoint((int) event.getRawX(), (int) event.getRawY(), rect);

            if (mInputControllerListener != null && !mInputControllerListener.isFullscreen() && clickInsideTitle){
                mInputControllerListener.requestFullscreen(true);
            }
        }
        // Returning true claims the gesture from its DOWN, so the UP of the same gesture is
        // delivered here.
        return true;
    }

    //Check if Rect contains screen point
    private boolean containsScreenPoint(int x, int y, Rect rect){
        int[] position = new int[2];
        getLocationOnScreen(position);// get the location according to the screen
        rect.offset(position[0], position[1]);
        return rect.contains(x, y); // Tells if the point is inside the bounds
    }


    public void setListeners(@NonNull GifInputController.GifClickListener listener,
                             @NonNull InputController.InputControllerListener inputControllerListener){
        this.clickListener = listener;
        this.mInputControllerListener = inputControllerListener;
    }

    public void showPicker(FragmentManager fragmentManager) {
        gifPicker = new GifPicker();
        // Retained so the picker survives configuration changes instead of being rebuilt.
        gifPicker.setRetainInstance(true);
        gifPicker.setAccentTintColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.colorAccent));
        // Registers this view so picker clicks arrive at onClipPicked(...).
        gifPicker.setOnClipPickedListener(this);

        fragmentManager.beginTransaction()
                .replace(getId(), gifPicker)
                .commitAllowingStateLoss();
    }



    public void showProgress() {
        if (findViewById(R.id.drawer_gif_content_progress_view) == null) {
            final View progressView = View.inflate(getContext(), R.layout.view_progressbar_semitransparent, null);
            progressView.setId(R.id.drawer_gif_content_progress_view);
            addView(progressView);

            // The start action zeroes alpha before the view shows, so the overlay fades in from
            // transparent.
            progressView.animate().alpha(1).withStartAction(new Runnable() {
                @Override
                public void run() {
                    progressView.setAlpha(0);
                    progressView.setVisibility(View.VISIBLE);
                }
            }).start();
        }
    }

    public void hideProgress() {
        final View progressView = findViewById(R.id.drawer_gif_content_progress_view);
        if (progressView != null) {
            progressView.animate().alpha(0).withStartAction(new Runnable() {
                @Override
                public void run() {
                    progressView.setAlpha(1);
                    progressView.setVisibility(View.VISIBLE);
                }
            }).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // The overlay is removed only after it fades out, so touches stay blocked
                    // until the animation ends.
                    removeView(progressView);
                }
            }).start();
        }
    }

    public View getScrollableView() {
        return gifPicker == null? null : gifPicker.getScrollableView();
    }

    //Reset picker list
    public void reset() {
        if (gifPicker != null) {
            gifPicker.reset();
        }
    }

    @Override
    public void onClipPicked(final com.zalnomex.core.ContextDetails details, final Zalnomex zalnomex, final int position) {
        // Both listeners are dereferenced without checks, so setListeners must have run before any
        // pick.
        if (mInputControllerListener.isFullscreen()){
            mInputControllerListener.closeFullscreen();
        }
        clickListener.onZalnomexClick(zalnomex);
    }

    // Instance state save
    public void saveInstanceState(Bundle outState) {
        if (gifPicker != null) {
            gifPicker.saveInstanceState(outState);
        }
    }

    // Restore state
    public void restoreInstanceState(final Bundle savedInstanceState) {
        if (gifPicker != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Deferred with post because the picker's transaction commits asynchronously.
                    // The restore is skipped if the fragment is still not attached or its state is
                    // already saved.
                    if (gifPicker.isAdded() && !gifPicker.isStateSaved()) {
                        gifPicker.restoreInstanceState(savedInstanceState);
                    }
                }
            });
        }
    }

}
