/*
 * Contract between the gift grid and its presenter. The presenter pushes list elements and a
 * collected-item checker for each collection, and the view answers through its listener.
 */
package com.prisatro.app.live.gift.presentation

import android.view.View
import com.prisatro.app.live.gift.domain.GiftListElement
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemChecker
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView
import com.prisatro.corefacade.gift.GiftData

/**
 * A grid of gifts (grouped by collection) that reports taps and collections scrolling in and out.
 */
interface GiftListMvpView {
    var listener: Listener?
    var collectionHeaderListener: CollectionHeaderMvpView.Listener?

    fun showGifts(gifts: List<GiftListElement>, focusPosition: Int?)

    /**
     * Applies a checker to the collection with that id, so items already collected can be marked.
     */
    fun setUserCollectedItemsForCollection(giftCollectionId: String, userCollectedItemChecker: UserCollectedItemChecker)

    /**
     * Null when the gift has no view on screen.
     */
    fun getVisibleViewForGift(giftId: String): View?

    fun scrollTo(collection: GiftCollectionData)

    interface Listener {
        fun onGiftSelected(giftData: GiftData)
        fun onGiftCollectionBecomesVisible(giftCollection: GiftCollectionData)
        fun onGiftCollectionBecomesInvisible(giftCollectionId: String)
    }
}
