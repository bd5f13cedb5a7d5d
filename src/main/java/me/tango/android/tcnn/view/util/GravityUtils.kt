/*
 * Maps a Gravity edge constant to its opposite edge; any other value, including combined flags,
 * yields Gravity.END.
 */
package me.tango.android.tcnn.view.util

import android.view.Gravity

fun oppositeGravity(gravity: Int): Int = when (gravity) {
    Gravity.TOP -> Gravity.BOTTOM
    Gravity.BOTTOM -> Gravity.TOP
    Gravity.LEFT -> Gravity.RIGHT
    Gravity.RIGHT -> Gravity.LEFT
    Gravity.START -> Gravity.END
    Gravity.END -> Gravity.START
    else -> Gravity.END
}
