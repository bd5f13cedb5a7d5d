/*
 * List item for picture posts. At construction it casts the displayed post to a SocialPostPicture,
 * and it uses that picture to decide on and carry out save, Facebook share and forward. Every
 * other action goes to SocialListItem. It also supplies a transparent title background and the
 * localized deleted-post text.
 */
package com.prisatro.app.social.feeds.picture;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.FeedItem.ActionHost;
import com.prisatro.app.social.FeedItem.ItemAction;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostPicture;

public class PicturePostItem extends SocialListItem {
    /**
     * Cast view of getDisplayPost, set in the constructor and read by every action check.
     */
    SocialPostPicture picture;

    /**
     * Single static key shared by this item and both picture factories.
     */
    public static final FeedKey pictureType = new FeedKey(PostType.PostTypePicture);

    protected PicturePostItem(SocialPost post) {
        super(pictureType, post, true);
        picture = SocialPostPicture.cast(getDisplayPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public boolean isActionAllowed(ItemAction action) {
        switch (action) {
            // Saving needs a remote image url and is refused for channel posts.
            case SAVE: {
                return picture.userType() != ProfileType.ProfileTypeChannel
                       && !TextUtils.isEmpty(picture.imageUrl());
            }
            // Both urls are needed because perform hands both to the screen.
            case SHARE_ON_FACEBOOK:
                return !TextUtils.isEmpty(picture.imageUrl()) && !TextUtils.isEmpty(picture.nonTangoUrl());
            // Forward only needs an image url; perform has no case for it, so SocialListItem
            // carries it out.
            case FORWARD:
                return !TextUtils.isEmpty(picture.imageUrl());
            default:
                return super.isActionAllowed(action);
        }
    }

    @Override
    public void perform(ItemAction action, ActionHost actionHost) {
        switch (action) {
            case SAVE:
                FragmentActivity activity = actionHost.getActivity();

                // The save is bound to the host's lifecycle and a listener holder taken from the
                // activity.
                SocialUtils.savePictureToGallery(picture, activity, actionHost.getLifecycleOwner().getLifecycle(), ListenerHolder.fromContext(activity));
                break;
            case SHARE_ON_FACEBOOK:
                GalleryMediaListener screen = actionHost.getScreen();
                // Without a screen the share is silently skipped.
                if (screen != null) {
                    screen.onMediaAction(picture.imageUrl(), picture.nonTangoUrl(), null);
                }
                break;
            default:
                super.perform(action, actionHost);
        }
    }

    @Override
    public int getOriginalTitleBackground() {
        return R.color.transparent;
    }

    @Override
    public String getDeletedText() {
        // Uses the application context, so the text can be built without an activity.
        return TangoApplication.getInstance().getApplicationContext().getString(R.string.tc_social_picture_post_deleted);
    }
}
