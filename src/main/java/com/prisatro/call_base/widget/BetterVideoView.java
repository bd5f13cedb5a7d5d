/*
 * Extends VideoView to show one still frame by playing briefly, retry failed loads, mute, and size
 * the view to a fixed width. The flags isPrepared, surfaceReady and startingShortPlayback are
 * combined in updatePlayback, which runs whenever one of them changes. A short-playback request
 * made early therefore waits until the player is prepared and the surface is ready. Errors from
 * the player, or from setting the URI, go to onError, which schedules a retry message on m_handler
 * until retryCount reaches maxRetries and then notifies the PlaybackListener. wantsPlaying records
 * a start() made before preparation so that onPrepared can start playback again.
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

/**
 * VideoView that:
 *  - allows short playback (starts video, then stops it shortly after) to show a frame
 *  - retries preparing the video on errors
 *  - supports muting and a fixed width that keeps the video's aspect ratio
 */
public class BetterVideoView extends VideoView
    implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

    /**
     * onVideoStarted fires at most once per prepare, and onError fires only when no retry is
     * scheduled. onPlayStateChanged(false) comes from start() once the player is prepared, and
     * onPlayStateChanged(true) comes from every pause().
     */
    public static interface PlaybackListener {
        void onVideoStarted();
        void onVideoCompleted();
        void onPlayStateChanged(boolean isPaused);
        void onPrepared2();
        void onError();
    }
    
    private static final String TAG = "Acme.BetterVideoView";

    /**
     * Used for the network check and the toast in onError.
     */
    private Context m_context;

    /**
     * Set when start() is called before the player is prepared, and cleared by onPrepared, onError
     * and onCompletion.
     */
    private boolean isLoading = false;
    private boolean isPrepared = false;
    private boolean surfaceReady = false;
    /**
     * A pending one-frame request; pause, stopPlayback, surface destruction and the request being
     * handled all clear it.
     */
    private boolean startingShortPlayback = false;
    /**
     * Position read just before the short playback; MSG_STOP_SHORT_PLAYBACK seeks back to it.
     */
    private int shortPlaybackStart = 0;

    /**
     * With the default of 0, no error is retried until setPlaybackListener sets a higher limit.
     */
    private int maxRetries = 0;
    private int retryCount = 0;
    private boolean wantsPlaying = false;

    private PlaybackListener playbackListener;
    /**
     * Set only through setVideomailMediaController; it stays null when a plain MediaController is
     * used.
     */
    private BetterMediaController mediaController;

    /**
     * Kept so that MSG_RETRY can reload the same URI.
     */
    private Uri videoUri = null;
    private String m_uri;

    // video size
    private int videoHeight;
    /**
     * Both sizes are zero until onPrepared; a zero width keeps fixed-width sizing off and keeps
     * getFixedHeight from dividing by zero.
     */
    private int videoWidth;

    // mute
    private boolean m_mute = false;
    /**
     * The player from the latest onPrepared. It is nulled on a new URI and on stopPlayback, so
     * mute and unmute only change the volume while a prepared player is held; otherwise m_mute is
     * applied in onPrepared.
     */
    @Nullable
    private MediaPlayer mediaPlayer;

    // fixed width in order to get total measure dimension to be predictable
    private int fixedWidth = 0;

    /*
     * Sets playback listener. Every time when player fails to play requested video, it will retry.
     * You can specify maximum count of retries.
     */
    public void setPlaybackListener(PlaybackListener playbackListener, int maxRetries) {
        this.playbackListener = playbackListener;
        // retryCount is left as it is here; only a new URI or stopPlayback resets it.
        this.maxRetries = maxRetries;
    }

    /** 
     * Sets URI that should be played. An empty string clears the video.
     *
     * @param uri URI of video
     */
    public void setVideoUriString(String uri) {
        m_uri = uri;
        // A null or empty string becomes a null URI, for which setVideoUriInternal skips loading.
        setVideoURI(TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
    }

    public String getVideoUriString() {
        return m_uri;
    }

    @Override
    public void setVideoURI(Uri uri) {
        Log.d(TAG, "Video URI: " + uri);
        // A URI set from outside starts with a fresh retry count and no pending retry, unlike the
        // MSG_RETRY path.
        resetRetries();
        setVideoUriInternal(uri);
    }

    private void setVideoUriInternal(Uri uri) {
        videoUri = uri;
        // Marking the player unprepared leaves a pending short-playback request waiting rather
        // than dropping it.
        setVideoPrepared(false);
        mediaPlayer = null;
        try {
            if (uri != null) super.setVideoURI(uri);
        }
        catch (IllegalStateException e)
        {
            // exhaust the retries so onError reports the failure without retrying
            retryCount = maxRetries;
            onError(null, 1, 0);
        }
    }

    @Override
    public void setMediaController(MediaController controller) {
        if (controller != mediaController) {
            // Drop our controller reference when a different controller is set.
            mediaController = null;
        }
        super.setMediaController(controller);
    }

    public void setVideomailMediaController(BetterMediaController controller) {
        // The field is set before the call so that the override sees the same controller and keeps
        // the reference.
        mediaController = controller;
        setMediaController(controller);
    }

    @Override
    public void start() {
        // Recorded even before preparation so that onPrepared can call start() again.
        wantsPlaying = true;
        super.start();

        if (playbackListener != null && isPrepared) {
            playbackListener.onPlayStateChanged(false);
        }

        if (!isPrepared) {
            isLoading = true;
        }
    }

    private void resetRetries() {
        // Drops a retry that is already scheduled, so it can't reload after a new URI or after
        // stopPlayback.
        m_handler.removeMessages(MSG_RETRY);
        retryCount = 0;
    }

    public BetterVideoView(Context context) {
        super(context);

        init(context);
    }

    public BetterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Clamps the position to [0, duration]; a position of 12000 with a duration of 10000 seeks to
     * 10000. The pause that follows keeps that frame on screen.
     */
    private void seekToPosition(int position) {
        int duration = getDuration();

        if (position > duration) {
            position = duration;
        } else if (position < 0) {
            position = 0;
        }

        seekTo(position);
        pause();
    }

    private void init(Context context) {
        m_context = context;

        // The surface callbacks drive surfaceReady.
        getHolder().addCallback(this);
        setOnErrorListener(this);
        setOnCompletionListener(this);
        setOnPreparedListener(this);
    }

    /**
     * Plays the video for small amount of time (starts and immediately stops),
     * so a frame is being shown in the VideoView.
     */
    public void startShortPlayback() {
        startingShortPlayback = true;
        updatePlayback();
    }

    private void updatePlayback() {
        // A request made while the video is already playing is dropped in the else branch.
        if (startingShortPlayback && !isPlaying()) {
            if (isPrepared && surfaceReady) {
                // clear the request, it is handled now
                stopShortPlayback();

                Log.d(TAG, "Starting short playback for few ms.");

                // Start the video and stop it after few ms.

                shortPlaybackStart = getCurrentPosition();

                // Starts 5 ms earlier, floored at 0; a position of 3 seeks to 0.
                int seekPosition = shortPlaybackStart - 5;

                if (seekPosition < 0) {
                    seekPosition = 0;
                }

                // Freezes the controller's progress UI so the brief jump and playback don't show
                // in it.
                if (mediaController != null)
                    mediaController.setProgressUiFrozen(true);

                seekTo(seekPosition);
                // Goes through the override, so wantsPlaying becomes true until the scheduled
                // seekToPosition calls pause().
                start();

                // After 5 ms the handler stops playback and returns to shortPlaybackStart.
                m_handler.sendEmptyMessageDelayed(MSG_STOP_SHORT_PLAYBACK, 5);
            }
        } else {
            stopShortPlayback();
        }
    }

    @Override
    public void pause() {
        wantsPlaying = false;

        // A short playback that is still pending is cancelled rather than run later.
        if (startingShortPlayback) {
            stopShortPlayback();
        }

        super.pause();

        if (playbackListener != null) {
            playbackListener.onPlayStateChanged(true);
        }
    }

    @Override
    public void stopPlayback() {
        wantsPlaying = false;

        if (startingShortPlayback) {
            stopShortPlayback();
        }

        resetRetries();
        // The player belongs to the stopped session, so mute and unmute stop touching it.
        mediaPlayer = null;
        super.stopPlayback();
    }

    private void stopShortPlayback() {
        startingShortPlayback = false;
    }

    private void setVideoPrepared(boolean isPrepared) {
        this.isPrepared = isPrepared;
        updatePlayback();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The surface counts as ready from its first size change; surfaceCreated does nothing.
        surfaceReady = true;
        updatePlayback();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopShortPlayback();
    }

    @Override
    public void onPrepared(final MediaPlayer player) {
        Log.d(TAG, "onPrepared.");
        
        // Marked prepared first, so a pending short playback may start inside this call.
        setVideoPrepared(true);

        isLoading = false;

        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();

        mediaPlayer = player;

        // Applies a mute that was requested before this player existed.
        if (m_mute) {
            player.setVolume(0, 0);
        }

        // Each finished seek re-enables auto-hide on the controller.
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                if (mediaController != null) {
                    mediaController.enableAutoHide();
                }
            }
        });

        final MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
            // One flag per prepare, so the real rendering event and the delayed call below
            // together report onVideoStarted only once.
            boolean startedPlaying = false;

            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                Log.d(TAG, "onInfo, what = " + what + ", m_startedPlaying = " + startedPlaying);
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (!startedPlaying) {
                        startedPlaying = true;
                        if (playbackListener != null) {
                            playbackListener.onVideoStarted();
                        }
                    }

                    return true;
                }

                return false;
            }
        };

        player.setOnInfoListener(onInfoListener);
        // Also report rendering start after a delay; the listener reports it only once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes a null player, which this listener never reads.
                onInfoListener.onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }, 300);

        int duration = getDuration();

        Log.d(TAG, "Duration: " + duration);

        if (mediaController != null) {
            mediaController.setEnabled(true);
            mediaController.showForPlayback();
        }

        if (playbackListener != null) {
            playbackListener.onPrepared2();
        }

        // Carries out a start() that was requested while the video was still loading.
        if (wantsPlaying) {
            start();
        }
    }

    private static final int MSG_RETRY = 2;
    private static final int MSG_STOP_SHORT_PLAYBACK = 1;
    /**
     * Created with no Looper argument, so it runs messages on the thread that constructed the
     * view.
     */
    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STOP_SHORT_PLAYBACK:
                    Log.d(TAG, "Stopping short playback");
                    
                    stopShortPlayback();
                    startingShortPlayback = false;

                    // return to the position saved before the short playback
                    seekToPosition(shortPlaybackStart);
                    // Thaws the progress UI frozen in updatePlayback and cancels its pending
                    // updates.
                    if (mediaController != null) {
                        mediaController.setProgressUiFrozen(false);
                        mediaController.cancelProgressUpdates();
                    }
                    break;

                case MSG_RETRY:
                    // Counted before reloading, so with maxRetries 2 the third failure sees 2 < 2
                    // as false and notifies the listener.
                    retryCount++;
                    Log.d(TAG, "Retrying playback - Attempt " + retryCount + "/" + maxRetries);

                    // Bypasses setVideoURI so the retry count is not reset.
                    setVideoUriInternal(videoUri);
                    break;
            }
        }
    };

    @Override
    public boolean onError(@Nullable MediaPlayer player, int what, int extra) {
        Log.d(TAG, "onError. uri: " + videoUri + ", what=" + what + ", extra=" + extra);
        setVideoPrepared(false);

        isLoading = false;

        String errorDescription = "";

        // The description is used only in the log line.
        switch (extra) {
        case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
            errorDescription = "The video is streamed and its container is not valid for progressive playback i.e the video's index (e.g moov atom) is not at the start of the file.";
            break;

        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            errorDescription = "Media server died. In this case, the application must release the MediaPlayer object and instantiate a new one.";
            break;

        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            errorDescription = "Unspecified media player error.";
            break;
        }

        boolean hasNetwork = TangoUtils.isNetworkConnected(m_context);

        Log.e(TAG, "Error occurred during playback: " + errorDescription + ", hasNetwork=" + hasNetwork);

        // With no URI, nothing is retried and only the listener is notified; with no network, a
        // toast is shown and nothing is retried.
        if (videoUri != null) {
            if (!hasNetwork) {
                Toast.makeText(m_context, R.string.social_cannot_play_video_because_no_network, Toast.LENGTH_SHORT).show();
            } else  if (retryCount < maxRetries) {
                Log.e(TAG, "Retrying video prepare in " + (2 * DateUtils.SECOND_IN_MILLIS) + " ms");
                m_handler.sendEmptyMessageDelayed(MSG_RETRY, 2 * DateUtils.SECOND_IN_MILLIS);
                // While a retry is pending, the listener hears nothing.
                return true;
            } else {
                Log.e(TAG, "Video prepare failed " + retryCount + " times. Max reached, won't retry.");
            }
        }

        if (playbackListener != null) {
            playbackListener.onError();
        }
        
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion.");
        if (mediaController != null) {
            mediaController.showWithoutTimeout();
        }

        isLoading = false;
        // A later onPrepared won't restart a finished video.
        wantsPlaying = false;

        if (mediaController != null) {
            mediaController.resetPlayback();
        }
        if (playbackListener != null) {
            playbackListener.onVideoCompleted();
        }
    }

    /**
     * Mute video playback
     */
    public void mute() {
        m_mute = true;

        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    /**
     * Unmute video playback
     */
    public void unmute() {
        m_mute = false;

        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1.0f, 1.0f);
        }
    }

    public boolean isMuted() {
        return m_mute;
    }

    /**
     * Sets view to have fixed width, and uses aspect ratio of video to derive the height.
     * Zero or negative value disables the fixed width.
     *
     * The height is only known once the video is prepared.
     *
     * @param fixedWidth width in pixels or zero/negative to allow free resize
     */
    public void setFixedWidth(int fixedWidth) {
        Log.d(TAG, "setFixedWidth(" + fixedWidth + ")");
        this.fixedWidth = fixedWidth;

        // With the video size not yet known, only a relayout is requested, and onMeasure applies
        // the height after onPrepared.
        if (fixedWidth > 0 && videoWidth > 0) {
            int height = getFixedHeight();
            getHolder().setFixedSize(this.fixedWidth, height);
        }

        requestLayout();
        invalidate();
    }

    private int getFixedHeight() {
        // Truncating integer math: a fixed width of 320 with a 640x360 video gives 320 * 360 / 640
        // = 180.
        return fixedWidth * videoHeight / videoWidth;
    }

    /**
     * @param widthMeasureSpec width MeasureSpec
     * @param heightMeasureSpec height MeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a fixed width and known video dimensions, the height
        // follows from the video's aspect ratio.

        if (fixedWidth > 0 && videoWidth > 0) {
            int height = getFixedHeight();

            // A video height of zero gives zero here and falls through to default measuring.
            if (height > 0) {
                Log.d(TAG, "onMeasure(), setMeasuredDimension(" + fixedWidth + "x" + height + ")");
                setMeasuredDimension(fixedWidth,
                                     height);

                return;
            }
        }

        super.onMeasure(widthMeasureSpec,
                        heightMeasureSpec);

        Log.d(TAG, "onMeasure(), default, measuredDimension: " +
                getMeasuredWidth() + "x" + getMeasuredHeight());
    }

    /**
     * @return true if playback was requested before the video was prepared and it is still loading
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * @return true if player is prepared to play
     */
    public boolean isPrepared() {
        return isPrepared;
    }
}
