/*
 * Creates controllers for external-video posts under the ExternalVideoPost feed key.
 * createSourceData delegates to newPostView, which pairs the post with the current adapter
 * context.
 */
package com.prisatro.app.social.feeds.externalvideo;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

public class ExternalVideoFeedFactory extends PostItemFactory {

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return newPostView(post);
    }

    public ExternalVideoFeedFactory(@android.support.annotation.NonNull SocialContext socialContext) {
        super(socialContext);
    }


    @Override
    public void setAdapterContext(FeedAdapterContext context) {
        // Only delegates to the superclass.
        super.setAdapterContext(context);
    }

    /**
     * Uses whichever adapter context was last set on this factory, so the context should be set
     * before posts are turned into views.
     */
    public ExternalVideoPostView newPostView(SocialPost post) {
        return new ExternalVideoPostView(post, getAdapterContext());
    }

    @Override
    public FeedKey getFeedKey() {
        return ExternalVideoPost.externalVideoType;
    }
}
