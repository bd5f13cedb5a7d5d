/*
 * Fetches an asset bundle by URL into a local file, declaring IOException.
 */
package me.tango.android.dassets.data

import java.io.File
import java.io.IOException

interface DADownloader {
    @Throws(IOException::class)
    fun downloadAsset(assetBundleUrl: String): File
}
