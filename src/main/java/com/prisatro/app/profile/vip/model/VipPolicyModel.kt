package com.prisatro.app.profile.vip.model

import java.util.EnumMap
import java.util.EnumSet

/**
 * Per tier: the capabilities it grants, its price in coins and its duration in days.
 */
data class VipPolicyModel(val caps: EnumMap<VipStatus2, EnumSet<VipCapability2>>,
                          val prices: EnumMap<VipStatus2, Int>,
                          val durationMap: EnumMap<VipStatus2, Int>)
