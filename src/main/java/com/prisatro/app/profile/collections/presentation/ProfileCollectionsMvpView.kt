/*
 * Profile screen view contract, with error and progress states, that shows, hides and refreshes a
 * user's gift collections and exposes settable listeners for the header, the collection list and
 * the gift list.
 */
package com.prisatro.app.profile.collections.presentation

import com.prisatro.app.live.gift.presentation.GiftCollectionsListMvpView
import com.prisatro.app.live.gift.presentation.GiftListMvpView
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.UserGiftCollectionsInfo

interface ProfileCollectionsMvpView : ErrorProgressMvpView {
    /**
     * The listeners are nullable vars, so each can be cleared by assigning null.
     */
    var collectionHeaderListener: CollectionHeaderMvpView.Listener?
    var collectionsViewListener: GiftCollectionsListMvpView.Listener?
    var giftListListener: GiftListMvpView.Listener?
    fun showCollections(userCollectionsInfo: UserGiftCollectionsInfo, mainCollectionFocusPosition: Int?)
    fun hideCollections()
    fun updateCollectionState(collectionData: GiftCollectionData, collectionState: UserCollectedItemsInfo)
}
