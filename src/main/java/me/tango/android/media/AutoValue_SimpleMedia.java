/*
 * Lets a SimpleMedia travel through a Parcel. writeToParcel writes the uri, the orientation in
 * degrees and the size in that order, and CREATOR reads them back in the same order. The uri and
 * size go through writeParcelable, which also records a null size, while the orientation is a bare
 * int.
 */
package me.tango.android.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_SimpleMedia extends $AutoValue_SimpleMedia {

    AutoValue_SimpleMedia(
            Uri uri,
            int orientationDegrees,
            @Nullable MediaSize size) {
        super(uri, orientationDegrees, size);
    }

    public static final Parcelable.Creator<AutoValue_SimpleMedia> CREATOR = new Parcelable.Creator<AutoValue_SimpleMedia>() {
        @Override
        public AutoValue_SimpleMedia createFromParcel(Parcel in) {
            return new AutoValue_SimpleMedia(
                    (Uri) in.readParcelable(SimpleMedia.class.getClassLoader()),
                    in.readInt(),
                    (MediaSize) in.readParcelable(SimpleMedia.class.getClassLoader()));
        }

        @Override
        public AutoValue_SimpleMedia[] newArray(int size) {
            return new AutoValue_SimpleMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri(), flags);
        dest.writeInt(orientationDegrees());
        dest.writeParcelable(size(), flags);
    }
}
