package me.tango.android.media;

import android.net.Uri;

/**
 * A media item known only by its uri (its rotation 0 unless set).
 */
public abstract class SimpleMedia implements Media {

    /** Unknown: -1. */
    @Override
    public long createdTimestamp() {
        return -1L;
    }

    public static Builder builder() {
        return new $AutoValue_SimpleMedia.Builder().orientationDegrees(0);
    }

    public interface Builder {
        Builder uri(Uri uri);

        Builder orientationDegrees(int orientationDegrees);

        Builder size(MediaSize size);

        SimpleMedia build();
    }
}
