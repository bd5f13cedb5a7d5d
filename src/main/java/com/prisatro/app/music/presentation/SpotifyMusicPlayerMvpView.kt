/*
 * A view that shows a track, its loading steps and its playback state. Every loading and playback
 * call names the id of the track it concerns, so the view can match each update to a track.
 */
package com.prisatro.app.music.presentation

import com.prisatro.app.live.gift.domain.MusicTrackInfo
import com.prisatro.app.music.MusicPlayer
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack

/**
 * A view showing a music track's data and playback state; its listeners get the play/pause clicks.
 */
interface SpotifyMusicPlayerMvpView {

    interface Listener {
        /**
         * extraInfo is passed back to the listener with the track being played or paused.
         */
        fun onPlayPauseButtonClicked(isPlaying: Boolean, track: MusicTrackInfo, extraInfo: Any?)
    }

    fun setTrack(track: MusicTrackInfo?, extraInfo: Any?)
    fun addListener(listener: Listener)
    fun clearListeners()
    fun showTrackDataLoadingProgress(trackId: String)
    fun showTrackDataLoaded(trackId: String, track: SPTrack?)
    fun showEmbedDataLoadingProgress(trackId: String)
    fun showEmbedDataLoaded(trackId: String, embedData: SPEmbedData?)
    fun updatePlaybackState(trackId: String, playbackState: MusicPlayer.PlayState, positionMs: Int, durationMs: Int)
}
