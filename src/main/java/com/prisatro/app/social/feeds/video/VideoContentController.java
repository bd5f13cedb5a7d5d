/*
 * Plays a video post inline in a feed item, starting on its own once more than half the item is on
 * screen. createView picks the layout, and only in NORMAL mode does it find the player, play
 * button, sound button and progress bar; every show* method and updateAspectRatio act only in that
 * mode. onShow starts a poller that calls checkVisibility every 300 ms until playback begins, and
 * onHide, setPost, completion and errors bring the item back to its preview state. The playing
 * flag, the poller and the stop callback registered with the media manager are shared among these
 * paths, so playback starts only through onClick or checkVisibility, and each start registers the
 * callback.
 */
package com.prisatro.app.social.feeds.video;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialFeedGalleryActivity;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.widget.FixedAspectRatioDraweeView;
import com.prisatro.app.util.audio.AudioPlaybackCoordinator;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.widget.BetterVideoView;
import com.prisatro.call_base.widget.BetterVideoViewWithMediaController;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostVideo;
import com.prisatro.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;

class VideoContentController extends AbstractPostController implements View.OnClickListener, BetterVideoView.PlaybackListener {

    /**
     * Scratch rectangles and a location array for checkVisibility, created on its first call and
     * reused after that.
     */
    private Rect displayFrame;
    private Rect viewRect;
    private Rect intersectRect;
    private int[] screenLocation;

    /**
     * Reruns checkVisibility every 300 ms until it returns true. The weak reference lets the
     * controller be collected while a callback is still queued, in which case run just returns.
     */
    private static final class PlaybackPoller implements Runnable {
        /**
         * A no-argument Handler is bound to the Looper of the thread that builds the poller.
         */
        private final Handler mHandler = new Handler();
        private final WeakReference<VideoContentController> controllerRef;

        private PlaybackPoller(@NonNull VideoContentController controller) {
            controllerRef = new WeakReference<>(controller);
            // Building the poller schedules its first check, so there is no separate start call.
            mHandler.postDelayed(this, 300);
        }

        @Override
        public void run() {
            final VideoContentController controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            // Drops any duplicate queued copy before deciding whether to schedule the next one.
            mHandler.removeCallbacks(this);

            if (!controller.checkVisibility()) {
                mHandler.postDelayed(this, 300);
            }
        }

        public void stop() {
            mHandler.removeCallbacks(this);
        }
    }

    private SocialPostVideo video;
    private FixedAspectRatioDraweeView thumbnailView;
    private ImageButton soundButton;
    private ImageView playButton;
    private boolean playing;
    private WebLinkViewMode mode;
    private BetterVideoViewWithMediaController videoView;
    private ProgressBar mProgress;
    private View contentView;
    private TextView durationView;
    private boolean blocked;
    private PlaybackPoller playbackPoller;
    /**
     * One fixed instance is used for both register and unregister, so the media manager sees the
     * same player both times; invoking it runs stopPlaying.
     */
    private final AudioPlaybackCoordinator.VideoPlayer stopCallback = () -> stopPlaying();

    VideoContentController(SocialPost post, FeedAdapterContext adapterContext) {
        super(post, adapterContext);

        loadVideo();
    }

