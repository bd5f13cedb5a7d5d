package com.prisatro.app.social;

import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostParams;

import java.util.List;

/**
 * A feed of social posts exposed as {@link FeedItem} entries.
 */
public interface SocialFeedManager {
    /**
     * Specifies what scope of posts to display.
     */
    public static enum PostScope {
        SingleUser,
        AllUsers,
        SingleFeed
    }

    public static interface SocialFeedListener
    {
        /* called when loading state changes */
        public void onLoadingChanged(boolean isLoading);

        /* called when items are added to the list */
        public void onItemsLoaded(List<FeedItem> items, boolean append);
    }

    /**
     * Sets the listener which will be notified of loading state and items loaded
     */
    public abstract void setListener(SocialFeedListener listener);

    /**
     * Loads posts of the given type for the given media attachment and reports through callback.
     */
    public void loadPosts(PostType postType, MediaAttachment media, SocialFeedsProvider.PostActionListener callback);
    /**
     * Same as loadPosts, but the posts are described by params instead of a media attachment.
     */
    public void loadPostsWithParams(SocialPostParams params, PostType postType, SocialFeedsProvider.PostActionListener callback);

    /**
     * Determines whether or not we are currently in the process of loading
     */
    public abstract boolean isLoading();

    /**
     * Refreshes the list with the freshest posts
     */
    public abstract void refresh();

    /**
     * Loads more posts while preserving the existing list
     */
    public abstract void loadMore();

    public abstract void pause();

    public abstract void resume();

    public abstract void clearPending();

    /**
     * Gets the number of items that are available but have not yet been displayed
     */
    public abstract int getPendingCount();

    /**
     * The FeedContext this manager reads its posts from.
     */
    public FeedContext getFeed();

    /**
     * Sets up the internal state required for further use of this feed
     */
    public void prepareFeed();

    /**
     * Indicates whether or not more items are available from the feed
     */
    public boolean hasMoreElder();

    public void cleanup();

    public void destroy();

    /**
     * Inserts a post into the feed
     */
    public abstract void removePost(SocialPost item);

    public abstract int size();

    /**
     * Returns the entry at position in the list counted by size.
     */
    public abstract FeedItem getItem(int position);

    public void reset();


}
