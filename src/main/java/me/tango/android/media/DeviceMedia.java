/*
 * Abstract value type for one media item on the device: its URIs, mime type, source kind,
 * orientation, size, timing and GPS data, with instances built through Builder. builder() presets
 * the orientation to 0. enrichWithExif takes an existing item with a device uri and returns a
 * rebuilt copy. The copy fills missing orientation, size, date and location from the file's EXIF
 * header, and uses the image's decoded bounds when EXIF gives no size. Two items are equal when
 * they share a non-null uri or a non-null content provider uri.
 */
package me.tango.android.media;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import me.tango.android.Widgets;
import me.tango.android.utils.MediaMetaUtils;

public abstract class DeviceMedia implements Media {

    /**
     * The allowed values of Source, stored as-is by source(). CUSTOM1 to CUSTOM3 carry no meaning
     * in this class.
     */
    public static final int GALLERY_PICTURE = 0;
    public static final int GALLERY_VIDEO = 1;
    public static final int CAMERA_PICTURE = 2;
    public static final int CAMERA_VIDEO = 3;
    public static final int SHARE_PICTURE = 4;
    public static final int PHOTO_BOOTH_PICTURE = 5;

    public static final int CUSTOM1 = 6;
    public static final int CUSTOM2 = 7;
    public static final int CUSTOM3 = 8;

    /**
     * SOURCE retention means only tooling checks this; at runtime any int can still reach
     * source().
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GALLERY_PICTURE, GALLERY_VIDEO, CAMERA_PICTURE, CAMERA_VIDEO, SHARE_PICTURE, PHOTO_BOOTH_PICTURE, CUSTOM1, CUSTOM2, CUSTOM3})
    public @interface Source {
    }

    private static final String TAG = "DeviceMedia";

    /**
     * Device uri where media resides. Can be null.
     */
    @Override
    public abstract @Nullable
    Uri uri();

    /**
     * Uri of the content provider entry of this media.
     * Can be null when media is not registered in system.
     */
    public abstract @Nullable
    Uri contentProviderUri();

    public abstract @Nullable
    String mimeType();

    /**
     * Copied unchanged by enrichWithExif.
     */
    public abstract @Nullable
    List<Pair<String, String>> alternativeContent();

    public abstract int source();

    /**
     * Orientation of media on device in degrees: 0, 90, 180 or 270.
     */
    @IntRange(from = 0, to = 270) // clockwise
    @Override
    public abstract int orientationDegrees();

    @Nullable
    @Override
    public abstract MediaSize size();

    /**
     * Size of media.
     * Could be null if unable to determine.
     */
    public abstract @Nullable
    Long fileSize();

    /**
     * Duration of media.
     * Could be null.
     */
    public abstract @Nullable
    Long duration();

    /**
     * Timestamp that describes the moment media was taken.
     * Could be null if unknown.
     */
    public abstract @Nullable
    Long dateTaken();

    /**
     * Location of taken shot.
     * Could be null if no info was found about it.
     */
    public abstract @Nullable
    MediaLocation location();

    /**
     * Public uri of this media that can be shared with external apps.
     */
    public abstract @Nullable
    Uri publicUri();

    public DeviceMedia() {
    }

    /**
     * Returns the time media was taken, or -1 if unknown.
     */
    @Override
    public long createdTimestamp() {
        Long dateTaken = dateTaken();
        return dateTaken == null ? -1L : dateTaken.longValue();
    }

    /**
     * Orientation is preset to 0, so an item built without one counts as upright.
     */
    public static Builder builder() {
        return new $AutoValue_DeviceMedia.Builder()
                .orientationDegrees(0);
    }