    private void loadVideo() {
        video = SocialPostVideo.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public void setPost(SocialPost post) {
        // playback is not reset when the same post is set again
        final boolean samePost = SocialPostUtils.isSamePost(post, video);

        super.setPost(post);

        loadVideo();

        // Only a different post in NORMAL mode stops playback; rebinding the same post keeps the
        // player running.
        if (mode == WebLinkViewMode.NORMAL && !samePost) {
            resetPlayback();
        }

        // samePost also keeps bindVideo from switching back to the preview state.
        bindVideo(samePost);

        // In NORMAL mode the player is reset and the sound icon set to muted when the post
        // changes.
        if (mode == WebLinkViewMode.NORMAL && !samePost) {
            videoView.reset();
            soundButton.setImageResource(R.drawable.media_mute);
        }

        // Blocked state is worked out again for the new post, so onShow and the play button use
        // it.
        updateBlockedState();

        // Clearing the poller lets the next onShow create a fresh one, since onShow only builds it
        // when the field is null.
        if (playbackPoller != null) {
            playbackPoller.stop();
            playbackPoller = null;
        }
    }

    private void stopPlaying() {
        Log.d("ContentVideoController", "stopPlaying(), postId: %d", video.postId());

        if (videoView != null) {
            // videoView is null outside NORMAL mode, hence the check.
            videoView.reset();
        }

        resetPlayback();
    }

    private void resetPlayback() {
        playing = false;
        // Undoes the registration made when playback started, using the same callback instance.
        getEnvironment().getMediaManager().unregisterVideoPlayer(stopCallback);
        showPreview();
    }

    @Override
    public View createView(WebLinkViewMode viewMode) {
        int layoutId;

        // mode is first set here, so showPreview and the other state methods, which call
        // mode.equals, need createView to run before them.
        mode = viewMode;
        switch (mode) {
        case PREVIEW:
            layoutId = R.layout.post_content_video_preview;
            break;
        case NORMAL:
        default:
            layoutId = R.layout.post_content_video;
            break;
        }

        View view = LayoutInflater.from(getEnvironment().getContext()).inflate(layoutId, null);
        thumbnailView = (FixedAspectRatioDraweeView) view.findViewById(R.id.picture_display);
        durationView = (TextView) view.findViewById(R.id.duration);

        // PREVIEW and THREADED items get only a thumbnail and a duration; the player and its
        // controls are wired in NORMAL mode alone.
        if (mode == WebLinkViewMode.NORMAL) {
            contentView = view;
            videoView = (BetterVideoViewWithMediaController) view.findViewById(R.id.video_display);
            videoView.setVideoViewListener(this);
            // Every player starts muted; the sound button toggles that later.
            videoView.mute();
            mProgress = (ProgressBar) view.findViewById(R.id.video_loading_indicator);
            playButton = (ImageView) view.findViewById(R.id.play_button);
            soundButton = (ImageButton) view.findViewById(R.id.sound);
            soundButton.setOnClickListener(this);

            // outside threaded conversations both the play button and the whole item take clicks
            if (!isThreadedConversation()) {
                // In a threaded conversation neither the play button nor the item takes clicks,
                // leaving the sound button as the only control.
                playButton.setOnClickListener(this);
                if (mode == WebLinkViewMode.NORMAL) {
                    view.setOnClickListener(this);
                }
            }
        }

        // false forces the preview state for a newly built view.
        bindVideo(false);

        return view;
    }

    private void bindVideo(boolean samePost) {
        // With no video cast from the post the view is left as inflated, with no thumbnail or
        // duration.
        if (video == null) {
            return;
        }

        updateAspectRatio();
        String uri = video.thumbnailUrl();
        // Falls back from the remote thumbnail URL to the local thumbnail path with a file scheme,
        // and then to a file URI of the video itself.
        if (TextUtils.isEmpty(uri)) {
            uri = addFileScheme(video.thumbnailPath());
            if (TextUtils.isEmpty(uri)) {
                uri = Uri.fromFile(new File(video.videoPath())).toString();
            }
        }
        thumbnailView.smartSetImageUri(uri);

        if (durationView != null) {
            // The duration is formatted from video.duration() with the short one-digit format
            // resource.
            String text = SocialUtils.formatTimeDefault(R.string.tc_duration_short_format_one_digit, video.duration());
            durationView.setText(text);
        }

        if (!samePost) {
            showPreview();
        }
    }

    private void showPreview() {
        // Preview state: thumbnail and play icon shown, player, spinner and sound button hidden.
        if (mode.equals(WebLinkViewMode.NORMAL)) {
            thumbnailView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.ic_tc_message_video_play_large);
            mProgress.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            soundButton.setVisibility(View.GONE);
        }
    }

