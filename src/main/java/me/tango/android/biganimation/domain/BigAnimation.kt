package me.tango.android.biganimation.domain

/**
 * Single process-wide counter shared by every caller; starts at zero.
 */
var bigAnimationInstanceCount = 0

/**
 * A frame animation: its frames (layers of named assets placed in [mode] units), how long it runs and what it
 * plays at the end. Each instance gets its own [instanceId].
 */
abstract class BigAnimation {
    abstract val mode: BigAnimationCoordinateMode
    /** Seconds. */
    abstract val duration: Float
    abstract val assetDensity: Float
    /** Seconds. */
    abstract val endDuration: Float
    abstract val endFrames: List<BigAnimationLayer>?
    abstract val soundName: String?
    abstract val frames: BigAnimationFrameData

    @kotlinx.serialization.Transient
    val instanceId: Int = ++bigAnimationInstanceCount

    fun frameCount(): Int = frames.frameCount

    /** At least 1 ms. */
    fun frameDurationMs(): Int = Math.max(1, (duration * 1000 / Math.max(frameCount(), 1)).toInt())
}
