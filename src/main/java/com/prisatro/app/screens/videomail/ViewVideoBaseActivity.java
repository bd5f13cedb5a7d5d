/*
 * Plays one video, given by the static m_uri, in a fullscreen activity; subclasses supply the
 * media controller, the controls layout and the error reaction. onCreate wires the controller,
 * whose button events reach the protected handle* hooks through MediaControlCallback, and restores
 * the source, position and play state after recreation. onPause saves the position and play state
 * and stops the view; onResume reloads through updatePlayback, seeks back and restarts if it was
 * playing. While playbackStarted is false on first launch, updatePlayback is retried once a second
 * through the handler, and after five retries the activity shows an error and finishes. The screen
 * stays on while playing and otherwise for a 60-second window that user interaction renews.
 */
package com.prisatro.app.screens.videomail;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.widget.BetterVideoView;
import com.prisatro.call_base.widget.VideomailMediaController;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

@Breadcrumb(location=UILocation.BC_VIDEO_PREVIEW)
public abstract class ViewVideoBaseActivity extends BaseFragmentActivity implements BetterVideoView.PlaybackListener {
    private static final String TAG = "Tango.ViewVideoBaseActivity";

    protected BetterVideoView videoView;
    protected VideomailMediaController mediaController;
    private ProgressBar loadingIndicator;
    private boolean wasPlaying = false;  // used for onPause() and onResume() to tell if the video playback state
    private int videoPosition = 0;  // same as above. Set the time in ms where the video playback should resume playing
    /**
     * True until updatePlayback has made its first auto-play decision; it is saved in the bundle
     * so a recreated activity does not auto-play a second time.
     */
    private volatile boolean firstLaunch = true;
    /**
     * Static, so every instance shares it; onPause (when finishing) and onDestroy set it back to
     * null.
     */
    public static String m_uri;    // saved across the lifetime of the task
    /**
     * Gates updatePlayback: while false, the first launch only schedules another check instead of
     * loading the video.
     */
    public static boolean playbackStarted;
    /**
     * Lets pending WHAT_CHECK_AV_STATE messages return without acting once the activity is
     * finishing or destroyed.
     */
    private boolean destroyed = false;
    /**
     * Counts handler checks; reset in onCreate so each new activity gets the full PLAY_RETRY_MAX.
     */
    private int playbackRetries = 0;

    private MediaControlCallback controllerCallback = new MediaControlCallback();

    /**
     * Forwards each controller button to the matching protected handle* method, so subclasses
     * override those hooks rather than registering on the controller.
     */
    private class MediaControlCallback implements VideomailMediaController.VideomailListener {

        @Override
        public void onPause() {
            handlePauseRequest();
        }

        @Override
        public void onPlay() {
            handlePlayRequest();
        }

        @Override
        public void onRestart() {
            handleRestartRequest();
        }

        @Override
        public void onSend() {
            handleSendRequest();
        }

        @Override
        public void onRetake() {
            handleRetakeRequest();
        }

        @Override
        public void onCancel() {
            handleCancelRequest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.onCreate(savedInstanceState);

        playbackRetries = 0;
        setContentView(R.layout.videomail_playback);

        mediaController = createMediaController();
        mediaController.setEnabled(false);
        mediaController.setCallback(controllerCallback);

        videoView = (BetterVideoView) findViewById(R.id.playback);
        videoView.setVideomailMediaController(mediaController);
        videoView.setPlaybackListener(this, getControlsResId());

        loadingIndicator = (ProgressBar)findViewById(R.id.loading);

        // Only a recreated activity has a bundle; a saved null source cannot be played, so it ends
        // in the error path.
        if (savedInstanceState != null) {
            m_uri = savedInstanceState.getString(KEY_VIDEO_SOURCE);

            if (m_uri != null) {
                videoView.setVideoURI(Uri.parse(m_uri));
            } else {
                showErrorAndFinish();
            }

            videoPosition = savedInstanceState.getInt(KEY_VIDEO_POSITION, 0);
            boolean isPlaying = savedInstanceState.getBoolean(KEY_VIDEO_PLAYING);
            firstLaunch = savedInstanceState.getBoolean(KEY_FIRST_LAUNCH);

            videoView.seekTo(videoPosition);
            if (isPlaying) {
                videoView.start();
            }
        }

        // Volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // configure the playback hardware
        // set sound output to speaker
        final Context context = this;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(true);
    }

