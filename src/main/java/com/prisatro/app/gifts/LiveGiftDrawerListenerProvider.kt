package com.prisatro.app.gifts

import com.prisatro.app.live.gift.presentation.GiftView

/**
 * Provides the listener for the live gift drawer.
 */
interface LiveGiftDrawerListenerProvider {
    /**
     * Read-only property; implementers choose whether each read returns the same listener.
     */
    val liveGiftDrawerListener: GiftView
}
