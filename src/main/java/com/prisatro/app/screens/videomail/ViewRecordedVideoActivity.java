/*
 * Review screen for a just-recorded videomail; file paths, rotation, duration and flags come from
 * intent extras. onCreate measures the file and ends with an error when it is missing or empty,
 * and adds a top banner when recording stopped at the maximum duration. Send goes to
 * VideomailUploader.send unless skipSend is set. Exits set result codes: 2 for retake or back, 3
 * for cancel, 5 after send or skip.
 */
package com.prisatro.app.screens.videomail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.call_base.widget.BetterMediaController;
import com.prisatro.call_base.widget.Timer;
import com.prisatro.call_base.widget.VideomailMediaController;
import com.prisatro.util.Log;

import java.io.File;

/**
 * Activity to review the recorded video.
 *
 * The activity displays the video to the user for review.
 * The user can either re-record the video or send it.
 */
public class ViewRecordedVideoActivity extends ViewVideoBaseActivity {

    /**
     * MAX_DURATION shows the alert; NONE hides it.
     */
    private enum AlertType {
        NONE,
        MAX_DURATION
    }

    private String videoFilename = null;
    private String thumbnailFilename = null;

    // video extracted information
    private int duration = 0;
    private int rotationHint = 0;
    /**
     * When false, rotation 0 is sent instead of rotationHint.
     */
    private boolean rotateOnServer = false;
    private boolean flipped = false;
    private String mimeType;
    private long timeCreated = 0;


    private String conversationId;

    /**
     * Created only when maxDurationReached, so it stays null otherwise.
     */
    private LinearLayout alertView; // used to display max duration alert
    private int maxDuration = 0;
    /**
     * File size in bytes; 0 means no path, a missing file or an empty file, and blocks sending.
     */
    private long contentLength = 0;
    /**
     * When set, the send step finishes with result 5 without uploading.
     */
    private boolean skipSend = false;
    private boolean maxDurationReached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();

        videoFilename = bundle.getString("videoFilename");
        thumbnailFilename = bundle.getString("videoThumbnailFilename");
        rotateOnServer = bundle.getBoolean("rotateOnServer", false);
        rotationHint = bundle.getInt("rotationHint", 0);
        duration = bundle.getInt("duration", 0);
        flipped = bundle.getBoolean("flipped", false);
        mimeType = bundle.getString("mimeType");
        timeCreated = bundle.getLong("timeCreated", 0);
        maxDurationReached = bundle.getBoolean("maxDurationReached", false);

        if (maxDurationReached) {
            // Read only when the flag is set; otherwise it stays 0.
            maxDuration = bundle.getInt("maxDuration");
        }

        conversationId = bundle.getString("conversationID");
        skipSend = bundle.getBoolean("skipSend", false);

        // The recorded file path doubles as the playback uri.
        m_uri = videoFilename;

        // Must run before setAlertType, which needs alertView to exist.
        addMaxDurationAlert();

        if (maxDurationReached) {
            setAlertType(AlertType.MAX_DURATION);
        }

        // Example: a path is given but the file was deleted, so contentLength stays 0 and the
        // check below fails.
        if (videoFilename != null && videoFilename.length() > 0) {
            playbackStarted = true;
            File file = new File(videoFilename);
            if (file.exists()) {
                contentLength = file.length();
            }
        }

        // Covers a null or empty path, a missing file and a zero-byte file.
        if (contentLength == 0) {
            showErrorAndFinish();
        }
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        Log.d("ViewRecordedVideoActivity", "onActivityResult(): requestCode = " + requestCode + ", resultCode = " + resultCode);
    }

    @SuppressLint("InflateParams")
    private void addMaxDurationAlert() {
        // The alert is pinned to the top of the root layout at full width.
        RelativeLayout appRootLayout = (RelativeLayout) findViewById(R.id.root);
        RelativeLayout.LayoutParams rootParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        if (maxDurationReached) {
            alertView = (LinearLayout) getLayoutInflater().inflate(R.layout.videomail_alert_notification, null);
            TextView alertMessage = (TextView) alertView.findViewById(R.id.alert_message);
            alertMessage.setText(getString(R.string.videomail_max_duration_reached, Timer.formatDuration(maxDuration)));
            // Added hidden; setAlertType makes it visible.
            alertView.setVisibility(View.GONE);
            appRootLayout.addView(alertView, rootParams);
        }
    }

    @Override
    protected void onPlaybackError() {
        Toast.makeText(this, R.string.videomail_playback_error_local, Toast.LENGTH_LONG).show();
    }

    @Override
    public VideomailMediaController createMediaController() {
        return new VideomailMediaController(this, BetterMediaController.VisibilityMode.AlwaysShow,
                VideomailMediaController.VideomailMode.REVIEW_RECORDED_VIDEOMAIL);
    }

    @Override
    protected void handleRetakeRequest() {
        setResult(2);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back press reports the same code as retake.
        setResult(2);
        super.onBackPressed();
    }

    @Override
    protected void handleCancelRequest() {
        setResult(3);
        finish();
    }

    @Override
    protected void handleSendRequest() {
        startSend();
    }

    /**
     * The size is checked again here, so a send never goes out with a zero content length.
     */
    private void startSend() {
        final String LOG_TAG = "ViewRecordedVideoActivity";

        Log.d(LOG_TAG, "startSend()");
        if (contentLength == 0) {
            Log.w(LOG_TAG, "uploadFile(): contentLength = 0. No need to request for upload.");
            showErrorAndFinish();
        } else if (skipSend) {
            setResult(5);
            finish();
        } else {
            // The rotation hint is sent only when the server is to rotate; the download type is 0.
            VideomailUploader.send(this, conversationId, videoFilename, thumbnailFilename,
                                      duration, mimeType, contentLength, rotateOnServer ? rotationHint : 0, 0 /*fileDownloadType*/);
            // send reports no outcome, so 5 is set once it returns, whether or not the thumbnail
            // step worked.
            setResult(5);
            finish();
        }
    }

    private void setAlertType(AlertType type) {
        if (alertView != null) {
            // A null alertView, when the maximum was not reached, makes this a no-op.
            alertView.setVisibility(type == AlertType.MAX_DURATION ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean canAutoPlay() {
        return false;
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    protected boolean shouldShowFirstFrame() {
        return true;
    }

    @Override
    protected int getControlsResId() {
        return 0;
    }
}
