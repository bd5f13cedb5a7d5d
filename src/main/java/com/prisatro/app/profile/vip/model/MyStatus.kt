package com.prisatro.app.profile.vip.model

/**
 * The user's own VIP state: tier, when it expires, and the coins still needed for the next tier.
 */
data class MyStatus(val status: VipStatus2, val expirationTime: Long, val coinsLeft: Int) {

    val isVip: Boolean
        get() = status != VipStatus2.NONE

    /** The tier above this one; the top tier is its own next, so its price is always in the policy. */
    fun nextStatus(): VipStatus2 = status.upgrades.firstOrNull() ?: status
}
