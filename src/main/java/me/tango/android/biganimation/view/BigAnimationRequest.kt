/*
 * Holds one animation and its asset manager plus optional placement and playback settings, filled
 * in through chained methods that each return this same instance. Placement settings come in two
 * exclusive pairs: the static and moving landing points clear each other, as do the fixed and
 * relative offsets, so at most one of each pair is non-null.
 */
package me.tango.android.biganimation.view

import android.graphics.PointF
import me.tango.android.biganimation.domain.BigAnimation
import me.tango.android.biganimation.domain.BigAnimationAssetManager

class BigAnimationRequest(val animation: BigAnimation, val assetManager: BigAnimationAssetManager) {
    var landingPoint: PointF? = null
    var movingLandingPoint: MovingLandingPoint? = null
    var fixOffset: PointF? = null
    var relativeOffset: PointF? = null
    var isLooped = false
    var nextInPlaceAnimation: BigAnimation? = null

    /**
     * The last call wins: calling this after withMovingLandingPoint leaves only the static point
     * set.
     */
    fun withLandingPoint(landingPoint: PointF): BigAnimationRequest {
        this.landingPoint = landingPoint
        this.movingLandingPoint = null
        return this
    }

    fun withMovingLandingPoint(movingLandingPoint: MovingLandingPoint): BigAnimationRequest {
        this.movingLandingPoint = movingLandingPoint
        this.landingPoint = null
        return this
    }

    fun withFixOffset(fixOffset: PointF): BigAnimationRequest {
        this.fixOffset = fixOffset
        this.relativeOffset = null
        return this
    }

    fun withRelativeOffset(relativeOffset: PointF): BigAnimationRequest {
        this.relativeOffset = relativeOffset
        this.fixOffset = null
        return this
    }

    /**
     * Defaults to false, so playback stays unlooped unless this is called with true.
     */
    fun setIsLooped(isLooped: Boolean): BigAnimationRequest {
        this.isLooped = isLooped
        return this
    }

    /**
     * Only stores the follow-up animation and leaves every other setting unchanged.
     */
    fun withTransitionTo(inplaceAnimation: BigAnimation): BigAnimationRequest {
        this.nextInPlaceAnimation = inplaceAnimation
        return this
    }
}
