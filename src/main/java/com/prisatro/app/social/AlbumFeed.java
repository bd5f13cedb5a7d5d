package com.prisatro.app.social;

import android.content.Context;

import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;

/**
 * The objects of this class contain the list of {@code SocialListItem} across all album contents.
 */

public class AlbumFeed extends FilteredFeed {

    private SocialPostAlbum album;

    public AlbumFeed(Context context, SocialFeedsProvider provider, FeedContext mode, SocialPostAlbum pAlbum) {
        super(context, provider, mode);

        this.album = pAlbum;
    }

    /**
     * Replaces the media rule entirely. A post is kept only when SocialPostUtils.isSamePost
     * matches it to this album.
     */
    @Override
    protected boolean isMediaPost(SocialPost post) {
        return SocialPostUtils.isSamePost(album, post);
    }
}
