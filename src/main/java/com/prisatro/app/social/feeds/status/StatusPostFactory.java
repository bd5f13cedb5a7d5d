/*
 * Builds the two objects a status post needs in the feed: a StatusFeedType list item that carries
 * the post and its key, and a StatusPostItem controller that renders the text with the adapter
 * context held by the base factory. createSourceData just routes to createStatusItem.
 */
package com.prisatro.app.social.feeds.status;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Creates the view items of status posts for a particular model
 * {@link com.prisatro.corefacade.social.SocialPost}.
 *
 */
public class StatusPostFactory extends PostItemFactory implements PostItemFactory2 {

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createStatusItem(post);
    }

    public StatusPostFactory(@NonNull SocialContext feedConfig) {
        super(feedConfig);
    }

    @Override
    public FeedKey getFeedKey() {
        return StatusFeedType.feedType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new StatusFeedType(post);
    }

    public StatusPostItem createStatusItem(SocialPost post) {
        return new StatusPostItem(post, this.getAdapterContext());
    }

    /**
     * Returns false unconditionally, so status posts are reported as unsupported in Tc.
     */
    @Override
    public boolean isSupportedInTc() {
        return false;
    }
}
