/*
 * Contract for recording the user's VIP level as a VipStatus2.
 */
package com.prisatro.app.profile.vip.logging

import com.prisatro.app.profile.vip.model.VipStatus2

interface VipLevelLogger {
    fun setVipLevel(vipStatus: VipStatus2)
}
