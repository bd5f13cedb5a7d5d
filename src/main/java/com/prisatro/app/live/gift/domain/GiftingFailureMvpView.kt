package com.prisatro.app.live.gift.domain

/**
 * Where a failed gift send is shown.
 */
interface GiftingFailureMvpView {
    fun onInsufficientBalance()

    fun showInsufficientBalanceError()

    fun showGiftingFailedError()
}
