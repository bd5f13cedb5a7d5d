/*
 * Turns a callback-based live-service fetcher into an RxJava Single that emits the fetched feed
 * items. Each createSingle call builds one listener, which gets a fetcher from the service and
 * attaches a callback to it as soon as it is constructed. On subscribe, the emitter is attached
 * first, then the listener is registered with the reference watcher, and only then is the load
 * started. An OK result emits the records and a Failed result emits an empty vector, so both end
 * in success. Disposal unregisters the listener from the watcher, whose Holder release detaches
 * the fetcher callback at most once.
 */
package com.prisatro.app.util

import com.prisatro.corefacade.live.LiveFeedItemVector
import com.prisatro.corefacade.live.LiveListPublishersToRedirectFetcher
import com.prisatro.corefacade.live.LiveListPublishersToRedirectFetcherListener
import com.prisatro.corefacade.live.LiveService
import com.prisatro.corefacade.live.RedirectFetcherListenerResult
import io.reactivex.Single
import io.reactivex.SingleEmitter

object LiveListPublishersToRedirectFetcherWrapper {
    private val refWatcher: GenericReferenceWatcher<Holder, RedirectFetcherListener>
            = GenericReferenceWatcher(::Holder, Holder::release)

    @JvmStatic
    fun createSingle(liveService: LiveService): Single<LiveFeedItemVector> {
        // The listener, and with it the fetcher and its callback, is created once per createSingle
        // call, not per subscription, so each new subscriber overwrites the emitter.
        val listener = EmitterBasedListener(liveService)
        return Single.create<LiveFeedItemVector> {
            // The emitter is set before load so that a callback fired during load can reach it.
            listener.emitter = it
            register(listener)
            // If the service returns no fetcher, nothing ever calls the emitter and the Single
            // never signals.
            listener.fetcher?.load()
        }.doOnDispose {
            unregister(listener)
        }
    }

    private fun register(listener: RedirectFetcherListener) {
        refWatcher.register(listener)
    }

    private fun unregister(listener: RedirectFetcherListener) {
        refWatcher.unregister(listener)
    }

    private class EmitterBasedListener(liveService: LiveService)
        : LiveListPublishersToRedirectFetcherWrapper.RedirectFetcherListener(liveService) {
        var emitter: SingleEmitter<LiveFeedItemVector>? = null

        override fun onLoaded(value: LiveFeedItemVector) {
            emitter?.onSuccess(value)
        }

        // A failed load still completes the single, with an empty result
        override fun onError() {
            emitter?.onSuccess(LiveFeedItemVector())
        }
    }

    private interface FetcherListener<in T> {
        fun onLoaded(value: T)
    }

    private abstract class RedirectFetcherListener(liveService: LiveService)
        : LiveListPublishersToRedirectFetcherWrapper.FetcherListener<LiveFeedItemVector> {
        internal val fetcher: LiveListPublishersToRedirectFetcher?
        private val fetcherListener: LiveListPublishersToRedirectFetcherListener

        init {
            fetcher = liveService.getLiveListPublishersToRedirectFetcher()
            fetcherListener =
                object: LiveListPublishersToRedirectFetcherListener() {
                    override fun onLoad(result: RedirectFetcherListenerResult, records: LiveFeedItemVector) {
                        when (result) {
                            RedirectFetcherListenerResult.OK -> onLoaded(records)
                            RedirectFetcherListenerResult.Failed -> onError()
                        }
                    }
                }
            fetcher?.registerListener(fetcherListener)
        }

        open fun onError() {}
    }

    private class Holder(val listener: RedirectFetcherListener) {
        /**
         * This guard stops repeated release calls from unregistering the fetcher listener more
         * than once.
         */
        private var released = false

        fun release() {
            if (!released) {
                listener.fetcher?.unregisterListener()
                released = true
            }
        }
    }
}
