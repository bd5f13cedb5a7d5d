/*
 * Launches a video-recording screen for a media-picker request and turns its outcome into a
 * VideoResult for the picker's listener. newInstance stores the request params, and onCreate
 * starts recording only on a fresh creation. The recording activity is started with request code
 * 1234. onActivityResult reads the extras, builds a thumbnail, delivers one result under the
 * params' requestId, and then calls commitWhenResumed.
 */
package com.prisatro.app.social.media_picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.screens.videomail.RecordVideomailActivity;
import com.prisatro.app.screens.videomail.VideomailUploader;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.media_picker.MediaPickerFragment;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.social.media_picker.VideoRecorder.VideoParams;
import com.prisatro.call_base.social.media_picker.VideoRecorder.VideoResult;

public class VideoRecordFragment extends MediaPickerFragment<VideoParams> {
    public static VideoRecordFragment newInstance(VideoParams message) {
        VideoRecordFragment fragment = new VideoRecordFragment();
        fragment.setParams(message);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first creation; after recreation the recorder is not launched
        // again, and the pending result still arrives through onActivityResult.
        if (savedInstanceState == null) {
            start();
        }
    }

    private void start() {
        // Allocates a cache file for the recording; the activity is told to write there with a
        // 60000 ms (60 second) limit.
        String tempFile = AppServices.getInstance().getProfileService().allocateMediaCacheFile("");
        final int maxRecMs = 60000;
        // Request code 1234 must match the check in onActivityResult, or the result is treated as
        // unexpected.
        TangoUtils.startActivityForResultFromParent(this, RecordVideomailActivity.createIntent(getActivity(), tempFile, maxRecMs), 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Listener and requestId are read once so that every branch below delivers to the same
        // target.
        final MediaResultListener listener = resultListener;
        final String requestId = params.requestId;
        if (requestCode == 1234) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Missing integer extras fall back to 0, so an incomplete result still yields
                    // a VideoResult with zero rotation, duration or size.
                    final String videoFilePath = data.getStringExtra("result_uri");
                    final int rotation = data.getIntExtra("result_rotation", 0);
                    final int durationMs = data.getIntExtra("result_video_duration", 0);
                    final int width = data.getIntExtra("result_video_width", 0);
                    final int height = data.getIntExtra("result_video_height", 0);

                    VideoResult VideoResult = new VideoResult();
                    VideoResult.path = videoFilePath;
                    VideoResult.rotation = rotation;
                    VideoResult.duration = durationMs;
                    VideoResult.width = width;
                    VideoResult.height = height;

                    // A second cache file receives a thumbnail generated from the recorded video
                    // before the result is delivered, so the listener gets both paths together.
                    String thumbnailPath = AppServices.getInstance().getProfileService().allocateMediaCacheFile("");
                    VideomailUploader.generateThumbnail(thumbnailPath, videoFilePath, true);
                    VideoResult.thumbnailPath = thumbnailPath;

                    listener.deliverResult(requestId, VideoResult);
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancelled recording is reported with code 1, and any other result code
                    // with -1.
                    listener.deliverResult(requestId, new VideoResult(1));
                    break;
                default:
                    listener.deliverResult(requestId, new VideoResult(-1));
                    break;
            }
        } else {
            // An unexpected request code still delivers a -1 result before passing the call on to
            // the superclass.
            listener.deliverResult(requestId, new VideoResult(-1));
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Runs after every branch, so each result is followed by the fragment's commit step.
        commitWhenResumed();
    }

}
