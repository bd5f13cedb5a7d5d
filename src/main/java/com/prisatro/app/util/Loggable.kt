/*
 * Gives implementers tag-scoped logging whose message lambda runs only when that level is enabled,
 * and log() routes through defaultLogFunction, which is logDebug unless overridden.
 */
package com.prisatro.app.util

import com.prisatro.util.Log

interface Loggable {
    val logTag: String
    val defaultLogFunction: ((() -> String) -> Unit)
        get() = ::logDebug

    fun logDebug(function: () -> String) {
        if (Log.isEnabled(Log.DEBUG)) {
            val logMessage = function()
            Log.d(logTag, logMessage)
        }
    }

    fun logError(function: () -> String, exc: Throwable) {
        if (Log.isEnabled(Log.ERROR)) {
            val logMessage = function()
            Log.e(logTag, logMessage, exc)
        }
    }

    fun log(function: () -> String) {
        defaultLogFunction(function)
    }
}
