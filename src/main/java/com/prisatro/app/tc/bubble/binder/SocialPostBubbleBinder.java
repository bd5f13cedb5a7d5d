/*
 * Shows a social post inside a chat bubble. onCreateBubble inflates a container. Binding fetches
 * the post from PostCache, records its request id and hands the result to postCallBackListener
 * through SocialCallbackHelper. The listener swaps a single child of the container among the post,
 * deleted, error and loading views, each inflated once and reused, with currentView tracking which
 * one is shown. The container must exist before binding, since the inflaters and the request tag
 * use it.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.PostCache;
import com.prisatro.app.social.feeds.FeedViewKey;
import com.prisatro.app.social.feeds.PostViewFactory;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.tc.bubble.ChatSocialPostMessage;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialPost;

import me.tango.android.chat.history.model.MessageBubble;

public class SocialPostBubbleBinder extends MaskAvatarBinder {
    /**
     * Request id of the bound post; only errors carrying this id are shown.
     */
    private int requestId;
    /**
     * Message currently bound; the callbacks read its post id and presenters.
     */
    private ChatSocialPostMessage socialBubble;

    private ViewGroup container;
    private View currentView;

    private View postView;
    /**
     * Action context of the post the cached postView was built for.
     */
    private FeedViewKey lastFeedPostType;

    private View loadingView;
    private View errorView;

    private View deletedView;
    private TextView deletedTextView;

    private final SocialCallbackHelper.SocialCallbackAdapter postCallBackListener = new SocialCallbackHelper.
            SocialCallbackAdapter() {
        @Override
        public void onData(final SocialCallBackDataType data) {
            super.onData(data);
            // The callback for a request that was only sent carries no post to show yet.
            if (data.isRequestSent()) {
                return;
            }

            final SocialPost postFeed = SocialPost.cast(data, AppServices.getInstance()
                    .getSocialFeedService());
            // Data is matched by post id, so results for another post leave the bubble unchanged.
            if (postFeed.postId() == socialBubble.getPostId()) {
                showView(getPostView(socialBubble.getCommentsPresenter(getContext()), socialBubble.createFeedItem(postFeed)));
            }
        }

        @Override
        public void onError(final SocialCallBackDataType data) {
            super.onError(data);
            final SocialPost postFeed = SocialPost.cast(data, AppServices.getInstance()
                    .getSocialFeedService());

            // Errors are matched by request id instead of post id.
            if (data.requestId() != requestId) {
                return;
            }

            // A missing post shows the deleted message; any other error shows the generic error
            // view.
            if (data.errorCode() == SocialCallBackDataType.ErrorCode.PostNotFound) {
                showView(getDeletedView(socialBubble.createFeedItem(postFeed)));
            } else {
                showView(getErrorView());
            }
        }

        @Override
        public void setLoading(final boolean loading) {
            super.setLoading(loading);

            // Only the start of loading switches views; the end leaves whatever onData or onError
            // showed.
            if (loading) {
                showView(getLoadingView());
            }
        }
    };

    public SocialPostBubbleBinder(@NonNull final Context context) {
        super(context);
    }

    public void bindSocialPost(@NonNull final ChatSocialPostMessage bubble) {
        this.socialBubble = bubble;
        final SocialPost postFeed = PostCache.getInstance().fetchPost(socialBubble.getPostId());
        // Saved before dispatch so an error delivered during dispatch can already be matched.
        requestId = postFeed.requestId();

        // The last argument is passed as false to the helper.
        SocialCallbackHelper.dispatchResult(postFeed, postCallBackListener, ListenerHolder.fromView(container), false);
    }

    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        bindSocialPost((ChatSocialPostMessage) bubble);
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        container = (ViewGroup) LayoutInflater.from(parent.getContext()).
                inflate(R.layout.history_social_post_message, parent, false);
        return container;
    }

    private void showView(final View view) {
        // Re-showing the current view does nothing, so repeated callbacks do not re-add it.
        if (currentView != view) {
            // show new view
            if (currentView != null) {
                container.removeView(currentView);
            }

            // Inserted at index 0, ahead of any other children of the container layout.
            container.addView(view, 0);
            currentView = view;
        }
    }

    private View getPostView(final PostViewFactory factory, final SocialListItem feed) {
        // A view built for another kind of post cannot be reused.
        if (!feed.createActionContext().equals(lastFeedPostType)) {
            postView = null;
        }
        // The previous postView is passed for reuse only when the post kind is unchanged;
        // otherwise the factory gets null and builds a new view.
        postView = factory.getView(0, feed, postView, null);
        // Stored after building so the next post is compared against this one.
        lastFeedPostType = feed.createActionContext();
        return postView;
    }

    private View getDeletedView(final SocialListItem feed) {
        if (deletedView == null) {
            // Inflated once per binder and reused; only its text changes between posts.
            deletedView = LayoutInflater.from(container.getContext()).
                    inflate(R.layout.history_social_post_deleted_message, container, false);
            deletedTextView = (TextView) deletedView.findViewById(R.id.social_post_deleted_message);
        }
        // Updated on every call, since the reused view may still hold the text of an earlier post.
        deletedTextView.setText(feed.getDeletedText());

        return deletedView;
    }

    private View getErrorView() {
        if (errorView == null) {
            // Inflated on first need and reused for later errors.
            errorView = LayoutInflater.from(container.getContext()).inflate(R.layout.history_social_post_error_message, container, false);
        }
        return errorView;
    }

    private View getLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(container.getContext()).
                    inflate(R.layout.history_social_post_loading_message, container, false);
        }
        return loadingView;
    }
}
