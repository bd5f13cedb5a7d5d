/*
 * Plugs web-link posts into the feed. It registers under WebLinkPost.WEB_LINK_TYPE, wraps each
 * SocialPost in a WebLinkPost list item, and builds WebLinkPostItem controllers that render the
 * post and handle taps; createSourceData hands back that same controller.
 */
package com.prisatro.app.social.feeds.web_link;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.corefacade.social.SocialPost;

public class WebLinkFeedFactory extends PostItemFactory implements PostItemFactory2 {

    public WebLinkFeedFactory(@android.support.annotation.NonNull SocialContext config) {
        super(config);
    }

    @Override
    public void setAdapterContext(FeedAdapterContext feedAdapterContext) {
        super.setAdapterContext(feedAdapterContext);
    }

    @Override
    public FeedKey getFeedKey() {
        return WebLinkPost.WEB_LINK_TYPE;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new WebLinkPost(post);
    }

    public WebLinkPostItem createPostItem(SocialPost post) {
        // The adapter context is read at call time and the controller's constructor asks it for a
        // Context, so setAdapterContext must have supplied a non-null value before any controller
        // is built.
        return new WebLinkPostItem(post, getAdapterContext(), owner);
    }

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createPostItem(post);
    }

    @Override
    public boolean isSupportedInTc() {
        return true;
    }
}
