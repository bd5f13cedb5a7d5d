/*
 * Forwards the drawer presenter's calls to one GiftListMvpViewImpl created with animations,
 * collected prices and music names turned on. showGiftDrawer stores the drawer data and then shows
 * the requested tab. Later tab switches reuse that stored data, which elementsOf flattens into
 * list elements. Collection scrolling, collected-item updates and gift view lookups pass straight
 * through to the inner view.
 */
package com.prisatro.app.live.gift.view

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.prisatro.app.gifts.GiftsStyleParams
import com.prisatro.app.live.gift.domain.GiftDrawerData
import com.prisatro.app.live.gift.domain.GiftDrawerTab
import com.prisatro.app.live.gift.domain.GiftListCollectionHeaderElement
import com.prisatro.app.live.gift.domain.GiftListElement
import com.prisatro.app.live.gift.domain.GiftListGiftElement
import com.prisatro.app.live.gift.presentation.GiftDrawerListMvpView
import com.prisatro.app.live.gift.presentation.GiftListMvpView
import com.prisatro.app.live.gift.presentation.GiftViewOwner
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView
import com.prisatro.app.util.input.ViewStateHolder
import me.tango.audio.TaggedSoundAccessor

/**
 * The gift drawer's list: shows the active tab of the drawer data in the gift grid, the tab's own
 * gifts first, then each collection as its header followed by its gifts.
 */
class GiftListAdapter(context: Context,
                      recyclerView: RecyclerView,
                      viewStateHolder: ViewStateHolder,
                      giftAnimationsViewModelProvider: ViewModelProvider,
                      animatedGiftsSoundAccessor: TaggedSoundAccessor) : GiftDrawerListMvpView, GiftViewOwner {

    private val giftListView = GiftListMvpViewImpl(context, recyclerView, viewStateHolder, giftAnimationsViewModelProvider,
            animatedGiftsSoundAccessor, GiftsStyleParams(isAnimationEnabled = true, isCollectedPriceShown = true, isMusicNameShown = true))
    /**
     * Null until showGiftDrawer, so a setActiveTab that comes before it does nothing.
     */
    private var giftDrawerData: GiftDrawerData? = null

    override fun setGiftListListener(listener: GiftListMvpView.Listener?) {
        // Listeners are set on the inner view, so they apply to whatever list it is showing.
        giftListView.listener = listener
    }

    override fun setCollectionHeaderListener(listener: CollectionHeaderMvpView.Listener?) {
        giftListView.collectionHeaderListener = listener
    }

    override fun showGiftDrawer(giftDrawerData: GiftDrawerData, activeTab: Int) {
        this.giftDrawerData = giftDrawerData
        setActiveTab(activeTab)
    }

    override fun setActiveTab(tabPosition: Int) {
        val drawerData = giftDrawerData ?: return
        // A tab position outside the data's tabs is ignored and the current list stays shown; e.g.
        // with 3 tabs, position 3 changes nothing.
        if (tabPosition in 0 until drawerData.tabsCount()) {
            giftListView.showGifts(elementsOf(drawerData.tabData(tabPosition)), null)
        }
    }

    override fun showCollection(collection: GiftCollectionData) {
        giftListView.scrollTo(collection)
    }

    override fun updateCollectedItems(collectionId: String, userCollectedItems: UserCollectedItemsInfo) {
        giftListView.setUserCollectedItemsForCollection(collectionId, userCollectedItems)
    }

    override fun showError() {
        // An error clears the list instead of leaving the previous tab's gifts on screen.
        giftListView.showGifts(emptyList(), null)
    }

    override fun getVisibleViewForGift(giftId: String): View? = giftListView.getVisibleViewForGift(giftId)

    /**
     * Example: a tab with gifts a and b and one collection C holding c gives [a, b, header C, c].
     * Gifts a and b carry no collection and c carries C, so each collection's gifts follow its own
     * header.
     */
    private fun elementsOf(tab: GiftDrawerTab): List<GiftListElement> {
        val elements = ArrayList<GiftListElement>()
        tab.gifts.mapTo(elements) { GiftListGiftElement(it, null) }
        tab.giftCollections.forEach { collection ->
            elements.add(GiftListCollectionHeaderElement(collection))
            collection.gifts.mapTo(elements) { GiftListGiftElement(it, collection) }
        }
        return elements
    }
}
