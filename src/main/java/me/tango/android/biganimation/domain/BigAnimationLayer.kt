package me.tango.android.biganimation.domain

import kotlinx.serialization.Optional
import kotlinx.serialization.Serializable

/** One asset of a frame: its name, centre, scale, rotation (degrees) and alpha. */
@Serializable
class BigAnimationLayer(
    val name: String,
    val x: Float,
    val y: Float,
    @Optional val scale: Float = 1f,
    @Optional val rotation: Float = 0f,
    @Optional val alpha: Float = 1f
)
