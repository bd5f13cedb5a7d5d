/*
 * Chat bubble for a shared social feed post, identified by the post id in the message. A click, or
 * the View menu entry, looks the post up in the post cache and opens its comments screen through a
 * feed presenter. That presenter, and the comments presenter built on it, are created lazily with
 * the first context supplied and then reused for as long as the bubble lives.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.PostCache;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.PostItemRegistry;
import com.prisatro.app.social.feeds.PostViewFactory;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.tc.ConversationChatUtils.MessageMenuOption;
import com.prisatro.app.tc.bubble.binder.SocialPostBubbleBinder;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;

import me.tango.android.chat.history.binder.MessageBinder;

import android.support.annotation.NonNull;

public class ChatSocialPostMessage extends BaseBubble implements ShareMessageItem {
    private static final String TAG = "x";

    /**
     * Package-visible and created lazily by getCommentsPresenter.
     */
    PostViewFactory commentsPresenter;
    /**
     * Built lazily by getFeedPresenter; once it is set, later calls ignore the context they pass.
     */
    private FeedAdapterContext feed;

    public ChatSocialPostMessage(TCDataMessage message) {
        super(message);

    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return SocialPostBubbleBinder.class;
    }

    public long getPostId() {
        return message.getSocialPost().getPostId();
    }

    public SocialListItem createFeedItem(SocialPost post) {
        // A fresh registry is created on each call.
        PostItemRegistry registry = new PostItemRegistry();
        return registry.createItem(post, true);
    }

    private FeedAdapterContext getFeedPresenter(Context context) {
        // Configured only once, on first use: the threaded-conversation feed context, no title, a
        // DefaultFeedListener as media manager, and the current account id passed to addHashtag.
        if (feed == null) {
            this.feed = new FeedAdapterContext(context);
            feed.setMediaManager(new DefaultFeedListener());
            feed.setShowTitle(false);
            feed.addHashtag(ProfileManager.getInstance().getAccountId());
            feed.setFeedContext(FeedContext.THREADED_CONVERSATION);
        }
        return feed;
    }

    public PostViewFactory getCommentsPresenter(Context context) {
        if (commentsPresenter == null) {
            // Wraps the same feed presenter that openComments uses.
            commentsPresenter = new PostViewFactory(getFeedPresenter(context));
        }
        return commentsPresenter;
    }

    @Override
    public boolean canForward() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // Unlike the picture and live video bubbles, this one adds the View entry without checking
        // whether the media is hidden.
        MessageMenuOption.addToMenu(MessageMenuOption.View, menu);
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem menuItem) {
        if (MessageMenuOption.View.matches(menuItem)) {
            openComments(context);
        } else {
            super.onContextItemSelected(context, menuItem);
        }
    }

    @Override
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        final Context context = v.getContext();
        openComments(context);
    }

    private void openComments(Context context) {
        // Reads only from the post cache; if the post is not cached, the comments screen does not
        // open and an error is logged.
        final SocialPost post = PostCache.getInstance().fetchCachedPost(getPostId(), 0L);
        if (post != null) {
            CommentsActivity.startFromFeed(getFeedPresenter(context), post, true, false);
        } else {
            Log.e(TAG, "Social post is empty.");
        }
    }
}
