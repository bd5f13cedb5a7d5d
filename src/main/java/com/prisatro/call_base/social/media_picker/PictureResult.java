/*
 * Picture result that adds the chosen URI, the source number set by the fragment, a thumbnail path
 * and whether the picture came from the camera.
 */
package com.prisatro.call_base.social.media_picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PictureResult extends MediaResult {
    public int source;
    public Uri uri;
    /**
     * Defaults to true. The pick path sets it from the source, while the preview and failure paths
     * leave it true.
     */
    public boolean fromCamera = true;
    public String thumbnailPath;
    
    public PictureResult() {
        super();
    }
    public PictureResult(int errorCode) {
        super(errorCode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the MediaResult fields, and read back in the same order by the Parcel
        // constructor.
        dest.writeParcelable(uri, flags);
        dest.writeInt(source);
        dest.writeByte((byte) (fromCamera ? 1 : 0));
        dest.writeString(thumbnailPath);
    }
    
    public PictureResult(Parcel in) {
        super(in);
        uri = in.readParcelable(Uri.class.getClassLoader());
        source = in.readInt();
        fromCamera = in.readByte() != 0;
        thumbnailPath = in.readString();
    }

    public static final Parcelable.Creator<PictureResult> CREATOR = new Parcelable.Creator<PictureResult>() {
        public PictureResult createFromParcel(Parcel in) {
            return new PictureResult(in);
        }

        public PictureResult[] newArray(int size) {
            return new PictureResult[size];
        }
    };
}
