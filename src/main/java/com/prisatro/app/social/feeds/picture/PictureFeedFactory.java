/*
 * Supplies controllers for picture posts: createSourceData delegates to newPictureView, which
 * builds a PicturePostView from the post and the adapter context the base factory holds at that
 * moment. getFeedKey reports the static key PicturePostItem also uses, so this factory and the
 * list item share one type key. Views created before setAdapterContext get whatever context the
 * base class held then.
 */
package com.prisatro.app.social.feeds.picture;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

public class PictureFeedFactory extends PostItemFactory {
    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return newPictureView(post);
    }

    public PictureFeedFactory(@NonNull SocialContext socialContext) {
        super(socialContext);
    }

    @Override
    public void setAdapterContext(FeedAdapterContext ctx) {
        super.setAdapterContext(ctx);
    }

    @Override
    public FeedKey getFeedKey() {
        return PicturePostItem.pictureType;
    }

    /**
     * Reads getAdapterContext at call time rather than caching it, so a later setAdapterContext
     * affects only views created afterwards.
     */
    public PicturePostView newPictureView(SocialPost post) {
        return new PicturePostView(post, getAdapterContext());
    }
}
