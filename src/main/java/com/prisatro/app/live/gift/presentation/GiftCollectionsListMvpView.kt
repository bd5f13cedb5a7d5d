/*
 * Contract for a view that lists gift collections and later takes progress updates for each one.
 * Its listener hears when a collection is selected and when each collection enters or leaves the
 * screen.
 */
package com.prisatro.app.live.gift.presentation

import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo

/**
 * A list of gift collections with how far each is collected.
 */
interface GiftCollectionsListMvpView {
    var collectionsViewListener: Listener?

    fun showGiftCollections(giftCollections: List<GiftCollectionData>)

    /**
     * Updates one collection already shown, identified by its data, with new progress.
     */
    fun updateCollectionState(giftCollectionData: GiftCollectionData, collectionState: UserCollectedItemsInfo)

    interface Listener {
        fun onCollectionSelected(giftCollection: GiftCollectionData)
        fun onGiftCollectionBecomesVisible(giftCollection: GiftCollectionData)
        fun onGiftCollectionBecomesInvisible(giftCollectionId: String)
    }
}
