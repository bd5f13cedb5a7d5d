/*
 * Plays one track at a time through a MusicPlayer, loads track and embed data for it from
 * SpotifyMusicRepository, and reports loading and playback state to an MVP view. A click from the
 * view on a new mediaId resets per-track state through setTrack and starts the loads. A click on
 * the same track toggles play and pause, based on the last state reported. Both loaders write
 * shared fields on the main thread and then try autoplay, so whichever source first yields a URL
 * starts playback once. MusicPlayer state changes return through onStateChanged and are forwarded
 * to the view with position and duration.
 */
package com.prisatro.app.music.spotify

import android.content.Context
import android.media.AudioManager
import com.prisatro.app.live.gift.domain.MusicTrackInfo
import com.prisatro.app.music.MusicPlayer
import com.prisatro.app.music.MusicPlayer.PlayState
import com.prisatro.app.music.domain.SpotifyMusicRepository
import com.prisatro.app.music.presentation.SpotifyMusicPlayer
import com.prisatro.app.music.presentation.SpotifyMusicPlayerMvpView
import com.prisatro.corefacade.spotify.SPCoverImageSizeType
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack
import com.prisatro.util.AudioManagerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableMaybeObserver

/**
 * The two flags choose whether track data and embed data are loaded even when a play URL is
 * already known.
 */
