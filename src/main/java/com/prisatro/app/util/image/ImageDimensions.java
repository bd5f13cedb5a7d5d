/*
 * Reads an image's width and height without decoding its pixels, from a file path or any input
 * stream. getImageSize opens the file, passes it to decodeSize and closes it in every case. It
 * returns null when the file cannot be opened.
 */
package com.prisatro.app.util.image;

import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.prisatro.util.Log;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageDimensions {

    private static final String TAG = "a";

    public static Point getImageSize(String filePath) {

        FileInputStream fis = null;
        Point size = null;

        try {
            try {
                fis = new FileInputStream(filePath);
                size = decodeSize(fis);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "Failed openning stream", e);
            }
        } finally {
            closeQuietly(fis);
        }

        return size;
    }

    public static Point decodeSize(InputStream data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without
        // allocating pixels. For data it cannot decode, both are -1. The stream is not closed
        // here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(data, null, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        return new Point(imageWidth, imageHeight);
    }

    /**
     * A failure to close is logged rather than thrown, so it cannot replace the size result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }

        try {
            c.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed closing " + c);
        }
    }
}
