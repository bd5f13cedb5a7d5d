/*
 * Opens the picture preview directly on params.uri, so its result goes through the base class's
 * preview handling rather than the pick handling.
 */
package com.prisatro.call_base.social.media_picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.screens.picture.PicturePreviewActivity;

public class PreviewPictureFragment extends AbstractPictureFragment {

    public static PreviewPictureFragment newInstance(PicturePicker.PictureParams params) {
        final PreviewPictureFragment f = new PreviewPictureFragment();
        f.setParams(params);
        return f;
    }

    @Override
    protected boolean launchPicker(Activity hostActivity) {
        // This launch never reports failure, so deliverFailure is not reached from here.
        TangoUtils.startActivityForResultFromParent(this, PicturePreviewActivity.createStartIntent(params.uri, getActivity()), REQUEST_CODE_PREVIEW_ACTIVITY);
        return true;
    }

    @Override
    protected int getSourceType() {
        // The source comes from the caller's params instead of a fixed number.
        return params.sourceType;
    }

    @Override
    protected Uri extractUri(Intent data) {
        return data != null ? data.getData() : null;
    }
}
