/*
 * Starts picture requests as headless fragments that share one tag, so these methods keep at most
 * one attached. showReplacing removes any earlier one and adds a camera fragment. show adds a
 * gallery fragment and showForEdit a preview fragment, and both return false while the tag is
 * taken. PictureParams carries the values those fragments read.
 */
package com.prisatro.call_base.social.media_picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prisatro.util.Log;

public class PicturePicker {
    private static final String TAG = PicturePicker.class.getCanonicalName();

    public static boolean showReplacing(PictureParams params, FragmentManager fm) {
        FragmentTransaction trans = fm.beginTransaction();
        Fragment previous = fm.findFragmentByTag(TAG);
        if (previous != null) {
            // The removal and the new add share one transaction that allows state loss, so the new
            // request replaces the old one.
            trans.remove(previous);
        }
        final TakePhotoFragment f = TakePhotoFragment.newInstance(params);
        trans.add(f, TAG).commitAllowingStateLoss();

        // Always true, unlike show and showForEdit.
        return true;
    }

    public static boolean show(PictureParams params, FragmentManager fm) {
        if (fm.findFragmentByTag(TAG) != null) {
            Log.w(TAG, "edit: can't launch, another fragment already added with same tag");
            return false;
        }
        final GalleryPictureFragment f = GalleryPictureFragment.newInstance(params);

        fm.beginTransaction().add(f, TAG).commit();
        return true;
    }

    public static boolean showForEdit(PictureParams params, FragmentManager fm) {
        // This is set before the tag check, so the caller's params are changed even when false is
        // returned.
        params.editAfterCapture = true;
        if (fm.findFragmentByTag(TAG) != null) {
            Log.w(TAG, "edit: can't launch, another fragment already added with same tag");
            return false;
        }
        final PreviewPictureFragment f = PreviewPictureFragment.newInstance(params);

        fm.beginTransaction().add(f, TAG).commit();
        return true;
    }

    /**
     * uri is the picture the preview opens, editAfterCapture chains a pick into the preview, and
     * sourceType is the source the preview fragment reports.
     */
    public static class PictureParams extends MediaParams {

        public int sourceType;
        public Uri uri;
        public String outputName;
        public boolean editAfterCapture;
        public Uri outputUri;

        public PictureParams(String requestId) {
            super(requestId);
        }

        public PictureParams(Parcel in) {
            super(in);
            // The read order follows writeToParcel: uri, outputName, editAfterCapture, outputUri.
            uri = in.readParcelable(null);
            outputName = in.readString();
            editAfterCapture = in.readByte() != 0;
            outputUri = in.readParcelable(Uri.class.getClassLoader());
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(uri, 0);
            dest.writeString(outputName);
            dest.writeByte((byte) (editAfterCapture ? 1 : 0));
            dest.writeParcelable(outputUri, flags);
        }
        
        public static final Parcelable.Creator<PictureParams> CREATOR = new Parcelable.Creator<PictureParams>() {
            public PictureParams createFromParcel(Parcel in) {
                return new PictureParams(in);
            }

            public PictureParams[] newArray(int size) {
                return new PictureParams[size];
            }
        };
    }
}
