/*
 * Turns native gift drawer and collection objects into domain data. The drawer's collection vector
 * is split into its entry at index 0 and the entries after it, and each one is mapped through
 * convertXpGiftCollection. That function copies the collection fields and converts the gift vector
 * with an optional filter.
 */
package com.prisatro.app.profile.collections.impl

import com.prisatro.app.live.gift.data.convertGiftsVector
import com.prisatro.app.profile.collections.domain.CompleteCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserGiftCollectionsInfo
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftsCollection
import com.prisatro.corefacade.gift.GiftsDrawer

fun convertXpGiftDrawerToCollectionsInfo(giftDrawer: GiftsDrawer?): UserGiftCollectionsInfo? {
    val collectionVector = giftDrawer?.collections()
    // A missing drawer, a null vector or an empty vector each yield null.
    if (collectionVector == null || collectionVector.isEmpty) {
        return null
    }

    val firstCollection = collectionVector[0]?.let {
        convertXpGiftCollection(it)
    }

    // A null entry at index 0 makes the whole result null, even when later entries exist.
    if (firstCollection == null) {
        return null
    }

    val completedCollections = mutableListOf<GiftCollectionData>()
    // Indices 1 through size minus one are read, so a vector of size 3 adds at most two entries.
    // Null entries are skipped rather than failing.
    for (i in 1 until collectionVector.size().toInt()) {
        val xpCollection = collectionVector[i]
        if (xpCollection != null) {
            completedCollections.add(convertXpGiftCollection(xpCollection))
        }
    }

    return UserGiftCollectionsInfo(firstCollection, CompleteCollectedItemsInfo(), completedCollections)
}

fun convertXpGiftCollection(xpCollection: GiftsCollection, giftFilter: ((GiftData) -> Boolean)? = null): GiftCollectionData {
    return GiftCollectionData(
        collectionId = xpCollection.id(),
        name = xpCollection.name(),
        current = xpCollection.isCurrent,
        currentImageUrl = xpCollection.currentCompletedImageUrl(),
        completedImageUrl = xpCollection.completedImageUrl(),
        incompletedImageUrl = xpCollection.incompletedImageUrl(),
        assetBundle = xpCollection.assetBundle(),
        gifts = convertGiftsVector(xpCollection.gifts(), giftFilter),
        reward = xpCollection.rewardPoints()
    )
}
