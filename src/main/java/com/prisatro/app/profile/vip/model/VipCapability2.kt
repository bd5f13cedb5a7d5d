package com.prisatro.app.profile.vip.model

/**
 * These are the features a status may unlock. Check them through capableOf.
 */
enum class VipCapability2 {
    NO_ADS,
    CUSTOM_PROFILE,
    COLORFULL_MESSAGES,
    SPECIAL_GIFT,
    ANIMATED_GIFT;

    companion object {
        // Every capability is currently granted regardless of status.
        @JvmStatic
        fun capableOf(status: VipStatus2, capability: VipCapability2): Boolean {
            return true
        }
    }
}
