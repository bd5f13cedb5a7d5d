/*
 * Drives the in-call control bar: the constructor registers four left and four right buttons on
 * one SelectContactController, seeded from the video layout, and setState later copies button
 * states and flags from a CallControlsState onto that bar. Waiting states (ringing, dialing,
 * calling video, incoming audio and video) are shared constants. createVideoState and
 * createAudioState build fresh states whose emoji button follows ContentCapabilitiesService.
 * setState skips a state that is the same reference as the last one applied, and reset clears that
 * memory so the default is reapplied. Click listeners are passed through to the bar as weak
 * references.
 */
package com.prisatro.call_base.incalloverlay;

import android.support.v4.util.Pair;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.incalloverlay.SelectContactController.ButtonState;
import com.prisatro.corefacade.content.ContentCapabilitiesService;

import java.lang.ref.WeakReference;

/**
 * Owns one SelectContactController and pushes a CallControlsState into it. The ringing, dialing, calling and
 * incoming states are shared constants. The connected video and audio states are rebuilt on each
 * call so they reflect current content support.
 */
public class CallControlsController {
    /**
     * Icon resources for the state constants and factories below; the camera, mic, speaker, flip,
     * emoji, filter, avatar and mask buttons keep the same drawable in every state, so only their
     * ButtonState flags change between states.
     */
    final static public int CAMERA_ICON_RES = R.drawable.ic_camera_on;
    final static public int MIC_ICON_RES = R.drawable.ic_mic_off;
    final static public int SPEAKER_ICON_RES = R.drawable.ic_speaker_on;
    final static public int IN_CALL_GAMES_ICON_RES = R.drawable.ic_in_call_games;
    final static public int EMOJI_ICON_RES = R.drawable.ic_emoji;
    final static public int FILTER_ICON_RES = R.drawable.ic_filter;
    final static public int FLIP_ICON_RES = R.drawable.ic_flip;
    final static public int AVATAR_ICON_RES = R.drawable.ic_avatar;
    final static public int MASK_ICON_RES = R.drawable.ic_mask;
    final static public int CALL_TYPE_ICON_RES = R.drawable.ic_call_type_video;

    /**
     * A shared instance. Because setState compares by reference, applying this state while it is
     * already current does nothing.
     */
    final static public CallControlsState RINGING_STATE = new CallControlsState(
        new ButtonState(CAMERA_ICON_RES, false, true),       // cameraButton
        new ButtonState(MIC_ICON_RES, false, true),          // micButton
        new ButtonState(SPEAKER_ICON_RES, false, true),      // speakerButton
        new ButtonState(FLIP_ICON_RES, false, false),         // flipButton
        new ButtonState(EMOJI_ICON_RES, false, false),        // emojiButton
        new ButtonState(FILTER_ICON_RES, false, false),       // filterButton
        new ButtonState(AVATAR_ICON_RES, false, false),     // avatarButton
        new ButtonState(MASK_ICON_RES, false, false),         // mask button
        SelectContactController.AcceptMode.DISABLED,                             // mediaMode
        SelectContactController.MediaType.AUDIO,                                       // callType
        false,                                               // showsEndButton
        R.string.call_status_ringing_in_progress,            // statusTextRes
        false,                                               // swapsCamera
        SelectContactController.ButtonMode.AUDIO,                                // mediaType
        true,                                               // showsLocalPreview
        true,                                               // showsRemoteVideo
        false,                                               // enables Microphone
        false                                              // keeps screen on
    );

