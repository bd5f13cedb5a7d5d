/*
 * Adapts a TextView to DrawableView by placing a drawable into one compound-drawable slot chosen
 * by a gravity value, while keeping the other three slots. replaceDrawable reads the current four
 * drawables, overwrites one, and sets all four back with intrinsic bounds. invalidateDrawable
 * forwards to the text view.
 */
package com.prisatro.app.live.blps.widget

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.TextView

internal class TextViewCompoundDrawableView(private val textView: TextView, private val sideGravity: Int) : DrawableView {
    @SuppressLint("RtlHardcoded")
    override fun replaceDrawable(drawable: Drawable?) {
        // START and END include the relative flag, so with them the start and end slots are read
        // and written.
        val relativeBounds = (sideGravity and Gravity.RELATIVE_LAYOUT_DIRECTION) == Gravity.RELATIVE_LAYOUT_DIRECTION
        val compoundDrawables = if (relativeBounds) textView.compoundDrawablesRelative else textView.compoundDrawables

        var leftDrawable = compoundDrawables[0]
        var topDrawable = compoundDrawables[1]
        var rightDrawable = compoundDrawables[2]
        var bottomDrawable = compoundDrawables[3]

        // Clearing the relative flag leaves a plain side, so START becomes LEFT and fills slot 0,
        // which is the start slot. Any other value, such as CENTER, changes no slot but still sets
        // all four again.
        when (sideGravity and Gravity.RELATIVE_LAYOUT_DIRECTION.inv()) {
            Gravity.LEFT -> leftDrawable = drawable
            Gravity.TOP -> topDrawable = drawable
            Gravity.RIGHT -> rightDrawable = drawable
            Gravity.BOTTOM -> bottomDrawable = drawable
        }

        if (relativeBounds) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
        }
    }

    override fun invalidateDrawable(drawable: Drawable) {
        textView.invalidateDrawable(drawable)
    }
}
