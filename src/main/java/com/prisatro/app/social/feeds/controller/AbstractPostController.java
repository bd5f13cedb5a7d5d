package com.prisatro.app.social.feeds.controller;

import android.text.TextUtils;
import android.view.View;

import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Base for the controller that builds a post's content view. PostGeneralController sets its spans
 * before createView, then its post and repost source on each refresh.
 */
public abstract class AbstractPostController implements CaptionProvider {
    private FeedAdapterContext environment;
    private SocialPost post;
    /**
     * Stays "not available" until a repost's source is set. PostGeneralController resets it to
     * this value for every non-repost.
     */
    private RepostSource repostSource = RepostSource.RepostFromNotAvailable;
    /**
     * Both spans stay 0 until PostGeneralController sets them from the item size, just before
     * createView.
     */
    private int minSpan;
    private int maxSpan;

    protected AbstractPostController(SocialPost post, FeedAdapterContext environment) {
        this.environment = environment;
        this.post = post;
    }

    protected FeedAdapterContext getEnvironment() {
        return environment;
    }

    protected boolean isThreadedConversation() {
        return getEnvironment().getFeedContext() == FeedContext.THREADED_CONVERSATION;
    }

    protected void setPost(SocialPost post) {
        this.post = post;
    }

    protected SocialPost getPost() {
        return post;
    }

    protected RepostSource getRepostSource() {
        return repostSource;
    }

    public void setRepostSource(RepostSource repostSource) {
        this.repostSource = repostSource;
    }

    protected static String addFileScheme(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("file://")) {
            return path;
        }
        return "file://" + path;
    }

    /**
     * Sets the minimum span of the styled item.
     * @param span min(width, height) of the view
     */
    void setMinSpan(int span) {
        minSpan = span;
    }

    /**
     * Sets the maximum span of the styled item.
     * @param span max(width, height) of the view
     */
    void setMaxSpan(int span) {
        maxSpan = span;
    }

    /** Returns min span of the styled card .
     * @return size of min side of the card
     */
    protected int getMinSpan() {
        return minSpan;
    }

    /**
     * Returns max span of the styled card .
     * @return size of max side of the card
     */
    protected int getMaxSpan() {
        return maxSpan;
    }

    public abstract View createView(WebLinkViewMode mode);

    /** Called when the feed item holding this controller's view is bound */
    public void onShow() {}

    /** Called when the feed item holding this controller's view is recycled */
    public void onHide() {}

    /**
     * Hook for updating the content wrapper. Does nothing by default.
     */
    public void setupContentWrapper(View contentWrapper) {
    }

    @Override
    public String getCaption() {
        // Returns an empty string rather than null when no post is set.
        return post != null? post.caption(): "";
    }
}
