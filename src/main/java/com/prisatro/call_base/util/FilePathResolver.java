/*
 * Turns a Uri into a file path. For "content" Uris it asks the content resolver for the media DATA
 * column of the first row. For any other scheme, or when that lookup yields nothing or throws, it
 * returns uri.getPath().
 */
package com.prisatro.call_base.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.prisatro.util.Log;

public class FilePathResolver {
    private static final String TAG = "p";

    public static String getFilePathFromUri(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                String[] proj = { MediaStore.Images.Media.DATA };
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                // Only the first row is read; an empty result or a missing DATA column (index -1)
                // falls through to getPath.
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column_index != -1) {
                        return cursor.getString(column_index);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error occured when querying uri file path", e);
            } finally {
                // The finally block runs on the early return inside try as well, so the cursor is
                // closed on every path once it has been obtained.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }
}
