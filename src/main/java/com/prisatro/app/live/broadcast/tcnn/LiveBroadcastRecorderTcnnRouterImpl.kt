/*
 * Handles broadcast actions on the recorder side, where only updateApp and buyVip do anything.
 * follow, sendGift and sendAnyGift have empty bodies, so those actions are ignored. This router
 * takes a plain Context and, unlike the player router, has no gift drawer to close.
 */
package com.prisatro.app.live.broadcast.tcnn

import android.content.Context
import android.net.Uri

import com.prisatro.app.MainApplication
import com.prisatro.app.profile.vip.router.BecomeVipRouter

import me.tango.android.tcnn.domain.TcnnActionRouter

class LiveBroadcastRecorderTcnnRouterImpl(private val context: Context,
                                          private val becomeVipRouter: BecomeVipRouter) : TcnnActionRouter() {

    override fun follow() {

    }

    override fun updateApp() {
        val mainApp = MainApplication.getInstance()
        mainApp.getFeatureComponent().openInBrowser(context, Uri.parse(appUpdateUrl()))
    }

    override fun buyVip() {
        becomeVipRouter.showBecomeVip()
    }

    override fun sendGift(giftId: String) {

    }

    override fun sendAnyGift() {

    }

}
