/*
 * Feed controller that renders a music post and opens the music player when tapped. The
 * constructor and setPost cast the post to SocialPostMusic. createView inflates a layout for the
 * display mode, and loadTrack then requests the track from TrackCoverLoader and subscribes for
 * metadata updates. When a track arrives or changes, onDownloadableUpdated refreshes the labels
 * and stops listening once the track is loaded; a loaded track also starts the cover art request.
 * The async callbacks compare the post's current music URL with their own, so results for a
 * previous post are dropped.
 */
package com.prisatro.app.social.feeds.music;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.music.ContentRefreshTarget;
import com.prisatro.app.music.MusicContentNavigator;
import com.prisatro.app.music.PlayerPageData;
import com.prisatro.app.music.SessionMetadataListener;
import com.prisatro.app.music.TrackCoverLoader;
import com.prisatro.app.music.TrackViewBinder;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostMusic;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;

import me.tango.android.widget.SmartImageView;

public class MusicPostView extends AbstractPostController implements View.OnClickListener, ContentRefreshTarget {

    /**
     * findViewById returns null when the inflated layout has no R.id.music_play_button, so every
     * use is null-checked.
     */
    @Nullable private ImageView playButton;
    private TextView trackView;
    private TextView artistView;
    private SmartImageView artworkView;
    /**
     * Track metadata for the current music URL. It is null until TrackCoverLoader delivers a
     * track, and it is reset whenever a view is created or the post changes.
     */
    private SPTrack track;
    /**
     * Rebuilt by loadMusic for each post; async callbacks compare its URL with theirs to reject
     * stale results.
     */
    SocialPostMusic music;
    /**
     * Mode of the last created view; the player listeners in onClick read it to choose between
     * forwarding and posting.
     */
    private WebLinkViewMode displayType;

    /**
     * Built with this view as its ContentRefreshTarget; loadTrack subscribes it and
     * onDownloadableUpdated unsubscribes it once the target track is loaded.
     */
    private SessionMetadataListener trackSubscription = new SessionMetadataListener(this);

    public MusicPostView(SocialPost post, FeedAdapterContext environment) {
        super(post, environment);
        loadMusic();
    }