    private void showPlaying() {
        if (mode.equals(WebLinkViewMode.NORMAL)) {
            // Loading state: thumbnail stays over the player while the spinner runs and the play
            // button is hidden.
            thumbnailView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            soundButton.setVisibility(View.VISIBLE);
            soundButton.setImageResource(videoView.isMuted() ? R.drawable.media_mute : R.drawable.media_unmute);
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    private void showPaused() {
        if (mode.equals(WebLinkViewMode.NORMAL)) {
            // Shown while video is running: thumbnail hidden, play button showing the pause icon.
            thumbnailView.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.ic_pause);
            videoView.setVisibility(View.VISIBLE);
            soundButton.setVisibility(View.VISIBLE);
            soundButton.setImageResource(videoView.isMuted() ? R.drawable.media_mute : R.drawable.media_unmute);
            mProgress.setVisibility(View.GONE);
        }
    }

    private void showPlayReady() {
        if (mode.equals(WebLinkViewMode.NORMAL)) {
            // Shown once playback is paused: play icon over the visible player.
            thumbnailView.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.ic_tc_message_video_play_large);
            videoView.setVisibility(View.VISIBLE);
            soundButton.setVisibility(View.VISIBLE);
            soundButton.setImageResource(videoView.isMuted() ? R.drawable.media_mute : R.drawable.media_unmute);
            mProgress.setVisibility(View.GONE);
        }
    }

    private void updateAspectRatio() {
        if (mode == WebLinkViewMode.NORMAL) {
            float aspectRation;
            // The ratio is height over width, capped at 1. For 1280 by 720 it is 720/1280 =
            // 0.5625; for 720 by 1280 it would be 1.78 and is capped to 1, so tall videos show as
            // square.
            if (video.width() > 0 && video.height() > 0) {
                aspectRation =  (video.height() * 1.0f / video.width());
                aspectRation = Math.min(aspectRation, 1.0f);
                videoView.setHeightByAspectRatio(aspectRation);
                thumbnailView.setFixedAspectRatio(aspectRation);

            } else {
                // With unknown dimensions the player copies the thumbnail's current ratio instead.
                aspectRation = thumbnailView.getAspectRatio();
                videoView.setHeightByAspectRatio(aspectRation);
            }

            // Asks for a new layout so the changed height takes effect at once.
            contentView.requestLayout();
            contentView.invalidate();
        }
    }

    @Override
    public void onShow() {
        // Blocked posts never auto-play.
        if (blocked) {
            return;
        }

        if (video != null && mode == WebLinkViewMode.NORMAL) {
            if (playing) {
                return;
            }

            // Avoids stacking a second poller when onShow runs again before playback starts.
            if (playbackPoller == null) {
                // poll the layout until more than half of the item is visible, then start playback
                playbackPoller = new PlaybackPoller(this);
            }
        }
    }

    @Override
    public void onHide() {
        if (video == null) {
            return;
        }

        // stop player
        stopPlaying();

        if (playbackPoller != null) {
            playbackPoller.stop();
            playbackPoller = null;
        }
    }

    @Override
    public void onError() {
        // An error and normal completion both return the item to its preview state.
        resetPlayback();
    }

    @Override
    public void onVideoCompleted() {
        resetPlayback();
    }

    @Override
    public void onPrepared2() {
        Log.d("ContentVideoController", "onPrepared, isPlaying: %b", videoView == null ? "null" : videoView.isPlaying());
        // Only with known dimensions is the player pinned to the thumbnail's current pixel width.
        if (video.width() > 0 && video.height() > 0) {
            int width = thumbnailView.getWidth();
            videoView.setVideoFixedWidth(width);
        }
    }

    @Override
    public void onVideoStarted() {
        Log.d("ContentVideoController", "onStartPlaying, isPlaying: %b", videoView == null ? "null" : videoView.isPlaying());
        // Player callbacks change the controls only while this item counts itself as playing.
        if (playing) {
            showPaused();
        }
    }

