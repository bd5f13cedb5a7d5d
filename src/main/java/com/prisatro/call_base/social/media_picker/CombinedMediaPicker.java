/*
 * Shows the combined media fragment as a headless fragment under a single tag, and defines the
 * parcelable params that tell it which screen to open. show refuses a second request, returning
 * false, while a fragment with that tag is still attached. It commits with state loss allowed, so
 * it can also be called after the host has saved its state.
 */
package com.prisatro.call_base.social.media_picker;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;

public class CombinedMediaPicker {

    private static final String TAG = CombinedMediaPicker.class.getCanonicalName();

    public static boolean show(CombinedMediaParams params, FragmentManager fm) {
        if (fm.findFragmentByTag(TAG) != null) {
            return false;
        }
        final CombinedMediaFragment f = CombinedMediaFragment.newInstance(params);

        fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
        return true;
    }

    /**
     * Besides the request id, these params hold the current selection, the flags passed to the
     * gallery, and the choice between preview, camera and gallery.
     */
    public static class CombinedMediaParams extends MediaParams {

        final GallerySelectionMediaResult selection;
        final boolean launchCamera;
        final int flags;
        final boolean showPreview;
        final int previewIndex;

        public CombinedMediaParams(String requestId, GallerySelectionMediaResult selection, boolean launchCamera, int flags, boolean showPreview, int previewIndex) {
            super(requestId);
            this.selection = selection;
            this.launchCamera = launchCamera;
            this.flags = flags;
            this.showPreview = showPreview;
            this.previewIndex = previewIndex;
        }

        CombinedMediaParams(Parcel in) {
            super(in);
            selection = in.readParcelable(GallerySelectionMediaResult.class.getClassLoader());
            // Fields are read in the same order writeToParcel writes them, which differs from the
            // constructor's argument order. The two methods must change together.
            showPreview = in.readByte() != 0;
            previewIndex = in.readInt();
            launchCamera = in.readByte() != 0;
            flags = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(selection, 0);
            dest.writeByte((byte) (showPreview ? 1 : 0));
            dest.writeInt(previewIndex);
            dest.writeByte((byte) (launchCamera ? 1 : 0));
            dest.writeInt(this.flags);
        }

        public static final Parcelable.Creator<CombinedMediaParams> CREATOR = new Parcelable.Creator<CombinedMediaParams>() {
            public CombinedMediaParams createFromParcel(Parcel in) {
                return new CombinedMediaParams(in);
            }

            public CombinedMediaParams[] newArray(int size) {
                return new CombinedMediaParams[size];
            }
        };
    }
}
