package me.tango.audio

import java.io.File

/**
 * Loads short sounds (from resources or files) and plays them by the sound id the load returned.
 */
interface SoundAccessor {
    fun load(resId: Int): Int
    fun load(file: File): Int
    fun loadSync(file: File): Int
    fun loadSync(resId: Int): Int
    fun play(soundId: Int)
}
