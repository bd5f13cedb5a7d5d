package com.prisatro.app.social.feeds.unrecognized;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.SocialPost;

/**
 * View item for posts whose type is not recognized.
 *
 *
 */
public class UnrecognizedFeedType extends SocialListItem {

    /**
     * Keyed by a string, not by a PostType like the status and text keys.
     */
    public static final FeedKey feedType = new FeedKey("UNRECOGNIZED");

    public UnrecognizedFeedType(SocialPost post) {
        super(feedType,post);
    }
}
