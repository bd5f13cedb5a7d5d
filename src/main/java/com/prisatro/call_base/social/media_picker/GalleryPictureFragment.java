/*
 * Picks a picture through the app's gallery activity and reports source 0, so results from it
 * carry fromCamera false.
 */
package com.prisatro.call_base.social.media_picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.galleryx.TangoGalleryActivity;

public class GalleryPictureFragment extends AbstractPictureFragment {

    public static GalleryPictureFragment newInstance(PicturePicker.PictureParams params) {
        final GalleryPictureFragment f = new GalleryPictureFragment();
        f.setParams(params);
        return f;
    }

    @Override
    protected boolean launchPicker(Activity hostActivity) {
        // If no activity handles the intent, this returns false, and the base class then delivers
        // a failure with errorCode -1.
        try {
            TangoUtils.startActivityForResultFromParent(this, TangoGalleryActivity.createIntent(null, false, 5, hostActivity), REQUEST_CODE_ACTIVITY);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }

    @Override
    protected Uri extractUri(Intent data) {
        return data != null ? data.getData() : null;
    }

    @Override
    protected int getSourceType() {
        return 0;
    }
}
