/*
 * Maps gallery images to the file path of their edited copy and flattens that map into two
 * parallel arrays for a Parcel. Writing emits all keys and then all values; reading rebuilds the
 * map by pairing entries at equal indexes, so the two arrays must come out of the map in matching
 * order.
 */
package com.prisatro.call_base.social.galleryx;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class ImageEditData implements Parcelable {
    private final HashMap<GalleryImage, String> edits;

    public ImageEditData(HashMap<GalleryImage, String> edits) {
        this.edits = edits;
    }

    public String getEditedPath(GalleryImage key) {
        // Keys match by path, per GalleryImage.equals, and an image with no edit gives null.
        return this.edits.get(key);
    }

    public String putEditedPath(GalleryImage key, String value) {
        // Returns the path previously stored for an image with the same path, or null if there was
        // none.
        return this.edits.put(key, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = this.edits.size();
        Set<GalleryImage> keys = this.edits.keySet();
        Collection<String> values = this.edits.values();

        dest.writeParcelableArray(keys.toArray(new GalleryImage[size]), flags);
        dest.writeStringArray(values.toArray(new String[size]));
    }

    public static final Parcelable.Creator<ImageEditData> CREATOR =
        new Parcelable.Creator<ImageEditData>() {
            @Override
            public ImageEditData createFromParcel(Parcel in) {
                return readEditData(in);
            }

            @Override
            public ImageEditData[] newArray(int size) {
                return newEditDataArray(size);
            }

            public ImageEditData readEditData(Parcel in) {
                Parcelable[] keys = in.readParcelableArray(GalleryImage.class.getClassLoader());
                int keysLength = keys.length;
                // readStringArray fills an array the caller supplies, so it is sized from the key
                // count written alongside the values.
                String[] values = new String[keysLength];
                in.readStringArray(values);

                HashMap<GalleryImage, String> edits = new HashMap<GalleryImage, String>();

                for (int i = 0; i < keysLength; ++i) {
                    edits.put((GalleryImage) keys[i], values[i]);
                }

                return new ImageEditData(edits);
            }

            public ImageEditData[] newEditDataArray(int size) {
                return new ImageEditData[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }

    public ImageEditData() {
        this(new HashMap<GalleryImage, String>());
    }
}
