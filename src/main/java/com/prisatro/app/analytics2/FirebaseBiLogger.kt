/*
 * Turns events from the app's feature logging interfaces into Firebase Analytics user properties
 * and events. Every method goes through one FirebaseAnalytics instance obtained from the
 * Application at construction. Two methods set user properties, and the rest fill a Bundle of
 * parameters and log a named event. Private helpers build the parameter sets shared by the VIP
 * purchase events, the music gift play and stop events, and the tcnn message events. Stream, post,
 * profile and ticket gifts all log under one event name and are told apart by a "GiftSource"
 * parameter.
 */
package com.prisatro.app.analytics2

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.prisatro.app.analytics.UserPropertiesBiLogger
import com.prisatro.app.iap.bi.IapBiLogger
import com.prisatro.app.live.bi.LiveEventLogger
import com.prisatro.app.live.gift.bi.GiftBiLogger
import com.prisatro.app.live.gift.domain.MusicTrackInfo
import com.prisatro.app.profile.vip.logging.VipLevelLogger
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.corefacade.live.BIAction
import com.prisatro.corefacade.live.BILivePlaySource
import com.prisatro.corefacade.live.StreamKind
import com.prisatro.util.Log
import me.tango.account.deletion.domain.AccountDeletionBiLogger
import me.tango.account.deletion.domain.AccountDeletionRequest
import me.tango.android.tcnn.domain.TcnnBiLogger
import me.tango.android.tcnn.domain.TcnnMessage

/**
 * Implements seven logger interfaces, so one instance can be supplied wherever any of them is
 * required.
 */
