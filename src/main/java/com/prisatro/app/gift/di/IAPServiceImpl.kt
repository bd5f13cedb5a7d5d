/*
 * Supplies the in-app purchase catalogue and starts store purchases, working on top of the
 * application's purchase manager and a gift service. getPurchaseData builds offer lists from the
 * gift service, emitting the cached list first and then a refreshed one. It queries the billing
 * inventory for each list's SKUs, then combines the offers, the inventory and the user's current
 * credit. The result gives each offer a store price and drops first-time-buy offers above a
 * configured credit level. Gift-service events become Rx sources through lifecycle event
 * listeners, and a listener registered at construction reports purchase outcomes to the BI logger.
 */
package com.prisatro.app.gift.di

import android.app.Activity
import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.iap.IAPService
import com.prisatro.app.iap.PurchaseCategory
import com.prisatro.app.iap.PurchaseData
import com.prisatro.app.iap.bi.IapBiLogger
import com.prisatro.app.live.LiveCreditsOffer
import com.prisatro.app.billing.PurchaseManager
import com.prisatro.app.uievent.EventSource
import com.prisatro.app.uievent.FixedEventNotifierSource
import com.prisatro.app.uievent.LifecycleEventListener
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.Provider
import com.prisatro.call_base.BaseApplication
import com.prisatro.call_base.billing.DeveloperPayload
import com.prisatro.call_base.billing.BillingResult
import com.prisatro.call_base.billing.Inventory
import com.prisatro.call_base.billing.Purchase
import com.prisatro.corefacade.gift.GiftService
import com.prisatro.corefacade.gift.PurchaseOfferVector
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3

