package com.prisatro.app.profile.vip.model

/**
 * The app's VIP tiers, lowest first. The core's accountinfo.VipStatus maps onto these in VipStatusKt.
 */
enum class VipStatus2 {
    NONE,
    BRONZE,
    SILVER,
    GOLDEN;

    /** The higher tiers, nearest first. */
    val upgrades: List<VipStatus2>
        get() = values().filter { it.ordinal > ordinal }

    fun isAtLeast(other: VipStatus2) = ordinal >= other.ordinal

    companion object {
        @JvmField
        val defaultStatus = NONE
    }
}
