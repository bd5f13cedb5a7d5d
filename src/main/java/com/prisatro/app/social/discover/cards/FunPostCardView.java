/*
 * Renders one discovery profile card: avatar, display name, follower count, follow toggle, up to
 * five album thumbnails, and a single post that is either a still image or a muted looping video.
 * bindProfile fills every part from a Profile; for a video post it creates or reuses the
 * ExoPlayer, and for an image post it releases the player. The host then drives playback through
 * play, onPause, onResume and release. Player events feed updateProgress, which shows the
 * remaining time and reposts itself while playback is active. Thumbnail load callbacks share an
 * index-keyed map so that the outermost loaded thumbnails get rounded outer corners.
 */
package com.prisatro.app.social.discover.cards;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.social.SocialVideoFeedActivity;
import com.prisatro.app.social.discover.model.ProfileCardBuilder;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.StringVector;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.tango.android.widget.RoundedParams;
import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.cta.CtaToggleButton;

public class FunPostCardView extends LinearLayout
        implements View.OnClickListener, ExoPlayer.EventListener {
    /**
     * Order matters: position i in this array becomes thumbnail i in thumbnailViews and key i in
     * thumbnailLoadHandlers.
     */
    private static final int[] thumbnailIds;
    private static final String[] unusedArray = null;

    static {
        thumbnailIds = new int[] {
                R.id.thumbnail1,
                R.id.thumbnail2,
                R.id.thumbnail3,
                R.id.thumbnail4,
                R.id.thumbnail5,
        };
    }

    private GenderAvatarSmartImageView avatarView;
    private TextView nameView;
    private TextView followedByView;
    private CtaToggleButton followButton;
    /**
     * Filled once in onFinishInflate, in the same order as thumbnailIds.
     */
    private final List<SmartImageView> thumbnailViews = new ArrayList<>(thumbnailIds.length);
    private Listener listener;
    /**
     * Keyed by thumbnail index. A non-null entry means that thumbnail was given a URL in the
     * current bind and has not failed or been cancelled, which is what updateThumbnailCorners
     * treats as loaded. Missing keys also read as null.
     */
    private final SparseArray<ThumbnailLoadHandler> thumbnailLoadHandlers = new SparseArray<>();
    @Nullable
    private Runnable progressUpdater;
    private ImageView soundButton;
    private TextView timeView;
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;
    /**
     * Shared by all instances and read lazily from resources; a value of 0 means not yet read.
     */
    private static float cornerRadius;
    private SmartImageView postImageView;
    private SimpleExoPlayerView playerView;
    @Nullable
    private SimpleExoPlayer player;
    /**
     * Set by play and cleared by release, so onResume restarts only a video that the host had
     * asked to play.
     */
    private boolean shouldPlay;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private TrackSelector trackSelectorFactory;
    private LoadControl loadControl;
    /**
     * Shared by all instances and created on the first bind that has album or video URLs.
     */
    private static Random random;
    /**
     * The URL of the current video post, opened in the video feed when the player frame is
     * clicked.
     */
    private String videoUrl;
    private View contentFrame;

    public FunPostCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing the parent gives the view its layout params without attaching it. The cast requires
     * the root of fun_post_card to be this class.
     */
    public static FunPostCardView create(@NonNull Context context, @NonNull ViewGroup parent) {
        return (FunPostCardView) LayoutInflater.from(context)
                .inflate(R.layout.fun_post_card, parent, false);
    }

    public void setListener(@NonNull Listener listener) {
        this.listener = listener;
    }

    /**
     * Detaches this view from the player before releasing it, so no further player events reach
     * updateProgress or onPlayerStateChanged. Clearing shouldPlay keeps a later onResume from
     * restarting playback.
     */
    public void release() {
        shouldPlay = false;
        if (player != null) {
            player.setVideoListener((SimpleExoPlayer.VideoListener) null);
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * The flag is set even without a player; onResume then starts a player that exists by that
     * time.
     */
    public void play() {
        shouldPlay = true;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void onResume() {
        if (player != null && shouldPlay) {
            player.setPlayWhenReady(true);
        }
    }

    public void onPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = findViewById(R.id.avatar);
        avatarView.setOnClickListener(this);

        nameView = findViewById(R.id.name);

        followedByView = findViewById(R.id.followed_by);

        followButton = findViewById(R.id.follow);
        followButton.setOnClickListener(this);

        for (int i = 0; i != thumbnailIds.length; ++i) {
            thumbnailViews.add((SmartImageView) findViewById(thumbnailIds[i]));
        }

        setOnClickListener(this);
    }

    /**
     * Chooses one post, a random album image or video, falling back to the avatar and then the
     * background image. It shows the post in either the image view or the player, then fills the
     * name, follower count, follow state and thumbnails. The player is prepared paused, so a video
     * starts only after play.
     */
    public void bindProfile(@NonNull Profile profile) {
        avatarView.setAvatar(profile);

        String avatarUrl = null;
        String postUrl = null;
        String videoUrl = null;
        StringVector albumUrls = profile.albumFullSizeUrls();
        StringVector videoAlbumUrls = profile.videoAlbumFullSizeUrls();
        int numPostUrls = albumUrls == null ? 0 : (int) albumUrls.size();
        int numVideoUrls = videoAlbumUrls == null ? 0 : (int) videoAlbumUrls.size();
        if (numPostUrls == 0 && numVideoUrls == 0) {
            avatarUrl = profile.avatarUrl();
            if (TextUtils.isEmpty(avatarUrl)) {
                postUrl = profile.backgroundUrl();
            } else {
                postUrl = avatarUrl;
            }
        } else {
            if (random == null) {
                random = new Random();
            }
            // Album images and videos are drawn from one range. For example, with 3 images and 2
            // videos, nextInt(5) gives 0 to 2 for images 0 to 2, 3 for video 0 and 4 for video 1.
            int index = random.nextInt(numVideoUrls + numPostUrls);
            if (index < numPostUrls) {
                postUrl = albumUrls.get(index);
            } else {
                videoUrl = videoAlbumUrls.get(index - numPostUrls);
            }
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            // The data source, extractor, track selector and load control are built once per view
            // on the first video and reused by later players. One bandwidth meter is shared by the
            // data source and the track selector.
            if (dataSourceFactory == null) {
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                String userAgent = MultiAppUtils.getInstance().getAppName();
                dataSourceFactory =
                        new DefaultDataSourceFactory(
                                getContext(),
                                Util.getUserAgent(getContext(), userAgent),
                                bandwidthMeter);
                extractorsFactory = new DefaultExtractorsFactory();
                trackSelectorFactory =
                        new DefaultTrackSelector(bandwidthMeter);
                loadControl = new DefaultLoadControl();
            }

            if (playerView == null) {
                playerView = findViewById(R.id.player);
                soundButton = findViewById(R.id.sound);
                soundButton.setOnClickListener(this);
                timeView = findViewById(R.id.left);

                contentFrame = playerView.findViewById(R.id.exo_content_frame);
            }

            // The player is kept between video binds and only rebuilt after release or after an
            // image post released it. Its listener is added once, at creation.
            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelectorFactory, loadControl);
                player.addListener(this);
            }

            // The time label stays hidden until updateProgress knows the duration. The sound
            // button stays hidden until the player reports STATE_READY.
            timeView.setVisibility(View.GONE);
            playerView.setVisibility(VISIBLE);
            contentFrame.setOnClickListener(this);
            playerView.setPlayer(player);
            this.videoUrl = videoUrl;

            // Every video post starts muted, with the mute icon matching the volume.
            player.setVolume(0f);
            soundButton.setVisibility(View.GONE);
            soundButton.setImageResource(R.drawable.media_mute);
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(
                    Uri.parse(videoUrl), dataSourceFactory, extractorsFactory,
                    null, null);
            player.setPlayWhenReady(false);
            // LoopingMediaSource repeats the clip, so playback does not reach STATE_ENDED on its
            // own.
            player.prepare(new LoopingMediaSource(mediaSource));
            if (postImageView != null) {
                postImageView.setVisibility(View.GONE);
                postImageView.setOnClickListener(null);
            }
        } else {
            if (postImageView == null) {
                postImageView = findViewById(R.id.post);
            }
            postImageView.setVisibility(VISIBLE);
            postImageView.setOnClickListener(this);
            postImageView.smartSetImageUri(postUrl);

            if (playerView != null) {
                playerView.setVisibility(View.GONE);
                contentFrame.setOnClickListener(null);
            }
            // An image post needs no player, so the player is released to free decoder resources.
            // A later video bind creates a new one.
            if (player != null) {
                player.release();
                player = null;
            }
        }

        String name =
                ProfileNames.getDisplayNameOrDefault(
                        profile,
                        true,
                        true
                );
        nameView.setText(name);

        int favoriterCount = profile.favoriterCount();
        // Zero followers hides the line instead of showing a zero count.
        if (favoriterCount > 0) {
            String followedBy = ProfileCardBuilder.formatFavoriteCount(getContext(), favoriterCount);
            followedByView.setVisibility(VISIBLE);
            followedByView.setText(followedBy);
        } else {
            followedByView.setVisibility(View.GONE);
        }

        setFollowed(FollowManager.create().isFollowedBy(profile.userId()));

        // load thumbnails if needed

        thumbnailLoadHandlers.clear();
        // Rounding, image, and click listener are reset on each view before reuse, because a
        // recycled card may still carry the previous profile's corners, image and state.
        StringVector albumThumbnailUrls = profile.albumThumbnailUrls();
        if (albumThumbnailUrls == null) {
            // hide thumbnails

            for (SmartImageView thumbnail : thumbnailViews) {
                thumbnail.smartResetImage();
                thumbnail.setVisibility(GONE);
            }
        } else {
            int numThumbnails = thumbnailViews.size();
            long numImages = albumThumbnailUrls.size();
            for (int i = 0; i != numThumbnails; ++i) {
                SmartImageView imageView = thumbnailViews.get(i);
                imageView.getHierarchy().setRoundingParams(null);
                imageView.smartResetImage();
                imageView.setOnClickListener(null);
                // Only indices below the URL count get a handler. Higher indices stay absent from
                // the map, so they count as not loaded when corners are computed.
                if (i < numImages) {
                    ThumbnailLoadHandler handler = new ThumbnailLoadHandler(i);
                    thumbnailLoadHandlers.put(i, handler);
                    imageView.smartSetImageUri(albumThumbnailUrls.get(i), null, handler);
                    imageView.setVisibility(VISIBLE);
                    imageView.setOnClickListener(this);
                } else {
                    imageView.setVisibility(GONE);
                    imageView.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * The checked state and the icon both follow the flag.
     */
    public void setFollowed(boolean followed) {
        followButton.setChecked(followed);
        followButton.setCtaIcon(followed ? R.drawable.ic_following_checkmark : 0);
    }

    /**
     * Reports the load result of one thumbnail by its index. A failure or cancellation hides the
     * thumbnail and recomputes its neighbours' corners, since either neighbour may now be
     * outermost.
     */
    private final class ThumbnailLoadHandler implements SmartImageView.LoadResultHandler {
        private final int index;

        ThumbnailLoadHandler(int index) {
            this.index = index;
        }

        @Override public void onFinalImageLoaded() {
            updateThumbnailCorners(index);
        }

        @Override public void onIntermediateImageLoaded() {
            // do nothing
        }

        @Override public void onImageLoadingFailed() {
            // A null value, rather than a removed key, marks the slot as not loaded for
            // updateThumbnailCorners.
            thumbnailLoadHandlers.put(index, null);
            thumbnailViews.get(index).setVisibility(GONE);
            if (index > 0) {
                updateThumbnailCorners(index - 1);
            }
            if (index + 1 < thumbnailViews.size()) {
                updateThumbnailCorners(index + 1);
            }
        }

        @Override public void onImageLoadingCancelled() {
            onImageLoadingFailed();
        }
    }

    /**
     * Rounds the edge of this thumbnail that has no loaded thumbnail anywhere beyond it; middle
     * thumbnails are left unchanged. For example, with URLs for indices 0 to 2, index 0 gets the
     * radius only in the noneBefore positions and index 2 only in the noneAfter positions. If
     * index 2 then fails, index 1 is recomputed and becomes the last one, so its noneAfter
     * positions get rounded.
     */
    private void updateThumbnailCorners(int index) {
        // check if anything is loaded before us
        boolean noneBefore = true;
        for (int i = index; i > 0; --i) {
            if (thumbnailLoadHandlers.get(i - 1) != null) {
                noneBefore = false;
                break;
            }
        }

        // check if anything is loaded after us
        boolean noneAfter = true;
        for (int i = index + 1, n = thumbnailViews.size(); i < n; ++i) {
            if (thumbnailLoadHandlers.get(i) != null) {
                noneAfter = false;
                break;
            }
        }

        if (noneBefore || noneAfter) {
            if (cornerRadius == 0f) {
                cornerRadius = getResources().getDimensionPixelOffset(R.dimen.room_card_radius);
            }
            RoundedParams roundedParams = new RoundedParams();
            roundedParams.setCornersRadii(noneBefore ? cornerRadius : 0,
                                          noneAfter ? cornerRadius : 0,
                                          noneAfter ? cornerRadius : 0,
                                          noneBefore ? cornerRadius : 0);
            thumbnailViews.get(index).getHierarchy().setRoundingParams(roundedParams);
        }
    }


    /**
     * Routes clicks by view id. Follow checks the button only if the listener allows it. Sound
     * toggles the volume between 0 and 1 and swaps the icon. The player frame opens the video
     * feed. Any other view, such as the card, avatar, post image or a thumbnail, reports a card
     * click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.follow) {
            if (listener.canFollow()) {
                setFollowed(true);
            }
        } else if (id == R.id.sound) {
            if (player.getVolume() == 0f) {
                soundButton.setImageResource(R.drawable.media_unmute);
                player.setVolume(1f);
            } else {
                soundButton.setImageResource(R.drawable.media_mute);
                player.setVolume(0f);
            }
        } else if (id == R.id.exo_content_frame) {
            SocialVideoFeedActivity.start(getContext(), videoUrl);
        } else {
            listener.onCardClicked();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        updateProgress();
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Events only arrive from a player created in a video bind, and the sound button is set up
     * there, so it is never null here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == ExoPlayer.STATE_READY) {
            soundButton.setVisibility(View.VISIBLE);
        }
        updateProgress();
    }

    @Override
    public void onPositionDiscontinuity() {
        updateProgress();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    /**
     * Shows the time left in the video and schedules the next refresh. Any pending refresh is
     * removed first, so at most one is queued. Refreshes stop when there is no player, when the
     * duration is unknown, or when the player is idle or ended. While buffering or paused, it
     * refreshes every second.
     */
    private void updateProgress() {
        if (progressUpdater != null) {
            removeCallbacks(progressUpdater);
        }

        if (player == null) {
            return;
        }

        long duration = player.getDuration();
        if (duration == C.TIME_UNSET) {
            return;
        }

        long position = player.getCurrentPosition();
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(formatDuration(position, duration));

        int playbackState = player.getPlaybackState();
        if (playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED) {
            long delayMs;
            if (playbackState == ExoPlayer.STATE_READY && player.getPlayWhenReady()) {
                // Example: at position 300 ms the next second boundary is 700 ms away, so the wait
                // is 700 ms. At 900 ms it is 100 ms away, under 200, so the wait becomes
                // 1100 ms.
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 1000;
            }
            if (progressUpdater == null) {
                progressUpdater = this::updateProgress;
            }
            postDelayed(progressUpdater, delayMs);
        }
    }

    @NonNull
    private String formatDuration(long elapsedMs, long durationMs) {

        long totalSeconds =  TimeUnit.MILLISECONDS.toSeconds(durationMs - elapsedMs + 500); // add 500 milliseconds so it rounds up when needed

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        if (timeBuilder == null) {
            timeBuilder = new StringBuilder();
            timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        }
        // The Formatter appends to the shared builder, so the builder is emptied before each
        // format call.
        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                         : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Callbacks from the host. canFollow decides whether a follow tap may check the follow button.
     */
    public interface Listener {
        void onCardClicked();

        boolean canFollow();
    }
}
