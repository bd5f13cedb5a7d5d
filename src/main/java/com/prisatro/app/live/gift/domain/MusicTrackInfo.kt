package com.prisatro.app.live.gift.domain

/**
 * A music track attached to a music gift: its id at the music service, the playable URL, and
 * what is shown of it.
 */
data class MusicTrackInfo(
        val mediaId: String,
        val musicUrl: String?,
        val artistName: String?,
        val trackTitle: String?)
