/*
 * Shows a list of gift collections in a RecyclerView, each row with an image, a name and a
 * collected-count label. Per-collection progress arrives separately through updateCollectionState
 * and is stored in a map that the adapter shares with every holder it creates, so a holder reads
 * the latest state whenever it binds. A state update rebinds only a row currently on screen for
 * that collection, and rows bound later read the stored value. Row attach and detach events report
 * visibility to the listener, and clicks report the bound collection.
 */
package com.prisatro.app.live.gift.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.prisatro.app.R
import com.prisatro.app.live.gift.presentation.GiftCollectionsListMvpView
import com.prisatro.app.profile.collections.domain.CollectedCountInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import java.lang.ref.WeakReference

class GiftCollectionsListAdapter(
        context: Context,
        private var giftCollections: List<GiftCollectionData>,
        private val listener: GiftCollectionsListMvpView.Listener
) : RecyclerView.Adapter<GiftCollectionsListAdapter.GiftCollectionViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Handed by reference to every view holder in onCreateViewHolder, so entries written here are
     * seen by later bind calls.
     */
    private val collectionStateByCollectionId: MutableMap<String, UserCollectedItemsInfo> = mutableMapOf()
    /**
     * Non-null only while attached; when null, findPositionOfCollection returns null and a state
     * update only lands in the map.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Replaces the whole list and redraws every row; stored collection states are kept because
     * they are keyed by id, not position.
     */
    fun updateData(giftCollections: List<GiftCollectionData>) {
        this.giftCollections = giftCollections
        notifyDataSetChanged()
    }

    /**
     * If no on-screen row shows this collection, nothing is notified; the stored entry still
     * applies at that row's next bind.
     */
    fun updateCollectionState(giftCollectionId: String, userCollectedItemsInfo: UserCollectedItemsInfo) {
        collectionStateByCollectionId[giftCollectionId] = userCollectedItemsInfo
        findPositionOfCollection(giftCollectionId)?.let { notifyItemChanged(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCollectionViewHolder =
        GiftCollectionViewHolder.newInstance(layoutInflater, parent, collectionStateByCollectionId, listener)

    override fun getItemCount(): Int =
            giftCollections.size

    override fun onBindViewHolder(viewHolder: GiftCollectionViewHolder, position: Int) {
        viewHolder.bind(giftCollections[position])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // Only the currently attached child views are searched.
    private fun findPositionOfCollection(giftCollectionId: String): Int? =
            recyclerView?.let { recycler ->
                (0 until recycler.childCount)
                        .map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
                        .mapNotNull { it as? GiftCollectionViewHolder }
                        .firstOrNull { it.boundGiftCollection?.collectionId == giftCollectionId }
                        ?.adapterPosition
            }

    /**
     * Reports the collection whose row just entered the window; a holder with no bound collection
     * reports nothing.
     */
    override fun onViewAttachedToWindow(holder: GiftCollectionViewHolder) {
        holder.boundGiftCollection?.let(listener::onGiftCollectionBecomesVisible)
    }

    /**
     * Only the id is passed when a row leaves, while the whole collection is passed when it
     * appears.
     */
    override fun onViewDetachedFromWindow(holder: GiftCollectionViewHolder) {
        holder.boundGiftCollection?.collectionId?.let(listener::onGiftCollectionBecomesInvisible)
    }

    class GiftCollectionViewHolder(
            itemView: View,
            listener: GiftCollectionsListMvpView.Listener,
            private val collectionState: Map<String, UserCollectedItemsInfo>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val imageView: SimpleDraweeView = itemView.findViewById(R.id.collection_image)
        private val nameView: android.widget.TextView = itemView.findViewById(R.id.collection_name)
        private val counterView: android.widget.TextView = itemView.findViewById(R.id.collected_counter)
        /**
         * Held weakly, so a click after the listener has been collected does nothing.
         */
        private val listenerRef = WeakReference(listener)

        /**
         * Set by bind and read by the adapter to match rows to collection ids and to report
         * visibility.
         */
        internal var boundGiftCollection: GiftCollectionData? = null

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(giftCollection: GiftCollectionData) {
            val totalCount = giftCollection.gifts.size
            // Only a CollectedCountInfo state yields a count; a missing entry or any other state
            // type leaves it null.
            val collectedCount: Int? = (collectionState[giftCollection.collectionId] as? CollectedCountInfo)?.collectedCount
            // A null count never equals the total, so unknown progress shows the incomplete image.
            // For example, 3 of 5 gifts shows the incomplete image and the formatted counter, and
            // 5 of 5 shows the completed image and completed text; a collection with no gifts and
            // a count of 0 counts as complete.
            val hasAllGifts = collectedCount == totalCount
            val imageUri = if (hasAllGifts) giftCollection.completedImageUrl else giftCollection.incompletedImageUrl

            imageView.setImageURI(imageUri)
            nameView.text = giftCollection.name

            boundGiftCollection = giftCollection

            if (collectedCount == null) {
                // INVISIBLE rather than GONE keeps the counter's space in the row layout.
                counterView.visibility = View.INVISIBLE
            } else {
                counterView.visibility = View.VISIBLE
                if (collectedCount == totalCount) {
                    counterView.text = counterView.resources.getString(
                            R.string.collection_completed
                    )
                } else {
                    counterView.text = counterView.resources.getString(
                            R.string.collected_counter_format_secondary,
                            collectedCount,
                            totalCount
                    )
                }
            }
        }

        override fun onClick(v: View?) {
            boundGiftCollection?.let { giftCollection ->
                listenerRef.get()?.onCollectionSelected(giftCollection)
            }
        }

        companion object {

            fun newInstance(
                    li: LayoutInflater,
                    parent: ViewGroup,
                    collectionState: Map<String, UserCollectedItemsInfo>,
                    listener: GiftCollectionsListMvpView.Listener
            ): GiftCollectionViewHolder {
                val view =
                        li.inflate(R.layout.item_profile_gift_collection, parent, false)
                return GiftCollectionViewHolder(view, listener, collectionState)
            }
        }
    }
}
