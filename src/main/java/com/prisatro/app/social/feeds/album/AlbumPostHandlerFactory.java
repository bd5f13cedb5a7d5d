/*
 * Registers under the album key and builds a new AlbumPostHandler for each post it gets.
 * isSupportedInTc always returns true.
 */
package com.prisatro.app.social.feeds.album;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Creates handlers for album posts.
 */
public class AlbumPostHandlerFactory implements PostItemFactory2 {

    @Override
    public FeedKey getFeedKey() {
        return AlbumPostHandler.albumType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new AlbumPostHandler(post);
    }

    @Override
    public boolean isSupportedInTc() {
        return true;
    }
}
