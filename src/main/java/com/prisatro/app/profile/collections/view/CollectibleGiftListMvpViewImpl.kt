/*
 * Gift list view for one collectible collection, built on the generic gift list view.
 * `createAdapter` swaps in a collectible-specific adapter and keeps a reference to it.
 * `updateCollectionState` later uses that adapter to show or hide a completion heading. It then
 * passes the collected-items info on to the base view.
 */
package com.prisatro.app.profile.collections.view

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.support.v7.widget.RecyclerView
import com.prisatro.app.gifts.GiftRecyclerViewAdapter
import com.prisatro.app.gifts.GiftsStyleParams
import com.prisatro.app.live.gift.domain.GiftListElement
import com.prisatro.app.live.gift.view.GiftListMvpViewImpl
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.impl.completionStateFromCollectedItems
import com.prisatro.app.profile.collections.presentation.CollectibleGiftListMvpView
import com.prisatro.app.util.input.ViewStateHolder
import me.tango.audio.TaggedSoundAccessor

class CollectibleGiftListMvpViewImpl(
    themeContext: Context,
    recyclerView: RecyclerView,
    viewStateHolder: ViewStateHolder,
    giftAnimationsViewModelProvider: ViewModelProvider,
    animatedGiftsSoundAccessor: TaggedSoundAccessor,
    giftsStyleParams: GiftsStyleParams,
    val isCurrentCollection: Boolean
) : GiftListMvpViewImpl(
    themeContext,
    recyclerView,
    viewStateHolder,
    giftAnimationsViewModelProvider,
    animatedGiftsSoundAccessor,
    giftsStyleParams
), CollectibleGiftListMvpView {

    /**
     * Stays null until `createAdapter` runs. Calls made earlier skip the heading changes through
     * the safe calls.
     */
    private var adapter: CollectibleGiftsRecyclerAdapter? = null

    override fun updateCollectionState(
        giftCollectionData: GiftCollectionData,
        collectionState: UserCollectedItemsInfo
    ) {
        // The completion state is derived from the collection data and the user's collected items.
        val completionState = completionStateFromCollectedItems(giftCollectionData, collectionState)
        // Only a state equal to 1 shows the heading, marked complete. Any other value hides it, so
        // an incomplete collection never keeps a stale heading.
        if (completionState == 1) {
            adapter?.showCollectionImageHeadingElement(giftCollectionData, isComplete = true)
        } else {
            adapter?.hideCollectionImageHeadingElement()
        }
        // Runs whether or not an adapter exists yet, so the base view always receives the latest
        // collected items for this collection id.
        setUserCollectedItemsForCollection(giftCollectionData.collectionId, collectionState)
    }

    /**
     * `isCurrentCollection` is passed to the adapter, and the new adapter is stored for later
     * heading updates.
     */
    override fun createAdapter(giftListData: List<GiftListElement>): GiftRecyclerViewAdapter =
        CollectibleGiftsRecyclerAdapter(
            themeContext,
            giftAnimationsViewModelProvider,
            this,
            viewStateHolder,
            giftListData,
            giftsStyleParams,
            isCurrentCollection
        ).also { adapter = it }
}
