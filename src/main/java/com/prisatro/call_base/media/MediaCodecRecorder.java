/*
 * Records surface video and audio from an AudioRecordSource into a Muxer, using MediaCodec
 * encoders that one OneTimeThread drives through init, pump and finish. start() creates the muxer
 * if none was set, then the encoders and the thread, and asks the muxer to prepare.
 * onMuxerPrepared then starts the thread, and each encoder's first output format adds a muxer
 * track. Once both tracks exist the muxer starts, and encoded buffers flow through onBufferReady.
 * State moves INITIALIZED, PREPARING, PREPARED, RECORDING. stop(), or an error handled on the UI
 * handler, returns it to INITIALIZED, and only in that state may the setters and start() be
 * called.
 */
package com.prisatro.call_base.media;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import com.prisatro.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaCodecRecorder implements Muxer.MuxerListener, MediaCodecEncoder.EncoderListener, Recorder, OneTimeThread.EncoderCallbacks {
    private static final String TAG = "MediaCodecRecorder";

    /**
     * Set by startRecording and cleared by stop and resetFlags. onBufferReady drops every buffer
     * while it is false, so no sample reaches the muxer before both tracks are added or after stop
     * has begun.
     */
    private volatile boolean writing; // Indicates that media formats have been received. Used only in recording state.

    /**
     * -1 means no track yet (see resetFlags). Otherwise it holds the index from muxer.addTrack,
     * and a second format change for the same kind is ignored.
     */
    private int audioTrack;
    private int videoTrack;

    private Muxer muxer;
    private String outputPath;
    private Listener listener;
    private RecorderConfig config;

    private AudioSource audioSource; // source of audio data
    private AacEncoder audioEncoder; // audio encoder fed from the audio source
    private VideoEncoder videoEncoder; // encoder of AVC from surface

    /**
     * Created in start, started in onMuxerPrepared, stopped and dropped in stop, so each recording
     * gets a fresh thread.
     */
    private OneTimeThread thread; // encoders driver

    /**
     * Handler() binds to the constructing thread's Looper, so the recorder must be built on a
     * thread that has one. fail and failAsync post stop and the listener callbacks there.
     */
    private final Handler mUiHandler; // handler to send messages to UI thread

    private enum State {
        INITIALIZED,
        PREPARING,
        PREPARED,
        RECORDING,
        ERROR,
        STOPPING,
    }

    /**
     * Read and written only through the synchronized getState/setState, because the encoder
     * thread, muxer callbacks and the caller all touch it.
     */
    private State state;

    /**
     * Default constructor.
     */
    public MediaCodecRecorder() {
        resetFlags();
        setState(State.INITIALIZED);
        mUiHandler = new Handler();
    }

    //=============== Callback interface of the encoder thread ==============
    @Override
    public boolean init() {
        Log.d(TAG, "init");
        if (audioEncoder == null || videoEncoder == null) {
            Log.e(TAG, "Cannot init thread, require both audio and video encoders");
            fail(1, "Cannot init thread, require both audio and video encoders");
            return false;
        }

        return audioEncoder.init() && videoEncoder.init();
    }

    @Override
    public boolean pump() {
        return audioEncoder.pump() && videoEncoder.pump();
    }

    @Override
    public boolean finish() {
        boolean ret = true;
        Log.d(TAG, "done");

        if (audioEncoder != null) {
            ret = audioEncoder.stopAndRelease() && ret;
        }
        if (videoEncoder != null) {
            ret = videoEncoder.stopAndRelease() && ret;
        }
        return ret;
    }

    //============== MediaCodecEncoder.EncoderListener ==============

    @Override
    public void onFormatChanged(MediaFormat outputFormat, boolean isVideo) {
        Log.d(TAG, "onPrepared: isVideo=%b aTrack=%d vTrack=%d", isVideo, audioTrack, videoTrack);

        if (getState() != State.PREPARED) {
            Log.e(TAG, "MediaCodecEncoder.onPrepared: state != PREPARED, exit");
            return;
        }

        if (isVideo) {
            // video encoder
            if (videoTrack >= 0) {
                Log.w(TAG, "video format changed twice");
                return;
            }

            Log.d(TAG, "video track added ok");
            videoTrack = muxer.addTrack(outputFormat);
            if (audioTrack >= 0 || audioEncoder == null) startRecording();
        } else {
            // audio encoder
            if (audioTrack >= 0) {
                Log.w(TAG, "audio format changed twice");
                return;
            }

            Log.d(TAG, "audio track added ok");
            audioTrack = muxer.addTrack(outputFormat);
            if (videoTrack >= 0 || videoEncoder == null) startRecording();
        }
    }

    @Override
    public void onBufferReady(ByteBuffer encodedData, MediaCodec.BufferInfo info, boolean isVideo) {
        // Shares the lock with stop, which nulls the muxer, so a write can't run against a muxer
        // being released.
        synchronized (this) {
            if (!writing) return;
            int trackIndex = isVideo ? videoTrack : audioTrack;
            muxer.writeSampleData(trackIndex, encodedData, info);
        }
    }

    @Override
    public void onError2(final int error, String message) {
        // Only the first encoder error is acted on; later ones arrive while the state is already
        // ERROR.
        if (getState() == State.ERROR) return;
        Log.e(TAG, "onEncoderError(): %d - %s", error, message);
        fail(error, message);
    }

    //============== Recorder API ==============

    @Override
    public void setMuxer(Muxer muxer) {
        if (getState() != State.INITIALIZED) {
            throw new IllegalStateException("setMediaMuxer can not be called when state = " + state);
        }
        this.muxer = muxer;
    }

    @Override
    public void setListener(Listener listener) {
        if (getState() != State.INITIALIZED) {
            throw new IllegalStateException("setListener can not be called when state = " + state);
        }
        this.listener = listener;
    }

    @Override
    public void setConfig(RecorderConfig config)
    {
        if (getState() != State.INITIALIZED) {
            throw new IllegalStateException("setConfig can not be called when state = " + state);
        }

        this.config = config;
    }


    @Override
    public void start() throws IOException {
        Log.i(TAG, "start");
        if (getState() != State.INITIALIZED) {
            throw new IOException("start can not be called when state = " + state);
        }

        if (config == null) {
            throw new IOException("config is empty");
        }

        if (muxer == null) {
            if (outputPath == null) {
                throw new IOException("output is empty");
            }
            // A muxer given through setMuxer is used as is; otherwise one is built from
            // outputPath, and a null outputPath makes start fail.
            muxer = new MediaMuxerWrapper(outputPath, config.getOutputFormat());
        }

        muxer.setListener(this);

        if (config.getVideoConfig() != null) {
            muxer.setOrientation(config.getVideoConfig());
            videoEncoder = VideoEncoder.create(config.getVideoConfig(), this);
            if (videoEncoder == null) {
                throw new IOException("create video encoder failed");
            }
        }

        if (config.getAudioConfig() != null) {
            muxer.setAudioConfig(config.getAudioConfig());

            // Each null result is turned into an IOException here. The caller sees a failure while
            // the state is still INITIALIZED.
            audioSource = AudioRecordSource.create(config.getAudioConfig());
            if (audioSource == null) {
                throw new IOException("create audio source failed");
            }

            try {
                audioEncoder = AacEncoder.create(audioSource, config.getAudioConfig(), this);
            } catch (Exception e) {
                Log.e(TAG, "Could not create Audio Encoder: %s", e.toString());
            }

            if (audioEncoder == null) {
                throw new IOException("create audio encoder failed");
            }
        }

        // Both streams are required, so a config whose video or audio codec was NONE fails at this
        // point.
        if (audioEncoder == null || videoEncoder == null) {
            throw new IOException("no audio or video config is provided");
        }

        thread = new OneTimeThread(this);

        // PREPARING is set before prepare() so that an onMuxerPrepared callback made during
        // prepare() still passes its state check.
        setState(State.PREPARING);

        muxer.prepare();
    }

    @Override
    public boolean stop() {
        Log.i(TAG, "stop");

        // ERROR is not excluded, because fail and failAsync post stop() to clean up after an
        // error.
        if (getState() == State.STOPPING ||
            getState() == State.INITIALIZED)
        {
            Log.w(TAG, "stop: already in STOPPING/INIT state, exit");
            return false;
        }

        // STOPPING makes onMuxerError ignore reports that arrive while tearing down.
        setState(State.STOPPING);
        final Muxer stoppedMuxer;
        // Clearing writing and the muxer under the lock stops further writes first. The muxer is
        // then stopped and released outside the lock.
        synchronized (this) {
            writing = false;
            stoppedMuxer = muxer;
            muxer = null;
        }
        if (stoppedMuxer != null) {
            stoppedMuxer.stop();
            stoppedMuxer.release();
        }


        boolean threadStopped = false;
        if (thread != null) {
            Log.d(TAG, "stop: calling threadStop");
            // With 500 ms, stopThread checks up to 50 times at 10 ms intervals for the run loop to
            // end. The result is what stop returns.
            threadStopped = thread.stopThread(500);
            if (!threadStopped) {
               Log.e(TAG, "Could not stop thread"); 
            }
            
            thread = null;
        } else {
            Log.d(TAG, "stop: thread is null");
            threadStopped = true;
        }

        audioEncoder = null;
        videoEncoder = null;
        audioSource = null;
        // Track indices go back to -1 and the state to INITIALIZED, so setters and start work
        // again.
        resetFlags();
        setState(State.INITIALIZED);
        Log.i(TAG, "stop finished");
        return threadStopped;
    }

    @Override
    public Surface getInputSurface() {
        return videoEncoder != null ? videoEncoder.getInputSurface() : null;
    }

    //============== Muxer.Listener ==============
    @Override
    public void onMuxerPrepared(Muxer muxer) {
        // PREPARED must be set before the thread starts, because onFormatChanged rejects any other
        // state. If the thread cannot start, the error goes through the UI handler.
        if (getState() != State.PREPARING) {
            Log.w(TAG, "IMediaMuxer.onPrepared: state != PREPARING, exit");
            return;
        }

        Log.i(TAG, "onPrepared: start thread");

        setState(State.PREPARED);
        if (!thread.startThread()) {
            Log.e(TAG, "Could not start thread");
            failAsync(1, null);
        } else {
            listener.onStarted();
        }
    }

    @Override
    public void onMuxerError(Muxer muxer, int error, String message) {
        Log.e(TAG, "Muxer onError(), exit");
        if (getState() == State.ERROR ||
            getState() == State.STOPPING ||
            getState() == State.INITIALIZED)
        {
            Log.w(TAG, "onError: already in ERROR/STOPPING/INIT state, exit");
            return;
        }
        failAsync(error, message);
    }

    @Override
    public void onBandwidthChanged(int audioBitrate, int videoBitrate) {
        if (getState() != State.RECORDING) return;
        Log.d(TAG, "onBandwidthChanged");
        if (audioEncoder != null) {
            audioEncoder.setBitrate(audioBitrate);
        }

        if (videoEncoder != null) {
            videoEncoder.setBitrate(videoBitrate);
        }
    }

    //============== Private API ==============
    private void startRecording() {
        Log.d(TAG, "onFormatsReady");

        writing = true;

        // begin muxer
        muxer.start();
        setState(State.RECORDING);
    }

    private synchronized void resetFlags() {
        Log.d(TAG, "resetFlags");

        audioTrack = -1;
        videoTrack = -1;

        writing = false;
    }

    private synchronized void setState(State state) {
        this.state = state;
    }

    private synchronized State getState() {
        return state;
    }

    /**
     * ERROR is set at once so later errors are ignored. stop is posted rather than called because
     * fail is reached from init on the encoder thread, and stop waits for that thread to finish.
     */
    private final void fail(final int error, final String message) {
        setState(State.ERROR);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaCodecRecorder.this.stop();
                listener.onError(error, message);
            }
        });
    }

    /**
     * Same as fail, but the listener gets onFailed, and the message is not forwarded: notifyError
     * passes null.
     */
    private void failAsync(final int error, final String message)
    {
        setState(State.ERROR);
        mUiHandler.post(()-> notifyError(error));
    }

    private void notifyError(int error) {
        stop();
        listener.onFailed(error, null);
    }
}
