/*
 * Holds an ordered, growable list of gift drawer tabs built with addTab and answers GiftDrawerData
 * queries against it by position.
 */
package com.prisatro.app.live.gift.data

import com.prisatro.app.live.gift.domain.GiftDrawerData
import com.prisatro.app.live.gift.domain.GiftDrawerTab
import com.prisatro.app.profile.collections.domain.GiftCollectionData

class MutableGiftDrawerData : GiftDrawerData {

    private val tabData = mutableListOf<GiftDrawerTab>()

    override fun tabsCount() = tabData.size

    /**
     * An out-of-range position throws from the list lookup.
     */
    override fun tabData(position: Int) = tabData[position]

    /**
     * Returns the index of the first tab whose giftCollections contains the given collection by
     * equality, or -1 when none does.
     */
    override fun queryTabPosition(giftCollectionData: GiftCollectionData): Int {
        tabData.forEachIndexed { i, tabData ->
            if (tabData.giftCollections.contains(giftCollectionData)) {
                return i
            }
        }

        return -1
    }

    fun addTab(tab: GiftDrawerTab) {
        tabData.add(tab)
    }
}
