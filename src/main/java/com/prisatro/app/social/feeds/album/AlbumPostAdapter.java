/*
 * Supplies the feed adapter with album post controllers and with view-type data for album posts.
 * createSourceData hands each post to createController, which binds an AlbumPostController to the
 * adapter context. getFeedKey returns the same key that AlbumPostHandler and
 * AlbumPostHandlerFactory use.
 */
package com.prisatro.app.social.feeds.album;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.AlbumPostLayout;
import com.prisatro.corefacade.social.SocialPost;

public class AlbumPostAdapter extends PostItemFactory {

    public AlbumPostAdapter(@android.support.annotation.NonNull SocialContext socialContext) {
        super(socialContext);
    }

    @Override
    public void setAdapterContext(FeedAdapterContext ctx) {
        super.setAdapterContext(ctx);
    }

    @Override
    public FeedKey getFeedKey() {
        return AlbumPostHandler.albumType;
    }

    public AlbumPostController createController(SocialPost post) {
        return new AlbumPostController(post, getAdapterContext());
    }

    @Override
    public int getViewTypeCount() {
        // One type for each value below AlbumPostLayoutCount's, plus one extra type that
        // getTypeName reports as "default".
        return AlbumPostLayout.AlbumPostLayoutCount.swigValue() + 1;
    }

    @Override
    public String getTypeName(int position) {
        // Positions from TwoPic1's value up to, but not including, Count's value return the layout
        // enum's string form; every other position, the extra type included, returns "default".
        if (AlbumPostLayout.AlbumPostLayoutTwoPic1.swigValue() <= position
                && position < AlbumPostLayout.AlbumPostLayoutCount.swigValue()) {
            return String.valueOf(AlbumPostLayout.swigToEnum(position));
        }
        return "default";
    }

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createController(post);
    }

}
