/*
 * Reads a photo's location and capture time. It first queries MediaStore by file path and, when no
 * row comes back, falls back to the file's EXIF tags. Results travel as the Parcelable MediaMeta,
 * where latitude and longitude of 0 mean no location and a timestamp of -1 means none.
 */
package me.tango.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.tango.android.Widgets;

public class MediaMetaUtils {
    public static final int NO_TIMESTAMP = -1;
    private static final String TAG = "MediaMetaUtils";

    /**
     * Immutable value; latitude and longitude are in degrees and timestamp in epoch milliseconds,
     * as both sources below supply them.
     */
    public static class MediaMeta implements Parcelable {
        public final double latitude;
        public final double longitude;
        public final long timestamp;

        public MediaMeta(double latitude, double longitude, long timestamp) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.timestamp = timestamp;
        }

        public static final Creator<MediaMeta> CREATOR = new Creator<MediaMeta>() {
            @Override
            public MediaMeta createFromParcel(Parcel in) {
                return new MediaMeta(in);
            }

            @Override
            public MediaMeta[] newArray(int size) {
                return new MediaMeta[size];
            }
        };

        /**
         * Reads latitude, longitude, then timestamp; this order must stay in step with
         * writeToParcel.
         */
        protected MediaMeta(Parcel in) {
            this(in.readDouble(), in.readDouble(), in.readLong());
        }

        public boolean hasLocation() {
            // A point at exactly 0,0 is treated as having no location, because the EXIF path uses
            // 0 to mean absent.
            return latitude != 0 || longitude != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);

            dest.writeLong(timestamp);
        }
    }

    @Nullable
    public static MediaMeta loadPhotoMetaData(@NonNull Context context, @NonNull String path) {
        // Selects rows whose DATA column equals path; only the first row is used, with columns
        // read by their position in this projection.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.ImageColumns.LATITUDE,
                        MediaStore.Images.ImageColumns.LONGITUDE,
                        MediaStore.Images.ImageColumns.DATE_TAKEN
                },
                MediaStore.Images.ImageColumns.DATA + " = ?",
                new String[]{path},
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    //lat/long taken from resolver
                    return new MediaMeta(
                            cursor.getDouble(0),
                            cursor.getDouble(1),
                            cursor.getLong(2));
                }
            } finally {
                // Runs even when the method returns from inside the try, so the cursor is always
                // closed.
                cursor.close();
            }
        }

        // Reached when the resolver returns no cursor or no matching row.
        try {
            ExifInterface exif = new ExifInterface(path);
            float[] latLang = new float[2];
            // getLatLong fills the array only when the tags are present; otherwise latitude and
            // longitude stay 0.
            boolean locationPresent = exif.getLatLong(latLang);
            double latitude = 0;
            double longitude = 0;
            if (locationPresent) {
                latitude = latLang[0];
                longitude = latLang[1];
            }
            long dateTime = getDateTime(exif);
            return new MediaMeta(latitude, longitude, dateTime);
        } catch (IOException e) {
            Widgets.Log.e(TAG, "cannot read exif information", e);
        }
        // null is returned only when EXIF cannot be read.
        return null;
    }

    /**
     * Parses EXIF DateTime, a local time with no zone, into epoch milliseconds using the default
     * time zone, then adds the sub-second tag as extra milliseconds.
     */
    public static long getDateTime(ExifInterface exif) {
        String exifDateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
        if (exifDateTime == null) {
            return NO_TIMESTAMP;
        }

        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        try {
            // Parsing with a ParsePosition returns null on failure instead of throwing, which the
            // null check below handles.
            Date datetime = sdf.parse(exifDateTime, pos);

            if (datetime == null) {
                return NO_TIMESTAMP;
            } else {
                long millis = datetime.getTime();

                String subSeconds = exif.getAttribute(ExifInterface.TAG_SUBSEC_TIME);
                if (subSeconds != null) {
                    try {
                        long sub = Long.valueOf(subSeconds);
                        // Shortens long sub-second values to at most 1000 by dropping digits.
                        // Example: "123456" gives 12345, then 1234, then 123, and 123 ms are
                        // added; a value that does not parse is ignored.
                        while (sub > 1000) {
                            sub = sub / 10;
                        }
                        millis += sub;
                    } catch (NumberFormatException e) {
                        //ignored
                    }
                }
                return millis;
            }
        } catch (IllegalArgumentException ex) {
            return NO_TIMESTAMP;
        }
    }
}
