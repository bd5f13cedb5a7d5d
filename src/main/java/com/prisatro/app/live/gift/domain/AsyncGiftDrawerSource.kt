package com.prisatro.app.live.gift.domain

import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftsDrawer

/**
 * Where the gift drawer and single gifts are loaded from; results arrive later through the
 * callback set here.
 */
interface AsyncGiftDrawerSource {
    var callback: Callback?

    fun currentGiftDrawer(): GiftsDrawer?

    fun loadGiftById(giftId: String)

    fun refreshGiftDrawer(giftDrawerVersion: Int)

    interface Callback {
        fun onGiftsDrawerLoaded(giftDrawer: GiftsDrawer?)

        fun onGiftsDrawerError(error: Throwable)

        fun onGiftByIdLoaded(giftData: GiftData, drawerVersion: Int)

        fun onGiftByIdLoadError(giftId: String)
    }
}
