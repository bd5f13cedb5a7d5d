/*
 * Contract for tabbed drawer content: tab count, a collection's tab position and per-tab data.
 */
package com.prisatro.app.live.gift.domain

import com.prisatro.app.profile.collections.domain.GiftCollectionData

interface GiftDrawerData {

    fun tabsCount(): Int

    fun queryTabPosition(giftCollectionData: GiftCollectionData): Int

    fun tabData(tabPosition: Int): GiftDrawerTab
}
