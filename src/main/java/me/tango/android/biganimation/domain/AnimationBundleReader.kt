/*
 * Builds the bundle by walking the JSON tree directly. The top object holds main and inPlace. Each
 * animation has a mode, duration, assetDensity and frames, plus optional end frames and sound.
 * Each layer has a name, a position and optional scale, rotation and alpha. It works only with a
 * JSON decoder.
 */
package me.tango.android.biganimation.domain

import kotlinx.serialization.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonInput
import kotlinx.serialization.json.JsonObject

/**
 * Reads an [AnimationBundle] from its JSON (animation.json), by the names and defaults its @Serializable classes
 * declare; it stands in for the serializer the serialization compiler plugin would generate.
 */
internal object AnimationBundleReader : DeserializationStrategy<AnimationBundle> {
    override val descriptor: SerialDescriptor = SerialClassDescImpl("me.tango.android.biganimation.domain.AnimationBundle")

    override fun deserialize(decoder: Decoder): AnimationBundle {
        // Any decoder that is not a JsonInput fails this cast with ClassCastException.
        val bundle = (decoder as JsonInput).decodeJson().jsonObject
        return AnimationBundle(multiLayer(bundle.getObject("main")), singleLayer(bundle.getObject("inPlace")))
    }

    /**
     * Patching ignores the old value and reads a fresh bundle.
     */
    override fun patch(decoder: Decoder, old: AnimationBundle): AnimationBundle = deserialize(decoder)

    /**
     * Here frames is an array of frames, each an array of layers; the single-layer reader reads
     * frames as one flat layer list. endFrames is one flat list in both. A missing optional value
     * gives end duration 0, no end frames and no sound.
     */
    private fun multiLayer(json: JsonObject) = MultiLayerBigAnimation(
            mode(json),
            json.getPrimitive("duration").float,
            json.getPrimitive("assetDensity").float,
            json.getArray("frames").map { layers(it.jsonArray) },
            json.getPrimitiveOrNull("endDuration")?.float ?: 0f,
            json.getArrayOrNull("endFrames")?.let { layers(it) },
            json.getPrimitiveOrNull("soundName")?.contentOrNull)

    private fun singleLayer(json: JsonObject) = SingleLayerBigAnimation(
            mode(json),
            json.getPrimitive("duration").float,
            json.getPrimitive("assetDensity").float,
            layers(json.getArray("frames")),
            json.getPrimitiveOrNull("endDuration")?.float ?: 0f,
            json.getArrayOrNull("endFrames")?.let { layers(it) },
            json.getPrimitiveOrNull("soundName")?.contentOrNull)

    /**
     * A missing mode means fix. A string that is not an enum name makes valueOf throw
     * IllegalArgumentException.
     */
    private fun mode(json: JsonObject) =
            json.getPrimitiveOrNull("mode")?.let { BigAnimationCoordinateMode.valueOf(it.content) } ?: BigAnimationCoordinateMode.fix

    private fun layers(json: JsonArray) = json.map { layer(it.jsonObject) }

    /**
     * name, x and y are required, and getPrimitive throws if one is absent. The other values
     * default to scale 1, rotation 0 and alpha 1.
     */
    private fun layer(json: JsonObject) = BigAnimationLayer(
            json.getPrimitive("name").content,
            json.getPrimitive("x").float,
            json.getPrimitive("y").float,
            json.getPrimitiveOrNull("scale")?.float ?: 1f,
            json.getPrimitiveOrNull("rotation")?.float ?: 0f,
            json.getPrimitiveOrNull("alpha")?.float ?: 1f)
}
