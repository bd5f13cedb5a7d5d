/*
 * Indexed access to an animation's frames and their layers. The list-backed class computes
 * maxLayersPerFrame once, and it is 0 with no frames; for example, frames of 2, 5 and 3 layers
 * give 5.
 */
package me.tango.android.biganimation.domain

interface BigAnimationFrameData {
    val frameCount: Int
    val maxLayersPerFrame: Int
    fun layersCount(frameNum: Int): Int
    fun layer(frameNum: Int, layerNum: Int): BigAnimationLayer
}

class MultiLayerAnimationFrameData(private val frames: List<List<BigAnimationLayer>>) : BigAnimationFrameData {
    override val frameCount: Int = frames.size
    override val maxLayersPerFrame: Int = frames.map { it.size }.max() ?: 0
    override fun layersCount(frameNum: Int): Int = frames[frameNum].size
    override fun layer(frameNum: Int, layerNum: Int): BigAnimationLayer = frames[frameNum][layerNum]
}
