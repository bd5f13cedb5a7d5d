package com.prisatro.app.profile.collections.presentation

import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo

/**
 * The header above a gift collection: its name, reward, collected counter and about button.
 */
interface CollectionHeaderMvpView {

    interface Listener {
        fun onCollectionAboutClicked(collectionData: GiftCollectionData)
    }

    var listener: Listener?

    fun showCollectionHeader(giftCollection: GiftCollectionData, userCollectedItemsInfo: UserCollectedItemsInfo?)
    fun setVisibility(visibility: Int)
    fun keepOnlyCollectionName(doKeepOnlyCollectionName: Boolean)
}
