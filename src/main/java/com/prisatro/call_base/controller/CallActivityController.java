/*
 * Tracks one call's status and its audio or video mode, and reports changes to a listener supplied
 * by the call activity. The activity's lifecycle hooks drive a flag: onResume sets it through
 * initCafe, and onPause clears it through freeCafe only when the activity is finishing. The
 * clearing happens on the video surface's GL thread. Audio and video in-progress events go through
 * applyCallMode, which moves the status to IN_PROGRESS and sets the mode. The in-progress,
 * mode-change and hangUp paths call the listener without a null check, so they expect a non-null
 * listener.
 */
package com.prisatro.call_base.controller;

import android.opengl.GLSurfaceView;

import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.CallHandler;
import com.prisatro.pjmedia.AudioModeWrapper;
import com.prisatro.pjmedia.StreamMode;
import com.prisatro.util.Log;

import io.reactivex.disposables.CompositeDisposable;

public class CallActivityController {
    private static final String TAG = "Tango.CallActivityController";

    /**
     * In this class only CONNECTING, IN_PROGRESS and DISCONNECTING are ever assigned.
     */
    public enum CallStatus {
        DIALING,
        RECEIVING,
        CONNECTING,
        RINGING,
        IN_PROGRESS,
        DISCONNECTING
    }

    public enum CallMode {
        AUDIO_CALL, VIDEO_CALL
    }

    public interface CallActivityListener {
        void onCallModeChanged(CallMode callMode, boolean init);

        void showMessage(String text);

        void onHangUp();

        GLSurfaceView getVideoSurface();

        void onAudioCallStarted();

        void onVideoCallStarted();

        void onCallInProgress(boolean fresh);
    }

    private CompositeDisposable disposables = new CompositeDisposable();
    private CallActivityListener listener;
    private CallActivity activity;

    /**
     * These flags make onAudioCallStarted and onVideoCallStarted fire at most once per controller,
     * even when the call switches modes back and forth.
     */
    private boolean firstAudioCall = true;
    private boolean firstVideoCall = true;

    /**
     * Both fields stay null until first set. setCallMode reads a null previous mode as the initial
     * assignment.
     */
    private CallStatus callStatus;
    private CallMode callMode;

    private boolean cafeInitialized = false;

    public CallActivityController(CallActivityListener listener, CallActivity activity) {
        Log.d(TAG, "CallActivityController");
        this.listener = listener;
        this.activity = activity;
    }

    public void onPause() {
        Log.d(TAG, "onPause");

        // The flag is kept when the pause is not for finishing, such as when the app moves to the
        // background.
        if (activity.isFinishing()) {
            freeCafe();
        }
    }


    public void onResume() {
        Log.d(TAG, "onResume");

        initCafe();
    }

    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void initCafe() {
        Log.d(TAG, "initCafe initialized=" + cafeInitialized);

        if (cafeInitialized) {
            return;
        }

        cafeInitialized = true;
    }

    private void freeCafe() {
        Log.d(TAG, "freeCafe initialized=" + cafeInitialized);

        if (!cafeInitialized) {
            return;
        }


        // With no listener or no surface, nothing is queued and the flag stays set.
        GLSurfaceView surface = null;
        if (listener != null) {
            surface = listener.getVideoSurface();
        }

        if (surface != null) {
            // The runnable runs later on the GL thread, so it checks the flag again before
            // clearing it.
            surface.queueEvent(new Runnable() {

                @Override
                public void run() {
                    if (!cafeInitialized) {
                        return;
                    }
                    cafeInitialized = false;
                }
            });
        }
    }

    public CallMode getCallMode() {
        return callMode;
    }

    public void onConnecting() {
        setCallStatus(CallStatus.CONNECTING);
    }

    public void updateCallMode() {
        final CallHandler callHandler = CallHandler.getInstance();
        boolean isVideoCall = callHandler.isVideoCall();
        setCallMode(isVideoCall ? CallMode.VIDEO_CALL : CallMode.AUDIO_CALL);
    }

    public void hangUp() {
        // The status is set before the listener and finish run, so callbacks fired during teardown
        // see DISCONNECTING.
        setCallStatus(CallStatus.DISCONNECTING);
        listener.onHangUp();
        activity.finish();
    }

    public void onAudioInProgress() {
        activity.setVolumeControlStream(AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD));

        // While a video call is still connecting, an audio event is skipped so the mode does not
        // flash to audio. With mode VIDEO_CALL and status CONNECTING the event is ignored. With
        // status IN_PROGRESS it applies AUDIO_CALL.
        if ((callMode == CallMode.VIDEO_CALL) && (callStatus == CallStatus.CONNECTING)) {
            Log.d(TAG, "handleMessage: AUDIO_IN_PROGRESS_EVENT ignored, VIDEO_IN_PROGRESS should arrive soon.");
        } else {
            applyCallMode(CallMode.AUDIO_CALL);

            if (firstAudioCall) {
                listener.onAudioCallStarted();
                firstAudioCall = false;
            }
        }
    }

    public void switchToAudioCall() {
        setCallMode(CallMode.AUDIO_CALL);
    }

    public void onVideoInProgress() {
        enterVideoCall();
    }

    private void enterVideoCall() {
        activity.setVolumeControlStream(AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD));
        applyCallMode(CallMode.VIDEO_CALL);
        if (firstVideoCall) {
            listener.onVideoCallStarted();
            firstVideoCall = false;
        }
    }

    /**
     * onCallInProgress(true) fires only on the actual change to IN_PROGRESS. For audio followed by
     * video, the second call leaves the status unchanged and fires only onCallModeChanged.
     */
    private void applyCallMode(CallMode mode) {
        boolean statusChanged = setCallStatus(CallStatus.IN_PROGRESS);
        setCallMode(mode);
        if (statusChanged) {
            listener.onCallInProgress(true);
        }
    }

    /**
     * Returns true only when the status actually changed, so callers can fire one-time
     * notifications.
     */
    private boolean setCallStatus(CallStatus status) {
        Log.d(TAG, "setCallStatus to=" + status);

        if (callStatus == status) {
            Log.d(TAG, "setCallStatus ignored, status did not change");
            return false;
        }

        callStatus = status;

        return true;
    }

    private boolean setCallMode(CallMode mode) {
        Log.d(TAG, "setCallMode to=" + mode);

        if (callMode == mode) {
            Log.d(TAG, "setCallMode ignored, mode did not change.");
            return false;
        }
        CallMode previousMode = callMode;
        callMode = mode;
        // init is true only when no mode was set before, that is, on the first mode the listener
        // learns of.
        listener.onCallModeChanged(callMode, previousMode == null);

        return true;
    }
}
