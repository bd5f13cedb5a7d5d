/*
 * Bridges an AssortedLiveUserListFetcher's completion callbacks to Rx streams for the span of a
 * lifecycle. onStart registers five callback listeners and starts a refresh unless one has already
 * completed. onStop unregisters them and clears the in-progress flag. Each callback clears that
 * flag and pushes a FetchResult to resultSubject, and the two success callbacks also push a lazily
 * mapped list to listSubject. load() starts a refresh and returns listSubject, dropping any list
 * it already held.
 */
package com.prisatro.app.live.util

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import com.prisatro.app.uievent.ProvidedEventListener
import com.prisatro.app.uieventlistener.UIEventListenerWrapper
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.ObservableSource
import com.prisatro.corefacade.live.AssortedLiveUserItem
import com.prisatro.corefacade.live.AssortedLiveUserItemList
import com.prisatro.corefacade.live.AssortedLiveUserListFetcher
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * mapper runs on each element read from the returned lists, not once per fetch.
 */
class AssortedLiveUserListFetcherWrapper<T>(lifecycleOwner: LifecycleOwner,
                                            val fetcher: AssortedLiveUserListFetcher,
                                            val mapper: (AssortedLiveUserItem) -> T): DefaultLifecycleObserver, Loggable, ObservableSource<T> {
    override val logTag = "AssortedLiveUserListFetcherWrapper"

    // Lazily maps the native items; only the size is read up front.
    private fun toList(xpList: AssortedLiveUserItemList): List<T> {
        return object : AbstractList<T>() {
            /**
             * Reads xpList.data at access time and maps it, so reading the same index twice calls
             * mapper twice.
             */
            override fun get(index: Int): T {
                val item = xpList.data!![index]
                return mapper(item)
            }

            /**
             * Computed once when the list is built, with the native count narrowed to Int.
             */
            override val size: Int = xpList.data!!.size().toInt()
        }
    }

    /**
     * Set only by refresh-done and never cleared, so after the first successful refresh later
     * onStart calls skip the automatic refresh.
     */
    private var syncWithXpDone = false;

    fun refresh() {
        // While a request is outstanding, further calls, including those from load(), do nothing
        // and wait on the pending result.
        if (asyncRequestInProgress) {
            return
        }

        logDebug { "refresh" }
        asyncRequestInProgress = true
        fetcher.refresh()
    }

    /**
     * Each entry pairs a notifier obtained from the fetcher with a listener. All are registered in
     * onStart and unregistered in onStop, so callbacks fire only between those two.
     */
    private val xpSubscriptions = listOf<UIEventListenerWrapper>(
            ProvidedEventListener.Builder()
                    .setNotifierProvider(ProvidedEventListener.UIEventNotifierProvider { fetcher.onRefreshDone() })
                    .setEventListener(ProvidedEventListener.EventListener {
                        syncWithXpDone = true
                        asyncRequestInProgress = false
                        val list: List<T> = toList(fetcher.getItemList())
                        val result = FetchResult.RefreshDoneResult<T>(list, fetcher.hasMore())
                        logDebug { "onRefreshDone: $result" }
                        // Refresh-done emits the result before the list, while load-more-done uses
                        // the opposite order.
                        resultSubject.onNext(result)
                        listSubject.onNext(list)
                    })
                    .build(),
            ProvidedEventListener.Builder()
                    .setNotifierProvider(ProvidedEventListener.UIEventNotifierProvider { fetcher.onRefreshFailed() })
                    .setEventListener(ProvidedEventListener.EventListener {
                        asyncRequestInProgress = false
                        // A failure emits only a result, so listSubject keeps its last list.
                        val result = FetchResult.RefreshFailedResult<T>()
                        logDebug { "onRefreshFailed: $result" }
                        resultSubject.onNext(result)
                    })
                    .build(),
            ProvidedEventListener.Builder()
                    .setNotifierProvider(ProvidedEventListener.UIEventNotifierProvider { fetcher.onLoadMoreDone() })
                    .setEventListener(ProvidedEventListener.EventListener {
                        asyncRequestInProgress = false
                        val list: List<T> = toList(fetcher.itemList)
                        val result = FetchResult.LoadMoreDoneResult<T>(list, fetcher.hasMore())
                        logDebug { "onLoadMoreDone: $result" }
                        listSubject.onNext(list)
                        resultSubject.onNext(result)
                    })
                    .build(),
            ProvidedEventListener.Builder()
                    .setNotifierProvider(ProvidedEventListener.UIEventNotifierProvider { fetcher.onLoadMoreFailed() })
                    .setEventListener(ProvidedEventListener.EventListener {
                        asyncRequestInProgress = false
                        val result = FetchResult.LoadMoreFailedResult<T>()
                        logDebug { "onLoadMoreFailed: $result" }
                        resultSubject.onNext(result)
                    })
                    .build(),
            ProvidedEventListener.Builder()
                    .setNotifierProvider(ProvidedEventListener.UIEventNotifierProvider { fetcher.onListUpdated() })
                    .setEventListener(ProvidedEventListener.EventListener {
                        // Clears the flag but emits no list, leaving listSubject's value
                        // unchanged.
                        asyncRequestInProgress = false
                        val result = FetchResult.ListUpdatedResult<T>()
                        logDebug { "onListUpdated: $result" }
                        resultSubject.onNext(result)
                    })
                    .build()
    )

    override fun onStart(owner: LifecycleOwner) {
        logDebug { "start" }
        this.xpSubscriptions.forEach { it.register() }
        syncWithXp()
    }

    override fun onStop(owner: LifecycleOwner) {
        logDebug { "stop"}
        // Reset here because a completion arriving while unregistered would never clear it, and
        // the next refresh would then be ignored.
        asyncRequestInProgress = false
        this.xpSubscriptions.forEach { it.unregisterListener() }
    }

    private fun syncWithXp() {
        logDebug { "syncWithXp" }
        if (!syncWithXpDone) {
            this.refresh()
        }
    }

    /**
     * Both subjects replay their latest value to each new subscriber.
     */
    private val resultSubject: BehaviorSubject<FetchResult<T>> = BehaviorSubject.create()
    private val listSubject: BehaviorSubject<List<T>> = BehaviorSubject.create()

    private var asyncRequestInProgress: Boolean = false

    // Added after the properties above are set: an owner that has already started calls onStart
    // from addObserver.
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun load(): Observable<List<T>> {
        // Skip the cached list so that only the refreshed one is emitted.
        val skipCount = if (listSubject.hasValue()) 1L else 0L

        refresh()

        // Example: if a list is cached, skip(1) drops its replay and the subscriber first sees the
        // next list, from refresh-done or load-more-done. Later lists continue to arrive too.
        return listSubject.skip(skipCount)
    }

}
