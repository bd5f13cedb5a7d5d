/*
 * Builds inline video controllers for the feed and reports them under VideoPost.videoType.
 * createSourceData and createVideoItem each make a new VideoContentController bound to the adapter
 * context held by the base factory.
 */
package com.prisatro.app.social.feeds.video;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Post item factory for video posts.
 */
public class VideoFeedFactory extends PostItemFactory {

    public VideoFeedFactory(@NonNull SocialContext context) {
        super(context);
    }

    @Override
    public void setAdapterContext(FeedAdapterContext context) {
        // Only hands the context on to the base class.
        super.setAdapterContext(context);
    }

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createVideoItem(post);
    }

    @Override
    public FeedKey getFeedKey() {
        return VideoPost.videoType;
    }

    public VideoContentController createVideoItem(SocialPost post) {
        // The adapter context is read at call time, so it has to be set first.
        return new VideoContentController(post, getAdapterContext());
    }
}
