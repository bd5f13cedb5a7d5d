package com.prisatro.app.live.blps.domain

/**
 * The bonus levels of a stream and when the bonus period ends (ms of stream time).
 */
class BlpsConfiguration(private val levels: List<BlpsBonusLevel>, private val endDuration: Long) {

    fun findLevel(level: Int): BlpsBonusLevel? = levels.firstOrNull { it.level == level }

    fun findNextLevel(level: Int): BlpsBonusLevel? = levels.filter { it.level > level }.minByOrNull { it.level }

    fun blpsEndDuration() = endDuration

    override fun toString() = "BlpsConfiguration(levels=$levels, endDuration=$endDuration)"
}
