/*
 * Plays a video whose URL arrives as an intent extra, using the shared video-viewing base activity
 * with a media controller that is always visible. A finished video is handled like a back press. A
 * playback error shows a long toast. onFeedClosed is an empty hook that runs on back, on playback
 * error and after showErrorAndFinish.
 */
package com.prisatro.app.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.screens.videomail.ViewVideoBaseActivity;
import com.prisatro.call_base.widget.BetterMediaController;
import com.prisatro.call_base.widget.VideomailMediaController;

public class SocialVideoFeedActivity extends ViewVideoBaseActivity {
    /**
     * Opens this activity with the given URI stored under the EXTRA_URL key.
     */
    public static void start(@android.support.annotation.NonNull Context context, String uri) {
        final Intent intent = new Intent(context, SocialVideoFeedActivity.class);
        intent.putExtra("EXTRA_URL", uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read only on first creation; on recreation this method sets neither m_uri
        // nor playbackStarted.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("EXTRA_URL")) {
                    m_uri = intent.getStringExtra("EXTRA_URL");
                    // playbackStarted becomes true only when the URL extra is present.
                    playbackStarted = true;
                }
            }
        }
    }

    @Override
    public VideomailMediaController createMediaController() {
        return new VideomailMediaController(this, BetterMediaController.VisibilityMode.AlwaysShow
            , VideomailMediaController.VideomailMode.VIEW_VIDEOMAIL);
    }

    @Override
    public void onBackPressed() {
        onFeedClosed();
        super.onBackPressed();
    }

    @Override
    protected void onPlaybackError() {
        // display error and exit even if cannot be streamed
        Toast.makeText(this, R.string.videomail_playback_error_streaming, Toast.LENGTH_LONG).show();
        // This override shows the toast but does not finish the activity itself.
        onFeedClosed();
    }

    @Override
    protected void showErrorAndFinish() {
        super.showErrorAndFinish();
        onFeedClosed();
    }

    @Override
    public void onVideoCompleted() {
        // Completion goes through onBackPressed, so onFeedClosed and the normal back handling both
        // run.
        onBackPressed();
    }

    private void onFeedClosed() {
    }

    @Override
    protected int getControlsResId() {
        return 3;
    }
}
