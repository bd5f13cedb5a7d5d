package me.tango.android.dassets.data

import java.io.File
import java.io.IOException

/**
 * Unpacks a downloaded asset bundle into its directory and returns that directory.
 */
interface DAUnpacker {
    @Throws(IOException::class)
    fun unpackDownloadedAsset(assetBundleUrl: String, assetBundle: File): File
}
