package com.prisatro.app.music.presentation

import com.prisatro.app.live.gift.domain.MusicTrackInfo

/**
 * Plays one music track at a time for a view.
 */
interface SpotifyMusicPlayer {
    fun setTrack(track: MusicTrackInfo)
    fun start()
    fun stop()
    fun togglePlayPause()
}
