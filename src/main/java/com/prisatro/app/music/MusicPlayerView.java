/*
 * A page view that shows one track's cover, remaining time and progress, plays its preview through
 * MusicPlayer, and offers share, back and close actions. setDataContext supplies the URL, an
 * optional message wrapper and whether the preview should autoplay. onAttachedToWindow then asks
 * TrackCoverLoader for the track and its embed data. Once both have arrived for the current URL
 * and attach, onDownloadableUpdated sets the progress range, shows the cover and may start the
 * preview. Player reports are posted to the view's thread and funnelled through setPlaybackState,
 * which drives the button, spinner and progress bar. Losing window focus, visibility or attachment
 * stops playback, releases audio focus and dismisses the navigator dialog.
 */
package com.prisatro.app.music;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.selectcontact.ForwardMessageContactSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.model.tc.MusicMessageWrapper;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.util.AudioManagerHelper;

import me.tango.android.widget.SmartImageView;

public class MusicPlayerView extends RelativeLayout implements ContentRefreshTarget, ContentPage {

    MusicMessageWrapper contact;
    MusicPlayer player;
    /**
     * Null until onAttachedToWindow first sets STOPPED; togglePlayback switches on it.
     */
    MusicPlayer.PlayState state;
    /**
     * Track length in seconds, set in onDownloadableUpdated and used as the progress maximum and
     * for the remaining time.
     */
    int durationSec;
    /**
     * Last position in seconds recorded while PLAYING, reused when pause or resume redraws the
     * display.
     */
    int currentPosition;
    TextView remainingText;
    Button backButton;
    ImageButton playPauseButton;
    ProgressBar spinner;
    View shareButton;
    TextView shareText;
    ProgressBar progressBar;
    SmartImageView coverImage;
    ImageView closeImage;
    private MusicActionHandler contentHandler = null;
    SPTrack track;
    SPEmbedData embedData;
    SessionMetadataListener subscriptions = new SessionMetadataListener(this);
    /**
     * Whether the preview should autoplay once data arrives; startPreview clears it, so autoplay
     * loads at most once per data context.
     */
    boolean previewPending = true;
    /**
     * The URL whose track and embed data are requested; callbacks carrying another URL are
     * ignored.
     */
    String url = "";
    private MusicContentNavigator.SearchListener navigatorCallbacks = null;
    /**
     * Bumped on attach and detach; cover callbacks from an earlier attach do not bind.
     */
    private int attachGeneration = 0;

