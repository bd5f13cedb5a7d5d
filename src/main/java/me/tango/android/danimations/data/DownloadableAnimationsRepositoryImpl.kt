/*
 * Turns a downloadable animation bundle URL into a parsed animation paired with an asset manager.
 * getBigAnimation asks the assets repository for the unpacked directory and reads and parses
 * animation.json on diskScheduler. It then switches to mainScheduler and stores the result, keyed
 * by URL, in a synchronized in-memory cache that getBigAnimationFromMemoryCache reads without
 * blocking on disk. A directory whose JSON is missing or cannot be parsed is reported back to the
 * repository as corrupted. Assets come from a compound manager that combines the unpacked
 * directory with bundled resources.
 */
package me.tango.android.danimations.data

import android.content.Context
import android.support.v4.util.ArrayMap
import kotlinx.serialization.json.JsonDecodingException
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections
import kotlinx.serialization.json.Json
import me.tango.android.biganimation.data.CompoundBigAnimationAssetManager
import me.tango.android.biganimation.data.ResBigAnimationAssetManager
import me.tango.android.biganimation.domain.AnimationBundle
import me.tango.android.biganimation.domain.BigAnimationAssetManager
import me.tango.android.danimations.domain.BigAnimationWithAssets
import me.tango.android.danimations.domain.DownloadableAnimationsRepository
import me.tango.android.dassets.domain.DownloadableAssetsRepository

/**
 * Common implementation of DownloadableAnimationsRepository
 *
 * @param context application context, used for resource asset manager
 * @param memoryCache memory cache of unzipped animation assets
 * @param downloadableAssetsRepository provides downloadable assets (zip bundles)
 * @param diskScheduler scheduler to be used for disk operations
 * @param mainScheduler scheduler to be used to handle results (supposed to be main thread)
 */
class DownloadableAnimationsRepositoryImpl
internal constructor(
    context: Context,
    memoryCache: MutableMap<String, BigAnimationWithAssets>,
    val downloadableAssetsRepository: DownloadableAssetsRepository,
    val diskScheduler: Scheduler,
    val mainScheduler: Scheduler
) : DownloadableAnimationsRepository {

    // Wrapping the map in synchronizedMap lets the cache be written on mainScheduler and read from
    // any thread. The caller's map is still the backing store, so any writes made directly to it
    // do not take that lock.
    private val cache: MutableMap<String, BigAnimationWithAssets> = Collections.synchronizedMap(memoryCache)

    private val bundledAssetsManager: ResBigAnimationAssetManager = ResBigAnimationAssetManager(context)

    // Defaults to an empty ArrayMap cache and delivers results on the Android main thread.
    constructor(context: Context, downloadableAssetsRepository: DownloadableAssetsRepository,
                diskScheduler: Scheduler)
            : this(
        context, ArrayMap<String, BigAnimationWithAssets>(), downloadableAssetsRepository, diskScheduler, AndroidSchedulers.mainThread()
    )

    // If the assets repository completes empty, the Maybe stays empty and both parsing and caching
    // are skipped. An exception thrown inside map reaches the subscriber as an error, and the
    // cache is left unchanged.
    override fun getBigAnimation(animationBundleUrl: String): Maybe<BigAnimationWithAssets> {
        return downloadableAssetsRepository
            .getUnpackedAssetsDirectory(animationBundleUrl)
            .observeOn(diskScheduler)
            .map(Function { dir: File ->
                getAnimationFromUnpackedDir(animationBundleUrl, dir)
            })
            .observeOn(mainScheduler)
            .doOnSuccess(Consumer<BigAnimationWithAssets> {
                // Store result in memory cache
                cache[animationBundleUrl] = it
            })
    }

    override fun getBigAnimationFromMemoryCache(animationBundleUrl: String): BigAnimationWithAssets? {
        return cache[animationBundleUrl]
    }
    // Downloaded assets are cleared first and then the memory cache, so no cached entry still
    // refers to a removed directory.
    override fun clear() {
        downloadableAssetsRepository.clear()
        cache.clear()
    }

    @Throws(IOException::class, JsonDecodingException::class)
    private fun getAnimationFromUnpackedDir(animationBundleUrl: String, dir: File): BigAnimationWithAssets {
        val animationJsonFile = File(dir, ANIMATION_JSON_FILENAME)
        // A missing animation.json, or one that is not a regular file, marks the directory
        // corrupted before the exception is thrown. This tells the assets repository that this
        // unpacked copy is unusable.
        if (!animationJsonFile.exists() || !animationJsonFile.isFile) {
            downloadableAssetsRepository.markUnpackedAssetsDirCorrupted(animationBundleUrl, dir)
            throw FileNotFoundException("Animation json file not found: $animationJsonFile")
        }
        val animationJson = animationJsonFile.readText()
        // A parse failure also marks the directory corrupted and rethrows the same exception. An
        // IOException from readText above is thrown without marking.
        val animationBundle = try {
            Json.plain.parse(AnimationBundle.serializer(), animationJson)
        } catch (ex: JsonDecodingException) {
            downloadableAssetsRepository.markUnpackedAssetsDirCorrupted(animationBundleUrl, dir)
            throw ex
        }
        val assetManager = dir.createAssetManagerForDir()
        return BigAnimationWithAssets(animationBundle, assetManager)
    }

    private fun File.createAssetManagerForDir(): BigAnimationAssetManager {
        val assetsManager = DownloadableAnimationAssetsManager(this)
        val compoundAssetsManager = CompoundBigAnimationAssetManager()
        // The unpacked directory is added as a source before the bundled resource manager.
        compoundAssetsManager.addSource(assetsManager)
        compoundAssetsManager.addSource(bundledAssetsManager)
        return compoundAssetsManager
    }

    companion object {
        /**
         * The name of the animation description file expected at the root of each unpacked bundle
         * directory.
         */
        const val ANIMATION_JSON_FILENAME = "animation.json"
    }
}
