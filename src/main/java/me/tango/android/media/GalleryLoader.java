/*
 * Queries MediaStore's external images and, optionally, videos, turning each cursor row into a
 * DeviceMedia. loadGallery runs one query per kind into a shared list and sorts it once at the
 * end, while loadDeviceMedia reads a single item from its content uri. Both go through read, which
 * fetches columns by position, so the column arrays must keep their order.
 */
package me.tango.android.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the device's pictures (and videos) from MediaStore, newest first.
 */
class GalleryLoader {
    /**
     * Column order matters: read fetches by index, and only images have ORIENTATION at index 3,
     * which pushes width, height, size and date one place later than in VIDEO_COLUMNS.
     */
    private static final String[] IMAGE_COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN};
    private static final String[] VIDEO_COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DURATION};

    static ArrayList<DeviceMedia> loadGallery(Context context, @Nullable String selection, boolean videoEnabled) {
        ArrayList<DeviceMedia> result = new ArrayList<>();
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, false, result);
        if (videoEnabled) {
            query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, true, result);
        }
        // Sorting after both queries interleaves pictures and videos; a larger createdTimestamp
        // comes first, so 200 precedes 100.
        java.util.Collections.sort(result, (a, b) -> Long.compare(b.createdTimestamp(), a.createdTimestamp()));
        return result;
    }

    @Nullable
    static DeviceMedia loadDeviceMedia(Context context, Uri contentUri) {
        ArrayList<DeviceMedia> result = new ArrayList<>(1);
        // A uri counts as video only when it starts with the external video content uri; anything
        // else is read with the image columns.
        boolean video = contentUri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString());
        Cursor cursor = context.getContentResolver().query(contentUri, video ? VIDEO_COLUMNS : IMAGE_COLUMNS, null, null, null);
        if (cursor == null) return null;
        try {
            if (cursor.moveToFirst()) result.add(read(cursor, contentUri, video));
        } finally {
            cursor.close();
        }
        return result.isEmpty() ? null : result.get(0);
    }

    private static void query(Context context, Uri base, @Nullable String selection, boolean video, ArrayList<DeviceMedia> out) {
        Cursor cursor = context.getContentResolver().query(base, video ? VIDEO_COLUMNS : IMAGE_COLUMNS, selection, null, null);
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                // Column 0 is _ID, appended to the base uri to give each row its own content uri.
                out.add(read(cursor, ContentUris.withAppendedId(base, cursor.getLong(0)), video));
            }
        } finally {
            cursor.close();
        }
    }

    private static DeviceMedia read(Cursor c, Uri contentUri, boolean video) {
        String path = c.getString(1);
        // When the DATA path is null the uri falls back to the content uri, so uri is set either
        // way.
        DeviceMedia.Builder b = DeviceMedia.builder()
                .contentProviderUri(contentUri)
                .uri(path != null ? Uri.fromFile(new File(path)) : contentUri)
                .mimeType(c.getString(2))
                .source(video ? DeviceMedia.GALLERY_VIDEO : DeviceMedia.GALLERY_PICTURE);
        int w, h;
        if (video) {
            b.orientationDegrees(0);
            w = c.getInt(3);
            h = c.getInt(4);
            b.fileSize(c.getLong(5)).dateTaken(c.getLong(6)).duration(c.getLong(7));
        } else {
            b.orientationDegrees(c.getInt(3));
            w = c.getInt(4);
            h = c.getInt(5);
            b.fileSize(c.getLong(6)).dateTaken(c.getLong(7));
        }
        // A size is only set when both dimensions are positive, so a row reporting 0x0 builds
        // without one.
        if (w > 0 && h > 0) b.size(MediaSize.create(w, h));
        return b.build();
    }
}
