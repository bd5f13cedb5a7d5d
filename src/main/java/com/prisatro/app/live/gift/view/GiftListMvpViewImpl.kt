/*
 * Displays gift list elements in a RecyclerView, as a four-column grid when it already has a
 * GridLayoutManager or as a horizontal list when it has no layout manager. It also passes gift
 * clicks and collection visibility changes on to the presenter's listener. The constructor sets up
 * the layout and the divider decoration. The first showGifts call creates the adapter and later
 * calls reuse it, so the other methods that use the adapter (user collected items, span sizes,
 * scrollTo) depend on showGifts having run first. Loaded gift animations also get their sound
 * preloaded, keyed by the animation URL.
 */
package com.prisatro.app.live.gift.view

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.View
import com.prisatro.app.R
import com.prisatro.app.gifts.GiftAnimationCallback
import com.prisatro.app.gifts.GiftRecyclerViewAdapter
import com.prisatro.app.gifts.GiftsStyleParams
import com.prisatro.app.live.gift.domain.GiftListCollectionHeaderElement
import com.prisatro.app.live.gift.domain.GiftListElement
import com.prisatro.app.live.gift.presentation.GiftListMvpView
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemChecker
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView
import com.prisatro.app.util.input.ViewStateHolder
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.util.Log
import me.tango.audio.TaggedSoundAccessor
import me.tango.android.biganimation.domain.AssetFileData
import me.tango.android.biganimation.domain.AssetResourceData
import me.tango.android.danimations.domain.BigAnimationWithAssets
import java.io.IOException

