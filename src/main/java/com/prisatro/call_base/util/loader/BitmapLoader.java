/*
 * Decodes a bitmap for a Uri. When the Uri resolves to a file path, ExifRotatingDecoder reads the
 * file without a cancellation signal and applies the EXIF rotation. Otherwise BitmapFiles decodes
 * straight from the Uri.
 */
package com.prisatro.call_base.util.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.prisatro.call_base.util.FilePathResolver;
import com.prisatro.call_base.util.cache.BitmapFiles;

/**
 * A class to load bitmap directly from a given Uri.
 */
public class BitmapLoader {

      public static Bitmap loadBitmap(final Context context, final Uri uri) {
            final String path = FilePathResolver.getFilePathFromUri(context, uri);
            if (path != null) {
                  ExifRotatingDecoder decoder = new ExifRotatingDecoder(path, null, 0);
                  return decoder.decodeBitmap(null);
            }

            return BitmapFiles.decodeUri(context, uri);
      }
}
