/*
 * Feed list item for video posts under the shared videoType key. It casts the displayed post to a
 * video once, in the constructor, and uses that cast to decide whether forwarding is allowed and
 * to supply the text shown for a deleted video post.
 */
package com.prisatro.app.social.feeds.video;

import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostVideo;

/**
 * List item for video posts.
 */
public class VideoPost extends SocialListItem {
    public static final FeedKey videoType = new FeedKey(PostType.PostTypeVideo);

    SocialPostVideo video;

    protected VideoPost(SocialPost post) {
        super(videoType, post, true);

        // Cast from getDisplayPost rather than getPost, so the checks below use the post the item
        // displays.
        video = SocialPostVideo.cast(getDisplayPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        switch (action) {
        case FORWARD:
            // Forwarding needs a non-empty video URL; a post that has only local data cannot be
            // forwarded.
            return !TextUtils.isEmpty(video.videoUrl());

        default:
            return super.isActionAllowed(action);
        }
    }

    @Override
    public String getDeletedText() {
        // Read through the application context, so it works without a view or activity.
        return TangoApplication.getInstance().getApplicationContext().getString(R.string.tc_social_video_post_deleted);
    }
}
