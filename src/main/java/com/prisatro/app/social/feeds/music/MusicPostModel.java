/*
 * List item model for music posts, keyed by a FeedKey built from PostTypeMusic and shared through
 * TYPE.
 */
package com.prisatro.app.social.feeds.music;

import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;

public class MusicPostModel extends SocialListItem {

    public static final FeedKey TYPE = new FeedKey(PostType.PostTypeMusic);

    protected MusicPostModel(SocialPost post) {
        super(TYPE, post);
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        // FORWARD is always allowed for music posts, and every other action falls through to the
        // base class's rule.
        switch (action) {
            case FORWARD:
                return true;
        }
        return super.isActionAllowed(action);
    }
}
