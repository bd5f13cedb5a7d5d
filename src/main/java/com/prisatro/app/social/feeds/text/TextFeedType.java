/*
 * Marks a social post as a text post in the feed list, giving it the shared text key and the text
 * layout.
 */
package com.prisatro.app.social.feeds.text;

import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Text view item describing post / feed type: {@link PostType#PostTypeText}
 *
 *
 */
public class TextFeedType extends SocialListItem {

    public static final FeedKey feedType = new FeedKey(PostType.PostTypeText);

    protected TextFeedType(SocialPost post) {
        super(feedType,post);
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        // Forwarding is always allowed for text posts; every other action falls back to the base
        // list item's rule.
        if(action.equals(FeedItem.ItemAction.FORWARD)) {
            return true;
        }
        return super.isActionAllowed(action);
    }

    @Override
    public PostLayout getLayoutType() {
        return PostLayout.TextPost;
    }
}
