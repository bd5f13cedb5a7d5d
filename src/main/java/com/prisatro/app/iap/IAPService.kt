package com.prisatro.app.iap

import android.app.Activity
import com.prisatro.call_base.billing.DeveloperPayload
import io.reactivex.Observable

/**
 * The store's coin offers, priced from the billing inventory, and the purchase flow for one of them.
 */
interface IAPService {
    fun launchPurchaseFlow(activity: Activity, purchaseData: PurchaseData, payload: DeveloperPayload)

    fun getPurchaseData(): Observable<List<PurchaseData>>
}
