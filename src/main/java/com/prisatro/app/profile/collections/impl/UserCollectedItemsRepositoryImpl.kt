/*
 * Keeps, for each user and gift collection, which items the user has collected, and answers
 * subscriptions either from a time-limited cache or by asking the gift service to filter the
 * collection's items for that user. A subscription to the Observable from observeCollectedItems
 * either emits the cached entry or starts a request. The request id links the emitter and cache
 * key until the listener hands the answer to deliverResult, which merges it with older cached ids,
 * caches it and emits it. The two local setters edit the cache and push it to the active emitters
 * of the affected keys. Changes to the shared maps are made under one lock.
 */
package com.prisatro.app.profile.collections.impl

import android.os.SystemClock
import android.support.v4.util.LongSparseArray
import com.prisatro.app.gifts.domain.GiftListener
import com.prisatro.app.gifts.service.GiftServiceObserver
import com.prisatro.app.profile.collections.domain.CollectedCountInfo
import com.prisatro.app.profile.collections.domain.CompleteCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftIdsVectorPointerWrapper
import com.prisatro.corefacade.gift.GiftService
import com.prisatro.corefacade.util.StringVector
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import java.util.Collections

/**
 * Each cache write also recomputes the completion state for its key and announces that key on a
 * subject; cacheTtlMs is compared against elapsed-realtime milliseconds.
 */
