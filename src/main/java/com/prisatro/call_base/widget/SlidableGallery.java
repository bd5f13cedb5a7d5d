/*
 * ViewPager of media pages in which the current page's zoomable image gets the first look at every
 * touch. The OnTouchListener runs before onTouchEvent; it passes each event to that page's
 * ScalableDraweeView and stores whether the image took the gesture. It always returns false, so
 * onTouchEvent still runs, and that method skips paging while the image holds the gesture.
 * Everything else forwards to a SlidableGalleryAdapter created in initAdapter; the setters,
 * lifecycle calls and selection calls dereference pagerAdapter, so initAdapter runs first.
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prisatro.call_base.screens.gallery.slidable.SlidableGalleryAdapter;
import com.prisatro.call_base.screens.gallery.slidable.SlidableGalleryItemFragment;
import com.prisatro.call_base.screens.gallery.slidable.SlidableGalleryListener;
import com.prisatro.call_base.screens.gallery.slidable.SlidableMediaProvider;
import com.prisatro.util.Log;

public class SlidableGallery extends ViewPager {
    private boolean handledByImageView;

    private SlidableGalleryAdapter pagerAdapter;

    public void setIsToReactTouchEvent(boolean isToReactTouchEvent) {
        // whatever this is called with, we currently do nothing.
        return;
    }

    public static interface MediaSourceProvider {
        SlidableMediaProvider getMediaProvider();
        SlidableGalleryListener getMediaListener();
        void onGalleryClosed();
    }

    public SlidableGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        handledByImageView = false;
        this.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.v("SlidableGallery", (new StringBuilder()).append("onTouch(").append(motionEvent.getAction()).append(", ").append(motionEvent.getX()).append("/").append(motionEvent.getY()).append(")").toString());
                {
                    // getAdapter() is cast to SlidableGalleryAdapter; when it returns no image
                    // view for the current item, the flag stays false and paging proceeds.
                    ScalableDraweeView imageView = ((SlidableGalleryAdapter)getAdapter()).getActiveImageView(SlidableGallery.this.getCurrentItem());
                    // Reset on each event, so a result from an earlier event never blocks paging.
                    handledByImageView = false;
                    if (imageView != null)
                        handledByImageView = imageView.handleOnTouch2(motionEvent);
                    Log.v("SlidableGallery", (new StringBuilder()).append("onTouch(").append(motionEvent.getAction()).append(", ").append(motionEvent.getX()).append("/").append(motionEvent.getY()).append("), m_scrollingInside=").append(handledByImageView).toString());
                    // Returning false lets dispatch continue to onTouchEvent, which reads
                    // handledByImageView.
                    return false;
                }
            }
        }
        );
        this.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
                {

                    public void onPageSelected(int position) {
                        Log.d("SlidableGallery", (new StringBuilder()).append("onPageSelected(").append(position).append(")").toString());
                        super.onPageSelected(position);
                        // Every page change is reported to the adapter.
                        pagerAdapter.onItemSelected(position);
                    }



                }
        );
    }

    public boolean onTouchEvent(MotionEvent event) {
        Log.v("SlidableGallery", (new StringBuilder()).append("onTouchEvent(").append(event.getAction()).append(", ").append(event.getX()).append("/").append(event.getY()).append("), handledByImageView:").append(handledByImageView).toString());
        // While the image is panning or pinching, the pager does not see the event.
        if (handledByImageView) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        }
        catch (Exception ex) {
            Log.e("SlidableGallery", "Error in onTouchEvent", ex);
            return false;
        }
    }

    public void initAdapter(FragmentManager fragmentManager) {
        pagerAdapter = new SlidableGalleryAdapter(fragmentManager);
        setAdapter(pagerAdapter);
    }

    public void setMediaProvider(SlidableMediaProvider mediaProvider) {
        pagerAdapter.setMediaProvider(mediaProvider);
    }

    public void setMediaIdentifier(String mediaID) {
        pagerAdapter.refreshMedia(mediaID);
    }

    public void setMediaListener(SlidableGalleryListener mediaListener) {
        pagerAdapter.setMediaListener(mediaListener);
    }

    public void onStart() {
        pagerAdapter.onStart();
    }

    public void onStop() {
        pagerAdapter.onStop();
    }

    public void onDataSetChanged() {
        pagerAdapter.notifyDataSetChanged();
    }

    public void setAutoPlayVideo(int mode) {
        pagerAdapter.setAutoPlayVideo(mode);
    }

    public void setForceMediaControllerHide(boolean forceHide) {
        SlidableGalleryItemFragment fragment = pagerAdapter.getActiveFragmentAt(getCurrentItem());
        if (fragment != null) {
            fragment.setForceMediaControllerHide(forceHide);
        }
    }

    public void setMediaControllerVisible(boolean visible) {
        SlidableGalleryItemFragment fragment = pagerAdapter.getActiveFragmentAt(getCurrentItem());
        if (fragment != null) {
            fragment.setControlsEnabled(visible);
        }
    }

    public int getSelectedItemPosition() {
        return getCurrentItem();
    }


    public void setSelection(int position) {
        setCurrentItem(position);
        // Notifies the adapter directly, in addition to the page change listener.
        pagerAdapter.onItemSelected(position);
    }
}
