/*
 * Caches gift and collection data from the repository so later lookups by id can be answered
 * synchronously. Each drawer emission is converted and then indexed into two maps, and a
 * single-gift request adds its one result. The get and getCollection lookups return null until an
 * emission or a successful request has filled the entry.
 */
package com.prisatro.app.live.gift.presentation

import android.arch.lifecycle.ViewModel
import com.prisatro.app.live.gift.data.convertGiftDrawerDataFromXp
import com.prisatro.app.live.gift.domain.GiftDrawerData
import com.prisatro.app.live.gift.domain.GiftDrawerRepository
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftsDrawer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

/**
 * ViewModel to provide live gift drawer data.
 **/
class LiveGiftDataViewModel constructor(
    private val giftDrawerRepository: GiftDrawerRepository
) : ViewModel() {

    /**
     * Keyed by gift id, and entries are never removed, so a later put with the same id overwrites
     * the earlier one.
     */
    private val giftDataMap: MutableMap<String, GiftData> = HashMap()
    private val giftCollectionDataMap: MutableMap<String, GiftCollectionData> = HashMap()

    fun giftDrawerData(giftFilter: ((GiftData) -> Boolean)? = null): Observable<GiftDrawerData> {
        // Indexing happens inside map, so nothing is cached until the returned Observable is
        // subscribed and emits.
        return giftDrawerRepository.giftDrawer().map { drawer ->
            convertGiftDrawer(drawer, giftFilter)
        }
    }


    /**
     * Lets callers write viewModel[giftId].
     */
    operator fun get(giftId: String): GiftData? {
        return giftDataMap.get(giftId)
    }

    fun getCollection(collectionId: String): GiftCollectionData? {
        return giftCollectionDataMap.get(collectionId)
    }

    // Requests a single gift's data and stores the result in the gift data map.
    fun requestGiftById(giftId: String): Single<GiftData> {
        // Because of observeOn, the map write in doOnSuccess runs on the Android main thread
        // before downstream observers receive the gift.
        return giftDrawerRepository.giftData(giftId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { updatedGiftData -> giftDataMap.put(giftId, updatedGiftData) }
    }

    private fun convertGiftDrawer(drawer: GiftsDrawer, giftFilter: ((GiftData) -> Boolean)?): GiftDrawerData {
        val convertGiftDrawerDataFromXp = convertGiftDrawerDataFromXp(drawer, giftFilter)
        putToGiftDataMap(convertGiftDrawerDataFromXp)

        return convertGiftDrawerDataFromXp
    }

    private fun putToGiftDataMap(giftDrawerData: GiftDrawerData) {
        // With zero tabs, nothing is stored.
        for (i in 0 until giftDrawerData.tabsCount()) {
            val tabData = giftDrawerData.tabData(i)

            tabData.gifts.forEach { giftDataMap.put(it.id(), it) }
            tabData.giftCollections.forEach { groupData ->
                giftCollectionDataMap.put(groupData.collectionId, groupData)
                // Gifts inside collections are indexed as well, so get finds a gift that is
                // reachable only through a collection.
                groupData.gifts.forEach { giftDataMap.put(it.id(), it) }
            }
        }
    }
}
