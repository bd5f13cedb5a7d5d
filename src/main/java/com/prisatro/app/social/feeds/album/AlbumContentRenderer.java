package com.prisatro.app.social.feeds.album;

import android.view.View;

import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.corefacade.social.SocialPostAlbum;

/**
 * Renders the pictures of an album post.
 */
public abstract class AlbumContentRenderer {
    protected FeedAdapterContext feedContext;
    protected SocialPostAlbum album;

    /**
     * THREADED picks the threaded layout table; every other view mode, including any added later,
     * falls back to the default renderer.
     */
    public static AlbumContentRenderer create(FeedAdapterContext feedContext, SocialPostAlbum album, WebLinkViewMode viewMode) {
        switch (viewMode) {
        case THREADED:
            return new ThreadedAlbumContentRenderer(feedContext, album);
        default:
            return new DefaultAlbumContentRenderer(feedContext, album);
        }
    }

    /**
     * Only swaps the data; the view keeps showing the old pictures until updateUI runs.
     */
    public void setAlbum(SocialPostAlbum album) {
        this.album = album;
    }
    
    protected AlbumContentRenderer(FeedAdapterContext feedContext, SocialPostAlbum album) {
        this.feedContext = feedContext;
        this.album = album;
    }

    /** Create a view to show album.
     * @return  a view that can be added to item's content.
     */
    public abstract View createView(boolean forComments);

    /**
     * Updates the view to show pictures of the album.
     */
    public abstract void updateUI();
}
