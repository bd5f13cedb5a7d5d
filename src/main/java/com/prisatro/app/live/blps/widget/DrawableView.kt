package com.prisatro.app.live.blps.widget

import android.graphics.drawable.Drawable

/**
 * Something that shows one drawable: it can be swapped, or redrawn after the drawable changed.
 */
interface DrawableView {
    fun replaceDrawable(drawable: Drawable?)

    fun invalidateDrawable(drawable: Drawable)
}
