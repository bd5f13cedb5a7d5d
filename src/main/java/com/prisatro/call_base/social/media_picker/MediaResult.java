/*
 * Parcelable result base. errorCode 0 marks success, and the pickers here use 1 for cancel and -1
 * for failure.
 */
package com.prisatro.call_base.social.media_picker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaResult implements Parcelable {
    public String caption;
    public int errorCode;
    
    /**
     * The no-argument form means success.
     */
    public MediaResult() {
        this(0);
    }
    public MediaResult(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, and subclasses append their fields after
        // these.
        dest.writeInt(errorCode);
        dest.writeString(caption);
    }
    
    public MediaResult(Parcel in) {
        errorCode = in.readInt();
        caption = in.readString();
    }

    public static final Parcelable.Creator<MediaResult> CREATOR = new Parcelable.Creator<MediaResult>() {
        public MediaResult createFromParcel(Parcel in) {
            return new MediaResult(in);
        }

        public MediaResult[] newArray(int size) {
            return new MediaResult[size];
        }
    };
}
