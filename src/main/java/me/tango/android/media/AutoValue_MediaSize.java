/*
 * Lets a MediaSize travel through a Parcel. Width and then height are written as two ints, and
 * CREATOR reads them back in that order. There are no markers, so the read order alone decides
 * which value becomes the width.
 */
package me.tango.android.media;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MediaSize extends $AutoValue_MediaSize {

    AutoValue_MediaSize(
            int width,
            int height) {
        super(width, height);
    }

    public static final Parcelable.Creator<AutoValue_MediaSize> CREATOR = new Parcelable.Creator<AutoValue_MediaSize>() {
        @Override
        public AutoValue_MediaSize createFromParcel(Parcel in) {
            return new AutoValue_MediaSize(
                in.readInt(),
                in.readInt());
        }

        @Override
        public AutoValue_MediaSize[] newArray(int size) {
            return new AutoValue_MediaSize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width());
        dest.writeInt(height());
    }

}
