/*
 * Keeps process-wide static audio state for a calling session and applies it to the Android
 * AudioManager: a call-mode enum is translated into an AudioManager mode, and speaker, earpiece,
 * wired-headset or Bluetooth routing is chosen from flags kept current by a broadcast receiver and
 * the Bluetooth manager. updateContext must run first. It stores the Context, registers the
 * receiver for headset-plug and media-button intents, and probes device traits. It also raises the
 * play-and-record stream to full volume and reads the output sample rate and buffer size.
 * removeFromPreviousContext undoes the registration. setModeInternal and the speaker and earpiece
 * routing leave the AudioManager untouched while the telephony service reports an off-hook phone
 * call. Static helpers also pick the recording source and stream type from a StreamMode and the
 * device model.
 */
package com.prisatro.pjmedia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.prisatro.serverownedconfig.ServerOwnedConfig;
import com.prisatro.util.Log;

public class AudioModeWrapper {

    /**
     * Delegates to hasHardwareNsPerApi; the SDK level argument is passed on but not read there.
     */
    private static boolean hasHardwareNs(int sdkVersionInt) {
        return hasHardwareNsPerApi(sdkVersionInt);
    }

    /**
     * Asks the platform NoiseSuppressor whether the effect exists on this device; any exception
     * during the query is logged and reported as false, so callers only ever get a boolean back.
     */
    private static boolean hasHardwareNsPerApi(int sdkVersionInt) {
        try {
            boolean result = NoiseSuppressor.isAvailable();
            Log.i(TAG, "NoiseSuppression hardware processing availablity based on API is " + result);
            return result;
        } catch (Exception e) {
            // Catching all possible exceptions to prevent crash on non-spec non-fatal exceptional case
            Log.d(TAG, "Cannot query NoiseSuppressor effect: ", e);
            return false;
        }
    }

    /**
     * Delegates to hasHardwareAgcPerApi; the SDK level argument is not read there.
     */
    private static boolean hasHardwareAgc(int sdkVersionInt) {
        return hasHardwareAgcPerApi(sdkVersionInt);
    }

    /**
     * Same pattern as the noise suppressor check: the platform availability query decides, and any
     * exception counts as not available.
     */
    private static boolean hasHardwareAgcPerApi(int sdkVersionInt) {
        try {
            boolean result = AutomaticGainControl.isAvailable();
            Log.i(TAG, "AutomaticGainControl hardware processing availablity based on API is " + result);
            return result;
        } catch (Exception e) {
            // Catching all possible exceptions to prevent crash on non-spec non-fatal exceptional case
            Log.d(TAG, "Cannot query AutomaticGainControl effect: ", e);
            return false;
        }
    }

    /**
     * Delegates to hasHardwareAecPerApi; the SDK level argument is not read there.
     */
    private static boolean hasHardwareAec(int sdkVersionInt) {
        return hasHardwareAecPerApi(sdkVersionInt);
    }

    /**
     * Same pattern again for the echo canceler: the result of isAvailable, or false if the query
     * throws.
     */
    private static boolean hasHardwareAecPerApi(int sdkVersionInt) {
        try {
            boolean result = AcousticEchoCanceler.isAvailable();
            Log.i(TAG, "AcousticEchoCanceler hardware processing availability based on API is " + result);
            return result;
        } catch (Exception e) {
            // Catching all possible exceptions to prevent crash on non-spec non-fatal exceptional case
            Log.d(TAG, "Cannot query AcousticEchoCanceler effect: ", e);
            return false;
        }
    }

    /**
     * Call-state modes exchanged as integers; each constant's value equals its position, 0 through
     * 10, and asIntValue and parse convert in the two directions.
     */
    public static enum TangoAudioMode {
        AM_NORMAL(0),
        AM_INCALL_AUDIO(1),
        AM_INCALL_VIDEO(2),
        AM_RING(3),
        AM_RINGBACK(4),
        AM_RINGBACK_SPEAKERPHONE(5),
        AM_PLAYBACK(6),
        AM_RECORD(7),
        AM_LOCALDEMO(8),
        AM_MUSIC(9),
        AM_INVALID(10);

        private final int m_value;

        private TangoAudioMode(int value) {
            m_value = value;
        }

        public int asIntValue() {
            return m_value;
        }

        /**
         * Maps an integer back to a constant; any value outside 0..10, such as -1 or 42, becomes
         * AM_INVALID rather than throwing, so setMode never fails on bad input.
         */
        public static TangoAudioMode parse(int value) {
            switch (value) {
                case 0: return AM_NORMAL;
                case 1: return AM_INCALL_AUDIO;
                case 2: return AM_INCALL_VIDEO;
                case 3: return AM_RING;
                case 4: return AM_RINGBACK;
                case 5: return AM_RINGBACK_SPEAKERPHONE;
                case 6: return AM_PLAYBACK;
                case 7: return AM_RECORD;
                case 8: return AM_LOCALDEMO;
                case 9: return AM_MUSIC;
                case 10: return AM_INVALID;
                default: return AM_INVALID;
            }
        }
    }

