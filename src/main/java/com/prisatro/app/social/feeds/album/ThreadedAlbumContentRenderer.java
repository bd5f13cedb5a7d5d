/*
 * Renders album posts in threaded view mode. It fills picture slots exactly as
 * DefaultAlbumContentRenderer does and changes only the layout table that getLayoutIds returns.
 * AlbumContentRenderer.create picks this class for WebLinkViewMode.THREADED.
 */
package com.prisatro.app.social.feeds.album;

import com.prisatro.app.R;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.corefacade.social.SocialPostAlbum;

public class ThreadedAlbumContentRenderer extends DefaultAlbumContentRenderer {

    /**
     * Must match the base table's order and length, because createView indexes both with the same
     * layout offset.
     */
    private static int[] threadedLayoutIds = new int[] {
        R.layout.post_content_album_tc_0,
        R.layout.post_content_album_tc_1,
        R.layout.post_content_album_tc_2,
        R.layout.post_content_album_tc_3,
        R.layout.post_content_album_tc_4,
        R.layout.post_content_album_tc_5,
        R.layout.post_content_album_tc_6,
        R.layout.post_content_album_tc_unknown,
    };

    protected ThreadedAlbumContentRenderer(FeedAdapterContext feedContext, SocialPostAlbum album) {
        super(feedContext, album);
    }

    @Override
    protected int[] getLayoutIds() {
        return threadedLayoutIds;
    }
}
