/*
 * Draws a pie wheel of slotCount equal sectors, starting at the top. Each sector is labelled with
 * the first letter of its player's name, or "+" when the slot is empty, and shows one dot per
 * marker. A black centre disc holds the bid text. The setters update the names and markers maps,
 * keyed by slot index, and then invalidate. onDraw and onTouchEvent share the same angle math, so
 * a tap maps back to the sector drawn there. show() and spin() animate scale and rotation and
 * report when they end.
 */
package me.tango.games.roulette.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * The wheel: one slot per player around a centre showing the bid. A slot shows its player's
 * initial and one dot per further bet; a tap on a slot or on the centre goes to the listener.
 */
class RouletteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface RouletteListener {
        fun onShowAnimationEnded()
        fun onItemClicked(index: Int)
        fun onWheelClick()
    }

    private var listener: RouletteListener? = null
    private var slotCount = 1
    private var bidText = ""
    private val names = mutableMapOf<Int, String>()
    private val markers = mutableMapOf<Int, Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setListener(listener: RouletteListener) {
        this.listener = listener
    }

    fun setSlotCount(count: Int) {
        // Clamped to at least 1 so sweep() never divides by zero; a count of 0 or less draws one
        // sector that is the whole circle.
        slotCount = Math.max(1, count)
        invalidate()
    }

    fun setBidText(text: String) {
        bidText = text
        invalidate()
    }

    fun setPlayer(avatar: String?, displayName: String?, position: Int) {
        // Only the first character is kept, and a null name shows as "?". Placing a player drops
        // any dots the slot had before.
        names[position] = displayName?.take(1) ?: "?"
        markers.remove(position)
        invalidate()
    }

    fun setMarker(avatar: String?, position: Int, displayName: String?) {
        // Each call adds one dot; dots go away only through setPlayer or clearSlot.
        markers[position] = (markers[position] ?: 0) + 1
        invalidate()
    }

    fun clearSlot(position: Int) {
        names.remove(position)
        markers.remove(position)
        invalidate()
    }

    /** Grows the wheel from ([x], [y]); the listener hears when it is shown. */
    fun show(x: Int, y: Int) {
        // The pivot is in view coordinates, so the wheel grows out of that point.
        pivotX = x.toFloat()
        pivotY = y.toFloat()
        scaleX = 0f
        scaleY = 0f
        animate().scaleX(1f).scaleY(1f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener?.onShowAnimationEnded()
            }
        }).start()
    }

    /** Turns the wheel a few rounds until slot [winner] is on top, then runs [onEnd]. */
    fun spin(winner: Int, onEnd: () -> Unit) {
        // Each spin starts from rotation 0. Example: with 4 slots and winner 1, the target is 1800
        // - 1.5 * 90 = 1665 degrees. That is 4 turns plus 225, which carries the middle of slot 1,
        // at 135 degrees, round to 360, the top.
        val target = 360f * SPIN_ROUNDS - (winner + 0.5f) * sweep()
        ObjectAnimator.ofFloat(this, View.ROTATION, 0f, target).apply {
            duration = SPIN_MILLIS
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }.start()
    }

    private fun sweep() = 360f / slotCount

    private fun radius() = Math.min(width, height) / 2f

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = radius()
        // The text size is a sixth of the radius, and the dots below are scaled from it.
        paint.textSize = r / 6
        for (i in 0 until slotCount) {
            paint.color = if (i % 2 == 0) Color.DKGRAY else Color.GRAY
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, START_ANGLE + i * sweep(), sweep(), true, paint)
            // The label sits at three quarters of the radius, on the sector's middle angle. Canvas
            // angles grow clockwise, so a START_ANGLE of -90 starts slot 0 at the top.
            val angle = Math.toRadians((START_ANGLE + (i + 0.5f) * sweep()).toDouble())
            val tx = cx + (r * 0.75f * Math.cos(angle)).toFloat()
            val ty = cy + (r * 0.75f * Math.sin(angle)).toFloat()
            paint.color = Color.WHITE
            canvas.drawText(names[i] ?: "+", tx, ty, paint)
            // Dots lie half a text size below the label and half a text size apart, the first half
            // a text size left of it; each dot's radius is an eighth of the text size.
            repeat(markers[i] ?: 0) { canvas.drawCircle(tx + (it - 1) * paint.textSize / 2, ty + paint.textSize / 2, paint.textSize / 8, paint) }
        }
        paint.color = Color.BLACK
        canvas.drawCircle(cx, cy, r * CENTRE, paint)
        paint.color = Color.WHITE
        canvas.drawText(bidText, cx, cy, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event is consumed so that the later ACTION_UP arrives; only ACTION_UP acts.
        if (event.action != MotionEvent.ACTION_UP) return true
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        val distance = Math.hypot(dx.toDouble(), dy.toDouble())
        // A tap within 30% of the radius counts as the centre; a tap outside the radius reports
        // nothing.
        if (distance < radius() * CENTRE) {
            listener?.onWheelClick()
        } else if (distance <= radius()) {
            // atan2 measures clockwise from the right on screen; subtracting -90 and wrapping
            // gives degrees clockwise from the top. Example: a tap straight to the right gives (0
            // + 90 + 720) % 360 = 90, which is index 1 with 4 slots.
            val angle = (Math.toDegrees(Math.atan2(dy.toDouble(), dx.toDouble())) - START_ANGLE + 720) % 360
            listener?.onItemClicked((angle / sweep()).toInt())
        }
        // Reports the tap as a click to click listeners and accessibility.
        performClick()
        return true
    }

    override fun performClick() = super.performClick()

    companion object {
        private const val START_ANGLE = -90f
        private const val CENTRE = 0.3f
        private const val SPIN_ROUNDS = 5
        private const val SPIN_MILLIS = 4000L
    }
}
