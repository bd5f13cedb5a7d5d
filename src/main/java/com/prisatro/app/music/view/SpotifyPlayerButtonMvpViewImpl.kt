/*
 * Wraps a PlayerButtonView as a SpotifyMusicPlayerMvpView. Playback-state updates become a playing
 * flag that the button displays, and button clicks become play/pause callbacks to the registered
 * listeners. The track must be set through setTrack before clicks have any effect.
 * Loading-progress and data-loaded notifications are ignored.
 */
package com.prisatro.app.music.view

import android.view.View
import com.prisatro.app.live.gift.domain.MusicTrackInfo
import com.prisatro.app.music.MusicPlayer
import com.prisatro.app.music.presentation.SpotifyMusicPlayerMvpView
import com.prisatro.app.music.presentation.SpotifyMusicPlayerMvpView.Listener
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack

class SpotifyPlayerButtonMvpViewImpl(private val playerButtonView: PlayerButtonView) : View.OnClickListener, SpotifyMusicPlayerMvpView {
    private var isPlaying: Boolean = false
    private var track: MusicTrackInfo? = null
    private var extraInfo: Any? = null
    private val listeners = mutableListOf<Listener>()

    init {
        playerButtonView.setOnClickListener(this)
    }

    override fun addListener(listener: Listener) {
        listeners += listener
    }

    override fun clearListeners() {
        listeners.clear()
    }

    override fun showTrackDataLoadingProgress(trackId: String) {
        // Ignore
    }

    override fun showEmbedDataLoadingProgress(trackId: String) {
        // Ignore
    }

    override fun showTrackDataLoaded(trackId: String, track: SPTrack?) {
        // Ignore
    }

    override fun showEmbedDataLoaded(trackId: String, embedData: SPEmbedData?) {
        // Ignore
    }

    override fun setTrack(track: MusicTrackInfo?, extraInfo: Any?) {
        this.track = track
        this.extraInfo = extraInfo
    }

    override fun updatePlaybackState(trackId: String, playbackState: MusicPlayer.PlayState, positionMs: Int, durationMs: Int) {
        // Waiting counts as playing, so the button keeps its playing look while playback is
        // buffering. For example, PS_WAITING gives true and PS_PAUSED gives false.
        isPlaying = when (playbackState) {
            MusicPlayer.PlayState.PS_STOPPED -> false
            MusicPlayer.PlayState.PS_PLAYING -> true
            MusicPlayer.PlayState.PS_COMPLETED -> false
            MusicPlayer.PlayState.PS_PAUSED -> false
            MusicPlayer.PlayState.PS_WAITING -> true
        }

        playerButtonView.updatePlaybackState(isPlaying, positionMs, durationMs)
    }

    override fun onClick(view: View?) {
        // Only clicks from the wrapped button are handled.
        if (view == playerButtonView) {
            // State is taken once, before any listener is notified
            val isPlaying = isPlaying
            // While no track is set, the click is dropped and no listener hears of it.
            track?.let { track ->
                for (listener in listeners) {
                    // The flag is the state before the click, so each listener decides whether to
                    // pause or start playback.
                    listener.onPlayPauseButtonClicked(isPlaying, track, extraInfo)
                }
            }
        }
    }
}