class IAPServiceImpl(private val giftService: Provider<GiftService>,
                     private val packageName: String,
                     private val socProvider: ConfigValuesProvider,
                     private val biLogger: IapBiLogger
) : IAPService, Loggable {
    private companion object {
        /**
         * Config key for the credit threshold used in mergeInventoryInfo; if it is not configured,
         * the default of 0 applies.
         */
        const val firstTimeBuyValueSoc = "first.time.buy.value"
    }

    /**
     * Read from the application singleton during construction, so BaseApplication must already be
     * initialised; this one manager receives both the permanent listener below and each temporary
     * inventory listener.
     */
    private val billingManager = BaseApplication.getInstance().purchaseManager

    override val logTag: String = "com.prisatro.app.iap.impl.IAPServiceImpl"

    // Reports purchase results and VIP purchases to the BI logger
    init {
        billingManager.addListener(object : PurchaseManager.PurchaseListener {
            override fun onPurchaseComplete(result: BillingResult?, purchase: Purchase) {
                // A null billing result is logged with the response code -1.
                val resultCode = result?.response ?: -1
                val productId = purchase.productId
                biLogger.logGooglePlayPurchaseResult(productId, resultCode)
            }

            override fun onInventoryResult(result: BillingResult?, inventory: Inventory?) {}

            override fun onRestoreComplete(result: BillingResult?, purchase: Purchase?) {
                // Only restores whose payload is a LiveCreditsOffer are logged, and each restore
                // logs at most one VIP event, checked in the order drawer, multi-click, one-click.
                if (result != null && purchase != null) {
                    val payload = purchase.payload
                    if (payload is LiveCreditsOffer) {
                        if (payload.isVipDrawerClick) {
                            biLogger.logVipDrawer(payload.vipTier)
                        } else if (payload.isVipMultiClick) {
                            biLogger.logVipMultiClick(payload.vipTier)
                        } else if (payload.isVipOneClick) {
                            biLogger.logVipOneClick(payload.vipTier)
                        }
                    }
                }
            }

            override fun onConsumeComplete(result: BillingResult?, purchase: Purchase?) {}

            override fun onBillingSupportChanged(supported: Boolean) {}
        })
    }

    override fun launchPurchaseFlow(activity: Activity, purchaseData: PurchaseData, payload: DeveloperPayload) {
        // Only the start is logged here; the outcome is logged later by onPurchaseComplete in the
        // listener registered in init.
        biLogger.logStartGooglePlayPurchase(purchaseData.sku)
        billingManager.requestPurchase(activity,
                                       payload,
                                       purchaseData.sku,
                                       false)
    }

    /**
     * combineLatest emits nothing until all three streams have emitted, then re-emits whenever any
     * one of them changes. Because the inventory stream starts with an empty Inventory, offers can
     * appear before the store answers, with their prices left as they are. The value passed as
     * creditStream is the GiftService itself.
     */
    override fun getPurchaseData(): Observable<List<PurchaseData>> {
        val iapStream = createIapStream()
        val creditStream = giftService.get()

        val inventoryStream = billingInventory(iapStream)

        return Observable.combineLatest(iapStream, inventoryStream, createCurrentCreditStream(creditStream),
                                        Function3 { iapList, inventory, currentCredit ->
                                            mergeInventoryInfo(iapList, inventory, currentCredit)
                                        })
    }

    /**
     * Offers whose SKU has no store details keep their existing price. Example: with a threshold
     * of 100, a credit of 150 removes first-time-buy offers, but a credit of exactly 100 keeps
     * them, because the comparison is strict.
     */
    private fun mergeInventoryInfo(iapList: List<PurchaseData>, inventory: Inventory, currentCredit: Int): List<PurchaseData> {
        val result = iapList.map { purchaseData ->
            val detail = inventory.getSkuDetails(purchaseData.sku)
            if (detail != null) {
                purchaseData.copy(price = detail.price)
            } else {
                purchaseData
            }
        }

        // Above the configured credit threshold, first-time-buy offers are hidden
        return if (currentCredit > socProvider.getInteger(firstTimeBuyValueSoc, 0).value) result.filter { !it.category.isFirstTimeBuy } else result
    }

    private fun createIapStream(): Observable<List<PurchaseData>> {
        val service = giftService.get()

        val offerListStream = createOfferListFromCacheAndRefresh(service)

        return offerListStream.map {
            (0 until it.size().toInt()).map { index ->
                val purchaseOffer = it[index]
                val productId = purchaseOffer.marketOfferId()
                // A market id of "coins" with packageName "com.x" becomes the SKU "com.x.coins",
                // while an id that already starts with the package name is kept as it is.
                PurchaseData(
                        if (productId.startsWith(packageName)) productId else "$packageName.$productId",
                        purchaseOffer.credits(),
                        purchaseOffer.offerId().toString(),
                        purchaseOffer.imageUrl(),
                        category = PurchaseCategory.fromString(purchaseOffer.category()))
            }
        }
    }

    /**
     * Each subscription emits the current total at once, then emits it again on every
     * credit-updated event. The listener is created at most once per returned Observable and is
     * unregistered when a subscription is disposed.
     */
    private fun createCurrentCreditStream(creditStream: GiftService): Observable<Int> {
        var listener: LifecycleEventListener? = null

        return Observable.create<Int> { emitter ->
            if (listener == null) {
                listener = object : LifecycleEventListener() {
                    override fun createSource(): EventSource {
                        return FixedEventNotifierSource(creditStream.onCreditUpdated())
                    }

                    override fun onEvent() {
                        emitter.onNext(creditStream.totalCredits)
                    }
                }
                listener?.register()
            }

            emitter.onNext(creditStream.totalCredits)
        }.doOnDispose { listener?.unregisterListener() }
    }

    // Emits the cached offer list first, if there is one, followed by the refreshed list
    private fun createOfferListFromCacheAndRefresh(service: GiftService): Observable<PurchaseOfferVector> {
        // The refresh asks the service to load a new list on each subscription, even when a cached
        // list is emitted first.
        val refresh = createRefreshOfferListSingle(service).toObservable()
        val purchaseOfferList = service.purchaseOfferList
        return if (purchaseOfferList != null) {
            refresh.startWith(purchaseOfferList)
        } else {
            refresh
        }
    }

    /**
     * Resolves with the loaded list when the load succeeds. When the load fails, it resolves with
     * an empty PurchaseOfferVector, so a failure never reaches downstream as an Rx error and the
     * merged stream simply shows no offers.
     */
    private fun createRefreshOfferListSingle(service: GiftService): Single<PurchaseOfferVector> {
        var successListener: LifecycleEventListener? = null
        var errorListener: LifecycleEventListener? = null

        return Single.create<PurchaseOfferVector> {
            if (successListener == null) {
                successListener = object : LifecycleEventListener() {
                    override fun createSource(): EventSource {
                        return FixedEventNotifierSource(service.onPurchaseOfferListLoaded())
                    }

                    override fun onEvent() {
                        if (successListener != null) {
                            unregisterListener()
                        }
                        if (errorListener != null) {
                            unregisterListener()
                        }

                        // The list is read from the service at the moment the event fires, not
                        // passed with the event.
                        it.onSuccess(service.purchaseOfferList)
                    }
                }
                successListener?.register()
            }

            if (errorListener == null) {
                errorListener = object : LifecycleEventListener() {
                    override fun createSource(): EventSource {
                        return FixedEventNotifierSource(service.onPurchaseOfferListLoadFailed())
                    }

                    override fun onEvent() {
                        unregisterListener()
                        if (errorListener != null) {
                            unregisterListener()
                        }
                        it.onSuccess(PurchaseOfferVector())
                    }
                }
                errorListener?.register()
            }

            // The load is started only after both listeners are registered, so an event fired
            // during this call is not missed.
            service.loadPurchaseOfferList()
        }.doOnSuccess {
            successListener?.unregisterListener()
            errorListener?.unregisterListener()
        }.doOnDispose {
            successListener?.unregisterListener()
            errorListener?.unregisterListener()
        }
    }

    private fun billingInventory(iapStream: Observable<List<PurchaseData>>): Observable<Inventory> {
        // For each offer list, a listener that handles one result is added and the store is
        // queried for that list's SKUs. Because this is flatMap, queries for earlier lists are not
        // cancelled, and their results can still arrive. startWith supplies an empty Inventory
        // before any query answers.
        return iapStream.flatMap { productIds ->
            val ids = productIds.map { it.sku }
            Observable.create<Inventory> { emitter ->
                billingManager.addListener(object : PurchaseManager.PurchaseListener {
                    override fun onInventoryResult(result: BillingResult?, inventory: Inventory?) {
                        // A null inventory is ignored, and the listener stays registered waiting
                        // for a non-null one.
                        if (inventory != null) {
                            billingManager.removeListener(this)
                            emitter.onNext(inventory)
                            emitter.onComplete()
                        }
                    }

                    override fun onBillingSupportChanged(supported: Boolean) {
                        // When billing becomes unsupported, this inner stream completes without
                        // emitting an inventory.
                        if (!supported) {
                            billingManager.removeListener(this)
                            emitter.onComplete()
                        }
                    }

                    override fun onPurchaseComplete(result: BillingResult?, purchase: Purchase) {}
                    override fun onRestoreComplete(result: BillingResult?, purchase: Purchase?) {}
                    override fun onConsumeComplete(result: BillingResult?, purchase: Purchase?) {}
                })
                // The query is issued after the listener is added, so that its result cannot be
                // missed.
                billingManager.queryInventory(ids)
            }
        }.startWith(Inventory())
    }
}
