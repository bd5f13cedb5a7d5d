/*
 * Shows a live-video message bubble. A ViewSwitcher flips between an ExoPlayer view (child 0) and
 * an animated, blurred-backed thumbnail (child 1), and the labels follow the broadcast state
 * reported by a LiveStatusMonitor. Two static sets coordinate autoplay across every instance:
 * visible binders wait in activeBinders in arrival order, and resumeQueuedVideos starts the oldest
 * only while playingBinders is empty. onCreateBubble must run first to fill the view fields, and
 * bindContent must run before onActiveChanged because it creates liveStatus. Taps arrive through
 * onMessageAction, which opens the recorder, player or replay screen according to the state.
 */
package com.prisatro.app.tc.bubble.binder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.live.HlsMediaSource;
import com.prisatro.app.live.LiveDataSourceFactories;
import com.prisatro.app.live.LiveLoadControl;
import com.prisatro.app.live.LiveMessagePlayerActivity;
import com.prisatro.app.live.LiveMessageRecorderActivity;
import com.prisatro.app.live.LiveMessageReplayActivity;
import com.prisatro.app.live.LiveStatusMonitor;
import com.prisatro.app.tc.bubble.ChatLiveVideoMessage;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.SmartImageViewBlurPostprocessor;

public class LiveVideoBinder extends ActivityAwareBubbleBinder implements ChatLiveVideoMessage.MessageActionListener {
    private static final String LOG_TAG = "TCLiveVideoBinder";
    
    /**
     * One meter is shared by every player's track selector, so bandwidth estimates carry over from
     * one player to the next.
     */
    private static final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();

    /**
     * Queue of active binders waiting to autoplay. Insertion order makes resumeQueuedVideos start
     * the bubble that became active earliest.
     */
    private static LinkedHashSet<LiveVideoBinder> activeBinders = new LinkedHashSet<>();
    /**
     * Binders whose player is currently prepared. resumeQueuedVideos starts nothing while this set
     * is non-empty.
     */
    private static Set<LiveVideoBinder> playingBinders = new HashSet<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the binder. The
     * HLS source uses it to deliver its events.
     */
    private final Handler mainHandler = new Handler();

