/*
 * Shows a live-stream post inside a feed row: a thumbnail with a play button, live, private and
 * replay badges, and a status line. A tap opens the live room. Each setPost derives the
 * SocialPostLive again; refreshSession then updates the aspect ratio and thumbnail and looks for a
 * subscriber session, then a publisher session, in the live service. When neither exists, it asks
 * the service to load a session and schedules a SessionLoadListener that holds the controller
 * weakly, so a loaded subscriber session later reaches bindSessionState. refreshSession writes to
 * views that createView assigns.
 */
package com.prisatro.app.social.feeds.live;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.LiveRoomLauncher;
import com.prisatro.app.live.LiveServiceLogger;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.util.DelayedTaskScheduler;
import com.prisatro.app.widget.FixedAspectRatioDraweeView;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.PublisherSessionCreationError;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.corefacade.live.SubscriberSession;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostLive;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;

public class LiveContentController extends AbstractPostController {
    /**
     * Live service used to look up and load sessions and to launch the room.
     */
    private final LiveService liveService = AppServices.getInstance().getLiveService();

    /**
     * Holds the subscriptions from room launches started by taps.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private FixedAspectRatioDraweeView pictureView;
    private SocialPostLive livePost;
    private TextView statusLabel;
    private View liveLabel;
    private View privateLabel;
    private View replayLabel;
    private View playButton;
    private FrameLayout frame;
    /**
     * Set by createView. Only NORMAL mode has frame and playButton, so the code that uses them
     * checks this mode.
     */
    private WebLinkViewMode viewMode;
    @Nullable
    private DelayedTaskScheduler.ScheduledTask sessionLoader;

    /**
     * Casts the first post right away so livePost is ready before createView.
     */
    LiveContentController(SocialPost post, FeedAdapterContext environment) {
        super(post, environment);
        updateLivePost();
    }