    /**
     * Differs from RINGING_STATE only in the camera ButtonState's third argument (false instead of
     * true) and in the dialing status text.
     */
    final static public CallControlsState DIALING_STATE = new CallControlsState(
        new ButtonState(CAMERA_ICON_RES, false, false),      // cameraButton
        new ButtonState(MIC_ICON_RES, false, true),          // micButton
        new ButtonState(SPEAKER_ICON_RES, false, true),      // speakerButton
        new ButtonState(FLIP_ICON_RES, false, false),         // flipButton
        new ButtonState(EMOJI_ICON_RES, false, false),        // emojiButton
        new ButtonState(FILTER_ICON_RES, false, false),       // filterButton
        new ButtonState(AVATAR_ICON_RES, false, false),      // avatarButton
        new ButtonState(MASK_ICON_RES, false, false),         // mask button
        SelectContactController.AcceptMode.DISABLED,                             // mediaMode
        SelectContactController.MediaType.AUDIO,                                       // callType
        false,                                               // showsEndButton
        R.string.call_status_dialing_in_progress,            // statusTextRes
        false,                                               // swapsCamera
        SelectContactController.ButtonMode.AUDIO,                                // mediaType
        true,                                               // showsLocalPreview
        true,                                               // showsRemoteVideo
        false,                                               // enables Microphone
        false                                              // keeps screen on
    );

    /**
     * Compared with createVideoState, this waiting state has camera flags (true, false) instead of
     * (true, true), always passes true for emoji instead of asking the service, hides nothing
     * through showsEndButton, and sets swapsCamera false and showsLocalPreview true.
     */
    final static public CallControlsState CALLING_VIDEO_STATE = new CallControlsState(
        new ButtonState(CAMERA_ICON_RES, true, false),       // cameraButton
        new ButtonState(MIC_ICON_RES, false, true),          // micButton
        new ButtonState(SPEAKER_ICON_RES, false, false),     // speakerButton
        new ButtonState(FLIP_ICON_RES, false, true),          // flipButton
        new ButtonState(EMOJI_ICON_RES, false, true),         // emojiButton
        new ButtonState(FILTER_ICON_RES, false, true),        // filterButton
        new ButtonState(AVATAR_ICON_RES, false, false),      // avatarButton
        new ButtonState(MASK_ICON_RES, false, true),         // mask button
        SelectContactController.AcceptMode.DISABLED,                             // mediaMode
        SelectContactController.MediaType.VIDEO,                                       // callType
        false,                                               // showsEndButton
        R.string.call_status_calling_in_progress,            // statusTextRes
        false,                                               // swapsCamera
        SelectContactController.ButtonMode.VIDEO,                                // mediaType
        true,                                               // showsLocalPreview
        true,                                               // showsRemoteVideo
        false,                                               // enables Microphone
        false                                              // keeps screen on
    );

    /**
     * All eight buttons are (false, false) here, so the bar shows only the accept control, in
     * AUDIO accept mode.
     */
    final static public CallControlsState INCOMING_AUDIO_STATE = new CallControlsState(
        new ButtonState(CAMERA_ICON_RES, false, false),      // cameraButton
        new ButtonState(MIC_ICON_RES, false, false),         // micButton
        new ButtonState(SPEAKER_ICON_RES, false, false),     // speakerButton
        new ButtonState(FLIP_ICON_RES, false, false),         // flipButton
        new ButtonState(EMOJI_ICON_RES, false, false),        // emojiButton
        new ButtonState(FILTER_ICON_RES, false, false),       // filterButton
        new ButtonState(AVATAR_ICON_RES, false, false),      // avatarButton
        new ButtonState(MASK_ICON_RES, false, false),         // mask button
        SelectContactController.AcceptMode.AUDIO,                                // mediaMode
        SelectContactController.MediaType.AUDIO,                                       // callType
        false,                                               // showsEndButton
        R.string.call_status_incoming,                       // statusTextRes
        false,                                               // swapsCamera
        SelectContactController.ButtonMode.AUDIO,                                // mediaType
        false,                                               // showsLocalPreview
        true,                                               // showsRemoteVideo
        false,                                               // enables Microphone
        false                                              // keeps screen on
    );

