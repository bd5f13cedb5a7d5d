package me.tango.audio

import java.io.File

/**
 * A [TaggedSoundAccessor] for screens that play no sounds: loads nothing and plays nothing.
 */
class NopTaggedSoundAccessor : TaggedSoundAccessor {
    override fun preload(tag: String, resId: Int) {}
    override fun preload(tag: String, file: File) {}
    override fun preloadSync(tag: String, file: File) {}
    override fun preloadSync(tag: String, resId: Int) {}
    override fun playTagged(tag: String, playDefaultIfMissing: Boolean) {}
}
