package com.prisatro.app.profile.collections.domain

import com.prisatro.app.profile.collections.impl.CollectionObserverKey
import io.reactivex.Observable

/**
 * Which items of a gift collection a user has collected, observed and updated locally.
 */
interface UserCollectedItemsRepository {
    fun observeCollectedItems(userId: String, giftCollection: GiftCollectionData): Observable<UserCollectedItemsInfo>
    fun setUserHasCollectedItem(userId: String, itemId: String)
    fun setUserHasCompletedCollection(userId: String, collectionId: String)
    fun getUserCollectedItems(userId: String, giftCollection: GiftCollectionData): UserCollectedItemsInfo?
    fun getUpdatedUserCollectionCompletionStateIds(): Observable<CollectionObserverKey>
}