    @SuppressWarnings("all")
    private static final CookieManager cookieManager = new CookieManager();
    static {
        // Only cookies whose domain matches the server that sent them are accepted.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    
    private ViewSwitcher videoSwitcher;
    private SimpleExoPlayerView playerView;
    private AspectRatioFrameLayout contentFrame;
    private AspectRatioFrameLayout thumbnailContainer;
    private SmartImageView thumbnail;
    private SmartImageView blurBackground;
    private View maskView;
    private View playButton;
    private TextView durationTextView;
    private TextView recordedLabel;
    private View liveVideoText;
    private TextView liveButtonText;

    private String liveVideoUrl;
    private LiveStatusMonitor liveStatus;
    private TCDataMessage liveMessage;
    /**
     * Shared by each monitor that bindLiveMessage creates, so labels refresh whenever the bound
     * broadcast changes state.
     */
    private LiveStatusMonitor.Listener liveStatusListener = new LiveStatusMonitor.Listener() {
        @Override
        public void onStateChanged() {
            updateLiveState();
        }
    };
    private ObjectAnimator fadeAnimator;
    private AnimatorSet motionAnimator;
    private com.google.android.exoplayer2.SimpleExoPlayer player;

    public LiveVideoBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onActiveChanged(boolean active) {
        // On activation the binder joins the queue. On deactivation it first stops its own
        // playback so the play slot is free, then it leaves the queue. resumeQueuedVideos then
        // hands the slot to the next waiting binder, which may be this one. Visibility is
        // refreshed afterwards because that call may have switched this binder's view.
        Log.d(LOG_TAG, "onActiveChange, active=" + active + ", this.currentLiveVideoUrl=" + liveVideoUrl);
        if (active) {
            activeBinders.add(this);
        } else {
            stopPlayingVideo();
            activeBinders.remove(this);
        }

        resumeQueuedVideos();

        updateVideoVisibility();

        // liveStatus must already exist (from bindLiveMessage), or a NullPointerException is
        // thrown. The monitor only reports changes while active.
        if (active) {
            updateLiveState();
            liveStatus.setListener(liveStatusListener);
            liveStatus.start();
        } else {
            liveStatus.stop();
        }
    }

    /**
     * With an empty URL nothing happens and the binder never enters playingBinders.
     * resumeQueuedVideos then keeps looping and tries the next queued binder.
     */
    private void startPlayingLiveVideo() {
        Log.d(LOG_TAG, "startPlayingLiveVideo, currentLiveVideoUrl=" + liveVideoUrl);

        if (!TextUtils.isEmpty(liveVideoUrl)) {
             videoSwitcher.setDisplayedChild(0);
             updateVideoVisibility();
             preparePlayer(liveVideoUrl);
             playingBinders.add(this);
        }
    }

    /**
     * The player is released only if this binder held the play slot. The thumbnail is shown in
     * every case, and its animations restart if the binder is still active.
     */
    private void stopPlayingVideo() {
        if (playingBinders.remove(this)) {
            Log.d(LOG_TAG, "inactive now and video currently playing, successfully stopped");
            releasePlayer();
        }

        videoSwitcher.setDisplayedChild(1);
        updateVideoVisibility();
    }

    private void updateVideoVisibility() {
        // Animations run only while the bubble is active and showing the thumbnail (child 1);
        // otherwise they are stopped.
        boolean mayPlay = isActive() && videoSwitcher.getDisplayedChild() == 1;
        if (mayPlay) {
            if (fadeAnimator == null || motionAnimator == null) {
                startAnimations();
            }
        } else {
            cancelAnimations();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    private static void resumeQueuedVideos() {
        // Each pass removes the oldest queued binder. When autoplay is allowed, the first binder
        // with a non-empty URL fills playingBinders and ends the loop. When autoplay is not
        // allowed, each popped binder is just stopped, so the whole queue drains in one call.
        while (playingBinders.isEmpty() && activeBinders.size() > 0) {
            final Iterator<LiveVideoBinder> iterator = activeBinders.iterator();
            final LiveVideoBinder binder = iterator.next();
            iterator.remove();
            if (TangoUtils.canAutoPlayVideo(MainApplication.getInstance())) {
                binder.startPlayingLiveVideo();
            } else {
               binder.stopPlayingVideo();
            }
        }
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        // Caches the child views in fields that every other method uses. The content frame is
        // looked up inside the player view.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.history_live_video_video, parent, false);
        blurBackground = (SmartImageView) v.findViewById(R.id.blur_bg);
        videoSwitcher = (ViewSwitcher) v.findViewById(R.id.videoAndThumbnailSwitcher);
        durationTextView = (TextView) v.findViewById(R.id.history_live_duration_text_view);
        recordedLabel = (TextView) v.findViewById(R.id.history_live_recorded_label);
        liveVideoText = v.findViewById(R.id.live_video_text);
        liveButtonText = (TextView) v.findViewById(R.id.live_button_text);
        playButton = v.findViewById(R.id.history_video_play_button);
        playerView = (SimpleExoPlayerView) v.findViewById(R.id.player_view);
        contentFrame = (AspectRatioFrameLayout) playerView.findViewById(R.id.exo_content_frame);
        thumbnailContainer = (AspectRatioFrameLayout) v.findViewById(R.id.thumbnail_container);
        thumbnail = (SmartImageView) v.findViewById(R.id.thumbnail);
        maskView = v.findViewById(R.id.mask);
        return v;
    }

    /**
     * Both frames get the message's aspect ratio, so the player and the thumbnail take the same
     * shape. A blurred copy of the thumbnail fills the background.
     */
    protected void bindLiveMessage(@NonNull final ChatLiveVideoMessage message) {
        float aspectRatio = message.getAspectRatio();
        contentFrame.setAspectRatio(aspectRatio);
        thumbnailContainer.setAspectRatio(aspectRatio);
        final String thumbnailUrl = message.getThumbnailUrl();
        blurBackground.smartSetImageUri(thumbnailUrl, null, null, new SmartImageViewBlurPostprocessor(getContext(), 25.0f, aspectRatio));
        thumbnail.smartSetImageUri(thumbnailUrl);
        message.setListener(this);
        // Applies on the first bind or when the message id changes. Playback for the old message
        // stops, the URL is replaced, and the old monitor is stopped before a new one is built for
        // the new media id. The new monitor is started only by onActiveChanged(true).
        if (liveMessage == null || message.getDataMessage().getMessageId() != liveMessage.getMessageId()) {
            stopPlayingVideo();
            liveVideoUrl = message.getLiveVideoUrl();
            liveMessage = message.getDataMessage();
            if (liveStatus != null) {
                liveStatus.stop();
            }
            liveStatus = new LiveStatusMonitor(liveMessage.getMediaId());
            liveStatus.setListener(liveStatusListener);
            updateLiveState();
        } else {
            // it's the same message, but maybe updated. Update it anyway.
            liveMessage = message.getDataMessage();
        }
    }

    /**
     * After the player is nulled, the next preparePlayer builds a fresh instance. The view is
     * detached so it no longer refers to the released player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            this.player = null;
            playerView.setPlayer(null);
        }
    }

    /**
     * The player is built once and reused until releasePlayer. It starts as soon as it is ready
     * and plays muted.
     */
    private void preparePlayer(String videoUrl) {
        if (player == null) {
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);

            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(adaptiveTrackSelectionFactory);

            final LiveLoadControl loadControl = new LiveLoadControl();
            player =  ExoPlayerFactory.newSimpleInstance(playerView.getContext(), trackSelector, loadControl);

            player.setPlayWhenReady(true);
            player.setVolume(0);
            playerView.setPlayer(player);
            player.addListener(new com.google.android.exoplayer2.ExoPlayer.EventListener() {
                @Override
                public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters parameters) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPositionDiscontinuity() {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // When the stream ends, the work is posted to the view's UI thread. There the
                    // binder frees its slot and the next queued bubble starts playing.
                    if (playbackState == ExoPlayer.STATE_ENDED) {
                        playerView.post(new Runnable() {
                            @Override
                            public void run() {
                                stopPlayingVideo();
                                resumeQueuedVideos();
                            }
                        });
                    }
                }

                @Override
                public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
                    // A playback error is handled like the end of the stream, so one failing
                    // stream does not block the queue.
                    playerView.post(new Runnable() {
                        @Override
                        public void run() {
                            stopPlayingVideo();
                            resumeQueuedVideos();
                        }
                    });
                }

                @Override
                public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray tracksGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

                }

                @Override
                public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest) {

                }
            });
        }
        // Each call prepares a new HLS source for the URL, even when the player was reused.
        HlsMediaSource videoSource = new HlsMediaSource(Uri.parse(videoUrl), LiveDataSourceFactories.buildDataSourceFactory(playerView.getContext(), true), mainHandler, null);
        
        player.prepare(videoSource);
    }

    private void cancelAnimations() {
        if (fadeAnimator != null) {
            // end() jumps to each animator's final value, which is 0 for alpha and for both
            // translations. The mask ends invisible and the thumbnail comes back to its origin.
            // The fields are nulled so updateVideoVisibility can create the animators again.
            fadeAnimator.end();
            fadeAnimator = null;
        }
        if (motionAnimator != null) {
            motionAnimator.end();
            motionAnimator = null;
        }
    }

    private void startAnimations() {
        // The mask pulses 0→1→0 once every 3000 ms.
        fadeAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1, 0);
        applyInfiniteRepeat(fadeAnimator);
        final long fadeDuration = 3000L;
        fadeAnimator.setDuration(fadeDuration);
        fadeAnimator.start();

        // The thumbnail drifts by up to the margin size in each direction. The x cycle lasts 4500
        // ms (3000 × 1.5) and the y cycle 6000 ms (3000 × 2), so the combined path repeats only
        // every 18000 ms.
        final int offset = getContext().getResources().getDimensionPixelSize(R.dimen.live_thumbnail_margin_size);
        final int negativeOffset = -1 * offset;
        ObjectAnimator xMotion = ObjectAnimator.ofFloat(thumbnail, "translationX", 0, negativeOffset, 0, offset, 0);
        ObjectAnimator yMotion = ObjectAnimator.ofFloat(thumbnail, "translationY", 0, negativeOffset, 0, offset, 0);
        xMotion.setDuration((long) (fadeDuration * 1.5));
        yMotion.setDuration(fadeDuration * 2);
        applyInfiniteRepeat(xMotion);
        applyInfiniteRepeat(yMotion);
        motionAnimator = new AnimatorSet();
        motionAnimator.playTogether(xMotion, yMotion);
        motionAnimator.start();
    }

    private static void applyInfiniteRepeat(ValueAnimator animator) {
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void bindContent(@NonNull MessageBubble message) {
        bindLiveMessage((ChatLiveVideoMessage) message);
    }

    @Override
    protected void onBindAvatar(@NonNull View view, @NonNull MessageBubble bubble) {
        bindThumbnail(view, (ChatLiveVideoMessage) bubble);
    }

    protected void bindThumbnail(@NonNull View view, @NonNull ChatLiveVideoMessage message) {
        ContactThumbnailBinder.bindContactThumbnail(message.getPeerContact(), (SmartImageView) view);
    }

    private void updateLiveState() {
        // UNKNOWN hides every label and the play button. LIVE shows the live text with a resume
        // prompt for the publisher or a join prompt for others. EXPIRED and TERMINATED show the
        // recorded label, the duration when it is known, and the play button.
        LiveStatusMonitor.State state = liveStatus.getState();
        switch (state) {
            case UNKNOWN:
                durationTextView.setVisibility(View.GONE);
                recordedLabel.setVisibility(View.GONE);
                liveVideoText.setVisibility(View.GONE);
                liveButtonText.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                break;
            case LIVE:
                durationTextView.setVisibility(View.GONE);
                recordedLabel.setVisibility(View.GONE);
                liveVideoText.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                liveButtonText.setText(liveStatus.isPublisher() ? R.string.live_tap_to_resume : R.string.live_tap_to_join);
                liveButtonText.setVisibility(View.VISIBLE);
                break;
            case EXPIRED:
            case TERMINATED:
                final Long totalDuration = liveStatus.getTotalDuration();
                if (totalDuration != null) {
                    durationTextView.setVisibility(View.VISIBLE);
                    durationTextView.setText(getDurationFormatString(totalDuration));
                } else {
                    durationTextView.setVisibility(View.GONE);
                }
                recordedLabel.setVisibility(View.VISIBLE);
                recordedLabel.setText(state== LiveStatusMonitor.State.EXPIRED ? R.string.expired_live : R.string.recorded_live);
                liveVideoText.setVisibility(View.GONE);
                liveButtonText.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Treats num as seconds. For example, 3725 gives 1 hour, (3725 − 3600) / 60 = 2 minutes and
     * 3725 % 60 = 5 seconds, so "01:02:05". 125 has no hours and gives "02:05".
     */
    private static String getDurationFormatString(long num) {
        long hours = num / 3600;
        long minutes = (num - hours * 3600) / 60;
        long seconds = num % 60;

        return (hours > 0) ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onMessageAction(Context context, ChatLiveVideoMessage message) {
        // Acts only when the tapped message has the id of the message currently bound, and drops
        // taps for any other id. A publisher of a live broadcast resumes recording, other viewers
        // join the player, an expired broadcast only shows a toast, and a terminated one opens the
        // replay.
        if (liveMessage != null && message.getDataMessage().getMessageId() == liveMessage.getMessageId()) {
            LiveStatusMonitor.State state = liveStatus.getState();
            String mediaId = liveMessage.getMediaId();
            switch (state) {
                case LIVE:
                    if (liveStatus.isPublisher()) {
                        LiveMessageRecorderActivity.startWithSession(context, liveMessage.getConversationId(), mediaId);
                    } else {
                        LiveMessagePlayerActivity.start(context, mediaId, message.getDataMessage(), BILivePlaySource.Conversation);
                    }
                    break;
                case EXPIRED:
                    Toast.makeText(context, R.string.live_expired, Toast.LENGTH_SHORT).show();
                    break;
                case TERMINATED:
                    LiveMessageReplayActivity.startReplay(context, message.getDataMessage());
                    break;
                default:
                    Log.w(LOG_TAG, "unknown status for live video " + mediaId);
                    break;
            }
        }
    }
}
