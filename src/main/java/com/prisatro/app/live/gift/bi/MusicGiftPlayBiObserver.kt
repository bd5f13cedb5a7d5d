/*
 * Sends music-gift play and stop clicks from the music player view to the BI logger, at most once
 * per gift event id in each direction. The click's extraInfo must carry the gift event.
 */
package com.prisatro.app.live.gift.bi

import com.prisatro.app.live.LiveEventProvider
import com.prisatro.app.live.gift.domain.MusicTrackInfo
import com.prisatro.app.music.presentation.SpotifyMusicPlayerMvpView

class MusicGiftPlayBiObserver(
        private val sessionId: String,
        private val giftBiLogger: GiftBiLogger
) : SpotifyMusicPlayerMvpView.Listener {
    /**
     * Neither set is ever cleared, so ids stay reported for the observer's whole lifetime.
     */
    private val reportedPlayEventIds = mutableSetOf<Long>()
    private val reportedStopEventIds = mutableSetOf<Long>()

    override fun onPlayPauseButtonClicked(isPlaying: Boolean, musicTrackInfo: MusicTrackInfo, extraInfo: Any?) {
        // Returns from the whole method when extraInfo is not a GiftEvent or has no track info;
        // otherwise pairs the event with that track info.
        val giftEvents = (extraInfo as? LiveEventProvider.LiveEvent.GiftEvent)?.let {
            it to (it.musicTrackInfo ?: return)
        } ?: return

        val (event, apiEvent) = giftEvents

        // A false isPlaying logs a play and a true one logs a stop, so two false clicks on event 5
        // log one play.
        if (!isPlaying) {
            if (!reportedPlayEventIds.contains(event.id)) {
                reportedPlayEventIds.add(event.id)
                giftBiLogger.logPlayMusicGift(sessionId, event.accountId, event.giftData.id(), event.giftData.priceInCredit(), apiEvent)
            }
        } else {
            if (!reportedStopEventIds.contains(event.id)) {
                reportedStopEventIds.add(event.id)
                giftBiLogger.logStopMusicGift(sessionId, event.accountId, event.giftData.id(), event.giftData.priceInCredit(), apiEvent)
            }
        }
    }
}
