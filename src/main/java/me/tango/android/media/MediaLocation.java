/*
 * Value type for a latitude, longitude and altitude, made through a builder.
 */
package me.tango.android.media;

import android.os.Parcelable;

/**
 * Where a media item was taken.
 */
public abstract class MediaLocation implements Parcelable {
    public abstract double latitude();

    public abstract double longitude();

    public abstract double altitude();

    /**
     * Latitude and longitude are preset here; altitude still has to be set on the builder before
     * build.
     */
    public static Builder builder(double latitude, double longitude) {
        return new $AutoValue_MediaLocation.Builder().latitude(latitude).longitude(longitude);
    }

    public interface Builder {
        Builder latitude(double latitude);

        Builder longitude(double longitude);

        Builder altitude(double altitude);

        MediaLocation build();
    }
}
