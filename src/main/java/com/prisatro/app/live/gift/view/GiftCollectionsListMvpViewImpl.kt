/*
 * Shows a list of gift collections in a RecyclerView and passes item events from its adapter on to
 * an outside listener. The view acts as the adapter's listener: showGiftCollections creates the
 * adapter on the first non-empty list and reuses it afterwards, and each event method forwards to
 * collectionsViewListener. updateCollectionState needs showGiftCollections to have created the
 * adapter first.
 */
package com.prisatro.app.live.gift.view

import android.support.v7.widget.RecyclerView
import com.prisatro.app.live.gift.presentation.GiftCollectionsListMvpView
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo

class GiftCollectionsListMvpViewImpl(private val recyclerView: RecyclerView) : GiftCollectionsListMvpView, GiftCollectionsListMvpView.Listener {

    lateinit var adapter: GiftCollectionsListAdapter

    /**
     * While this is null, forwarded events are dropped.
     */
    override var collectionsViewListener: GiftCollectionsListMvpView.Listener? = null

    override fun showGiftCollections(giftCollections: List<GiftCollectionData>) {
        with(recyclerView) {
            // An empty list only hides the view; the existing adapter keeps its earlier data.
            if (giftCollections.isEmpty()) {
                visibility = RecyclerView.GONE
            } else {
                if (this@GiftCollectionsListMvpViewImpl::adapter.isInitialized) {
                    this@GiftCollectionsListMvpViewImpl.adapter.updateData(giftCollections)
                } else {
                    this@GiftCollectionsListMvpViewImpl.adapter = GiftCollectionsListAdapter(context, giftCollections, this@GiftCollectionsListMvpViewImpl)
                }
                // The identity check calls setAdapter only when the RecyclerView does not already
                // hold this adapter object.
                if (getAdapter() !== this@GiftCollectionsListMvpViewImpl.adapter) {
                    setAdapter(this@GiftCollectionsListMvpViewImpl.adapter)
                }
                visibility = RecyclerView.VISIBLE
            }
        }
    }

    /**
     * Before a non-empty showGiftCollections call, reading the lateinit adapter throws
     * UninitializedPropertyAccessException.
     */
    override fun updateCollectionState(giftCollectionData: GiftCollectionData, collectionState: UserCollectedItemsInfo) {
        adapter.updateCollectionState(giftCollectionData.collectionId, collectionState)
    }

    override fun onCollectionSelected(giftCollection: GiftCollectionData) {
        collectionsViewListener?.onCollectionSelected(giftCollection)
    }

    override fun onGiftCollectionBecomesVisible(giftCollection: GiftCollectionData) {
        collectionsViewListener?.onGiftCollectionBecomesVisible(giftCollection)
    }

    override fun onGiftCollectionBecomesInvisible(giftCollectionId: String) {
        collectionsViewListener?.onGiftCollectionBecomesInvisible(giftCollectionId)
    }
}