    /**
     * Same as INCOMING_AUDIO_STATE except for the VIDEO accept mode, the VIDEO call type and
     * showsLocalPreview true; mediaType stays AUDIO.
     */
    final static public CallControlsState INCOMING_VIDEO_STATE = new CallControlsState(
        new ButtonState(CAMERA_ICON_RES, false, false),      // cameraButton
        new ButtonState(MIC_ICON_RES, false, false),         // micButton
        new ButtonState(SPEAKER_ICON_RES, false, false),     // speakerButton
        new ButtonState(FLIP_ICON_RES, false, false),         // flipButton
        new ButtonState(EMOJI_ICON_RES, false, false),        // emojiButton
        new ButtonState(FILTER_ICON_RES, false, false),       // filterButton
        new ButtonState(AVATAR_ICON_RES, false, false),      // avatarButton
        new ButtonState(MASK_ICON_RES, false, false),         // mask button
        SelectContactController.AcceptMode.VIDEO,                                // mediaMode
        SelectContactController.MediaType.VIDEO,                                       // callType
        false,                                               // showsEndButton
        R.string.call_status_incoming,                       // statusTextRes
        false,                                               // swapsCamera
        SelectContactController.ButtonMode.AUDIO,                                // mediaType
        true,                                               // showsLocalPreview
        true,                                               // showsRemoteVideo
        false,                                               // enables Microphone
        false                                              // keeps screen on
    );

    /**
     * Null until the first setState, so that first call is never skipped.
     */
    private CallControlsState currentState = null;

    /**
     * The single bar this controller writes to; getControlBar hands out this same instance for the
     * hosting view.
     */
    private final SelectContactController controlBar = new SelectContactController();
    /**
     * Ids returned when the buttons were registered in the constructor; setState and the listener
     * setters address buttons only through them, so they are valid only for controlBar.
     */
    public final int cameraButtonId;
    public final int micButtonId;
    public final int speakerButtonId;
    public final int flipButtonId;
    public final int maskButtonId;
    public final int avatarButtonId;
    public final int emojiButtonId;
    public final int filterButtonId;

    /**
     * Constructing calls createVideoState, so AppServices and its capability service must already
     * be available. Every button starts with an empty WeakReference listener until a setter below
     * replaces it.
     */
    public CallControlsController() {
        CallControlsState rest = defaultState();
        // Left buttons are registered in the order camera, mic, speaker, flip.
        cameraButtonId = controlBar.addLeftButton(rest.cameraButton, new WeakReference<View.OnClickListener>(null));
        micButtonId = controlBar.addLeftButton(rest.micButton, new WeakReference<View.OnClickListener>(null));
        speakerButtonId = controlBar.addLeftButton(rest.speakerButton, new WeakReference<View.OnClickListener>(null));
        flipButtonId = controlBar.addLeftButton(rest.flipButton, new WeakReference<View.OnClickListener>(null));

        // Right buttons are registered as mask, avatar, emoji, filter; setState addresses them by
        // id, so its different order does not matter.
        maskButtonId = controlBar.addRightButton(rest.maskButton, new WeakReference<View.OnClickListener>(null));
        avatarButtonId = controlBar.addRightButton(rest.avatarButton, new WeakReference<View.OnClickListener>(null));
        emojiButtonId = controlBar.addRightButton(rest.emojiButton, new WeakReference<View.OnClickListener>(null));
        filterButtonId = controlBar.addRightButton(rest.filterButton, new WeakReference<View.OnClickListener>(null));
    }

    /**
     * Queries game and surprise services for support.
     *
     * @return support packed as games and then surprise
     */
    private static Pair<Boolean, Boolean> getContentSupport() {
        // Goes through the AppServices singleton on each call, so results reflect support at the
        // moment a state is built.
        final ContentCapabilitiesService service = AppServices.getInstance().getContentCapabilitiesService();
        // The first element is game support and the second is surprise support; the factories
        // below read the second one for the emoji button.
        return Pair.create(service.isGameSupported(), service.isSurpriseSupported());
    }

