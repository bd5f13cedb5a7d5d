/*
 * Wraps a SoundPool so that each resource id or file is loaded once and its sound id is reused,
 * with optional blocking until the pool reports the sample ready. The load calls check per-source
 * caches first. onLoadComplete, which is registered in init, records the sample and releases a
 * one-shot latch that loadSync waits on. Either a waiter or the callback creates the latch,
 * whichever comes first, so both use the same latch in either order.
 */
package me.tango.audio

import android.app.Application
import android.media.SoundPool
import android.support.v4.util.ArrayMap
import android.support.v4.util.ArraySet
import java.io.File
import java.util.concurrent.CountDownLatch

class SoundPoolAccessor(
        private val application: Application,
        private val soundPool: SoundPool) : SoundPool.OnLoadCompleteListener, SoundAccessor {

    private val resIdToSoundId: ArrayMap<Int, Int> = ArrayMap()
    private val fileToSoundId: ArrayMap<File, Int> = ArrayMap()

    /**
     * Samples the pool has reported as complete; this set's lock also guards the check-then-wait
     * in awaitSoundLoaded.
     */
    private val loadedSoundIds = ArraySet<Int>()
    private val latchBySoundId: ArrayMap<Int, CountDownLatch> = ArrayMap()

    init {
        soundPool.setOnLoadCompleteListener(this)
    }

    companion object {
        private val PRIORITY = 1
    }

    override fun load(resId: Int) = loadResSoundId(resId)

    override fun load(file: File) = loadFileSoundId(file)

    override fun loadSync(file: File): Int {
        val soundId = loadFileSoundId(file)
        if (soundId != 0) awaitSoundLoaded(soundId)
        return soundId
    }

    override fun loadSync(resId: Int): Int {
        val soundId = loadResSoundId(resId)
        awaitSoundLoaded(soundId)
        return soundId
    }

    override fun play(soundId: Int) {
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
    }

    override fun onLoadComplete(pool: SoundPool?, sampleId: Int, status: Int) = synchronized(loadedSoundIds) {
        loadedSoundIds.add(sampleId)
        latchForSoundId(sampleId).countDown()
    }

    // Blocks until the sound pool has reported the sample as loaded.
    private fun awaitSoundLoaded(soundId: Int) {
        // The set is checked and the latch fetched under the same lock the callback holds, so a
        // completion cannot fall between the check and the latch lookup, and await never waits for
        // a signal that was already given.
        val latch = synchronized(loadedSoundIds) {
            if (loadedSoundIds.contains(soundId)) null else latchForSoundId(soundId)
        }

        latch?.await()
    }

    private fun loadResSoundId(resId: Int) = synchronized(resIdToSoundId) {
        var soundId: Int? = resIdToSoundId.get(resId)
        if (soundId == null) {
            soundId = soundPool.load(application, resId, PRIORITY)
            resIdToSoundId.put(resId, soundId)
        }
        soundId
    }

    private fun loadFileSoundId(file: File) = synchronized(fileToSoundId) {
        var soundId = fileToSoundId[file]
        if (soundId == null) {
            soundId = soundPool.load(file.path, PRIORITY)
            fileToSoundId.put(file, soundId)
        }
        soundId
    }

    private fun latchForSoundId(soundId: Int) = synchronized(latchBySoundId) {
        var latch: CountDownLatch? = latchBySoundId[soundId]
        if (latch == null) {
            latch = CountDownLatch(1)
            latchBySoundId[soundId] = latch
        }

        latch
    }
}
