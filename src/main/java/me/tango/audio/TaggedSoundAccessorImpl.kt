/*
 * Maps string tags to sound ids loaded through a SoundAccessor and plays them by tag, optionally
 * falling back to a default sound. The async preload keeps the id already stored for a tag, while
 * preloadSync always overwrites it once the load finishes.
 */
package me.tango.audio

import android.support.v4.util.ArrayMap
import java.io.File
import java.util.Collections

class TaggedSoundAccessorImpl(private val soundAccessor: SoundAccessor,
                              defaultSoundResId: Int) : TaggedSoundAccessor {

    /**
     * Zero means there is no default sound, so fallback playback is skipped.
     */
    private val defaultSoundId: Int = if (defaultSoundResId != 0) soundAccessor.load(defaultSoundResId) else 0
    private val soundIdsByTag: MutableMap<String, Int> = Collections.synchronizedMap(ArrayMap())

    override fun preload(tag: String, resId: Int) {
        if (!soundIdsByTag.containsKey(tag)) {
            val soundId = soundAccessor.load(resId)
            soundIdsByTag[tag] = soundId
        }
    }

    override fun preload(tag: String, file: File) {
        if (!soundIdsByTag.containsKey(tag)) {
            val soundId = soundAccessor.load(file)
            soundIdsByTag[tag] = soundId
        }
    }

    override fun preloadSync(tag: String, file: File) {
        val soundId = soundAccessor.loadSync(file)
        soundIdsByTag[tag] = soundId
    }

    override fun preloadSync(tag: String, resId: Int) {
        val soundId = soundAccessor.loadSync(resId)
        soundIdsByTag[tag] = soundId
    }

    override fun playTagged(tag: String, playDefaultIfMissing: Boolean) {
        // For example, an unknown tag with playDefaultIfMissing false gives 0, so nothing plays.
        val soundId = soundIdsByTag[tag] ?: if (playDefaultIfMissing) defaultSoundId else 0
        if (soundId != 0) {
            soundAccessor.play(soundId)
        }
    }
}
