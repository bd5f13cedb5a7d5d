package com.prisatro.app.live.blps.presentation

/**
 * The dialog that explains the current bonus.
 */
interface BlpsInfoMvpView {
    var listener: Listener?

    fun showBlpsInfo(blpsStatus: BlpsStatusDisplayInfo)

    fun dismiss()

    interface Listener {
        fun onBlpsInfoDismissed()
        fun onBlpsInfoSendGiftClicked()
    }
}
