/*
 * Lets a DeviceMedia travel through an Android Parcel. writeToParcel writes its twelve properties
 * in constructor order, and CREATOR reads them back in exactly that order to rebuild an instance.
 * The mime type and the three nullable Long values are each preceded by an int marker: 0 means a
 * value follows, 1 means null. Parcelable properties record their own nulls through
 * writeParcelable. A change to the order must be made in both methods together.
 */
package me.tango.android.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import java.util.List;

final class AutoValue_DeviceMedia extends $AutoValue_DeviceMedia {

    AutoValue_DeviceMedia(
            @Nullable Uri uri,
            @Nullable Uri contentProviderUri,
            @Nullable String mimeType,
            @Nullable List<Pair<String, String>> alternativeContent,
            int source,
            int orientationDegrees,
            @Nullable MediaSize size,
            @Nullable Long fileSize,
            @Nullable Long duration,
            @Nullable Long dateTaken,
            @Nullable MediaLocation location,
            @Nullable Uri publicUri) {
        super(uri, contentProviderUri, mimeType, alternativeContent, source, orientationDegrees, size, fileSize, duration, dateTaken, location, publicUri);
    }

    public static final Parcelable.Creator<AutoValue_DeviceMedia> CREATOR = new Parcelable.Creator<AutoValue_DeviceMedia>() {
        @Override
        public AutoValue_DeviceMedia createFromParcel(Parcel in) {
            // Each read mirrors a write in writeToParcel. For example, for a null fileSize the
            // reader sees marker 1 and reads no long, so the next read is duration's marker.
            return new AutoValue_DeviceMedia(
                    (Uri) in.readParcelable(DeviceMedia.class.getClassLoader()),
                    (Uri) in.readParcelable(DeviceMedia.class.getClassLoader()),
                    (in.readInt() == 0) ? in.readString() : null,
                    in.readArrayList(DeviceMedia.class.getClassLoader()),
                    in.readInt(),
                    in.readInt(),
                    (MediaSize) in.readParcelable(DeviceMedia.class.getClassLoader()),
                    (in.readInt() == 0) ? in.readLong() : null,
                    (in.readInt() == 0) ? in.readLong() : null,
                    (in.readInt() == 0) ? in.readLong() : null,
                    (MediaLocation) in.readParcelable(DeviceMedia.class.getClassLoader()),
                    (Uri) in.readParcelable(DeviceMedia.class.getClassLoader()));
        }

        @Override
        public AutoValue_DeviceMedia[] newArray(int size) {
            return new AutoValue_DeviceMedia[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri(), flags);
        dest.writeParcelable(contentProviderUri(), flags);
        // The marker comes first so the reader can tell a missing mime type from a present one
        // before reading a string.
        if (mimeType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(mimeType());
        }
        dest.writeList(alternativeContent());
        dest.writeInt(source());
        dest.writeInt(orientationDegrees());
        dest.writeParcelable(size(), flags);
        if (fileSize() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(fileSize());
        }
        if (duration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(duration());
        }
        if (dateTaken() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(dateTaken());
        }
        dest.writeParcelable(location(), flags);
        dest.writeParcelable(publicUri(), flags);
    }
}
