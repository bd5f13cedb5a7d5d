package com.prisatro.app.util

import android.content.Context
import android.os.Vibrator
import android.view.View

/**
 * Vibrates the device for durationMs as feedback to a touch on view; nothing happens on a device
 * without a vibrator.
 */
fun vibrate(view: View, durationMs: Int) {
    val vibrator = view.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    @Suppress("DEPRECATION")
    vibrator.vibrate(durationMs.toLong())
}
