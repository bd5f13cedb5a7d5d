/*
 * Turns a list of gift-list elements into RecyclerView rows and picks a view type for each
 * element: a static or animated gift, a collection header or a collection image. While binding, it
 * records the lowest and highest position seen for each collection id. setUserCollectedItems uses
 * that span to refresh only those rows when a collection's collected-item data arrives. It also
 * counts the bound gift rows of each collection and tells the click listener when a collection's
 * first row binds and when its last row is recycled. Bound holders are kept in a
 * CompositeDisposable, which is disposed when the adapter detaches.
 */
package com.prisatro.app.gifts

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.live.gift.domain.GiftListCollectionHeaderElement
import com.prisatro.app.live.gift.domain.GiftListCollectionImageElement
import com.prisatro.app.live.gift.domain.GiftListElement
import com.prisatro.app.live.gift.domain.GiftListGiftElement
import com.prisatro.app.profile.collections.domain.CollectedCountInfo
import com.prisatro.app.profile.collections.domain.CompleteCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemChecker
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView
import com.prisatro.app.util.input.ViewStateHolder
import com.prisatro.corefacade.gift.GiftData
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * A RecyclerView adapter for gift lists. It displays each GiftListElement as a static or animated gift view,
 * a collection header or a collection image.
 */
open class GiftRecyclerViewAdapter(context: Context,
                                   private val giftAnimationsViewModelProvider: ViewModelProvider,
                                   animationLoadedCallback: GiftAnimationCallback?,
                                   private val viewStateHolder: ViewStateHolder,
                                   private var giftsListData: List<GiftListElement>,
                                   private val giftsStyleParams: GiftsStyleParams) : RecyclerView.Adapter<GiftDrawerViewHolder>(), CollectionHeaderMvpView.Listener {
    /**
     * Protected, so subclasses can inflate rows with the same inflater.
     */
    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds each holder from the time it is bound until it is recycled. Disposing this on detach
     * disposes every holder still bound.
     */
    private val boundViewHolders: CompositeDisposable = CompositeDisposable()
    private var onGiftItemClickListener: OnGiftItemClickListener? = null
    private var giftCollectionHeaderListener: CollectionHeaderMvpView.Listener? = null
    /**
     * Held weakly so the adapter does not keep the callback alive. Animated holders created after
     * the callback has been collected receive null.
     */
    private val animationLoadedCallback: WeakReference<GiftAnimationCallback>

    /**
     * For each collection id, the latest checker passed to setUserCollectedItems.
     * collectedItemsInfoForCollection reads it when gift and header rows are bound.
     */
    private val userCollectedItemsByCollectionId: MutableMap<String, UserCollectedItemChecker>
    /**
     * For each collection id, a two-element array of first and last bound positions, widened in
     * place by updateCollectionRange. It covers only rows that have been bound. For example, binds
     * at 7, 5 and 9 give [5, 9].
     */
    private val positionRangeByCollectionId: MutableMap<String, IntArray>
    /**
     * For each collection id, the number of gift rows bound and not yet recycled. An entry is
     * removed when its count drops to zero.
     */
    private val visibleItemCountByCollectionId: MutableMap<String, Int>

    init {
        this.animationLoadedCallback = WeakReference(animationLoadedCallback)
        userCollectedItemsByCollectionId = mutableMapOf()
        positionRangeByCollectionId = mutableMapOf()
        visibleItemCountByCollectionId = mutableMapOf()
    }

    /**
     * Ranges are cleared because they point into the old list. Checkers and visible counts are
     * kept.
     */
    fun setGiftsListData(giftsData: List<GiftListElement>) {
        giftsListData = giftsData
        positionRangeByCollectionId.clear()
        notifyDataSetChanged()
    }

    fun setUserCollectedItems(giftCollectionId: String,
                              userCollectedItemChecker: UserCollectedItemChecker) {
        userCollectedItemsByCollectionId.put(giftCollectionId, userCollectedItemChecker)
        // If no row of this collection has been bound yet, there is no range and nothing is
        // refreshed, but the checker is still used on the next bind. With range [5, 9] and offset
        // 0, five rows are refreshed starting at 5.
        positionRangeByCollectionId[giftCollectionId]?.let { range ->
            notifyItemRangeChanged(firstGiftElementOffset() + range[0], range[1] - range[0] + 1)
        }
    }

    /**
     * Open so subclasses can map adapter positions to elements in their own way.
     */
    open fun getElementAt(position: Int): GiftListElement {
        return giftsListData[position]
    }

    /**
     * Maps the view types from getItemViewType to holders. Any type not listed here gets a static
     * gift holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftDrawerViewHolder {
        return when (viewType) {
            GIFT_VIEW_TYPE_STATIC -> StaticGiftViewHolder.newInstance(layoutInflater, parent)
            // The callback is read from the weak reference when the holder is created, so it may
            // be null.
            GIFT_VIEW_TYPE_ANIMATION -> AnimatedGiftViewHolder.newInstance(layoutInflater, parent, giftAnimationsViewModelProvider, animationLoadedCallback.get(), viewStateHolder)
            GIFT_COLLECTION_HEADER_VIEW_TYPE -> GiftCollectionHeaderViewHolder.newInstance(layoutInflater, parent, this)
            else -> StaticGiftViewHolder.newInstance(layoutInflater, parent)
        }
    }

    /**
     * Each kind of element adds its position to its collection's range before it is bound, so
     * later refreshes include this row.
     */
    override fun onBindViewHolder(holder: GiftDrawerViewHolder, position: Int) {
        val giftElement = getElementAt(position)
        val isGift = giftElement is GiftListGiftElement
        if (isGift) {
            val giftListGiftElement = giftElement as GiftListGiftElement

            giftListGiftElement.giftCollection?.let {
                updateCollectionRange(it, position)
            }

            bindGiftElement(holder as GiftViewHolder, giftListGiftElement, position)
        } else if (giftElement is GiftListCollectionHeaderElement) {
            val giftListCollectionHeaderElement = giftElement

            giftListCollectionHeaderElement.giftCollection.let {
                updateCollectionRange(it, position)
            }

            (holder as GiftCollectionHeaderViewHolder).bind(giftListCollectionHeaderElement.giftCollection,
                collectedItemsInfoForCollection(giftListCollectionHeaderElement.giftCollection))
        } else if (giftElement is GiftListCollectionImageElement) {
            val giftListCollectionImageElement = giftElement

            giftListCollectionImageElement.giftCollection.let {
                updateCollectionRange(it, position)
            }

            (holder as GiftCollectionImageViewHolder).bind(giftListCollectionImageElement.giftCollection, giftListCollectionImageElement.isComplete)
        }

        // Kept so that onViewRecycled knows which collection's visible count to lower.
        holder.boundElement = giftElement
        boundViewHolders.add(holder)

        // Only gift rows whose collection id is not empty are counted. The listener hears
        // onCollectionBecomesVisible when a count goes from 0 to 1.
        if (isGift) {
            val giftCollection = (giftElement as GiftListGiftElement).giftCollection
            val collectionId = giftCollection?.collectionId
            if (giftCollection != null && !collectionId.isNullOrEmpty()) {
                var visibleCount = visibleItemCountByCollectionId.get(collectionId) ?: 0
                if (visibleCount == 0) {
                    onGiftItemClickListener?.onCollectionBecomesVisible(giftCollection)
                }

                ++visibleCount
                visibleItemCountByCollectionId.put(collectionId, visibleCount)
            }
        }
    }

    /**
     * Widens the stored range to include position. A null collection or null id is ignored. For
     * example, stored [5, 9] with position 3 becomes [3, 9], while position 7 leaves it unchanged.
     */
    private fun updateCollectionRange(collection: GiftCollectionData?, position: Int) {
        collection?.collectionId?.let { collectionId ->
            positionRangeByCollectionId[collectionId].let {
                if (it == null) {
                    positionRangeByCollectionId[collectionId] = intArrayOf(position, position)
                } else if (position < it[0]) {
                    it[0] = position
                } else if (position > it[1]) {
                    it[1] = position
                }
            }
        }
    }

    /**
     * The stored checker is used only if it is also a CollectedCountInfo. In every other case,
     * including a missing id or checker, a new CompleteCollectedItemsInfo is returned.
     */
    private fun collectedItemsInfoForCollection(collection: GiftCollectionData?): UserCollectedItemsInfo {
        val collectionId = collection?.collectionId
        val userCollectedItems = if (!collectionId.isNullOrEmpty()) {
            userCollectedItemsByCollectionId[collectionId]
        } else null
        return (userCollectedItems as? CollectedCountInfo) ?: CompleteCollectedItemsInfo()
    }

    private fun bindGiftElement(holder: GiftViewHolder,
                                giftElement: GiftListGiftElement,
                                position: Int) {
        val collectedInfo = collectedItemsInfoForCollection(giftElement.giftCollection)
        holder.bind(giftElement.giftData, collectedInfo, giftsStyleParams)
        // The listener is read at click time, so a listener set after binding still receives the
        // click.
        holder.setOnClickListener(View.OnClickListener {
            onGiftItemClickListener?.onGiftItemClick(giftElement.giftData)
        })

        holder.itemView.setTag(R.id.tag_gift_data, giftElement.giftData)
    }

    /**
     * Undoes the bookkeeping of onBindViewHolder. CompositeDisposable.remove also disposes the
     * holder, and the collection's visible count drops by one.
     */
    override fun onViewRecycled(holder: GiftDrawerViewHolder) {
        super.onViewRecycled(holder)
        boundViewHolders.remove(holder)

        holder.boundElement?.let {
            if (it is GiftListGiftElement) {
                val collectionId = it.giftCollection?.collectionId
                if (!collectionId.isNullOrEmpty()) {
                    // If there is no count for this collection, there is nothing to lower.
                    visibleItemCountByCollectionId[collectionId]?.let {
                        val newValue = it - 1
                        // When the last bound row of the collection goes away, the entry is
                        // dropped and the listener hears onCollectionBecomesInvisible.
                        if (newValue == 0) {
                            visibleItemCountByCollectionId.remove(collectionId)
                            onGiftItemClickListener?.onCollectionBecomesInvisible(collectionId)
                        } else {
                            visibleItemCountByCollectionId.put(collectionId, newValue)
                        }
                    }
                }
            }
        }
    }

    /**
     * After dispose, the composite no longer keeps holders: anything passed to add is disposed at
     * once.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        boundViewHolders.dispose()
    }

    override fun getItemCount(): Int {
        return giftsListData.size
    }

    /**
     * A gift row is animated only when animations are enabled and the gift's asset bundle is not
     * empty. Every other gift row is static.
     */
    override fun getItemViewType(position: Int): Int {
        val element = getElementAt(position)
        if (element is GiftListGiftElement) {
            val giftItem = element.giftData
            return if (giftsStyleParams.isAnimationEnabled && !TextUtils.isEmpty(giftItem.assetBundle())) {
                GIFT_VIEW_TYPE_ANIMATION
            } else GIFT_VIEW_TYPE_STATIC
        } else if (element is GiftListCollectionHeaderElement) {
            return GIFT_COLLECTION_HEADER_VIEW_TYPE
        } else if (element is GiftListCollectionImageElement) {
            return GIFT_COLLECTION_IMAGE_VIEW_TYPE
        }

        // Reached only by an element that is none of the three handled kinds.
        throw NoWhenBranchMatchedException()
    }

    fun setOnGiftItemClickListener(listener: OnGiftItemClickListener) {
        this.onGiftItemClickListener = listener
    }

    fun setGiftCollectionHeaderListener(listener: CollectionHeaderMvpView.Listener?) {
        this.giftCollectionHeaderListener = listener
    }

    /**
     * Scans the list for the first header whose collection id matches and returns its index in
     * giftsListData, with no offset added. Returns -1 if there is none.
     */
    fun adapterPositionForItem(collection: GiftCollectionData): Int {
        giftsListData.forEachIndexed { index, widget ->
            if (widget is GiftListCollectionHeaderElement) {
                if (collection.collectionId == widget.giftCollection?.collectionId) {
                    return index
                }
            }
        }

        return -1
    }

    /**
     * Each header holder is created with this adapter as its listener, and its about-clicks are
     * passed on to the optional header listener.
     */
    override fun onCollectionAboutClicked(collectionData: GiftCollectionData) {
        giftCollectionHeaderListener?.onCollectionAboutClicked(collectionData)
    }

    /**
     * Added to the start of a stored range in setUserCollectedItems before rows are refreshed. It
     * is zero here.
     */
    open fun firstGiftElementOffset() = 0

    /**
     * onCollectionBecomesVisible is called from binding and onCollectionBecomesInvisible from
     * recycling, both using the per-collection counts.
     */
    interface OnGiftItemClickListener {

        fun onGiftItemClick(giftData: GiftData)

        fun onCollectionBecomesVisible(giftCollection: GiftCollectionData)

        fun onCollectionBecomesInvisible(giftCollectionId: String)
    }

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val GIFT_VIEW_TYPE_STATIC = 1
        private const val GIFT_VIEW_TYPE_ANIMATION = 2
        private const val GIFT_COLLECTION_HEADER_VIEW_TYPE = 3
        private const val GIFT_COLLECTION_IMAGE_VIEW_TYPE = 4
    }
}
