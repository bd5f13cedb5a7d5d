package me.tango.android.biganimation.domain

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableBitmap
import java.io.FileNotFoundException

/**
 * UNSAFE IN RELEASE STATE:
 *
 * Blocking asset manager. All data will be obtained synchronously.
 * Library users can implement it to control asset access. If asset cannot be found this implementation is expected to
 * throw an exception or crash the application since the implementation is designed to be a part of library client code.
 */
interface BigAnimationAssetManager {
    /**
     * UNSAFE IN RELEASE STATE: Synchronously loads asset.
     *
     * @param name unique name of asset which on the server
     * @return loaded asset or exception in case it cannot be found. Release the reference after usage.
     */
    fun getAsset(name: String): CloseableReference<CloseableBitmap>

    /**
     * UNSAFE IN RELEASE STATE: Synchronously gets some resource which represents audio asset.
     *
     * @param name unique name of asset which on the server
     * @return loaded resource or crash/exception in case it cannot be found
     */
    @Throws(FileNotFoundException::class)
    fun getFile(name: String): AssetData
}
