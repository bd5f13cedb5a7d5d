/*
 * Draws dividers between the tabs of a TabLayout by setting up its first child as a LinearLayout
 * tab strip. Returns without change when there is no child or it is another view type.
 */
package com.prisatro.app.widget

import android.graphics.drawable.Drawable
import android.support.design.widget.TabLayout
import android.widget.LinearLayout

fun TabLayout.setVerticalDividers(dividerDrawable: Drawable, dividerPadding: Int) {
    if (this.childCount < 1) {
        return
    }

    val child = this.getChildAt(0)
    if (child !is LinearLayout) {
        return
    }

    val tabStrip = child
    tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    tabStrip.dividerDrawable = dividerDrawable
    tabStrip.dividerPadding = dividerPadding
}
