package com.prisatro.app.live.blps.domain

/**
 * Stores the running stream config of the current session.
 */
interface BlpsRunningStreamConfigHelper {
    /** The saved config if it is this session's, else a new one starting now at initialLevel. */
    fun getSavedRunningStreamConfigForSessionId(sessionId: String, initialLevel: Int): BlpsRunningStreamConfig

    fun saveRunningStreamConfig(config: BlpsRunningStreamConfig)
}
