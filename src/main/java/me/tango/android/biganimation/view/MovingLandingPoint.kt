/*
 * Recomputes the target view's centre on every call, relative to the animation view, so the
 * landing point follows the target if it moves.
 */
package me.tango.android.biganimation.view

import android.graphics.PointF
import android.view.View

class MovingLandingPoint(private val targetView: View) {
    /**
     * This buffer is reused across calls, so each call avoids a new allocation.
     */
    private val xy = IntArray(2)

    fun updateLandingPoint(out: PointF, animationView: BigAnimationView) {
        targetView.getLocationInWindow(xy)

        out.set(xy[0].toFloat(), xy[1].toFloat())
        animationView.getLocationInWindow(xy)
        out.offset(-xy[0].toFloat(), -xy[1].toFloat())
        out.offset(targetView.width / 2.0f, targetView.height / 2.0f)
    }
}
