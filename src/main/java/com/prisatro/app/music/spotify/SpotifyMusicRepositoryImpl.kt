/*
 * Offers track and embed-data lookups from the shared SpotifySession in two forms: a deferred
 * Maybe whose work runs on the computation scheduler, and a synchronous getter that asks the
 * session only when it reports the track as cached, returning null otherwise.
 */
package com.prisatro.app.music.spotify

import com.prisatro.app.music.domain.SpotifyMusicRepository
import com.prisatro.corefacade.spotify.SPCoverImageSizeType
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack
import com.prisatro.corefacade.spotify.SpotifySession
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

class SpotifyMusicRepositoryImpl : SpotifyMusicRepository {
    /**
     * The session is fetched on first use, so constructing the repository does not touch it.
     */
    private val spSession by lazy {
        SpotifySession.getInstance()
    }

    /**
     * browseTrack runs only on subscription; a null result completes the Maybe empty, and a thrown
     * exception reaches onError.
     */
    override fun loadTrack(uri: String): Maybe<SPTrack> {
        return Maybe
                .fromCallable<SPTrack> { spSession.browseTrack(uri) }
                .subscribeOn(Schedulers.computation())
    }

    override fun getCachedTrack(uri: String): SPTrack? =
            if (spSession.isTrackCached(uri)) spSession.browseTrack(uri) else null

    override fun loadEmbedData(uri: String, coverImageSize: SPCoverImageSizeType): Maybe<SPEmbedData> {
        return Maybe
                .fromCallable<SPEmbedData> { spSession.browseEmbedData(uri, coverImageSize) }
                .subscribeOn(Schedulers.computation())
    }

    override fun getCachedEmbedData(uri: String, coverImageSize: SPCoverImageSizeType): SPEmbedData? =
            if (spSession.isTrackCached(uri)) spSession.browseEmbedData(uri, coverImageSize) else null
}
