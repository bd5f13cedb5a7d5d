/*
 * Caches a gift drawer and individual gift data delivered by an asynchronous source, and exposes
 * them as RxJava streams. The first drawer subscriber registers this object as the source's
 * callback, seeds currentGiftDrawer from the source and forces a reload; the last one to dispose
 * unregisters it. Each loaded drawer fills giftDataMap with the gifts from its categories and
 * collections, becomes currentGiftDrawer and is pushed to every active drawer emitter. Single-gift
 * requests are served from giftDataMap when possible; otherwise concurrent requests for one id
 * share a single loadGiftById call and are resolved together by the matching callback.
 */
package com.prisatro.app.live.gift.data

import com.prisatro.app.live.gift.domain.AsyncGiftDrawerSource
import com.prisatro.app.live.gift.domain.GiftDrawerRepository
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftDataVector
import com.prisatro.corefacade.gift.GiftsDrawer
import com.prisatro.util.Log

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposables

internal class GiftDrawerRepositoryImpl(private val asyncGiftDrawerSource: AsyncGiftDrawerSource) : AsyncGiftDrawerSource.Callback, GiftDrawerRepository {

    /**
     * Written from addEmitter and onGiftsDrawerLoaded and read in refreshGiftDrawer and the
     * subscribe lambda, possibly on different threads, so it is volatile; it stays null until a
     * subscriber seeds it or a drawer loads.
     */
    @Volatile
    private var currentGiftDrawer: GiftsDrawer? = null

    /**
     * One shared Observable; its create lambda runs again for every subscription.
     */
    private var giftDrawerObservable: Observable<GiftsDrawer>? = null

    // Created on first access; the first subscriber starts loading, later ones get the cached drawer
    override fun giftDrawer(): Observable<GiftsDrawer> {
            if (giftDrawerObservable == null) {
                giftDrawerObservable = Observable.create<GiftsDrawer> { emitter ->
                    val giftDrawer = if (addEmitter(emitter)) {
                        null
                    } else {
                        currentGiftDrawer
                    }

                    if (giftDrawer != null) {
                        emitter.onNext(giftDrawer)
                    }
                }
            }
            return giftDrawerObservable!!
        }

    /**
     * Gift id to gift data, filled from whole-drawer loads and single-gift loads; always accessed
     * under a lock on the map itself.
     */
    private val giftDataMap = HashMap<String, GiftData>()
    /**
     * Drawer subscribers, locked on the list itself; while it is non-empty this object is the
     * source's callback.
     */
    private val activeEmitters = ArrayList<ObservableEmitter<GiftsDrawer>>()
    /**
     * A key present here means a load for that id is in flight and its emitters are waiting for
     * the result.
     */
    private val giftByIdEmitters = mutableMapOf<String, MutableList<SingleEmitter<GiftData>>>()


    override fun refreshGiftDrawer(giftDrawerVersion: Int) {
        Log.d(TAG, "refreshGiftDrawer: giftDrawerVersion=%d", giftDrawerVersion)
        // Version 0 always forces a load; otherwise only a newer version does, with -1 when no
        // drawer is cached. With a cached version 5, a refresh of 5 is skipped and 6 is forwarded.
        if (giftDrawerVersion == 0 || giftDrawerVersion > currentGiftDrawer?.drawerVersion() ?: -1) {
            asyncGiftDrawerSource.refreshGiftDrawer(giftDrawerVersion)
        }
    }

    override fun giftData(giftId: String): Single<GiftData> {
        // A cache hit returns at once without touching the source.
        synchronized(giftDataMap) {
            val giftData = giftDataMap[giftId]
            if (giftData != null) {
                return Single.just(giftData)
            }
        }

        return Single.create<GiftData> { emitter ->
            val shouldRequest: Boolean
            // Joining an existing list avoids a duplicate request for the same id.
            synchronized(giftByIdEmitters) {
                val list = giftByIdEmitters[giftId]
                if (list != null) {
                    list.add(emitter)
                    shouldRequest = false
                } else {
                    shouldRequest = true
                    giftByIdEmitters[giftId] = arrayListOf(emitter)
                }
            }

            // The source call is made outside the lock.
            if (shouldRequest) {
                asyncGiftDrawerSource.loadGiftById(giftId)
            }
        }
    }

