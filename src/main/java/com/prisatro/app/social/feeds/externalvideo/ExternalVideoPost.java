/*
 * Feed list item for generic posts of the external-video subtype. It keeps a typed
 * SocialPostExternalVideo view of the displayed post, uses it to decide whether forwarding is
 * allowed, and supplies its own deleted-post text.
 */
package com.prisatro.app.social.feeds.externalvideo;

import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostExternalVideo;

public class ExternalVideoPost extends SocialListItem {
    /**
     * The key is the generic post type combined with the external-video subtype, and is shared by
     * the creator and the feed factory.
     */
    public static final FeedKey externalVideoType = new FeedKey(PostType.PostTypeGeneric, SocialPostExternalVideo.SubType());

    SocialPostExternalVideo video;

    protected ExternalVideoPost(SocialPost post) {
        super(externalVideoType, post, true);
        // Casts the display post, not the constructor argument, through the social feed service.
        video = SocialPostExternalVideo.cast(getDisplayPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        switch (action) {
            case FORWARD:
                // Forwarding needs an external URL; TextUtils.isEmpty treats both null and "" as
                // missing. Every other action falls back to the base rules.
                return !TextUtils.isEmpty(video.externalUrl());
            default:
                return super.isActionAllowed(action);
        }
    }

    @Override
    public String getDeletedText() {
        return BaseApplication.getInstance().getApplicationContext().getString(R.string.tc_social_video_post_deleted);
    }
}
