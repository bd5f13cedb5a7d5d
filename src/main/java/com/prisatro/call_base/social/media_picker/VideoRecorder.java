/*
 * Starts a video recording request as a headless fragment under one tag, and defines its params
 * and result. show returns false and adds nothing while a fragment with that tag is attached. The
 * params carry only the request id. The result holds the video's path, thumbnail, rotation,
 * duration and size.
 */
package com.prisatro.call_base.social.media_picker;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.social.media_picker.VideoRecordFragment;

public class VideoRecorder {

    private static final String TAG = VideoRecorder.class.getCanonicalName();

    public static boolean show(VideoParams params, FragmentManager fm) {
        if (fm.findFragmentByTag(TAG) != null) {
            return false;
        }
        final VideoRecordFragment f = VideoRecordFragment.newInstance(params);

        // A plain commit, which Android rejects once the host has saved its state, unlike the
        // commitAllowingStateLoss used by the combined picker.
        fm.beginTransaction().add(f, TAG).commit();
        return true;
    }

    public static class VideoParams extends MediaParams {

        public VideoParams(String requestId) {
            super(requestId);
        }

        public VideoParams(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<VideoParams> CREATOR = new Parcelable.Creator<VideoParams>() {
            public VideoParams createFromParcel(Parcel in) {
                return new VideoParams(in);
            }

            public VideoParams[] newArray(int size) {
                return new VideoParams[size];
            }
        };
    }

    /**
     * The combined picker also builds this for a gallery or camera video, taking the duration from
     * the metadata divided by 1000.
     */
    public static class VideoResult extends MediaResult {

        public String path;
        public String thumbnailPath;
        public int rotation;
        public int duration;
        public int width;
        public int height;

        public VideoResult() {
            super();
        }

        public VideoResult(int errorCode) {
            super(errorCode);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These fields follow the MediaResult fields, and the Parcel constructor reads them in
            // exactly this order.
            super.writeToParcel(dest, flags);
            dest.writeString(path);
            dest.writeString(thumbnailPath);
            dest.writeInt(rotation);
            dest.writeInt(duration);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public VideoResult(Parcel in) {
            super(in);
            path = in.readString();
            thumbnailPath = in.readString();
            rotation = in.readInt();
            duration = in.readInt();
            width = in.readInt();
            height = in.readInt();
        }

        public static final Parcelable.Creator<VideoResult> CREATOR = new Parcelable.Creator<VideoResult>() {
            public VideoResult createFromParcel(Parcel in) {
                return new VideoResult(in);
            }

            public VideoResult[] newArray(int size) {
                return new VideoResult[size];
            }
        };
    }

}
