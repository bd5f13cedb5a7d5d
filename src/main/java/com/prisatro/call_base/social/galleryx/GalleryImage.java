/*
 * Represents one picked image by its file path and an optional media store id, and lets it travel
 * in a Parcel. Identity rests on the path alone, so maps and list lookups elsewhere match images
 * by path whatever their id.
 */
package com.prisatro.call_base.social.galleryx;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;

public class GalleryImage implements Parcelable {
    private final String path;
    /**
     * Set to -1 when no media store id is known, and getUri uses that value to choose a file Uri
     * instead.
     */
    private final long mediaId;

    public String getParentDirectory() {
        // For "/sdcard/DCIM/a.jpg" this yields "/sdcard/DCIM", while a bare name such as "a.jpg"
        // yields null.
        return new File(this.path).getParent();
    }

    public GalleryImage(String path, long mediaId) {
        this.path = path;
        this.mediaId = mediaId;
    }

    public GalleryImage(String path) {
        this(path, -1);
    }

    public String getPath() {
        return this.path;
    }

    public long getMediaId() {
        return this.mediaId;
    }

    public Uri getUri() {
        // With id 42 the result is the external images content Uri with 42 appended; with -1 it
        // falls back to a file Uri built from the path.
        return (this.mediaId != -1)
                ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.mediaId)
                : Uri.fromFile(new File(this.path));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the path feeds the hash, matching equals, so a null path hashes to 31 and any other
        // path to 31 plus its own hash.
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        GalleryImage other = (GalleryImage) obj;
        if (path == null) {
            if (other.path != null)
                return false;
        } else if (!path.equals(other.path))
            return false;

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readImage must read in this same order: path, then id.
        dest.writeString(this.path);
        dest.writeLong(this.mediaId);
    }

    public static final Parcelable.Creator<GalleryImage> CREATOR =
        new Parcelable.Creator<GalleryImage>() {
            @Override
            public GalleryImage createFromParcel(Parcel in) {
                return readImage(in);
            }

            @Override
            public GalleryImage[] newArray(int size) {
                return newImageArray(size);
            }

            public GalleryImage[] newImageArray(int size) {
                return new GalleryImage[size];
            }

            public GalleryImage readImage(Parcel in) {
                return new GalleryImage(in.readString(), in.readLong());
            }
        };
}
