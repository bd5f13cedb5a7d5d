/*
 * Feeds a pager with one SlidableGalleryItemFragment per item of a SlidableMediaProvider, and ties
 * each page to its media id rather than its index. getItemPosition matches each existing page's
 * stored id against the current data, so the page is kept, moved or dropped. getItem creates new
 * pages and hands out a one-time auto-play flag that setAutoPlayVideo arms. A selection change and
 * onStop send pages off screen, which resets their video, and destroyItem releases a page before
 * the base class removes it.
 */
package com.prisatro.call_base.screens.gallery.slidable;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.prisatro.call_base.widget.FragmentPagerAdapterBase;
import com.prisatro.call_base.widget.ScalableDraweeView;
import com.prisatro.util.Log;

public class SlidableGalleryAdapter extends FragmentPagerAdapterBase {

    // Indicates this position is no longer present in the new dataset.
    private static int POSITION_NONE = -2;

    /**
     * Marks the auto-play request as used up or cancelled. After this is set, setAutoPlayVideo can
     * never arm it again, so at most one page per adapter is created with autoPlay true.
     */
    private static int AUTO_PLAY_CONSUMED = -3;
    private SlidableMediaProvider mediaProvider;
    private SlidableGalleryListener mediaListener;
    /**
     * Holds the position last passed to onItemSelected, or -1 before any selection. It is used to
     * find the previous page and send it off screen when the selection moves.
     */
    private int selectedPosition = -1;
    /**
     * Starts at POSITION_NONE, which is neither armed nor consumed, so the first valid
     * setAutoPlayVideo call can still arm it.
     */
    private int autoPlayPosition = POSITION_NONE; // if >= 0, means it's waiting for play.

    public SlidableGalleryAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setMediaProvider(SlidableMediaProvider mediaProvider) {
        this.mediaProvider = mediaProvider;
    }

