/*
 * Lets a MediaLocation travel through a Parcel. writeToParcel writes latitude, longitude and
 * altitude as three doubles, and CREATOR reads them back in the same order into a new instance.
 * All three are primitives with no markers, so changing the order on only one side would silently
 * swap coordinates.
 */
package me.tango.android.media;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MediaLocation extends $AutoValue_MediaLocation {

    AutoValue_MediaLocation(
            double latitude,
            double longitude,
            double altitude) {
        super(latitude, longitude, altitude);
    }

    public static final Parcelable.Creator<AutoValue_MediaLocation> CREATOR = new Parcelable.Creator<AutoValue_MediaLocation>() {
        @Override
        public AutoValue_MediaLocation createFromParcel(Parcel in) {
            return new AutoValue_MediaLocation(
                    in.readDouble(),
                    in.readDouble(),
                    in.readDouble());
        }

        @Override
        public AutoValue_MediaLocation[] newArray(int size) {
            return new AutoValue_MediaLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude());
        dest.writeDouble(longitude());
        dest.writeDouble(altitude());
    }
}
