/*
 * Shows one bonus status snapshot in an info view and handles its callbacks. Dismissing it closes
 * the info view and hides the gift drawer.
 */
package com.prisatro.app.live.blps.presentation

import com.prisatro.app.live.gift.presentation.LiveGiftDrawerMvpView

class BlpsInfoPresenter(private val blpsStatus: BlpsStatusDisplayInfo,
                        private val blpsInfoMvpView: BlpsInfoMvpView,
                        private val liveGiftDrawerMvpView: LiveGiftDrawerMvpView) : BlpsInfoMvpView.Listener {

    fun execute() {
        // The listener is set before showing, so callbacks raised while the info is displayed
        // reach this presenter.
        blpsInfoMvpView.listener = this
        blpsInfoMvpView.showBlpsInfo(blpsStatus)
    }

    override fun onBlpsInfoDismissed() {
        blpsInfoMvpView.dismiss()
        liveGiftDrawerMvpView.hideDrawer()
    }

    override fun onBlpsInfoSendGiftClicked() {
    }
}