internal class UserCollectedItemsRepositoryImpl(
        private val giftService: Provider<GiftService>,
        private val giftServiceObserver: GiftServiceObserver,
        private val cacheTtlMs: Long) : UserCollectedItemsRepository {

    private class CacheEntry(
            val data: UserCollectedItemsInfo,
            var timestamp: Long)

    /**
     * Monitor guarding the maps below; the listener callbacks, the subscribe block and the
     * disposables all take it.
     */
    private val lock = Any()

    /*
     * Primary data source of this repository. Subscriptions are answered right from this cache
     * while the entry is not expired; otherwise a new request is started. Expired entries are
     * left intact so that their data can be merged into the result of the request.
     */
    private val cachedDataByUserCollectionId = mutableMapOf<CollectionObserverKey, CacheEntry>()

    /*
     * Ongoing emitters for asynchronous requests.
     */
    private val emittersByReqId = LongSparseArray<ObservableEmitter<UserCollectedItemsInfo>>()
    /* Data source for synchronous API */
    private val resultByReqId = LongSparseArray<UserCollectedItemsInfo>()
    /**
     * Holds the cache key of each request until its result is delivered,
     * so the result can update the cache.
     */
    private val userCollectionIdByReqId = LongSparseArray<CollectionObserverKey>()

    /* Mirror of remote user state */
    private val locallyCollectedItemIdsByUserId = mutableMapOf<String, MutableSet<String>>()

    /*
     * Mapping from item ids to the collections they belong to.
     * Used to propagate updates to proper observers
     */
    private val collectionsByItemId = mutableMapOf<String, MutableMap<String, GiftCollectionData>>()

    /**
     * Emitters that stay subscribed to a key and receive every local update for it, unlike
     * emittersByReqId, which holds an emitter only until its single request result arrives.
     */
    private val activeEmittersByUserCollectionId = mutableMapOf<CollectionObserverKey, MutableList<ObservableEmitter<UserCollectedItemsInfo>>>()

    /**
     * Ensures the listener is added to the gift service observer once, on the first observable
     * created.
     */
    private var isServiceListenerSubscribed = false

    private val listener: GiftListener by lazy {
        object : GiftListener {
            override fun onFilteredCollectedGiftsOfUser(requestId: Long, userId: String?, giftIds: GiftIdsVectorPointerWrapper?) {
                val ids = parseCollectedIds(giftIds)
                // The synchronized wrapper matters because the same set is later extended by
                // addAll in deliverResult and by the local setters.
                deliverResult(requestId, CollectedCountInfo(Collections.synchronizedSet(ids)))
            }

            override fun onFailedToFilterCollectedGiftsOfUser(requestId: Long, userId: String?) {
                // A failed filter is turned into CompleteCollectedItemsInfo, which deliverResult
                // may swap for cached counts.
                deliverResult(requestId, CompleteCollectedItemsInfo())
            }

        }
    }

    override fun observeCollectedItems(userId: String, giftCollection: GiftCollectionData): Observable<UserCollectedItemsInfo> = synchronized(lock) {
        // The latest collection data for an id replaces any earlier one, and its items are indexed
        // so local updates can find the keys to notify.
        collectionDataByCollectionId[giftCollection.collectionId] = giftCollection

        updateCollectionsByItemId(giftCollection)

        val key = CollectionObserverKey(userId, giftCollection)
        return createObservableLocked(key, userId, giftCollection)
    }

    private fun createObservableLocked(key: CollectionObserverKey,
                                       userId: String,
                                       giftCollection: GiftCollectionData) : Observable<UserCollectedItemsInfo>
    {
        if (!isServiceListenerSubscribed) {
            giftServiceObserver.addListener(listener)
            isServiceListenerSubscribed = true
        }

        return Observable.create { emitter ->

            synchronized(lock) {

                val cacheEntry = cachedDataByUserCollectionId[key]

                // -1 marks a subscription served from cache, so disposing it has no pending
                // request emitter to remove.
                var reqId: Long = -1
                if (cacheEntry == null || isExpired(cacheEntry)) {
                    val itemIdVector = collectibleIdsVector(giftCollection)
                    reqId = giftService.get().requestFilterCollectedGiftsOfUser(userId, itemIdVector)


                    // deliverResult parks a result here when it finds no emitter for the id, so
                    // one may already wait for this id. The key and emitter are stored before the
                    // parked result is delivered, so delivery merges, caches and emits it to this
                    // subscriber.
                    val index = resultByReqId.indexOfKey(reqId)
                    userCollectionIdByReqId.put(reqId, key)
                    emittersByReqId.put(reqId, emitter)
                    if (index >= 0) {
                        val result = resultByReqId.valueAt(index)
                        resultByReqId.removeAt(index)
                        deliverResult(reqId, result)
                    }

                } else {
                    // A fresh cache hit emits once and starts no request; later emissions come
                    // only from the local setters.
                    emitter.onNext(cacheEntry.data)
                }

                // On dispose the subscriber leaves the active list, its pending request loses its
                // emitter, and the cache timestamp is reset, so the entry stays fresh for a full
                // TTL after the last subscriber leaves.
                emitter.setDisposable(Disposables.fromAction {
                    synchronized(lock) {
                        activeEmittersByUserCollectionId[key]?.also {
                            it.remove(emitter)
                            if (it.isEmpty()) {
                                activeEmittersByUserCollectionId.remove(key)
                            }
                        }

                        if (reqId != -1L) {
                            emittersByReqId.remove(reqId)
                        }

                        renewCachedDataTtl(key)
                    }
                })

                // If delivery above already disposed the emitter, its disposable has run, so
                // adding it now would leave a stale entry.
                if (!emitter.isDisposed) {
                    val list = activeEmittersByUserCollectionId.getOrPut(key) { mutableListOf() }
                    list += emitter
                }
            }

        }
    }

    override fun setUserHasCollectedItem(userId: String, itemId: String) {

        synchronized(lock) {

            val userCollectedItemIds = locallyCollectedItemIdsByUserId.getOrPut(userId) { mutableSetOf() }

            userCollectedItemIds.add(itemId)

            // An item that belongs to no observed collection is only recorded in the local set.
            val collections = collectionsByItemId[itemId]?.keys ?: return
            collections.forEach {
                val key = CollectionObserverKey(userId, it)

                var cacheEntry = cachedDataByUserCollectionId[key]
                if (cacheEntry == null) {
                    val collectedIds = Collections.synchronizedSet(mutableSetOf(itemId))
                    val data = CollectedCountInfo(collectedIds)
                    // Timestamp 0 keeps the new entry expired whenever uptime exceeds the TTL, so
                    // the next subscription still requests server data and merges these ids into
                    // it.
                    cacheEntry = CacheEntry(data, 0)

                } else {
                    val data = cacheEntry.data
                    if (data is CollectedCountInfo) {
                        data.collectedIds.add(itemId)

                    }
                }

                putDataToCache(key, collectionDataByCollectionId[it], cacheEntry)

                // The list is copied because a subscriber may dispose during onNext, which removes
                // it from the live list under this same reentrant lock.
                activeEmittersByUserCollectionId[key]?.toList()?.forEach {
                    it.onNext(cacheEntry.data)
                }
            }
        }

    }

    override fun setUserHasCompletedCollection(userId: String, collectionId: String) {

        synchronized(lock) {


            // A collection is known only after observeCollectedItems has been called for it, so
            // completions for other ids are ignored.
            val giftCollection = collectionDataByCollectionId[collectionId] ?: return


            val key = CollectionObserverKey(userId, collectionId)

            var cacheEntry = cachedDataByUserCollectionId[key]
            if (cacheEntry == null) {
                // Without a cache entry, the completed collection is cached as having all of its
                // gift ids collected.
                val collectedIds = Collections.synchronizedSet(giftCollection.gifts.mapTo(mutableSetOf<String>()) { it.id() })
                val data = CollectedCountInfo(collectedIds)
                cacheEntry = CacheEntry(data, 0)
            } else {
                val data = cacheEntry.data
                if (data is CollectedCountInfo) {
                    giftCollection.gifts.forEach { data.collectedIds.add(it.id()) }
                }
            }

            putDataToCache(key, giftCollection, cacheEntry)

            activeEmittersByUserCollectionId[key]?.toList()?.forEach { it.onNext(cacheEntry.data) }

        }
    }

    /**
     * Reads the cache without the lock and returns expired data too.
     */
    override fun getUserCollectedItems(userId: String, giftCollection: GiftCollectionData): UserCollectedItemsInfo? {
        val key = CollectionObserverKey(userId, giftCollection)
        return cachedDataByUserCollectionId[key]?.data
    }

    override fun getUpdatedUserCollectionCompletionStateIds(): Observable<CollectionObserverKey> {
        return updatedUserCollectionCompletionStateIdsSubject
    }

    private val updatedUserCollectionCompletionStateIdsSubject = PublishSubject.create<CollectionObserverKey>()
    private val userCollectionCompletionState = Collections.synchronizedMap(mutableMapOf<CollectionObserverKey, Int>())

    private val collectionDataByCollectionId = mutableMapOf<String, GiftCollectionData>()

    /**
     * The completion state is recomputed and published only when the collection data is known; the
     * cache is written either way.
     */
    private fun putDataToCache(key: CollectionObserverKey, giftCollection: GiftCollectionData?, cacheEntry: CacheEntry) {
        cachedDataByUserCollectionId[key] = cacheEntry

        if (giftCollection != null) {
            val completionState = completionStateFromCollectedItems(giftCollection, cacheEntry.data)
            userCollectionCompletionState[key] = completionState
            updatedUserCollectionCompletionStateIdsSubject.onNext(key)
        }
    }

    private fun deliverResult(requestId: Long, result: UserCollectedItemsInfo) {
        var mutableResult = result
        var master: ObservableEmitter<UserCollectedItemsInfo>? = null

        synchronized(lock) {
            val mutableResultIndex = userCollectionIdByReqId.indexOfKey(requestId)
            // Only the first delivery for an id finds its key, so merging and caching happen at
            // most once per request.
            if (mutableResultIndex >= 0) {

                val userCollectionId = userCollectionIdByReqId.valueAt(mutableResultIndex)
                userCollectionIdByReqId.removeAt(mutableResultIndex)

                val cacheEntry = cachedDataByUserCollectionId[userCollectionId]

                val cachedData = cacheEntry?.data

                // Example: the cache holds {a,b} and is expired, and the request fails; the
                // subscriber receives {a,b}, and the entry is neither rewritten nor refreshed.
                if (mutableResult is CompleteCollectedItemsInfo) {
                    if (cachedData is CollectedCountInfo) {
                        mutableResult = cachedData
                    }

                } else if (mutableResult is CollectedCountInfo) {
                    // Example: the result {c} and an expired cache of {a,b} give {a,b,c}, cached
                    // with the current time, so locally recorded items are not lost.
                    if (cachedData is CollectedCountInfo) {
                        (mutableResult as CollectedCountInfo).collectedIds.addAll(cachedData.collectedIds)
                    }

                    val giftCollection = collectionDataByCollectionId[userCollectionId.collectionId]
                    putDataToCache(userCollectionId, giftCollection, CacheEntry(mutableResult, currentTime()))
                }
            }

            // Without a registered emitter the result is kept until the subscriber asks for it
            val index = emittersByReqId.indexOfKey(requestId)
            if (index < 0) {
                resultByReqId.put(requestId, mutableResult)
            } else {
                master = emittersByReqId.valueAt(index)
                emittersByReqId.removeAt(index)
            }
        }

        // Only the emitter that made this request receives the result; other active emitters of
        // the same key are not notified here.
        master?.onNext(mutableResult)
    }

    private fun updateCollectionsByItemId(giftCollection: GiftCollectionData) {
        val collectionId = giftCollection.collectionId
        giftCollection.gifts.forEach { gift ->
            val itemId = gift.id()

            collectionsByItemId.getOrPut(itemId) { mutableMapOf() }.also { it[collectionId] = giftCollection }
        }
    }

    /**
     * Holds the collection's gift ids in its iteration order, for the native filter request.
     */
    private fun collectibleIdsVector(giftCollection: GiftCollectionData): StringVector {
        val collectibleItemIds = StringVector().also { mutableIds ->
            giftCollection.gifts.forEach { mutableIds.add(it.id()) }
        }

        return collectibleItemIds
    }

    /**
     * A null wrapper yields an empty set, so the user is treated as having collected nothing.
     */
    private fun parseCollectedIds(wrapper: GiftIdsVectorPointerWrapper?): Set<String> {
        val items = if (wrapper != null) {
            val ids = mutableSetOf<String>()

            val itemsVector = wrapper.data()
            val count = itemsVector.size().toInt()
            var i = 0
            while (i < count) {
                val itemId = itemsVector.get(i)
                ids.add(itemId)
                ++i
            }

            ids
        } else {
            mutableSetOf()
        }
        return items
    }


    private fun currentTime() = SystemClock.elapsedRealtime()

    private fun isExpired(cacheEntry: CacheEntry): Boolean {
        // The comparison is strict: with a TTL of 60000 and a timestamp of 1000, the entry is
        // still valid at 61000 and expired at 61001.
        return currentTime() - cacheEntry.timestamp > cacheTtlMs
    }

    /**
     * Called from the disposable; a key without an entry is left alone.
     */
    private fun renewCachedDataTtl(key: CollectionObserverKey) {
        synchronized(lock) {
            cachedDataByUserCollectionId[key]?.also {
                it.timestamp = currentTime()
            }
        }
    }


}
