/*
 * Builds the pieces for posts keyed by the invalid post type. createItem wraps the post in a
 * PostNotFoundPost that shares its static FeedKey. createSourceData returns a PostNotFoundItem
 * controller bound to the adapter context inherited from PostItemFactory.
 */
package com.prisatro.app.social.feeds.notfound;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

public class PostNotFoundFactory extends PostItemFactory implements PostItemFactory2 {
    public PostNotFoundFactory(@NonNull SocialContext socialContext) {
        super(socialContext);
    }

    @Override
    public FeedKey getFeedKey() {
        return PostNotFoundPost.notFoundType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new PostNotFoundPost(post);
    }

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return newNotFoundItem(post);
    }

    public PostNotFoundItem newNotFoundItem(SocialPost post) {
        return new PostNotFoundItem(post, getAdapterContext());
    }

    @Override
    public boolean isSupportedInTc() {
        // Always false, whatever the post or context.
        return false;
    }
}