    /**
     * Builds a new instance each time, so applying it always passes the reference check in
     * setState. statusTextRes is 0 here.
     */
    final static public CallControlsState createVideoState() {
        // Queried per call, so a later createVideoState can turn the emoji button's third flag on
        // or off as surprise support changes.
        final Pair<Boolean, Boolean> support = getContentSupport();

        final CallControlsState result = new CallControlsState(
            new ButtonState(CAMERA_ICON_RES, true, true),       // cameraButton
            new ButtonState(MIC_ICON_RES, false, true),          // micButton
            new ButtonState(SPEAKER_ICON_RES, false, false),     // speakerButton
            new ButtonState(FLIP_ICON_RES, false, true),          // flipButton
            new ButtonState(EMOJI_ICON_RES, false, support.second),           // emojiButton
            new ButtonState(FILTER_ICON_RES, false, true),        // filterButton
            new ButtonState(AVATAR_ICON_RES, false, false),      // avatarButton
            new ButtonState(MASK_ICON_RES, false, true),         // mask button
            SelectContactController.AcceptMode.DISABLED,                             // mediaMode
            SelectContactController.MediaType.VIDEO,                                       // callType
            true,                                                // showsEndButton
            0,                                                   // statusTextRes
            true,                                               // swapsCamera
            SelectContactController.ButtonMode.VIDEO,                                // mediaType
            false,                                               // showsLocalPreview
            true,                                               // showsRemoteVideo
            false,                                               // enables Microphone
            false                                              // keeps screen on
        );

        return result;
    }

    /**
     * Audio counterpart of createVideoState, also a new instance per call with statusTextRes 0.
     * Camera and speaker are (false, true), flip, filter and mask are (false, false), emoji
     * follows surprise support, and showsEndButton is false.
     */
    final static public CallControlsState createAudioState() {
        final Pair<Boolean, Boolean> support = getContentSupport();

        final CallControlsState result = new CallControlsState(
            new ButtonState(CAMERA_ICON_RES, false, true),       // cameraButton
            new ButtonState(MIC_ICON_RES, false, true),          // micButton
            new ButtonState(SPEAKER_ICON_RES, false, true),      // speakerButton
            new ButtonState(FLIP_ICON_RES, false, false),         // flipButton
            new ButtonState(EMOJI_ICON_RES, false, support.second),           // emojiButton
            new ButtonState(FILTER_ICON_RES, false, false),       // filterButton
            new ButtonState(AVATAR_ICON_RES, false, false),      // avatarButton
            new ButtonState(MASK_ICON_RES, false, false),         // mask button
            SelectContactController.AcceptMode.DISABLED,                             // mediaMode
            SelectContactController.MediaType.AUDIO,                                       // callType
            false,                                               // showsEndButton
            0,                                                   // statusTextRes
            true,                                               // swapsCamera
            SelectContactController.ButtonMode.AUDIO,                                // mediaType
            false,                                               // showsLocalPreview
            true,                                               // showsRemoteVideo
            false,                                               // enables Microphone
            false                                              // keeps screen on
        );

        return result;
    }

    /**
     * Both the constructor and reset use this, so each of them triggers a capability query.
     */
    private CallControlsState defaultState() {
        return createVideoState();
    }

    public SelectContactController getControlBar() {
        return controlBar;
    }

    /**
     * Clearing currentState first guarantees the setState below is not skipped. The drawer is
     * closed as well.
     */
    public void reset() {
        currentState = null;
        controlBar.closeDrawer();
        setState(defaultState());
    }

    /**
     * Compares with ==, not equals, so two distinct instances with identical values are both
     * applied. state must be non-null: if both it and currentState are null the method returns,
     * otherwise a null state throws at the first field access.
     */
    public void setState(CallControlsState state) {
        if (state == currentState) return;
        // Recorded before the bar is touched, so an exception in a setter still leaves this state
        // marked as current.
        currentState = state;
        // Left ids go to setLeftButton and right ids to setRightButton; mixing them up would
        // address the wrong side of the bar.
        controlBar.setLeftButton(cameraButtonId, state.cameraButton);
        controlBar.setLeftButton(micButtonId, state.micButton);
        controlBar.setLeftButton(speakerButtonId, state.speakerButton);
        controlBar.setLeftButton(flipButtonId, state.flipButton);
        controlBar.setRightButton(filterButtonId, state.filterButton);
        controlBar.setRightButton(maskButtonId, state.maskButton);
        controlBar.setRightButton(emojiButtonId, state.emojiButton);
        // The non-button fields are forwarded one per setter in this order, with callType applied
        // last.
        controlBar.setAcceptMode(state.mediaMode);
        controlBar.setHidden(state.showsEndButton);
        controlBar.setSpeakerOn(state.swapsCamera);
        controlBar.setDuration(state.statusTextRes);
        controlBar.setButtonMode(state.mediaType);
        controlBar.setRecording(state.showsLocalPreview);
        controlBar.setMicrophoneMuted(state.showsRemoteVideo);
        controlBar.setRemoteVideoActive(state.enablesMicrophone);
        controlBar.setCallTypeEnabled(state.keepsScreenOn);
        controlBar.setCallType(state.callType);
    }

