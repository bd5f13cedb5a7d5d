/*
 * Extension helpers: two Snackbar functions change its message TextView and return the same
 * Snackbar for chaining, and a Fragment function resolves a color resource.
 */
package com.prisatro.app.widget

import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.widget.TextView

fun Snackbar.setTextColor(color: Int): Snackbar {
    (view.findViewById<View>(android.support.design.R.id.snackbar_text) as? TextView)?.setTextColor(color)
    return this
}

fun Snackbar.setMaxLines(maxLines: Int): Snackbar {
    (view.findViewById<View>(android.support.design.R.id.snackbar_text) as? TextView)?.setMaxLines(maxLines)
    return this
}

fun Fragment.getColor(colorId: Int): Int {
    // Throws IllegalStateException when the fragment has no context.
    return ResourcesCompat.getColor(context?.resources
            ?: throw IllegalStateException("Not attached to context"), colorId, null)
}