    @Override
    public void onPlayStateChanged(boolean playStarted) {
        Log.d("ContentVideoController", "onPauseOrResumePlaying(%b), isPlaying: %b",
                playStarted, videoView == null ? "null" : videoView.isPlaying());
        if (playing) {
            // false shows the play icon and true the pause icon, so the icon offers the opposite
            // of the current state.
            if (!playStarted) {
                showPlayReady();
            } else {
                showPaused();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sound) {
            if (videoView != null && videoView.isMuted()) {
                soundButton.setImageResource(R.drawable.media_unmute);
                videoView.unmute();
            } else if (videoView != null) {
                soundButton.setImageResource(R.drawable.media_mute);
                videoView.mute();
            }
        } else if (id == R.id.play_button) {
            // Unsent posts, with id 0, cannot be played in a threaded conversation.
            if (video == null || (video.postId() == 0 && isThreadedConversation())) {
                return;
            }

            // Read again on each tap rather than trusting the value cached by setPost.
            updateBlockedState();

            if (blocked) {
                getEnvironment().getToastManager().showToastRes(R.string.social_cannot_show_feed_blocked, Toast.LENGTH_SHORT);
                return;
            }

            final RepostSource repostSource = getRepostSource();

            AppServices.getInstance().getCoreLogger()
                .logTapVideo(String.valueOf(video.postId()),
                             SocialPostUtils.toPostUserType(video.userType()),
                             video.userId(),
                             repostSource.swigValue());

            // check if already playing
            if (playing) {
                // A second tap while playing shows the media controller and syncs the icon with
                // the player's real state.
                if (videoView != null && videoView.canShowMediaController()) {
                    videoView.showMediaController();
                    if (videoView.isPlaying()) {
                        showPaused();
                    } else {
                        showPlayReady();
                    }
                }

            } else {
                // start play
                playing = true;
                // Same start sequence as checkVisibility: set playing, register the stop callback,
                // show loading, then play.
                getEnvironment().getMediaManager().registerVideoPlayer(stopCallback);
                String uri = SocialPostUtils.getVideoPostUri2(video);
                Log.d("ContentVideoController", "start playing uri: %s", uri);
                showPlaying();
                if (videoView != null) {
                    videoView.play(uri);
                }
            }
        } else {
            // Any other clicked view, in practice the whole item, opens the gallery for this video
            // instead of playing it.
            final RepostSource repostSource = getRepostSource();
            SocialFeedGalleryActivity.launchFromRepost(getEnvironment(), video, repostSource);
        }
    }


    private boolean checkVisibility() {
        // already playing
        if (playing) {
            // Returning true tells the poller to stop rescheduling.
            return true;
        }

        if (displayFrame == null) {
            displayFrame = new Rect();
            viewRect = new Rect();
            intersectRect = new Rect();
            screenLocation = new int[2];
        }

        // Builds the item's rectangle in window coordinates from its location and measured size,
        // then intersects it with the visible display frame.
        contentView.getLocationInWindow(screenLocation);
        viewRect.set(screenLocation[0], screenLocation[1],
                screenLocation[0] + contentView.getMeasuredWidth(),
                screenLocation[1] + contentView.getMeasuredHeight());
        contentView.getWindowVisibleDisplayFrame(displayFrame);
        boolean intersect = intersectRect.setIntersect(displayFrame, viewRect);
        // Visible means the visible area is more than half of the item. For 1000 by 600 (600000),
        // 1000 by 301 visible gives 602000 and counts; 1000 by 300 gives 600000 and does not.
        boolean visible = intersect ? (intersectRect.width() * intersectRect.height() * 2 > contentView.getMeasuredWidth() * contentView.getMeasuredHeight()) : false;
        if (visible) {
            // start playing
            playing = true;
            getEnvironment().getMediaManager().registerVideoPlayer(stopCallback);
            String uri = SocialPostUtils.getVideoPostUri2(video);
            Log.d("ContentVideoController", "start playing uri: %s", uri);
            showPlaying();
            if (videoView != null) {
                videoView.play(uri);
            }
            return true;
        }

        return false;
    }

    private void updateBlockedState() {
        if (video != null) {
            // With no video the item is never blocked.
            blocked = ProfileStateHelper.stateForPost(video).isBlocked;
        } else {
            blocked = false;
        }
    }
}
