/*
 * Adapts a SocialFeedsProvider into a list of FeedItem objects for the UI. It registers itself as
 * the provider's change listener. On each onFeedsChanged it rebuilds the items from the posts
 * through PostItemRegistry and notifies every registered SocialFeedListener. Loading, removal and
 * posting calls are forwarded to the provider. Listeners and the Context are held through weak
 * references.
 */
package com.prisatro.app.social;

import android.content.Context;

import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.LoadingItem;
import com.prisatro.app.social.feeds.PostItemRegistry;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostParams;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FeedList implements SocialFeedsProvider.FeedsChangeListener, SocialFeedManager {

    private static final String TAG = "com.prisatro.app.social.an";

    /**
     * A WeakHashMap is used as a weak set, and its value is never read. A listener that nothing
     * else references is dropped and stops getting callbacks.
     */
    protected final WeakHashMap<SocialFeedListener, Boolean> listeners = new WeakHashMap<>();

    protected final List<FeedItem> items = new ArrayList<>();

    protected final FeedContext mode;

    protected SocialFeedsProvider feed;

    protected WeakReference<Context> contextRef = null;

    private final PostItemRegistry
            itemFactory;

    /**
     * The list registers with the provider before any items exist. Items stay empty until
     * initItems or the first onFeedsChanged, so use create or call initItems as FilteredFeed does.
     */
    protected FeedList(Context context, SocialFeedsProvider provider, FeedContext mode) {
        this.feed = provider;
        this.feed.addListener(this);

        this.contextRef = new WeakReference<>(context);

        this.itemFactory = new PostItemRegistry();
        this.mode = mode;
    }

    public static FeedList create(Context context, SocialFeedsProvider provider, FeedContext mode) {
        FeedList result = new FeedList(context, provider, mode);

        result.initItems();
        return result;
    }

    protected void initItems() {
        List<SocialPost> list = new ArrayList<SocialPost>();

        for (int i = 0; i < this.feed.size(); ++i) {
            list.add(this.feed.get(i));
        }

        this.setItems(list);
    }

    @Override
    public FeedContext getFeed() {
        return this.mode;
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public FeedItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public void prepareFeed() {
        this.feed.refresh();
    }

    @Override
    public void reset() {
        this.feed.reset();
    }

    @Override
    public boolean hasMoreElder() {
        return this.feed.hasMoreElder();
    }

    public boolean isLoading() {
        return this.feed.isLoading();
    }

    public boolean isLoadingFromHead() {
        return this.feed.isLoadingFromHead();
    }

    @Override
    public void setListener(SocialFeedListener listener) {
        this.listeners.put(listener, Boolean.TRUE);
    }

    public void removeListener(SocialFeedListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * refresh maps to the provider's elder load, and loadMore maps to its head load.
     */
    @Override
    public void refresh() {
        this.feed.loadElderFeeds();
    }

    @Override
    public void loadMore() {
        this.feed.loadHeadFeeds();
    }

    public void onResume() {
        this.feed.loadNewerFeeds();
    }

    @Override
    public void removePost(SocialPost post) {
        this.feed.removePost(post);
    }

    @Override
    public void loadPosts(PostType filter, MediaAttachment attachment, SocialFeedsProvider.PostActionListener callback) {
        this.feed.addMediaPost(filter, attachment, callback);
    }

    @Override
    public void onLoadFinished(boolean loading) {
        for (Map.Entry<SocialFeedListener, Boolean> entry : this.listeners.entrySet()) {
            entry.getKey().onLoadingChanged(loading);
        }
    }

    @Override
    public void onFeedsChanged(List<SocialPost> posts, boolean hasMore, int position) {
        Log.d(TAG, "onFeedsChange, " + posts.size() + " feeds, hasElderFeeds=" + hasMore + ", " + this.listeners.size() + " listeners.");

        setItems(posts);

        for (Map.Entry<SocialFeedListener, Boolean> entry : this.listeners.entrySet()) {
            entry.getKey().onItemsLoaded(items, hasMore);
        }
    }

    protected FeedItem createItem(SocialPost post) {
        // The threaded flag is true only in THREADED_CONVERSATION mode. The registry may return
        // null, and setItems drops those posts.
        return this.itemFactory.createItem(post, this.mode == FeedContext.THREADED_CONVERSATION);
    }

    protected void setItems(List<SocialPost> newItems) {
        this.items.clear();

        for ( SocialPost post : newItems ) {
            FeedItem item = this.createItem(post);
            if (item != null) {
                this.items.add(item);
            }
        }

        // The footer is appended after the posts, so size() and getItem count it as a final entry.
        this.addLoadingFooter();
    }

    protected void addLoadingFooter() {
        // A footer is added only while the provider reports more elder posts. Its loading state is
        // fixed when the list is built and changes only at the next rebuild.
        if (this.hasMoreElder()) {
            LoadingItem footer = new LoadingItem();

            if (this.isLoading()) {
                footer.setLoading(true);
            }

            items.add(footer);
        }
    }

    @Override
    public void loadPostsWithParams(SocialPostParams postParams, PostType filter, SocialFeedsProvider.PostActionListener callback) {
        feed.submitPost(postParams, filter, callback);
    }

    @Override
    public void clearPending() {
        // clearPending does no clearing here; it asks the provider to refresh like counts.
        feed.refreshLikeCounts();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cleanup() {
        // Only a UserPostList provider has its cached instance released. This list still holds the
        // provider and its listener registration afterwards.
        if (feed instanceof UserPostList) {
            UserPostList.releaseInstance((UserPostList)feed);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getPendingCount() {
        return 0;
    }

}
