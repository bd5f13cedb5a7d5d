/*
 * List item for live posts, keyed by the live post type. It casts its display post to
 * SocialPostLive once, at construction. Forwarding is always allowed, and every other action
 * follows the base item's rules. When the post is deleted, it shows a live-specific message from
 * the application's string resources.
 */
package com.prisatro.app.social.feeds.live;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostLive;

public class LivePostItem extends SocialListItem {
    public static final FeedKey liveType = new FeedKey(PostType.PostTypeLive);
    SocialPostLive livePost;

    protected LivePostItem(SocialPost post) {
        super(liveType, post, true);
        livePost = SocialPostLive.cast(getDisplayPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public boolean isActionAllowed(FeedItem.ItemAction action) {
        switch (action) {
            case FORWARD:
                return true;
            default:
                return super.isActionAllowed(action);
        }
    }

    @Override
    public String getDeletedText() {
        Context appContext = BaseApplication.getInstance().getApplicationContext();
        return appContext.getString(R.string.tc_social_live_post_deleted);
    }
}
