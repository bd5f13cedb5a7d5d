package com.prisatro.app.live.gift.presentation

import android.view.View

/**
 * Owns the on-screen views of gifts, so a sent gift can fly from its view.
 */
interface GiftViewOwner {
    fun getVisibleViewForGift(giftId: String): View?
}
