/*
 * Loads big-animation assets. A blocking helper decodes a local URI through Fresco into a bitmap
 * reference. A resource-backed manager finds images and sounds by name among the app's resources.
 * A compound manager tries several managers in the order they were added. Every lookup failure
 * here is an IOException subclass, which is what lets the compound manager move on to its next
 * source.
 */
package me.tango.android.biganimation.data

import android.content.Context
import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequest
import me.tango.android.biganimation.domain.AssetData
import me.tango.android.biganimation.domain.AssetResourceData
import me.tango.android.biganimation.domain.BigAnimationAssetManager
import java.io.FileNotFoundException
import java.io.IOException

/** Decodes a local image through Fresco's pipeline, blocking. */
@Throws(IOException::class)
fun Uri.loadFrescoBitmapFromLocalStorage(): CloseableReference<CloseableBitmap> {
    // The data source is closed in finally whatever happens. The returned reference is separate
    // and must be closed by the caller.
    val source = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(this), null)
    try {
        // waitForFinalResult blocks the calling thread. A null result, meaning nothing was
        // decoded, becomes FileNotFoundException.
        val image = DataSources.waitForFinalResult(source) ?: throw FileNotFoundException(toString())
        // A non-bitmap image is released here before failing, since the caller never receives its
        // reference.
        if (image.get() !is CloseableBitmap) {
            image.close()
            throw IOException("Not a bitmap: $this")
        }
        @Suppress("UNCHECKED_CAST")
        return image as CloseableReference<CloseableBitmap>
    } catch (e: IOException) {
        // IOExceptions pass through unchanged, and anything else is wrapped in one, so callers
        // handle a single type.
        throw e
    } catch (t: Throwable) {
        throw IOException(t)
    } finally {
        source.close()
    }
}

/** Assets bundled with the app, by drawable (images) or raw (sounds) resource name. */
class ResBigAnimationAssetManager(private val context: Context) : BigAnimationAssetManager {
    /**
     * The extension is dropped because resource names have none: "star.png" looks up "star".
     * getIdentifier returns 0 when nothing matches.
     */
    private fun resId(name: String, type: String): Int =
            context.resources.getIdentifier(name.substringBeforeLast('.'), type, context.packageName)

    override fun getAsset(name: String): CloseableReference<CloseableBitmap> {
        val id = resId(name, "drawable")
        if (id == 0) throw FileNotFoundException(name)
        return Uri.parse("res:///$id").loadFrescoBitmapFromLocalStorage()
    }

    override fun getFile(name: String): AssetData {
        val id = resId(name, "raw")
        if (id == 0) throw FileNotFoundException(name)
        return AssetResourceData(id)
    }
}

/** Looks an asset up in each source in the order added; the first that has it answers. */
class CompoundBigAnimationAssetManager : BigAnimationAssetManager {
    private val sources = ArrayList<BigAnimationAssetManager>()

    fun addSource(source: BigAnimationAssetManager) {
        sources.add(source)
    }

    override fun getAsset(name: String): CloseableReference<CloseableBitmap> = first(name) { it.getAsset(name) }

    override fun getFile(name: String): AssetData = first(name) { it.getFile(name) }

    /**
     * An IOException from a source, including FileNotFoundException, is swallowed and the next
     * source is tried. Other exceptions propagate at once. With no sources, or none that has the
     * name, it ends in FileNotFoundException naming the asset.
     */
    private fun <T> first(name: String, get: (BigAnimationAssetManager) -> T): T {
        for (source in sources) {
            try {
                return get(source)
            } catch (e: IOException) {
            }
        }
        throw FileNotFoundException(name)
    }
}
