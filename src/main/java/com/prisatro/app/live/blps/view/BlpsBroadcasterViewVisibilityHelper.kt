package com.prisatro.app.live.blps.view

import android.view.View

/**
 * Shows or hides the broadcaster's diamond count together with the bonus views added next to it;
 * a bonus view shows only while a bonus runs.
 */
class BlpsBroadcasterViewVisibilityHelper(private val mainView: View) {
    private val addedViews = mutableListOf<View>()
    private var shown = true
    private var bonusVisible = false

    fun show() {
        shown = true
        apply()
    }

    fun hide() {
        shown = false
        apply()
    }

    fun setBonusVisible(visible: Boolean) {
        bonusVisible = visible
        apply()
    }

    fun onViewAdded(view: View) {
        addedViews.add(view)
        apply()
    }

    fun onViewRemoved(view: View) {
        addedViews.remove(view)
    }

    private fun apply() {
        mainView.visibility = if (shown) View.VISIBLE else View.GONE
        for (view in addedViews) {
            view.visibility = if (shown && bonusVisible) View.VISIBLE else View.GONE
        }
    }
}