    /**
     * Returns dm itself when it has no uri, or when opening or parsing the file throws
     * IOException. Otherwise it returns a new item. Existing size, date and location values win
     * over EXIF. Orientation comes from EXIF unless the tag is undefined.
     */
    @NonNull
    public static DeviceMedia enrichWithExif(@NonNull DeviceMedia dm) {
        if (dm.uri() != null) {
            // These fields are copied as they are; the remaining fields are decided from EXIF
            // below.
            Builder builder = DeviceMedia.builder()
                    .publicUri(dm.publicUri())
                    .uri(dm.uri())
                    .contentProviderUri(dm.contentProviderUri())
                    .mimeType(dm.mimeType())
                    .alternativeContent(dm.alternativeContent())
                    .fileSize(dm.fileSize())
                    .duration(dm.duration())
                    .source(dm.source());

            try {
                // The uri's path is opened as a plain file path. If that fails, the method logs
                // the error and returns dm unchanged.
                ExifInterface exifInterface = new ExifInterface(dm.uri().getPath());
                // At this point the variable holds the raw EXIF constant, not degrees. toDegrees
                // converts it, and the swap check below compares against constants.
                int orientationDegrees = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                // For example, ROTATE_90 gives 90, while a missing tag keeps dm's own orientation.
                builder.orientationDegrees(orientationDegrees == ExifInterface.ORIENTATION_UNDEFINED ? dm.orientationDegrees() : toDegrees(orientationDegrees));

                if (dm.size() == null) {
                    // A default of 0 marks a missing tag, which triggers the fallback below.
                    int width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                    int height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);

                    if (width == 0 || height == 0) {
                        // get size from image data if no exif data
                        FileInputStream is = null;
                        try {
                            is = new FileInputStream(dm.uri().getPath());
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            // Only the header is parsed to fill outWidth and outHeight; no pixels
                            // are allocated.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(is, null, options);
                            width = options.outWidth;
                            height = options.outHeight;
                        } catch (FileNotFoundException e) {
                            // file is not readable, keep the exif size
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                        }
                    }
                    // exif orientations 6 and 8 are rotated by 90 degrees, so width and height swap
                    if ((orientationDegrees == ExifInterface.ORIENTATION_ROTATE_90) || (orientationDegrees == ExifInterface.ORIENTATION_ROTATE_270)) {
                        // For example, a 4000x3000 frame tagged ROTATE_90 is stored as 3000x4000.
                        builder.size(MediaSize.create(height, width));
                    } else {
                        builder.size(MediaSize.create(width, height));
                    }

                }
                else{
                    builder.size(dm.size());
                }

                if (dm.dateTaken() == null) {
                    // Used only when dm has no date of its own.
                    builder.dateTaken(MediaMetaUtils.getDateTime(exifInterface));
                } else {
                    builder.dateTaken(dm.dateTaken());
                }

                if (dm.location() == null) {
                    final double latitude = exifInterface.getAttributeDouble(ExifInterface.TAG_GPS_LATITUDE, 0);
                    final double longitude = exifInterface.getAttributeDouble(ExifInterface.TAG_GPS_LONGITUDE, 0);

                    // A value of exactly 0 on either axis counts as missing, so a point on the
                    // equator or the prime meridian gets no location.
                    if (latitude != 0 && longitude != 0) {
                        builder.location(
                                MediaLocation.builder(latitude, longitude)
                                        .altitude(exifInterface.getAttributeDouble(ExifInterface.TAG_GPS_ALTITUDE, Double.MIN_VALUE))
                                        .build()
                        );
                    }
                }
                else{
                    // Keeps dm's latitude and longitude, but the altitude is read again from EXIF.
                    builder.location(
                            MediaLocation.builder(dm.location().latitude(), dm.location().longitude())
                                    .altitude(exifInterface.getAttributeDouble(ExifInterface.TAG_GPS_ALTITUDE, Double.MIN_VALUE))
                                    .build()
                    );
                }

                return builder.build();

            } catch (IOException e) {
                Widgets.Log.e(TAG, "Unable to parse exif for " + dm.uri(), e);
            }
        }

        return dm;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DeviceMedia) {
            final DeviceMedia dmOth = ((DeviceMedia) o);
            return (uri() != null && uri().equals(dmOth.uri())
                    || (contentProviderUri() != null && contentProviderUri().equals(dmOth.contentProviderUri())));
        }

        return super.equals(o);
    }

    /**
     * Any other constant, including normal, undefined, flips and transposes, maps to 0.
     */
    private static int toDegrees(int exifConst) {
        switch (exifConst) {
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            default:
                return 0;
        }
    }

    /**
     * Setters return the builder so calls can be chained, and build() produces the DeviceMedia.
     * builder() supplies the $AutoValue_DeviceMedia.Builder implementation.
     */
    public interface Builder {
        Builder uri(Uri uri);

        Builder contentProviderUri(Uri contentProviderUri);

        Builder mimeType(String mimeType);

        Builder alternativeContent(List<Pair<String, String>> alternativeContent);

        Builder source(@Source int source);

        Builder orientationDegrees(@IntRange(from = 0, to = 270) int orientationDegrees);

        Builder size(MediaSize size);

        Builder fileSize(Long fileSize);

        Builder duration(Long duration);

        Builder dateTaken(Long dateTaken);

        Builder location(MediaLocation location);

        Builder publicUri(Uri publicUri);

        DeviceMedia build();
    }
}
