/*
 * Marks a social post as a status post in the feed list. It gives the post the shared status key
 * plus the status layout and style, so the adapter can pick the matching view.
 */
package com.prisatro.app.social.feeds.status;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Status view item describing post / feed type: {@link PostType#PostTypeStatus}
 *
 *
 */
public class StatusFeedType extends SocialListItem {

    public static final FeedKey feedType = new FeedKey(PostType.PostTypeStatus);

    protected StatusFeedType(SocialPost post) {
        super(feedType,post);
    }

    @Override
    public PostLayout getLayoutType() {
        return PostLayout.StatusPost;
    }

    @Override
    public PostStyle getPostStyle() {
        return PostStyle.StatusPost;
    }

}
