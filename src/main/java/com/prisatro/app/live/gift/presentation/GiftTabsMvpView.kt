/*
 * The presenter pushes tab data, load failure and the active position; the view reports taps by
 * tab position.
 */
package com.prisatro.app.live.gift.presentation

import com.prisatro.app.live.gift.domain.GiftDrawerData

/**
 * The gift drawer's category tabs.
 */
interface GiftTabsMvpView {
    var listener: Listener?

    fun showGiftTabs(giftDrawerData: GiftDrawerData)

    fun showGiftLoadingFailed()

    fun setActiveTab(tabPosition: Int)

    interface Listener {
        fun onTabSelected(tabPosition: Int)
    }
}
