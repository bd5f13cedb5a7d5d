/*
 * Opens the music picker dialog and defines the parcelable request and result types it exchanges.
 * show adds at most one picker per fragment manager, keyed by the class-name tag, and returns
 * false when one is already present. MusicParams adds an int type and MusicResult adds a selected
 * track string; each is written after its base class's fields and read back in the same order.
 */
package com.prisatro.app.social.media_picker;

import android.os.Parcel;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prisatro.call_base.social.media_picker.MediaParams;
import com.prisatro.call_base.social.media_picker.MediaResult;

public class MusicPicker {
    private static final String TAG = MusicPicker.class.getCanonicalName();

    public static boolean show(MusicParams params, FragmentManager manager) {
        if (manager.findFragmentByTag(TAG) != null) {
            return false;
        }

        MusicPickerFragment dialog = MusicPickerFragment.newInstance(params);
        FragmentTransaction t = manager.beginTransaction();
        // commit schedules the add; the dialog appears when the transaction runs.
        t.add(dialog, TAG).commit();
        return true;
    }


    public static class MusicParams extends MediaParams {
        public static final Creator<MusicParams> CREATOR = new Creator<MusicParams>() {
            @Override
            public MusicParams createFromParcel(Parcel in) {
                return new MusicParams(in);
            }

            @Override
            public MusicParams[] newArray(int size) {
                return new MusicParams[size];
            }
        };

        public int type = 0;

        public MusicParams(String requestId) {
            super(requestId);
        }

        public MusicParams(Parcel in) {
            super(in);
            // Must read in the same order that writeToParcel writes: the base fields first, then
            // type.
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(type);
        }
    }

    public static class MusicResult extends MediaResult {
        public static final Creator<MusicResult> CREATOR = new Creator<MusicResult>() {
            @Override
            public MusicResult createFromParcel(Parcel in) {
                return new MusicResult(in);
            }

            @Override
            public MusicResult[] newArray(int size) {
                return new MusicResult[size];
            }
        };

        /**
         * Stays null until a track is set; writeString and readString carry null through the
         * parcel.
         */
        public String selectedTrack;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(selectedTrack);
        }

        public MusicResult(Parcel in) {
            super(in);
            selectedTrack = in.readString();
        }

        public MusicResult(int errorCode) {
            super(errorCode);
        }

        public MusicResult() {
            super();
        }
    }
}
