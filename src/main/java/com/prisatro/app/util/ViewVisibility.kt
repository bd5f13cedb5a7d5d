package com.prisatro.app.util

import android.view.View

/**
 * Used by the data-binding classes: shows the view when visible is true, otherwise takes it out of
 * the layout (GONE).
 */
fun setVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