    /**
     * Any dialog pauses the video and runs the pause hook, which starts the 60-second screen
     * timeout.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        // pause playback while a dialog is shown
        if (videoView != null) {
            videoView.pause();
        }
        handlePauseRequest();
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!videoView.isPlaying()) {
            videoView.pause();
        }
        super.onConfigurationChanged(newConfig);
    }

    private final static String KEY_VIDEO_POSITION = "com.prisatro.app.screens.videomail.ViewVideomailActivity.KEY_VIDEO_POSITION";
    private final static String KEY_VIDEO_PLAYING = "com.prisatro.app.screens.videomail.ViewVideomailActivity.KEY_VIDEO_PLAYING";
    private final static String KEY_VIDEO_SOURCE = "com.prisatro.app.screens.videomail.ViewVideomailActivity.KEY_VIDEO_SOURCE";
    private final static String KEY_FIRST_LAUNCH = "com.prisatro.app.screens.videomail.ViewVideomailActivity.KEY_FIRST_LAUNCH";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position in ms and play state are read back in onCreate, which seeks there and restarts
        // when isPlaying was true.
        outState.putInt(KEY_VIDEO_POSITION, videoView.getCurrentPosition());
        outState.putBoolean(KEY_VIDEO_PLAYING, videoView.isPlaying());
        outState.putString(KEY_VIDEO_SOURCE, m_uri);
        outState.putBoolean(KEY_FIRST_LAUNCH, firstLaunch);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The indicator stays visible until onPrepared2 hides it.
        if (shouldShowLoading()) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        updatePlayback();

        Log.d(TAG,"onResume :::: video playback state :::: was playing: " +wasPlaying+ ", video position (ms): "+ videoPosition);
        // videoPosition is 0 on a fresh launch and the value stored by onPause after that.
        videoView.seekTo(videoPosition);
        if (wasPlaying) {
            videoView.start();
        }
        resetScreenTimeout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before stopPlayback so they describe the playback that is about to be stopped.
        wasPlaying = videoView.isPlaying();
        videoPosition = videoView.getCurrentPosition();
        Log.d(TAG, "Release media resources");
        videoView.stopPlayback();

        Log.d(TAG,"onPause :::: video playback state :::: was playing: " +wasPlaying);
        releaseScreenOn();
        // When finishing, the static state is cleared so a later launch does not reuse the old
        // source or see playbackStarted as true.
        if (this.isFinishing()) {
            destroyed = true;
            m_uri = null;
            playbackStarted = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the clearing for a destroy that was not preceded by a finishing pause.
        destroyed = true;
        m_uri = null;
        playbackStarted = false;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // While not playing, each touch or key renews the 60-second keep-screen-on window.
        if (!videoView.isPlaying()) {
            resetScreenTimeout();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Drops the pending timeout and the flag at once, so the screen may turn off normally.
     */
    private void releaseScreenOn() {
        m_handler.removeMessages(WHAT_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Removing first leaves at most one pending timeout; the flag is cleared TIMEOUT_SCEEN_ON ms
     * after the latest call.
     */
    private void resetScreenTimeout(){
        m_handler.removeMessages(WHAT_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        m_handler.sendEmptyMessageDelayed(WHAT_SCREEN_ON, TIMEOUT_SCEEN_ON);
    }

    /**
     * Sets the flag with no timeout, so the screen stays on until releaseScreenOn or
     * resetScreenTimeout runs.
     */
    private void keepScreenOn(){
        m_handler.removeMessages(WHAT_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private static final int WHAT_CHECK_AV_STATE = 1;
    private static final int WHAT_SHUTDOWN_WHEN_IDLE = 0;
    private static final int WHAT_SCREEN_ON = 2;
    private static final int PLAY_RETRY_MAX = 5;
    /**
     * 60 * 1000 = 60000 ms.
     */
    private static final int TIMEOUT_SCEEN_ON = 60 * 1000;

    /**
     * Created while the activity is constructed, so messages are handled on that thread's looper,
     * the same one that drives the lifecycle methods.
     */
    private final Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
            case WHAT_SHUTDOWN_WHEN_IDLE:
                break;
            case WHAT_CHECK_AV_STATE:
                {
                    if (destroyed) return;
                    // Trace: with retries 0 to 4 each check calls updatePlayback, which
                    // reschedules while playback has not started, then increments; the sixth check
                    // sees 5 and gives up, about six seconds after the first.
                    if (playbackRetries == PLAY_RETRY_MAX) {
                        showErrorAndFinish();
                    } else {
                        updatePlayback();
                        playbackRetries++;
                    }
                }
                break;
            case WHAT_SCREEN_ON:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            default:
                Log.w(TAG, "invalid message: " + m);
                break;
            }
        }
    };

    /**
     * Reloads the source because onPause stopped the view; with playback started and the view
     * idle, it restarts at the current position and plays if it was playing or this is the first
     * launch and canAutoPlay allows.
     */
    private void updatePlayback() {
        if (playbackStarted) {
            m_handler.removeMessages(WHAT_CHECK_AV_STATE);
            if (m_uri != null && !videoView.isPlaying()) {
                // Taken before stopPlayback, which would otherwise lose the position.
                final int curPos = videoView.getCurrentPosition();
                videoView.stopPlayback();
                videoView.setVideoURI(Uri.parse(m_uri));
                videoView.seekTo(curPos);
                if (wasPlaying || firstLaunch) {
                    if (canAutoPlay()) {
                        videoView.start();
                    } else if (firstLaunch && shouldShowFirstFrame()) {
                        // do not auto play just show the first frame.
                        videoView.startShortPlayback();
                    }
                    // Cleared once the first decision is made, so later resumes restart only when
                    // wasPlaying is true.
                    firstLaunch = false;
                }
            } else if (m_uri == null) {
                showErrorAndFinish();
            }
        } else if (firstLaunch && !playbackStarted) {
            // Polling happens only before the first decision; once firstLaunch is false no check
            // is scheduled.
            m_handler.sendEmptyMessageDelayed(WHAT_CHECK_AV_STATE, 1000);
        }
    }

    /**
     * Hooks with defaults: auto-play on, loading indicator shown, no first-frame preview.
     */
    protected boolean canAutoPlay() {
        return true;
    }

    protected boolean shouldShowLoading() {
        return true;
    }

    protected boolean shouldShowFirstFrame() {
        return false;
    }

    /**
     * Shows a long toast and finishes, which leads onPause to clear the static state.
     */
    protected void showErrorAndFinish() {
        Toast.makeText(this, R.string.videomail_playback_error_no_video, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        // nothing to do
    }

    // activity callbacks triggered by media controller events

    protected void handlePauseRequest() {
        Log.d(TAG, "onPauseRequested");
        resetScreenTimeout();
    }

    protected void handlePlayRequest() {
        Log.d(TAG, "onPlayRequested");
        keepScreenOn();
    }

    /**
     * Reloads the source after stopping; onPrepared2 then seeks to videoPosition.
     */
    protected void handleRestartRequest() {
        Log.d(TAG, "onRestartRequested");
        videoView.stopPlayback();
        if (m_uri != null) {
            videoView.setVideoURI(Uri.parse(m_uri));
        } else {
            showErrorAndFinish();
        }
    }

    protected void handleSendRequest() {
        Log.d(TAG, "onSendRequested");
    }

    protected void handleRetakeRequest() {
        Log.d(TAG, "onRetakeRequested");
    }

    protected void handleCancelRequest() {
        Log.d(TAG, "onCancelRequested");
    }

    @Override
    public void onError() {
        Log.e(TAG, "An error occured playing URI: '" + m_uri + "'");

        onPlaybackError();
    }

    @Override
    public void onPrepared2() {
        Log.d(TAG, "Prepared for playing URI: '" + m_uri + "'");
        if (shouldShowLoading()) {
            loadingIndicator.setVisibility(View.GONE);
        }

        Log.v(TAG, "onPrepared()");

        // Restores the position saved by onPause or the bundle once the player is ready.
        videoView.seekTo(videoPosition);
    }

    @Override
    public void onVideoStarted() {
        Log.d(TAG, "onStartPlaying: '" + m_uri + "'");
    }

    @Override
    public void onVideoCompleted() {
        Log.d(TAG, "Finished playing URI: '" + m_uri + "'");
    }

    /**
     * Subclasses decide how a playback error is handled.
     */
    protected abstract void onPlaybackError();

    protected abstract int getControlsResId();

    public abstract VideomailMediaController createMediaController();
}
