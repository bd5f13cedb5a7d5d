/*
 * Feed list item for a post shown only as deprecated, always keyed with the shared DEPRECATED feed
 * key.
 */
package com.prisatro.app.social.feeds.deprecated;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.SocialPost;

public class DeprecatedPost extends SocialListItem {
    public static final FeedKey deprecatedType = new FeedKey("DEPRECATED");

    public DeprecatedPost(SocialPost post) {
        super(deprecatedType, post);
    }

}
