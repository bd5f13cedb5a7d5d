/*
 * Loads the gift collections from the first gift drawer emission and decides which collection
 * leads for one user. The collections are put in a list with the main one first. The user's
 * collected items are then fetched one collection at a time until one has fewer collected items
 * than gifts. A triple of info, list index and collected items then reaches CollectionStateMapper,
 * which swaps that collection into the main slot.
 */
package com.prisatro.app.profile.collections.presentation

import android.arch.lifecycle.ViewModel
import com.prisatro.app.live.gift.domain.GiftDrawerRepository
import com.prisatro.app.profile.collections.domain.CollectedCountInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.profile.collections.domain.UserGiftCollectionsInfo
import com.prisatro.app.profile.collections.impl.convertXpGiftDrawerToCollectionsInfo
import com.prisatro.corefacade.gift.GiftsDrawer
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableSingleObserver

/**
 * Provides All Gift Categories Info with set state of Collected/Not Collected for user(if needed).
 * */
class UserGiftCollectionsViewModel(private val giftDrawerRepository: GiftDrawerRepository,
                                   private val userCollectedItemsRepository: UserCollectedItemsRepository) : ViewModel() {

    /**
     * Read when the lookups run at subscription, so it must be set before subscribing to
     * userGiftCollections.
     */
    lateinit var userId: String

    /**
     * Emits at most one value; it completes empty when the drawer cannot be converted.
     */
    fun userGiftCollections(): Observable<UserGiftCollectionsInfo> =
            giftDrawerRepository.giftDrawer()
                    .firstOrError()
                    .flatMapMaybe(DrawerCollectionsMapper)
                    .firstNotCompletedGiftCollection()
                    .map(CollectionStateMapper)
                    .toObservable()

    /**
     * Finds the first not completed collection.
     * The main collection is always at position 0 of the checked list.
     * */
    private fun Maybe<UserGiftCollectionsInfo>.firstNotCompletedGiftCollection(): Maybe<TripleOfGiftCollectionsWithCompletition> =
            flatMap { userGiftCollections: UserGiftCollectionsInfo ->
                val list = mutableListOf<GiftCollectionData>()
                // Main sits at list index 0, so otherCollections[i] is list index i + 1.
                list.add(userGiftCollections.mainCollection)
                list.addAll(userGiftCollections.otherCollections)

                firstNotCompleteGiftCollection(userGiftCollections, list)
            }


    /**
     * Each lookup starts only after the previous one succeeded; every finished lookup leads either
     * to the next lookup or to onSuccess, never to onError.
     */
    private fun firstNotCompleteGiftCollection(userGiftCollections: UserGiftCollectionsInfo, giftCollections: List<GiftCollectionData>): Maybe<TripleOfGiftCollectionsWithCompletition> {
        return Maybe.create { emitter: MaybeEmitter<TripleOfGiftCollectionsWithCompletition> ->
            fun checkNextCollectionForCompletion(nextPosition: Int, mainCollectedItems: UserCollectedItemsInfo?) {
                if (nextPosition >= giftCollections.size) {
                    emitter.onSuccess(Triple(userGiftCollections, if (mainCollectedItems == null) null else 0, mainCollectedItems))
                    return
                }
                val collection = giftCollections[nextPosition]
                val collectionSize = collection.gifts.size

                val observer = object : DisposableSingleObserver<UserCollectedItemsInfo>() {
                    override fun onSuccess(userCollectedItemsInfo: UserCollectedItemsInfo) {
                        when {
                            // Only a CollectedCountInfo below the gift count is incomplete; 3 of 5
                            // gifts collected stops the search here.
                            userCollectedItemsInfo is CollectedCountInfo && userCollectedItemsInfo.collectedCount < collectionSize ->
                                emitter.onSuccess(Triple(userGiftCollections, nextPosition, userCollectedItemsInfo))

                            // Otherwise moves on, keeping the first result, which belongs to the
                            // main collection; when none is left, index 0 is emitted only if main
                            // items are known, so the order stays.
                            nextPosition + 1 < giftCollections.size ->
                                checkNextCollectionForCompletion(nextPosition + 1, mainCollectedItems ?: userCollectedItemsInfo)

                            else ->
                                emitter.onSuccess(Triple(userGiftCollections, if (mainCollectedItems == null) null else 0, mainCollectedItems))
                        }

                    }

                    // A failed lookup ends the search with nulls, which the mapper treats as leave
                    // unchanged.
                    override fun onError(throwable: Throwable) {
                        emitter.onSuccess(Triple(userGiftCollections, null, null))
                    }
                }

                // Only the first emission is used, delivered on the main thread, where the next
                // step then starts.
                userCollectedItemsRepository.observeCollectedItems(userId, collection)
                        .firstOrError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)

                // Disposing the Maybe disposes the pending lookup; setDisposable also disposes the
                // previous step's observer.
                emitter.setDisposable(observer)
            }

            checkNextCollectionForCompletion(0, null)
        }
    }

    /**
     * Makes the first not completed collection the main one, swapping it with the previous main
     * collection. If no such collection was found, the info is returned unchanged.
     * */
    private object CollectionStateMapper : Function<TripleOfGiftCollectionsWithCompletition, UserGiftCollectionsInfo> {
        override fun apply(it: TripleOfGiftCollectionsWithCompletition): UserGiftCollectionsInfo {
            val (userCollections, nextCompletedIndex, userCollectedItems) = it

            if (nextCompletedIndex == null || userCollectedItems == null) {
                return userCollections
            }

            // Main collection is incomplete, or all are complete: order stays and only the
            // collected items are attached.
            if (nextCompletedIndex == 0) {
                return UserGiftCollectionsInfo(userCollections.mainCollection, userCollectedItems, userCollections.otherCollections)
            }

            val newMainPosition = nextCompletedIndex - 1

            if (newMainPosition < 0 || newMainPosition >= userCollections.otherCollections.size) {
                return userCollections
            }

            val newMainCollection = userCollections.otherCollections[newMainPosition]

            val newOthersCollection = userCollections.otherCollections.toMutableList()
            // Example: main A, others [B, C, D] and C incomplete at list index 2 give position 1,
            // so main becomes C and others [B, A, D].
            newOthersCollection[newMainPosition] = userCollections.mainCollection

            return UserGiftCollectionsInfo(newMainCollection, userCollectedItems, newOthersCollection)
        }
    }

    /**
     * A null conversion becomes Maybe.empty, so no value is emitted downstream.
     */
    private object DrawerCollectionsMapper : Function<GiftsDrawer, Maybe<UserGiftCollectionsInfo>> {
        override fun apply(it: GiftsDrawer): Maybe<UserGiftCollectionsInfo> =
                convertXpGiftDrawerToCollectionsInfo(it)?.let { Maybe.just(it) } ?: Maybe.empty()
    }

}

/**
 * Loaded info, list index of the chosen collection (0 is main) and its collected items; null parts
 * mean no choice.
 */
private typealias TripleOfGiftCollectionsWithCompletition = Triple<UserGiftCollectionsInfo, Int?, UserCollectedItemsInfo?>
