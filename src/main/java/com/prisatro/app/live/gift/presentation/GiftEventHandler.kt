package com.prisatro.app.live.gift.presentation

/**
 * The screen a live gift is sent from: told when the viewer's credits don't cover the gift.
 */
interface GiftEventHandler {
    fun onNotEnoughCredits()
}
