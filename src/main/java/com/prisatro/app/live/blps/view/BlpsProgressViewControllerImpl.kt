/*
 * Keeps a DrawableView showing a diamond for the current bonus level, with a circular progress arc
 * that follows the latest status. showBlpsStatus compares the incoming level and progress
 * visibility with the cached values. It builds and swaps in a new drawable only when one of them
 * differs, and it applies the progress on every call. When progress is visible, a mutated
 * LayerDrawable for the level gets a newly configured CircularProgressDrawable in its progress
 * layer. setProgress later trims that spinner and invalidates the drawable.
 */
package com.prisatro.app.live.blps.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.CircularProgressDrawable
import android.util.TypedValue
import com.prisatro.app.R
import com.prisatro.app.live.blps.presentation.BlpsStatusDisplayInfo
import com.prisatro.app.live.blps.widget.DrawableView

internal class BlpsProgressViewControllerImpl(private val drawableView: DrawableView, private val context: Context) {

    /**
     * Cached state from the last applied status; a null level or visibility means nothing has been
     * shown yet, so the first call always builds a drawable.
     */
    private var currentBonusLevel: Int? = null
    private var currentDrawable: Drawable? = null
    private var currentProgressDrawable: CircularProgressDrawable? = null
    private var currentProgress = 0f
    private var currentIsProgressVisible: Boolean? = null

    fun showBlpsStatus(blpsStatus: BlpsStatusDisplayInfo) {
        val newBonusLevel = blpsStatus.bonusLevel
        val newProgressVisible = blpsStatus.isProgressVisible

        var shouldUpdateDrawable = false

        // A new level or a change in visibility needs a new drawable, while an identical status
        // keeps the current one and only moves the arc.
        if (currentBonusLevel == null || currentBonusLevel != newBonusLevel) {
            shouldUpdateDrawable = true
        } else if (currentIsProgressVisible != newProgressVisible) {
            shouldUpdateDrawable = true
        }

        if (shouldUpdateDrawable) {
            if (blpsStatus.isProgressVisible) {
                loadDrawableForLevel(newBonusLevel)
            } else {
                // Without progress, the same plain diamond resource is shown for every level.
                currentDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.blps_level_0_diamond, null)
            }
            drawableView.replaceDrawable(currentDrawable)

            // The values are cached only after the swap, so a later identical status skips the
            // rebuild.
            currentBonusLevel = newBonusLevel
            currentIsProgressVisible = newProgressVisible
        }
        // This runs even when the drawable was kept.
        setProgress(blpsStatus.progress)
    }

    private fun setProgress(progress: Float) {
        currentProgress = progress
        currentProgressDrawable?.let {
            // Trim values are fractions of a full turn, and the start of -0.25 sits a quarter turn
            // before zero; for example, progress 0.5 gives -0.25 to 0.25, which is half a circle.
            it.setStartEndTrim(-0.25f, progress - 0.25f)
            // Invalidating the containing drawable makes the host redraw the newly trimmed arc.
            currentDrawable?.let { drawableView.invalidateDrawable(it) }
        }
    }

    private fun loadDrawableForLevel(bonusLevel: Int) {
        // Levels outside 0 to 3 fall back to the level 0 resource.
        val drawableRes =
                when (bonusLevel) {
                    0 -> R.drawable.blps_level_0
                    1 -> R.drawable.blps_level_1
                    2 -> R.drawable.blps_level_2
                    3 -> R.drawable.blps_level_3
                    else -> R.drawable.blps_level_0
                }
        // mutate gives this instance its own state, so replacing its progress layer does not
        // change other drawables loaded from the same resource.
        val drawable = ResourcesCompat.getDrawable(context.resources, drawableRes, null)?.mutate()
        // Only a LayerDrawable has a layer to hold the spinner.
        if (drawable is LayerDrawable) {
            setupCircularProgressForLevel(bonusLevel, drawable)
        }
        currentDrawable = drawable
    }

    private fun setupCircularProgressForLevel(bonusLevel: Int, layerDrawable: LayerDrawable) {
        val spinner = CircularProgressDrawable(context)
        val progressColor =
                when (bonusLevel) {
                    0 -> R.color.blps_diamond_progres_0
                    1 -> R.color.blps_diamond_progres_1
                    2 -> R.color.blps_diamond_progres_2
                    3 -> R.color.blps_diamond_progres_3
                    else -> R.color.blps_diamond_progres_0
                }
        val resources = context.resources
        val metrics = resources.displayMetrics
        // The 10.5dp radius and 3dp stroke are converted to pixels for the screen density.
        val sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.5f, metrics)

        spinner.setColorSchemeColors(ResourcesCompat.getColor(resources, progressColor, null))
        spinner.setCenterRadius(sizePx)
        spinner.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics))
        currentProgressDrawable = spinner

        // The spinner replaces whatever drawable sits in the blps_progress_layer layer.
        layerDrawable.setDrawableByLayerId(R.id.blps_progress_layer, spinner)
    }
}
