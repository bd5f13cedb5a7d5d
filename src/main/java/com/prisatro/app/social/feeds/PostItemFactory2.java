/*
 * Builds list items from posts for one FeedKey and reports whether TC supports it.
 */
package com.prisatro.app.social.feeds;

import com.prisatro.corefacade.social.SocialPost;

public interface PostItemFactory2 {
    FeedKey getFeedKey();
    boolean isSupportedInTc();

    SocialListItem createItem(SocialPost post);
}
