/*
 * Downloads an asset bundle by copying the stream from the NetworkFetcher into a new temporary
 * file in downloadDir. On any failure the temporary file is deleted and the exception is rethrown.
 * Both streams are closed in every case.
 */
package me.tango.android.dassets.data.downloader

import me.tango.android.dassets.data.DADownloader
import me.tango.android.util.closeSilently
import me.tango.android.util.ensureDirectory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class DADownloaderImpl(val downloadDir: File,
                       val networkFetcher: NetworkFetcher
) : DADownloader {

    override fun downloadAsset(assetBundleUrl: String): File {
        val file = createTempDownloadFile()

        var i: InputStream? = null
        var o: OutputStream? = null
        try {
            i = networkFetcher.getContent(assetBundleUrl)
            o = FileOutputStream(file)
            i.copyTo(o)
        } catch (e: Exception) {
            file.delete()
            throw e
        } finally {
            i.closeSilently()
            o.closeSilently()
        }

        return file
    }

    /**
     * Each call yields a distinct file named "asset-...zip", so concurrent downloads never write
     * to the same file.
     */
    @Synchronized
    private fun createTempDownloadFile(): File {
        downloadDir.ensureDirectory()
        return File.createTempFile("asset-", ".zip", downloadDir)
    }

}