open class GiftListMvpViewImpl(protected val themeContext: Context,
                               protected val recyclerView: RecyclerView,
                               protected val viewStateHolder: ViewStateHolder,
                               protected val giftAnimationsViewModelProvider: ViewModelProvider,
                               private val animatedGiftsSoundAccessor: TaggedSoundAccessor,
                               protected val giftsStyleParams: GiftsStyleParams
) : GridLayoutManager.SpanSizeLookup(),
        GiftListMvpView,
        GiftRecyclerViewAdapter.OnGiftItemClickListener,
        GiftAnimationCallback {

    override var listener: GiftListMvpView.Listener? = null
    override var collectionHeaderListener: CollectionHeaderMvpView.Listener? = null
        set(value) {
            // The header listener may be set before or after the adapter exists; if the adapter is
            // not built yet, showGifts passes the stored value on when it creates the adapter.
            if (::giftListAdapter.isInitialized) {
                giftListAdapter.setGiftCollectionHeaderListener(value)
            }
            field = value
        }

    /**
     * Collection headers span all four columns, so each header takes a whole row of the grid.
     */
    private val giftColumnCount: Int = 4
    private lateinit var giftListAdapter: GiftRecyclerViewAdapter
    private val collectionsDividerDecorator: CollectionDividerDecorator

    init {
        // Data decorator
        val divider = ResourcesCompat.getDrawable(themeContext.resources, R.drawable.gift_drawer_collection_divider, null)!!
        collectionsDividerDecorator = CollectionDividerDecorator(divider)

        // RecyclerView
        val layoutManager = recyclerView.layoutManager
        // Without a supplied layout manager the list falls back to a horizontal linear layout, and
        // the span lookup below is never used.
        if (layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            // Only a grid layout gets the column count and this object as its span lookup; other
            // layout managers are left unchanged.
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount = giftColumnCount
                layoutManager.spanSizeLookup = this
            }
        }
        recyclerView.addItemDecoration(collectionsDividerDecorator)
        recyclerView.setHasFixedSize(true)
        // A zero change duration means item updates show at once, with no cross-fade between the
        // old and new content.
        recyclerView.itemAnimator?.changeDuration = 0
    }

    override
    fun showGifts(gifts: List<GiftListElement>, focusPosition: Int?) {
        // The divider decorator gets the same element list as the adapter, so its dividers line up
        // with the new data.
        collectionsDividerDecorator.setElements(gifts)

        // The first call builds the adapter and wires both listeners to it. Later calls only swap
        // the data, so the adapter and its listeners stay the same.
        if (!::giftListAdapter.isInitialized) {
            giftListAdapter = createAdapter(gifts).apply {
                setOnGiftItemClickListener(this@GiftListMvpViewImpl)
                setGiftCollectionHeaderListener(collectionHeaderListener)
            }
        } else {
            giftListAdapter.setGiftsListData(gifts)
        }

        // Assigning the adapter only when it differs avoids setting the same adapter again, which
        // would make the RecyclerView rebind all of its views.
        if (recyclerView.adapter != giftListAdapter) {
            recyclerView.adapter = giftListAdapter
        }
        if (focusPosition != null) {
            recyclerView.smoothScrollToPosition(focusPosition)
        }
    }

    override fun setUserCollectedItemsForCollection(giftCollectionId: String, userCollectedItemChecker: UserCollectedItemChecker) {
        giftListAdapter.setUserCollectedItems(giftCollectionId, userCollectedItemChecker)
    }

    /**
     * Only child views attached right now are searched, so a gift that is scrolled off screen
     * returns null. A child matches when the GiftData in its gift tag has the given id.
     */
    override fun getVisibleViewForGift(giftId: String): View? {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val tag = child.getTag(R.id.tag_gift_data)
            if (tag is GiftData && tag.id() == giftId) {
                return child
            }
        }
        return null
    }

    /**
     * This is open, so a subclass can supply its own adapter. This object is passed in as the
     * adapter's animation callback.
     */
    internal open fun createAdapter(giftListData: List<GiftListElement>): GiftRecyclerViewAdapter {
        return GiftRecyclerViewAdapter(themeContext,
                                       giftAnimationsViewModelProvider,
                                       this,
                                       viewStateHolder,
                                       giftListData,
                                       giftsStyleParams)
    }

    /**
     * For example, a header at position 0 returns 4 and fills a row, while each gift returns 1, so
     * four gifts share a row.
     */
    override fun getSpanSize(adapterPosition: Int): Int {
        return when (giftListAdapter.getElementAt(adapterPosition)) {
            is GiftListCollectionHeaderElement -> giftColumnCount
            else                               -> 1
        }
    }

    // OnGiftItemClickListener
    override fun onGiftItemClick(giftData: GiftData) {
        this.listener?.onGiftSelected(giftData)
    }

    override fun onCollectionBecomesVisible(giftCollection: GiftCollectionData) {
        this.listener?.onGiftCollectionBecomesVisible(giftCollection)
    }

    override fun onCollectionBecomesInvisible(giftCollectionId: String) {
        this.listener?.onGiftCollectionBecomesInvisible(giftCollectionId)
    }

    //  GiftAnimationCallback
    override fun onAnimationDownloaded(animationUrl: String,
                                      bigAnimationWithAssets: BigAnimationWithAssets) {
        // Nothing
    }

    /**
     * A sound is preloaded only when the main animation names one. The asset can be a file or a
     * resource id; any other asset kind is ignored.
     */
    override fun onAnimationLoaded(animationUrl: String,
                                   bigAnimationWithAssets: BigAnimationWithAssets) {
        val animationBundle = bigAnimationWithAssets.animationBundle

        val mainAnimation = animationBundle.main
        val soundName = mainAnimation?.soundName
        if (soundName != null) {
            try {
                val soundAssetData = bigAnimationWithAssets.assets.getFile(soundName)
                if (soundAssetData is AssetFileData) {
                    animatedGiftsSoundAccessor.preload(animationUrl, soundAssetData.file)
                } else if (soundAssetData is AssetResourceData) {
                    animatedGiftsSoundAccessor.preload(animationUrl, soundAssetData.resId)
                }
            } catch (e: IOException) {
                // A failed lookup is only logged at debug level. The gift still displays, just
                // without a preloaded sound.
                Log.d("GiftList", "Failed to pre-load sound: animationUrl=$animationUrl, soundName=$soundName", e)
            }

        }
    }

    override fun onAnimationStarted(animationUrl: String) {
        // Nothing
    }

    override fun scrollTo(collection: GiftCollectionData) {
        // -1 means the collection is not in the list
        val adapterPosition = giftListAdapter.adapterPositionForItem(collection).takeIf { it != -1 }
        adapterPosition?.let { position ->
            val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                // For vertical scrolling, this lines the collection's first item up with the top
                // edge of the list.
                override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_START
            }
            smoothScroller.targetPosition = position
            // The smooth scroll starts only for a LinearLayoutManager, which includes
            // GridLayoutManager. A null or other layout manager leaves the list where it is.
            recyclerView.layoutManager.let  {
                if (it is LinearLayoutManager) {
                    it.startSmoothScroll(smoothScroller)
                }
            }
        }
    }
}
