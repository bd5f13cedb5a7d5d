/*
 * Keeps the app's side of a single voice or video call in step with the call service's current
 * Call and with the in-call overlay. State changes arrive through callEventHandler into
 * handleCallState, which picks an overlay layout, starts or resets the call timer and hands off to
 * the call-mode controller, while stream events refresh the camera and audio buttons. A CallFlags
 * session object is created by dialFromConversation or handleIncomingCall and cleared by
 * releaseCallSession, and it gates most of the work. broadcastCallState takes audio focus when its
 * level leaves 0 and releases it when the level returns to 0, and a telephony listener registered
 * during a session ends or holds the call when a cellular call goes off hook. initialize must
 * create the instance before getInstance is used, and startListening attaches the handlers to the
 * current Call.
 */
package com.prisatro.call_base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.facebook.FacebookEventLogger;
import com.prisatro.app.missedcalls.MissedCallsService;
import com.prisatro.app.uievent.AbstractEventNotifierSource;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.call_base.controller.CallActivityController;
import com.prisatro.call_base.device.htc.HtcDeviceCheck;
import com.prisatro.call_base.incalloverlay.CallControlsController;
import com.prisatro.call_base.incalloverlay.SelectContactController;
import com.prisatro.call_base.incalloverlay.OverlayButton;
import com.prisatro.call_base.receiver.ResumeCallReceiver;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.tc.CommunicationContext;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.corefacade.videophone.AudioStreamsControl;
import com.prisatro.corefacade.videophone.Call;
import com.prisatro.corefacade.videophone.Call.CallState;
import com.prisatro.corefacade.videophone.CallEventHandler;
import com.prisatro.corefacade.videophone.VideoStreamsControl;
import com.prisatro.corefacade.videophone.VideoStreamsControl.CameraType;
import com.prisatro.pjmedia.AudioModeWrapper;
import com.prisatro.util.AudioManagerHelper;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;
import com.prisatro.util.LogModule;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * State machine for handling audio and video calls.
 */
public class CallHandler implements ResumeCallReceiver.ResumeListener {
    private static final String TAG = "Tango.CallHandler";

    /**
     * Set when dialing starts or an incoming call rings, and cleared by releaseCallSession. Its
     * retryCount holds the video bits (1 sending, 2 receiving, 3 both, 0 none), and its enabled
     * flag marks a call put on hold during a cellular call.
     */
    private CallFlags callSession; // null if no call is in progress
    /**
     * Last level passed to broadcastCallState. Level 1 is set when dialing or ringing starts, 2 on
     * answer or when audio is in progress, and 0 on reject or release. Repeating the current level
     * does nothing, and leaving 0 takes audio focus.
     */
    private int broadcastState = 0;

    /**
     * Set only by initialize, so getInstance returns null before initialize runs.
     */
    private static CallHandler instance;

    /**
     * Supplies system services, strings, toasts and the app running state, and starts the call
     * activity.
     */
    private BaseApplication service;
    /**
     * Built once in the constructor with every click listener attached. Each state change in this
     * class is shown by setting the overlay's state or its control bar buttons.
     */
    private final CallControlsController overlay;
    /**
     * Held from the moment focus is taken until it is released, so the same listener object can be
     * handed to releaseAudioFocus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Set true only by answerIncomingCall, and reset to false whenever a new session starts.
     */
    private boolean answered;

    /**
     * Every use checks this for null, so a device without a telephony service skips the
     * cellular-call checks.
     */
    private TelephonyManager telephonyManager;
    /**
     * Changed only through setAppInBackground. It suppresses the peer camera-switch notice and
     * decides whether a ringing cellular call marks the app as running in the background.
     */
    private boolean appInBackground = false;
    /**
     * Holds the mute state saved when a call is put on hold, so the idle branch can restore it.
     * Because the field is static, it is shared by every instance.
     */
    private static boolean mutedBeforeHold = false;
    
    
    //CallControl onClickListeners

    public enum CallVideoMode {
        /**
         * Only VIDEO_ON makes dial request video and preset the session's sending bit.
         */
        VIDEO_ON,
        VIDEO_OFF
    }

