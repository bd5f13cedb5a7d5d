/*
 * Loads a drawable and returns a wrapped copy tinted with a color resource, or null when no
 * drawable is found. The color is resolved first, so an unknown color id throws even if the
 * drawable is missing.
 */
package com.prisatro.call_base.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.graphics.drawable.DrawableCompat

fun Resources.getDrawableWithTint(drawableResId: Int, tintColorResId: Int): Drawable? {
    val tind = ResourcesCompat.getColor(this, tintColorResId, null)
    val drawable = ResourcesCompat.getDrawable(this, drawableResId, null)
    return if (drawable != null) {
        // Wrapping lets DrawableCompat apply the tint on older platform versions too.
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, tind)
        wrappedDrawable
    } else {
        drawable
    }
}
