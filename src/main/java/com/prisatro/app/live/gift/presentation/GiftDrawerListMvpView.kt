package com.prisatro.app.live.gift.presentation

import com.prisatro.app.live.gift.domain.GiftDrawerData
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView

/**
 * The gift drawer's list: the gifts and collections of the active tab, with the target user's
 * collected items marked.
 */
interface GiftDrawerListMvpView {
    fun setGiftListListener(listener: GiftListMvpView.Listener?)

    fun setCollectionHeaderListener(listener: CollectionHeaderMvpView.Listener?)

    fun showGiftDrawer(giftDrawerData: GiftDrawerData, activeTab: Int)

    fun setActiveTab(tabPosition: Int)

    fun showCollection(collection: GiftCollectionData)

    fun updateCollectedItems(collectionId: String, userCollectedItems: UserCollectedItemsInfo)

    fun showError()
}
