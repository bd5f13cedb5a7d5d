/*
 * Plays a received videomail from the uri given in the "uri" extra; start is the entry that builds
 * that intent. The controller runs in VIEW_VIDEOMAIL mode. A playback error shows a toast and
 * closes the screen, as do video completion and showErrorAndFinish.
 */
package com.prisatro.app.screens.videomail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.call_base.widget.BetterMediaController;
import com.prisatro.call_base.widget.VideomailMediaController;
import com.prisatro.util.Log;

/**
 * Activity to view received videomail.
 */
public class ViewVideomailActivity extends ViewVideoBaseActivity {

    /**
     * Start ViewVideomailActivity to play video with specified uri.
     * @param context indicates the calling context.
     * @param uri the content to play
     */
    public static void start(final Context context, final String uri) {
        // Null or empty uris are rejected before any activity is launched.
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri should not be empty");
        }
        Intent intent = new Intent(context, ViewVideomailActivity.class);
        intent.putExtra("uri", uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The uri is read only here, from the launching intent.
        m_uri = getIntent().getStringExtra("uri");
        playbackStarted = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // m_uri is not read from the new intent, so the video already loaded stays.
        Log.d("ViewVideomailActivity", "onNewIntent: activity will restore.");
    }

    @Override
    public void onPrepared2() {
        super.onPrepared2();
    }

    @Override
    public VideomailMediaController createMediaController() {
        return new VideomailMediaController(this, BetterMediaController.VisibilityMode.AlwaysShow,
                VideomailMediaController.VideomailMode.VIEW_VIDEOMAIL);
    }

    @Override
    protected void onPlaybackError() {
        Toast.makeText(this, R.string.videomail_playback_error_streaming, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void showErrorAndFinish() {
        super.showErrorAndFinish();
        // Calls finish after the base handling, so an error closes this screen.
        finish();
    }

    @Override
    public void onVideoCompleted() {
        // Closes the screen once playback ends; the base method is not called.
        finish();
    }

    @Override
    protected int getControlsResId() {
        return 3;
    }
}
