/*
 * List item for posts of the invalid type, keyed by one static FeedKey that its factory also
 * reports, and limited to moderation and visibility actions.
 */
package com.prisatro.app.social.feeds.notfound;

import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;

public class PostNotFoundPost extends SocialListItem {
    public static final FeedKey notFoundType = new FeedKey(PostType.PostTypeInvalid);
    protected PostNotFoundPost(SocialPost post) {
        super(notFoundType, post);
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        // Only these six actions reach the base class's own decision; every other action, such as
        // REPOST or SAVE, is refused outright.
        switch (action) {
            case DELETE:
            case BLOCK:
            case HIDE_USER:
            case REPORT:
            case UNBLOCK:
            case UNHIDE_USER:
                return super.isActionAllowed(action);
         default:
            return false;
        }
    }


}
