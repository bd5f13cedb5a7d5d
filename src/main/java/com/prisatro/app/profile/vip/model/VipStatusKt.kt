/*
 * Converts VIP status from several core-facade sources into the app's VipStatus2: the own account,
 * profiles, live events, event records, gift data and raw swig integers. Absent wrappers, null
 * values and live events without a status all fall back to NONE. Each path ends in the private
 * toVipStatus mapping, and JvmName exposes these functions to Java under VipStatusKt.
 */
@file:JvmName("VipStatusKt")

package com.prisatro.app.profile.vip.model

import com.prisatro.app.core.AppServices
import com.prisatro.app.live.LiveEventProvider.LiveEvent
import com.prisatro.corefacade.accountinfo.VipStatus
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.live.EventRecord
import com.prisatro.corefacade.social.Profile

fun VipStatus2.Companion.myVipStatus(): VipStatus2 {
    return AppServices.getInstance().vipService.myVipStatusSync.status.toVipStatus()
}

fun myStatus(): VipStatus2 {
    return VipStatus2.myVipStatus()
}

fun VipStatus2.Companion.fromProfile(p: Profile): VipStatus2 {
    // A null wrapper or a null value both yield NONE.
    return p.liveVipStatusWrapper()?.value?.toVipStatus() ?: VipStatus2.NONE
}

fun Profile.profileStatus(): VipStatus2 {
    return VipStatus2.fromProfile(this)
}

fun LiveEvent.fromLiveEvent(): VipStatus2 {
    // Only WithVipStatus events carry a status, and any other event gives NONE.
    return when (this) {
        is LiveEvent.WithVipStatus -> this.vipStatus()
        else -> VipStatus2.NONE
    }
}

fun VipStatus2.Companion.fromEventRecord(eventRecord: EventRecord): VipStatus2 {
    return eventRecord.actorVipStatus()?.value?.toVipStatus() ?: VipStatus2.NONE
}

fun VipStatus2.Companion.fromGiftData(giftData: GiftData): VipStatus2 {
    return fromSwigVipLevel(giftData.vipLevel())
}

fun VipStatus2.Companion.fromSwigVipLevel(swigValue: Int): VipStatus2 {
    // The raw integer is turned into the facade enum first, then mapped like any other status.
    return VipStatus.swigToEnum(swigValue).toVipStatus()
}

private fun VipStatus.toVipStatus(): VipStatus2 {
    // UNKNOWN and NONE both become NONE, and GOLD becomes GOLDEN.
    return when (this) {
        VipStatus.UNKNOWN -> VipStatus2.NONE
        VipStatus.NONE -> VipStatus2.NONE
        VipStatus.BRONZE -> VipStatus2.BRONZE
        VipStatus.SILVER -> VipStatus2.SILVER
        VipStatus.GOLD -> VipStatus2.GOLDEN
    }
}
