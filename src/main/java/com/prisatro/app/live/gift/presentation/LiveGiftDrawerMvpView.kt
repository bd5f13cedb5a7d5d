package com.prisatro.app.live.gift.presentation

/**
 * The gift drawer of a live screen.
 */
interface LiveGiftDrawerMvpView {
    fun showDrawer()

    fun hideDrawer()

    fun dismissDrawer()
}
