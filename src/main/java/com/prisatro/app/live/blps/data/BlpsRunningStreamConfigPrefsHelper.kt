/*
 * Persists one running stream config in a private preferences file, so only the latest session's
 * values are kept. Reading for the stored session id returns the stored level and start time. Any
 * other id, or nothing stored, creates a config that starts now at initialLevel and saves it over
 * the previous session.
 */
package com.prisatro.app.live.blps.data

import android.content.Context
import com.prisatro.app.live.blps.domain.BlpsRunningStreamConfig
import com.prisatro.app.live.blps.domain.BlpsRunningStreamConfigHelper

/**
 * Keeps the running stream config in shared preferences, one session at a time.
 */
class BlpsRunningStreamConfigPrefsHelper(context: Context) : BlpsRunningStreamConfigHelper {
    private val prefs = context.getSharedPreferences("blps_running_stream", Context.MODE_PRIVATE)

    override fun getSavedRunningStreamConfigForSessionId(sessionId: String, initialLevel: Int): BlpsRunningStreamConfig {
        if (prefs.getString(KEY_SESSION, null) == sessionId) {
            // If a key is missing, the level falls back to initialLevel and the start time to 0.
            return BlpsRunningStreamConfig(sessionId, prefs.getInt(KEY_LEVEL, initialLevel), prefs.getLong(KEY_START, 0L))
        }
        val config = BlpsRunningStreamConfig(sessionId, initialLevel, System.currentTimeMillis())
        saveRunningStreamConfig(config)
        return config
    }

    override fun saveRunningStreamConfig(config: BlpsRunningStreamConfig) {
        // apply commits in memory at once and writes to disk in the background.
        prefs.edit()
                .putString(KEY_SESSION, config.sessionId)
                .putInt(KEY_LEVEL, config.bonusLevel)
                .putLong(KEY_START, config.getStreamStartTs())
                .apply()
    }

    private companion object {
        const val KEY_SESSION = "session_id"
        const val KEY_LEVEL = "bonus_level"
        const val KEY_START = "stream_start_ts"
    }
}
