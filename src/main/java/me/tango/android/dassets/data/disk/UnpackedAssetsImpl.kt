/*
 * Unpacks downloaded asset archives into one directory per bundle URL under rootDir, and returns
 * such a directory only once its extraction has finished. Names of directories being extracted are
 * kept in a shared set, and lookups treat those directories as absent. Each extraction holds the
 * read lock of dropAllLock while clear holds the write lock, so several unpacks can run at once
 * but wiping rootDir waits for all of them.
 */
package me.tango.android.dassets.data.disk

import me.tango.android.dassets.data.DADiskSourceUnpacker
import me.tango.android.util.ensureDirectory
import me.tango.android.util.extractArchive
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class UnpackedAssetsImpl(val rootDir: File) : DADiskSourceUnpacker {

    /**
     * Makes nuke of all unpacked assets possible without multiple access collisions.
     */
    val dropAllLock: ReadWriteLock = ReentrantReadWriteLock()

    /**
     * Holds the directory names currently being extracted; every access synchronizes on the set
     * itself.
     */
    private val unpackingDirs = HashSet<String>()

    override fun getUnpackedAssetDirectory(assetBundleUrl: String) =
            assetDir(assetBundleUrl).let {
                // A directory still listed here is only partly written, so it is reported as
                // missing rather than returned.
                if (it.exists() && synchronized(unpackingDirs) { it.name !in unpackingDirs }) {
                    if (it.isDirectory) {
                        it
                    } else {
                        // Broken installation
                        it.delete()
                        null
                    }
                } else {
                    null
                }
            }

    override fun unpackDownloadedAsset(assetBundleUrl: String, assetBundle: File): File {
        val destDir = assetDir(assetBundleUrl)

        val lock = dropAllLock.readLock()
        // The name is registered before waiting on the lock, so lookups ignore the directory even
        // while clear is running.
        synchronized(unpackingDirs) { unpackingDirs.add(destDir.name) }
        try {
            lock.lock()
            // On IOException the partial destDir is deleted before rethrowing, so a failed
            // extraction leaves no directory behind.
            extractArchive(assetBundle, destDir)
        } catch (e: IOException) {
            // Unpacking failed
            destDir.deleteRecursively()
            throw e
        } finally {
            lock.unlock()
            synchronized(unpackingDirs) { unpackingDirs.remove(destDir.name) }
        }

        return destDir
    }

    override fun clear() {
        val lock = dropAllLock.writeLock()
        try {
            lock.lock()
            // The write lock waits until no unpack holds the read lock, so the tree is never
            // deleted mid-extraction.
            rootDir.deleteRecursively()
        } finally {
            lock.unlock()
        }
    }

    internal fun makeEmptyAssetDir(assetBundleUrl: String): File {
        val dir = assetDir(assetBundleUrl)
        dir.ensureDirectory()
        return dir
    }

    private fun assetDir(assetBundleUrl: String): File {
        // rootDir is recreated on each call because clear may have removed it.
        rootDir.ensureDirectory()
        return File(rootDir, fileNameForUrl(assetBundleUrl))
    }

    private fun fileNameForUrl(assetBundleUrl: String): String {
        // Escape slashes
        return URLEncoder.encode(assetBundleUrl, Charsets.UTF_8.name())
    }
}
