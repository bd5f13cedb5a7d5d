/*
 * Plays a big animation that flies onto a smaller in-place view and then hands over to a looping
 * animation inside that view. The landing point is the target's centre measured from the animating
 * view's window position. If the target is already laid out, a MovingLandingPoint follows it;
 * otherwise a one-time pre-draw listener computes a fixed point. When the main animation ends, the
 * target starts its looped animation, the big view is hidden once that starts, and the target is
 * stored as a tag.
 */
package me.tango.android.biganimation.view

import android.graphics.PointF
import android.view.View
import android.view.ViewTreeObserver
import me.tango.android.biganimation.R
import me.tango.android.biganimation.domain.BigAnimation
import me.tango.android.biganimation.domain.BigAnimationAssetManager

/**
 * Example: this view at window (300, 500) with size 100x60, other at (20, 40), gives (300 - 20 +
 * 50, 500 - 40 + 30) = (330, 490).
 */
fun BigAnimationView.getLandingPointFor(other: BigAnimationView): PointF {
    val arr = IntArray(2)

    getLocationInWindow(arr)
    val endPoint = PointF(arr[0].toFloat(), arr[1].toFloat())

    other.getLocationInWindow(arr)
    endPoint.offset(-arr[0].toFloat(), -arr[1].toFloat())

    endPoint.offset(width / 2.0f, height / 2.0f)

    return endPoint
}

fun playBigAnimation(
    bigAnimationView: BigAnimationView,
    mainAnimation: BigAnimation,
    inPlaceAnimationView: BigAnimationView,
    inPlaceAnimation: BigAnimation,
    assetManager: BigAnimationAssetManager,
    onMainAnimationEnd: (() -> Unit)? = null
) {
    (bigAnimationView.getTag(R.id.tag_inplace_animation_view) as? BigAnimationView)?.onBigAnimationStart(null)

    // A width above zero is taken to mean the target has been laid out, so its position can be
    // tracked straight away.
    if (inPlaceAnimationView.width > 0) {
        bigAnimationView.visibility = View.VISIBLE
        bigAnimationView.playBigAnimation(
            BigAnimationRequest(mainAnimation, assetManager)
                .withMovingLandingPoint(MovingLandingPoint(inPlaceAnimationView))
                .withTransitionTo(inPlaceAnimation)
        )
    } else {
        // Not laid out yet: compute the landing point once the view is about to draw.
        inPlaceAnimationView.requestLayout()
        val thisOnPreDraw = object: ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener first makes it run only once.
                inPlaceAnimationView.viewTreeObserver.removeOnPreDrawListener(this)

                val endPoint = inPlaceAnimationView.getLandingPointFor(bigAnimationView)

                bigAnimationView.visibility = View.VISIBLE
                bigAnimationView.playBigAnimation(
                    BigAnimationRequest(mainAnimation, assetManager)
                        .withLandingPoint(endPoint)
                        .withTransitionTo(inPlaceAnimation)
                )
                // Returning true lets the pending draw go ahead.
                return true
            }
        }

        inPlaceAnimationView.viewTreeObserver.addOnPreDrawListener(thisOnPreDraw)
    }

    // This is registered in both branches, so the hand-off happens whether the main animation
    // started now or in the pre-draw callback.
    bigAnimationView.onBigAnimationEnd {
        inPlaceAnimationView.visibility = View.VISIBLE
        inPlaceAnimationView.playBigAnimation(
            BigAnimationRequest(inPlaceAnimation, assetManager)
                .setIsLooped(true)
                .withRelativeOffset(PointF(0.5f, 0.5f))
        )
        // The callback clears itself, so the big view is hidden only on the first start of the
        // looped animation.
        inPlaceAnimationView.onBigAnimationStart {
            inPlaceAnimationView.onBigAnimationStart(null)
            bigAnimationView.visibility = View.INVISIBLE
        }
        // A later call reads this tag and clears the view's start callback before starting a new
        // animation.
        bigAnimationView.setTag(R.id.tag_inplace_animation_view, inPlaceAnimationView)
        onMainAnimationEnd?.invoke()
    }
}
