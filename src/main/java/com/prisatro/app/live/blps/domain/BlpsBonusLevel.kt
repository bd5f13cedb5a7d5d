package com.prisatro.app.live.blps.domain

/**
 * One broadcaster bonus level: the bonus it gives and the stream time (ms) and diamonds needed to
 * reach it.
 */
data class BlpsBonusLevel(val level: Int, val percentage: Int, val thresholdTime: Long, val thresholdDiamonds: Double) {
    companion object {
        @JvmStatic
        fun initial() = BlpsBonusLevel(0, 0, 0L, 0.0)
    }
}
