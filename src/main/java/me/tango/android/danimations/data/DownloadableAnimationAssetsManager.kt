/*
 * Resolves asset names against the single directory assetsDir by joining each name to it and
 * checking that the file exists. A found file is either decoded into a bitmap reference or wrapped
 * as file data. A missing name raises FileNotFoundException carrying the full path instead of
 * returning null.
 */
package me.tango.android.danimations.data

import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableBitmap
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import me.tango.android.biganimation.data.loadFrescoBitmapFromLocalStorage
import me.tango.android.biganimation.domain.AssetData
import me.tango.android.biganimation.domain.AssetFileData
import me.tango.android.biganimation.domain.BigAnimationAssetManager

/**
 * Asset manager for downloadable assets
 */
class DownloadableAnimationAssetsManager(val assetsDir: File) : BigAnimationAssetManager {

    @Throws(IOException::class)
    override fun getAsset(name: String): CloseableReference<CloseableBitmap> {
        val assetFile = File(assetsDir, name)
        // Only exists() is tested, so any entry with this name passes, including a directory.
        if (!assetFile.exists()) {
            throw FileNotFoundException(assetFile.path)
        }
        val assetFileUri= Uri.fromFile(assetFile)
        // The result is a Fresco CloseableReference, so the caller is responsible for closing it.
        return assetFileUri.loadFrescoBitmapFromLocalStorage()
    }

    override fun getFile(name: String): AssetData {
        val assetFile = File(assetsDir, name)
        if (!assetFile.exists()) {
            throw FileNotFoundException(assetFile.path)
        }
        return AssetFileData(assetFile)
    }

}
