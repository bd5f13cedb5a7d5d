/*
 * Holds the state that the post controllers of one feed list share: the Android context, toast
 * limiter, post source, filter, load-more check, scroll listener, action menu, media manager, gift
 * handler, play source, hashtags, comment state and selection. Only the context is required up
 * front; everything else is set through setters after construction. getFeedContext prefers an
 * explicitly set FeedContext and falls back to the post source's feed, and getFeedSourceType maps
 * that context onto a SocialFeedManager.PostScope. The filter, load-more and ensureVisible calls
 * delegate to optional collaborators and return false or do nothing when those are unset.
 */
package com.prisatro.app.social.feeds;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prisatro.app.social.LikeSelection;
import com.prisatro.app.social.SocialFeedManager;
import com.prisatro.app.social.feeds.gift.GiftController;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.call_base.social.ToastLimiter;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Data shared between post controllers.
 */
public class FeedAdapterContext {
    private static final String TAG = "m";

    private SocialFeedManager postSource;
    private FeedFilter filter;
    private FeedLoadMoreCheck loadMoreCheck;
    private FeedContext feedContext;
    /**
     * May stay null; callers of getGiftHandler have to check before using it.
     */
    @Nullable
    private GiftController giftHandler;

    public void setGiftHandler(@Nullable GiftController giftHandler) {
        this.giftHandler = giftHandler;
    }

    @Nullable
    public GiftController getGiftHandler() {
        return giftHandler;
    }

    public BILivePlaySource getPlaySource() {
        return playSource;
    }

    public void setPlaySource(final BILivePlaySource playSource) {
        this.playSource = playSource;
    }

    /**
     * Defaults to BILivePlaySource.Feed; although declared below its accessors, the initializer
     * still runs at construction, so the getter never sees an unset value unless the setter is
     * given null.
     */
    @NonNull
    private BILivePlaySource playSource = BILivePlaySource.Feed;

    /**
     * Starts empty and grows only through addHashtag; getHashtags hands out this same list, so
     * changes made by a caller are seen by every controller.
     */
    private List<String> hashtags = new ArrayList<String>();
    private PostActionMenu menu;
    private Context m_context;
    private boolean loadingMore;
    private ToastLimiter toastManager;
    private FeedScrollListener scrollListener;
    private DefaultFeedListener mediaManager;
    private boolean showTitle = true;
    /**
     * commentState and selection are created once per context and shared by every controller that
     * uses this context.
     */
    private LikeSelection commentState = new LikeSelection();
    private SelectionSet selection = new SelectionSet();

    /**
     * The ToastLimiter is built from the same context, so it exists as soon as this object does.
     */
    public FeedAdapterContext(@NonNull Context m_context) {
        this.m_context = m_context;
        this.toastManager = new ToastLimiter(m_context);
    }

    public ToastLimiter getToastManager() {
        return toastManager;
    }

    public void setFilter(FeedFilter filter) {
        this.filter = filter;
    }

    public void setLoadMoreCheck(FeedLoadMoreCheck loadMoreCheck) {
        this.loadMoreCheck = loadMoreCheck;
    }

    public void setFeedContext(FeedContext feedContext) {
        this.feedContext = feedContext;
    }

    /**
     * An explicit feedContext wins over postSource.getFeed(); with neither set it logs an error
     * and returns null, which getFeedSourceType then turns into the AllUsers default.
     */
    public FeedContext getFeedContext() {
        if (feedContext != null) {
            return feedContext;
        } else  if (postSource != null) {
            return postSource.getFeed();
        } else {
            Log.e(TAG, "Logic error: postContext is not set");
            return null;
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void addHashtag(String hashtag) {
        hashtags.add(hashtag);
    }

    public List<String> getHashtags() {
        return hashtags;
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * Returns false when no filter is set; otherwise the filter receives alreadyFiltered and
     * decides.
     */
    public boolean filter(boolean alreadyFiltered) {
        return filter != null && filter.filter(alreadyFiltered);
    }

    /**
     * Without a load-more check, loading more is reported as impossible.
     */
    public boolean canLoadMore() {
        return loadMoreCheck != null ? loadMoreCheck.canLoadMore() : false;
    }

    public LikeSelection getCommentState() {
        return commentState;
    }

    public void setScrollListener(FeedScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Does nothing when no scroll listener has been set.
     */
    public void ensureVisible(View view) {
        if (scrollListener != null) {
            scrollListener.ensureVisible(view);
        }
    }

    public SocialFeedManager getPostSource() {
        return postSource;
    }

    public void setPostSource(SocialFeedManager postSource) {
        this.postSource = postSource;
    }

    public PostActionMenu getMenu() {
        return menu;
    }

    public void setMenu(PostActionMenu menu) {
        this.menu = menu;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public DefaultFeedListener getMediaManager() {
        return mediaManager;
    }

    public void setMediaManager(DefaultFeedListener mediaManager) {
        this.mediaManager = mediaManager;
    }

    /***
     * Maps a current media feed content type into one of {@link SocialFeedManager.PostScope} values.
     */
    public SocialFeedManager.PostScope getFeedSourceType() {
        // AllUsers is the fallback, so a null context or one with no branch here, such as
        // SINGLE_POST_ADD_REPOST, ends up as AllUsers after the log line.
        SocialFeedManager.PostScope scope = SocialFeedManager.PostScope.AllUsers;

        FeedContext ctx = getFeedContext();

        if (ctx == FeedContext.TIMELINE_FEED) {
            scope = SocialFeedManager.PostScope.AllUsers;
        } else if (ctx == FeedContext.USER_FEED) {
            scope = SocialFeedManager.PostScope.SingleUser;
        } else if (ctx == FeedContext.SINGLE_POST) {
            scope = SocialFeedManager.PostScope.SingleFeed;
        } else if (ctx == FeedContext.THREADED_CONVERSATION) {
            scope = SocialFeedManager.PostScope.SingleFeed;
        } else {
            Log.e(TAG, "unexpected post context: " + ctx + ". Using default feed source" + scope);
        }

        return scope;
    }

    public SelectionSet getSelection() {
        return selection;
    }
}
