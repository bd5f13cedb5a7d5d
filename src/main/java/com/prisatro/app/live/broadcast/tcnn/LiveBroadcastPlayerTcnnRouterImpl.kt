/*
 * Connects viewer-side broadcast actions from TcnnActionRouter to app screens: the app-update
 * page, the become-VIP screen, following the publisher and the gift drawer. sendGift first looks
 * up the gift in LiveGiftDataViewModel and sends it at once if present; otherwise it requests the
 * gift and sends it when the request succeeds. Each send uses a new presenter from the factory,
 * and the drawer is dismissed once the send finishes, whether it succeeded or not. Every Rx
 * observer is handed to RxLifecycle.bindToLifeCycle with the activity lifecycle before it
 * subscribes.
 */
package com.prisatro.app.live.broadcast.tcnn

import android.arch.lifecycle.ViewModelProvider
import android.net.Uri
import android.support.v4.app.FragmentActivity

import com.prisatro.app.MainApplication
import com.prisatro.app.live.gift.presentation.LiveGiftDataViewModel
import com.prisatro.app.live.gift.presentation.LiveGiftDrawerMvpView
import com.prisatro.app.live.gift.presentation.SendLiveGiftPresenter
import com.prisatro.app.profile.presentation.FollowRouter
import com.prisatro.app.profile.vip.router.BecomeVipRouter
import com.prisatro.app.util.RxLifecycle
import com.prisatro.corefacade.gift.GiftData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

import me.tango.android.tcnn.domain.TcnnActionRouter

class LiveBroadcastPlayerTcnnRouterImpl(private val activity: FragmentActivity,
                                        private val publisherId: String,
                                        private val sendGiftPresenterFactory: () -> SendLiveGiftPresenter,
                                        private val viewModelProvider: ViewModelProvider,
                                        private val liveGiftDrawerMvpView: LiveGiftDrawerMvpView,
                                        private val becomeVipRouter: BecomeVipRouter,
                                        private val followRouter: FollowRouter) : TcnnActionRouter() {

    /**
     * Closes the gift drawer after handing the update URL to the browser.
     */
    override fun updateApp() {
        val mainApp = MainApplication.getInstance()
        mainApp.getFeatureComponent().openInBrowser(activity, Uri.parse(appUpdateUrl()))
        liveGiftDrawerMvpView.dismissDrawer()
    }

    override fun sendAnyGift() {
        liveGiftDrawerMvpView.showDrawer()
    }

    override fun buyVip() {
        becomeVipRouter.showBecomeVip()
        liveGiftDrawerMvpView.dismissDrawer()
    }

    override fun sendGift(giftId: String) {
        // ViewModelProvider returns the instance it already holds for this class, if there is one,
        // so gift data loaded earlier can be reused here.
        val liveGiftDataViewModel = viewModelProvider.get(LiveGiftDataViewModel::class.java)
        val liveGiftData = liveGiftDataViewModel.get(giftId)
        // A null result means the gift is not cached yet, so the else branch fetches it.
        if (liveGiftData != null) {
            presentGift(liveGiftData)
        } else {
            // Gift is not available yet: request it and send it once loaded
            val observer = object : DisposableSingleObserver<GiftData>() {
                override fun onSuccess(t: GiftData) {
                    presentGift(t)
                }

                // A failed lookup sends nothing and leaves the drawer as it is.
                override fun onError(e: Throwable) {
                    //Nothing to do
                }
            }
            // Binding happens before subscribe so the observer is attached to the lifecycle before
            // any result arrives.
            RxLifecycle.bindToLifeCycle(observer, activity.lifecycle)
            liveGiftDataViewModel.requestGiftById(giftId).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
    }

    private fun presentGift(giftData: GiftData) {
        // A new presenter is made for every send, so sends share no presenter state.
        val sendLiveGiftPresenter = sendGiftPresenterFactory.invoke()
        // The Boolean result is ignored; success and failure both just close the drawer.
        val observer = object : DisposableSingleObserver<Boolean>() {
            override fun onSuccess(t: Boolean) {
                liveGiftDrawerMvpView.dismissDrawer()
            }

            override fun onError(e: Throwable) {
                liveGiftDrawerMvpView.dismissDrawer()
            }
        }
        RxLifecycle.bindToLifeCycle(observer, activity.lifecycle)
        // Results are moved to the main thread because the observer touches the drawer view.
        sendLiveGiftPresenter.send(giftData).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    override fun follow() {
        followRouter.follow(publisherId)
    }
}
