/*
 * Joins a track's artist and title with a dash, skipping any null or empty part.
 */
package com.prisatro.app.gifts.message

import com.prisatro.app.live.gift.domain.MusicTrackInfo

internal fun buildExtraMessageForMusicGift(musicTrackInfo: MusicTrackInfo): String {
    val builder: StringBuilder = StringBuilder()
    if (!musicTrackInfo.artistName.isNullOrEmpty()) {
        builder.append(musicTrackInfo.artistName)
    }
    if (!musicTrackInfo.trackTitle.isNullOrEmpty()) {
        // The separator is added only after an artist, so a title alone gets no leading dash.
        if (builder.isNotEmpty()) builder.append(" — ")

        builder.append(musicTrackInfo.trackTitle)
    }

    return builder.toString()
}