class FirebaseBiLogger(app: Application) : UserPropertiesBiLogger,
    LiveEventLogger,
    GiftBiLogger,
    IapBiLogger,
    VipLevelLogger,
    AccountDeletionBiLogger,
    TcnnBiLogger {

    /**
     * Created once per logger instance; every method below logs through this field and no other
     * state is kept.
     */
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    override fun setMyAccountId(accountId: String) {
        analytics.setUserProperty("userId", accountId)
    }

    /**
     * NONE maps to null, which makes Firebase clear the VipStatus user property instead of storing
     * a value; GOLDEN is reported as "gold".
     */
    override fun setVipLevel(status: VipStatus2) {
        analytics.setUserProperty("VipStatus", when (status) {
            VipStatus2.NONE -> null
            VipStatus2.BRONZE -> "bronze"
            VipStatus2.SILVER -> "silver"
            VipStatus2.GOLDEN -> "gold"
        })
    }

    /**
     * A null status logs nothing, while NONE still logs the event with a null VipLevel parameter.
     */
    override fun logVipDrawer(status: VipStatus2?) {
        status?.let {
            analytics.logEvent("OneClickDrawerBuy", vipStatusBundle(it))
        }
    }

    /**
     * Uses the same mapping as setVipLevel, but under the parameter key "VipLevel", so NONE leaves
     * a null string in the bundle.
     */
    private fun vipStatusBundle(status: VipStatus2): Bundle {
        return Bundle().apply {
            putString("VipLevel", when (status) {
                VipStatus2.NONE -> null
                VipStatus2.BRONZE -> "bronze"
                VipStatus2.SILVER -> "silver"
                VipStatus2.GOLDEN -> "gold"
            })
        }
    }

    override fun logVipMultiClick(status: VipStatus2?) {
        status?.let {
            analytics.logEvent("ManyClickBuyPurchase", vipStatusBundle(it))
        }
    }

    override fun logVipOneClick(status: VipStatus2?) {
        status?.let {
            analytics.logEvent("OneClickBuy", vipStatusBundle(it))
        }
    }

    /**
     * streamKind and biLivePlaySource are sent as their numeric swigValue(), and action is sent as
     * its toString() in lower case.
     */
    override fun logPlayAction(sessionId: String, publisherId: String, streamKind: StreamKind, action: BIAction, biLivePlaySource: BILivePlaySource, feedId: Long) {
        analytics.logEvent("LivePlay", Bundle().apply {
            putString("session_id", sessionId)
            putString("peer_id", publisherId)
            putInt("streamKind", streamKind.swigValue())
            putString("action", action.toString().toLowerCase())
            putInt("source", biLivePlaySource.swigValue())
            putLong("feed_id", feedId)
        })
    }

    /**
     * errorMessage may be null and is put into the bundle as it is.
     */
    override fun logRecorderError(errorCode: Int, errorMessage: String?, sessionId: String, publisherId: String, streamKind: StreamKind) {
        analytics.logEvent("RecorderError", Bundle().apply {
            putString("session_id", sessionId)
            putString("peer_id", publisherId)
            putInt("errorCode", errorCode)
            putString("errorMessage", errorMessage)
            putInt("streamKind", streamKind.swigValue())
        })
    }

    /**
     * Stream, post, profile and ticket gifts all log "SendGift", and each carries its own
     * parameter set. In reports, only GiftSource separates them.
     */
    override fun logStreamGift(sessionId: String, streamKind: Int, giftId: String, result: Int, oneClick: Boolean) {
        analytics.logEvent("SendGift", Bundle().apply {
            putString("session_id", sessionId)
            putInt("streamKind", streamKind)
            putString("GiftSource", "Stream")
            putString("gift_id", giftId)
            putInt("result", result)
            putBoolean("one_click", oneClick)
        })
    }

    /**
     * This source sends no session_id or streamKind and instead identifies the post by post_id and
     * author_id.
     */
    override fun logPostGift(postId: Long, authorId: String, oneClick: Boolean, giftId: String, result: Int) {
        analytics.logEvent("SendGift", Bundle().apply {
            putString("GiftSource", "Post")
            putLong("post_id", postId)
            putString("author_id", authorId)
            putString("gift_id", giftId)
            putInt("result", result)
        })
    }

    override fun logGiftProfile(profileId: String, success: Boolean, id: String, resultCode: Int) {
        analytics.logEvent("SendGift", Bundle().apply {
            putString("GiftSource", "Profile")
            putString("profile_id", profileId)
            putString("gift_id", id)
            putInt("result", resultCode)
        })
    }

    /**
     * This source sends the ticket_price and no gift_id.
     */
    override fun logTicket(sessionId: String, ticketPrice: Int, streamKind: Int, oneClick: Boolean, result: Int) {
        analytics.logEvent("SendGift", Bundle().apply {
            putString("GiftSource", "PrivateTicketPaid")
            putString("session_id", sessionId)
            putInt("ticket_price", ticketPrice)
            putInt("streamKind", streamKind)
            putInt("result", result)
        })
    }

    /**
     * Only the first tag is checked. ["music", "pop"] logs the event, but ["pop", "music"] or an
     * empty list logs nothing. The event has no parameters.
     */
    override fun logOpenTaggedChannel(tags: List<String>) {
        if ("music" == tags.firstOrNull()) {
            analytics.logEvent("MusicalChannel", null)
        }
    }

    /**
     * The debug line shows only the track title from musicInfo, while the event gets all the track
     * fields through musicGiftParams.
     */
    override fun logPlayMusicGift(sessionId: String, senderId: String, giftId: String, giftPrice: Int, musicInfo: MusicTrackInfo) {
        Log.d(TAG, "logPlayMusicGift: sessionId=%s senderId=%s giftId=%s giftPrice=%s musicTrack=%s", sessionId, senderId, giftId, giftPrice, musicInfo.trackTitle)
        analytics.logEvent("MusicGiftIsPlayed", musicGiftParams(sessionId, senderId, giftId, giftPrice, musicInfo))
    }

    override fun logStopMusicGift(sessionId: String, senderId: String, giftId: String, giftPrice: Int, musicInfo: MusicTrackInfo) {
        Log.d(TAG, "logStopMusicGift: sessionId=%s senderId=%s giftId=%s giftPrice=%s musicTrack=%s", sessionId, senderId, giftId, giftPrice, musicInfo.trackTitle)
        analytics.logEvent("MusicGiftIsStopped", musicGiftParams(sessionId, senderId, giftId, giftPrice, musicInfo))
    }

    /**
     * Play and stop share this builder, so both events carry identical parameters. The four common
     * fields go in first, then fillMusicInfo adds the track fields to the same bundle.
     */
    private fun musicGiftParams(sessionId: String, senderId: String, giftId: String, giftPrice: Int, musicInfo: MusicTrackInfo): Bundle {
        return Bundle().apply {
            putString("sender_account_id", senderId)
            putString("gift_id", giftId)
            putString("session_id", sessionId)
            putInt("gift_price", giftPrice)
            fillMusicInfo(musicInfo, this)
        }
    }

    /**
     * Artist and title are added only when they are non-null, so a missing one is an absent key
     * rather than a null value. song_id is always put.
     */
    private fun fillMusicInfo(musicInfo: MusicTrackInfo, bundle: Bundle) {
        musicInfo.artistName?.let {
            bundle.putString("artist_name", it)
        }
        musicInfo.trackTitle?.let {
            bundle.putString("song_name", it)
        }
        bundle.putString("song_id", musicInfo.mediaId)
    }

    /**
     * Received, displayed, CTA-clicked and cancelled all use paramsForTcnn, so every tcnn event
     * carries only the message id.
     */
    override fun logTcnnMessageReceived(tcnnMessage: TcnnMessage) {
        Log.d(TAG, "logTcnnMessageReceived: %s", tcnnMessage)
        analytics.logEvent("TcnnReceived", paramsForTcnn(tcnnMessage))
    }

    override fun logTcnnMessageDisplayed(tcnnMessage: TcnnMessage) {
        Log.d(TAG, "logTcnnMessageDisplayed: %s", tcnnMessage)
        analytics.logEvent("TcnnDisplayed", paramsForTcnn(tcnnMessage))
    }

    override fun logTcnnMessageCtaClicked(tcnnMessage: TcnnMessage) {
        Log.d(TAG, "logTcnnMessageCtaClicked: %s", tcnnMessage)
        analytics.logEvent("TcnnCtaClicked", paramsForTcnn(tcnnMessage))
    }

    override fun logTcnnMessageCancelled(tcnnMessage: TcnnMessage) {
        Log.d(TAG, "logTcnnMessageCancelled: %s", tcnnMessage)
        analytics.logEvent("TcnnCancelled", paramsForTcnn(tcnnMessage))
    }

    private fun paramsForTcnn(message: TcnnMessage): Bundle {
        return Bundle().apply {
            putString("tcnn_message_id", message.id)
        }
    }

    /**
     * The started and result events both key the product by "sku", which lets the two be matched
     * for one purchase flow.
     */
    override fun logStartGooglePlayPurchase(sku: String) {
        Log.d(TAG, "logStartGooglePlayPurchase: sku=%s", sku)
        analytics.logEvent("GooglePlayPurchaseStarted", Bundle().apply {
            putString("sku", sku)
        })
    }

    /**
     * resultCode is passed through unchanged as result_code.
     */
    override fun logGooglePlayPurchaseResult(sku: String, resultCode: Int) {
        Log.d(TAG, "logGooglePlayPurchaseResult: sku=%s, resultCode=%d", sku, resultCode)
        analytics.logEvent("GooglePlayPurchaseResult", Bundle().apply {
            putString("sku", sku)
            putInt("result_code", resultCode)
        })
    }

    /**
     * Only the reason index of the request reaches Firebase. The full request appears only in the
     * debug log.
     */
    override fun logAccountDeletionRequest(request: AccountDeletionRequest) {
        Log.d(TAG, "logAccountDeletionRequest: %s", request)
        analytics.logEvent("AccountDelete", Bundle().apply {
            putInt("reason_index", request.reason)
        })
    }

    companion object {
        /**
         * Tag for the debug lines written by the music gift, tcnn, purchase and account deletion
         * methods.
         */
        private const val TAG = "Firebase"
    }
}
