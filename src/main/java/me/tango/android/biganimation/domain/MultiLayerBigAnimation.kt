/*
 * Serializable animation whose "frames" field holds a list of layers for each frame; that nested
 * list is wrapped in MultiLayerAnimationFrameData, which BigAnimation uses for frame count and
 * timing.
 */
package me.tango.android.biganimation.domain

import kotlinx.serialization.Optional
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Mode, end duration, end frames and sound name may be absent and then take their defaults.
 */
@Serializable
class MultiLayerBigAnimation(
    @Optional
    override val mode: BigAnimationCoordinateMode = BigAnimationCoordinateMode.fix,
    override val duration: Float,
    override val assetDensity: Float,
    @SerialName("frames")
    private val multiLayersFrames: List<List<BigAnimationLayer>>,
    @Optional
    override val endDuration: Float = 0F,
    @Optional
    override val endFrames: List<BigAnimationLayer>? = null,
    @Optional
    override val soundName: String? = null
) : BigAnimation() {

    /**
     * Built from the constructor list, so it is kept out of serialization.
     */
    @Transient
    override val frames: BigAnimationFrameData = MultiLayerAnimationFrameData(multiLayersFrames)
}
