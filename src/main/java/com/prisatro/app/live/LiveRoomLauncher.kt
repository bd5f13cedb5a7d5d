/*
 * Wraps the core live service's callback-based requests in RxJava types. observe turns a
 * subscriber session's listener callbacks into an Observable of SessionEvents, each carrying a
 * RestrainedResult. The private-session launch registers a DelayedTaskScheduler task, issues
 * createPrivateSession and matches callbacks by the returned request id. The viewer launch
 * resolves the session through loadSession, which answers at once if the core already holds it and
 * otherwise waits for a load callback matched by session id. It then starts the player on the main
 * thread, or shows a short error toast if loading fails. Disposing any of these streams removes
 * its listener or task.
 */
package com.prisatro.app.live

import android.content.Context
import android.widget.Toast
import com.prisatro.app.R
import com.prisatro.app.live.Launcher.RestrainedResult
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity
import com.prisatro.app.live.gift.domain.GiftDrawerRepository
import com.prisatro.app.live.model.StreamData
import com.prisatro.app.live.notification.StreamNotificationFragment
import com.prisatro.app.util.DelayedTaskScheduler
import com.prisatro.corefacade.live.BILivePlaySource
import com.prisatro.corefacade.live.BuyTicketResult
import com.prisatro.corefacade.live.LiveService
import com.prisatro.corefacade.live.PublisherSessionCreationError
import com.prisatro.corefacade.live.StartWatchData
import com.prisatro.corefacade.live.StartWatchResult
import com.prisatro.corefacade.live.SubscriberSession
import com.prisatro.corefacade.live.SubscriberSessionListener
import com.prisatro.corefacade.util.StringVector
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Opens live rooms: a viewer's room once its session is loaded, a publisher's ticket-private room
 * made from its public session, and the events of a watched session's start-watch and buy-ticket
 * requests.
 */
object LiveRoomLauncher {

    /**
     * Intent extra key for the optional StreamNotification; the player intent carries it only when
     * a notification was given.
     */
    private const val EXTRA_DELAYED_NOTIFICATION =
            "com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity.delayedNotification"

    /** Each event carries the result that frees SubscriberSessionProxy's pending request. */
    sealed class SessionEvent(val result: RestrainedResult) {
        /**
         * Emitted for an OK start-watch; the JvmName makes Java callers see hasTicket() instead of
         * getHasTicket().
         */
        class Ready(@get:JvmName("hasTicket") val hasTicket: Boolean, val bonusLevel: Int,
                    val bonusPercentage: Int, val minGiftPriceForBonus: Int) :
                SessionEvent(RestrainedResult.StartWatchSuccess)

        /**
         * Emitted for a NeedTicket start-watch, with the price taken from StartWatchData.
         */
        class TicketRequired(val ticketPrice: Int) : SessionEvent(RestrainedResult.StartWatchFailure)

        /**
         * Emitted after a successful ticket purchase; it has no payload.
         */
        object WatchRequested : SessionEvent(RestrainedResult.BuyTicketSuccess)

        /**
         * Emitted for InsufficientBalance; the required credits are the ticket price reported with
         * the buy-ticket result.
         */
        class NotEnoughCredits(val requiredCredits: Int) : SessionEvent(RestrainedResult.BuyTicketFailure)
    }

    class LaunchResult(val sessionId: String)

    /** The session's start-watch and buy-ticket results, while subscribed. */
    @JvmStatic
    fun observe(session: SubscriberSession, biLogger: LiveBiLogger,
                giftDrawerRepository: GiftDrawerRepository): Observable<SessionEvent> =
            Observable.create { emitter ->
                session.registerSubscriberListener(object : SubscriberSessionListener() {
                    // Any start-watch result other than OK or NeedTicket ends the stream with an
                    // error, after which Rx drops later events, buy-ticket ones included.
                    override fun onStartWatch(result: StartWatchResult, data: StartWatchData) {
                        when (result) {
                            StartWatchResult.OK -> {
                                // The gift drawer refresh is requested with the start-watch data's
                                // version before Ready is emitted.
                                giftDrawerRepository.refreshGiftDrawer(data.giftDrawerVersion)
                                // hasTicket means the session charges a ticket: a ticketPrice of
                                // 50 gives true, 0 gives false.
                                emitter.onNext(SessionEvent.Ready(data.ticketPrice > 0, data.bonusLevel,
                                        data.bonusPercentage, data.minGiftPriceForBonus))
                            }
                            StartWatchResult.NeedTicket -> emitter.onNext(SessionEvent.TicketRequired(data.ticketPrice))
                            else -> emitter.onError(IllegalStateException("startWatch: $result"))
                        }
                    }

                    override fun onBuyTicket(result: BuyTicketResult, ticketPrice: Int) {
                        // Every buy-ticket result is logged with its raw enum value before any
                        // event is emitted, failures included.
                        biLogger.logTicketPayed(session.sessionId, ticketPrice, session.streamKind, false,
                                result.swigValue())
                        when (result) {
                            BuyTicketResult.OK -> emitter.onNext(SessionEvent.WatchRequested)
                            BuyTicketResult.InsufficientBalance -> emitter.onNext(SessionEvent.NotEnoughCredits(ticketPrice))
                            else -> emitter.onError(IllegalStateException("buyTicket: $result"))
                        }
                    }
                })
                /**
                 * Runs when the subscriber disposes and also when an error is emitted above, so
                 * the session's listener is unregistered in both cases.
                 */
                emitter.setCancellable { session.unregisterSubscriberListener() }
            }

