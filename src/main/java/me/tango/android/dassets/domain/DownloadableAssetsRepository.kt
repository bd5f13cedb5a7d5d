package me.tango.android.dassets.domain

import io.reactivex.Maybe
import java.io.File

/**
 * Asset bundles, by URL, unpacked into local directories (downloaded when not yet on disk).
 */
interface DownloadableAssetsRepository {
    fun getUnpackedAssetsDirectory(assetBundleUrl: String): Maybe<File>
    fun markUnpackedAssetsDirCorrupted(assetBundleUrl: String, dir: File)
    fun getImmediateOrNullUnpackedAssetsDirectory(assetBundleUrl: String): File?
    fun clear()
}
