package com.prisatro.app.music.domain

import com.prisatro.corefacade.spotify.SPCoverImageSizeType
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack
import io.reactivex.Maybe

/**
 * Spotify track and embed data by track uri, loaded or taken from the session's cache.
 */
interface SpotifyMusicRepository {
    fun loadTrack(uri: String): Maybe<SPTrack>
    fun getCachedTrack(uri: String): SPTrack?
    fun loadEmbedData(uri: String, coverImageSize: SPCoverImageSizeType): Maybe<SPEmbedData>
    fun getCachedEmbedData(uri: String, coverImageSize: SPCoverImageSizeType): SPEmbedData?
}
