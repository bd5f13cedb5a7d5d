/*
 * Immutable pixel dimensions of a media item, made with create.
 */
package me.tango.android.media;

import android.os.Parcelable;

/**
 * Width and height of a media item, in pixels.
 */
public abstract class MediaSize implements Parcelable {
    public abstract int width();

    public abstract int height();

    /**
     * Builds through the generated builder with no range check, so zero or negative values pass
     * through.
     */
    public static MediaSize create(int width, int height) {
        return new $AutoValue_MediaSize.Builder().width(width).height(height).build();
    }

    public interface Builder {
        Builder width(int width);

        Builder height(int height);

        MediaSize build();
    }
}
