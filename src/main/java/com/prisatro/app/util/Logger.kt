/*
 * Wraps a log tag and writes debug messages with it, building each message only when Log reports
 * that level enabled.
 */
package com.prisatro.app.util

import com.prisatro.util.Log

inline class Logger(val logTag: String) {

    fun logDebug(function: () -> String) {
        // 3 is the debug log level
        Companion.logIfEnabled(3, function) { Log.d(logTag, it) }
    }

    companion object {
        /**
         * The message producer runs only after the level check passes.
         */
        internal inline fun logIfEnabled(level: Int, messageProducer: () -> String, logFunction: (String) -> Unit) {
            if (Log.isEnabled(level)) {
                logFunction(messageProducer())
            }
        }
    }
}