    /**
     * Must run before loadTrack, which reads music.musicUrl().
     */
    private void loadMusic() {
        music = SocialPostMusic.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public View createView(WebLinkViewMode displayType) {
        this.displayType = displayType;
        int layout;
        // THREADED and PREVIEW get their own layouts, while NORMAL and any other mode use the
        // default music layout.
        switch (displayType) {
            case THREADED:
                layout = R.layout.post_content_music_threaded;
                break;
            case PREVIEW:
                layout = R.layout.post_content_music_preview;
                break;
            default:
                layout = R.layout.post_content_music;
                break;
        }
        // The view is inflated with a null parent, so the caller attaches the returned view
        // itself.
        View view = LayoutInflater.from(getEnvironment().getContext()).inflate(layout, null);
        trackView = view.findViewById(R.id.music_content_track);
        artistView = view.findViewById(R.id.music_content_artist);
        artworkView = view.findViewById(R.id.music_artwork);
        playButton = view.findViewById(R.id.music_play_button);
        // In threaded mode only the play button opens the player
        if (displayType == WebLinkViewMode.THREADED) {
            if (playButton != null) {
                playButton.setOnClickListener(this);
            }
        } else {
            view.setOnClickListener(this);
        }

        // Clearing the track before loadTrack keeps an earlier post's metadata from showing while
        // the new lookup is pending.
        track = null;
        loadTrack();
        updateUI();

        return view;
    }

    @Override
    public boolean post(Runnable postSucceeded) {
        // Music posts do nothing here: postSucceeded is not run and false is returned.
        return false;
    }

    @Override
    public void setPost(SocialPost post) {
        // Repeats createView's reload sequence on the views it already found, so createView must
        // have run first, because updateUI uses artistView and trackView unchecked.
        super.setPost(post);
        loadMusic();
        track = null;
        loadTrack();
        updateUI();
    }

    private void loadTrack() {
        final String url = music.musicUrl();
        trackSubscription.subscribe();
        // A delivered track is stored and then routed through onDownloadableUpdated with its own
        // id, so the UI refresh and unsubscribe logic live in one place.
        TrackCoverLoader.loadCover(TrackCoverLoader.CoverRequest.forTrack(url), new TrackCoverLoader.EmbedDataCallbackAdapter() {
            @Override
            public void onTrackLoaded(@NonNull String url, @Nullable SPTrack loadedTrack) {
                // Ignore results that arrive after the post has changed
                if (loadedTrack != null && music != null && TextUtils.equals(music.musicUrl(), url)) {
                    track = loadedTrack;
                    onDownloadableUpdated(track.getId());
                }
            }
        });
    }

    private void loadCover(String url) {
        // A null or empty URL skips the request, and the artwork stays as updateUI reset it.
        if (!TextUtils.isEmpty(url)) {
            TrackCoverLoader.loadCover(TrackCoverLoader.CoverRequest.forEmbed(url, SPCoverImageSizeType.IMAGE_TYPE_LARGE), new TrackCoverLoader.TrackCallbackAdapter() {
                @Override
                public void onEmbedLoaded(@NonNull String embedUrl, @Nullable SPEmbedData embed) {
                    if (music != null && TextUtils.equals(music.musicUrl(), embedUrl) && embed != null) {
                        // The cover is a local file path, so it is turned into a file URI for the
                        // image view.
                        artworkView.smartSetImageUri("file://" + embed.getCover_file_path());
                    }
                }
            });
        }
    }

    private void updateUI() {
        if (artworkView != null) {
            // Resetting first keeps an earlier post's artwork from showing on a post whose track
            // is not yet loaded.
            artworkView.smartResetImage();
        }
        // Both conditions are needed: a track that has arrived but whose own loaded flag is still
        // false keeps the labels hidden.
        boolean loaded = track != null && track.getLoaded();
        if (loaded) {
            artistView.setVisibility(View.VISIBLE);
            artistView.setText(TrackViewBinder.getArtistNames(track));
            trackView.setVisibility(View.VISIBLE);
            trackView.setText(track.getName());
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            loadCover(track.getUrl());
        } else {
            // INVISIBLE, rather than GONE, keeps the layout's space reserved while loading.
            artistView.setVisibility(View.INVISIBLE);
            trackView.setVisibility(View.INVISIBLE);
            if (playButton != null) {
                playButton.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onDownloadableUpdated(long trackId) {
        // Updates for other tracks are ignored; for example, an update for id 42 does nothing
        // while this view holds track 7.
        boolean isTarget = track != null && track.getId() == trackId;
        boolean isLoaded = track != null && track.getLoaded();
        // Stop listening once the track's metadata is fully loaded
        if (isTarget && isLoaded) {
            trackSubscription.unsubscribe();
        }
        if (isTarget) {
            updateUI();
        }
    }

    @Override
    public void onClick(View v) {
        // Feed playback is stopped before the player opens; a null media manager just skips that
        // step.
        DefaultFeedListener mediaManager = getEnvironment().getMediaManager();
        if (mediaManager != null) {
            mediaManager.stopPlayback();

        }
        PlayerPageData playerPageData = new PlayerPageData();
        playerPageData.url = music.musicUrl();
        playerPageData.previewEnabled = true;
        MusicContentNavigator.showContent(playerPageData, getEnvironment().getContext(), new VideomailEventListener() {
            @Override
            public void onVideomailReceived(WidgetTypes.Category category, long mvid, String displayName, String jid, String thumbPath,
                                            boolean isIncoming, String extra, @Nullable Object payload) {
                // In NORMAL mode the player's action picks a contact to forward the music to; in
                // other modes it dismisses the player dialog.
                if (displayType == WebLinkViewMode.NORMAL) {
                    SocialUtils.selectContactForMusic(getEnvironment().getContext(), music);
                } else {
                    MusicContentNavigator.dismissDialog(true);
                }
            }

            @Override
            public void onVideomailUpdated(WidgetTypes.Category category, String jid, String extra) {

            }
        }, new MusicContentNavigator.SearchListener() {
                    @Override
                    public void onSearch(View source, TextView targetView) {
                        // The action label matches the behaviour above: forward in NORMAL mode,
                        // post otherwise.
                        if (displayType == WebLinkViewMode.NORMAL) {
                            targetView.setText(R.string.music_player_forward);
                        } else {
                            targetView.setText(R.string.music_player_post);
                        }
                    }
                });
        // Logs the tap with the post id as a string, the user type converted for the logger, the
        // user id, and the repost source's numeric value.
        AppServices.getInstance().getCoreLogger().logTapMusic(String.valueOf(music.postId()), SocialPostUtils.toPostUserType(music.userType()),
                music.userId(), getRepostSource().swigValue());
    }
}
