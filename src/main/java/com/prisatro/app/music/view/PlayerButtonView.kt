/*
 * Play/pause button view that swaps its background between a play drawable and a pause layer list,
 * each loaded lazily and then cached. While the pause drawable is built, its arc layer is replaced
 * with a white stroked ArcShape whose sweep follows playback progress. updatePlaybackState changes
 * the background only when the playing flag flips, and while playing it resizes the arc and
 * invalidates it through the pause layer list.
 */
package com.prisatro.app.music.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.support.v7.content.res.AppCompatResources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.prisatro.app.R
import com.prisatro.app.drawable.shapes.ArcShape

class PlayerButtonView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /**
     * Nullable so that the first updatePlaybackState call from init always sets a background.
     */
    private var isPlaying: Boolean? = null
    private var playDrawable: Drawable? = null
    private var pauseDrawable: LayerDrawable? = null
    private var playProgressDrawable: ShapeDrawable? = null
    private var playProgressArcShape: ArcShape? = null

    init {
        updatePlaybackState(false, 0, 0)
    }

    fun updatePlaybackState(playing: Boolean, position: Int, duration: Int) {
        if (isPlaying != playing) {
            background = getDrawableForState(playing)
            isPlaying = playing
        }

        if (playing) {
            // The arc exists only after getPauseDrawble has injected it, which the flip to playing
            // above guarantees.
            playProgressArcShape?.apply {
                setStartAngle(-90F)
                // The sweep is the played fraction of a full turn, so position 30 of duration 120
                // gives 90°; with no positive duration a half circle is shown.
                setSweepAngle(if (duration <= 0) 180F else position.toFloat() / duration * 360F)
                val progressDrawable = playProgressDrawable
                if (progressDrawable != null) {
                    pauseDrawable?.invalidateDrawable(progressDrawable)
                }
            }
        }
    }

    fun getDrawableForState(playing: Boolean) = if (playing) getPauseDrawble() else getPlayDrawable()

    // the playProgressDrawable field will be initialized
    fun getPauseDrawble(): Drawable? {
        // mutate keeps the injected arc from affecting other users of the resource; if the
        // resource is not a LayerDrawable, pauseDrawable stays null and loading is retried on the
        // next call.
        if (pauseDrawable == null) {
            (AppCompatResources.getDrawable(context, R.drawable.ic_live_pause)?.mutate() as? LayerDrawable).apply {
                this?.let { injectProgressArc(it) }
                pauseDrawable = this
            }
        }
        return pauseDrawable
    }

    fun injectProgressArc(layerList: LayerDrawable) {
        val arcShape = ArcShape(0F, 0F, false)
        val drawable = ShapeDrawable(arcShape)
        drawable.paint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics)
        }

        // The arc starts with zero sweep, so nothing shows until a playing update sets its angles.
        layerList.setDrawableByLayerId(R.id.arc, drawable)
        playProgressArcShape = arcShape
        playProgressDrawable = drawable
    }

    fun getPlayDrawable(): Drawable? {
        if (playDrawable == null) {
            playDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_live_play)
        }
        return playDrawable
    }
}
