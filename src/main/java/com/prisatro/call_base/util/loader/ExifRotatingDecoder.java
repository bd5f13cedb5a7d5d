/*
 * Decodes an image file into a Bitmap and rotates it to match its EXIF orientation tag.
 * decodeBitmap checks the optional cancellation signal before decoding, after decoding and before
 * rotating. Once cancelled, it recycles any decoded bitmap and returns null. Without a signal it
 * always runs to the end.
 */
package com.prisatro.call_base.util.loader;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.media.ExifInterface;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.listener.ForwardingRequestListener;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.producers.Producer;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.OrientationDetector;
import com.prisatro.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

public class ExifRotatingDecoder {
      private final static String TAG = "com.prisatro.call_base.util.b.b.h";
      private static final AtomicLong s_requestFutureId = new AtomicLong();
      private final ImageLoader.CancellationSignal cancellationSignal;
      private final String m_path;
      private final long requestSize;
      private static final RequestListener s_requestListener = new ForwardingRequestListener(new HashSet<RequestListener>());
      private static Producer<CloseableReference<CloseableImage>> decodeProducer = null;

      public ExifRotatingDecoder(String path, ImageLoader.CancellationSignal cancellationSignal, long requestSize) {
            this.m_path = path;
            this.cancellationSignal = cancellationSignal;
            this.requestSize = requestSize;
      }

      /**
       * Returns null when cancelled or when no bitmap is decoded; otherwise returns the decoded
       * bitmap, rotated when EXIF asks for it.
       */
      public Bitmap decodeBitmap(Object o) {
            if (cancellationSignal != null && cancellationSignal.isCancelled()) {
                  return null;
            }

            Bitmap bitmap = null;

            // An empty path skips decoding and leaves bitmap null, so no rotation is attempted
            // later.
            if (!TextUtils.isEmpty(m_path)) {
                  bitmap = BitmapFiles.decodeFile(m_path, cancellationSignal);
            } else {
                  Log.d(TAG, "Empty path, ignoring.");
            }

            // When cancelled during decoding, the fresh bitmap is recycled here so its pixels are
            // freed instead of being handed to the caller.
            if (cancellationSignal != null && cancellationSignal.isCancelled()) {
                  if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                  }
                  return null;
            }

            // Calculate correct orientation.
            int orientationDegrees = 0;
            // A failure to read EXIF data is logged and leaves the angle at 0, so the bitmap comes
            // back unrotated.
            try {
                  Uri uri = Uri.fromFile(new File(m_path));
                  final String picturePath = uri.getPath();
                  final ExifInterface exif = new ExifInterface(picturePath);
                  // A missing orientation tag falls back to ORIENTATION_NORMAL before conversion
                  // to degrees.
                  final int pictureOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                  orientationDegrees = OrientationDetector.toDegrees(pictureOrientation);
            } catch (IOException e) {
                  Log.e(TAG, "Exception when parsing picture EXIF information: " + e);
            }
            if (orientationDegrees != 0 && bitmap != null) {
                  if (cancellationSignal != null && cancellationSignal.isCancelled()) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                              bitmap.recycle();
                        }
                        return null;
                  }
                  Matrix matrix = new Matrix();
                  matrix.setRotate(orientationDegrees);
                  // Builds a new rotated bitmap with filtering on; a 90-degree turn of a 4000x3000
                  // image yields 3000x4000.
                  bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            return bitmap;
      }
}
