package com.prisatro.app.profile.collections.impl

import com.prisatro.app.profile.collections.domain.GiftCollectionData

/**
 * Cache and observer key: one user's state in one collection.
 */
data class CollectionObserverKey(val userId: String, val collectionId: String) {
    constructor(userId: String, giftCollection: GiftCollectionData) : this(userId, giftCollection.collectionId)
}
