/*
 * Gift list view contract that also owns gift views and can show a collection's collected state.
 */
package com.prisatro.app.profile.collections.presentation

import com.prisatro.app.live.gift.presentation.GiftListMvpView
import com.prisatro.app.live.gift.presentation.GiftViewOwner
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo

interface CollectibleGiftListMvpView : GiftListMvpView, GiftViewOwner {
    /**
     * Pairs a collection with the user's collected-items info for it.
     */
    fun updateCollectionState(giftCollectionData: GiftCollectionData, collectionState: UserCollectedItemsInfo)
}
