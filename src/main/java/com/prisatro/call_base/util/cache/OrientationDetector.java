/*
 * Finds a photo's rotation in degrees, from the MediaStore orientation column for content URIs or
 * from EXIF data for plain file paths. Any error, empty result or other scheme yields 0.
 */
package com.prisatro.call_base.util.cache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.media.ExifInterface;

import com.prisatro.util.Log;

import java.io.IOException;

public class OrientationDetector {

    final static String TAG = "BitmapOrientationDetector";

    /**
     * A content query with no row, or one that throws, gives 0, and an opened cursor is closed in
     * every case.
     */
    public static int getOrientation(Context context, Uri uri) {
        if (uri.getScheme() != null && uri.getScheme().equals("content")) { // content
            Cursor cursor = null;
            try {
                String[] contentUriProjection = new String[] {
                        MediaStore.Images.ImageColumns.ORIENTATION
                };

                cursor = context.getContentResolver().query(uri,
                        contentUriProjection, null,
                        null, null);

                if (cursor.moveToFirst()) {
                    return cursor.getInt(0);
                } else {
                    return 0;
                }
            } catch (Exception ex) {
                Log.e(TAG, "Error querying orientation, uri = " + uri, ex);
                return 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uri.getScheme() == null || uri.getScheme().equals("file")) { // file
            try {
                final ExifInterface exifInterface = new ExifInterface(uri.getPath());
                // EXIF stores an orientation code rather than an angle, so it is converted by
                // toDegrees.
                return toDegrees(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            } catch (IOException e) {
                Log.e(TAG, "Error checking exif", e);
                return 0;
            }
        }

        return 0;
    }

    @SuppressWarnings("deprecation")
    public static int toDegrees(int orientation) {
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
