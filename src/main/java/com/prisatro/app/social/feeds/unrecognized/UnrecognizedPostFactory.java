/*
 * Builds the fallback feed items for posts of unrecognized type. Each is an UnrecognizedPostItem
 * bound to its list position, the social item, the adapter context and the SocialContext given at
 * construction. Unlike the status and text factories, it extends FeedItemFactory and adds no
 * source-data controller of its own.
 */
package com.prisatro.app.social.feeds.unrecognized;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedItem;
import com.prisatro.app.social.feeds.FeedItemFactory;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Creates the view items of unrecognizable content for a particular model
 * {@link SocialPost}.
 *
 */
public class UnrecognizedPostFactory extends FeedItemFactory {

    @NonNull
    private final SocialContext feedConfig;

    public UnrecognizedPostFactory(@NonNull SocialContext feedConfig) {
        this.feedConfig = feedConfig;
    }

    @Override
    public void setAdapterContext(FeedAdapterContext adapterContext) {
        super.setAdapterContext(adapterContext);
    }

    @Override
    public FeedKey getFeedKey() {
        return UnrecognizedFeedType.feedType;
    }

    @Override
    public FeedItem createItem(int i, com.prisatro.app.social.FeedItem socialItem) {
        return new UnrecognizedPostItem(i, socialItem, getAdapterContext(), feedConfig);
    }

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return super.createSourceData(post);
    }
}
