/*
 * Holds a user's main gift collection with its collected-items info, plus other collections.
 */
package com.prisatro.app.profile.collections.domain

class UserGiftCollectionsInfo(
    val mainCollection: GiftCollectionData,
    val mainCollectedItemsInfo: UserCollectedItemsInfo,
    val otherCollections: List<GiftCollectionData>
)
