/*
 * Loads the MediaStore mini thumbnail for a fixed image id on a background thread pool and
 * delivers it to a SmartImageView callback, rotated by the orientation MediaStore records.
 * generateBitmap queues a ThumbnailTask and returns null at once. The task reports through the
 * callback after its lookup, rotation and any failure. The input object and the desired size are
 * ignored.
 */
package com.prisatro.app.util.image;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import me.tango.android.widget.SmartImageView;

public class MediaStoreThumbnailGenerator implements SmartImageView.BitmapGenerator {

    private static class ThumbnailTask implements Runnable {
        /**
         * Only a weak reference to the resolver is held, so a queued task does not retain it. If
         * it has been collected, the task reports failure.
         */
        WeakReference<ContentResolver> resolverRef;
        BitmapFactory.Options options;
        long mediaId;
        SmartImageView.BitmapGeneratorCallback callback;

        ThumbnailTask(Context context, BitmapFactory.Options options, long mediaId, SmartImageView.BitmapGeneratorCallback callback) {
            this.resolverRef = new WeakReference<>(context.getContentResolver());
            this.options = options;
            this.mediaId = mediaId;
            this.callback = callback;
        }

        @Override
        public void run() {
            ContentResolver resolver = resolverRef.get();
            if (resolver == null) {
                callback.onBitmapGenerationFailed();
                return;
            }
            Bitmap result = null;
            try {
                // Exceptions from the thumbnail lookup are swallowed and treated like a null
                // result, which reports failure.
                result = MediaStore.Images.Thumbnails.getThumbnail(resolver, mediaId, MediaStore.Images.Thumbnails.MINI_KIND, options);
            } catch(Exception ignore) {}

            if (result == null) {
                callback.onBitmapGenerationFailed();
            } else {
                int orientation = 0;
                Cursor cursor = null;
                try {
                    final Uri imagesUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
                    // Reads only the orientation column of the same id. If no row is found,
                    // orientation stays 0 and no rotation is applied.
                    cursor = resolver.query(imagesUri,
                        ORIENTATION_PROJECTION, "_id = ?",
                        new String[] { Long.toString(mediaId) }, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        orientation = cursor.getInt(0);
                    }
                    // Example: orientation 90 rotates the thumbnail by 90 degrees, swapping width
                    // and height. The unrotated bitmap is recycled because only the rotated copy
                    // is delivered.
                    if (orientation != 0) {
                        Matrix m = new Matrix();
                        m.setRotate(orientation);
                        Bitmap originalBitmap = result;
                        result = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), m, true);
                        originalBitmap.recycle();
                    }
                    callback.onBitmapGenerated(result);
                } catch (Exception e) {
                    callback.onBitmapGenerationFailed();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    @Override
    public Object generateBitmap(@android.support.annotation.Nullable Object input, Context context, int desiredWidth, int desiredHeight, SmartImageView.BitmapGeneratorCallback callback) {
        // Each task gets a new Options instance, so concurrent tasks never share decode options.
        executor.execute(new ThumbnailTask(context, new BitmapFactory.Options(), mediaId, callback));
        return null;
    }

    public MediaStoreThumbnailGenerator(long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Fixed at construction, so every generateBitmap call on an instance loads the same image.
     */
    private long mediaId;
        private final static String[] ORIENTATION_PROJECTION = {
            MediaStore.Images.Media.ORIENTATION
        };

    /**
     * Static, so all instances share one cached pool, which creates threads as tasks need them.
     */
    private static final Executor executor = Executors.newCachedThreadPool();
}
