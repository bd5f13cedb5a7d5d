/*
 * Routes a user's gift to a GiftingTarget and turns the gift service's asynchronous results into
 * target and UI updates. attemptToSendGift either shows a confirmation dialog or sends at once.
 * Sending checks the credit balance, then stores the request id returned by the target in
 * pendingGifts. Results arrive through GiftListener, are posted to the main thread and matched by
 * request id. The router registers with the lifecycle on construction and listens to the gift
 * service only between onStart and onStop.
 */
package com.prisatro.app.live.gift.view

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentManager
import com.prisatro.app.gifts.domain.GiftListener
import com.prisatro.app.gifts.service.GiftServiceObserver
import com.prisatro.app.live.LiveBiLogger
import com.prisatro.app.live.SendGiftDialog
import com.prisatro.app.live.gift.data.convertXpGiftData
import com.prisatro.app.live.gift.domain.GiftInfo
import com.prisatro.app.live.gift.domain.GiftingFailureMvpView
import com.prisatro.app.live.gift.domain.GiftingRouter
import com.prisatro.app.live.gift.presentation.GiftViewOwner
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.social.feeds.gift.GiftingTarget
import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftService
import com.prisatro.corefacade.gift.GiftingFailureReason

class TargetedGiftingRouterImpl(
        lifecycleOwner: LifecycleOwner,
        private val giftingTarget: GiftingTarget,
        private val giftServiceProvider: Provider<GiftService>,
        private val giftServiceObserver: GiftServiceObserver,
        private val userCollectedItemsRepo: UserCollectedItemsRepository,
        private val context: Context,
        private val childFragmentManager: FragmentManager,
        private val biLogger: LiveBiLogger,
        private val giftViewOwner: GiftViewOwner,
        private val giftingFailureMvpView: GiftingFailureMvpView
) : DefaultLifecycleObserver, SendGiftDialog.GiftSendListener, GiftingRouter, GiftListener {

    /**
     * Maps each request id from giftingTarget.sendGift to its gift; a result removes its entry,
     * and an unknown id skips the target update.
     */
    private val pendingGifts = mutableMapOf<Long, GiftData>()
    private val uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Last gift passed to attemptToSendGift, kept so onGiftSent can resend it after the dialog; it
     * is never cleared.
     */
    private var currentGiftData: GiftData? = null

    var callback: OfflineGiftingCallback? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun attemptToSendGift(giftData: GiftData) {
        currentGiftData = giftData

        // If the dialog is shown, sending waits for onGiftSent; otherwise the gift goes out now.
        if (SendGiftDialog.shouldShowDialog(context, giftingTarget.targetTag)) {
            SendGiftDialog.newInstance(giftingTarget.targetTag, convertXpGiftData(giftData), giftingTarget.displayName ?: "")
                    .show(childFragmentManager, TAG)

        } else {
            tryToSendGift(giftData)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        giftServiceObserver.addListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        giftServiceObserver.removeListener(this)
    }

    private fun tryToSendGift(data: GiftData) {
        val giftService = giftServiceProvider.get()
        // With 5 credits and a price of 10, the target is told of failure and the balance error
        // shown without any request.
        if (giftService.currentCredits < data.priceInCredit()) {
            giftingTarget.onGiftFailed(data, -3)
            giftingFailureMvpView.onInsufficientBalance()
            giftingFailureMvpView.showInsufficientBalanceError()

        } else {
            pendingGifts[giftingTarget.sendGift(data, giftServiceProvider.get(), biLogger)] = data
        }
    }

    override fun onGiftingFailed(requestId: Long, reason: GiftingFailureReason?) {
        onUiThread {
            val data = pendingGifts.remove(requestId)
            if (data != null && reason != null) {
                giftingTarget.onGiftFailed(data, reason.swigValue())
            }

            // Runs even for an unknown request id; a null reason shows the generic error.
            if (reason == GiftingFailureReason.INSUFFICIENT_BALANCE) {
                giftingFailureMvpView.onInsufficientBalance()
                giftingFailureMvpView.showInsufficientBalanceError()

            } else {
                giftingFailureMvpView.showGiftingFailedError()
            }
        }
    }

    override fun onGiftingSucceeded(requestId: Long, amount: Int, uid: String?) {
        onUiThread {
            val data = pendingGifts.remove(requestId)

            if (data != null) {
                userCollectedItemsRepo.setUserHasCollectedItem(giftingTarget.authorId, data.id())
            }

            // With no callback, the item is still marked collected but the target is not told.
            if (data != null && callback != null) {
                giftingTarget.onGiftSent(callback!!, data, giftViewOwner.getVisibleViewForGift(data.id()), amount, uid)
            }
        }
    }

    override fun onGiftSent(giftInfo: GiftInfo) {
        currentGiftData?.let { tryToSendGift(it) }
    }

    /**
     * Posting to the main looper keeps pendingGifts and view updates on the main thread whichever
     * thread calls the listener; the work runs later, not inline.
     */
    private fun onUiThread(f: () -> Unit) = uiHandler.post(FunctionRunnable(f))

    companion object {
        private const val TAG = "send_gift_widget"
    }
}
