/*
 * Feed item factory for music posts. It keys itself by MusicPostModel.TYPE, wraps each post in a
 * MusicPostModel list item, and builds a MusicPostView controller bound to the adapter context.
 * createSourceData goes through the public createMusicView, so callers that need the concrete
 * MusicPostView type can call that method directly.
 */
package com.prisatro.app.social.feeds.music;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

public class MusicFeedAdapter extends PostItemFactory implements PostItemFactory2 {
    public MusicFeedAdapter(@NonNull SocialContext context) {
        super(context);
    }

    @Override
    public FeedKey getFeedKey() {
        return MusicPostModel.TYPE;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new MusicPostModel(post);
    }

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createMusicView(post);
    }

    public MusicPostView createMusicView(SocialPost post) {
        return new MusicPostView(post, getAdapterContext());
    }

    /**
     * Returns true for every post, with no check on the post's content.
     */
    @Override
    public boolean isSupportedInTc() {
        return true;
    }
}
