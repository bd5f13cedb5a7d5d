/*
 * Looks up a bundle's unpacked directory on disk, possibly null, and clears storage.
 */
package me.tango.android.dassets.data

import java.io.File
import java.io.IOException

interface DADiskSource {

    @Throws(IOException::class)
    fun getUnpackedAssetDirectory(assetBundleUrl: String): File?

    fun clear()
}