    /**
     * Focus changes are not acted on; this one instance is passed to every gain and release call.
     */
    private AudioManager.OnAudioFocusChangeListener m_onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    public MusicPlayerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.music_player_page, this, true);
        coverImage = (SmartImageView)findViewById(R.id.music_player_cover_art);
        remainingText = (TextView) findViewById(R.id.music_player_remaining);
        progressBar = (ProgressBar)findViewById(R.id.music_player_progress_bar);
        backButton = (Button)findViewById(R.id.music_player_btn_back);
        playPauseButton = (ImageButton) findViewById(R.id.music_player_btn_play_pause);
        spinner = (ProgressBar) findViewById(R.id.music_player_spinner_frame);
        shareButton = findViewById(R.id.music_player_btn_share);
        shareText = (TextView)findViewById(R.id.music_player_btn_share_text);
        closeImage = (ImageView) findViewById(R.id.music_player_close_imageview);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerView.this.onBackClicked();
            }
        });
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        });

        player = new MusicPlayer();
        player.setStateListener(new MusicPlayer.StateListener() {
            @Override
            public void onStateChanged(final MusicPlayer.PlayState state, final int positionMs) {
                // Reports are posted to the view's thread and converted to whole seconds, e.g.
                // 12750 ms becomes 12.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPlaybackState(state, positionMs / 1000);
                    }
                });
            }
        });

        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Closes the dialog first, then, if a handler and track exist, opens the category for the
     * track's message text and URL.
     */
    private void dismiss() {
        MusicContentNavigator.dismissDialog(true);
        if (contentHandler != null && track != null) {
            String text = TrackViewBinder.getMessageText(track);
            contentHandler.openCategory(getContext(), text, track.getUrl());
        }
    }

    private void onBackClicked() {
        if (contentHandler != null && track != null) {
            contentHandler.openMusicUrl(getContext(), track.getUrl());
            MusicContentNavigator.dismissDialog(true);
        }
    }

    /**
     * PLAYING pauses and releases focus, PAUSED regains transient focus and resumes, STOPPED loads
     * the preview if it has a URL, and WAITING or COMPLETED do nothing.
     */
    void togglePlayback() {
        switch (state) {
            case PS_PLAYING:
                player.pause();
                AudioManagerHelper.releaseAudioFocus(getContext(), m_onAudioFocusChangeListener);
                // The display switches at once using the last known position; the next poll
                // confirms PAUSED.
                setPlaybackState(MusicPlayer.PlayState.PS_PAUSED, currentPosition);
                break;

            case PS_PAUSED:
                AudioManagerHelper.gainAudioFocus(getContext(),
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                        m_onAudioFocusChangeListener);
                player.resume();
                setPlaybackState(MusicPlayer.PlayState.PS_PLAYING, currentPosition);
                break;

            case PS_STOPPED:
                if (embedData != null && !TextUtils.isEmpty(embedData.getMp3_preview_url())) {
                    AudioManagerHelper.gainAudioFocus(getContext(),
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                            m_onAudioFocusChangeListener);
                    player.load(embedData.getMp3_preview_url());
                    // The spinner shows until the player reports PLAYING after preparation.
                    setPlaybackState(MusicPlayer.PlayState.PS_WAITING, 0);
                }
                break;
        }
    }

    /**
     * With a message wrapper this opens a contact picker to forward it; otherwise the track goes
     * to the content handler and the dialog closes.
     */
    synchronized void onShareClicked() {
        if (track == null) return;

        if (contact != null) {
            getContext().startActivity(SelectContactActivitySWIG.createIntent(getContext(),
                    ForwardMessageContactSelector.class,
                    ForwardMessageContactSelector.createArgsForMessage(contact)));
        } else {
            contentHandler.showTrack(TrackViewBinder.getMessageText(track), track);
            // hide the contents
            MusicContentNavigator.dismissDialog(true);
        }
    }

    @Override
    synchronized protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscriptions.subscribe();
        // Each attach gets a new generation, e.g. attach gives 1 and the next detach makes it 2,
        // so a callback from generation 1 that arrives later does not bind.
        final int generation = ++attachGeneration;

        TrackCoverLoader.CoverRequest request = TrackCoverLoader.CoverRequest.forTrackAndEmbed(url, SPCoverImageSizeType.IMAGE_TYPE_LARGE);
        TrackCoverLoader.loadCover(request, new TrackCoverLoader.CoverCallback() {
            @Override
            public void onTrackLoaded(@NonNull String forUrl, @Nullable SPTrack spTrack) {
                // The URL is compared when the callback arrives, so a result for a URL replaced by
                // setDataContext is dropped.
                if (spTrack != null && TextUtils.equals(url, forUrl)) {
                    track = spTrack;
                    bindIfReady();
                }
            }

            @Override
            public void onEmbedLoaded(@NonNull String forUrl, @Nullable SPEmbedData spEmbed) {
                if (spEmbed != null && TextUtils.equals(url, forUrl)) {
                    embedData = spEmbed;
                    bindIfReady();
                }
            }

            private void bindIfReady() {
                // Binds only with both pieces present; each is passed by its own id so the
                // matching branch of onDownloadableUpdated runs.
                if (generation == attachGeneration && track != null && embedData != null) {
                    onDownloadableUpdated(track.getId());
                    onDownloadableUpdated(embedData.getId());
                }
            }
        });

        // Hidden until embed data shows that a preview URL exists.
        playPauseButton.setVisibility(View.INVISIBLE);
        setPlaybackState(MusicPlayer.PlayState.PS_STOPPED, 0);

        // The label reads forward with a message wrapper, send when the handler is a
        // MusicContentHandler with a listener, and share otherwise.
        int res;
        if (contact != null) {
            res = R.string.music_player_forward;
        } else if (contentHandler instanceof MusicContentHandler && ((MusicContentHandler) contentHandler).hasListener()) {
            res = R.string.music_player_send;
        } else {
            res = R.string.music_player_share;
        }
        shareText.setText(res);

        if (navigatorCallbacks != null) {
            navigatorCallbacks.onSearch(shareButton, shareText);
        }

        setVisibleState(true);
    }

    /**
     * Needs the pending flag, the track, the embed data and a non-empty preview URL; it logs a
     * play event, gains transient focus and loads the preview.
     */
    private void startPreview() {
        if (previewPending && track != null
                && embedData != null && !TextUtils.isEmpty(embedData.getMp3_preview_url())) {
            MusicTracking.logPlayEvent(track.getUrl(), embedData.getPlayable());
            AudioManagerHelper.gainAudioFocus(getContext(),
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                    m_onAudioFocusChangeListener);
            player.load(embedData.getMp3_preview_url());
            setPlaybackState(MusicPlayer.PlayState.PS_WAITING, 0);
            previewPending = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        subscriptions.unsubscribe();
        // Bumping here makes cover callbacks still pending from this attach skip binding.
        attachGeneration++;
        setVisibleState(false);
        MusicContentNavigator.dismissDialog(false);
        super.onDetachedFromWindow();
    }

    // ContentPage

    @Override
    public void setContentHandler(MusicActionHandler handler) {
        this.contentHandler = handler;
    }

    @Override
    public synchronized void setDataContext(ContentData data) {
        // The data must be a PlayerPageData; any other ContentData fails the cast.
        PlayerPageData pageData = (PlayerPageData)data;
        contact = pageData.contact;
        previewPending = pageData.previewEnabled;
        url = pageData.url;
    }

    /**
     * Splits seconds into minutes and seconds for the format string, e.g. 95 gives 1 and 35.
     */
    String formatDuration(int seconds) {
        String format = TangoApplication.getInstance().getApplicationContext().getString(R.string.music_duration_short_format);
        int mm = seconds / 60;
        seconds = seconds % 60;
        return String.format(format, mm, seconds);
    }

    @Override
    public void onDownloadableUpdated(long id) {
        if (track != null && track.getId() == id && track.getLoaded()) {
            durationSec = track.getDuration();
            // A zero duration falls back to 30 seconds, so the progress bar gets a positive
            // maximum.
            if (durationSec == 0) durationSec = 30;
            progressBar.setMax(durationSec);
        }

        if (embedData != null && embedData.getId() == id && embedData.getLoaded()) {
            // The play button shows only with a preview URL and not while WAITING, when the
            // spinner takes its place.
            if (!TextUtils.isEmpty(embedData.getMp3_preview_url()) && state != MusicPlayer.PlayState.PS_WAITING) {
                playPauseButton.setVisibility(View.VISIBLE);
            } else {
                playPauseButton.setVisibility(View.INVISIBLE);
            }
            coverImage.smartSetImageUri(embedData.getMedium_image_url());
            // Called on each embed update; previewPending limits autoplay to a single load.
            startPreview();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Gaining focus resets the display to STOPPED; losing it also stops playback and releases
        // audio focus.
        setVisibleState(hasWindowFocus);
        if (!hasWindowFocus) {
            MusicContentNavigator.dismissDialog(true);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        setVisibleState(visibility == View.VISIBLE);
        if (visibility != View.VISIBLE) { // hide selection panel
            MusicContentNavigator.dismissDialog(true);
        }
    }

    /**
     * Position is recorded only when the previous state is PLAYING, e.g. a 40 s track at 12 s
     * shows 28 s remaining. The switch runs only on a real change, so repeated PLAYING polls only
     * move the progress.
     */
    private void setPlaybackState(MusicPlayer.PlayState newState, int positionSecs) {
        if (state == MusicPlayer.PlayState.PS_PLAYING) {
            currentPosition = positionSecs;
            remainingText.setText(formatDuration(durationSec - positionSecs));
            progressBar.setProgress(positionSecs);
        }
        if (state != newState) {
            state = newState;
            switch (state) {
                case PS_PLAYING:
                    progressBar.setEnabled(true);
                    playPauseButton.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.GONE);
                    playPauseButton.setImageResource(R.drawable.player_pause_btn);
                    break;
                case PS_PAUSED:
                    progressBar.setEnabled(true);
                    playPauseButton.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.GONE);
                    playPauseButton.setImageResource(R.drawable.player_play_btn);
                    break;
                case PS_STOPPED:
                    progressBar.setEnabled(false);
                    playPauseButton.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.GONE);
                    playPauseButton.setImageResource(R.drawable.player_play_btn);
                    break;
                case PS_WAITING:
                    playPauseButton.setVisibility(View.INVISIBLE);
                    spinner.setVisibility(View.VISIBLE);
                    progressBar.setEnabled(false);
                    break;
                case PS_COMPLETED:
                    // Progress is shown full with zero remaining; hiding is posted so the stop and
                    // the STOPPED reset run after this call returns.
                    currentPosition = durationSec;
                    remainingText.setText(formatDuration(0));
                    progressBar.setProgress(durationSec);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setVisibleState(false);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Both branches leave the display STOPPED; only hiding stops the player and releases audio
     * focus.
     */
    private void setVisibleState(boolean visible) {
        if (visible) {
            setPlaybackState(MusicPlayer.PlayState.PS_STOPPED, 0);
        } else {
            player.stop();
            AudioManagerHelper.releaseAudioFocus(getContext(), m_onAudioFocusChangeListener);
            setPlaybackState(MusicPlayer.PlayState.PS_STOPPED, 0);
        }
    }

    @Override
    public void cancel() {
        // close
        dismiss();
    }

    @Override
    public void setContentController(ContentController controller) {
    }

    @Override
    public void setMusicContext(MusicContentNavigator.SearchListener listener) {
        this.navigatorCallbacks = listener;
    }

    /**
     * The page reports itself ready and non-empty at once; its data arrives later through the
     * cover callbacks.
     */
    @Override
    public boolean isContentReady() { return true; }

    @Override
    public boolean isContentEmpty() {
        return false;
    }

    @Override
    public View getScrollableView() {
        return null;
    }
}
