package com.prisatro.app.live.blps.domain

/**
 * What is kept of a running stream across restarts of the recorder: its bonus level and when it
 * started.
 */
data class BlpsRunningStreamConfig(val sessionId: String, var bonusLevel: Int, private val streamStartTs: Long) {
    fun getStreamStartTs() = streamStartTs
}
