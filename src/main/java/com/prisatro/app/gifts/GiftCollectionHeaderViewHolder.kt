/*
 * A RecyclerView row for a gift collection's section header that wraps the inflated layout in a
 * CollectionHeaderMvpViewImpl and hands all display work to it. Instances come only from
 * newInstance, which attaches the optional listener once at construction, so each later bind only
 * refreshes the header content and its name-only mode.
 */
package com.prisatro.app.gifts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.profile.collections.domain.CollectedCountInfo
import com.prisatro.app.profile.collections.domain.CompleteCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView
import com.prisatro.app.profile.collections.view.CollectionHeaderMvpViewImpl

internal class GiftCollectionHeaderViewHolder private constructor(itemView: View, listener: CollectionHeaderMvpView.Listener?) : GiftDrawerViewHolder(itemView) {
    private val collectionHeaderMvpView = CollectionHeaderMvpViewImpl(itemView)

    init {
        collectionHeaderMvpView.listener = listener
    }

    companion object {

        fun newInstance(layoutInflater: LayoutInflater,
                        parent: ViewGroup,
                        listener: CollectionHeaderMvpView.Listener?): GiftCollectionHeaderViewHolder {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the
            // parent.
            val itemView = layoutInflater.inflate(
                    R.layout.live_gift_section_header, parent, false)
            return GiftCollectionHeaderViewHolder(itemView, listener)
        }
    }

    fun bind(giftCollection: GiftCollectionData, userCollectedItems: UserCollectedItemsInfo?) {
        collectionHeaderMvpView.showCollectionHeader(giftCollection, userCollectedItems)
        // A fully collected set only shows the collection name in the header
        val isComplete = userCollectedItems is CollectedCountInfo &&
                userCollectedItems.collectedCount == giftCollection.gifts.size
        // The name-only mode is on for a CompleteCollectedItemsInfo, or for a count equal to the
        // gift list size: 5 collected of 5 gifts gives true, 4 of 5 gives false, and null info
        // gives false.
        val doKeepCollectionNameOnly = userCollectedItems is CompleteCollectedItemsInfo || isComplete
        collectionHeaderMvpView.keepOnlyCollectionName(doKeepCollectionNameOnly)
    }
}