    /**
     * When the cast yields null, refreshSession and the tap handler do nothing.
     */
    private void updateLivePost() {
        livePost = SocialPostLive.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    /**
     * Compares the new post with the previous livePost before replacing it, so the preview is
     * reset only when a different post arrives.
     */
    @Override
    public void setPost(SocialPost post) {
        boolean isSamePost = SocialPostUtils.isSamePost(post, livePost);
        super.setPost(post);
        updateLivePost();
        refreshSession(isSamePost);
    }

    /**
     * In NORMAL mode the root is used as the FrameLayout and the play button is looked up. Taps
     * are wired only outside threaded conversations. The final refreshSession(false) always shows
     * the preview.
     */
    @Override
    public View createView(WebLinkViewMode viewMode) {
        this.viewMode = viewMode;

        int post_content_live = R.layout.post_content_live;
        LayoutInflater inflater = LayoutInflater.from(getEnvironment().getContext());
        View root = inflater.inflate(post_content_live, null);
        if (this.viewMode == WebLinkViewMode.NORMAL) {
            frame = (FrameLayout) root;
        }

        pictureView = (FixedAspectRatioDraweeView) root.findViewById(R.id.picture_display);
        if (this.viewMode == WebLinkViewMode.NORMAL) {
            playButton = root.findViewById(R.id.play_button);
        }

        statusLabel = (TextView) root.findViewById(R.id.status_label);
        liveLabel = root.findViewById(R.id.live_label);
        privateLabel = root.findViewById(R.id.private_live_label);
        replayLabel = root.findViewById(R.id.replay_label);

        if (!isThreadedConversation()) {
            root.setOnClickListener(new PreviewClickListener());
        }

        refreshSession(false);

        return root;
    }

    /**
     * When isSamePost is true, showPreview is skipped and the current preview visibility stays as
     * it is.
     */
    private void refreshSession(boolean isSamePost) {
        if (livePost == null) {
            return;
        }

        updateAspectRatio();

        pictureView.smartSetImageUri(livePost.thumbnailUrl());

        if (!isSamePost) {
            showPreview();
        }

        String sessionId = livePost.sessionId();
        // Looks for a subscriber session first, then a publisher session with the same id.
        StreamSession session = liveService.getSubscriberSession(sessionId);

        if (session == null) {
            session = liveService.getPublisherSession(sessionId);
        }

        if (session == null) {
            // Only one loader is scheduled at a time, but the load request itself is sent again on
            // every refresh.
            if (sessionLoader == null) {
                sessionLoader = new SessionLoadListener(this, sessionId);
                DelayedTaskScheduler.schedule(sessionLoader);
            }

            liveService.loadPlayableSession(sessionId);
        } else {
            bindSessionState(session);
        }
    }

    /**
     * Callback path: clears the pending loader, then binds only if a subscriber session now
     * exists.
     */
    private void onSubscriberSessionLoaded(String sessionId) {
        clearSessionLoader();

        SubscriberSession session = liveService.getSubscriberSession(sessionId);
        if (session != null) {
            bindSessionState(session);
        }
    }

    /**
     * Cancels the scheduled task if there is one, and always leaves sessionLoader null so a later
     * refresh can schedule again.
     */
    private void clearSessionLoader() {
        if (sessionLoader != null) {
            DelayedTaskScheduler.cancel(sessionLoader);
        }
        sessionLoader = null;
    }

    /**
     * Returns early until createView has assigned the labels. Example: terminatedByPublisher alone
     * gives not live, replay shown and status hidden. If the session is both expired and removed
     * by report, the expired text wins.
     */
    private void bindSessionState(@NonNull StreamSession session) {
        if (statusLabel == null || liveLabel == null || replayLabel == null) {
            return;
        }
        final boolean terminatedByPublisher = session.isTerminatedByPublisher();
        final boolean expired = session.isExpired();
        final boolean terminatedByReport = session.isTerminatedByReport();
        final boolean isLive = !terminatedByPublisher && !expired && !terminatedByReport;

        // Both badges are hidden first, so at most one of live or private is shown.
        liveLabel.setVisibility(View.GONE);
        privateLabel.setVisibility(View.GONE);
        if (isLive) {
            if (livePost != null && livePost.socialPrivate()) {
                privateLabel.setVisibility(View.VISIBLE);
            } else {
                liveLabel.setVisibility(View.VISIBLE);
            }
        }
        replayLabel.setVisibility(terminatedByPublisher ? View.VISIBLE : View.GONE);

        if (expired || terminatedByReport) {
            statusLabel.setText(expired ? R.string.public_live_expired : R.string.public_live_removed_by_server);
            statusLabel.setVisibility(View.VISIBLE);
        } else {
            statusLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The preview controls exist only in NORMAL mode.
     */
    private void showPreview() {
        if (viewMode.equals(WebLinkViewMode.NORMAL)) {
            pictureView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses height / width of the stream as aspect ratio, capped at 1.
     */
    private void updateAspectRatio() {
        // Example: 720 wide and 1280 high gives 1.78, capped to 1.0; 1280 wide and 720 high gives
        // 0.5625. A zero or negative size keeps the previous ratio, but the frame still lays out
        // again.
        if (viewMode == WebLinkViewMode.NORMAL) {
            if (livePost.width() > 0 && livePost.height() > 0) {
                float ratio = 1.0f * livePost.height() / livePost.width();
                final float maxRatio = 1.0f;
                ratio = Math.min(ratio, maxRatio);
                pictureView.setFixedAspectRatio(ratio);
            }
            frame.requestLayout();
            frame.invalidate();
        }
    }

    /**
     * Opens the live room for the current post. Does nothing when livePost is null, or when its id
     * is 0 inside a threaded conversation. A blocked author gets a toast instead.
     */
    private final class PreviewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (livePost == null) {
                return;
            }

            if (livePost.postId() == 0 && isThreadedConversation()) {
                return;
            }

            boolean allowed = !ProfileStateHelper.stateForPost(livePost).isBlocked;
            if (allowed) {
                RepostSource repostSource = getRepostSource();
                String postUserId = livePost.userId();
                // Logs the tap with the post id as text, the poster type, the poster id and the
                // numeric value of the repost source.
                AppServices.getInstance().getCoreLogger().logTapLive(String.valueOf(livePost.postId()),
                        SocialPostUtils.toPostUserType(livePost.userType()),
                        postUserId, repostSource.swigValue());

                // The poster's first and last name come from the cached profile only.
                Profile profile = ProfileRequestBuilder.forAccountId(postUserId).getCachedProfile();

                StreamData data = StreamData.create(
                        livePost.sessionId(),
                        postUserId,
                        profile.firstName(),
                        profile.lastName(),
                        livePost.getStreamKind(),
                        livePost.liveUrl(),
                        livePost.vodUrl(),
                        livePost.previewUrl(),
                        livePost.thumbnailUrl(),
                        livePost.postId());

                disposables.add(LiveRoomLauncher.launch(
                        getEnvironment().getContext(),
                        liveService,
                        data,
                        getEnvironment().getPlaySource(),
                        null));
            } else {
                getEnvironment().getToastManager().showToastRes(R.string.social_cannot_show_feed_blocked, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Holds the controller weakly, so a pending load does not keep it reachable. Callbacks that
     * arrive after the controller is collected are dropped.
     */
    private static final class SessionLoadListener extends LiveServiceLogger {
        private final WeakReference<LiveContentController> controllerRef;

        SessionLoadListener(@NonNull LiveContentController controller, String sessionId) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void onSubscriberSessionLoaded(String sessionId) {
            LiveContentController controller = controllerRef.get();
            if (controller != null) {
                controller.onSubscriberSessionLoaded(sessionId);
            }
        }

        @Override
        public void onSessionLoadFailed(String sessionId, PublisherSessionCreationError error) {
            // A failed load only clears the loader. The labels stay as they were, and the next
            // refresh schedules a new loader.
            Log.d("ContentLiveController", "onSessionLoadFailed: sessionId: %s, error: %s", sessionId, error);
            LiveContentController controller = controllerRef.get();
            if (controller != null) {
                controller.clearSessionLoader();
            }
        }
    }
}
