/*
 * Wraps posts in LivePostItem list items under the live feed key, and reports live posts as
 * supported in threaded conversations.
 */
package com.prisatro.app.social.feeds.live;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.SocialPost;

public class LiveItemFactory implements PostItemFactory2 {
    @Override
    public FeedKey getFeedKey() {
        return LivePostItem.liveType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new LivePostItem(post);
    }

    @Override
    public boolean isSupportedInTc() {
        return true;
    }
}
