/*
 * Builds the gallery's folder list from the MediaStore: image rows, then video rows, are grouped
 * by parent directory into buckets keyed by that path, in first-seen order. A folder holding both
 * kinds becomes one bucket with its images ahead of its videos. loadBuckets then marks one
 * camera-like folder directly under DCIM as selected, reusing a queried bucket, else an existing
 * DCIM subfolder with a camera-style name, else a folder it creates.
 */
package com.prisatro.call_base.social.galleryx;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class GalleryBucketLoader {

    private static final String TAG = "d";

    // three digits followed by five word characters
    private static final Pattern CAMERA_DIR_PATTERN = Pattern.compile("\\d{3}\\w{5}");

    /**
     * A folder found or created after the queries is added with no items and lands last in the
     * map.
     */
    public static Map<String, GalleryBucket> loadBuckets(Context context) {
        Map<String, GalleryBucket> buckets = new LinkedHashMap<String, GalleryBucket>();

        loadImageBuckets(context, buckets);
        loadVideoBuckets(context, buckets);

        File dcimFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        // If no queried folder qualifies, the first DCIM entry, in listFiles order, whose name
        // passes isCameraDirName is added; listFiles gives null when DCIM is missing or
        // unreadable, which skips the scan.
        if (!selectExistingCameraBucket(context, buckets)) {
            File[] cameraDirs = dcimFolder.listFiles();
            if (cameraDirs != null) {
                for (File cameraDir : cameraDirs) {
                    String name = cameraDir.getName();
                    if (isCameraDirName(name)) {
                        String path = cameraDir.getAbsolutePath();
                        buckets.put(path, new GalleryBucket(path, name));
                        break;
                    }
                }
            }
        }

        // This call also selects a folder the scan just added; creation runs only when none
        // exists.
        if (!selectExistingCameraBucket(context, buckets)) {
            File cameraDir = new File(dcimFolder, "Camera");
            // mkdirs returns false when the folder already exists, so success is judged by
            // isDirectory instead.
            cameraDir.mkdirs();
            if (!cameraDir.isDirectory()) {
                /* fall back to the first folder ###TANGO that exists or can be created. */
                for (int i = 100; i <= 999; ++i) {
                    // Names run from 100TANGO to 999TANGO, each matching CAMERA_DIR_PATTERN so the
                    // final selection accepts it.
                    cameraDir = new File(dcimFolder, i + "TANGO");
                    cameraDir.mkdirs();
                    if (cameraDir.isDirectory()) {
                        break;
                    }
                }
            }
            // If all 900 names fail, cameraDir is left at 999TANGO, no bucket is added and nothing
            // gets selected.
            if (!cameraDir.isDirectory()) {
                Log.e(TAG, "Cannot create camera folder");
            } else {
                String name = cameraDir.getAbsolutePath();
                buckets.put(name, new GalleryBucket(name, cameraDir.getName()));
            }
            selectExistingCameraBucket(context, buckets);
        }
        return buckets;
    }

    private static void loadVideoBuckets(Context context, Map<String, GalleryBucket> buckets) {
        String[] projection = new String[] {
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
        };

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, BaseColumns._ID + " DESC");
            // A null cursor and an empty result both take the else branch and are only logged.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String videoFullPath = cursor.getString(0);

                    // continue in a do-while jumps to the moveToNext condition, so a row without a
                    // path is skipped, not retried.
                    if (TextUtils.isEmpty(videoFullPath)) {
                        continue;
                    }
                    long mediaId = cursor.getLong(1);
                    String bucketName = cursor.getString(2);
                    String parent = new File(videoFullPath).getParent();
                    
                    if (parent != null) {
                        GalleryImage item = new GalleryImage(videoFullPath, mediaId);
                        // The bucket's display name comes from the first row seen for that folder;
                        // later rows only append items.
                        GalleryBucket bucket = buckets.get(parent);
                        if (bucket == null) {
                            bucket = new GalleryBucket(parent, bucketName);
                            buckets.put(parent, bucket);
                        }
                        bucket.getImages().add(item);
                    } else {
                        // A path with no parent is reported instead of thrown, so loading goes on
                        // with the next row.
                        ClientCrashReporter.getInstance().reportException(new RuntimeException("parent is null for path='" + videoFullPath + "', bucketName='" + bucketName + "'"));
                    }
                } while (cursor.moveToNext());
            } else {
                Log.d(TAG, "Querying photos failed");
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    private static void loadImageBuckets(Context context, Map<String, GalleryBucket> buckets) {
        String[] projection = new String[] {
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        };
        Cursor cursor = null;
        try {
            // Sorting by _ID descending puts the highest media ids first in every bucket and makes
            // the folder of the highest-id image the first key.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, BaseColumns._ID + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String photoFullPath = cursor.getString(0);
                    if (TextUtils.isEmpty(photoFullPath)) {
                        continue;
                    }
                    long mediaId = cursor.getLong(1);
                    String bucketName = cursor.getString(2);
                    String parent = new File(photoFullPath).getParent();
                    if (parent != null) {
                        GalleryImage item = new GalleryImage(photoFullPath, mediaId);
                        GalleryBucket bucket = buckets.get(parent);
                        if (bucket == null) {
                            bucket = new GalleryBucket(parent, bucketName);
                            buckets.put(parent, bucket);
                        }
                        bucket.getImages().add(item);
                    } else {
                        ClientCrashReporter.getInstance().reportException(new RuntimeException("parent is null for path='" + photoFullPath + "', bucketName='" + bucketName + "'"));
                    }
                } while (cursor.moveToNext());
            } else {
                Log.d(TAG, "Querying photos failed");
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Marks the first bucket, in map order, whose directory sits directly in a folder named dcim
     * in any case and whose name passes isCameraDirName; returns whether one was found, and never
     * clears earlier flags.
     */
    private static boolean selectExistingCameraBucket(Context context, Map<String, GalleryBucket> buckets) {
        GalleryBucket bucket = null;
        for (GalleryBucket b : buckets.values()) {
            File dir = getBucketDirectory(b);
            File parentDir = dir.getParentFile();
            if (parentDir.getName().equalsIgnoreCase("dcim") && isCameraDirName(dir.getName())) {
                bucket = b;
                break;
            }
        }
        if (bucket != null) {
            bucket.setSelected(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts Camera in any case, or the pattern over the whole name, so 100ANDRO passes while
     * 100ANDRO1 does not.
     */
    private static boolean isCameraDirName(String name) {
        if ("Camera".equalsIgnoreCase(name)) {
            return true;
        }
        return CAMERA_DIR_PATTERN.matcher(name).matches();
    }
    
    public static File getBucketDirectory(GalleryBucket bucket) {
        return new File(bucket.getPath());
    }
}
