/*
 * Describes a one-layer animation read with kotlinx.serialization, whose layer list comes from the
 * "frames" key; mode, end duration, end frames and sound fall back to their defaults when absent.
 */
package me.tango.android.biganimation.domain

import kotlinx.serialization.Optional
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @param mode coordinate mode.
 */
@Serializable
class SingleLayerBigAnimation(
    @Optional
    override val mode: BigAnimationCoordinateMode = BigAnimationCoordinateMode.fix,
    override val duration: Float,
    override val assetDensity: Float,

    @SerialName("frames")
    private val singleLayerFrames: List<BigAnimationLayer>,

    @Optional
    override val endDuration: Float = 0f,
    @Optional
    override val endFrames: List<BigAnimationLayer>? = null,
    @Optional
    override val soundName: String? = null
): BigAnimation() {
    /**
     * Transient keeps the wrapped frame data out of serialization, so only the raw layer list is
     * written and it is rebuilt from that list on each construction.
     */
    @Transient
    override val frames: BigAnimationFrameData = SingleLayerAnimationFrameData(singleLayerFrames)
}