    /**
     * Bluetooth manager callback for a dropped Bluetooth headset: in a video call it asks
     * enableSpeakerphone for the speaker, in an audio call for the non-speaker route, and in every
     * other mode it leaves routing untouched.
     */
    private static class BluetoothManagerImpl extends BluetoothManager {
        @SuppressWarnings("deprecation")
        @Override
        public void onHeadsetDisconnected() {
            Log.d(TAG, "onHeadsetDisconnected");
            if (sCurrentMode == TangoAudioMode.AM_INCALL_VIDEO) {
                Log.d(TAG, "In a video call so re-enabling speakerphone");
                AudioModeWrapper.enableSpeakerphone(true);
            }
            else if (sCurrentMode == TangoAudioMode.AM_INCALL_AUDIO) {
                Log.d(TAG, "In an audio call so re-enabling earpiece");
                AudioModeWrapper.enableSpeakerphone(false);
            }
        }
    }

    /**
     * Returns the feature flag read by updateContext; false before the first call.
     */
    private static boolean isAudioLowLatencySupported() {
        return sAudioLowLatencySupported;
    }

    public static boolean isOffHook() {
        return sIsOffHook;
    }

    /**
     * Marks the PSTN session as off-hook.
     */
    public static void pstnSessionOffHook() {
        // Only sets the flag; the AudioManager is not changed here, and a second call while
        // already off-hook just logs a warning.
        if (sIsOffHook == true) {
            Log.w(TAG, "Already in PSTN off-hook mode. Ignoring.");
            return;
        }
        sIsOffHook = true;
    }

    /**
     * Marks the PSTN session as idle and re-applies the current audio mode.
     * See pstnSessionOffHook()
     */
    public static void pstnSessionIdle() {
        // A call while not off-hook is ignored. Otherwise the remembered mode is pushed to the
        // AudioManager again through setModeInternal, because setMode would skip it as unchanged,
        // and only then is the flag cleared.
        if (sIsOffHook == false) {
            Log.w(TAG, "Already in PSTN idle state. Ignoring.");
            return;
        }
        setModeInternal(sCurrentMode);
        sIsOffHook = false;
    }

    // Whether the playback stream has been muted by enableSpeakerphone
    private static boolean sSpeakerMute = false;

    // Keeps track of the desired microphone state
    private static boolean sIsMicrophoneMuted = false;

    // Keeps track of whether we should default to speaker
    private static boolean sDefaultToSpeaker = false;

    private static boolean sHasHeadset = false; // whether headset is plugged in
    private static boolean sHasEarpiece = true; // whether device has earpiece or not

    /**
     * Filled in by updateContext from the platform low-latency audio feature; stays false until
     * then.
     */
    private static boolean sAudioLowLatencySupported = false;
    static final int TAG = 57;
    /**
     * Written only by the two pstnSession methods; volatile makes each write visible to threads
     * calling isOffHook.
     */
    private static volatile boolean sIsOffHook = false;
    /**
     * Set by updateContext and cleared by removeFromPreviousContext; setMode and
     * enableSpeakerphone return early while it is null.
     */
    private static Context sContext = null;
    /**
     * Created eagerly, set to null by removeFromPreviousContext and recreated by updateContext
     * before it is initialized again.
     */
    private static BluetoothManagerImpl sBluetoothManager = new BluetoothManagerImpl();

    /**
     * Starts as AM_INVALID so the first setMode with any real mode is applied; setModeInternal is
     * the only writer.
     */
    private static TangoAudioMode sCurrentMode = TangoAudioMode.AM_INVALID;

