/*
 * Reads a video's rotation, size, duration and bit rate through MediaMetadataRetriever, from a
 * content Uri or a file path, into a holder with getters. Both entry points differ only in how the
 * data source is set. Each wraps an IllegalArgumentException from that step into DrawerException
 * and hands the retriever to createFromRetriever, which parses the fields and releases it. A
 * missing rotation becomes 0, and a missing bit rate falls back to the caller's default when one
 * is given. A missing size or duration makes the read fail.
 */
package com.prisatro.app.tc.drawer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.tc.drawer.DrawerException;
import com.prisatro.util.Log;

public class VideoMetadata {

    private int mRotation;
    private int mWidth;
    private int mHeight;
    private int mDuration;
    private int mBitRate;

    public VideoMetadata(int rotation, int duration, int width, int height, int bitRate) {
        mRotation = rotation;
        mWidth = width;
        mHeight = height;
        mDuration = duration;
        mBitRate = bitRate;
    }

    @NonNull
    public static VideoMetadata createFromUri(Context context, Uri uri) throws DrawerException {
        // Passing no default means a file without a bit rate field makes this throw.
        return createFromUriWithRotation(context, uri, null);
    }

    @NonNull
    public static VideoMetadata createFromUriWithRotation(Context context, Uri uri, Integer defaultBitRate) throws DrawerException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
        } catch (IllegalArgumentException e) {
            throw new DrawerException("cannot initialize MediaMetadataRetriever, uri=" + uri, e);
        }

        return createFromRetriever(retriever, defaultBitRate);
    }

    @NonNull
    public static VideoMetadata createFromPath(String path, Integer defaultBitRate) throws DrawerException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (IllegalArgumentException e) {
            throw new DrawerException("cannot initialize MediaMetadataRetriever, path=" + path, e);
        }

        return createFromRetriever(retriever, defaultBitRate);
    }

    @NonNull
    private static VideoMetadata createFromRetriever(@NonNull MediaMetadataRetriever retriever,
                                                     Integer defaultBitRate) throws DrawerException {
        // Fields are read in order, and the first required one that is missing or unparsable
        // aborts the rest; the finally block still frees the retriever.
        try {
            int width = extractInt(retriever, 18);
            int height = extractInt(retriever, 19);
            // Rotation is optional: a failure is logged and 0 is used, so a file without it still
            // loads.
            int rotation = extractIntOrDefault(retriever, 24, 0);
            int bitRate;
            try {
                bitRate = extractInt(retriever, 20);
            } catch (DrawerException ignored) {
                // With a null default the original DrawerException is rethrown unchanged.
                if (defaultBitRate != null)
                    bitRate = defaultBitRate;
                else
                    throw ignored;
            }
            int duration = extractInt(retriever, 9);
            return new VideoMetadata(rotation, duration, width, height, bitRate);
        } finally {
            // A failure while releasing is only logged, so it cannot replace the parsed result or
            // an exception already propagating.
            try {
                retriever.release();
            } catch (Exception e) {
                Log.e("VideoData", "error releasing retriever", e);
            }
        }
    }

    private static int extractIntOrDefault(@NonNull MediaMetadataRetriever retriever, int key, int resultToReturn) {
        try {
            return extractInt(retriever, key);
        } catch (DrawerException ex) {
            Log.e("VideoData", "error getting meta for " + key, ex);
            return resultToReturn;
        }
    }

    /**
     * Null and empty strings count as absent, and text such as "12.5" is rejected as not an int;
     * both end as DrawerException, so callers handle one type.
     */
    private static int extractInt(@NonNull MediaMetadataRetriever retriever, int key) throws DrawerException {
        final String value = retriever.extractMetadata(key);
        if (TextUtils.isEmpty(value)) {
            throw new DrawerException("Non-existing field: " + key);
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new DrawerException("Invalid integer value: " + value + ", for key: " + key, e);
        }
    }

    public int getRotation() {
        return mRotation;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getBitRate() {
        return mBitRate;
    }
}