    public void setMediaListener(SlidableGalleryListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public int getCount() {
        // Returns zero until a provider is set, so the pager shows no pages.
        return mediaProvider == null ? 0 : mediaProvider.getCount();
    }

    @Override
    public String getItemTag(int position) {
        // Uses the media id as the page tag instead of the index.
        return mediaProvider.getMediaId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Finds where an existing page belongs in the current data, using its media id. The result
        // is its unchanged index, a new index, or POSITION_NONE so the pager removes the page.
        SlidableGalleryItemFragment f = (SlidableGalleryItemFragment)object;
        // If the fragment's position is still unresolved (-2), getPosition scans the provider for
        // its id here.
        final int oldPosition = f.getPosition();
        final String oldMediaId = f.getMediaId();

        // A page without a media id cannot be matched, so it is dropped.
        if (oldMediaId == null) {
            Log.d("SlidableGalleryAdapter", "getItemPosition(" + Integer.toHexString(object.hashCode()) + ", oldMediaId is null) returns " + POSITION_NONE);
            return POSITION_NONE;
        }

        String mediaIdAtOldPosition = null;
        // The range check keeps the provider from being asked for an index it no longer has. For
        // example, with old position 5 and a list that shrank to 3 items, mediaIdAtOldPosition
        // stays null and the equals check below fails.
        if (oldPosition >= 0 && oldPosition < mediaProvider.getCount()) {
            mediaIdAtOldPosition = mediaProvider.getMediaId(oldPosition);
        }

        // Position is not changed, fast return.
        if (oldMediaId.equals(mediaIdAtOldPosition)) {
            Log.d("SlidableGalleryAdapter", "getItemPosition(" + Integer.toHexString(object.hashCode()) + ", oldMediaId=" + oldMediaId + ") old position " + oldPosition + " not changed.");
            return oldPosition;
        }
        // if position has been changed, look for the new position.
        for (int  pos = 0; pos < mediaProvider.getCount(); pos += 1) {
            if (oldMediaId.equals(mediaProvider.getMediaId(pos))) {
                Log.d("SlidableGalleryAdapter", "getItemPosition(" + Integer.toHexString(object.hashCode()) + ", oldMediaId=" + oldMediaId + ") returns " + pos);
                f.setPosition(pos);
                return pos;
            }
        }

        Log.d("SlidableGalleryAdapter", "getItemPosition(" + Integer.toHexString(object.hashCode()) + ", oldMediaId=" + oldMediaId + ") returns " + POSITION_NONE + "(cannot find the mediaId in new data list.");
        // if cannot find the mediaId in the new data list, return POSITION_NONE.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the page whose index equals the armed autoPlayPosition gets autoPlay true, and the
        // request is consumed at once. For example, after setAutoPlayVideo(2), getItem(0) and
        // getItem(1) pass false, while getItem(2) passes true and moves the state to
        // AUTO_PLAY_CONSUMED.
        boolean autoPlay = false;
        if (autoPlayPosition >= 0) {
            if (position == autoPlayPosition) {
                Log.d("SlidableGalleryAdapter", "getItem(" + position + "), auto play position " + autoPlayPosition + " --> " + AUTO_PLAY_CONSUMED + ".");
                autoPlayPosition = AUTO_PLAY_CONSUMED;
                autoPlay = true;
            }
        }
        Fragment fragment = SlidableGalleryItemFragment.newInstance(mediaProvider.getMediaId(position), autoPlay);
        Log.d("SlidableGalleryAdapter", "getItem(" + position + "), return " + fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast assumes every page this adapter produces is a SlidableGalleryItemFragment.
        SlidableGalleryItemFragment item = (SlidableGalleryItemFragment)super.instantiateItem(container, position);
        Log.d("SlidableGalleryAdapter", "instantiateItem(" + position + "), mediaId:" + mediaProvider.getMediaId(position) + ", item " + item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("SlidableGalleryAdapter", "destroyItem(position " + position + ", object " + (object == null ? "null" : Integer.toHexString(object.hashCode())));
        // A null object is skipped. Otherwise the page drops its image click listener and leaves
        // the error state before the base class removes it.
        SlidableGalleryItemFragment item = (SlidableGalleryItemFragment)object;
        if (item != null) {
            item.release();
        }
        super.destroyItem(container, position, object);
    }

    /**
     * Returns the fragment at the index only if its own resolved position still matches that
     * index. A page left from older data at that slot is therefore not taken for the current one,
     * and null is returned instead.
     */
    public SlidableGalleryItemFragment getActiveFragmentAt(int position) {
        SlidableGalleryItemFragment fragment = (SlidableGalleryItemFragment)getFragment(position);
        if (fragment != null && fragment.getPosition() == position) {
            return fragment;
        }
        if (fragment != null) {
            Log.d("SlidableGalleryAdapter", "getActiveFragmentAt, frag at " + position + " has position " + fragment.getPosition());
        }

        return null;
    }

    public ScalableDraweeView getActiveImageView(int position) {
        SlidableGalleryItemFragment fragment = getActiveFragmentAt(position);
        if (fragment != null) {
            return fragment.getImageView();
        }
        return null;
    }

    /**
     * Redraws, through updateUI, the first held fragment whose resolved position currently maps to
     * the given id. It stops at that match, and it skips fragments whose positions are out of
     * range or unresolved.
     */
    public void refreshMedia(String refreshMediaId) {
        for (int i = 0; i < getFragmentCount(); i += 1) {
            SlidableGalleryItemFragment fragment = (SlidableGalleryItemFragment)getFragment(i);
            if (fragment == null) {
                continue;
            }
            int postion = fragment.getPosition();

            if (postion >= 0 && postion < mediaProvider.getCount() && mediaProvider.getMediaId(postion).equals(refreshMediaId)) {
                Log.d("SlidableGalleryAdapter", "refreshMedia, mediaId [" + refreshMediaId + "], refreshing");
                fragment.updateUI();

                return;
            }
        }

        Log.d("SlidableGalleryAdapter", "refreshMedia, mediaId [" + refreshMediaId + "] not found");
    }

    /**
     * When the selection moves, the previous page, if it is still active at its index, goes off
     * screen. The listener is told on every call, even when the same position is repeated.
     */
    public void onItemSelected(int position) {
        Log.v("SlidableGalleryAdapter", "onItemSelected " + position);
        if (selectedPosition != position) {
            SlidableGalleryItemFragment lastSelectedItem = getActiveFragmentAt(selectedPosition);
            if (lastSelectedItem != null) {
                lastSelectedItem.onGoOffScreen();
            }
            selectedPosition = position;
        }

        if (mediaListener != null)
            mediaListener.onItemSelected(position);
    }

    public void onStop() {
        Log.d("SlidableGalleryAdapter", "onStop");
        // Every held fragment resets its video and shows its still image again.
        for (int i = 0; i < getFragmentCount(); i += 1) {
            SlidableGalleryItemFragment fragment = (SlidableGalleryItemFragment)getFragment(i);
            if (fragment != null)
                fragment.onGoOffScreen();
        }
    }

    public void onStart() {
        // Makes the pager query getItemPosition again, so every page is rechecked against the
        // provider's current data.
        notifyDataSetChanged();
    }

    /**
     * Arms auto-play for a video index, so the next getItem at that index starts playback. An
     * out-of-range or non-video index consumes the request instead, and after that any later call
     * is ignored. For example, if item 1 is a video, setAutoPlayVideo(1) moves the state from
     * POSITION_NONE to 1, and a later setAutoPlayVideo(3) before getItem(1) rearms it to 3.
     */
    public void setAutoPlayVideo(int position) {
        if (position < 0 || position >= mediaProvider.getCount()) {
            Log.d("SlidableGalleryAdapter", "setAutoPlayVideo(" + position + "), position not valid anymore.");
            autoPlayPosition = AUTO_PLAY_CONSUMED;
        } else if (!mediaProvider.isVideo(position)) {
            Log.d("SlidableGalleryAdapter", "setAutoPlayVideo(" + position + "), not video; auto play position " + autoPlayPosition + " --> " + AUTO_PLAY_CONSUMED + ".");
            autoPlayPosition = AUTO_PLAY_CONSUMED;
        } else if (autoPlayPosition == AUTO_PLAY_CONSUMED) {
            Log.d("SlidableGalleryAdapter", "setAutoPlayVideo(" + position + ") already played. ignore.");
        } else {
            Log.d("SlidableGalleryAdapter", "setAutoPlayVideo(" + position + "), auto play position " + autoPlayPosition + " --> " + position + ".");
            autoPlayPosition = position;
        }
    }
}
