/*
 * Creates a LiveContentController for posts under the LivePostItem.liveType key. createSourceData
 * delegates to createController. Each controller gets the adapter context the factory holds at
 * creation time, so setAdapterContext has to come before creation.
 */
package com.prisatro.app.social.feeds.live;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

public class LiveControllerFactory extends PostItemFactory {
    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createController(post);
    }

    public LiveControllerFactory(@NonNull SocialContext socialFeedConfig) {
        super(socialFeedConfig);
    }

    @Override
    public void setAdapterContext(FeedAdapterContext adapterContext) {
        super.setAdapterContext(adapterContext);
    }

    @Override
    public FeedKey getFeedKey() {
        return LivePostItem.liveType;
    }

    public LiveContentController createController(SocialPost post) {
        return new LiveContentController(post, getAdapterContext());
    }
}
