/*
 * Converts gift drawer data from the core facade into app-side models: each category becomes one
 * tab holding its gifts and gift collections, and an optional predicate decides which gifts are
 * kept. The drawer is built by walking categories in index order and appending one tab per
 * category to a mutable drawer. Single gift records, music gift records, and tracks paired with
 * embed data are mapped separately into info objects.
 */
package com.prisatro.app.live.gift.data

import com.prisatro.app.live.gift.domain.GiftDrawerData
import com.prisatro.app.live.gift.domain.GiftDrawerTab
import com.prisatro.app.live.gift.domain.GiftInfo
import com.prisatro.app.live.gift.domain.MusicTrackInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.impl.convertXpGiftCollection
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.app.profile.vip.model.fromGiftData
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftDataVector
import com.prisatro.corefacade.gift.GiftKind
import com.prisatro.corefacade.gift.GiftsCategory
import com.prisatro.corefacade.gift.GiftsDrawer
import com.prisatro.corefacade.gift.MusicGiftData
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack

/**
 * A null drawer or null category vector yields empty drawer data. Otherwise the tabs appear in the
 * same order as the categories.
 */
fun convertGiftDrawerDataFromXp(giftDrawer: GiftsDrawer?, giftFilter: ((GiftData) -> Boolean)?): GiftDrawerData {
    val drawerData = MutableGiftDrawerData()

    val categories = giftDrawer?.categories()
    if (categories != null) {
        // The vector reports its size as a non-Int number, so it is converted before building the
        // index range.
        for (index in 0 until categories.size().toInt()) {
            val giftCategory = categories.get(index)
            convertCategory(giftCategory, giftFilter, drawerData)
        }
    }

    return drawerData
}

/**
 * The same filter is applied both to the category's plain gifts and to each of its collections.
 */
private fun convertCategory(giftCategory: GiftsCategory, giftFilter: ((GiftData) -> Boolean)?, outGiftDrawerData: MutableGiftDrawerData) {
    // convert standard gifts
    val gifts = convertGiftsVector(giftCategory.gifts(), giftFilter)

    // convert gift collections
    val xpCollections = giftCategory.collections()
    val giftCollections = ArrayList<GiftCollectionData>()
    if (xpCollections != null) {
        for (index in 0 until xpCollections.size().toInt()) {
            val giftsCollectionData = xpCollections.get(index)
            // Null collection entries are skipped and do not appear in the tab.
            if (giftsCollectionData != null) {
                val collection = convertXpGiftCollection(giftsCollectionData, giftFilter)
                giftCollections.add(collection)
            }
        }
    }

    // The tab is added even when the filter removed every gift and the collection list is empty.
    outGiftDrawerData.addTab(GiftDrawerTab(giftCategory.id(), giftCategory.name(), giftCategory.iconUrl(), gifts, giftCollections))
}

/**
 * A null vector gives an empty list, and a null filter keeps every gift. Gifts keep their vector
 * order; for example, three gifts with a filter accepting only the second give a one-element list.
 */
fun convertGiftsVector(giftsVector: GiftDataVector?, giftFilter: ((GiftData) -> Boolean)?): List<GiftData> {
    val gifts = mutableListOf<GiftData>()
    if (giftsVector != null) {
        for (index in 0 until giftsVector.size().toInt()) {
            val gift = giftsVector.get(index)
            if (giftFilter != null) {
                if (giftFilter(gift)) {
                    gifts.add(gift)
                }
            } else {
                gifts.add(gift)
            }
        }
    }
    return gifts
}

fun convertXpGiftData(giftData: GiftData): GiftInfo {
    // The animated flag is true only when the gift kind's swig value equals that of ANIMATED;
    // every other kind maps to false.
    return GiftInfo(
            giftData.id(),
            giftData.name(),
            giftData.iconUrl(),
            giftData.nonCollectedIconUrl(),
            giftData.priceInCredit(),
            VipStatus2.fromGiftData(giftData),
            giftData.kind().value.swigValue() == GiftKind.ANIMATED.swigValue(),
            giftData.assetBundle(),
            giftData.nonStandardResolution()
    )
}

fun convertXpMusicGiftData(data: MusicGiftData): MusicTrackInfo {
    return MusicTrackInfo(data.mediaId, data.musicUrl, data.artistName, data.trackTitle)
}

fun convertXpSPTrackToMusicGiftInfo(track: SPTrack, embedData: SPEmbedData?): MusicTrackInfo {
    val artists = track.artists
    // The artist is the first entry of the artist list, or null when the list is null or empty, so
    // a track with no artists gives a null artist name.
    val artist = if (artists != null && artists.size() > 0) artists.get(0) else null
    val artistName = artist?.name

    // The track URL serves as the media id, and the preview URL is null whenever no embed data is
    // passed.
    val mediaId = track.url
    val musicUrl = embedData?.mp3_preview_url
    val trackTitle = track.name

    return MusicTrackInfo(mediaId, musicUrl, artistName, trackTitle)
}
