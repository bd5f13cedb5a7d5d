package com.prisatro.app.home.navigation.fragment.sociallive

import com.prisatro.app.live.model.StreamData

/**
 * A stream cell of the live feed grid; isPlaying is true while its preview plays.
 */
data class FeedViewModel(val streamData: StreamData, val isPlaying: Boolean) : FeedItem {
    override val id: Long get() = streamData.sessionId.hashCode().toLong()
    override val spanMode: ContactSelection get() = ContactSelection.COLUMN
}