    private fun addEmitter(emitter: ObservableEmitter<GiftsDrawer>): Boolean {
        // The empty check and the add share one lock, so exactly one of several concurrent first
        // subscribers gets true.
        val shouldRequest = synchronized(activeEmitters) {
            val first = activeEmitters.isEmpty()
            activeEmitters.add(emitter)
            if (first) {
                // The callback is set before the load is requested so the result is not missed.
                asyncGiftDrawerSource.callback = this
            }
            first
        }
        emitter.setDisposable(Disposables.fromAction { this@GiftDrawerRepositoryImpl.removeEmitter(emitter) })

        if (shouldRequest) {
            // Seeding from the source lets later subscribers get a drawer before the forced reload
            // below finishes.
            val currentDrawer = asyncGiftDrawerSource.currentGiftDrawer()
            Log.d(TAG, "addEmitter: currentDrawerVersion=%s", currentDrawer?.drawerVersion()?.toString() ?: "null")
            currentGiftDrawer = currentDrawer
            refreshGiftDrawer(0)
        }

        return shouldRequest
    }

    private fun removeEmitter(emitter: ObservableEmitter<GiftsDrawer>) {
        synchronized(activeEmitters) {
            activeEmitters.remove(emitter)
            // With no subscribers left, drawer and gift results stop being delivered to this
            // object.
            if (activeEmitters.isEmpty()) {
                asyncGiftDrawerSource.callback = null
            }
        }
    }

    override fun onGiftsDrawerLoaded(giftDrawer: GiftsDrawer?) {
        Log.d(TAG, "onGiftDrawerLoaded: version=%s", giftDrawer?.drawerVersion()?.toString() ?: "null")
        // A null drawer is only logged; subscribers keep the last drawer they received.
        if (giftDrawer != null) {
            // The map is filled before emitting, so giftData calls made in reaction to the
            // emission hit the cache.
            putGiftsFromDrawer(giftDrawer)
            currentGiftDrawer = giftDrawer
            // Iterates over a copy because an emitter can be disposed during delivery and remove
            // itself from the list. The indices still to be visited stay valid.
            val emitters = synchronized(activeEmitters) { ArrayList(activeEmitters) }
            emitters.indices.reversed().forEach { i ->
                emitters[i].onNext(giftDrawer)
            }
        }
    }

    override fun onGiftsDrawerError(error: Throwable) {
        // RxJava disposes an emitter after onError, which runs removeEmitter; currentGiftDrawer is
        // left unchanged.
        val emitters = synchronized(activeEmitters) { ArrayList(activeEmitters) }
        emitters.indices.reversed().forEach { i ->
            emitters[i].onError(error)
        }
    }

    override fun onGiftByIdLoaded(giftData: GiftData, drawerVersion: Int) {
        val giftId = giftData.id()

        synchronized(giftDataMap) {
            // Cached before the waiters are resolved, so a later request for this id is answered
            // from the map.
            giftDataMap.put(giftId, giftData)
        }

        synchronized(giftByIdEmitters) {
            val list = giftByIdEmitters.remove(giftId)
            list?.forEach { emitter ->
                emitter.onSuccess(giftData)
            }
        }

        // The gift's drawer version triggers a drawer reload when it is newer than the cached
        // drawer.
        refreshGiftDrawer(drawerVersion)
    }

    override fun onGiftByIdLoadError(giftId: String) {
        // Nothing is cached on failure, so a later giftData call for this id issues a new request.
        val error = RuntimeException("Failed to get gift from XP by id=" + giftId)
        synchronized(giftByIdEmitters) {
            val list = giftByIdEmitters.remove(giftId)
            list?.forEach { emitter ->
                emitter.onError(error)
            }
        }
    }

    /**
     * Null categories, collections or gift vectors are skipped; a gift present in several of them
     * keeps the last data stored for its id.
     */
    private fun putGiftsFromDrawer(giftDrawer: GiftsDrawer) {
        val categories = giftDrawer.categories()
        if (categories != null) {
            for (i in 0 until categories.size().toInt()) {
                val category = categories[i]
                if (category != null) {
                    val gifts = category.gifts()
                    if (gifts != null) {
                        putGiftsFromVector(gifts)
                    }
                }
            }

        }

        val collections = giftDrawer.collections()
        if (collections != null) {
            for (i in 0 until collections.size().toInt()) {
                val collection = collections[i]
                if (collection != null) {
                    val gifts = collection.gifts()
                    if (gifts != null) {
                        putGiftsFromVector(gifts)
                    }
                }
            }
        }
    }

    private fun putGiftsFromVector(vector: GiftDataVector) {
        for (i in 0 until vector.size().toInt()) {
            val giftData = vector[i]
            val giftId = giftData.id()
            synchronized(giftDataMap) {
                giftDataMap.put(giftId, giftData)
            }
        }
    }

    private companion object {

        private const val TAG = "GiftDrawerRepository"
    }
}