class SpotifyMusicPlayerImpl(private val context: Context,
                             private val spotifyRepository: SpotifyMusicRepository,
                             private val spotifyPlayerMvpView: SpotifyMusicPlayerMvpView,
                             private val coverImageSize: SPCoverImageSizeType,
                             private val needLoadTrackDataForView: Boolean,
                             private val needLoadEmbedDataForView: Boolean) : AudioManager.OnAudioFocusChangeListener, SpotifyMusicPlayer, SpotifyMusicPlayerMvpView.Listener, MusicPlayer.StateListener {

    private val player: MusicPlayer = MusicPlayer()
    private var track: MusicTrackInfo? = null
    private val dataLoadingDisposable: CompositeDisposable = CompositeDisposable()
    private var trackData: SPTrack? = null
    private var embedData: SPEmbedData? = null
    private var isDataLoadingStarted: Boolean = false
    private var playUrl: String? = null
    /**
     * Set only when a new track is clicked, and cleared after the first playback start or by stop,
     * so later load completions don't restart playback.
     */
    private var autoplay: Boolean = false
    /**
     * Last state sent to the view. It stays null until updatePlaybackView runs with a track set,
     * and while it is null togglePlayPause does nothing.
     */
    private var playbackState: MusicPlayer.PlayState? = null
    private var positionMs: Int = 0
    /**
     * Reset to the 30000 ms default for each track and replaced by the player's duration once
     * playback starts.
     */
    private var durationMs: Int = 0

    init {
        player.setStateListener(this)
        spotifyPlayerMvpView.addListener(this)
    }

    override fun setTrack(track: MusicTrackInfo) {
        // this.track is still the old track here, so the stopped state is reported under the old
        // mediaId.
        if (this.track != null) {
            updatePlaybackView(PlayState.PS_STOPPED, 0)
            player.stop()
        }
        this.track = track
        // Disposes pending observers of the previous track so their callbacks can't write into the
        // new track's fields.
        dataLoadingDisposable.clear()
        this.trackData = null
        this.embedData = null
        this.playUrl = track.musicUrl
        this.durationMs = (DEFAULT_DURATION_MS)
        this.positionMs = 0
        this.isDataLoadingStarted = false
        updatePlaybackView(PlayState.PS_STOPPED, 0)
    }

    override fun onPlayPauseButtonClicked(isPlaying: Boolean, track: MusicTrackInfo, extraInfo: Any?) {
        // On the first click track is null, so the new-track branch is taken.
        if (this.track?.mediaId != track.mediaId) {
            setTrack(track)
            autoplay = true
            startLoadingData(track)
        } else {
            togglePlayPause()
        }
    }

    private fun startLoadingData(track: MusicTrackInfo) {
        if (needLoadTrackDataForView) {
            startLoadTrackData(track.mediaId)
        }
        // Embed data may supply a preview URL, so it is loaded whenever the track has none, and
        // also when the view needs it.
        val hasNoPlayUrl = playUrl.isNullOrEmpty()
        if (hasNoPlayUrl || needLoadEmbedDataForView) {
            startLoadEmbedData(track.mediaId)
        }
        // playUrl was just copied from track.musicUrl by setTrack, so the non-null assertion
        // holds, and autoplay is cleared before either load finishes.
        if (!hasNoPlayUrl) {
            startAutoplayIfNeeded(track.musicUrl!!)
        }
    }

    private fun startLoadTrackData(trackId: String) {
        val trackObserver = object : DisposableMaybeObserver<SPTrack>() {
            override fun onSuccess(trackData: SPTrack) {
                this@SpotifyMusicPlayerImpl.trackData = trackData
            }

            override fun onComplete() {
                finishLoading()
            }

            override fun onError(e: Throwable) {
                finishLoading()
            }

            // A Maybe ends in exactly one of onSuccess, onComplete or onError, so this runs only
            // on an empty result or an error.
            private fun finishLoading() {
                spotifyPlayerMvpView.showTrackDataLoaded(trackId, this@SpotifyMusicPlayerImpl.trackData)
                val url = this@SpotifyMusicPlayerImpl.playUrl
                if (!url.isNullOrEmpty()) {
                    startAutoplayIfNeeded(url)
                }
            }
        }

        // Registered so that the next setTrack disposes it.
        dataLoadingDisposable.add(trackObserver)

        spotifyPlayerMvpView.showTrackDataLoadingProgress(trackId)
        // Results are observed on the main thread, where the view callbacks also run, so the
        // shared fields are touched from one thread.
        spotifyRepository.loadTrack(trackId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trackObserver)
    }

    private fun startLoadEmbedData(trackId: String) {
        val embedObserver = object : DisposableMaybeObserver<SPEmbedData>() {
            override fun onSuccess(embedData: SPEmbedData) {
                this@SpotifyMusicPlayerImpl.embedData = embedData
                // A non-empty URL that is already set, from the track or an earlier load, is never
                // replaced by the preview URL.
                if (playUrl.isNullOrEmpty()) {
                    playUrl = embedData.getMp3_preview_url()
                }
            }

            override fun onComplete() {
                finishLoading()
            }

            override fun onError(e: Throwable) {
                finishLoading()
            }

            // As with track data, this runs only on an empty result or an error; playUrl may still
            // be the track's own URL.
            private fun finishLoading() {
                spotifyPlayerMvpView.showEmbedDataLoaded(trackId, embedData)
                playUrl?.let { startAutoplayIfNeeded(it) }
            }
        }

        dataLoadingDisposable.add(embedObserver)

        spotifyPlayerMvpView.showEmbedDataLoadingProgress(trackId)
        spotifyRepository.loadEmbedData(trackId, coverImageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(embedObserver)
    }

    /**
     * Focus changes are ignored; this listener only serves as the owner when gaining and releasing
     * focus.
     */
    override fun onAudioFocusChange(focusChange: Int) {

    }

    /**
     * Clearing autoplay keeps a load that is still pending from starting playback after the stop.
     */
    override fun stop() {
        autoplay = false
        player.stop()
        AudioManagerHelper.releaseAudioFocus(context, this)
        updatePlaybackView(PlayState.PS_STOPPED, 0)
    }

    override fun start() {
        // Besides updating the view, this sets playbackState, which lets the first togglePlayPause
        // start playback.
        updatePlaybackView(PlayState.PS_STOPPED, 0)
    }

    override fun togglePlayPause() {
        playbackState?.let {
            when (it) {
                MusicPlayer.PlayState.PS_PLAYING -> {
                    player.pause()
                    AudioManagerHelper.releaseAudioFocus(context, this)
                    // The pause is reported at the last known position, not one read from the
                    // player.
                    updatePlaybackView(PlayState.PS_PAUSED, positionMs)
                }
                MusicPlayer.PlayState.PS_PAUSED -> {
                    AudioManagerHelper.gainAudioFocus(context, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, this)
                    player.resume()
                    updatePlaybackView(PlayState.PS_PLAYING, positionMs)
                }
                MusicPlayer.PlayState.PS_COMPLETED, MusicPlayer.PlayState.PS_STOPPED -> {
                    // The track's own URL wins over the embed preview; a track without musicUrl
                    // plays the preview only once embed data has loaded.
                    val musicUrl = track?.musicUrl
                    if (!musicUrl.isNullOrEmpty()) {
                        startPlayFromBeginning(musicUrl)
                        return
                    }
                    embedData?.getMp3_preview_url()?.let { startPlayFromBeginning(it) }
                }
                else -> {
                }
            }
        }
    }

    override fun onStateChanged(playbackState: MusicPlayer.PlayState, position: Int) {
        // This detects the transition into playing; repeated playing updates don't query the
        // duration again.
        if (playbackState == MusicPlayer.PlayState.PS_PLAYING && this.playbackState != MusicPlayer.PlayState.PS_PLAYING) {
            // Playback has just started: replace the default duration with the player's one, if known.
            val d = player.getDurationMs()
            if (d > 0) {
                durationMs = d
            }
        }
        // Completion reports the full duration as the position, so the view shows, for example,
        // 30000 of 30000 ms.
        updatePlaybackView( playbackState, if (playbackState == MusicPlayer.PlayState.PS_COMPLETED) durationMs else position)
    }

    private fun updatePlaybackView(playbackState: MusicPlayer.PlayState, positionMs: Int) {
        // With no track set, nothing is reported and the stored state and position stay unchanged.
        track?.mediaId?.let {
            this.playbackState = playbackState
            this.positionMs = positionMs
            spotifyPlayerMvpView.updatePlaybackState(it, playbackState, positionMs, durationMs)
        }
    }

    private fun startAutoplayIfNeeded(trackUrl: String) {
        if (!autoplay) {
            return
        }
        startPlayFromBeginning(trackUrl)
        // autoplay is cleared even when startPlayFromBeginning returned early on an empty URL.
        autoplay = false
    }

    private fun startPlayFromBeginning(trackUrl: String) {
        if (trackUrl.isEmpty()) {
            return
        }
        AudioManagerHelper.gainAudioFocus(context, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, this)
        player.load(trackUrl)
        // The view sees waiting until the player reports playing; a toggle in this state falls
        // into the else branch and does nothing.
        updatePlaybackView(MusicPlayer.PlayState.PS_WAITING, 0)
    }

    companion object {
        private const val DEFAULT_DURATION_MS = 30000
    }
}
