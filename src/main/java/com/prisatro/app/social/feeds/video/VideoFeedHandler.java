/*
 * Supplies list items for video posts: every post becomes a VideoPost under the same videoType key
 * the video controller factory uses.
 */
package com.prisatro.app.social.feeds.video;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.corefacade.social.SocialPost;

public class VideoFeedHandler implements PostItemFactory2 {

    @Override
    public boolean isSupportedInTc() {
        return true;
    }

    @Override
    public FeedKey getFeedKey() {
        return VideoPost.videoType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new VideoPost(post);
    }
}
