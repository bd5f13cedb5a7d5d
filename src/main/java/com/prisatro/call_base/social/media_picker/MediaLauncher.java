/*
 * Static entry points that log the user's click and then start a photo or video request through
 * the matching picker.
 */
package com.prisatro.call_base.social.media_picker;

import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.core.AppServices;

public class MediaLauncher {

    /**
     * Same as takePhotoTo, with no output URI.
     */
    public static void takePhoto(String requestId, FragmentManager fm, boolean editAfterCapture, String outputName) {
        takePhotoTo(requestId, fm, editAfterCapture, outputName, null);
    }

    public static void takePhotoTo(String requestId, FragmentManager fm, boolean editAfterCapture, String outputName, Uri outputUri) {
        AppServices.getInstance().getCoreLogger().logClickTakePhoto();
        PicturePicker.PictureParams params = new PicturePicker.PictureParams(requestId);
        params.editAfterCapture = editAfterCapture;
        params.outputName = outputName;
        params.outputUri = outputUri;
        // Replacing removes any earlier picture fragment under the same tag, so a new photo
        // request always starts.
        PicturePicker.showReplacing(params, fm);
    }

    public static void recordVideo(String requestId, FragmentManager fm) {
        AppServices.getInstance().getCoreLogger().logClickRecordVideo();
        VideoRecorder.VideoParams params = new VideoRecorder.VideoParams(requestId);
        // Unlike photos, a video request is ignored while a recorder fragment is already attached.
        VideoRecorder.show(params, fm);
    }
}
