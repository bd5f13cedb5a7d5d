/*
 * Wraps a live user list fetcher behind start/stop, refresh and load-more calls, and republishes
 * the fetcher's notifications as TaskResult values on one observable stream. Impl builds five
 * listeners up front, one per fetcher notifier. start registers them and stop unregisters them.
 * refresh and loadMore set a shared in-progress flag before calling the fetcher, and every
 * listener clears it again. A successful refresh also marks the first sync as done, so later
 * syncWithXp calls do nothing.
 */
package com.prisatro.app.live.leaderboard

import com.prisatro.app.uievent.ProvidedEventListener
import com.prisatro.app.uievent.ProvidedEventListener.EventListener
import com.prisatro.app.uievent.ProvidedEventListener.UIEventNotifierProvider
import com.prisatro.app.util.Loggable
import com.prisatro.corefacade.live.AssortedLiveUserItem
import com.prisatro.corefacade.live.AssortedLiveUserItemList
import com.prisatro.corefacade.live.AssortedLiveUserListFetcher
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

interface CorefacadeInteractor {
    fun start()
    fun stop()
    fun syncWithXp()
    fun refresh()
    fun loadMore()
    fun results(): Observable<TaskResult>

    class Impl(
        val fetcher: AssortedLiveUserListFetcher,
        private val toModel: (AssortedLiveUserItem) -> State.UserItem
    ) : CorefacadeInteractor, Loggable {

        override val logTag: String = "===>CoreFacadeInteractor<==="

        // A PublishSubject replays nothing, so a subscriber only sees results emitted after it
        // subscribes.
        private val xpCallbackSubject = PublishSubject.create<TaskResult>()
        private val xpSubscriptions = listOf(
            // Those are remembered in order to be able to unregister them on stop
            ProvidedEventListener.Builder()
                .setNotifierProvider(object : UIEventNotifierProvider {
                    override fun getUiEventNotifier() = fetcher.onRefreshDone()
                })
                .setEventListener(object : EventListener {
                    override fun onEvent() {
                        // Only a successful refresh sets this flag; a failed refresh leaves it
                        // false, so the next syncWithXp call tries again.
                        syncWithXpDone = true
                        asyncRequestInProgress = false
                        // Carries a view of the fetcher's current items that is mapped on access,
                        // together with the list version and whether more items can be loaded.
                        val result = TaskResult.RefreshDone(
                            fetcher.itemList.asList,
                            fetcher.itemList.version,
                            fetcher.hasMore()
                        )
                        logDebug { "onRefreshDone: $result" }
                        xpCallbackSubject.onNext(result)
                    }
                })
                .build(),
            ProvidedEventListener.Builder()
                .setNotifierProvider(object : UIEventNotifierProvider {
                    override fun getUiEventNotifier() = fetcher.onRefreshFailed()
                })
                .setEventListener(object : EventListener {
                    override fun onEvent() {
                        asyncRequestInProgress = false
                        val result = TaskResult.RefreshFailed
                        logDebug { "onRefreshFailed: $result" }
                        xpCallbackSubject.onNext(result)
                    }
                })
                .build(),
            ProvidedEventListener.Builder()
                .setNotifierProvider(object : UIEventNotifierProvider {
                    override fun getUiEventNotifier() = fetcher.onLoadMoreDone()
                })
                .setEventListener(object : EventListener {
                    override fun onEvent() {
                        asyncRequestInProgress = false
                        // Builds the same item view as RefreshDone, but with no version attached.
                        val result = TaskResult.LoadMoreDone(fetcher.itemList.asList, fetcher.hasMore())
                        logDebug { "onLoadMoreDone: $result" }
                        xpCallbackSubject.onNext(result)
                    }
                })
                .build(),
            ProvidedEventListener.Builder()
                .setNotifierProvider(object : UIEventNotifierProvider {
                    override fun getUiEventNotifier() = fetcher.onLoadMoreFailed()
                })
                .setEventListener(object : EventListener {
                    override fun onEvent() {
                        asyncRequestInProgress = false
                        val result = TaskResult.LoadMoreFailed
                        logDebug { "onLoadMoreFailed: $result" }
                        xpCallbackSubject.onNext(result)
                    }
                })
                .build(),
            ProvidedEventListener.Builder()
                .setNotifierProvider(object : UIEventNotifierProvider {
                    override fun getUiEventNotifier() = fetcher.onListUpdated()
                })
                .setEventListener(object : EventListener {
                    override fun onEvent() {
                        // A list update also clears the in-progress flag, so refresh or loadMore
                        // can start even if the pending request has not reported done or failed.
                        asyncRequestInProgress = false
                        val result = TaskResult.ListUpdated
                        logDebug { "onListUpdated: $result" }
                        xpCallbackSubject.onNext(result)
                    }
                })
                .build()
        )

        override fun start() {
            logDebug { "start" }
            xpSubscriptions.forEach { it.register() }
        }

        override fun stop() {
            logDebug { "stop" }
            // Clears the flag because callbacks that arrive after the listeners are unregistered
            // are never seen; without this, refresh and loadMore would stay blocked after a later
            // start.
            asyncRequestInProgress = false
            xpSubscriptions.forEach { it.unregisterListener() }
        }

        override fun syncWithXp() {
            logDebug { "syncWithXp" }
            if (!syncWithXpDone) {
                refresh()
            }
        }

        override fun refresh() {
            // A call made while any request is in flight is dropped, not queued: for example,
            // loadMore during a refresh does nothing and emits nothing.
            if (!asyncRequestInProgress) {
                logDebug { "refresh" }
                asyncRequestInProgress = true
                fetcher.refresh()
            }
        }

        override fun loadMore() {
            if (!asyncRequestInProgress) {
                logDebug { "loadMore" }
                asyncRequestInProgress = true
                fetcher.loadMore()
            }
        }

        // Results flow only between start and stop, since the listeners feeding the subject are
        // registered only in that window.
        override fun results(): Observable<TaskResult> = xpCallbackSubject

        // Set only by the refresh-done listener and never reset here, so syncWithXp triggers at
        // most one successful refresh per instance.
        private var syncWithXpDone = false
        private var asyncRequestInProgress = false

        // List view over the fetcher's items, mapped to models on access
        private val AssortedLiveUserItemList.asList: List<State.UserItem>
            get() {
                val ref = this
                return object : AbstractList<State.UserItem>() {
                    /**
                     * The size is read once, when the view is created, while get reads data on
                     * every call. For example, if data grows from 20 to 30 items, the view still
                     * reports 20. data must be non-null both times.
                     */
                    override val size = ref.data!!.size().toInt()
                    /**
                     * toModel runs on every access, so reading the same index twice maps the item
                     * twice; no result is cached.
                     */
                    override fun get(index: Int) = toModel(ref.data!![index])
                }
            }
    }
}
