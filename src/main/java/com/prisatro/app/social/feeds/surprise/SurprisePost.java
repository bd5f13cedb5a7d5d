/*
 * Feed list item for surprise posts, keyed by the shared surpriseType key. It only changes the
 * rule for forwarding and leaves every other action to the base class.
 */
package com.prisatro.app.social.feeds.surprise;

import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;

/**
 * List item for surprise posts.
 */
public class SurprisePost extends SocialListItem {
    public static final FeedKey surpriseType = new FeedKey(PostType.PostTypeSurprise);
    
    protected SurprisePost(SocialPost post) {
        super(surpriseType, post);
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        switch (action) {
        case FORWARD:
            // A post id of 0 blocks forwarding; any nonzero id allows it.
            return getPost().postId() != 0;

        default:
            return super.isActionAllowed(action);
        }
    }

}