    // Receives BroadcastIntent: Headset plugged in and plugged out
    private static final BroadcastReceiver mReceiver;
    static {
        // A single receiver instance serves both intent filters registered in updateContext, so
        // one unregisterReceiver call removes it for both actions.
        mReceiver = new BroadcastReceiver() {
            @SuppressWarnings("deprecation")
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.d(TAG, "Action received: " + action);

                if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                    // The platform puts 1 in the state extra when a headset is plugged and 0 when
                    // it is unplugged; a missing extra defaults to 0 and is handled as an unplug.
                    if (intent.getIntExtra("state", 0) == 0) {
                        Log.d(TAG, "Headset disconnected");
                        sHasHeadset = false;
                        // On unplug, a device with an earpiece and no speaker default keeps its
                        // current routing instead of being forced to either output.
                        if (!sHasEarpiece || sDefaultToSpeaker) {
                            // Enable speaker when we don't have an earpiece or speaker is the default.
                            enableSpeakerphone(true);
                        }
                    }
                    else {
                        Log.d(TAG, "Headset connected");
                        sHasHeadset = true;
                        // A plugged headset always asks for the non-speaker route; with on=false
                        // no speaker rule in enableSpeakerphone can match.
                        enableSpeakerphone(false);
                    }

                    // The native callback runs after every plug event, once sHasHeadset already
                    // holds the new value.
                    do_notify();
                }
                else if (action.equals(Intent.ACTION_MEDIA_BUTTON))
                {
                    // During either in-call mode the media-button broadcast is aborted, so
                    // receivers of lower priority do not get it; in every other mode it passes on.
                    // abortBroadcast only has effect on ordered broadcasts.
                    if (sCurrentMode == TangoAudioMode.AM_INCALL_AUDIO || sCurrentMode == TangoAudioMode.AM_INCALL_VIDEO)
                    {
                        abortBroadcast();
                    }
                }
            }
        };
    }

    // Native method
    public static native void do_notify();

    /**
     * Must run before setMode, enableSpeakerphone, isSpeakerphoneOn or isInPSTNCall, all of which
     * read sContext; removeFromPreviousContext is the matching teardown.
     */
    public static void updateContext(final Context baseContext) {
        sContext = baseContext;

        // Headset state is reset to unplugged; only a later headset-plug broadcast sets it true
        // again.
        sHasHeadset = false;

        IntentFilter headsetfilter = new IntentFilter();
        headsetfilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Priorities 10 for headset plugging and 2 for the media button only matter for ordered
        // broadcasts, where higher values are delivered first.
        headsetfilter.setPriority(10);

        IntentFilter mediabuttonfilter = new IntentFilter();
        mediabuttonfilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        mediabuttonfilter.setPriority(2);

        if (sContext != null) {
            sContext.registerReceiver(mReceiver, headsetfilter);
            sContext.registerReceiver(mReceiver, mediabuttonfilter);

            // Earpiece detection runs only here; sHasEarpiece starts true and is never set back to
            // true, so a false result lasts for the life of the process.
            if (Build.MANUFACTURER.compareToIgnoreCase("Samsung") == 0)
            {
                // Samsung tablets with a physical resolution of 1024x600 are treated
                // as having no earpiece.
                WindowManager wm = (WindowManager)sContext.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null)
                {
                    Display display = wm.getDefaultDisplay();
                    if (display != null)
                    {
                        Point physicalResolution = new Point();
                        display.getSize(physicalResolution);

                        // Both orientations are accepted, so 600 by 1024 in portrait matches as
                        // well as 1024 by 600 in landscape.
                        if ((physicalResolution.x == 1024 && physicalResolution.y == 600) ||
                            (physicalResolution.y == 1024 && physicalResolution.x == 600))
                        {
                            sHasEarpiece = false;
                        }
                    }
                }
            }
            else if (Build.MANUFACTURER.compareToIgnoreCase("HUAWEI") == 0)
            {
                 // As a workaround for the HuaWei Ideos S7, always playback through speaker
                if (Build.MODEL.compareToIgnoreCase("Ideos S7") == 0)
                {
                    sHasEarpiece = false;
                }
            }

            AudioManager audioManager = (AudioManager)sContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                try {
                    // The volume is raised to the maximum of whatever stream getStreamType picks
                    // for PLAYBACKANDRECORD, STREAM_VOICE_CALL on most models; flag 0 means no
                    // volume UI is shown.
                    int maxVolume = audioManager.getStreamMaxVolume(AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD));
                    audioManager.setStreamVolume(
                        AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD),
                        maxVolume,
                        0
                    );

                    Log.d(TAG, "AudioManager.setStreamVolume " + AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD) + " " + maxVolume + " 0");

                    Log.d(TAG, "AudioManager.setMode=MODE_NORMAL");
                    // The system mode is reset to normal here, but sCurrentMode is not touched.
                    audioManager.setMode(AudioManager.MODE_NORMAL);

                    // Get optimal output audio sample rate
                    String optimalOutputSampleRate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                    // Both properties come back as decimal strings or null. A value that does not
                    // parse throws NumberFormatException, which the catch below logs; the
                    // buffer-size read is then skipped, and that field keeps its previous value, 0
                    // at first.
                    if (optimalOutputSampleRate != null)
                    {
                        sNativeOutputSampleRate = Integer.parseInt(optimalOutputSampleRate);
                    }

                    // Get optimal output audio buffer size
                    String optimalOutputBufferSize = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                    if (optimalOutputBufferSize != null)
                    {
                        sOptimalOutputBufferSize = Integer.parseInt(optimalOutputBufferSize);
                        Log.d(TAG, "AudioManager.OptimalOutputBufferSize " + sOptimalOutputBufferSize);
                    }
                }
                catch (Exception e) {
                    Log.e(TAG, "AudioManager throw exception " + e);
                }
            }

            // Evaluated even when the AudioManager block above failed or the service was missing.
            sAudioLowLatencySupported = sContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
            Log.d(TAG, "AudioManager.AudioLowLatencySupported " + sAudioLowLatencySupported);

            // After removeFromPreviousContext the manager is null, so a new one is created here
            // before Bluetooth is initialized again.
            if (sBluetoothManager == null) {
                sBluetoothManager = new BluetoothManagerImpl();
            }
            if (sBluetoothManager != null) {
                sBluetoothManager.initialize(baseContext);
                Log.d(TAG, "AudioManager enabled bluetooth");
            }
        }
        else {
            Log.e(TAG, "Context is null. Cannot update");
        }

        // Read on every call, even with a null Context, with 1 passed as the second argument;
        // until the first updateContext the field stays -1, which disables the branches in
        // getModelSpecificAudioManagerMode and getAudioSource that test for 1.
        sCfgEchoRedesign = ServerOwnedConfig.getInt32("echoRedesign", 1);
    }

    /**
     * Does nothing when no Context is stored. sHasEarpiece, the sample rate, the buffer size and
     * the low-latency flag keep their values for the next updateContext.
     */
    public static void removeFromPreviousContext() {
        if (sContext != null) {
            sContext.unregisterReceiver(mReceiver);
            if (sBluetoothManager != null) {
                sBluetoothManager.uninitialize();
                // The Bluetooth manager is released; the next updateContext creates a new one.
                sBluetoothManager = null;
            }
            sHasHeadset = false;
            sContext = null;
        }
    }

    /**
     * Holds only one wrapper: a second registration logs an error and replaces the first, and
     * setAudioTrackOutputMute acts on whichever was registered last.
     */
    protected static void registerAudioTrackWrapper(AudioTrackWrapper audioTrackWrapper) {
        if (sAudioTrackWrapper != null) {
            Log.e(TAG, "m_audioTrackWrapper was already set");
        }

        sAudioTrackWrapper = audioTrackWrapper;
    }

    /**
     * Clears the slot in every case, even when the argument differs from the registered instance,
     * after logging the mismatch.
     */
    protected static void unregisterAudioTrackWrapper(AudioTrackWrapper audioTrackWrapper) {
        if (sAudioTrackWrapper == null) {
            Log.e(TAG, "m_audioTrackWrapper was never set");
        } else if (audioTrackWrapper != sAudioTrackWrapper) {
            Log.e(TAG, "trying to unregister a different AudioTrackWrapper instance than the one was registered");
        }

        sAudioTrackWrapper = null;
    }

    private static AudioTrackWrapper sAudioTrackWrapper = null;

    /**
     * Asks the telephony service whether a phone call is off-hook; a missing service counts as no
     * call. The sIsOffHook flag is not consulted here.
     */
    protected static boolean isInPSTNCall() {
        // Check for any PSTN calls
        TelephonyManager tm = (TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }

        return tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
    }
    
    /**
     * Ignores the request when there is no Context or when the parsed mode equals sCurrentMode;
     * for example, two calls with 1 apply AM_INCALL_AUDIO once. Out-of-range integers become
     * AM_INVALID, which is then applied as MODE_NORMAL unless already current.
     */
    public static void setMode(int tangoAudioModeInt)  {
        TangoAudioMode tangoAudioMode = TangoAudioMode.parse(tangoAudioModeInt);
        Log.d(TAG, "setMode called. Requested Tango audio mode " + tangoAudioMode); 
        if (sContext == null) {
            Log.e(TAG, "setMode called while sContext is null");
            return;
        }

        if (sCurrentMode == tangoAudioMode) {
            Log.v(TAG, "Tried to set audio mode to " + tangoAudioMode + " when already in this mode. Request ignored.");
            return;
        }

        setModeInternal(tangoAudioMode);
    }

    /**
     * Records the new mode in sCurrentMode before deciding whether to push it. Because it is
     * recorded even during a phone call, pstnSessionIdle can apply it later.
     */
    private static void setModeInternal(TangoAudioMode tangoAudioMode) {
        int newAudioManagerMode = AudioManager.MODE_NORMAL;
        switch (tangoAudioMode) {
        case AM_NORMAL:
        case AM_MUSIC:
        case AM_PLAYBACK:
        case AM_RECORD:
            newAudioManagerMode = AudioManager.MODE_NORMAL;
            break;
        case AM_INCALL_AUDIO:
        case AM_INCALL_VIDEO:
            // Both call modes share the per-model choice made in getModelSpecificAudioManagerMode.
            newAudioManagerMode = getModelSpecificAudioManagerMode();
            break;
        case AM_RING:
            newAudioManagerMode = AudioManager.MODE_RINGTONE;
            break;
        case AM_RINGBACK:
        case AM_RINGBACK_SPEAKERPHONE:
        case AM_LOCALDEMO:
            newAudioManagerMode = AudioManager.MODE_IN_COMMUNICATION;
            break;
        // Only AM_INVALID reaches here, since every other constant has its own case.
        default:
            Log.e(TAG, "Unknown mode value " + tangoAudioMode);
            newAudioManagerMode = AudioManager.MODE_NORMAL;
            break;
        }

        Log.i(TAG, "audio mode is set to: AudioMode." + tangoAudioMode);
        sCurrentMode = tangoAudioMode;

        // Only actually set the audio mode on the audio manager if not in a PSTN call
        if (!isInPSTNCall()) {
            // For one exact model string the AudioManager mode is never changed, though
            // sCurrentMode still is.
            if (!android.os.Build.MODEL.equals("Droid")) {
                AudioManager audioManager = (AudioManager)sContext.getSystemService(Context.AUDIO_SERVICE);
                Log.d(TAG, "AudioManager.setMode=" + newAudioManagerMode);
                // A failing setMode is logged and swallowed, so sCurrentMode can differ from the
                // real system mode.
                try {
                    audioManager.setMode(newAudioManagerMode);
                } catch (Exception e) {
                    Log.d(TAG, "AudioManager.setMode failed with exception: ", e);
                }
            }
        } else {
            Log.d(TAG, "AudioManager.setMode is not called because in PSTN call");
        }
    }

    /**
     * AM_RINGBACK_SPEAKERPHONE is reported as AM_RINGBACK, value 4, so callers never see 5 even
     * after enableSpeakerphone switched the internal mode.
     */
    public static int getMode() {
        if (sCurrentMode == TangoAudioMode.AM_RINGBACK_SPEAKERPHONE) {
            return TangoAudioMode.AM_RINGBACK.asIntValue();
        } else {
            return sCurrentMode.asIntValue();
        }
    }

    /**
     * Same folding as getMode, returning the constant instead of its integer.
     */
    public static TangoAudioMode getAudioMode() {
        if (sCurrentMode == TangoAudioMode.AM_RINGBACK_SPEAKERPHONE) {
            return TangoAudioMode.AM_RINGBACK;
        } else {
            return sCurrentMode;
        }
    }

    /**
     * Only stored; it is read when a wired headset is unplugged and is not applied immediately.
     */
    public static void setDefaultToSpeaker(boolean set)
    {
        Log.d(TAG, "setDefaultToSpeaker(" + set + ")");

        sDefaultToSpeaker = set;
    }

    /**
     * Routes audio to either HEADSET or BLUETOOTH or SPEAKERPHONE
     */
    public static void enableSpeakerphone(boolean on) {
        Log.d(TAG, "enableSpeakerphone(" + on + ")");
        if (sContext == null) {
            Log.e(TAG, "setMode called while sContext is null");
            return;
        }

        // No routing change of any kind happens while a phone call is off-hook.
        if (isInPSTNCall()) {
            Log.w(TAG, "Ignoring call to enableSpeakerphone because in PSTN call");
            return;
        }

        AudioManager audioManager = (AudioManager)sContext.getSystemService(Context.AUDIO_SERVICE);

        Log.d(TAG, "enableSpeakerphone: sHasHeadset = " + sHasHeadset + ", sHasEarpiece = " + sHasEarpiece);

        // Route to speakerphone when no bluetooth is routed and either:
        //  1. speaker is requested and no headset is plugged in; OR
        //  2. speaker is requested in an audio call; OR
        //  3. there is neither an earpiece nor a headset
        if (!hasBluetoothRouted() && ((!sHasHeadset && on)
            || (sCurrentMode == TangoAudioMode.AM_INCALL_AUDIO && on)
            || (!sHasEarpiece && !sHasHeadset)))
        {
            // Worked cases: a video call with on=true and nothing plugged in picks the speaker by
            // rule 1. An audio call with on=true picks it by rule 2 even with a wired headset
            // plugged in. Any case with a Bluetooth headset connected skips this branch.
            Log.d(TAG, "Route audio to speakerphone because either: " +
                "1) Video call + no headset/BT; " +
                "or 2) Audio call + enable speaker; " +
                "or 3) No earpiece/BT/headset available");
            routeToSpeakerPhone(audioManager);
        }
        else
        {
            // if the device has neither headset nor earpiece, mute or unmute the stream
            // instead of changing the routing.
            if (!sHasHeadset && !sHasEarpiece && !hasBluetoothRouted()) {
                Log.d(TAG, "Does not have earpiece or speakerphone is not enabled");
                Log.d(TAG, "enableSpeakerphone does not have earpiece: enable = " + on + ", sSpeakerMute = " + sSpeakerMute);
                if(on && sSpeakerMute) {
                    Log.d(TAG, "AudioManager.setStreamMute " + AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD) + " false");
                    audioManager.setStreamMute(AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD), false);

                    setAudioTrackOutputMute(false);
                    sSpeakerMute = false;
                }
                else if (!on && !sSpeakerMute) {
                    Log.d(TAG, "AudioManager.setStreamMute " + AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD) + " true");
                    audioManager.setStreamMute(AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD), true);

                    setAudioTrackOutputMute(true);
                    sSpeakerMute = true;
                }
            }
            else {
                // Reached with on=false on a device with an earpiece, with a plugged headset
                // outside an audio call, or whenever a Bluetooth headset is connected.
                Log.d(TAG, "Headset/bluetooth is present or speakerphone not enabled then always route to earpiece/headset/bluetooth");
                // RINGBACK_SPEAKERPHONE puts the audio manager into MODE_IN_COMMUNICATION
                if (sCurrentMode == TangoAudioMode.AM_RINGBACK) {
                    Log.d(TAG, "Change from Tango mode RINGBACK to RINGBACK_SPEAKERPHONE, " +
                        "which in turns changing AudioManager mode from RINGTONE to MODE_IN_COMMUNICATION");
                    setModeInternal(TangoAudioMode.AM_RINGBACK_SPEAKERPHONE);
                }

                routeToEarpieceOrHeadset(audioManager);
            }
        }
    }

    /**
     * Starts or stops the SCO link only when the Bluetooth manager reports a connected headset;
     * otherwise it does nothing. It does not check for a phone call.
     */
    public static void enableBluetoothHeadset(boolean on)
    {
        if (sBluetoothManager != null && sBluetoothManager.isHeadsetConnected())
        {
            if (on)
            {
                sBluetoothManager.startScoConnection();
            } else
            {
                sBluetoothManager.stopScoConnection();
            }
        }
    }

    /**
     * Needs registerAudioTrackWrapper first; without a wrapper only the error is logged and the
     * track stays as it was.
     */
    private static void setAudioTrackOutputMute(boolean isMuted) {
        if(sAudioTrackWrapper == null) {
            Log.e(TAG, "sAudioTrackWrapper is null. Call registerAudioTrackWrapper before calling setAudioTrackOutputMute");
            return;
        }

        sAudioTrackWrapper.setSpeakerMute(isMuted);
    }

    /**
     * Reads the live AudioManager state rather than a cached flag; needs updateContext to have
     * stored a Context.
     */
    public static boolean isSpeakerphoneOn() {
        AudioManager am = (AudioManager)sContext.getSystemService(Context.AUDIO_SERVICE);
        return am.isSpeakerphoneOn();
    }

    public static void setMicMute(boolean isMicMute) {
        // Keeps track of the desired microphone state instead of calling
        // audioManager.setMicrophoneMute()
        sIsMicrophoneMuted = isMicMute;
    }

    /**
     * Returns the stored request only; the microphone itself is not queried.
     */
    public static boolean getMicMute() {
        return sIsMicrophoneMuted;
    }

    public static boolean hasHeadset() {
        Log.d(TAG, "hasHeadset: sHasHeadset = " + sHasHeadset);
        return sHasHeadset;
    }

    public static boolean hasEarpiece() {
        return sHasEarpiece;
    }

    /**
     * True whenever a Bluetooth headset is connected, whether or not SCO audio is up;
     * isScoAudioConnected is the stricter test.
     */
    public static boolean hasBluetoothRouted() {
        return sBluetoothManager != null && sBluetoothManager.isHeadsetConnected();
    }

    /**
     * Zero until updateContext reads the platform property; the getters below return 0 when the
     * property was absent or did not parse.
     */
    private static int sNativeOutputSampleRate = 0;
    private static int sOptimalOutputBufferSize = 0;
    /**
     * Stays -1 until updateContext reads the server config.
     */
    private static int sCfgEchoRedesign = -1;

    public static int getNativeOutputSampleRate() {
        return sNativeOutputSampleRate;
    }

    public static int getOptimalOutputBufferSize() {
        return sOptimalOutputBufferSize;
    }

    /**
     * The checks run in order, and each later match overwrites earlier ones. A model matching none
     * of the named strings gets MODE_IN_COMMUNICATION from the second check. The three model
     * strings excluded there keep MODE_NORMAL. The last check beats all others: when getStreamType
     * picks STREAM_MUSIC for play-and-record, the result is MODE_IN_CALL.
     */
    private static int getModelSpecificAudioManagerMode() {
        Log.d(TAG, "Build.MODEL="+android.os.Build.MODEL);
        int mode = AudioManager.MODE_NORMAL;

        // MODE_IN_CALL is used for Samsung SHW-M110S
        if (android.os.Build.MODEL.compareToIgnoreCase("SHW-M110S") == 0) {
            mode = AudioManager.MODE_IN_CALL;
        }
        // Motorola Droid Razr variants keep the mode chosen above,
        // other platforms use MODE_IN_COMMUNICATION
        if (android.os.Build.MODEL.compareToIgnoreCase("MZ609") != 0
            && android.os.Build.MODEL.compareToIgnoreCase("DROID RAZR") != 0
            && !android.os.Build.MODEL.startsWith("ADR6410LVW"))
        {
            mode = AudioManager.MODE_IN_COMMUNICATION;
        }

        if (android.os.Build.MODEL.startsWith("GT-I9003"))
        {
            mode = AudioManager.MODE_IN_COMMUNICATION;
        }
        if (android.os.Build.MODEL.compareToIgnoreCase("SAMSUNG-SGH-I997") == 0)
        {
            mode = AudioManager.MODE_IN_COMMUNICATION;
        }
        // MODE_NORMAL used for HTC One X / similar family
        if (android.os.Build.MODEL.startsWith("HTC One X") || android.os.Build.MODEL.compareToIgnoreCase("LG-E970") == 0 || android.os.Build.MODEL.startsWith("LG-LS840"))
        {
            Log.d(TAG, "HTC One X/LG-E970/LG-LS840 MODE_NORMAL workaround");
            mode = AudioManager.MODE_NORMAL;
        }
        // MODE_IN_CALL for XT10
        if (android.os.Build.MODEL.startsWith("XT10"))
        {
            mode = AudioManager.MODE_IN_CALL;
        }
        // LG G2 before Lollipop uses MODE_IN_CALL
        if (sCfgEchoRedesign == 1)
        {
            // Applies only when the config value is 1 and the SDK level is below Lollipop, API 21.
            if (isModelLgG2() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Log.d(TAG, "getModelSpecificAudioManagerMode() LG G2 detected, use MODE_IN_CALL");
                mode = AudioManager.MODE_IN_CALL;
            }
        }
        if (AudioModeWrapper.getStreamType(StreamMode.PLAYBACKANDRECORD) == AudioManager.STREAM_MUSIC)
        {
            mode = AudioManager.MODE_IN_CALL;
        }

        return mode;
    }
    
    /**
    * Gets the integer that represents the correct 
    * stream source based on the parameters
    */
    public static int getAudioSourceInt(int _mode){
        // The integer is converted by StreamMode.fromInteger before the per-model choice.
        return getAudioSource(StreamMode.fromInteger(_mode));
    }
    /**
    * Gets the audio source for the given StreamMode
    * and the device model
    */
    public static int getAudioSource(StreamMode _mode) {
        // Non-call modes return early: PLAYBACK and RECORD get MIC, and any mode other than
        // INVALID or PLAYBACKANDRECORD gets VOICE_RECOGNITION with an error log. INVALID falls
        // through to the per-device choice just like PLAYBACKANDRECORD.
        int defaultSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        // Config value read with 1 as the second argument; only consulted in the manufacturer
        // branch below, where a positive value selects the literal 7.
        int audioSource = ServerOwnedConfig.getInt32("audioLge",1);
        if (_mode != StreamMode.INVALID && _mode != StreamMode.PLAYBACKANDRECORD) {
            if (_mode == StreamMode.PLAYBACK || _mode == StreamMode.RECORD)
            {
                return MediaRecorder.AudioSource.MIC;
            } 
            else 
            {
                Log.e(TAG, "Invalid StreamMode " + _mode);
                return MediaRecorder.AudioSource.VOICE_RECOGNITION;
            }
        }

        // First match wins: specific models first, then the pre-Lollipop check gated by the
        // config, then the manufacturer branch, then one exact model, and the literal 7 for every
        // other device.
        if (android.os.Build.MANUFACTURER.compareToIgnoreCase("Motorola") == 0 &&
        (android.os.Build.MODEL.equals("MB860") || android.os.Build.MODEL.equals("DROID BIONIC"))) {
            defaultSource = MediaRecorder.AudioSource.CAMCORDER;
        }
        else if (sCfgEchoRedesign == 1 && isModelLgG2() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.d(TAG, "getAudioSource() LG G2 detected, use source VOICE_CALL");
            defaultSource = MediaRecorder.AudioSource.VOICE_CALL;
        } else if (android.os.Build.MANUFACTURER.compareToIgnoreCase("lge") == 0 &&
            android.os.Build.MODEL.compareToIgnoreCase("LG-E970") != 0) {
            defaultSource = MediaRecorder.AudioSource.MIC;
            // Within that manufacturer branch, this model prefix overrides both MIC and the
            // config-driven choice.
            if (android.os.Build.MODEL.startsWith("VS840")) {  // LG Spectrum
                defaultSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
            }
            else if(audioSource > 0) {
                defaultSource = 7;
            }
        } else if (android.os.Build.MODEL.compareToIgnoreCase("DROID RAZR") == 0) {
            defaultSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
        } else {
            defaultSource = 7 ;
        }

        return defaultSource;
    }
    /**
     * Converts through StreamMode.fromInteger, then applies getStreamType.
     */
    public static int getStreamTypeInt(int _mode){
        return getStreamType(StreamMode.fromInteger(_mode));
    }
    /**
    *  Gets the correct stream type. It can return different 
    *  types based on the model and the StreamMode
    */
    public static int getStreamType(StreamMode _mode) {
        int defaultType = AudioManager.STREAM_VOICE_CALL;
        if (_mode == StreamMode.PLAYBACKANDRECORD)
        {
            // Use STREAM_MUSIC for these models
            if (android.os.Build.MODEL.compareToIgnoreCase("SAMSUNG-SGH-I997") == 0 || android.os.Build.MODEL.startsWith("HTC6435"))
            {
                defaultType = AudioManager.STREAM_MUSIC;
            }
        }
        else if (_mode == StreamMode.PLAYBACK || _mode == StreamMode.RECORD)
        {
            defaultType = AudioManager.STREAM_MUSIC;
        }
        else
        {
            Log.e(TAG, "Invalid StreamMode " + _mode);
            return AudioManager.STREAM_VOICE_CALL;
        }

        return defaultType;
    }
    /**
    *  Returns whether the bluetooth manager has SCO audio connected
    */
    public static boolean isScoAudioConnected() {
        // False when the Bluetooth manager has been released by removeFromPreviousContext.
        return sBluetoothManager != null && sBluetoothManager.isScoAudioConnected();
    }

    /**
     * Checks for a phone call again, so this route never changes during one, whichever caller
     * reaches it.
     */
    private static void routeToSpeakerPhone(AudioManager audioManager) {
        if (isInPSTNCall()) {
            Log.w(TAG, "Ignoring call to routeToSpeakerPhone because in PSTN call");
            return;
        }

        Log.d(TAG, "AudioManager.setSpeakerphoneOn=true");
        audioManager.setSpeakerphoneOn(true);
    }

    private static void routeToEarpieceOrHeadset(AudioManager audioManager) {
        if (isInPSTNCall()) {
            Log.w(TAG, "Ignoring call to routeToEarpieceOrHeadset because in PSTN call");
            return;
        }

        Log.d(TAG, "Route to earpiece or headphone/bluetooth");

        // The model-specific mode cycle runs before the general speaker-off call. On that model it
        // leaves the AudioManager in MODE_NORMAL, whatever sCurrentMode holds.
        SamsungEarpieceEnableWorkaround(audioManager);

        Log.d(TAG, "AudioManager.setSpeakerphoneOn=false");
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * For one model string only, this switches to MODE_IN_CALL, turns the speaker off and returns
     * to MODE_NORMAL; every other model is untouched.
     */
    private static void SamsungEarpieceEnableWorkaround(AudioManager audioManager) {
        // re-enable handset
        if (android.os.Build.MODEL.compareToIgnoreCase("SPH-D700") == 0) {
            Log.d(TAG, "Samsung SPH-D700 workaround: AudioManager.setMode=MODE_IN_CALL");
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            Log.d(TAG, "Samsung SPH-D700 workaround: AudioManager.setSpeakerphoneOn=false");
            audioManager.setSpeakerphoneOn(false);

            Log.d(TAG, "Samsung SPH-D700 workaround: AudioManager.setMode=MODE_NORMAL");
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Prefix match on six model strings, so suffixed variants of each also count.
     */
    public static boolean isModelLgG2() {
        return (android.os.Build.MODEL.startsWith("LG-D800")
                || android.os.Build.MODEL.startsWith("LG-D801")
                || android.os.Build.MODEL.startsWith("LG-D802")
                || android.os.Build.MODEL.startsWith("LG-D803")
                || android.os.Build.MODEL.startsWith("LG-VS980")
                || android.os.Build.MODEL.startsWith("LG-LS980"));
    }
}
