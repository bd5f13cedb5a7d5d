/*
 * Stateless creator that builds an ExternalVideoPost for the external-video key and reports that
 * this type is supported in threaded conversations.
 */
package com.prisatro.app.social.feeds.externalvideo;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.SocialPost;

public class ExternalVideoPostCreator implements PostItemFactory2 {
    @Override
    public FeedKey getFeedKey() {
        return ExternalVideoPost.externalVideoType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new ExternalVideoPost(post);
    }

    @Override
    public boolean isSupportedInTc() {
        return true;
    }
}
