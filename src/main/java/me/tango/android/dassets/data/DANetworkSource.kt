/*
 * Downloads a bundle to a temporary file, then unpacks it through the given unpacker, and deletes
 * the temporary file afterwards.
 */
package me.tango.android.dassets.data

import java.io.File
import java.io.IOException

class DANetworkSource(private val downloader: DADownloader, private val unpacker: DAUnpacker) {

    @Throws(IOException::class)
    fun downloadAndUnpack(assetBundleUrl: String): File {
        val tmpFile = downloader.downloadAsset(assetBundleUrl)
        try {
            return unpacker.unpackDownloadedAsset(assetBundleUrl, tmpFile)
        } finally {
            // Runs whether unpackDownloadedAsset returns or throws, so the download is removed in
            // both cases.
            deleteTmpFile(tmpFile)
        }
    }

    fun deleteTmpFile(file: File) {
        try {
            if (!file.delete()) {
                TODO("Log")
            }
        } catch (e: Exception) {
            TODO("Log")
        }
    }
}