    /**
     * The reject action is wired to the bar's end-call listener.
     */
    public void setRejectClickListener(WeakReference<View.OnClickListener> listener) {
        controlBar.setEndCallListener(listener);
    }

    public void setAnswerClickListener(WeakReference<View.OnClickListener> listener) {
        controlBar.setAcceptListener(listener);
    }

    /**
     * Only for the left ids (camera, mic, speaker, flip); the right ids must go through
     * setRightButtonListener.
     */
    public void setButtonClickListener(int buttonId, WeakReference<View.OnClickListener> listener) {
        controlBar.setLeftButtonListener(buttonId, listener);
    }

    public void setRightButtonListener(int buttonId, WeakReference<View.OnClickListener> listener) {
        controlBar.setRightButtonListener(buttonId, listener);
    }

    /**
     * Holds one complete bar configuration. All fields are private and nothing here reassigns them
     * after construction, which lets the shared constants be applied repeatedly.
     */
    public static class CallControlsState {

        private final ButtonState cameraButton;
        private final ButtonState micButton;
        private final ButtonState speakerButton;
        private final ButtonState flipButton;
        private final ButtonState emojiButton;
        private final ButtonState filterButton;
        private final ButtonState avatarButton;
        private final ButtonState maskButton;
        /**
         * Holds an AcceptMode and is passed to setAcceptMode; its name does not follow its type.
         */
        private final SelectContactController.AcceptMode mediaMode;
        private final SelectContactController.MediaType callType;
        private boolean showsEndButton;
        private int statusTextRes;
        private boolean swapsCamera;
        /**
         * Holds a ButtonMode and is passed to setButtonMode.
         */
        private SelectContactController.ButtonMode mediaType;
        private boolean showsLocalPreview;
        private boolean showsRemoteVideo;
        private boolean enablesMicrophone;
        private boolean keepsScreenOn;

        /**
         * Arguments are positional and many are booleans, so swapping two of them still compiles;
         * callers above label each position with a trailing comment to keep the order straight.
         */
        public CallControlsState(ButtonState cameraButton,
                                 ButtonState micButton,
                                 ButtonState speakerButton,
                                 ButtonState flipButton,
                                 ButtonState emojiButton,
                                 ButtonState filterButton,
                                 ButtonState avatarButton,
                                 ButtonState maskButton,
                                 SelectContactController.AcceptMode mediaMode,
                                 SelectContactController.MediaType callType,
                                 boolean showsEndButton,
                                 int statusTextRes,
                                 boolean swapsCamera,
                                 SelectContactController.ButtonMode mediaType,
                                 boolean showsLocalPreview,
                                 boolean showsRemoteVideo,
                                 boolean enablesMicrophone,
                                 boolean keepsScreenOn) {

            this.cameraButton = cameraButton;
            this.micButton = micButton;
            this.speakerButton = speakerButton;
            this.flipButton = flipButton;
            this.emojiButton = emojiButton;
            this.filterButton = filterButton;
            this.avatarButton = avatarButton;
            this.maskButton = maskButton;
            this.mediaMode = mediaMode;
            this.callType = callType;
            this.showsEndButton = showsEndButton;
            this.statusTextRes = statusTextRes;
            this.swapsCamera = swapsCamera;
            this.mediaType = mediaType;
            this.showsLocalPreview = showsLocalPreview;
            this.showsRemoteVideo = showsRemoteVideo;
            this.enablesMicrophone = enablesMicrophone;
            this.keepsScreenOn = keepsScreenOn;
        }
    }
}
