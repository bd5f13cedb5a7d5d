package me.tango.android.biganimation.domain

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable

/** A gift's animations: the main one and the one that stays in place after it. */
@Serializable
class AnimationBundle(val main: MultiLayerBigAnimation, val inPlace: SingleLayerBigAnimation) {
    companion object {
        fun serializer(): DeserializationStrategy<AnimationBundle> = AnimationBundleReader
    }
}
