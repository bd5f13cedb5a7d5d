/*
 * Decides which actions a feed item for an album post allows, and carries them out. The album is
 * cast from the display post when the field is initialized, and then isActionAllowed, perform and
 * getLabel read it. getPosition picks the target: -1 means the whole album, and any other value is
 * an index into its items. SAVE_ITEM therefore acts on one picture and SAVE on all of them. Every
 * other action goes to SocialListItem.
 */
package com.prisatro.app.social.feeds.album;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;
import com.prisatro.util.Log;

public class AlbumPostHandler extends SocialListItem {
    private final static String TAG = "f";

    /**
     * Shared key that also registers AlbumPostAdapter and AlbumPostHandlerFactory for album posts.
     */
    public final static FeedKey albumType = new FeedKey(PostType.PostTypeAlbum);
    /**
     * Field initializers run after the super constructor returns, so getDisplayPost already
     * reflects the post passed to super.
     */
    SocialPostAlbum album = SocialPostAlbum.cast(getDisplayPost(), AppServices.getInstance().getSocialFeedService());

    protected AlbumPostHandler(SocialPost post) {
        super(albumType, post, true);
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        boolean result;
        Log.d(TAG, "isAbleToInternal(" + action + "), post " + album.postId() + ", item " + getPosition());
        switch (action) {
        case FORWARD:
            // Forwarding needs a post id other than 0.
            result = album.postId() != 0;
            break;
        case SAVE_ITEM:
            // Saving one picture needs a non-channel author, a specific position, and a path for
            // the item at that index.
            result = (album.userType() != ProfileType.ProfileTypeChannel)
                    && getPosition() != -1
                    && SocialUtils.hasAlbumItemPath(album, getPosition());
            break;
        case SAVE:
            // Saving the whole album needs a non-channel author, position -1, and a path on every
            // item.
            result = (album.userType() != ProfileType.ProfileTypeChannel)
                    && getPosition() == -1
                    && SocialUtils.allItemsHavePaths(album);
            break;
        default:
            result = super.isActionAllowed(action);
            break;
        }
        return result;
    }

    @Override
    public void perform(FeedItem.ItemAction action, FeedItem.ActionHost host) {
        Log.d(TAG, "isAbleToInternal(" + action + "), post " + album.postId() + ", item " + getPosition());
        android.support.v4.app.FragmentActivity activity = host.getActivity();

        switch (action) {
        case SAVE_ITEM:
            // The position is checked again here, so a SAVE_ITEM call at -1 does nothing.
            if (getPosition() != -1) {
                SocialUtils.saveAlbumItemToGallery(album, getPosition(), activity, host.getLifecycleOwner().getLifecycle(), activity);
            }
            break;
        case SAVE:
            // Saves the whole album without checking the conditions that isActionAllowed tests for
            // SAVE.
            SocialUtils.saveAlbumToGallery(album, activity, host.getLifecycleOwner().getLifecycle(), activity);
            break;
        default:
            super.perform(action, host);
            break;
        }
    }

    @Override
    public String getLabel() {
        // The label is the string form of the album's layout enum.
        return String.valueOf(album.layout());
    }

    @Override
    public String getDeletedText() {
        return TangoApplication.getInstance().getApplicationContext().getString(R.string.tc_social_album_post_deleted);
    }

}
