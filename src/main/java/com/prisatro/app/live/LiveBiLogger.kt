/*
 * Sends live-stream and gift analytics events to three places. Ticket and stream, post and profile
 * gift events are handed to GiftBiLogger, and play actions are handed to LiveEventLogger. The
 * other events are built as key-value collections and sent as UI events through a FeedbackLogger.
 * Instance methods get that logger from the injected provider, while the companion functions use
 * the app-wide core logger so Java code can call them without an instance.
 */
package com.prisatro.app.live

import com.prisatro.app.core.AppServices
import com.prisatro.app.live.bi.LiveEventLogger
import com.prisatro.app.live.gift.bi.GiftBiLogger
import com.prisatro.app.util.Provider
import com.prisatro.call_base.ProfileManager
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.live.BIAction
import com.prisatro.corefacade.live.BILivePlaySource
import com.prisatro.corefacade.live.BISource
import com.prisatro.corefacade.live.StreamKind
import com.prisatro.corefacade.logger.FeedbackLogger
import com.prisatro.corefacade.logger.KeyValueCollection

class LiveBiLogger(
        private val loggerProvider: Provider<FeedbackLogger>,
        private val eventLogger: LiveEventLogger,
        private val giftBiLogger: GiftBiLogger
) {

    /**
     * logId is written under "entrance" as a string, so PROFILE logs "0" and NOTIFICATION logs
     * "1".
     */
    enum class ProfileGiftersEntryPoint(val logId: Int) {
        PROFILE(0),
        NOTIFICATION(1)
    }

    fun logTicketPayed(sessionId: String, ticketPrice: Int, streamKind: StreamKind, oneClick: Boolean, statusCode: Int) {
        // The stream kind is passed to the gift logger as its integer swig value, not as the enum.
        giftBiLogger.logTicket(sessionId, ticketPrice, streamKind.swigValue(), oneClick, statusCode)
    }

    fun logPlayAction(sessionId: String, publisherId: String, streamKind: StreamKind, action: BIAction,
                      biLivePlaySource: BILivePlaySource, feedId: Long) {
        eventLogger.logPlayAction(sessionId, publisherId, streamKind, action, biLivePlaySource, feedId)
    }

    /**
     * Nothing is logged when giftData is null, and otherwise giftData.id() must be non-null here.
     */
    fun logGiftSentToPost(postId: Long, authorId: String, success: Boolean, giftData: GiftData?, resultCode: Int) {
        if (giftData != null) {
            giftBiLogger.logPostGift(postId, authorId, success, giftData.id()!!, resultCode)
        }
    }

    fun logGiftSentToProfile(profileId: String, success: Boolean, giftData: GiftData?, resultCode: Int) {
        if (giftData != null) {
            // Unlike the post variant, the gift id is passed through as it is, possibly null.
            giftBiLogger.logGiftProfile(profileId, success, giftData.id(), resultCode)
        }
    }

    fun logStreamGift(sessionId: String, giftId: String, streamKind: StreamKind, oneClick: Boolean, resultCode: Int) {
        // GiftBiLogger takes the stream kind before the gift id, and oneClick after the result
        // code.
        giftBiLogger.logStreamGift(sessionId, streamKind.swigValue(), giftId, resultCode, oneClick)
    }

    fun logPostGiftersScreenEntry(postId: Long, profileId: String) {
        logCollection {
            add("live_event_type", "social_post_top_gifters_opened")
            // The numeric post id is written as its decimal text, so 42 becomes "42".
            add("post_id", postId.toString())
            add("author_id", profileId)
        }
    }

    fun logPaywalllHit(sessionId: String) {
        logCollection {
            add("live_event_type", "paywall_shown")
            add("session_id", sessionId)
        }
    }

    fun logPaywallBypassGift(sessionId: String, giftId: String, resultCode: Int) {
        logCollection {
            add("live_event_type", "paywall_gifted")
            add("session_id", sessionId)
            add("gift_id", giftId)
            add("result", resultCode.toString())
        }
    }

    // Logs through the logger supplied by the injected provider
    private inline fun logCollection(producer: KeyValueCollection.() -> Unit) {
        // The provider is queried on every call, so each event goes to whatever logger it returns
        // at that moment.
        logCollection(loggerProvider.get(), producer)
    }

    companion object {
        /**
         * JvmStatic lets Java call this as a static method on LiveBiLogger.
         */
        @JvmStatic
        fun logProfileGiftersEntry(entry: ProfileGiftersEntryPoint) {
            logCollection(AppServices.getInstance().coreLogger) {
                add("live_event_type", "profile_top_gifters_opened")
                // When there is no profile manager or no profile, an empty profile_id is logged
                // and the event is not skipped.
                add("profile_id", ProfileManager.getInstance()?.profile?.userId() ?: "")
                add("entrance", entry.logId.toString())
            }
        }

        @JvmStatic
        fun logTapStartButton(source: BISource, streamKind: StreamKind) {
            logCollection(AppServices.getInstance().coreLogger) {
                add("live_event_type", "live_stream_tap_button")
                add("conv_id", "")
                add("source", source.swigValue().toString())
                add("streamKind", streamKind.swigValue().toString())
            }
        }

        // Builds a fresh collection, fills it and sends it as a UI event
        private inline fun logCollection(logger: FeedbackLogger, producer: KeyValueCollection.() -> Unit) {
            // Each event gets its own new collection, so keys from earlier events never carry
            // over.
            val keyValueCollection = KeyValueCollection.create()
            keyValueCollection.producer()
            logger.logUIEvent(keyValueCollection)
        }
    }
}
