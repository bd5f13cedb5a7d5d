package me.tango.audio

import java.io.File

/**
 * Sounds preloaded under a tag and played by that tag.
 */
interface TaggedSoundAccessor {
    fun preload(tag: String, resId: Int)
    fun preload(tag: String, file: File)
    fun preloadSync(tag: String, file: File)
    fun preloadSync(tag: String, resId: Int)
    fun playTagged(tag: String, playDefaultIfMissing: Boolean)
}
