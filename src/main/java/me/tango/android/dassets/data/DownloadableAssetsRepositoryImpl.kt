/*
 * Resolves a bundle URL to its unpacked directory by trying the memory map, then disk, then a
 * download and unpack. Disk and network work run on their own schedulers. Any directory found is
 * stored in the memory map, so later lookups return without I/O.
 */
package me.tango.android.dassets.data

import android.support.v4.util.ArrayMap
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import me.tango.android.dassets.data.disk.UnpackedAssetsImpl
import me.tango.android.dassets.data.downloader.DADownloaderImpl
import me.tango.android.dassets.data.downloader.OkHttpNetworkFetcher
import me.tango.android.dassets.domain.DownloadableAssetsRepository
import okhttp3.OkHttpClient
import java.io.File
import java.util.Collections

class DownloadableAssetsRepositoryImpl(memoryCache: MutableMap<String, File>,
                                       private val diskSource: DADiskSource,
                                       unpacker: DAUnpacker,
                                       downloader: DADownloader,
                                       private val networkScheduler: Scheduler,
                                       private val diskScheduler: Scheduler
) : DownloadableAssetsRepository {

    /**
     * Passes one object as both disk source and unpacker.
     */
    constructor(memoryCache: MutableMap<String, File>,
                diskSourceUnpacker: DADiskSourceUnpacker,
                downloader: DADownloader,
                networkScheduler: Scheduler,
                diskScheduler: Scheduler
    ) : this(memoryCache, diskSourceUnpacker, diskSourceUnpacker, downloader, networkScheduler, diskScheduler)

    /**
     * Builds defaults: an ArrayMap memory cache, disk storage under unpackedAssetsBaseDir, and an
     * OkHttp downloader writing into tempDownloadDir.
     */
    constructor(unpackedAssetsBaseDir: File,
                tempDownloadDir: File,
                okHttpClient: OkHttpClient,
                networkScheduler: Scheduler,
                diskScheduler: Scheduler
    ): this(
            ArrayMap(),
            UnpackedAssetsImpl(unpackedAssetsBaseDir),
            DADownloaderImpl(tempDownloadDir, OkHttpNetworkFetcher(okHttpClient)),
            networkScheduler,
            diskScheduler
    )

    /**
     * Wrapped because the map is read and written from the disk and network schedulers as well as
     * from callers.
     */
    private val cache: MutableMap<String, File> = Collections.synchronizedMap(memoryCache)

    private val networkSource = DANetworkSource(downloader, unpacker)
    /**
     * Keyed by URL; reads and writes are guarded by synchronizing on this map.
     */
    private val networkTasksInProgress: MutableMap<String, Single<File>> = ArrayMap()

    /**
     * A memory hit returns at once. Otherwise concat subscribes to the network Single only if disk
     * completes empty, and firstElement keeps the first directory found.
     */
    override fun getUnpackedAssetsDirectory(assetBundleUrl: String): Maybe<File> =
        memory(assetBundleUrl) ?: Maybe.concat(disk(assetBundleUrl), Maybe.fromSingle(network(assetBundleUrl)))
            .firstElement()
            .doOnSuccess { cache[assetBundleUrl] = it }

    override fun markUnpackedAssetsDirCorrupted(assetBundleUrl: String, dir: File) {
        // Does nothing.
    }

    /**
     * Reads only the memory map, never disk or network.
     */
    override fun getImmediateOrNullUnpackedAssetsDirectory(assetBundleUrl: String): File? = cache[assetBundleUrl]

    override fun clear() {
        cache.clear()
        diskSource.clear()
    }

    private fun memory(assetBundleUrl: String): Maybe<File>? = cache[assetBundleUrl]?.let { Maybe.just(it) }

    /**
     * fromCallable completes empty when the disk source returns null, letting concat fall through
     * to the network.
     */
    private fun disk(assetBundleUrl: String): Maybe<File> =
        Maybe.fromCallable<File> { diskSource.getUnpackedAssetDirectory(assetBundleUrl) }
            .subscribeOn(diskScheduler)

    // Shares one running download per URL between concurrent callers.
    private fun network(assetBundleUrl: String): Single<File> = synchronized(networkTasksInProgress) {
        // cache() replays one download result to every subscriber. doFinally drops the map entry
        // once a subscriber terminates or disposes, so a later call builds a fresh Single.
        networkTasksInProgress[assetBundleUrl] ?: Single.fromCallable { networkSource.downloadAndUnpack(assetBundleUrl) }
            .cache()
            .subscribeOn(networkScheduler)
            .doFinally { synchronized(networkTasksInProgress) { networkTasksInProgress.remove(assetBundleUrl) } }
            .also { networkTasksInProgress[assetBundleUrl] = it }
    }
}
