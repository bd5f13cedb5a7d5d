/*
 * Shows a large, level-specific diamond as the start-side compound drawable of a text view, as an
 * implementation of the status view interface. showStatus caches the last bonus level and loads
 * and swaps the drawable only when the level differs. Progress and the other status fields have no
 * effect here.
 */
package com.prisatro.app.live.blps.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.res.ResourcesCompat
import android.view.Gravity
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.live.blps.presentation.BlpsStatusDisplayInfo
import com.prisatro.app.live.blps.presentation.BlpsStatusMvpView
import com.prisatro.app.live.blps.widget.TextViewCompoundDrawableView

internal class BlpsWatcherStatusMpvViewImpl(diamondsTextView: TextView) : BlpsStatusMvpView {
    private val context = diamondsTextView.context
    /**
     * Gravity.START carries the relative flag, so the diamond goes in the start slot and sits
     * before the text in either layout direction.
     */
    private val diamondView = TextViewCompoundDrawableView(diamondsTextView, Gravity.START)
    private var currentBonusLevel: Int? = null
    private var currentDrawable: Drawable? = null

    override fun showStatus(displayInfo: BlpsStatusDisplayInfo) {
        val currentLevel = currentBonusLevel
        val newBonusLevel = displayInfo.bonusLevel
        // On the first call or a new level, the drawable is loaded; the same level skips the
        // resource load and the swap.
        if (currentLevel == null || currentLevel != newBonusLevel) {
            currentBonusLevel = displayInfo.bonusLevel
            loadDrawableForLevel(displayInfo.bonusLevel)
            diamondView.replaceDrawable(currentDrawable)
        }
    }

    private fun loadDrawableForLevel(bonusLevel: Int) {
        // Levels outside 0 to 3 use the level 0 image.
        val drawableRes = when (bonusLevel) {
            0 -> R.drawable.blps_level_0_diamond_large
            1 -> R.drawable.blps_level_1_diamond_large
            2 -> R.drawable.blps_level_2_diamond_large
            3 -> R.drawable.blps_level_3_diamond_large
            else -> R.drawable.blps_level_0_diamond_large
        }
        currentDrawable = ResourcesCompat.getDrawable(context.getResources(), drawableRes, null)?.mutate()
    }
}
