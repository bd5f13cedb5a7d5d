/*
 * Callbacks for gallery page selection and for video play presses, starts and completion.
 */
package com.prisatro.call_base.screens.gallery.slidable;

public interface SlidableGalleryListener {
    void onItemSelected(int position);
    void onPlayClicked(int position);
    void onVideoStarted(int position);
    void onVideoCompleted(int position,boolean isAutoPlay);
}