    /** Makes the publisher's public session a ticket-private one open to the given viewers. */
    @JvmStatic
    fun launch(liveService: LiveService, sessionId: String, viewers: List<String>,
               ticketPrice: Int): Single<LaunchResult> =
            Single.create { emitter ->
                val ids = StringVector()
                // The core takes viewer ids as a StringVector, so the Kotlin list is copied into
                // one.
                viewers.forEach { ids.add(it) }
                // Holds 0 until createPrivateSession returns; callbacks whose id differs from it
                // belong to other requests and are ignored.
                var requestId = 0L
                val task = object : DelayedTaskScheduler.ScheduledTask {
                    override fun onPublisherSessionCreated(id: Long, newSessionId: String) {
                        if (id == requestId) emitter.onSuccess(LaunchResult(newSessionId))
                    }

                    override fun onPublisherSessionCreationFailed(id: Long, error: PublisherSessionCreationError) {
                        if (id == requestId) emitter.onError(IllegalStateException("createPrivateSession: $error"))
                    }
                }
                // The task is registered before the request is made; success, error or disposal
                // unregisters it.
                emitter.setCancellable { DelayedTaskScheduler.unregister(task) }
                DelayedTaskScheduler.register(task)
                // The returned request id is what the two callbacks above compare against.
                requestId = liveService.createPrivateSession(sessionId, ids, ticketPrice)
            }

    /** Loads the stream's session, then opens the player on it; disposing stops waiting. */
    @JvmStatic
    fun launch(context: Context, liveService: LiveService, streamData: StreamData, playSource: BILivePlaySource,
               notification: StreamNotificationFragment.StreamNotification?): Disposable =
            loadSession(liveService, streamData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ session ->
                        val intent = LiveBroadcastPlayerActivity.buildIntent(context,
                                streamData.withSession(session, streamData.visibility), playSource)
                        if (notification != null) intent.putExtra(EXTRA_DELAYED_NOTIFICATION, notification)
                        context.startActivity(intent)
                    }, { Toast.makeText(context, R.string.live_play_error, Toast.LENGTH_SHORT).show() })

    /**
     * Completes at once when the core already holds the session; otherwise it requests a load and
     * waits for a callback naming this session id.
     */
    private fun loadSession(liveService: LiveService, streamData: StreamData): Single<SubscriberSession> =
            Single.create { emitter ->
                val sessionId = streamData.sessionId
                // A null result is treated as "not loaded yet".
                val loaded = liveService.getSubscriberSession(sessionId)
                if (loaded != null) {
                    emitter.onSuccess(loaded)
                } else {
                    val task = object : DelayedTaskScheduler.ScheduledTask {
                        override fun onSubscriberSessionLoaded(id: String) {
                            // The session is fetched again once the core reports it loaded.
                            if (id == sessionId) emitter.onSuccess(liveService.getSubscriberSession(id))
                        }

                        override fun onSessionLoadFailed(id: String, error: PublisherSessionCreationError) {
                            if (id == sessionId) emitter.onError(IllegalStateException("loadPlayableSession: $error"))
                        }
                    }
                    // Same order as in launch: cancellation hook, then registration, then the
                    // request.
                    emitter.setCancellable { DelayedTaskScheduler.unregister(task) }
                    DelayedTaskScheduler.register(task)
                    liveService.loadPlayableSession(sessionId, streamData.loadParams)
                }
            }
}
