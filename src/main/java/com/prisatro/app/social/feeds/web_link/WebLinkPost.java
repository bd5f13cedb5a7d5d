/*
 * Feed list item for web-link posts, keyed by the shared WEB_LINK_TYPE. It permits FORWARD and
 * leaves every other action to the base list item's rules.
 */
package com.prisatro.app.social.feeds.web_link;

import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;

public class WebLinkPost extends SocialListItem {

    public final static FeedKey WEB_LINK_TYPE = new FeedKey(PostType.PostTypeWebLink);

    protected WebLinkPost(SocialPost post) {
        super(WEB_LINK_TYPE, post);
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        switch (action) {
            case FORWARD:
                return true;
        }
        return super.isActionAllowed(action);
    }

}
