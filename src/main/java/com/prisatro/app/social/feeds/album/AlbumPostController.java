/*
 * Connects an album post to an AlbumContentRenderer that draws its pictures. The constructor casts
 * the post to SocialPostAlbum through the social feed service. createView picks a renderer for the
 * view mode and fills it. setPost casts again and refreshes only when the incoming post differs
 * from the current album. contentRenderer stays null until createView runs, so setPost with a
 * different post before that fails.
 */
package com.prisatro.app.social.feeds.album;

import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;
import com.prisatro.util.Log;

/**
 * A controller for posts of album type.
 */
public class AlbumPostController extends AbstractPostController {

    private static String TAG = "com.prisatro.app.social.feeds.a.d";

    private SocialPostAlbum album;
    private AlbumContentRenderer contentRenderer;

    public AlbumPostController(SocialPost post, FeedAdapterContext environment) {
        super(post, environment);
        initAlbum();
    }

    private void initAlbum() {
        album = SocialPostAlbum.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public void setPost(SocialPost post) {
        // The comparison has to run before super.setPost replaces the post, while album still
        // holds the old one.
        final boolean obvious = SocialPostUtils.isSamePost(post, album);
        super.setPost(post);

        if (obvious) {
            Log.d(TAG, "ContentAlbumController.setPost(post " + post.postId() + "), same post; ignore.");
        } else {
            initAlbum();
            // The renderer keeps its own album reference, so it must be handed the new album
            // before it redraws.
            contentRenderer.setAlbum(album);
            updateUI();
        }
    }

    @Override
    public View createView(WebLinkViewMode viewMode) {
        contentRenderer = AlbumContentRenderer.create(getEnvironment(), album, viewMode);
        // In a threaded conversation the renderer gets forComments true, which stops
        // DefaultAlbumContentRenderer from opening the gallery on a tap.
        View result = contentRenderer.createView(isThreadedConversation());
        updateUI();
        return result;
    }

    private void updateUI() {
        contentRenderer.updateUI();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Only the controller's reference is cleared; the renderer keeps the album it was last
        // given.
        this.album = null;
    }
}
