/*
 * Relays callbacks from the core gift service to app-level gift listeners. One lazily built
 * service listener is shared by all app listeners. The first addListener attaches it to the
 * provided service, and the removeListener that empties the list detaches it. Each callback goes
 * unchanged to every registered listener in registration order.
 */
package com.prisatro.app.gifts.service

import com.prisatro.app.gifts.domain.GiftListener as AppGiftServiceListener
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftDataPointerWrapper
import com.prisatro.corefacade.gift.GiftIdsVectorPointerWrapper
import com.prisatro.corefacade.gift.GiftService
import com.prisatro.corefacade.gift.GiftServiceListener
import com.prisatro.corefacade.gift.GiftingFailureReason

import java.util.concurrent.CopyOnWriteArrayList

/**
 * GiftServiceObserver
 *
 * Forwards gift service callbacks to the registered listeners. It is attached to the
 * gift service only while at least one listener is registered.
 */
class GiftServiceObserver(private val giftService: Provider<GiftService>) {
    /** registered listeners */
    private val listeners: CopyOnWriteArrayList<AppGiftServiceListener> = CopyOnWriteArrayList()

    /**
     * Lazy creation yields one instance, so the object removed from the service is the same one
     * that was added.
     */
    private val xpServiceListener: GiftServiceListener by lazy {
        object : GiftServiceListener() {
            override fun onGiftingFailed(partnerId: Long, reason: GiftingFailureReason?) {
                // forEach runs over a snapshot of the copy-on-write list, so listeners can be
                // added or removed during delivery without locking.
                listeners.forEach { listener ->
                    listener.onGiftingFailed(partnerId, reason)
                }
            }

            override fun onGiftingSucceeded(recipientId: Long, giftId: Int, giftTransactionId: String?) {
                listeners.forEach { listener ->
                    listener.onGiftingSucceeded(recipientId, giftId, giftTransactionId)
                }
            }

            override fun onRequestGiftByIdFailed(requestID: String?) {
                listeners.forEach { listener ->
                    listener.onRequestGiftByIdFailed(requestID)
                }
            }

            override fun onRequestGiftByIdSuccess(requestID: String?, gift: GiftDataPointerWrapper?, newVersion: Int) {
                listeners.forEach { listener ->
                    listener.onRequestGiftByIdSuccess(requestID, gift, newVersion)
                }
            }

            override fun onFailedToFilterCollectedGiftsOfUser(originalVersion: Long, requestID: String?) {
                listeners.forEach { listener ->
                    listener.onFailedToFilterCollectedGiftsOfUser(originalVersion, requestID)
                }
            }

            override fun onFilteredCollectedGiftsOfUser(newVersion: Long, requestID: String?, idsVector: GiftIdsVectorPointerWrapper?) {
                listeners.forEach { listener ->
                    listener.onFilteredCollectedGiftsOfUser(newVersion, requestID, idsVector)
                }
            }
        }
    }

    fun addListener(listener: AppGiftServiceListener) {
        synchronized(listeners) {
            // The lock makes the empty check, the attach and the add one step, so two concurrent
            // first registrations attach the service listener only once.
            if (listeners.isEmpty()) {
                giftService.get().addListener(xpServiceListener)
            }
            // Duplicates are kept: adding the same listener twice delivers each callback to it
            // twice.
            listeners.add(listener)
        }
    }

    fun removeListener(listener: AppGiftServiceListener) {
        synchronized(listeners) {
            // Only the first matching entry is removed, and the service listener stays attached
            // while any entry remains.
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                giftService.get().removeListener(xpServiceListener)
            }
        }
    }
}
