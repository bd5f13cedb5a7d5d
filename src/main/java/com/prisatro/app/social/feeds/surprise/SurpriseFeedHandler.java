/*
 * Registers surprise posts with the feed by serving as both the controller factory and the list
 * item factory for one key. createSourceData builds a SurpriseContentController bound to the
 * adapter context held by the base factory, and createItem wraps the post in a SurprisePost. Both
 * halves report SurprisePost.surpriseType, so controllers and items for the same post type line up
 * under one FeedKey.
 */
package com.prisatro.app.social.feeds.surprise;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

public class SurpriseFeedHandler extends PostItemFactory implements PostItemFactory2 {
    
    public SurpriseFeedHandler(@NonNull SocialContext context) {
        super(context);
    }

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createSurpriseItem(post);
    }

    @Override
    public boolean isSupportedInTc() {
        // Returns true on every call, with no check of the post.
        return true;
    }

    @Override
    public FeedKey getFeedKey() {
        return SurprisePost.surpriseType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new SurprisePost(post);
    }

    public SurpriseContentController createSurpriseItem(SocialPost post) {
        // The adapter context is read at call time, so it has to be set on the factory before any
        // controller is built.
        return new SurpriseContentController(post, getAdapterContext());
    }
}
