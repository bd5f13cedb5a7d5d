package com.prisatro.app.social.feeds;

import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Abstract base factory for feed item types. Maps
 * {@link com.prisatro.app.social.FeedItem} data items into {@link FeedItem} controller objects.
 */
public abstract class FeedItemFactory {
    private FeedAdapterContext adapterContext;

    /**
     * Must be set before createItem, because items read it through getAdapterContext.
     */
    public void setAdapterContext(FeedAdapterContext adapterContext) {
        this.adapterContext = adapterContext;
    }

    protected FeedAdapterContext getAdapterContext() {
        return adapterContext;
    }
    /**
     * Indicates what feed items are processed using this factory
     */
    public abstract FeedKey getFeedKey();

    /**
     * Gets supported view types count.
     */
    public int getViewTypeCount() {
        // An override returning more than one type should also name each type in getTypeName.
        return 1;
    }

    /**
     * Gets a view type name.
     */
    public String getTypeName(int viewType) {
        // Every view type gets the same name unless this is overridden.
        return "default";
    }

    /**
     * Creates an item object for the given list position and data item.
     */
    public abstract FeedItem createItem(int position, com.prisatro.app.social.FeedItem dataItem);

    /**
     * Creates an item data source controller for a post; none by default.
     */
    public AbstractPostController createSourceData(SocialPost post) {
        // PostItemFactory needs a non-null controller, so post factories must override this.
        return null;
    }
}
