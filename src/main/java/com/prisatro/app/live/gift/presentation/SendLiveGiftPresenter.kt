/*
 * Holds one pending gift and a one-shot result subject for it. send picks one of three routes. The
 * music and confirmation routes pause there and resume when the host calls applyPickedMusic or
 * applyGiftInfo. Every route ends in trySend, which checks credits and registers the listener
 * before making the request. The listener's answer, matched by request id, completes the result
 * and unregisters the listener.
 */
package com.prisatro.app.live.gift.presentation

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentManager
import com.prisatro.app.live.LiveBiLogger
import com.prisatro.app.live.SendGiftDialog
import com.prisatro.app.live.blps.presentation.BlpsStatusViewModel
import com.prisatro.app.live.gift.data.convertXpGiftData
import com.prisatro.app.live.gift.data.convertXpSPTrackToMusicGiftInfo
import com.prisatro.app.live.gift.domain.GiftInfo
import com.prisatro.app.live.gift.domain.SendGiftBiException
import com.prisatro.app.music.PickMusicForLiveGiftFragment
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.util.Provider
import com.prisatro.call_base.ProfileManager
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftKind
import com.prisatro.corefacade.gift.GiftService
import com.prisatro.corefacade.gift.GiftServiceListener
import com.prisatro.corefacade.gift.GiftingFailureReason
import com.prisatro.corefacade.gift.MusicGiftData
import com.prisatro.corefacade.live.StreamKind
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject

/**
 * Sends one gift to a live session, as TargetedGiftingRouterImpl does for a profile or post: a
 * music gift first asks for a track, a gift needing confirmation opens SendGiftDialog, and the
 * send completes with the gift service's answer. Disposing stops listening for that answer.
 */
class SendLiveGiftPresenter(
        viewModelProvider: ViewModelProvider?,
        blpsStatusViewModel: BlpsStatusViewModel?,
        private val fragmentManager: FragmentManager,
        private val context: Context,
        private val giftServiceProvider: Provider<GiftService>,
        private val containerId: Int,
        private val publisherId: String,
        private val publisherName: String,
        private val sessionId: String,
        private val streamKind: StreamKind,
        private val biLogger: LiveBiLogger,
        currentUser: ProfileManager?,
        private val giftEventHandler: GiftEventHandler,
        private val collectionsSource: UserCollectedItemsRepository) : Disposable {

    /**
     * A SingleSubject keeps only its first success or error, and send returns this same subject on
     * every call.
     */
    private val result = SingleSubject.create<Boolean>()
    /**
     * Gift service callbacks are posted here, so state is read and the result completed on the
     * main thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private var giftData: GiftData? = null
    private var oneClick = false
    /**
     * The id returned by the last request sent; -1 before any request.
     */
    private var requestId = -1L
    private var disposed = false

    private val listener = object : GiftServiceListener() {
        override fun onGiftingSucceeded(reqId: Long, reason: Int, description: String?) {
            uiHandler.post {
                val data = giftData
                // Ignores answers for other request ids, and any answer that arrives with no
                // pending gift.
                if (reqId == requestId && data != null) {
                    // The code 1 marks success in the stream gift log.
                    biLogger.logStreamGift(sessionId, data.id(), streamKind, oneClick, 1)
                    // Marks the gift as collected by the publisher in the collections repository.
                    collectionsSource.setUserHasCollectedItem(publisherId, data.id())
                    finish()
                    result.onSuccess(true)
                }
            }
        }

        override fun onGiftingFailed(reqId: Long, reason: GiftingFailureReason) {
            uiHandler.post {
                val data = giftData
                if (reqId == requestId && data != null) {
                    biLogger.logStreamGift(sessionId, data.id(), streamKind, oneClick, reason.swigValue())
                    // Insufficient balance also notifies the host screen, just as the local credit
                    // check in trySend does.
                    if (reason == GiftingFailureReason.INSUFFICIENT_BALANCE) giftEventHandler.onNotEnoughCredits()
                    finish()
                    // The error carries the service's failure code.
                    result.onError(SendGiftBiException(reason.swigValue()))
                }
            }
        }
    }

    fun send(data: GiftData): Single<Boolean> {
        giftData = data
        // Kinds are compared by their swig values.
        if (data.kind().value.swigValue() == GiftKind.MUSIC.swigValue()) {
            // Music route: the picker is added to the back stack under TAG_PICK_MUSIC, and the
            // gift waits in giftData until applyPickedMusic is called.
            fragmentManager.beginTransaction()
                    .add(containerId, PickMusicForLiveGiftFragment.newInstance(data.priceInCredit()), TAG_PICK_MUSIC)
                    .addToBackStack(TAG_PICK_MUSIC)
                    .commit()
        } else if (SendGiftDialog.shouldShowDialog(context, null)) {
            // Confirmation route: SendGiftDialog shows the gift, and sending waits for
            // applyGiftInfo.
            SendGiftDialog.newInstance(null, convertXpGiftData(data), publisherName).show(fragmentManager, TAG)
        } else {
            // Only the direct route is logged as one click.
            oneClick = true
            trySend(data) { it.sendGiftToSession(sessionId, data) }
        }
        return result
    }

    /** The confirmed gift of SendGiftDialog: the pending one is sent. */
    fun applyGiftInfo(giftInfo: GiftInfo) {
        // Does nothing when no gift is pending.
        giftData?.let { data -> trySend(data) { it.sendGiftToSession(sessionId, data) } }
    }

    /** The track picked for the pending music gift: the gift is sent with it. */
    fun applyPickedMusic(trackId: String, track: SPTrack?, embedData: SPEmbedData?) {
        val data = giftData ?: return
        // Pops the picker and anything added above it, since the pop includes the TAG_PICK_MUSIC
        // entry.
        fragmentManager.popBackStack(TAG_PICK_MUSIC, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val info = if (track != null) convertXpSPTrackToMusicGiftInfo(track, embedData) else null
        // Without a track only the id is known: trackId "t1" with a null track gives
        // MusicGiftData("t1", null, null, null). With a track, its media id takes precedence over
        // trackId.
        val music = MusicGiftData(info?.mediaId ?: trackId, info?.musicUrl, info?.artistName, info?.trackTitle)
        trySend(data) { it.sendMusicGiftToSession(sessionId, data, music) }
    }

    /** Gifts above the viewer's credits are refused here, as the gift service would refuse them. */
    private fun trySend(data: GiftData, request: (GiftService) -> Long) {
        val giftService = giftServiceProvider.get()
        // With 40 credits against a 50-credit gift, the send fails here with code -3 and no
        // request is made.
        if (giftService.currentCredits < data.priceInCredit()) {
            biLogger.logStreamGift(sessionId, data.id(), streamKind, oneClick, -3)
            giftEventHandler.onNotEnoughCredits()
            result.onError(SendGiftBiException(-3))
        } else {
            // The listener is added before the request. Answers are posted to the main looper, so
            // when this runs on the main thread, requestId is set before any answer is checked.
            giftService.addListener(listener)
            requestId = request(giftService)
        }
    }

    private fun finish() {
        // Unregisters the listener; called on each service answer and on dispose.
        giftServiceProvider.get().removeListener(listener)
    }

    override fun dispose() {
        // Guarded so a second dispose does not unregister the listener again.
        if (!disposed) {
            disposed = true
            finish()
        }
    }

    override fun isDisposed() = disposed

    companion object {
        private const val TAG = "send_gift_widget"
        private const val TAG_PICK_MUSIC = "pick_music_gift"
    }
}
