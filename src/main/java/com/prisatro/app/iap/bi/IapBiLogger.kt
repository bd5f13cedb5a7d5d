package com.prisatro.app.iap.bi

import com.prisatro.app.profile.vip.model.VipStatus2

/**
 * BI events of the coin store: purchase started and finished, and VIP purchases by entry point.
 */
interface IapBiLogger {
    fun logStartGooglePlayPurchase(sku: String)
    fun logGooglePlayPurchaseResult(sku: String, resultCode: Int)
    fun logVipDrawer(status: VipStatus2?)
    fun logVipMultiClick(status: VipStatus2?)
    fun logVipOneClick(status: VipStatus2?)
}
