/*
 * Handles social-post messages in a conversation. The constructor builds a feed presenter
 * configured for threaded conversations and gives it a listener as its media manager; that same
 * listener is resumed whenever the controller resumes. A tap looks the post up in the post cache
 * and opens its comments through the presenter, logging an error when no post comes back. The
 * message action forwards the post with the messages-page source.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.SocialPostMessageWrapper;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.PostItemRegistry;
import com.prisatro.app.social.feeds.PostViewFactory;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.app.social.PostCache;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

/**
 * Implementation of the controller for social posts.
 */
public class SocialPostController extends ConversationMessageController {

    private final FeedAdapterContext feedPresenter;
    private final DefaultFeedListener resumeTracker;

    /**
     * Package-private, so only code in this package can create it.
     */
    SocialPostController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);

        feedPresenter = new FeedAdapterContext(getActivity());
        resumeTracker = new DefaultFeedListener();
        // The listener is both the presenter's media manager and the object resumed in onResume,
        // which ties its state to this controller's lifecycle.
        feedPresenter.setMediaManager(resumeTracker);
        feedPresenter.setShowTitle(false);
        feedPresenter.addHashtag(ProfileManager.getInstance().getAccountId());
        feedPresenter.setFeedContext(FeedContext.THREADED_CONVERSATION);
        // These two objects are built and not kept, so any effect comes only from their
        // constructors.
        new PostViewFactory(feedPresenter);
        new PostItemRegistry();
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
        final SocialPostMessageWrapper postMessage = (SocialPostMessageWrapper) message;

        final PostCache postCache = PostCache.getInstance();
        // The lookup uses the post id with 0L as its second argument; a null result is logged
        // below instead of opening anything.
        final SocialPost post = postCache.fetchCachedPost(postMessage.getPostId(), 0L);

        if (post == null) {
            Log.e("Tango.ConversationMessageControllerSocialPost", "Social post is empty");
        } else {
            // Comments open through the presenter built in the constructor, so its
            // threaded-conversation settings apply.
            CommentsActivity.startFromFeed(feedPresenter, post, true, false);
        }
    }

    @Override
    public void performMessageAction(MessageWrapper message) {
        SocialPostMessageWrapper socialPostMessage = (SocialPostMessageWrapper) message;
        // The cast requires a SocialPostMessageWrapper, and forwarding always uses the
        // messages-page source.
        messageActions.forwardPost(socialPostMessage, ContactDetailPayload.Source.FROM_MESSAGES_PAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after the parent's onResume.
        resumeTracker.onResume();
    }
}
