/*
 * Composite MVP view that forwards each presenter call to every child view registered under the
 * track id the call names. Children are grouped by track mediaId. Listeners added here are kept
 * and attached to existing and later children, while clearing or removing detaches them. add sets
 * the track on a child only once, skipping identity duplicates, and remove takes the child out of
 * every group.
 */
package com.prisatro.app.music.view

import com.prisatro.app.live.gift.domain.MusicTrackInfo
import com.prisatro.app.music.MusicPlayer
import com.prisatro.app.music.presentation.SpotifyMusicPlayerMvpView
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack

class SpotifyMusicPlayerMultiMvpView : SpotifyMusicPlayerMvpView {

    // empty implementation
    override fun setTrack(musicTrackInfo: MusicTrackInfo?, extraInfo: Any?) {}

    /**
     * Keyed by MusicTrackInfo.mediaId; show and update calls for a track id with no entry are
     * silently dropped.
     */
    private val viewsByTrackId = mutableMapOf<String, MutableList<SpotifyMusicPlayerMvpView>>()
    private val listeners = mutableListOf<SpotifyMusicPlayerMvpView.Listener>()

    override fun addListener(listener: SpotifyMusicPlayerMvpView.Listener) {
        listeners.add(listener)
        viewsByTrackId.forEach {
            it.value.forEach { view ->
                view.addListener(listener)
            }
        }
    }

    /**
     * Also clears listeners on every child, so children added later start with none.
     */
    override fun clearListeners() {
        listeners.clear()
        viewsByTrackId.forEach {
            it.value.forEach { view ->
                view.clearListeners()
            }
        }
    }

    override fun showTrackDataLoadingProgress(trackId: String) {
        viewsByTrackId[trackId]?.forEach {
            it.showTrackDataLoadingProgress(trackId)
        }
    }

    override fun showTrackDataLoaded(trackId: String, track: SPTrack?) {
        viewsByTrackId[trackId]?.forEach {
            it.showTrackDataLoaded(trackId, track)
        }
    }

    override fun showEmbedDataLoadingProgress(trackId: String) {
        viewsByTrackId[trackId]?.forEach {
            it.showEmbedDataLoadingProgress(trackId)
        }
    }
    override fun showEmbedDataLoaded(trackId: String, data: SPEmbedData?) {
        viewsByTrackId[trackId]?.forEach {
            it.showEmbedDataLoaded(trackId, data)
        }
    }

    override fun updatePlaybackState(
            trackId: String,
            playbackState: MusicPlayer.PlayState,
            position: Int,
            duration: Int
    ) {
        viewsByTrackId[trackId]?.forEach {
            it.updatePlaybackState(trackId, playbackState, position, duration)
        }
    }

    fun add(track: MusicTrackInfo, extraInfo: Any?, view: SpotifyMusicPlayerMvpView) {
        val trackId = track.mediaId
        // Creates and registers an empty list the first time this track id is seen.
        val list = viewsByTrackId[trackId] ?: mutableListOf<SpotifyMusicPlayerMvpView>().apply {
            viewsByTrackId[trackId] = this
        }

        // The check uses identity, so an equal but distinct view is still added, while a view
        // already present gets neither the track again nor duplicate listeners.
        if (list.none { it === view }) {
            list.add(view)
            view.setTrack(track, extraInfo)
            listeners.forEach { view.addListener(it) }
        }
    }

    /**
     * Emptied lists stay in the map under their track id.
     */
    fun remove(view: SpotifyMusicPlayerMvpView) {
        view.clearListeners()
        viewsByTrackId.forEach {
            it.value.removeAll { it === view }
        }
    }
}
