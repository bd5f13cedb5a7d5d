/*
 * Drives a live broadcast from the publisher side: it obtains a publisher session from LiveService
 * (or binds a given session id), then configures and starts a Recorder whose input surface reaches
 * the video router through a VideoSink, and reports each step to the registered
 * PublisherSessionListeners. A SessionState field gates which calls act. start() runs only from
 * INITED or a failed state, pause() and release() stop the recorder only in STARTING or RECORDING,
 * and resumeRecording() starts it only from SESSION_READY, or from RECORDER_FAILED when forced.
 * Activity pause and resume toggle the paused flag, the sink registration and the session
 * activation. Session events such as warnings, terminations and social eligibility reach the
 * listeners through event listeners registered in startSubscriptions().
 */
package com.prisatro.app.live;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Surface;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.app.util.DelayedTaskScheduler;
import com.prisatro.call_base.camera.CameraSession;
import com.prisatro.call_base.camera.Resolution;
import com.prisatro.call_base.media.AudioConfig;
import com.prisatro.call_base.media.Muxer;
import com.prisatro.call_base.media.Recorder;
import com.prisatro.call_base.media.RecorderConfig;
import com.prisatro.call_base.media.RecorderFactory;
import com.prisatro.call_base.media.VideoConfig;
import com.prisatro.corefacade.live.AudioMediaFormat;
import com.prisatro.corefacade.live.BonusInformation;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.PublisherSession;
import com.prisatro.corefacade.live.PublisherSessionCreationError;
import com.prisatro.corefacade.live.PublisherWorker;
import com.prisatro.corefacade.live.VideoMediaFormat;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.Log;
import com.prisatro.videoio.VideoRouter;
import com.prisatro.videoio.VideoSink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class LivePublisherSession extends LiveStreamSession<PublisherSession> {
    /**
     * No-op implementation of every callback, so a caller can override only the ones it needs.
     */
    public static class EmptyPublisherSessionListener implements PublisherSessionListener {
        @Override
        public void onSessionCreationFailed(PublisherSessionCreationError error) {};
        @Override
        public void onSessionReady() {};
        @Override
        public void onConnecting() {};
        @Override
        public void onRecording() {};
        @Override
        public void onRecorderFailed() {};
        @Override
        public void onPaused() {};
        @Override
        public void onWarned() {};
        @Override
        public void onSocialEligibleChanged() {};
        @Override
        public void onLevelChanged(int level) {};
        @Override
        public void onError(int code, String error) {};
    }

    /**
     * Callbacks are called directly, in registration order, from the method that changes the
     * state; only onRecorderFailed after a failed recorder.start() is posted through the
     * main-looper Handler.
     */
    public interface PublisherSessionListener {
        void onSessionCreationFailed(PublisherSessionCreationError error);
        void onSessionReady();
        void onConnecting();
        void onRecording();
        void onRecorderFailed();
        void onPaused();
        void onWarned();
        void onSocialEligibleChanged();
        void onLevelChanged(int level);
        void onError(final int code, final String error);
    }

    public enum SessionState {
        INITED,                 // initial state
        CREATING_SESSION,       // after connect(), waiting for session creation response
        SESSION_FAILED,         // session creation error
        SESSION_READY,          // session is created, recorder is stopped
        STARTING,               // after Recorder start and before the recorder is prepared
        RECORDING,              // after the recorder is prepared and until pause()
        RECORDER_FAILED,        // recorder or encoder error
    };

    /**
     * One ProvidedEventListener per session event; each notifier provider lambda reads the session
     * field at the time it is called, not when it is built.
     */
    private final List<LifecycleEventListener> uiControllers = new ArrayList<>();

    /**
     * Filled by createListener; duplicates are not filtered, so a listener added twice is called
     * twice.
     */
    private List<PublisherSessionListener> listeners = new ArrayList<>();

    boolean isStopped() {
        return stopped;
    }

    private UIEventNotifier warnedByManagerEvent() {
        return session.onWarnedByManager();
    }

    private void onManagerWarning() {
        for (final PublisherSessionListener listener : listeners) {
            listener.onWarned();
        }
    }

    private UIEventNotifier warnedByNudityEvent() {
        return session.onWarnedByNudityReport();
    }

    private void onNudityWarning() {
        for (final PublisherSessionListener listener : listeners) {
            listener.onWarned();
        }
    }

    private UIEventNotifier eligibleForSocialEvent() {
        return session.onEligibleForSocialPrivateSession();
    }

    private void onSocialEligible() {
        for (final PublisherSessionListener listener : listeners) {
            listener.onSocialEligibleChanged();
        }
    }

    private UIEventNotifier terminatedByNudityEvent() {
        return session.onTerminatedByNudityReport();
    }

    /**
     * Both termination events map to level 2; updateLevel notifies only on a change, so a second
     * termination after the first sends no callback.
     */
    private void onNudityTerminated() {
        updateLevel(2);
    }

    private UIEventNotifier terminatedByManagerEvent() {
        return session.onTerminatedByManager();
    }

    private void onManagerTerminated() {
        updateLevel(2);
    }

    /**
     * Reset to 0 by start() and raised to 2 by either termination event.
     */
    private int level = 0;
    private String sessionId;
    private final LiveService liveService;
    private VideoMediaFormat videoFormat;
    private AudioMediaFormat audioFormat;
    private Recorder recorder;
    private VideoSink videoSink;
    private Handler mHandler;
    private final Context mContext;
    private CameraSession publisherSettings;
    private boolean paused;
    private boolean stopped;
    private SessionState state;
    /**
     * Compared by the session-creation callbacks, so a late reply to an earlier request cannot
     * move the state.
     */
    private long pendingSessionRequestId;
    /**
     * start() caps the preferred video size by encoderLimits, and resumeRecording uses
     * frameRateLimit as the recorder frame rate.
     */
    private Resolution encoderLimits;
    private int frameRateLimit;
    @Nullable
    private DelayedTaskScheduler.ScheduledTask sessionWakeLock;
    /**
     * Encoder size computed in start() and read by resumeRecording when it builds the recorder
     * config.
     */
    int mWidth, mHeight;

    protected  Context getContext() {
        return mContext;
    }

    protected Handler getHandler() {
        return mHandler;
    }

    /**
     * Overridable factory for the Recorder; it is called once, from the constructor, so the same
     * recorder is reused across start/stop cycles.
     */
    @NonNull
    protected Recorder createRecorder() {
        return RecorderFactory.create();
    }

    /**
     * Reached from the recorder listener's onStarted; it moves the state to RECORDING and tells
     * the listeners that recording has begun.
     */
    public void onRecorderPrepared() {
        Log.d("LivePublisherSession", "onRecorderPrepared");
        setState(SessionState.RECORDING);
        for (final PublisherSessionListener listener : listeners) {
            listener.onRecording();
        }
    }

    /**
     * Both callbacks act only when requestId matches the id stored by connect(); success also
     * requires CREATING_SESSION, so a reply arriving after stop() or after a failure does nothing.
     */
    @Nullable
    protected DelayedTaskScheduler.ScheduledTask createSessionListener() {
        return new LiveServiceLogger() {
            @Override
            public void onPublisherSessionCreated(long requestId, String sessionId) {
                if (pendingSessionRequestId == requestId && state == SessionState.CREATING_SESSION) {
                    onSessionCreated(sessionId);
                }
            }

            @Override
            public void onPublisherSessionCreationFailed(long requestId, PublisherSessionCreationError error) {
                if (pendingSessionRequestId == requestId) {
                    if (state == SessionState.CREATING_SESSION) {
                        setState(SessionState.SESSION_FAILED);
                        for (final PublisherSessionListener listener : listeners) {
                            listener.onSessionCreationFailed(error);
                        }
                    }
                }
            }
        };
    }

    public void setPublisherSettings(@NonNull CameraSession settings) {
        this.publisherSettings = settings;
    }

    public void createListener(@NonNull PublisherSessionListener listener) {
        this.listeners.add(listener);
    }

    /**
     * A non-empty sessionId makes start() skip session creation and bind that session directly.
     */
    LivePublisherSession(LiveService liveService, @NonNull Context context, String sessionId) {
        super();
        this.liveService = liveService;
        this.sessionId = sessionId;
        this.mContext = context;

        uiControllers.add(new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> warnedByManagerEvent())
                .setEventListener(() -> onManagerWarning())
                .build());
        uiControllers.add(new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> warnedByNudityEvent())
                .setEventListener(() -> onNudityWarning())
                .build());
        uiControllers.add(new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> eligibleForSocialEvent())
                .setEventListener(() -> onSocialEligible())
                .build());
        uiControllers.add(new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> terminatedByNudityEvent())
                .setEventListener(() -> onNudityTerminated())
                .build());
        uiControllers.add(new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> terminatedByManagerEvent())
                .setEventListener(() -> onManagerTerminated())
                .build());

        setState(SessionState.INITED);

        // The formats are read once here; start() derives the encoder size from videoFormat, and
        // resumeRecording takes the bitrates from both.
        this.videoFormat = liveService.getPreferredInitVideoParameters();
        this.audioFormat = liveService.getPreferredInitAudioParameters();

        this.mHandler = new Handler(mContext.getMainLooper());
        this.paused = false;
        this.sessionWakeLock = createSessionListener();
        // Hands the video router the recorder's input surface, or null while no recorder exists;
        // the sink is registered in onActivityResumed and unregistered in onActivityPaused.
        this.videoSink = new VideoSink() {
            @Override
            public Surface acquireSurface(Controls controls) {
                controls.projection = getProjection();
                controls.muted = false;
                return recorder != null ? recorder.getInputSurface() : null;
            }

            // projection mode of the recorder surface
            int getProjection() {
                return recorder != null && publisherSettings != null ? 5 : 0;
            }
        };

        recorder = createRecorder();
        recorder.setListener(new Recorder.Listener() {
            @Override
            public void onStarted() {
                onRecorderPrepared();
            }

            // Encoder error: the state is left as it is before stop(false, null), so the pause()
            // inside stop() still stops a recorder that is STARTING or RECORDING, and the state
            // then drops to INITED.
            @Override
            public void onError(int error, String message) {
                Log.e("LivePublisherSession", "onEncoderError: %d (%s), stop session", error, message);
                LiveAnalytics.logPublisherStart(error, message, session);
                for (final PublisherSessionListener listener : listeners) {
                    listener.onError(error, message);
                }
                stop(false, null);
            }

            // Recording failure: RECORDER_FAILED is set first, so the pause() inside stop() skips
            // recorder.stop(); stop() then resets the state to INITED.
            @Override
            public void onFailed(int error, String message) {
                Log.e("LivePublisherSession", "onRecordingError: %d", error);
                setState(SessionState.RECORDER_FAILED);
                for (final PublisherSessionListener listener : listeners) {
                    listener.onError(error, message);
                }
                stop(false, null);
            }
        });
    }

    /**
     * Implemented by subclasses; start() calls it only when no session id is known, passing the
     * caller's desired size rather than the capped encoder size.
     */
    abstract void startCapture(int width, int height);

    /**
     * Precondition: setEncoderLimits must have been called, because encoderLimits is read without
     * a null check.
     */
    public void start(int desiredWidth, int desiredHeight) {
        Log.d("LivePublisherSession", "start");
        // Calls made while a session is being created, is ready or is recording are ignored.
        if (state != SessionState.INITED && state != SessionState.SESSION_FAILED && state != SessionState.RECORDER_FAILED) {
            return;
        }
        this.stopped = false;
        this.level = 0;
        mWidth = videoFormat.getWidth();
        mHeight = videoFormat.getHeight();
        // Limits are swapped for portrait. Example: 1280x720 with limits 960x540 gives 960x540,
        // while 720x1280 is checked against 540 and 960 and becomes 540x960.
        if (mWidth >= mHeight) {
            mWidth = Math.min(mWidth, encoderLimits.width());
            mHeight = Math.min(mHeight, encoderLimits.height());
        } else {
            mWidth = Math.min(mWidth, encoderLimits.height());
            mHeight = Math.min(mHeight, encoderLimits.width());
        }
        // With a known id the session is bound and recording starts at once; otherwise the
        // creation listener is scheduled and capture begins while the subclass connects and waits
        // for the reply.
        if (!TextUtils.isEmpty(sessionId)) {
            onSessionCreated(sessionId);
        } else {
            if (sessionWakeLock != null) {
                DelayedTaskScheduler.schedule(sessionWakeLock);
            }
            startCapture(desiredWidth, desiredHeight);
        }
    }

    /**
     * finished=true also terminates the remote session with userSessionId; with false only
     * recording is halted, and the state returns to INITED, so start() may be called again.
     */
    public void stop(boolean finished, String userSessionId) {
        Log.d("LivePublisherSession", "stop");
        stopped = finished;
        // pause internal.
        pause();

        // active session
        if (this.session != null && finished) {
            session.terminate(userSessionId);
        }

        if (state != SessionState.INITED) {
            stopped = finished;
            setState(SessionState.INITED);
        }
    }

    /**
     * paused is set before deactivating, so resumeRecording and onSessionCreated neither restart
     * recording nor reactivate the session while the screen is in the background.
     */
    public void onActivityPaused() {
        Log.d("LivePublisherSession", "onActivityPaused");
        paused = true;
        getVideoRouter().unregisterSink(videoSink);
        deactivateSession();
    }

    protected VideoRouter getVideoRouter() {
        return AppServices.getInstance().getDefaultVideoRouter();
    }

    /**
     * A successful stop returns the state to SESSION_READY so resume() can restart recording; a
     * false return from recorder.stop() marks RECORDER_FAILED and reports code -1 with a null
     * message.
     */
    public void pause() {
        Log.d("LivePublisherSession", "pause");
        if (state == SessionState.RECORDING || state == SessionState.STARTING) {
            // stop recorder
            if (recorder.stop()) {
                for (final PublisherSessionListener listener : listeners) {
                    listener.onPaused();
                }
                setState(SessionState.SESSION_READY);
            } else {
                setState(SessionState.RECORDER_FAILED);
                for (final PublisherSessionListener listener : listeners) {
                    listener.onError(-1, null);
                }
            }
        }
    }

    /**
     * Starts recording only from SESSION_READY; a RECORDER_FAILED state needs the forced path used
     * by onSessionCreated.
     */
    public void resume() {
        resumeRecording(false);
    }

    /**
     * Reverses onActivityPaused by registering the sink, clearing paused and activating the
     * session; recording itself is not restarted here and needs resume().
     */
    public void onActivityResumed() {
        Log.d("LivePublisherSession", "onActivityResumed");
        update();
        getVideoRouter().registerSink(videoSink);
        paused = false;
        activateSession();
    }

    private void resumeRecording(boolean force) {
        Log.d("LivePublisherSession", "resume");
        // force lets onSessionCreated retry after a recorder failure, but nothing starts while the
        // activity is paused.
        if (paused) return;
        if (state == SessionState.SESSION_READY || (force && state == SessionState.RECORDER_FAILED)) {
            final int width = mWidth;
            final int height = mHeight;
            final int fps = frameRateLimit;
            // Audio is AAC mono at 48000 Hz; video is AVC, with bitrate and keyframe interval from
            // videoFormat, the frame rate limit, and the size computed in start().
            recorder.setConfig(new RecorderConfig.Builder()
                    .audioCodec(AudioConfig.AudioCodec.AAC)
                    .setAudioBitrate(audioFormat.getBitrate()).setChannels(1).setAudioProfile(16).setSampleRate(48000)
                    .videoCodec(VideoConfig.VideoCodec.AVC).setVideoBitrate(videoFormat.getBitrate()).setFrameRate(fps).setKeyFrameInterval(videoFormat.getKeyframeIntervalSec()).setWidth(width).setHeight(height).setOrientation(0)
                    .build());
            // The muxer wraps the bound session's worker, so a session must be bound before
            // recording can start.
            recorder.setMuxer(createEncoderSettings());
            try {
                recorder.start();
                setState(SessionState.STARTING);
            } catch (IOException e) {
                Log.e("LivePublisherSession", "Could not start Recorder: %s", e.toString());
                setState(SessionState.RECORDER_FAILED);
                mHandler.post(() -> notifyRecorderFailed());
            }
        }
    }

    private void notifyRecorderFailed() {
        for (final PublisherSessionListener listener : listeners) {
            listener.onRecorderFailed();
        }
    }

    /**
     * Reads session.getWorker(), so it requires a bound session.
     */
    @NonNull
    protected Muxer createEncoderSettings() {
        return LiveMediaMuxer.create(session.getWorker());
    }

    /**
     * Binds the service's session for the id, then forces a recording start even from
     * RECORDER_FAILED; the session is activated only if the activity is not paused, and
     * onSessionReady is sent last, after recording was attempted.
     */
    public void onSessionCreated(String sessionId) {
        Log.d("LivePublisherSession", "onSessionCreated");
        this.sessionId = sessionId;
        bindSession(liveService.getPublisherSession(sessionId));

        setState(SessionState.SESSION_READY);
        resumeRecording(true);
        if (!paused) {
            activateSession();
        }
        for (final PublisherSessionListener listener : listeners) {
            listener.onSessionReady();
        }
    }

    /**
     * Called by subclasses when they send a creation request; from then on only the reply carrying
     * this requestId is accepted.
     */
    protected void connect(long requestId) {
        Log.d("LivePublisherSession", "connect");
        state = SessionState.CREATING_SESSION;
        this.pendingSessionRequestId = requestId;    // responses to other requests are ignored
        for (final PublisherSessionListener listener : listeners) {
            listener.onConnecting();
        }
    }

    public void release() {
        // A running recorder is stopped without telling the listeners: release runs from the
        // screen's onDestroy, where the recorder screen's onPaused could no longer hide its panel.
        if (state == SessionState.RECORDING || state == SessionState.STARTING) {
            recorder.stop();
        }
        // When paused, onActivityPaused has already deactivated the session, so it is not
        // deactivated twice.
        if (!paused) {
            deactivateSession();
        }
        state = SessionState.INITED;
        if (sessionWakeLock != null) {
            DelayedTaskScheduler.cancel(sessionWakeLock);
        }
    }

    private void setState(SessionState state) {
        this.state = state;
    }

    /**
     * Must be called before start(); frameRateLimit is used later, when resumeRecording builds the
     * recorder config.
     */
    public void setEncoderLimits(Resolution encoderLimits, int frameRateLimit) {
        this.encoderLimits = encoderLimits;
        this.frameRateLimit = frameRateLimit;
    }

    public boolean isTerminated() {
        return session != null && session.isTerminatedByPublisher();
    }

    /**
     * Without a bound session nothing is kicked and no analytics event is logged.
     */
    public void kickoutViewer(String sourceId, boolean publisherTerminate) {
        if (session != null) {
            session.kickoutViewer(sourceId, publisherTerminate);
            LiveAnalytics.logPublisherStop(session, sourceId, publisherTerminate);
        }
    }

    public boolean isKickedout(String sourceId) {
        return session != null && session.isKickedout(sourceId);
    }

    public boolean isEligibleForSocialPrivateSession() {
        return session != null && session.isEligibleForSocialPrivateSession();
    }

    /**
     * Adds the five session event listeners on top of the base subscriptions; stopSubscriptions
     * unregisters the same list.
     */
    @Override
    protected void startSubscriptions() {
        super.startSubscriptions();

        for (LifecycleEventListener eventListener : uiControllers) {
            eventListener.register();
        }
    }

    @Override
    protected void stopSubscriptions() {
        super.stopSubscriptions();

        for (LifecycleEventListener eventListener : uiControllers) {
            eventListener.unregisterListener();
        }
    }

    /**
     * Forwards the call to the session's worker; it does nothing while no session or worker
     * exists.
     */
    public void beforeCameraSwitch() {
        if (session != null) {
            PublisherWorker worker = session.getWorker();
            if (worker != null) {
                worker.beforeCameraSwitch();
            }
        }
    }

    /**
     * Notifies only on a change, so setting the same level again is silent.
     */
    private void updateLevel(int newLevel) {
        if (level != newLevel) {
            level = newLevel;
            for (final PublisherSessionListener listener : listeners) {
                listener.onLevelChanged(newLevel);
            }
        }
    }

    @Nullable
    public BonusInformation getBonusInformation() {
        return session != null ? session.getBonusInformation() : null;
    }

    public int getLevel() {
        return level;
    }

    public SessionState getState() {
        return state;
    }
}
