/*
 * Shows a gift list that can carry one collection image heading at position 0, on top of the
 * parent gift adapter. While the heading is set, every position, the item count and the first gift
 * offset shift by one. The show and hide methods change the heading and send the matching insert,
 * change or remove notification. The attached RecyclerView is kept so that a first insert can
 * scroll the new heading into view.
 */
package com.prisatro.app.profile.collections.view

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.prisatro.app.gifts.GiftAnimationCallback
import com.prisatro.app.gifts.GiftCollectionImageViewHolder
import com.prisatro.app.gifts.GiftDrawerViewHolder
import com.prisatro.app.gifts.GiftRecyclerViewAdapter
import com.prisatro.app.gifts.GiftsStyleParams
import com.prisatro.app.live.gift.domain.GiftListCollectionImageElement
import com.prisatro.app.live.gift.domain.GiftListElement
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.util.input.ViewStateHolder

/**
 * Gift adapter that can show a collection image heading as its first item.
 */
internal class CollectibleGiftsRecyclerAdapter(
    context: Context,
    giftAnimationsViewModelProvider: ViewModelProvider,
    animationLoadedCallback: GiftAnimationCallback?,
    viewStateHolder: ViewStateHolder,
    giftsListData: List<GiftListElement>,
    giftsStyleParams: GiftsStyleParams,
    private val isCurrentCollection: Boolean
) : GiftRecyclerViewAdapter(
    context = context,
    giftAnimationsViewModelProvider = giftAnimationsViewModelProvider,
    animationLoadedCallback = animationLoadedCallback,
    viewStateHolder = viewStateHolder,
    giftsListData = giftsListData,
    giftsStyleParams = giftsStyleParams
) {

    /**
     * A non-null value means position 0 is the heading; extraItemCount and all position mapping
     * depend only on this field.
     */
    private var collectionImageHeadingElement: GiftListCollectionImageElement? = null
    private var isCollectionComplete = false
    /**
     * Set between attach and detach only, so the scroll after an insert is skipped while no list
     * is attached.
     */
    private var boundRecyclerView: RecyclerView? = null

    fun showCollectionImageHeadingElement(giftCollectionData: GiftCollectionData, isComplete: Boolean) {
        val hadCollectionItem = collectionImageHeadingElement != null
        // An existing heading is rebuilt only when its completion state changes.
        if (hadCollectionItem && isCollectionComplete == isComplete) {
            return
        }

        isCollectionComplete = isComplete
        collectionImageHeadingElement = GiftListCollectionImageElement(giftCollectionData, isComplete)

        // An existing heading is replaced in place, so the gift rows keep their positions; a first
        // show inserts a row and pushes every gift down by one.
        if (hadCollectionItem) {
            // replace
            notifyItemChanged(0)
        } else {
            // insert and scroll into view
            notifyItemInserted(0)
            boundRecyclerView?.smoothScrollToPosition(0)
        }
    }

    fun hideCollectionImageHeadingElement() {
        if (collectionImageHeadingElement == null) {
            return
        }
        collectionImageHeadingElement = null
        // The row must be removed after the field is cleared, so that getItemCount already reports
        // one less.
        notifyItemRemoved(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftDrawerViewHolder {
        return when {
            // view type of the collection image heading
            viewType == 4 -> {
                GiftCollectionImageViewHolder.newInstance(layoutInflater, parent, isCurrentCollection)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getElementAt(position: Int): GiftListElement {
        val item = collectionImageHeadingElement
        if (item != null) {
            // With a heading shown, position 0 is the heading and position 3 maps to parent
            // element 2; without one, positions pass through unchanged.
            return when (position) {
                0 -> item
                else -> super.getElementAt(position - 1)
            }
        } else {
            return super.getElementAt(position)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + extraItemCount()
    }

    /**
     * Tells the parent where gifts start: 1 while the heading is shown, otherwise 0.
     */
    override fun firstGiftElementOffset(): Int {
        return extraItemCount()
    }

    private fun extraItemCount(): Int {
        return if (collectionImageHeadingElement != null) 1 else 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        boundRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        boundRecyclerView = null
    }
}