    /**
     * These fields hold strong references to the listeners, while the constructor hands the
     * overlay only WeakReference wrappers around them.
     */
    private final View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            answerIncomingCall();
        }
    };
    private final View.OnClickListener rejectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            rejectIncomingCall();
        }
    };

    /**
     * With the camera off, shows a dialog asking the user to turn it on and does not switch.
     * Otherwise it tells the activity's pip controller which switch animation to run, then asks
     * the call to switch cameras.
     */
    private final View.OnClickListener switchCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CallActivity activity = CallActivity.getInstance();

            if (!isSendingVideo()) {
                if (activity != null) {
                    activity.showTurnCameraOnDialog(R.string.incall_turn_camera_on_dialog_message_for_features);
                }
                return;
            }

            if (activity != null) {
            	// A switch counts as a move to the back camera only when the front camera is
            	// active and no switch is already under way. For example, the front camera with a
            	// switch in progress takes the generic onSwitchingCamera path.
            	boolean isRequestingCameraSwitch = (getActiveCamera() == VideoStreamsControl.CameraType.CT_FRONT) && !activity.getPipController().isSwitchingCamera();
            	if (isRequestingCameraSwitch) {
            		activity.getPipController().onSwitchingToBackCamera();
            	} else {
            		activity.getPipController().onSwitchingCamera();
            	}
            }
            // The switch is requested even when no activity exists, so the call changes cameras
            // without any UI feedback.
            CallHandler.this.switchCamera();
        }
    };
    
    /**
     * Needs an activity. If requestCameraPermission returns true the toggle is dropped; otherwise
     * the new camera state is the opposite of whether video is being sent now.
     */
    private final View.OnClickListener cameraToggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CallActivity activity = CallActivity.getInstance();
            if (activity == null) {
                return;
            }

            if (activity.requestCameraPermission()) {
                return;
            }

            final Call call = AppServices.getInstance().getCallService().getCurrentCall();
            boolean enable = !call.getVideoStreamsControl().isSending();
            if (enable) {
                call.cameraOn();
            } else {
                // Any current entertainment is cleared before the camera goes off.
                activity.clearCurrentEntertainment();
                call.cameraOff();
            }
        }
    };

    private final View.OnClickListener speakerToggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the current speaker state from the audio stream control and asks the Call for
            // the opposite.
            final Call call = AppServices.getInstance().getCallService().getCurrentCall();
            final AudioStreamsControl audioStreamsControl = call.getAudioStreamsControl();
            if (audioStreamsControl.isSpeakerOn()) {
                call.speakerOff();
            } else {
                call.speakerOn();
            }
        }
    };

    private final View.OnClickListener muteToggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Call call = AppServices.getInstance().getCallService().getCurrentCall();
            final AudioStreamsControl audioStreamsControl = call.getAudioStreamsControl();
            // Unlike the speaker toggle, mute is flipped directly on the audio stream control and
            // not through the Call.
            audioStreamsControl.setMute(!audioStreamsControl.isMuted());
        }
    };

    /**
     * Event source bound to the current call's AudioModeChanged notifier. The call is looked up
     * when getNotifiers runs, so a current call must exist at that moment.
     */
    private static class AudioModeEvents extends AbstractEventNotifierSource {
        @Override
        protected List<UIEventNotifier> getNotifiers() {
            return singletonNotifiers(
                AppServices.getInstance().getCallService().getCurrentCall().getAudioStreamsControl().AudioModeChanged());
        }
    }

    /**
     * Same as AudioModeEvents, but bound to the VideoModeChanged notifier of the current call's
     * video stream control.
     */
    private static class VideoModeEvents extends AbstractEventNotifierSource {
        @Override
        protected List<UIEventNotifier> getNotifiers() {
            return singletonNotifiers(
                AppServices.getInstance().getCallService().getCurrentCall().getVideoStreamsControl().VideoModeChanged());
        }
    }


    /**
     * Dialing with video and ringing locally with video both count as video calls, not only a
     * connected video call. With no current call, getCallState yields CALL_UNINITIALIZED, so the
     * result is false.
     */
    public boolean isVideoCall() {
        final int stateValue = getCallState().swigValue();
        return (CallState.IN_VIDEO_CALL.swigValue() == stateValue ||
                CallState.LOCAL_RINGING_VIDEO.swigValue() == stateValue ||
                CallState.DIALING_VIDEO.swigValue() == stateValue);
    }


    public void hangUp() {
        // Assumes a current call exists, because the result of getCurrentCall is dereferenced
        // directly.
        AppServices.getInstance().getCallService().getCurrentCall().hangUp();
    }

    /**
     * Runtime errors from the call are sent to the crash reporter with extra data attached and are
     * not rethrown, so callers never see them.
     */
    public void setZoomFactor(float factor) {
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        try {
            call.setZoomFactor(factor);
        }
        catch (RuntimeException e) {
            ClientCrashReporter.getInstance().addCrashExtraData("ticket", "MAD-8087");
            ClientCrashReporter.getInstance().reportException(e);
        }
    }

    /**
     * Returns 0 when the lookup or the call throws. A missing current call makes
     * call.getZoomFactor throw a NullPointerException, which is caught here, so the result is 0
     * and only a warning is logged.
     */
    public float getZoomFactor() {
        float zoomFactor = 0;
        try {
            final Call call = AppServices.getInstance().getCallService().getCurrentCall();
            zoomFactor = call.getZoomFactor();
        }
        catch (RuntimeException e) {
            Log.w(TAG, e, "Error while get camera zoom");
        }

        return zoomFactor;
    }
    
    /**
     * Registered on the current call by startListening. State changes are routed through the
     * singleton returned by getInstance, not through the outer instance directly.
     */
    private CallEventHandler callEventHandler = new CallEventHandler() {
        @Override
        public void onStateChanged(Call call, CallState newState) {
            CallHandler.getInstance().handleCallState(newState);
        }

        @Override
        public void onRemoteCameraSwitched(Call call) {
            // The notice about the peer switching cameras is shown only while a session exists.
            if (callSession != null) { 
                CallActivity activity = CallActivity.getInstance();
                
                //If we are into CallActivity we have to show notification 
                //to the user - peer is switching its camera
                if (activity != null && !appInBackground) {
                    activity.showPeerSwitchingCameras();
                }
            }
        }

        @Override
        public void onLocalCameraSwitched(Call call, CameraType newActiveCamera) {
            // Only forwards the event to the activity; newActiveCamera is not used here.
            CallActivity callActivity = CallActivity.getInstance();
            if (callActivity != null) {
                callActivity.onCameraSwitchRequested();
            }
        }
    };
    
    /**
     * Runs on every video mode change. It refreshes the session's video bits first, because each
     * check below reads them through isSendingVideo or isReceivingVideo.
     */
    private LifecycleEventListener videoStreamsListener = new LifecycleEventListener() {
        @Override
        protected EventSource createSource() {
            return new VideoModeEvents();
        }

        @Override
        public void onEvent() {
            updateCameraState();
            final CallActivity activity = CallActivity.getInstance();
            if (activity != null) {
                activity.onCameraSwitched();
            }

            // With no outgoing video, an open and enabled drawer is closed.
            if (!isSendingVideo()) {
                final OverlayButton drawer = overlay.getControlBar().getDrawer();
                if (drawer != null && drawer.isEnabled()) {
                    overlay.getControlBar().closeDrawer();
                }
            }

            // Falls back to the audio layout when neither side sends video (bits 0). Any of the
            // values 1, 2 or 3 keeps the video layout.
            if (!(isReceivingVideo() || isSendingVideo())) {
                overlay.setState(CallControlsController.createAudioState());

                updateAudioControls();

                updateE2eeIndicator();
            } else {
                overlay.setState(CallControlsController.createVideoState());
                // In the video layout without local video, only the drawer at the filter button
                // index is closed. With local video, the activity refreshes its camera view
                // instead.
                if (!isSendingVideo()) {
                    final OverlayButton drawer = overlay.getControlBar().getDrawer();
                    if (drawer != null && drawer.getIndex() == overlay.filterButtonId) {
                        overlay.getControlBar().closeDrawer();
                    }
                } else if (activity != null) {
                    activity.refreshCameraState();
                }
            }

            // The camera and mic buttons are synced after every event, whichever layout was
            // chosen.
            overlay.getControlBar().setLeftButtonChecked(
                overlay.cameraButtonId, isSendingVideo());
            overlay.getControlBar().setLeftButtonChecked(
                overlay.micButtonId, isMuted());
        }
    };

    private LifecycleEventListener audioStreamsListener = new LifecycleEventListener() {
        @Override
        protected EventSource createSource() {
            return new AudioModeEvents();
        }

        @Override
        public void onEvent() {
            // Any audio mode change re-syncs the mic and speaker buttons.
            updateAudioControls();
        }
    };

    private void updateAudioControls() {
        // Both reads fall back to false when there is no current call, so the buttons then show
        // unchecked.
        overlay.getControlBar().setLeftButtonChecked(overlay.micButtonId, isMuted());
        overlay.getControlBar().setLeftButtonChecked(overlay.speakerButtonId, isSpeakerOn());
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Registered by startPhoneStateListening and removed in releaseCallSession. Cellular call
        // states arriving while no session exists are ignored.
        public void onCallStateChanged(int state, String incomingNumber) {
            // if there is no active call session, ignore this intent.
            if (callSession == null) {
                Log.d(TAG, "onCallStateChanged(): Not in a Tango call. Do nothing.");
                return;
            }

            // A ringing cellular call only sets the app state to background, and only when the app
            // is already marked as in background.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // incoming call; put Tango in background
                if (appInBackground) {
                    service.setAppRunningState(TangoApplication.AppState.APP_STATE_BACKGROUND);
                }
            }
            else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // On legacy HTC devices the connected Tango call is put on hold,
                // on all other devices the Tango call is ended.
                if (HtcDeviceCheck.isLegacyHtc) {
                    // Only a connected call (audio or video in progress) is held. The enabled flag
                    // records the hold, so the IDLE branch knows it has something to restore.
                    if (isCallConnected()) {
                        Log.d(TAG, "onCallStateChanged(): Put Tango call on hold...");
                        callSession.enabled = true;

                        // Always mute since call is on hold
                        mutedBeforeHold = isMuted();
                        AppServices.getInstance().getCallService().getCurrentCall().microphoneOff(); // Mute self

                        // Tells the audio layer that a cellular session went off hook.
                        // pstnSessionIdle in the IDLE branch reverses this.
                        AudioModeWrapper.pstnSessionOffHook();

                        service.setAppRunningState(TangoApplication.AppState.APP_STATE_BACKGROUND);
                        
                        Log.d(TAG, "Call-Waiting in effect. Old-muted = " + isMuted());
                    }
                }
                else {
                    Log.d(TAG, "On new telephone call: Terminate active Tango call with : " + getPeerAccountId());
                    // When the legacy device check is false, the call is ended and the session
                    // dropped at once. This also unregisters this listener and releases audio
                    // focus through broadcastCallState(0).
                    AppServices.getInstance().getCallService().getCurrentCall().hangUp();
                    releaseCallSession();
                    
                    service.setAppRunningState(TangoApplication.AppState.APP_STATE_BACKGROUND);
                }
            }
            else if (callSession.enabled && state == TelephonyManager.CALL_STATE_IDLE) {
                // The telephone call is over; end the hold mode.
                if (HtcDeviceCheck.isLegacyHtc) {
                    // This branch runs only when enabled was set by the hold branch, so an IDLE
                    // after a call that was never held does nothing.
                    Log.d(TAG, "onCallStateChanged(): Is mute: " + isMuted());

                    AudioModeWrapper.pstnSessionIdle();

                    // Restore the mute state
                    if (mutedBeforeHold) {
                        AppServices.getInstance().getCallService().getCurrentCall().microphoneOff(); // Mute self
                    }
                    else {
                        AppServices.getInstance().getCallService().getCurrentCall().microphoneOn(); // Unmute self
                    }
                    Log.d(TAG, "onCallStateChanged(): Is mute: " + isMuted());
                    // Clearing enabled ends the hold, so a later IDLE does not restore the mute
                    // state a second time.
                    callSession.enabled = false;
                }
            }
        }
    };

    /**
     * Maps each CallState to an overlay layout and a follow-up handler, comparing states by
     * swigValue. ERROR and any state not listed only get the shared tail below, which refreshes
     * peer name, address and audio buttons after every state.
     */
    private void handleCallState(CallState state) {
        Log.i(TAG, "setCallState[state=%s]", state);

        int stateValue = state.swigValue();
        if (CallState.IN_VIDEO_CALL.swigValue() == stateValue) {
            // startCallTimer sets the start time only when none is set, so a move from audio to
            // video keeps the original start time.
            startCallTimer();
            overlay.setState(CallControlsController.createVideoState());
            overlay.getControlBar().setLeftButtonChecked(overlay.cameraButtonId, isSendingVideo());
            handleVideoCallStarted();
        } else if (CallState.IN_AUDIO_CALL.swigValue() == stateValue) {
            startCallTimer();
            handleAudioInProgress();
            overlay.setState(CallControlsController.createAudioState());
            updateE2eeIndicator();
        } else if (CallState.CALL_STARTED.swigValue() == stateValue) {
            // The breadcrumb is dropped only when a call activity exists, but handleCallAccepted
            // runs either way.
            if (CallActivity.getInstance() != null) {
                BreadcrumbTrackerProvider.getTracker().dropCrumb(UILocation.BC_VOIP_CALL, null);
            }
            handleCallAccepted();
        } else if (CallState.CALL_UNINITIALIZED.swigValue() == stateValue) {
            resetCallTimer();
        } else if (CallState.DIALING_AUDIO.swigValue() == stateValue) {
            overlay.setState(CallControlsController.DIALING_STATE);
        } else if (CallState.DIALING_VIDEO.swigValue() == stateValue) {
            overlay.setState(CallControlsController.CALLING_VIDEO_STATE);
            notifyDialingVideo();
        } else if (CallState.ENDED.swigValue() == stateValue) {
            // Closes the drawer, clears the timer and finishes any in-call game before
            // handleCallEnded releases the session.
            overlay.getControlBar().closeDrawer();
            resetCallTimer();
            GameInCallActivity.finishCurrentGame();
            handleCallEnded();
        } else if (CallState.ERROR.swigValue() == stateValue) {
            // nothing to do on error
        } else if (CallState.LOCAL_RINGING_AUDIO.swigValue() == stateValue) {
            handleIncomingCall();
            overlay.setState(CallControlsController.INCOMING_AUDIO_STATE);
            updateE2eeIndicator();
        } else if (CallState.LOCAL_RINGING_VIDEO.swigValue() == stateValue) {
            handleIncomingCall();
            overlay.setState(CallControlsController.INCOMING_VIDEO_STATE);
            updateE2eeIndicator();
        } else if (CallState.REMOTE_RINGING.swigValue() == stateValue) {
            // While the peer's device rings, the duration label shows a ringing text instead of a
            // timer.
            overlay.getControlBar().setDuration(R.string.call_status_ringing_in_progress);
            updateE2eeIndicator();
        }

        overlay.getControlBar().setPeerName(getPeerName());
        overlay.getControlBar().setPeerAddress(getPeerAccountId());

        updateAudioControls();
    }

    /**
     * Ends the UI side of a call from a reason string without going through handleCallState. The
     * reason is later resolved as a string resource name against the activity.
     */
    void endCallWithReason(String endReason) {
        overlay.getControlBar().closeDrawer();
        resetCallTimer();

        finishCallWithMessage(endReason);
    }

    private void resetCallTimer() {
        // A start time of 0 marks the timer as not running, and startCallTimer relies on this.
        overlay.getControlBar().setStartTime(0L);
    }

    private void startCallTimer() {
        if (overlay.getControlBar().getStartTime() == 0L) {
            overlay.getControlBar().setStartTime(System.currentTimeMillis());
        }
    }

    void startListening() {
        // Needs a current call. It registers the state handler on that Call and registers both
        // stream listeners, whose event sources also read the current call.
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        call.registerCallEventHandler(callEventHandler);
        audioStreamsListener.register();
        videoStreamsListener.register();
    }

    static void initialize(BaseApplication service) {
        // Creates the instance that getInstance returns. Calling it again replaces the instance
        // with a new one, running the constructor again.
        instance = new CallHandler(service);
    }

    public static CallHandler getInstance() {
        return instance;
    }

    public static boolean rejectIfInCall(Context context, String message) {
        // Returns true when a call is under way, showing the message first if it is non-empty. A
        // null or empty message shows no toast.
        if (CallHandler.getInstance().isInCall()) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }

            // If the call activity is up, leave it.
            if (CallActivity.isActive()) {
                final Intent intent = new Intent(context, TangoApplication.getInstance().getHomeActivityClass());
                // NEW_TASK allows the start from a non-activity context, and CLEAR_TOP brings back
                // an existing home activity and removes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    //package APIs
    SelectContactController getOverlayView() {
        return overlay.getControlBar();
    }

    CallControlsController getOverlay() {
        return overlay;
    }


    public CallFlags getCallSession() {
        // Logs the session on every call; the result may be null.
        Log.d(TAG, "getCallSession(): updating call session m_callSession=" + callSession);
        return callSession;
    }

    public boolean isInCall() {
        // A call counts only when a session exists and the current call is in a live state. For
        // example, a session whose call reports ENDED returns false.
        if (callSession == null) {
            return false;
        }

        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call == null) {
            return false;
        }

        final int stateValue = call.callState().swigValue();
        return !(CallState.ENDED.swigValue() == stateValue ||
                 CallState.ERROR.swigValue() == stateValue ||
                 CallState.CALL_UNINITIALIZED.swigValue() == stateValue);
    }


    private CallState getCallState() {
        // Falls back to CALL_UNINITIALIZED when there is no current call, so callers can compare
        // swigValues without a null check.
        CallState state = CallState.CALL_UNINITIALIZED;
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            state = call.callState();
        }
        return state;
    }

    //is showing an incoming call
    boolean isIncomingRinging() {
        // Uses the same test as isLocalRinging: true only while an incoming call rings on this
        // device.
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            int stateValue = call.callState().swigValue();
            return (CallState.LOCAL_RINGING_VIDEO.swigValue() == stateValue ||
                    CallState.LOCAL_RINGING_AUDIO.swigValue() == stateValue);
        } else {
            return false;
        }
    }

    boolean isAnswered() {
        return answered;
    }

    private boolean isCallConnected() {
        // Connected means audio or video in progress, so dialing and ringing are not connected.
        // This value is what the missed-call report receives.
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            final int stateValue = getCallState().swigValue();
            return (CallState.IN_AUDIO_CALL.swigValue() == stateValue ||
                    CallState.IN_VIDEO_CALL.swigValue() == stateValue);
        } else {
            return false;
        }
    }

    boolean isDialingOrRinging() {
        // Covers outgoing states only; an incoming call ringing on this device is not included.
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            final int stateValue = call.callState().swigValue();
            return (stateValue == CallState.DIALING_AUDIO.swigValue() ||
                    stateValue == CallState.DIALING_VIDEO.swigValue() ||
                    stateValue == CallState.REMOTE_RINGING.swigValue());
        } else {
            return false;
        }
    }

    public String getPeerAccountId() {
        // Null when there is no current call. The overlay's peer address is set from this after
        // every state change.
        String peerAccountId = null;
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            peerAccountId = call.peerAccountId();
        }
        return peerAccountId;
    }
    
    public String getPeerName() {
        String peerName = null;
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            peerName = call.peerDisplayName();
        }
        return peerName;
    }

    boolean isSpeakerOn() {
        // Returns false when there is no current call; isMuted below follows the same rule.
        boolean isSpeakerOn = false;
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            isSpeakerOn = call.getAudioStreamsControl().isSpeakerOn();
        }
        return isSpeakerOn;
    }

    private boolean isMuted() {
        boolean isMuted = false;
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            isMuted = call.getAudioStreamsControl().isMuted();
        }
        return isMuted;
    }

    public CameraType getActiveCamera() {
        // Returns CT_UNKNOWN when there is no current call, so the flip button then takes the
        // generic switch path.
        CameraType activeCamera = CameraType.CT_UNKNOWN;
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            activeCamera = call.getVideoStreamsControl().getSendingCamera();
        }
        return activeCamera;
    }

    boolean isInVideoCall() {
        boolean isInVideoCall = false;
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            isInVideoCall = (call.callState().swigValue() == CallState.IN_VIDEO_CALL.swigValue());
        }
        return isInVideoCall;
    }

    boolean isCallInProgressForUi() {
    	// True for audio-style screens: an audio call, audio dialing, remote ringing, or a video
    	// call whose session bits show no video either way (0). For example, IN_VIDEO_CALL with
    	// bits 1 gives false.
    	boolean isCallInProgressForUi = false;
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            int stateValue = call.callState().swigValue();
            isCallInProgressForUi = (CallState.IN_AUDIO_CALL.swigValue() == stateValue ||
                                     CallState.DIALING_AUDIO.swigValue() == stateValue ||
                                     (CallState.IN_VIDEO_CALL.swigValue() == stateValue && !isReceivingVideo() && !isSendingVideo()) ||
                                     CallState.REMOTE_RINGING.swigValue() == stateValue);
        }
        return isCallInProgressForUi;
    }

    boolean isLocalRinging() {
        // Both audio and video incoming ringing count.
        boolean isLocalRinging = false;
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null) {
            int stateValue = call.callState().swigValue();
            isLocalRinging = (CallState.LOCAL_RINGING_AUDIO.swigValue() == stateValue ||
                              CallState.LOCAL_RINGING_VIDEO.swigValue() == stateValue);
        }
        return isLocalRinging;
    }

    /**
     * Methods for ui controllers use to update ui state and send events to TC
     */
    void turnCameraOffFromUi() {
        // The button is checked or unchecked before the request is sent, so the UI reflects the
        // choice at once. The session's video bits are left for updateCameraState to refresh when
        // the video mode event arrives.
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        overlay.getControlBar().setLeftButtonChecked(overlay.cameraButtonId, false);
        call.cameraOff();
    }

    void turnCameraOnFromUi() {
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        overlay.getControlBar().setLeftButtonChecked(overlay.cameraButtonId, true);
        call.cameraOn();
    }

    public boolean isReceivingVideo() {
        // Reads the receiving bit, so retryCount 2 or 3 gives true. Without a session the result
        // is false.
        return !(callSession == null) && (callSession.retryCount == 2 || callSession.retryCount == 3);
    }

    public boolean isSendingVideo() {
        // Reads the sending bit, so retryCount 1 or 3 gives true. Without a session the result is
        // false.
        return !(callSession == null) && (callSession.retryCount == 1 || callSession.retryCount == 3);
    }

    private void updateCameraState() {
        // Encodes what the video control reports for the primary call UI: receiving adds 2 and
        // sending adds 1, so both gives 3 and neither gives 0. Nothing changes unless both a call
        // and a session exist.
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        if (call != null && callSession != null) {
            VideoStreamsControl videoStreamsControl = call.getVideoStreamsControl();
            if (videoStreamsControl.isReceivingInPrimaryCallUI()) {
                if (videoStreamsControl.isSendingInPrimaryCallUI()) {
                    callSession.retryCount = 3;
                } else {
                    callSession.retryCount = 2;
                }
            } else {
                if (videoStreamsControl.isSendingInPrimaryCallUI()) {
                    callSession.retryCount = 1;
                } else {
                    callSession.retryCount = 0;
                }
            }
        }
    }

    public void dial(String contact, CallVideoMode videoCallMode, int xPos, int yPos) {
        // Passes a null conversation id, so the default communication context is used.
        dialFromConversation(contact, videoCallMode, xPos, yPos, null);
    }
    
    public void dialFromConversation(String contact, CallVideoMode videoCallMode, int xPos, int yPos, String convId) {
        // The call is refused with a toast when the cellular line is not idle (unless the legacy
        // device check is true) or when another call is live.
        if (telephonyManager != null && !HtcDeviceCheck.isLegacyHtc
                && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            showCannotCallToast();
            return;
        }

        // Do not make the call while another call is in progress.
        if (isInCall()) {
            showCannotCallToast();
            return;
        }

        int commContext = CommunicationContext.DEFAULT.swigValue();
        // Conversation properties replace the default context only when a summary with application
        // properties is found.
        if (!TextUtils.isEmpty(convId)) {
            TCDataConversationSummary convSummary = AppServices.getInstance().getTCService().getConversationSummaryById(convId);
            if (convSummary != null && convSummary.hasApplicationProperties()) {
                commContext = convSummary.getApplicationProperties().getContext().swigValue();
            }
        }
        
        Log.d(TAG, "sendCallMessage(): peerId = " + contact + " m_callerInitVideoCall = " + videoCallMode + ", commContext = " + commContext);

        AppServices.getInstance().getCallService().dial(contact, (videoCallMode == CallVideoMode.VIDEO_ON), commContext, xPos, yPos);

        // Replaces any previous session and clears answered after the dial request has been sent.
        callSession = new CallFlags();
        answered = false;

        overlay.reset();

        // Video dialing presets the sending bit (1), so isSendingVideo is true before any video
        // event arrives.
        if (videoCallMode == CallVideoMode.VIDEO_ON) callSession.retryCount = 1;
        startPhoneStateListening();

        // If the call screen is already up, only its call mode is refreshed.
        if (!CallActivity.isActive()) {
            service.startCallActivity();
        } else {
            CallActivityController controller = CallActivity.getCallModeController();
            if (controller != null) {
                controller.updateCallMode();
            }
        }
    }

    private void showCannotCallToast() {
        final String message = service.getString(R.string.callhandler_cannot_call_toast);
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }

    private void startPhoneStateListening() {
        // Moves the broadcast level to 1, which takes audio focus if the level was 0, then
        // registers for cellular call-state changes.
        broadcastCallState(1);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void notifyDialingVideo() {
        // Asks the activity to open its pending drawer later, if an activity exists.
        CallActivity callActivity = CallActivity.getInstance();
        if (callActivity != null) {
            callActivity.scheduleOpenPendingDrawer();
        }
    }

    private void handleIncomingCall() {

        // Reuses an existing session or creates a new one. Either way the broadcast level goes to
        // 1 and the phone listener is registered, then the call screen switches to audio mode, or
        // a call banner is shown if the screen is not active.
        CallActivityController controller = CallActivity.getCallModeController();
        if (callSession != null) {
            if (controller != null) {
                controller.switchToAudioCall();
            }
        } else {
            Log.e(TAG, "startCallSession - CALL_RECEIVED_EVENT, peerName:" + getPeerName() + " | peerAccountId:" + getPeerAccountId());
            callSession = new CallFlags();
            answered = false;
            overlay.reset();
        }

        // broadcastCallState ignores a repeat of level 1, so reaching it again through
        // startPhoneStateListening has no further effect on audio focus.
        broadcastCallState(1);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        startPhoneStateListening();

        if (CallActivity.isActive()) {
            if (controller != null) {
                controller.switchToAudioCall();
            }
        } else {
            service.showCallBanner(null);
        }
    }

    void answerIncomingCall() {
        // Ignored without a session. Otherwise it marks the call answered and moves the broadcast
        // level to 2 before picking up.
        if (callSession == null) {
            Log.w(TAG, "answerIncomingCall(): No current call session.");
            return;
        }
        answered = true;
        broadcastCallState(2);
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        call.pickUp();
    }

    public void rejectIncomingCall() {
        if (callSession == null) {
            Log.w(TAG, "rejectIncomingCall(): No current call session.");
            return;
        }
        // Drops the broadcast level to 0, which releases audio focus, but callSession is not
        // cleared here. The activity is told after the reject request.
        broadcastCallState(0);
        final Call call = AppServices.getInstance().getCallService().getCurrentCall();
        call.reject();
        final CallActivity activity = CallActivity.getInstance();
        if (activity != null) {
            activity.onCallRejected();
        }
    }

    private void switchCamera() {
    	final Call currentCall = AppServices.getInstance().getCallService().getCurrentCall();
        // Assumes a current call exists.
        currentCall.switchCamera();
    }

    private void handleCallAccepted() {
        // The connection event is logged before the session check, so it is logged even when no
        // session exists.
        FacebookEventLogger.logCallConnected();
        if (callSession == null) {
            Log.d(TAG, "handleStateMachineMessage(): No call session. Ignore: SendCallAcceptedEvent");
        } else {
            CallActivityController controller = CallActivity.getCallModeController();
            if (controller != null) {
                controller.onConnecting();
            }
        }
    }

    private void handleAudioInProgress() {
        if (callSession == null) {
            Log.d(TAG, "handleStateMachineMessage(): No call session. Ignore: AudioInProgressEvent");
        } else {
            // Moves the broadcast level to 2. It shows the call banner unless the app is in
            // background, then tells the controller that audio is in progress.
            broadcastCallState(2);
            Log.d(TAG, "AudioMode: AUDIO_IN_PROGRESS_EVENT: speakerOn=" + isSpeakerOn());
            Log.d(TAG, "Call state: " + getCallState().toString());
            Log.d(TAG, "AudioMode: AUDIO_IN_PROGRESS_EVENT: muted=" + isMuted());

            if (service.getAppRunningState() == TangoApplication.AppState.APP_STATE_BACKGROUND) {
                Log.d(TAG, "handleStateMachineMessage(): App is in background. won't open activity for message : AudioInProgressEvent");
            } else {
                Log.d(TAG, "handleStatMachineMessage(): AUDIO_IN_PROGRESS_EVENT - create CallActivity");
                service.showCallBanner(null);
            }

            CallActivityController controller = CallActivity.getCallModeController();
            if (controller != null) {
                controller.onAudioInProgress();
            }
        }
    }

    private void handleVideoCallStarted() {
        // Finishes any in-call game first. In the foreground with a controller, it starts video
        // mode and, if the activity lacks camera permission, turns the camera off through
        // turnCameraOffFromUi.
        GameInCallActivity.finishCurrentGame();
        if (callSession == null) {
            Log.d(TAG, "handleStateMachineMessage(): No call session. Ignore");
        } else {
            if (service.getAppRunningState() == TangoApplication.AppState.APP_STATE_BACKGROUND) {
                Log.d(TAG, "handleStateMachineMessage(): App is in background. Ignore");
            } else {
                CallActivityController controller = CallActivity.getCallModeController();
                if (controller != null) {
                    controller.onVideoInProgress();
                    final CallActivity activity = CallActivity.getInstance();
                    if (activity != null && !activity.hasCameraPermission()) {
                        // No camera permission: turn the camera off.
                        turnCameraOffFromUi();
                    }
                }
            }
        }
    }

    private void handleCallEnded() {
        if (callSession == null) {
            Log.d(TAG, "handleStateMachineMessage(): No call session. Ignore: CallDisconnectingEvent");
        } else {
            // Runs in this order: report the finished call with the peer id and connection state,
            // release the session, cancel the notification with id 37, then tell the controller to
            // hang up.
            MissedCallsService.sendCallFinished(service, getPeerAccountId(), isCallConnected());

            releaseCallSession();

            TangoApplication.getNotificationManager().cancel(37);

            CallActivityController controller = CallActivity.getCallModeController();
            if (controller != null) {
                controller.hangUp();
            }
        }
    }

    private void finishCallWithMessage(String endReason) {
        // The session steps run only if a session exists. Telling an active activity about the
        // failure and finishing any game happen in every case.
        if (callSession != null) {
            MissedCallsService.sendCallFinished(service, getPeerAccountId(), isCallConnected());
            releaseCallSession();
            TangoApplication.getNotificationManager().cancel(37);
        }

        if (CallActivity.isActive()) {
            CallActivity activity = CallActivity.getInstance();
            // endReason is looked up as a string resource name against the activity before being
            // shown.
            activity.onCallFailed(TangoUtils.getStringByName(activity, endReason));
        }

        GameInCallActivity.finishCurrentGame();
    }

    // Release the call session and related phone listeners/receivers
    public void releaseCallSession() {
        // Does nothing once the session is null, so repeated calls have no further effect. Level 0
        // releases audio focus, and LISTEN_NONE stops the cellular call-state callbacks.
        if (callSession != null) {
            broadcastCallState(0);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            callSession = null; // set pointer to NULL.
        }
    }

    public CallHandler(BaseApplication service) {
        // Looks up the telephony service, registers a resume receiver only when the legacy device
        // check is true, then builds the overlay and attaches all six button listeners.
        this.service = service;
        telephonyManager = (TelephonyManager) this.service.getSystemService(Context.TELEPHONY_SERVICE);

        if (HtcDeviceCheck.isLegacyHtc) {
            ResumeCallReceiver resumeCallReceiver = new ResumeCallReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.VoIP_RESUME_CALL");
            service.registerReceiver(resumeCallReceiver, filter);
        }

        overlay = new CallControlsController();
        overlay.setAnswerClickListener(new WeakReference<View.OnClickListener>(answerClickListener));
        overlay.setRejectClickListener(new WeakReference<View.OnClickListener>(rejectClickListener));
        overlay.setButtonClickListener(overlay.flipButtonId, new WeakReference<View.OnClickListener>(switchCameraClickListener));
        overlay.setButtonClickListener(overlay.cameraButtonId, new WeakReference<View.OnClickListener>(cameraToggleClickListener));
        overlay.setButtonClickListener(overlay.speakerButtonId, new WeakReference<View.OnClickListener>(speakerToggleClickListener));
        overlay.setButtonClickListener(overlay.micButtonId, new WeakReference<View.OnClickListener>(muteToggleClickListener));
    }

    // Broadcast our own call state and take or release audio focus
    private void broadcastCallState(int newState) {
        // Repeats are ignored, so 1 followed by 1 changes nothing. Leaving 0 (0 to 1 or 0 to 2)
        // creates a focus listener and requests focus on the music stream, and going from a
        // nonzero level to 0 releases it. Moves between 1 and 2 keep the focus held.
        Log.d(TAG, "broadcastCallState(): new State = " + newState);
        if (broadcastState == newState) {
            Log.d(TAG, "broadcastCallState(): new State = current = " + newState + ". Do nothing.");
            return;
        }

        if (broadcastState == 0) {
            // take audio focus.
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // The focus listener only logs changes; losing focus does not change the call.
                    switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        Log.d(LogModule.acapture, "onAudioFocusChange: gained focus");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        Log.d(LogModule.acapture, "onAudioFocusChange: loss_transient_can_duck");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        Log.d(LogModule.acapture, "onAudioFocusChange: loss_transient");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        Log.d(LogModule.acapture, "onAudioFocusChange: loss");
                        break;
                    }

                }
            };

            AudioManagerHelper.gainAudioFocus(service,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN,
                audioFocusListener);
        } else if (newState == 0) {
            if (audioFocusListener != null) {
                AudioManagerHelper.releaseAudioFocus(service, audioFocusListener);
                audioFocusListener = null;
            }
        }

        // The level is stored before the broadcast, so the extra carries the new value.
        broadcastState = newState;

        // Send call state change to legacy HTC devices
        if (HtcDeviceCheck.isLegacyHtc) {
            // When the legacy device check is true, the level is also broadcast as the "state"
            // extra.
            Intent i = new Intent("android.intent.action.PS_CALL_STATE_CHANGED");
            i.putExtra("state", broadcastState);

            service.sendBroadcast(i);
        }
    }

    public boolean supportsCallUi() {
        // Returns true in every case.
        return true;
    }

    // called by resume call receiver
    @Override
    public void onResumeCall() {
        // When the resume broadcast arrives during a session, it hangs up, releases the session
        // and marks the app as background, the same steps as the off-hook path taken when the
        // legacy device check is false.
        if (callSession != null) {
            Log.d(TAG, "CS Call resuming");
            AppServices.getInstance().getCallService().getCurrentCall().hangUp();
            releaseCallSession();
            service.setAppRunningState(TangoApplication.AppState.APP_STATE_BACKGROUND);
        }
    }

    void setAppInBackground(boolean mode) {
        // Read by the peer camera-switch notice and by the ringing branch of the phone listener.
        appInBackground = mode;
    }

    private void updateE2eeIndicator() {
        // Assumes a current call exists. The call type indicator is turned on only when the call
        // reports E2EE, and nothing changes otherwise.
        Call call = AppServices.getInstance().getCallService().getCurrentCall();
        boolean isE2eeEnabled = call.isE2eeEnabled();
        if (isE2eeEnabled) {
            overlay.getControlBar().setCallTypeEnabled(true);
        }
    }
}
