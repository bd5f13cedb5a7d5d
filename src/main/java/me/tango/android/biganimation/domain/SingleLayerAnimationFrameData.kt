/*
 * Frame data in which every frame is exactly one layer.
 */
package me.tango.android.biganimation.domain

class SingleLayerAnimationFrameData(private val frames: List<BigAnimationLayer>) : BigAnimationFrameData {
    /**
     * layerNum is ignored; frameNum indexes the list directly and must be below frameCount.
     */
    override fun layer(frameNum: Int, layerNum: Int): BigAnimationLayer = frames[frameNum]

    override val frameCount: Int = frames.size

    override val maxLayersPerFrame: Int = 1

    override fun layersCount(frameNum: Int): Int = 1
}
