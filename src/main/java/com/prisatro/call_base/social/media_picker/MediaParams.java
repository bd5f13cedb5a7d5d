/*
 * Parcelable base for request parameters, carrying only the request id that results are matched
 * by.
 */
package com.prisatro.call_base.social.media_picker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaParams implements Parcelable {
    public String requestId;

    public MediaParams(String requestId) {
        super();
        this.requestId = requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each subclass here writes its fields after this call and reads them after super(in), so
        // the request id comes first in the parcel.
        dest.writeString(requestId);
    }

    public MediaParams(Parcel in) {
        requestId = in.readString();
    }


    public static final Parcelable.Creator<MediaParams> CREATOR = new Parcelable.Creator<MediaParams>() {
        public MediaParams createFromParcel(Parcel in) {
            return new MediaParams(in);
        }

        public MediaParams[] newArray(int size) {
            return new MediaParams[size];
        }
    };
}
