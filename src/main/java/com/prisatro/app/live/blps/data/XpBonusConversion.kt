package com.prisatro.app.live.blps.data

import com.prisatro.app.live.blps.domain.BlpsBonusLevel
import com.prisatro.app.live.blps.domain.BlpsConfiguration
import com.prisatro.corefacade.live.BonusInformation

/**
 * The core's bonus information as a BlpsConfiguration; the core counts time in seconds.
 * No information gives a configuration without levels.
 */
fun convertBlpsConfigurationFromXp(bonusInformation: BonusInformation?): BlpsConfiguration {
    val levels = mutableListOf<BlpsBonusLevel>()
    val xpLevels = bonusInformation?.allBonusLevels
    if (xpLevels != null) {
        for (i in 0 until xpLevels.size().toInt()) {
            val level = xpLevels.get(i)
            levels.add(BlpsBonusLevel(level.level(), level.percentage(), level.timeThreshold() * 1000L, level.diamondsGainThreshold()))
        }
    }
    return BlpsConfiguration(levels, (bonusInformation?.lastBonusPeriodDuration ?: 0L) * 1000L)
}
