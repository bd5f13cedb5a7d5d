/*
 * Runs the camera preview and publisher session for broadcasting a live stream, and keeps the
 * start, recording, paused, failed and terminated screens in step with that session. An incoming
 * intent creates a new session, or keeps the current one when it asks for the same session id, and
 * setupPublisherSession wires that session's callbacks to the views and to the stop and resume
 * logic. Resuming the live stream needs both onResume and window focus: onResume checks the
 * cameras, picks preview sizes and frame-rate ranges, and passes encoder limits to the session.
 * Pausing, failures and termination undo these steps. Subclasses supply the session type, layout,
 * stop dialog, termination messages and UI refresh.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.TextViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.social.discover.UnfollowDialogFragment;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.EffectResourceProvider;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.avatar.EntertainmentLoadingDialogFragment;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.camera.CameraFactory;
import com.prisatro.call_base.camera.CameraInfo;
import com.prisatro.call_base.camera.CameraSession;
import com.prisatro.call_base.camera.FpsRange;
import com.prisatro.call_base.camera.Resolution;
import com.prisatro.call_base.gesture.OrientationLayouter;
import com.prisatro.call_base.gesture.VideoEffectController;
import com.prisatro.call_base.photobooth.PhotoboothCrashReporter;
import com.prisatro.call_base.photobooth.PhotoboothResultHandler;
import com.prisatro.call_base.photobooth.PhotoboothStateTracker;
import com.prisatro.call_base.photobooth.VideoEntertainmentFragment;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.live.BIAction;
import com.prisatro.corefacade.live.BIEntrance;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.PublisherSessionCreationError;
import com.prisatro.corefacade.live.VideoMediaFormat;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;
import com.prisatro.videoio.VideoViewController;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Breadcrumb(location = UILocation.BC_LIVE_VIDEO_PUBLISH)
public abstract class BaseLiveRecorder<T extends LivePublisherSession> extends InjectableActivity
        implements ViewerListView.OnItemClickListener, VipMiniProfileDialog.VipMiniProfileComponent, VideoEntertainmentFragment.ConfigProvider {

    /**
     * Shared by every instance: set in onResume and cleared in onPause, and read by
     * showErrorDialog so an effect error dialog is only added while some recorder is in the
     * foreground.
     */
    private static boolean active;
    /**
     * Result code sent back by finish, built by casting a resource id to short. The RECORD_MADE
     * extra goes with it.
     */
    public final static short RESULT_CODE = (short) R.id.live_record_activity_result_code_record_made;

    // Start time of the current broadcast period, used to compute its duration
    // (0 - not set)
    protected long lastStartTimeMillis = 0;

    /**
     * Wraps one view that dims at rest and blinks while loading. setLoading toggles the blink and
     * visibility; show only changes visibility and leaves the animation as it is.
     */
    public static class LoadingIndicator {
        private final Animation blinkAnimation;
        private final float dimAlpha = 0.5f;
        private final View view;

        /**
         * The view starts at the dim alpha, so before any setLoading call it shows as
         * half-transparent and does not blink.
         */
        public LoadingIndicator(View view) {
            this.view = view;
            // Fades between full and half opacity for one second each way, reversing forever until
            // setLoading(false) cancels it.
            blinkAnimation = new AlphaAnimation(1.0f, 0.5f);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            blinkAnimation.setDuration(1000);

            view.setAlpha(dimAlpha);
        }

        public void show(boolean isVisible) {
            TangoUtils.setViewVisible(view, isVisible);

        }

        public void setLoading(final boolean loading) {
            if (loading) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0f);
                view.startAnimation(blinkAnimation);
            } else {
                // INVISIBLE rather than GONE, so the indicator keeps its place in the layout. The
                // alpha goes back to the dim value, ready for the next show call.
                view.setVisibility(View.INVISIBLE);
                if (view.getAnimation() != null) {
                    view.getAnimation().cancel();
                }
                view.setAnimation(null);
                view.setAlpha(dimAlpha);
            }
        }
    }

    /**
     * Static helpers that read the recorder's fields when get is called, not when the provider is
     * built. After handleIntent replaces publisherSession or panelFragment, these providers return
     * the new objects.
     */
    public interface LiveSessionProviders {

        static LiveBottomPanel.TextSubmitListener createMessagingListener(BaseLiveRecorder<?> instance) {
            return new ProfileMessagingListener(instance);
        }

        /**
         * The lambda reads the field on each get, so it may return null before handleIntent has
         * created a session.
         */
        static Provider<LiveStreamSession<?>> createStreamSessionProvider(BaseLiveRecorder<?> instance) {
            return () -> getStreamSession(instance);
        }

        static LiveStreamSession getStreamSession(BaseLiveRecorder instance) {
            return instance.publisherSession;
        }

        static Provider<LiveBottomPanel> createPanelProvider(BaseLiveRecorder<?> instance) {
            return () -> getPanel(instance);
        }

        static LiveBottomPanel getPanel(BaseLiveRecorder instance) {
            return instance.panelFragment;
        }
    }

    /**
     * Created in initViews from the injected factory with the error and camera-index callbacks.
     * Preview sizes and frame-rate ranges are set on it in openCameras on every onResume.
     */
    private CameraSession cameraManager;
    /**
     * Set once a recording starts and never cleared. finish reports it to the caller as
     * RECORD_MADE.
     */
    private boolean recordMade;


    /**
     * Guards resumeLive and pauseLive so each runs once per foreground period, even though
     * resumeLive can be reached from both onResume and onWindowFocusChanged.
     */
    private boolean liveResumed;
    /**
     * True when the intent named an existing session. resumeLive uses it to show the preparing
     * state once and then clears it.
     */
    private boolean hasPendingIntentSession;
    private Provider<FollowManager> favoriteProvider;

    /**
     * Takes text typed in the bottom panel, passes it to showMiniProfile as an account id with the
     * FromEvent entrance, and never restricts messaging.
     */
    public static class ProfileMessagingListener implements LiveBottomPanel.MessageInputListener {

        private final BaseLiveRecorder live;

        public ProfileMessagingListener(BaseLiveRecorder live) {
            this.live = live;
        }

        @Override
        public void onMessagingReady() {

        }

        @Override
        public boolean isMessagingRestricted() {
            return false;
        }

        @Override
        public void onTextSubmitted(String text) {
            live.showMiniProfile(text, BIEntrance.FromEvent);
        }
    }

    /**
     * Called by the camera session when it fails to open a camera; it only shows a toast and
     * leaves the activity running.
     */
    private Runnable onCameraError = this::showCameraError;
    /**
     * Called by the camera session when its camera index is known, and applies that index to the
     * effect controller.
     */
    private final Runnable onCameraIndexReady = this::applyPreferredCameraIndex;
    /**
     * Starts true so the first onResume can resume the live stream without waiting for a focus
     * callback.
     */
    private boolean hasWindowFocus = true;
    /**
     * True from the first onRecording until a failure or termination. While it is true,
     * requestStop asks for confirmation, and showStartError reports a lost connection instead of a
     * start error.
     */
    private boolean connecting;

    CameraSession.CameraSessionFactory cameraManagerFactory;
    LiveEventLogger liveEventLogger;
    VipService2 vipProfileService;
    protected VideoEffectController videoIoFactory;
    protected VideoEntertainmentFragment entertainmentFragment;
    private ProfileRequestFactory profileFetcher;
    protected TextView startNewLiveButton;
    protected ViewGroup startView;
    protected ViewerListView viewerList;
    protected T publisherSession;
    protected TextView terminatedNotice;
    protected BISource biSource = BISource.Unknown;
    public LiveBottomPanel panelFragment;
    protected View closeButton;
    protected View terminatedView;
    private ViewPager viewPager;
    private View progressBar;
    @android.support.annotation.NonNull
    private CompositeDisposable disposables = new CompositeDisposable();
    private TextView tipText;
    @android.support.annotation.Nullable
    private View videoIOView;

    private VideoViewController videoViewController;

    /**
     * Shows the effect loading or error dialog for an effect, only while the recorder is active.
     */
    private final PhotoboothResultHandler photoboothListener = entertainment -> showErrorDialog(entertainment);
    /**
     * True until the first recording starts, so the first onRecording logs Start and later ones
     * log Resume. An intent that carries a session id sets it false at once, so joining that
     * session logs Resume.
     */
    private boolean showStartUi = true;


    private void showCameraError() {
        Toast.makeText(this, R.string.error_cannot_open_camera, Toast.LENGTH_LONG).show();
    }

    /**
     * A negative camera id means no camera is chosen yet, so the effect controller is left
     * unchanged.
     */
    private void applyPreferredCameraIndex() {
        final int preferredCamera = cameraManager.getCameraId();
        if (preferredCamera >= 0) {
            getCallConfig().setEffectLevel(preferredCamera);
        }
    }

    protected final void setBiSource(BISource biSource) {
        this.biSource = biSource;
    }

    void setVideoViewController(VideoViewController vvc) {
        this.videoViewController = vvc;
    }

    /**
     * Each action logs one stream event and opens or closes a timed period. Start and Resume log
     * zero and record the start time; Pause and Stop log the elapsed seconds and clear that time.
     * Nothing is logged until the session has an id.
     */
    private void logLiveAction(BIAction action) {
        final String sessionId = publisherSession.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            // we have no session yet, skip logging.
            return;
        }
        // A Pause or Stop with no recorded start time, for example a second Pause in a row, logs a
        // duration of zero.
        if (action == BIAction.Pause || action == BIAction.Stop) {
            if (lastStartTimeMillis == 0) {
                LiveAnalytics.logStreamAction(
                        sessionId,
                        publisherSession.getStreamKind(),
                        action,
                        getStreamId(),
                        biSource,
                        0);
            } else {
                // The millisecond gap is cast to int and divided by 1000, then clamped at zero.
                // Started at 10,000 ms and paused at 25,500 ms gives 15,500 / 1000 = 15 seconds.
                int duration = (int)(System.currentTimeMillis() - lastStartTimeMillis) / 1000;
                duration = Math.max(0, duration);

                LiveAnalytics.logStreamAction(
                        sessionId,
                        publisherSession.getStreamKind(),
                        action,
                        getStreamId(),
                        biSource,
                        duration);
            }
            // Cleared after every Pause or Stop, so the next period begins only when a Start or
            // Resume is logged.
            lastStartTimeMillis = 0;
        } else {
            LiveAnalytics.logStreamAction(
                    sessionId,
                    publisherSession.getStreamKind(),
                    action,
                    getStreamId(),
                    biSource,
                    0);
            // Starts a new period at the current wall-clock time.
            lastStartTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void onItemClick(String accountId) {
        showMiniProfile(accountId, BIEntrance.FromViewerList);
    }

    /**
     * Reflects the static flag, so it answers for any recorder instance, not just this one.
     */
    public static boolean isActive() {
        return active;
    }

    /**
     * Hides the start screen and starts the session at the current size of the video view. The
     * progress bar stays up until onRecording, creation failure or an error hides it again.
     */
    protected void showRecordingPreparing(boolean logView) {
        startView.setVisibility(View.GONE);

        // Without the video view, start is not called, but the progress bar is still shown.
        if (this.videoIOView != null) {
            publisherSession.start(this.videoIOView.getWidth(), this.videoIOView.getHeight());
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "mVideoIOView is null");
        }

        progressBar.setVisibility(View.VISIBLE);

        if (logView) {
            logLiveView();
        }
    }

    protected void logLiveView() {
        LiveAnalytics.enterLiveScreen2(getStreamId(), biSource);
    }

    /**
     * While the layout is inflated, the tag VideoIOView is turned into a view by the effect
     * renderer and remembered. Returning null for every other name lets normal inflation go on.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (name.equals("VideoIOView")) {
            videoIOView = videoIoFactory.createVideoView(context, attrs);
            return videoIOView;
        }

        return null;
    }

    /**
     * Hooks that subclasses must supply. createPublisherSession receives an empty id when a new
     * stream should be started rather than an existing one joined.
     */
    protected abstract T createPublisherSession(Context context, String sessionId);

    protected abstract String getStreamId();

    protected abstract EffectController getCallConfig();

    protected abstract LoadingIndicator getLoadingIndicator();

    protected abstract DialogFragment createStopDialog();

    protected abstract void refreshUi();

    protected abstract Provider<LiveBottomPanel> getPanelProvider();

    protected abstract int getLayoutId();

    /**
     * Optional hooks, empty by default: session creation refused as UNAUTHORIZED, session wired,
     * recorder failure after a start, and each touch on the panel or preview.
     */
    protected void onCameraDenied() {}

    protected void onSessionReady() {}

    protected void onLiveRecordingFailed() {}

    protected void onUserTouch(MotionEvent ev) {}


    /**
     * A new intent on the running activity goes through the same session-switch logic as onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If initialization fails, the platform still needs super.onCreate before finish. The
        // early return leaves the session and renderer null, which onDestroy checks for.
        try {
            TangoApplication.getInstance().ensureInitialized();
        } catch (VersionMismatchException e) {
            Log.e("LiveRecorderActivity", "Initialization failed: " + e.toString());
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        // The renderer has to exist before setContentView, because onCreateView may call it while
        // the layout is inflated.
        videoIoFactory = new LiveVideoRenderer(videoViewController, new OrientationLayouter(), new EffectResourceProvider(this), new PhotoboothCrashReporter(), getCallConfig());


        setContentView(getLayoutId());
        profileFetcher = ProfileRequestBuilder::forAccountId;
        favoriteProvider = FollowManager::create;
        // Runs after setContentView so the views exist. handleIntent comes last because it uses
        // the views and the camera session that initViews sets up.
        initViews();

        handleIntent(getIntent());
    }

    /**
     * Finds the views, builds the camera session and binds the click listeners.
     * entertainmentFragment must already be attached by then, as it is assigned in
     * onAttachFragment during layout inflation.
     */
    protected void initViews() {
        startNewLiveButton = findViewById(R.id.start_new_live);
        Drawable newDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_start_new_live, null);
        TextViewCompat.setCompoundDrawablesRelative(startNewLiveButton, newDrawable, null, null, null);
        startView = findViewById(R.id.live_recorder_start_view);

        viewerList = findViewById(R.id.live_viewer_recycler_view);
        viewPager = findViewById(R.id.live_panel_view_pager);

        progressBar = findViewById(R.id.progressBar);

        tipText = findViewById(R.id.tip_compose_text);
        // Replaces any view saved by onCreateView with the root view of the attached entertainment
        // fragment; showRecordingPreparing reads its size.
        videoIOView = entertainmentFragment.getView();

        terminatedView = findViewById(R.id.live_terminated);
        terminatedNotice = findViewById(R.id.live_terminated_notice);

        cameraManager = cameraManagerFactory.create(onCameraError, onCameraIndexReady);

        Drawable border = LiveUtils.getScaledDrawable(getResources(), R.drawable.ic_live_border_vector,
                getResources().getDimensionPixelSize(R.dimen.live_icon_size_medium));

        TextViewCompat.setCompoundDrawablesRelative(startNewLiveButton, border, null, null, null);

        bindClickListeners();
    }

    /**
     * Keeps a reference to the effect fragment when it attaches; initViews and getConfig2 rely on
     * this.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof VideoEntertainmentFragment) {
            entertainmentFragment = (VideoEntertainmentFragment)fragment;
        }
    }

    /**
     * Reads EXTRA_SESSION_ID, defaulting to empty, and either keeps the current session or tears
     * it down and builds a new session, listeners and bottom panel.
     */
    protected void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String sessionId = "";
        if (extras != null) {
            sessionId = extras.getString("EXTRA_SESSION_ID", "");
        }

        boolean haveExistingSession = publisherSession != null;
        if (haveExistingSession) {
            String publisherSessionId = publisherSession.getSessionId();
            // A current session whose id is empty never counts as a match, so it is always
            // replaced. One with a matching non-empty id makes the whole call a no-op.
            if (!publisherSessionId.isEmpty() && TextUtils.equals(sessionId, publisherSessionId)) {
                // we have a session already, and that session is the same as the session
                // that was requested to connect to.
                return;
            }
        }

        if (haveExistingSession) {
            Log.d("LiveRecorderActivity", "haveExistingSession, kill PublisherSession");
            // The old session is stopped and released before the new one is assigned, so two live
            // sessions never use the camera at once.
            publisherSession.stop(true, null);
            publisherSession.release();
        }

        // A session id passed in the intent is connected to instead of starting a new one
        hasPendingIntentSession = !TextUtils.isEmpty(sessionId);
        // With a session id the start screen is skipped. resumeLive then shows the preparing state
        // for that session instead of waiting for the start button.
        showStartUi = !hasPendingIntentSession;

        publisherSession = createPublisherSession(this, sessionId);
        // Registers the session with this activity's lifecycle so it receives lifecycle events
        // directly, along with the explicit calls made here.
        getLifecycle().addObserver(publisherSession);
        publisherSession.setPublisherSettings(cameraManager);

        viewPager.setVisibility(View.GONE);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Any earlier panel is removed synchronously, so the new panel does not stack on top of
        // it.
        if (panelFragment != null) {
            fragmentManager.beginTransaction().remove(panelFragment).commitNow();
        }

        // The panel is built with this recorder's panel provider and starts hidden in a gone pager
        // until a recording starts.
        panelFragment = LivePanelPagerFactory.createBottomPanel(getSupportFragmentManager(), viewPager, getPanelProvider(), false);

        startView.setVisibility(View.VISIBLE);
        setupPublisherSession();
    }

    /**
     * Registers two session listeners and one stream listener, then calls the onSessionReady hook.
     * It must run after publisherSession is assigned, and handleIntent calls it each time a
     * session is created.
     */
    protected void setupPublisherSession() {
        Log.d("LiveRecorderActivity", "setupPublisherSession");
        // Captures the session this call wires up, so resetStartState checks that session even if
        // the field is replaced later.
        final T session = publisherSession;
        session.createListener(new LivePublisherSession.EmptyPublisherSessionListener() {

            @Override
            public void onSessionCreationFailed(PublisherSessionCreationError errorInfo) {
                progressBar.setVisibility(View.GONE);
                startView.setVisibility(View.VISIBLE);
                setLoading(false);
                // Only an UNAUTHORIZED error goes to onCameraDenied; any other error shows a
                // generic toast. Either way the start screen comes back and loading stops.
                if (errorInfo == PublisherSessionCreationError.UNAUTHORIZED) {
                    onCameraDenied();
                } else {
                    Toast.makeText(BaseLiveRecorder.this, R.string.live_create_session_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRecorderFailed() {
                resetStartState();
                onLiveRecordingFailed();
            }

            @Override
            public void onError(int error, String message) {
                resetStartState();
                liveEventLogger.logRecorderError(error, message, publisherSession.getSessionId(),
                        ProfileManager.getInstance().getAccountId(), publisherSession.getStreamKind());
            }

            // Shared by recorder failure and recorder errors. showStartError runs before
            // connecting is cleared, so a failure after recording began reports a connection
            // failure and one before it reports a start error.
            private void resetStartState() {
                progressBar.setVisibility(View.GONE);
                setLoading(false);
                if (!session.isTerminated()) {
                    showStartError();
                }
                connecting = false;
            }


            // The first recording after a fresh start counts as Start; later ones count as Resume,
            // because startRecording clears showStartUi.
            @Override
            public void onRecording() {
                startRecording(showStartUi);
            }

            @Override
            public void onPaused() {
                BaseLiveRecorder.this.onPaused();
            }
        });

        // When the stream goes live, the pager is hidden if the session has no session, and the
        // subclass then refreshes its UI.
        publisherSession.addListener(new NoOpLiveStreamListener() {
            @Override
            public void onLiveStarted() {
                if (!publisherSession.hasSession()) {
                    viewPager.setVisibility(View.GONE);
                }
                refreshUi();
            }
        });

        // A change of level while the activity is still open stops the session, clears the status
        // and start screen, shows the termination state for that level and closes open dialogs.
        publisherSession.createListener(new LivePublisherSession.EmptyPublisherSessionListener() {
            @Override
            public void onLevelChanged(int level) {
                if (isFinishing()) {
                    return;
                }

                // Returns early when the activity is already finishing, so the view changes below
                // are skipped during teardown.
                publisherSession.stop(false, null);

                clearStatusText();
                startView.setVisibility(View.GONE);

                onSessionTerminated(level);
                dismissDialogs();
            }
        });
        onSessionReady();
    }

    private void setKeepScreenOn(boolean keep) {
        if (keep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Shows the start screen with an error and hides the panel, unless the session is already
     * stopping, in which case the screen is left alone.
     */
    protected void showStartError() {
        // we could be in the process of stopping, in which case, do not bring back
        // the start view.
        if (!publisherSession.isStopped()) {
            startView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            // The message depends on connecting: true means a recording had begun and then
            // dropped, false means it never started.
            showStatusText(getResources().getString(connecting
                    ? R.string.live_connection_failed
                    : R.string.live_record_start_error));
            hidePanel();
        }
    }

    /**
     * Runs when the session reports that it is recording. It logs the action, shows the panel,
     * starts the loading blink, keeps the screen awake and sets connecting, which makes
     * requestStop ask for confirmation.
     */
    protected void startRecording(boolean isFirstStart) {
        logLiveAction(isFirstStart ? BIAction.Start : BIAction.Resume);
        showStartUi = false;
        progressBar.setVisibility(View.GONE);
        recordMade = true;
        setLoading(true);
        viewPager.setVisibility(View.VISIBLE);
        connecting = true;
        setKeepScreenOn(true);
        showPanel();
    }

    /**
     * Lets the screen sleep again and hides the panel. Subclasses that override it should call
     * through to keep that behaviour.
     */
    protected void onPaused() {
        setKeepScreenOn(false);
        hidePanel();
    }

    /**
     * Synchronous commits, so the panel is shown or hidden before the method returns.
     * panelFragment must not be null, which holds once handleIntent has run.
     */
    private void showPanel() {
        getSupportFragmentManager().beginTransaction().show(panelFragment).commitNow();
    }

    private void hidePanel() {
        getSupportFragmentManager().beginTransaction().hide(panelFragment).commitNow();
    }

    protected void setLoading(final boolean loading) {
        getLoadingIndicator().setLoading(loading);
    }

    /**
     * The session is told first so it can prepare before the camera changes.
     */
    protected void switchCamera() {
        publisherSession.beforeCameraSwitch();
        cameraManager.switchCamera();
    }

    private void onSwitchCameraClick(View view) {
        switchCamera();
    }

    /**
     * Both close controls lead to requestStop. Touches on the pager and on the whole content view
     * hide the keyboard and go to onUserTouch.
     */
    protected void bindClickListeners() {
        findViewById(R.id.live_recorder_switch_camera)
                .setOnClickListener(this::onSwitchCameraClick);

        closeButton = findViewById(R.id.live_recorder_close);
        closeButton.setOnClickListener(this::onCloseClick2);

        findViewById(R.id.ic_live_recorder_close).setOnClickListener(this::onCloseIconClick);

        // Returning true takes every touch on the progress bar, so while it shows, taps do not
        // reach the views below it.
        progressBar.setOnTouchListener((v, event) -> true);
        viewerList.setOnItemClickListener(this);

        // These listeners return false, so the touched view still handles the event after the
        // keyboard is hidden.
        viewPager.setOnTouchListener((v, event) -> onPanelTouch(v, event));

        TangoUtils.getActivityContentView(this).setOnTouchListener((v, event) -> onPreviewTouch(v, event));
    }

    private void onCloseClick2(View view) {
        requestStop();
    }

    private void onCloseIconClick(View view) {
        requestStop();
    }

    private boolean onPanelTouch(View v, MotionEvent event) {
        // Hide keyboard if it is visible
        panelFragment.hideKeyboard();
        onUserTouch(event);
        return false;
    }

    private boolean onPreviewTouch(View v, MotionEvent event) {
        // Hide keyboard if it is visible
        panelFragment.hideKeyboard();

        // Let subclasses handle the touch
        onUserTouch(event);
        return false;
    }

    /**
     * Empty handlers. The photobooth one is the default result from createPhotoboothListener; the
     * effect one is passed as a method reference in getConfig2.
     */
    private static void ignorePhotoboothResult(Entertainment entertainmentObjectFailedToDownload) {}
    private static void ignoreEffectResult(Entertainment entertainment) {}

    /**
     * Default handler for effect downloads that fail: it does nothing. Subclasses can override it
     * to react.
     */
    protected PhotoboothResultHandler createPhotoboothListener() {
        return entertainment -> ignorePhotoboothResult(entertainment);
    }


    /**
     * Maps a termination level, 2 or 3 here, to the string resource shown in the terminated
     * notice.
     */
    protected abstract int getTerminatedMessage(int reason);

    /**
     * While connecting, a confirmation dialog is shown. Otherwise the session is stopped and the
     * activity finishes without asking.
     */
    protected void requestStop() {
        if (connecting) {
            showStopRecordingDialog();
        } else {
            stopAndFinish();
        }
    }

    /**
     * Picks one preview size and one frame-rate range from a camera's supported lists, using the
     * live service's preferred capture format. Both lists must be non-empty, since the fallbacks
     * read their last element.
     */
    private Pair<Resolution, FpsRange> selectPreviewAndCaptureSizes(CameraInfo info) {
        VideoMediaFormat format = AppServices.getInstance().getLiveService().getPreferredInitCaptureParameters();
        Resolution preferredSize = new Resolution(format.getWidth(), format.getHeight());
        // Trying to find setting for encoder that is close to preferred optimal
        List<Resolution> previewSizes = info.getSupportedPreviewSizes();

        // Walk from the end of the list while sizes are not below the preferred one
        Resolution previewSize = null;
        // Walks back from the end and keeps each size that covers the preferred width and height,
        // stopping at the first that does not. With [640x480, 1280x720, 1920x1080] and 1280x720
        // preferred, it takes 1920x1080, then 1280x720, then stops, giving 1280x720.
        for (int i = previewSizes.size() - 1; i >= 0; i--) {
            Resolution crtSize = previewSizes.get(i);
            if (crtSize.width() >= preferredSize.width() && crtSize.height() >= preferredSize.height()) {
                previewSize = crtSize;
            } else {
                break;
            }
        }

        // When even the last size is below the preferred one, the last size is used as it is.
        if (previewSize == null) {
            previewSize = previewSizes.get(previewSizes.size() - 1);
        }

        FpsRange fpsRange = null;
        // The preferred frame rate is scaled by 1000 for comparison with the range bounds, and
        // openCameras divides the result by 1000 again for the encoder limit.
        int preferredFramerate = format.getFramerate() * 1000;
        List<FpsRange> fpsRanges = info.getSupportedFpsRanges();
        for (int i = fpsRanges.size() - 1; i >= 0; i--) {
            FpsRange range = fpsRanges.get(i);
            // Only fixed ranges, where min equals max, are candidates. Variable ranges are
            // skipped.
            if (range.getMin() != range.getMax()) {
                continue;
            }

            // The first fixed range seen from the end is kept, then replaced by any earlier fixed
            // range that still reaches the preferred rate. With 30 fps preferred and [15000/15000,
            // 30000/30000, 15000/30000, 60000/60000], it takes 60000, skips the variable one,
            // takes 30000, and keeps 30000.
            if (fpsRange == null || range.getMax() >= preferredFramerate) {
                fpsRange = range;
            }
        }

        // With no fixed range at all, the last entry is used even if it is variable.
        if (fpsRange == null) {
            fpsRange = fpsRanges.get(fpsRanges.size() - 1);
        }

        return new Pair<>(previewSize, fpsRange);
    }

    /**
     * Reads front and back camera info, selects a size and frame-rate range for each camera found,
     * and passes them to the camera session. The encoder is limited to the smaller size and the
     * lower frame rate of the two. Returns false when neither camera gave usable info.
     */
    private boolean openCameras() {
        CameraInfo cameraInfo = null;
        CameraInfo backCameraInfo = null;
        // Each of the five rounds queries the front camera and then the back one. A
        // RuntimeException is logged and followed by a 500 ms sleep before the next round.
        for (int i = 0; i < 5; i++) {
            try {
                cameraInfo = CameraFactory.getInstance().getCameraInfo(CameraInfo.Facing.FRONT);
                backCameraInfo = CameraFactory.getInstance().getCameraInfo(CameraInfo.Facing.BACK);
            } catch (RuntimeException e) {
                Log.w("LiveRecorderActivity", e.getMessage(), e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    Log.d("LiveRecorderActivity", "Interrupted while opening camera");
                }
            }
        }

        Map<CameraInfo.Facing, Resolution> previewSizes = new HashMap<CameraInfo.Facing, Resolution>();
        Map<CameraInfo.Facing, FpsRange> fpsRanges = new HashMap<CameraInfo.Facing, FpsRange>();

        Pair<Resolution, FpsRange> pair;
        Resolution size = null;
        Integer maxFps = null;

        // The front camera, when present, gives the first candidate for the shared encoder size
        // and frame rate.
        if (cameraInfo != null) {
            pair = selectPreviewAndCaptureSizes(cameraInfo);
            previewSizes.put(CameraInfo.Facing.FRONT, pair.first);
            fpsRanges.put(CameraInfo.Facing.FRONT, pair.second);
            size = pair.first;
            maxFps = pair.second.getMax();
        }

        if (backCameraInfo != null) {
            pair = selectPreviewAndCaptureSizes(backCameraInfo);
            previewSizes.put(CameraInfo.Facing.BACK, pair.first);
            fpsRanges.put(CameraInfo.Facing.BACK, pair.second);

            // Sizes are compared by size(). With a front pick of 1920x1080 and a back pick of
            // 1280x720, the back one is kept.
            if (size == null || (size.size() > pair.first.size())) {
                // Keep the smaller of the front and back sizes
                size = pair.first;
            }

            // The lower of the two maximum rates wins. Front 30000 and back 24000 give 24000, so
            // the encoder limit is 24.
            if (maxFps == null || (maxFps > pair.second.getMax())) {
                maxFps = pair.second.getMax();
            }
        }

        // Autofocus is set before the emptiness check, so it is applied even when the method then
        // returns false.
        cameraManager.setAutoFocus(true);

        // Both maps are filled together, so they are empty together. When they are filled, size
        // and maxFps are non-null for the lines below.
        if (previewSizes.isEmpty() || fpsRanges.isEmpty()) {
            // Camera is not available or it does not have supported modes
            return false;
        }

        cameraManager.setPreviewSizes(previewSizes);
        cameraManager.setFpsRanges(fpsRanges);

        // Undoes the earlier scaling by 1000 before the rate reaches the session's encoder limits.
        publisherSession.setEncoderLimits(size, maxFps / 1000);
        return true;
    }

    /**
     * Resumes the camera, renderer and session once per foreground period. A session that is
     * already terminated goes straight to the termination state instead.
     */
    private void resumeLive() {
        if (liveResumed) {
            return;
        }
        Log.d("LiveRecorderActivity", "resumeLive");
        cameraManager.resume();
        videoIoFactory.onActivityResumed();
        // A terminated session is not resumed. Its level picks the termination view, and incoming
        // call ringing is left as it was.
        if (publisherSession.isTerminated()) {
            onSessionTerminated(publisherSession.getLevel());
        } else {
            // Resumes the session, shows the preparing state once if the intent named a session,
            // and blocks ringing for incoming calls until onPause lifts the block.
            publisherSession.resume();

            // Session passed in the intent: show the preparing state once
            if (hasPendingIntentSession) {
                hasPendingIntentSession = false;
                showRecordingPreparing(false);
            }
            // Block incoming call ringing while live
            AppServices.getInstance().getCallService().setForbidToPlayRing(true);
        }
        // Set after both branches, so a later focus change or onResume does not run this again
        // until pauseLive clears it.
        liveResumed = true;
    }

    /**
     * Shows the input bar, clears connecting so closing no longer asks for confirmation, and shows
     * the termination notice for levels 2 and 3 only. Any other level hides the notice.
     */
    protected void onSessionTerminated(int terminationLevel) {
        panelFragment.showInputBar();
        connecting = false;
        switch (terminationLevel) {
            case 2:
            case 3:
                terminatedNotice.setText(getTerminatedMessage(terminationLevel));
                terminatedView.setVisibility(View.VISIBLE);
                break;

            default:
                terminatedView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks the cameras on every resume and finishes with a toast if none can be used. It resumes
     * the live stream at once only when the window already has focus; otherwise
     * onWindowFocusChanged does it later.
     */
    @Override
    public void onResume() {
        super.onResume();
        active = true;
        if (!openCameras()) {
            Toast.makeText(this, R.string.error_cannot_open_camera, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        publisherSession.onActivityResumed();
        if (hasWindowFocus) {
            resumeLive();
        }
        videoIoFactory.onActivityResumed();
        updateUI();
    }

    @Override
    protected void onStop() {
        Log.d("LiveRecorderActivity", "onStop");
        super.onStop();
    }

    /**
     * Logs Stop when the activity is finishing and Pause otherwise, which closes the timed period
     * that Start or Resume opened. The camera and session are paused only if the live stream had
     * been resumed.
     */
    private void pauseLive() {

        if (liveResumed) {
            Log.d("LiveRecorderActivity", "pauseLive");
            logLiveAction(isFinishing() ? BIAction.Stop : BIAction.Pause);
            cameraManager.pause();
            publisherSession.pause();
            liveResumed = false;
        }
    }

    /**
     * Clears the active flag, pauses the renderer, session and live stream, and lets incoming
     * calls ring again whether or not the live stream had been resumed.
     */
    @Override
    public void onPause() {
        Log.d("LiveRecorderActivity", "onPause");
        super.onPause();
        active = false;
        videoIoFactory.onActivityPaused();
        publisherSession.onActivityPaused();

        pauseLive();
        AppServices.getInstance().getCallService().setForbidToPlayRing(false);
    }

    /**
     * The null checks cover the path where onCreate finished early before the session and renderer
     * were created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (publisherSession != null) {
            publisherSession.release();
        }
        if (videoIoFactory != null) {
            videoIoFactory.onActivityDestroyed();
        }
    }

    /**
     * Every finish, including the early one in onCreate, sends RESULT_CODE with the RECORD_MADE
     * flag.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("RECORD_MADE", recordMade);
        setResult(RESULT_CODE, intent);

        super.finish();
    }

    @Override
    public void onBackPressed() {
        requestStop();
    }

    /**
     * The end-and-finish step is handed to cameraManager.post instead of running here, so it runs
     * wherever and whenever the camera session dispatches posted work.
     */
    public void stopAndFinish() {
        cameraManager.post(this::endAndFinish);
    }

    /**
     * Stops the session with no end message, then finishes the activity.
     */
    protected void endAndFinish() {
        endLiveRecording(null);
        finish();
    }

    /**
     * Ends the broadcast by stopping the session; the message, which may be null, is passed to
     * stop as it is.
     */
    protected void endLiveRecording(String theEndMessage) {
        Log.d("LiveRecorderActivity", "endLiveRecording");
        publisherSession.stop(true, theEndMessage);
    }

    /**
     * Shown only when a fragment transaction is allowed. Otherwise the request is dropped and
     * nothing stops.
     */
    protected void showStopRecordingDialog() {
        if (!isFragmentTransactionSafe()) {
            return;
        }
        createStopDialog().show(getSupportFragmentManager(), "stop_recording_dialog");
    }

    protected void updateUI() {
        refreshUi();
    }


    /**
     * Any touch anywhere clears the status text before the event goes on to the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        clearStatusText();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Non-empty text is parsed as HTML and shown. Empty or null text makes the tip INVISIBLE,
     * which is how clearStatusText hides it.
     */
    protected void showStatusText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tipText.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.INVISIBLE);
        }
    }

    private void clearStatusText() {
        showStatusText("");
    }

    /**
     * Tracks focus for onResume and resumes the live stream when focus comes back after the
     * activity has resumed. Losing focus only updates the flag; it does not pause anything.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d("LiveRecorderActivity", "onWindowFocusChanged, hasFocus=%b", hasFocus);
        super.onWindowFocusChanged(hasFocus);
        hasWindowFocus = hasFocus;
        if (hasFocus && isPostResumed()) {
            resumeLive();
        }
    }

    /**
     * Loads the account's VIP status without blocking. On success it opens the mini profile; a
     * failure is only logged. The subscription is added to the shared disposables.
     */
    protected void showMiniProfile(String accountId, BIEntrance source) {
        disposables.add(vipProfileService
                .getProfileStatus(accountId)
                .subscribe(
                        status -> onProfileLoaded(accountId, source, status),
                        error -> Log.w("LiveRecorderActivity", error, "Failed to load profile status")
                ));
    }

    /**
     * Removes any shown mini profile first, so only one exists under its tag. The entrance event
     * is logged even when the dialog cannot be shown because fragment transactions are not
     * allowed.
     */
    private void onProfileLoaded(String accountId, BIEntrance source, VipStatus2 status) throws Exception {
        dismissMiniProfile();

        if (isFragmentTransactionSafe()) {
            VipMiniProfileDialog.newInstance(accountId, status, false).show(getSupportFragmentManager(), "miniprofile_widget");
        }
        LiveAnalytics.logEntranceEvent(publisherSession.getSessionId(),
                true,
                publisherSession.getStreamKind(),
                accountId,
                biSource,
                source);
    }

    public void dismissMiniProfile() {
        final FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("miniprofile_widget");
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitNow();
        }
    }

    /**
     * Reads the cached profile at data level 2 and passes it to the follow manager, marked as
     * coming from the live mini profile.
     */
    protected void addFavoriteByAccount(String accountId) {
        onAddFavorite(profileFetcher.forAccountId(accountId)
                .setDataLevel(2)
                .getCachedProfile());
    }

    private void onAddFavorite(Profile profile) {
        favoriteProvider.get().addFavorite(profile,
                DiscoveryBIEventsLogger.AddFavoriteCTASource.AddFavoriteCTASource_AddToFav,
                ContactDetailPayload.Source.FROM_LIVE_MINI_PROFILE, 0);
    }

    /**
     * Builds the same cached level-2 profile and asks for confirmation in the unfollow dialog
     * instead of unfollowing at once.
     */
    protected void unfollowByAccount(String accountId) {
        showUnfollowDialog(profileFetcher.forAccountId(accountId)
                .setDataLevel(2)
                .getCachedProfile());
    }

    private void showUnfollowDialog(Profile profile) {
        UnfollowDialogFragment.createForProfile(profile).show(getSupportFragmentManager(), "unfollow_dialog");
    }

    /**
     * Synchronous removal by tag. A tag that matches no fragment does nothing.
     */
    protected void dismissFragment(String tag) {
        final FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitNow();
        }
    }

    /**
     * Closes the mini profile, stop-recording and unfollow dialogs, which are the three tags this
     * class shows. Used when the session is terminated.
     */
    protected void dismissDialogs() {
        dismissFragment("miniprofile_widget");
        dismissFragment("stop_recording_dialog");
        dismissFragment("unfollow_dialog");
    }

    /**
     * Adds the effect loading dialog, with the effect's display-order string as its text, only
     * while the static active flag is set.
     */
    private void showErrorDialog(Entertainment entertainment) {
        if (BaseLiveRecorder.isActive()) {
            EntertainmentLoadingDialogFragment dialog = EntertainmentLoadingDialogFragment.newInstance(
                    entertainment,
                    getString(entertainment.getDisplayOrder()),
                    false);
            // Committed allowing state loss, so a callback that arrives after the state is saved
            // does not throw, at the cost of the dialog possibly being lost.
            getSupportFragmentManager().beginTransaction().add(dialog, EntertainmentLoadingDialogFragment.FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Effect state shared with the entertainment fragment through getConfig2.
     */
    protected PhotoboothStateTracker videoEffectsState = new PhotoboothStateTracker();

    /**
     * Gives the entertainment fragment the renderer, the two failure handlers, the empty
     * effect-result handler, the shared effect state and the LIVE drawer source. A new Config is
     * built on each call.
     */
    @Override
    public VideoEntertainmentFragment.Config getConfig2() {
        return new VideoEntertainmentFragment.Config(
                videoIoFactory,
                createPhotoboothListener(),
                BaseLiveRecorder::ignoreEffectResult,
                photoboothListener,
                videoEffectsState,
                FeedbackLogger.VideoEffectDrawerSourceType.LIVE
        );
    }

    /**
     * Returns INCALL for subclasses that ask for it; getConfig2 passes LIVE directly and does not
     * call this.
     */
    protected FeedbackLogger.VideoEffectDrawerSourceType getEffectDrawerSourceType() {
        return FeedbackLogger.VideoEffectDrawerSourceType.INCALL;
    }

    /**
     * Base for mini-profile actions. It is an inner class, so it acts on this recorder. The avatar
     * cannot be opened and profile opening does nothing; follow and unfollow go to the recorder's
     * helpers.
     */
    abstract public class MiniProfileListenerAdapter implements VipMiniProfileDialog.VipMiniProfileActions {

        protected MiniProfileListenerAdapter() {}

        @Override
        public final boolean isAvatarClickable(String accountId) {
            return false;
        }

        @Override
        public void dismissProfile(String accountId) {
            dismissMiniProfile();
        }

        @Override
        public final void openProfile(String accountId) {

        }

        /**
         * Showing a profile through this adapter gives a network error toast and closes the mini
         * profile.
         */
        @Override
        public void onProfileShown(String accountId) {
            Toast.makeText(BaseLiveRecorder.this, R.string.live_network_error, Toast.LENGTH_SHORT).show();
            dismissMiniProfile();
        }

        /**
         * Follow and unfollow are dropped silently when fragment transactions are not allowed,
         * since unfollow opens a dialog.
         */
        @Override
        public void followUser(String accountId) {
            if (!isFragmentTransactionSafe()) {
                return;
            }
            addFavoriteByAccount(accountId);
        }

        @Override
        public void unfollowUser(String accountId) {
            if (!isFragmentTransactionSafe()) {
                return;
            }
            unfollowByAccount(accountId);
        }


        /**
         * Reporting and removing viewers are no-ops for this adapter; subclasses may override
         * them.
         */
        @Override
        public void reportUser(String accountId) {
            // not reportable
        }

        @Override
        public void removeViewer(String accountId) {
            // not removable
        }

    }
}
