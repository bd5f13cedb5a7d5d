/*
 * Runs one picture request in a headless fragment. On first creation it asks the subclass to
 * launch a picker, then turns the activity result into a PictureResult and hands it to the host's
 * MediaResultListener under the request id. When editAfterCapture is set, a pick result can chain
 * into the picture preview activity, whose result is handled by handleFeatherResult. Subclasses
 * supply the launch, the URI extraction and the source number stamped on results. Once a result is
 * delivered the fragment removes itself through commitWhenResumed, except while a chained preview
 * is still pending.
 */
package com.prisatro.call_base.social.media_picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.screens.picture.PicturePreviewActivity;
import com.prisatro.util.Log;

abstract class AbstractPictureFragment extends MediaPickerFragment<PicturePicker.PictureParams> {

    /**
     * Both codes are matched in onActivityResult, and subclasses launch with one of them so the
     * result reaches the right handler.
     */
    protected static final int REQUEST_CODE_ACTIVITY = 1234;
    protected static final int REQUEST_CODE_PREVIEW_ACTIVITY = 1235;

    private static final String TAG = AbstractPictureFragment.class.getCanonicalName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker launches only on first creation, so a fragment recreated from saved state
        // does not start a second one.
        if (savedInstanceState == null) {
            start();
        }
    }

    private void start() {
        final boolean launched = launchPicker(getActivity());
        if (!launched) {
            deliverFailure();
        }
    }

    protected void deliverFailure() {
        // errorCode -1 marks the launch failure, and the subclass source is still attached.
        final PictureResult res = new PictureResult(-1);
        res.source = getSourceType();
        resultListener.deliverResult(params.requestId, res);
    }

    protected abstract boolean launchPicker(Activity hostActivity);

    protected abstract Uri extractUri(Intent data);

    protected abstract int getSourceType();

    // Returns true when the preview activity was launched and a further result is awaited.
    private boolean handlePickResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            deliverError(resultCode);
            return false;
        }
        final String requestId = params.requestId;
        final PictureResult res = new PictureResult(-1);
        res.source = getSourceType();
        final Uri uri = extractUri(data);
        // A result with no URI goes out as a failure, because this PictureResult was built with
        // errorCode -1.
        if (uri == null) {
            resultListener.deliverResult(requestId, res);
            return false;
        } else if (params.editAfterCapture) {
            TangoUtils.startActivityForResultFromParent(this,
                    PicturePreviewActivity.createStartIntent(uri, getActivity()),
                    REQUEST_CODE_PREVIEW_ACTIVITY);
            return true;
        } else {
            res.uri = uri;
            res.errorCode = 0;
            // For example, the gallery subclass with source 0 yields fromCamera false, and only
            // source 1 yields true.
            res.fromCamera = res.source == 1;
            resultListener.deliverResult(requestId, res);
            return false;
        }
    }

    public void handleFeatherResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final MediaResultListener resultListener = this.resultListener;
            final String requestId = params.requestId;
            // The result starts with errorCode 0. If data is null, getData throws, and the catch
            // logs it and sends the same result with errorCode -1.
            final PictureResult res = new PictureResult();
            res.source = getSourceType();
            try {
                res.uri = data.getData();
                resultListener.deliverResult(requestId, res);
            } catch (Exception e) {
                Log.e(TAG, "handleResultFromFeatherActivity got:", e);
                if (data != null) {
                    Log.e(TAG, "data returned from FeatherActivity is " + data.getData());
                } else {
                    Log.e(TAG, "data returned from FeatherActivity is null");
                }
                res.errorCode = -1;
                resultListener.deliverResult(requestId, res);
            }
        } else {
            deliverError(resultCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ACTIVITY) {
            // A true return means the preview was launched, so the fragment must not be removed
            // yet.
            if (handlePickResult(resultCode, data)) {
                return;
            }
        } else if (requestCode == REQUEST_CODE_PREVIEW_ACTIVITY) {
            handleFeatherResult(resultCode, data);
        } else {
            resultListener.deliverResult(params.requestId, new PictureResult(-1));
            super.onActivityResult(requestCode, resultCode, data);
        }
        commitWhenResumed();
    }

    private void deliverError(int resultCode) {
        final PictureResult result = new PictureResult();
        result.source = getSourceType();
        // Cancel maps to 1, and any other non-OK code maps to -1.
        result.errorCode = resultCode == Activity.RESULT_CANCELED
            ? 1 : -1;
        resultListener.deliverResult(params.requestId, result);
    }
}
