/*
 * List item for generic posts with the SDK subtype. The constructor casts the displayed post to
 * SocialPostSDK once and keeps it in sdkPost. That content type then decides which actions are
 * allowed, what SAVE does and which label is reported. Image posts and text-only posts with a
 * custom thumbnail are both marked original and both labelled as images, but only true image posts
 * can be saved.
 */
package com.prisatro.app.social.feeds.sdk;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SdkContentType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostSDK;

public class SdkPostItem extends SocialListItem {
    public static final FeedKey sdkItemType = new FeedKey(PostType.PostTypeGeneric, SocialPostSDK.SubType());
    private SocialPostSDK sdkPost = null;

    protected SdkPostItem(SocialPost post) {
        super(sdkItemType, post);
        // Casts the display post rather than the post argument; the result is kept for the item's
        // lifetime.
        sdkPost = SocialPostSDK.cast(getDisplayPost(), AppServices.getInstance().getSocialFeedService());

        // Example: an image post, or a text-only post with a custom thumbnail, is marked original;
        // a text-only post without one keeps the base class's default.
        if (sdkPost.contentType() == SdkContentType.SdkContentTypeImage ||
                (sdkPost.contentType() == SdkContentType.SdkContentTypeTextOnly && sdkPost.hasCustomThumbnail())) {
            setOriginalPost(true);
        }

    }


    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        switch (action) {
        // Repost is refused for every SDK post, and save is allowed only for image content, so a
        // text-only post with a thumbnail cannot be saved although it carries the image label.
        case REPOST:
            return false;
        case SAVE:
            return sdkPost.contentType() == SdkContentType.SdkContentTypeImage;
        default:
            return super.isActionAllowed(action);
        }
    }

    @Override
    public void perform(FeedItem.ItemAction action, FeedItem.ActionHost host) {
        switch (action) {
        case SAVE:
            // Saves only when the post is an image with a non-empty dynamic content URL; otherwise
            // SAVE does nothing and never reaches the base class. The download is tied to the
            // host's lifecycle and reports through a listener built from the activity.
            if (sdkPost.contentType() == SdkContentType.SdkContentTypeImage && !TextUtils.isEmpty(sdkPost.dynamicContentUrl())) {
                final FragmentActivity activity = host.getActivity();
                SocialUtils.saveUrlToGallery(sdkPost.dynamicContentUrl(),
                        activity,
                        host.getLifecycleOwner().getLifecycle(),
                        ListenerHolder.fromContext(activity));
            }
            break;
        default:
            super.perform(action, host);
            break;
        }
    }


    @Override
    public String getLabel() {
        // A text-only post with a custom thumbnail reports the image type's string, matching the
        // image layout SdkPostView picks for it; all other posts report their own content type's
        // string.
        if (sdkPost.contentType() == SdkContentType.SdkContentTypeTextOnly  &&
                sdkPost.hasCustomThumbnail()) {
            return SdkContentType.SdkContentTypeImage.toString();
        }
        return sdkPost.contentType().toString();
    }

}
