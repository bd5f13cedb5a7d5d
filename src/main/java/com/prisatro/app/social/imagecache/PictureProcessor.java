/*
 * Turns one picture source into an attachment holding an upload image and a thumbnail, and returns
 * null if either step fails. A source with isEnabled set keeps its own file path as the image; any
 * other source is downscaled to fit within maxWidth by maxHeight. The thumbnail is always scaled
 * from the image's file. Any partial result is dropped before null is returned.
 */
package com.prisatro.app.social.imagecache;

import android.content.Context;
import android.net.Uri;

import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media.UriFlagPair;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

import me.tango.android.utils.MediaMetaUtils;

public class PictureProcessor {
    private static final String TAG = "c";

    public static MediaAttachment prepare(Context context, UriFlagPair source, int maxWidth, int maxHeight, int thumbWidth, int thumbHeight, MediaMetaUtils.MediaMeta meta) {
        MediaAttachment.MediaInfo image = null;
        MediaAttachment.MediaInfo thumbnail = null;

        if (source.isEnabled) {
            // the source file is used as is, only a thumbnail is generated
            image = new MediaAttachment.MediaInfo(source.uri.getPath(), 0, 0);
        }
        else {
            final Uri uri = source.uri;
            try {
                // ensureFileExists turns a missing output file into an exception, so it takes the
                // same cleanup path as a failed scale.
                image = PictureDownscaler.scaleImage(context, uri, maxWidth, maxHeight, BitmapTransformer.ScaleType.BE_INSIDE_TARGET, false);
                ensureFileExists(image.path);
            }
            catch (Exception ex) {
                Log.e(TAG, "Failed to prepare image for upload, uri=" + uri + ", exception=", ex);
                if (image != null) {
                    image.drop();
                }
                return null;
            }

        }

        try {
            // Scaling from image.path means the thumbnail comes from the downscaled file whenever
            // one was made.
            thumbnail = PictureDownscaler.scaleImage(context, Uri.fromFile(new File(image.path)),
                    thumbWidth, thumbHeight, BitmapTransformer.ScaleType.BE_INSIDE_TARGET, false);
            ensureFileExists(thumbnail.path);
        }
        catch (Exception ex) {
            Log.e(TAG, "Failed to generate thumbnail", ex);
            // Both pieces are dropped here so that a failed thumbnail leaves no half-built
            // attachment.
            image.drop();
            if (thumbnail != null) {
                thumbnail.drop();
            }
            return null;
        }

        return new MediaAttachment(image, thumbnail, 0, 0, null, false, meta);
    }

    private static void ensureFileExists(String path) throws FileNotFoundException {
        File f = new File(path);
        if (!f.exists()) {
            throw new FileNotFoundException(path);
        }
    }
}
