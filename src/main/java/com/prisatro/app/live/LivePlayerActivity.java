/*
 * Plays one live HLS stream through ExoPlayer and runs the screen around it: the loading, paused
 * and tap-to-retry views, a bottom panel pager, mini-profile and unfollow dialogs, fragments
 * pushed over the panel, and a debug stats overlay. createIntent packs the stream data, BI
 * sources, feed id and a started performance trace into an intent. loadStream reads them back, and
 * onPostResume asks the live service for a playable session. When that session arrives,
 * onSubscriberSessionCreated binds the session observer and applies the suspended or terminated
 * state to the player. The nested PlaybackController keeps one player at a time, rebuilds it on
 * each startPlayback and reacts to its state changes and load errors. A connectivity receiver,
 * registered from onStart to onStop, restarts an idle player once Wi-Fi or Ethernet appears.
 * Subclasses supply the layout, the publisher defaults, the panel provider and the session hooks.
 */
package com.prisatro.app.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.live.playback.CompositeEventListener;
import com.prisatro.app.live.playback.DebuggingPlayerComponentsFactory;
import com.prisatro.app.live.playback.PlaybackStatsProvider;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.discover.UnfollowDialogFragment;
import com.prisatro.app.social.discover.dialog.AddToFavoriteDialog;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.social.wink.dialog.ProfileSetupDialog;
import com.prisatro.app.util.DelayedTaskScheduler;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.util.ModeFlags;
import com.prisatro.call_base.util.ExceptionReporter.ExceptionReporterHolder;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.live.BIAction;
import com.prisatro.corefacade.live.BIEntrance;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.HlsTechnology;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.SubscriberSession;
import com.prisatro.corefacade.network.BandwidthEstimator;
import com.prisatro.corefacade.network.connection_quality;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.serverownedconfig.ServerOwnedConfig;
import com.prisatro.util.Log;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Base activity that plays a live HLS stream and hosts the live panels.
 */
public abstract class LivePlayerActivity extends InjectableActivity implements VipMiniProfileDialog.VipMiniProfileComponent {
    protected static final String TAG = "LivePlayerActivity";
    /**
     * Tags under which the mini-profile and unfollow dialogs are shown; dismissDialogs finds them
     * by the same strings, so renaming one side alone leaves those dialogs open.
     */
    private static final String FRAGMENT_TAG_MINI_PROFILE = "miniprofile_widget";
    private static final String FRAGMENT_TAG_UNFOLLOW = "unfollow_dialog";

    /**
     * Intent extra keys written by createIntent and read back by loadStream; both sides must use
     * the same key.
     */
    private final static String EXTRA_STREAM_DATA = "extra_stream_data";
    private final static String EXTRA_SOURCE = "extra_source";
    private final static String EXTRA_LIVE_PLAY_SOURCE = "extra_live_play_source";
    private final static String EXTRA_CONTENT_READY_TRACE = "extra_content_ready_trace";
    private final static String EXTRA_FEED_ID = "feedId";
    /**
     * Key for the saved-instance bundle, not the intent; it carries contentTraceValid across
     * recreation.
     */
    private final static String EXTRA_CONTENT_TRACE_VALID = "content_trace_valid";

    /**
     * Makes the first onStart log BIAction.Start and every later one BIAction.Resume.
     */
    private boolean firstStart = true;
    private StreamData streamData;
    /**
     * Non-null while the session has not yet arrived through this task. loadStream creates a new
     * one for each stream, and onPostResume schedules it. onSubscriberSessionCreated or onDestroy
     * cancels it and clears it.
     */
    @Nullable private DelayedTaskScheduler.ScheduledTask discoveryToken;

    private SimpleExoPlayerView playerView;
    private View closeButton;
    private RoundedAvatarDraweeView publisherAvatar;
    /**
     * Nullable because findViewById returns null when the layout has no stats view; every use
     * checks for null.
     */
    @Nullable
    private TextView statsView;
    private View loadingView;
    private TextView pausedText;
    private LinearLayout tapToRetryView;
    private ViewPager panelViewPager;

    /**
     * Rebuilt by loadStream for each stream. The touch handlers, addFragment and the panel
     * show/hide notifications all use it, so it must be set before setupListeners runs.
     */
    protected LiveBottomPanel panelController;
    /**
     * The same object as playbackController.getStatsSource(), assigned in loadStream. It is null
     * before that, which is why statsUpdater and reportStats test it.
     */
    private PlaybackStatsProvider playerStats;
    /**
     * Makes startView and stopView run once per pair, so observing is not started or stopped
     * twice.
     */
    private boolean viewStarted;
    /**
     * True from onResume until onStop. It gates the stats refresh loop, and it decides whether a
     * session that arrives late starts playback state at once or leaves that to onPostResume.
     */
    private boolean resumed;
    /**
     * One-shot action that onPostResume runs and then clears; onNewIntent uses it to delay
     * dismissing dialogs until the activity is resumed.
     */
    private Runnable pendingAction;

    @NonNull
    private BISource source = BISource.Unknown;
    private BILivePlaySource playSource;
    /**
     * Stays 0 when the intent has no feed id.
     */
    protected long feedId;
    /**
     * Bound to the subscriber session and observed between startView and stopView.
     * ActivityCallbacks also hands it out to other components.
     */
    protected LiveSubscriberSession liveSessionObserver = new LiveSubscriberSession();
    /**
     * loadStream runs again for every new stream from onNewIntent; this flag makes sure the
     * live-state listener is added to liveSessionObserver only once.
     */
    private boolean liveListenerAdded;
    /**
     * Null until onSubscriberSessionCreated fetches it, and set back to null when onNewIntent
     * switches streams. isSuspended treats null as suspended.
     */
    protected SubscriberSession subscriberSession;
    @Nullable
    protected Profile publisherProfile;

    @NonNull
    private final PlaybackController playbackController = new PlaybackController();
    /**
     * Read from the intent. It is stopped the first time the player reaches READY and is then
     * dropped.
     */
    @Nullable private Trace contentReadyTrace;

    /**
     * Registered in onStart and unregistered in onStop, so network changes are only seen while the
     * activity is visible.
     */
    IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Last active network reported by connectivityReceiver. It is null until the first broadcast
     * arrives, and isWifiOrEthernet treats null as not Wi-Fi.
     */
    private NetworkInfo networkInfo;
    /**
     * Last playback state seen by the listener. startPlayback resets it to ENDED for each new
     * player, and onNetworkChanged acts only while it is IDLE.
     */
    private int playerState = ExoPlayer.STATE_ENDED;
    /**
     * True until the trace has been handled once. Restored in onCreate because getIntent still
     * holds the same trace after recreation, and this stops it from being stopped a second time.
     */
    private boolean contentTraceValid = true;

    @SuppressWarnings("WeakerAccess")
    @Inject public ProfileManager currentUser;
    @SuppressWarnings("WeakerAccess")
    @Inject protected VipService2 vipService;
    @SuppressWarnings("WeakerAccess")
    @Inject protected ProfileRequestFactory profileService;
    /**
     * Gives the FollowManager that addFavorite uses to add a favorite and judge the result.
     */
    @Inject Provider<FollowManager> favoriteDiscovery;
    @Inject Provider<DiscoveryService> discoveryServiceProvider;
    @Inject protected Provider<ContactService> contactServiceProvider;

    /**
     * Emits false when addFragment covers the panel and true when notifyPanelShown runs.
     */
    protected io.reactivex.subjects.PublishSubject<Boolean> panelVisibleSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Holds the VIP status subscriptions started by onMiniProfileLoaded; onDestroy disposes of
     * them.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Fetched from AppServices in loadStream, so it is null before the first intent is handled.
     */
    protected LiveService liveService;

    /**
     * Called from connectivityReceiver on each broadcast. Example: a READY player drops to IDLE on
     * mobile data, so the retry text is shown; a later Wi-Fi broadcast then finds playerState IDLE
     * and rebuilds the player. Once startPlayback resets playerState, further broadcasts are
     * ignored until the player is idle again.
     */
    void onNetworkChanged(@Nullable NetworkInfo networkInfo) {
        // Only react while the player is idle (Player.STATE_IDLE)
        if (playerState != ExoPlayer.STATE_IDLE) {
            return;
        }

        // Only Wi-Fi or Ethernet restarts playback on its own; on any other network just the retry
        // message changes, and the user has to tap to retry.
        if (isWifiOrEthernet(networkInfo)) {
            startPlayback();
        } else {
            updateRetryText(networkInfo);
        }
    }

    /**
     * Chooses the retry message. A connected or connecting mobile, mobile-DUN or WiMAX network
     * gets the mobile-network string. Any other connected type, and no network at all, get the
     * generic error string. It relies on tapToRetryView having been found by initView.
     */
    void updateRetryText(@Nullable NetworkInfo networkInfo) {
        TextView msgView = (TextView) tapToRetryView.findViewById(R.id.tap_to_retry_text);

        String msg;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_DUN || type == ConnectivityManager.TYPE_WIMAX) {
                msg = getResources().getString(R.string.public_live_network_found_mobile);
            } else {
                msg = getResources().getString(R.string.public_live_network_error);
            }
        } else {
            msg = getResources().getString(R.string.public_live_network_error);
        }

        msgView.setText(msg);
    }

    /**
     * Returns true only for a Wi-Fi or Ethernet network that is connected or connecting; null
     * returns false.
     */
    private static boolean isWifiOrEthernet(NetworkInfo info) {
        if (info == null) {
            return false;
        }
        int type = info.getType();
        return (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) && info.isConnectedOrConnecting();
    }

    /**
     * Stores the active network before reacting, because the player listener reads the same field
     * later. If the ConnectivityManager is null, networkInfo keeps its previous value and nothing
     * else happens.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                onNetworkChanged(networkInfo);
            }
        }
    };

    /**
     * Refreshes the overlay text every 1000 ms by posting itself back to the stats view. The loop
     * ends by itself once resumed turns false, stats are disabled, or the view or stats object is
     * missing.
     */
    private final Runnable statsUpdater = new Runnable() {
        @Override
        public void run() {
            if (isStatsEnabled() && statsView != null && playerStats != null && resumed) {
                statsView.setText(playerStats.getSummary());
                statsView.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Keeps at most one SimpleExoPlayer, plus long-lived components from
     * DebuggingPlayerComponentsFactory. Those components are reused by every player it builds, so
     * the stats collector keeps counting across rebuilds until reportStats resets it. It listens
     * to both the player and the HLS media source.
     */
    private class PlaybackController extends LiveEventListener2 {
        @NonNull
        private final Handler handler = new Handler();
        /**
         * Despite the field names, this holds the bandwidth meter and bandwidthMeter holds the
         * adaptive media source listener. The meter drives adaptive track selection and is also
         * passed to the data source factory.
         */
        @NonNull private final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter dataSourceFactory;
        @NonNull private final com.google.android.exoplayer2.LoadControl loadControl;
        @NonNull private final com.google.android.exoplayer2.video.VideoRendererEventListener videoListener;
        @NonNull private final com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener bandwidthMeter;
        @NonNull private final PlaybackStatsProvider statsSource;

        @Nullable private com.google.android.exoplayer2.SimpleExoPlayer player;

        /**
         * All components come from one factory that shares the handler, so the stats collector
         * sees their events.
         */
        PlaybackController() {
            final DebuggingPlayerComponentsFactory factoryProvider = new DebuggingPlayerComponentsFactory(handler);
            dataSourceFactory = factoryProvider.createBandwidthMeter();
            loadControl = factoryProvider.createLoadControl();
            videoListener = factoryProvider.createVideoRendererEventListener();
            bandwidthMeter = factoryProvider.createAdaptiveMediaSourceEventListener();
            statsSource = factoryProvider.getPlayerStatsCollector();
        }

        @NonNull
        com.google.android.exoplayer2.SimpleExoPlayer createPlayer(@NonNull Context context, Uri uri, boolean playWhenReady) {
            releasePlayer();

            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(dataSourceFactory);
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);

            player = ExoPlayerFactory.newSimpleInstance(new com.google.android.exoplayer2.DefaultRenderersFactory(context), trackSelector, loadControl);
            player.setVideoDebugListener(videoListener);
            player.addListener(this);
            player.setPlayWhenReady(playWhenReady);
            // Scales the video to fill the view, cropping whatever overflows instead of
            // letterboxing.
            player.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            HlsMediaSource playlistSource = new HlsMediaSource(uri, LiveDataSourceFactories.buildDataSourceFactory(context, dataSourceFactory), handler, CompositeEventListener.combine(this, bandwidthMeter));
            player.prepare(playlistSource, true, true);
            return player;
        }

        /**
         * Removes the listener before release so the old player sends no more callbacks; a second
         * call does nothing because player is null.
         */
        void releasePlayer() {
            if (player != null) {
                player.removeListener(this);
                player.release();
                player = null;
            }
        }

        @NonNull
        PlaybackStatsProvider getStatsSource() {
            return statsSource;
        }

        /**
         * False when there is no player. Otherwise it combines two ModeFlags checks on
         * playWhenReady and the playback state, and updateLoadingView uses the result to show or
         * hide the spinner.
         */
        boolean isLoading() {
            if (player == null) {
                return false;
            }

            final boolean playWhenReady = player.getPlayWhenReady();
            final int playbackState = player.getPlaybackState();
            final boolean advancing = ModeFlags.resolveFlag(playWhenReady, playbackState);
            final boolean buffering = ModeFlags.isHighMode(playbackState);
            return advancing && !buffering;
        }

        /**
         * Only flips playWhenReady; unlike releasePlayer, the player and its buffer stay in place.
         */
        void resumePlayback() {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }

        void pausePlayback() {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        @Override
        protected void onLoadError(boolean started, int errorCode) {
            if (errorCode == -1) {
                return;
            }
            int errorGroup = errorCode / 100;
            if (errorGroup == 5) {
                showToast(getString(R.string.live_play_error));

                if (started) {
                    finish();
                }
            } else if (errorCode != 401) {
                showToast(getString(R.string.live_play_error_not_available));

                if (started) {
                    finish();
                }
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);

            updateLoadingView();

            if (playbackState == ExoPlayer.STATE_READY && contentTraceValid && contentReadyTrace != null) {
                final connection_quality conn = BandwidthEstimator.getDownlinkConnectionQuality();
                if (conn != null) {
                    contentReadyTrace.putAttribute("connection_quality", conn.toString());
                    contentReadyTrace.stop();
                }

                contentReadyTrace = null;
                contentTraceValid = false;
            }

            // From buffering (2) or ready (3) to idle (1)
            if ((playerState == ExoPlayer.STATE_BUFFERING || playerState == ExoPlayer.STATE_READY) && playbackState == ExoPlayer.STATE_IDLE) {
                // On Wi-Fi or Ethernet a new player is built at once. The return skips the
                // assignment below because startPlayback has already reset playerState to ENDED,
                // and storing IDLE would undo that. Otherwise the retry view is shown and IDLE is
                // stored, so onNetworkChanged can restart playback later.
                if (isWifiOrEthernet(networkInfo)) {
                    startPlayback();
                    return;
                } else {
                    updateRetryText(networkInfo);
                    tapToRetryView.setVisibility(View.VISIBLE);
                }
            }
            playerState = playbackState;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            TangoApplication.getInstance().ensureInitialized();
        } catch (VersionMismatchException e) {
            ExceptionReporterHolder.getReporter().reportHandledException(e);
        }

        if (savedInstanceState != null) {
            contentTraceValid = savedInstanceState.getBoolean(EXTRA_CONTENT_TRACE_VALID);
        }

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();

        // Handle intent
        final Intent intent = getIntent();
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(EXTRA_CONTENT_TRACE_VALID, contentTraceValid);
    }

    protected abstract Provider<LiveBottomPanel> getPanelControllerProvider();

    /**
     * The layout must contain every id that initView looks up; only the stats view may be absent.
     */
    protected abstract int getLayoutId();

    /**
     * Finds the views used everywhere else. From Lollipop on, it adds the status bar height as a
     * top margin to the below_statusbar view so that view starts below the status bar.
     */
    protected void initView() {
        closeButton = findViewById(R.id.close_btn);
        playerView = (SimpleExoPlayerView) findViewById(R.id.live_video_play_view);
        publisherAvatar = (RoundedAvatarDraweeView) findViewById(R.id.publisher_avatar);
        pausedText = (TextView) findViewById(R.id.live_paused);
        loadingView = findViewById(R.id.loading);
        tapToRetryView = (LinearLayout) findViewById(R.id.tap_to_retry);
        panelViewPager = (ViewPager) findViewById(R.id.live_panel_view_pager);
        statsView = (TextView) findViewById(R.id.live_video_play_stats);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LiveUtils.addTopMargin(findViewById(R.id.below_statusbar), LiveUtils.getStatusBarHeight(this));
        }
    }

    /**
     * Reads the global debug flag on every call, so a change takes effect at the next overlay
     * start or refresh.
     */
    private boolean isStatsEnabled() {
        return TangoApplication.debugInfoEnabled;
    }

    /**
     * The BI enums are stored as their swig int values and turned back into enums with swigToEnum
     * in loadStream. The trace starts here, at launch time, so its duration covers activity
     * startup up to the first READY state. Its name is the class's simple name plus
     * ".contentReady", for example "Foo.contentReady" for a subclass Foo.
     */
    public static <T extends LivePlayerActivity> Intent createIntent(@NonNull Context context, Class<T> clazz, @NonNull StreamData streamData, @NonNull BISource source, @NonNull BILivePlaySource playSource) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_STREAM_DATA, streamData);
        intent.putExtra(EXTRA_SOURCE, source.swigValue());
        intent.putExtra(EXTRA_LIVE_PLAY_SOURCE, playSource.swigValue());
        intent.putExtra(EXTRA_FEED_ID, streamData.getStreamInfo().getFeedId());
        // Measures the time until the content is ready to play
        final Trace trace = FirebasePerformance.getInstance().newTrace(clazz.getSimpleName() + ".contentReady");
        trace.start();
        intent.putExtra(EXTRA_CONTENT_READY_TRACE, trace);
        return intent;
    }

    /**
     * Handles the intent that starts the stream.
     *
     * @param intent The intent.
     */
    protected void handleIntent(Intent intent) {
        loadStream(intent, true);
    }

    /**
     * Reads every extra with fallbacks: source Unknown, play source Conversation, feed id 0, and
     * no trace. Missing stream data or an empty session id shows an error and finishes before any
     * setup happens. Otherwise it clears viewStarted and resumed and creates a new discovery task,
     * which the next onPostResume schedules.
     */
    protected final void loadStream(Intent intent, boolean newStream) {
        streamData = (StreamData) intent.getParcelableExtra(EXTRA_STREAM_DATA);
        source = BISource.swigToEnum(intent.getIntExtra(EXTRA_SOURCE, BISource.Unknown.swigValue()));
        playSource = BILivePlaySource.swigToEnum(intent.getIntExtra(EXTRA_LIVE_PLAY_SOURCE, BILivePlaySource.Conversation.swigValue()));
        liveService = AppServices.getInstance().getLiveService();
        feedId = intent.getLongExtra(EXTRA_FEED_ID, 0);
        contentReadyTrace = intent.getParcelableExtra(EXTRA_CONTENT_READY_TRACE);

        if (streamData == null || TextUtils.isEmpty(streamData.getSessionId())) {
            Toast.makeText(this, R.string.live_play_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        playerView.requestFocus();

        playerStats = playbackController.getStatsSource();
        viewStarted = false;
        resumed = false;
        discoveryToken = new SessionLoadedListener();

        // A tap builds a new player from scratch through startPlayback.
        tapToRetryView.setOnClickListener(this::onRetryClicked);
        // The anonymous listener calls back into the activity's methods, so the one added for the
        // first stream keeps working for later streams.
        if (!liveListenerAdded) {
            liveListenerAdded = true;
            liveSessionObserver.addListener(new NoOpLiveStreamListener() {
                @Override
                public void onLiveError() {
                    onLiveStateChanged(null);
                }

                @Override
                public void onMessageReceived(@Nullable String message) {
                    onLiveStateChanged(message);
                }

                // Both error and message hide the paused label, let the subclass react through
                // onSubscriberReady and refresh the spinner; an error passes a null payload.
                private void onLiveStateChanged(@Nullable String payload) {
                    pausedText.setVisibility(View.GONE);
                    onSubscriberReady(payload);
                    updateLoadingView();
                }

                @Override
                public void onLiveResumed() {
                    startPlayback();
                    resumePlayback();
                }

                @Override
                public void onLiveStopped() {
                    pausePlayback();
                    releasePlayer();
                }
            });
        }
        // A new panel controller is created for every stream, and newStream is passed through to
        // the factory.
        panelController = LivePanelPagerFactory.createBottomPanel(getSupportFragmentManager(), panelViewPager, getPanelControllerProvider(), newStream);
        setupListeners();
    }

    private void onRetryClicked(View view) {
        startPlayback();
    }

    /**
     * Receives the live message payload, or null on a live error and when startStats finds the
     * stream terminated; by default it closes the dialogs.
     */
    protected void onSubscriberReady(@Nullable String payload) {
        dismissDialogs();
    }

    /**
     * Goes through dismissFragment, so each dialog is popped if it is the top back stack entry and
     * removed otherwise.
     */
    protected void dismissDialogs() {
        dismissFragment(FRAGMENT_TAG_MINI_PROFILE);
        dismissFragment(FRAGMENT_TAG_UNFOLLOW);
    }

    /**
     * A suspended session, or no session yet, hides the spinner whatever the player is doing;
     * otherwise the spinner follows isLoading.
     */
    private void updateLoadingView() {
        if (isSuspended()) {
            loadingView.setVisibility(View.GONE);
        } else if (playbackController.isLoading()) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Both touch handlers only hide the keyboard and return false, so the touch still reaches the
     * other views.
     */
    private void setupListeners() {
        publisherAvatar.setOnClickListener(this::onPublisherAvatarClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
        panelViewPager.setOnTouchListener(this::onPanelTouch);
        TangoUtils.getActivityContentView(this).setOnTouchListener(this::onPanelTouchAlt);
    }

    private void onPublisherAvatarClicked(View view) {
        showMiniProfile(getPublisherId(), BIEntrance.FromPublisherAvatar);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private boolean onPanelTouch(View v, MotionEvent event) {
        panelController.hideKeyboard();
        return false;
    }

    private boolean onPanelTouchAlt(View v, MotionEvent event) {
        panelController.hideKeyboard();
        return false;
    }

    @Override
    public void finish() {
        if (closeButton != null) {
            TangoUtils.hideKeyboard(this, closeButton);
        }
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final StreamData streamData = (StreamData) intent.getParcelableExtra(EXTRA_STREAM_DATA);
        if (this.streamData == null || !TextUtils.equals(this.streamData.getSessionId(), streamData.getSessionId())) {
            // reset session object (will be recreated)
            subscriberSession = null;
            handleIntent(intent);
            pendingAction = this::dismissDialogs;
        }
    }

    /**
     * Requires streamData to be set, which loadStream does before anything else can call this.
     */
    protected String getSessionId() {
        return streamData.getSessionId();
    }

    protected StreamData getStreamData() {
        return streamData;
    }

    protected BILivePlaySource getPlaySource() {
        return playSource;
    }

    /**
     * No session yet counts as suspended. Because of this, a player built before the session loads
     * starts with playWhenReady false.
     */
    private boolean isSuspended() {
        return subscriberSession == null || subscriberSession.isSuspendedByPuslisher();
    }

    /**
     * Only called from startStats after isSuspended returned false, which already means the
     * session is non-null.
     */
    private boolean isTerminatedByPublisher() {
        return subscriberSession.isTerminatedByPublisher();
    }

    /**
     * Starts observing the session and binds it, at most once until stopView.
     */
    private void startView() {
        if (!viewStarted) {
            Log.d(TAG, "startView: %s", this);
            liveSessionObserver.startObserving();

            viewStarted = true;

            bindSession();
        }
    }

    /**
     * Refreshes the observer, gives the subclass the current session and keeps the screen on while
     * watching.
     */
    private void bindSession() {
        liveSessionObserver.update();
        onSessionChanged(subscriberSession);

        setWindowKeepScreenOn(true);
    }

    /**
     * Undoes startView: stops observing, stops the session's watch and lets the screen turn off
     * again.
     */
    private void stopView() {
        if (viewStarted) {
            Log.d(TAG, "Stop view for session: %s, %s", subscriberSession.getSessionId(), this);
            liveSessionObserver.stopObserving();

            viewStarted = false;
            subscriberSession.stopWatch();

            setWindowKeepScreenOn(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logPlayAction(firstStart ? BIAction.Start : BIAction.Resume);
        firstStart = false;
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        startPlayback();
    }

    /**
     * Logs the current session id, the publisher (from the session or the subclass default), the
     * stream kind, the play source and the feed id.
     */
    protected void logPlayAction(BIAction action) {
        LiveAnalytics.logLivePlayAction(streamData.getSessionId(), getPublisherId(), streamData.getStreamInfo().getStreamKind(), action, playSource, feedId);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (pendingAction != null) {
            runOnUiThread(pendingAction);
            pendingAction = null;
        }

        // If a session exists, playback state and the view are started. Otherwise a session load
        // is requested, and the delayed task is scheduled first while the session-load listener
        // still waits.
        if (subscriberSession != null) {
            // startStats applies the suspended or terminated state to the player and starts the
            // view.
            startStats();
        } else if (discoveryToken != null) {
            DelayedTaskScheduler.schedule(discoveryToken);
            liveService.loadPlayableSession(getSessionId(), streamData.getLoadParams());
        } else {
            // Reached without a session and without a pending task, for example after
            // onSubscriberSessionCreated cleared the task but the service returned no session; the
            // session is requested again without scheduling.
            liveService.loadPlayableSession(getSessionId(), streamData.getLoadParams());
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
            if (entryCount == 1) {
                notifyPanelShown();
            }
        }
    }

    /**
     * A suspended session pauses the player. A terminated one is first reported to the subclass
     * with a null payload and to the panel, and then resumed. The view is started in both cases.
     */
    private void startStats() {
        if (isSuspended()) {
            pausePlayback();
        } else {
            if (isTerminatedByPublisher()) {
                onSubscriberReady(null);
                panelController.onStreamTerminated();
            }
            resumePlayback();
        }

        startView();
    }

    /**
     * Changes the player's play flag and keeps the paused label and spinner in step with it.
     */
    private void resumePlayback() {
        playbackController.resumePlayback();

        pausedText.setVisibility(View.GONE);
        updateLoadingView();
    }

    private void pausePlayback() {
        playbackController.pausePlayback();

        pausedText.setVisibility(View.VISIBLE);
        updateLoadingView();
    }

    private void setWindowKeepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;

        releasePlayer();

        if (subscriberSession != null) {
            stopView();
        }
        Log.d(TAG, "onPause: %s", this);
        liveSessionObserver.stopObserving();

        logPlayAction(isFinishing() ? BIAction.Stop : BIAction.Pause);
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * The live service turns the stream's playlist URL into a valid one for LHLS before it is
     * parsed.
     */
    protected Uri getPlaybackUri() {
        String m3uUrl = liveService.ensureValidPlaylistUrl(getStreamData().getPlaylistUrl(), HlsTechnology.LHLS);

        return Uri.parse(m3uUrl);
    }

    protected void startPlayback() {
        tapToRetryView.setVisibility(View.GONE);
        playerState = ExoPlayer.STATE_ENDED;

        boolean playWhenReady = !isSuspended();
        Uri uri = getPlaybackUri();

        String altPlaybackUrl = ServerOwnedConfig.getString("live.playback.url", "");
        if (!altPlaybackUrl.isEmpty()) {
            altPlaybackUrl = "http://" + altPlaybackUrl;

            uri = Uri.parse(altPlaybackUrl);

            Log.d(TAG, "Playback url: %s", altPlaybackUrl);
        }

        setPlayer(playbackController.createPlayer(this, uri, playWhenReady));

        startStatsOverlay();
    }

    /**
     * Shows the player view and attaches the new player to it; subclasses may override this.
     */
    protected void setPlayer(com.google.android.exoplayer2.SimpleExoPlayer player) {
        playerView.setVisibility(View.VISIBLE);
        playerView.setPlayer(player);
    }

    /**
     * Each release reports the stats gathered since the last report and resets them, so the
     * figures cover one stretch of playback.
     */
    private void releasePlayer() {
        playbackController.releasePlayer();

        stopStats();
        reportStats();
    }

    /**
     * Removes any posted refresh before running it, so only one refresh loop ever runs.
     */
    private void startStatsOverlay() {
        if (isStatsEnabled() && statsView != null) {
            statsView.setVisibility(View.VISIBLE);

            statsView.removeCallbacks(statsUpdater);
            statsUpdater.run();
        }
    }

    private void stopStats() {
        if (isStatsEnabled() && statsView != null) {
            statsView.setVisibility(View.GONE);
            statsView.removeCallbacks(statsUpdater);
        }
    }

    /**
     * Sends the collected stats to analytics, then resets them so the next report starts from
     * zero.
     */
    private void reportStats() {
        if (playerStats != null) {
            LiveAnalytics.logPlaybackStats(playerStats.getStats());
            playerStats.reset();
        }
    }

    /**
     * Used as the discovery task that onPostResume schedules; its loaded callback passes the
     * session id to onSubscriberSessionCreated.
     */
    private class SessionLoadedListener extends LiveServiceLogger {

        @Override
        public void onSubscriberSessionLoaded(String sessionId) {
            onSubscriberSessionCreated(sessionId);
        }
    }

    /**
     * Uses the application context; onLoadError may finish the activity right after showing the
     * toast.
     */
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks for the publisher's profile, local copy first. The listener is tied to the avatar view
     * through ListenerHolder.
     */
    private void loadPublisherProfile() {
        profileService.forAccountId(getPublisherId())
                .setFlag(GetFlag.Request)
                .setProfileListener((profile, isLocal) -> onProfileLoaded(profile, isLocal))
                .withRequestTag(ListenerHolder.fromView(publisherAvatar))
                .executeLocalFirst();
    }

    /**
     * Updates the avatar, the stored profile and streamData, which gets a copy with the publisher
     * set. It then writes the subclass's paused text formatted with the publisher's display name
     * or phone.
     */
    private void onProfileLoaded(Profile profile, boolean isLocal) {
        publisherAvatar.setProfile(profile);

        publisherProfile = profile;
        if (streamData != null) {
            streamData = streamData.withPublisher(profile);
        }

        final String profileTitle = ProfileNames.getDisplayNameOrPhone(profile, false);
        final int textRes = getPublisherTextRes();
        pausedText.setText(getString(textRes, profileTitle));
    }

    /**
     * Must name a string resource that takes exactly one format argument, the publisher's name.
     */
    protected abstract int getPublisherTextRes();

    /**
     * Ids of other sessions are ignored, for example a late result for the stream that onNewIntent
     * replaced. The pending task is cancelled, and a null session trips the non-production
     * assertion. A valid session loads the publisher, calls the subclass hook, binds the observer
     * and joins the lifecycle. startStats runs here only when resumed; otherwise onPostResume runs
     * it later.
     */
    public void onSubscriberSessionCreated(String sessionId) {
        if (!sessionId.equals(streamData.getSessionId())) {
            return;
        }

        if (discoveryToken != null) {
            DelayedTaskScheduler.cancel(discoveryToken);
            discoveryToken = null;
        }

        subscriberSession = liveService.getSubscriberSession(sessionId);
        TangoUtils.assertOnlyWhenNonProduction(subscriberSession != null, "create subscriber session failed");

        if (subscriberSession != null) {
            loadPublisherProfile();
            onSessionCreated();
            liveSessionObserver.bindSession(subscriberSession);

            if (resumed) {
                startStats();
            }

            Log.d(TAG, "onLiveServiceSessionCreated: %s, %s", sessionId, this);

            getLifecycle().addObserver(liveSessionObserver);
        }
    }

    protected abstract void onLayoutReady();

    protected abstract void onSessionCreated();

    /**
     * Invoked when the view starts, with the current subscriber session.
     */
    protected abstract void onSessionChanged(SubscriberSession liveSession);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isFinishing()) {
            stopView();
        }
        disposables.dispose();
        if (discoveryToken != null) {
            DelayedTaskScheduler.cancel(discoveryToken);
            discoveryToken = null;
        }
    }

    public static class VideoViewContainer extends FrameLayout {

        /**
         * Layout inflation calls this two-argument constructor.
         */
        public VideoViewContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        // Don't intercept the touch event itself, but let child to process.
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        // Do not handle touch events in the container itself.
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }
    }

    /**
     * Opens the mini-profile only while fragment transactions are allowed; the VIP status is
     * fetched first.
     */
    protected void showMiniProfile(String accountId, final BIEntrance entrance) {
        if (isFragmentTransactionSafe()) {
            onMiniProfileLoaded(accountId, entrance);
        }
    }

    /**
     * Uses the contact for the session's publisher when one is known, and the subclass default
     * before the session loads or when the publisher id is empty.
     */
    @Nullable
    protected Contact getContact() {
        if (subscriberSession != null && !TextUtils.isEmpty(subscriberSession.getPublisherId())) {
            return AppServices.getInstance().getContactService().getContactByAccountId(subscriberSession.getPublisherId());
        }

        return getDefaultContact();
    }

    @NonNull
    protected abstract Contact getDefaultContact();

    /**
     * The same fallback as getContact: the session's publisher id if it is non-empty, otherwise
     * the subclass default.
     */
    protected String getPublisherId() {
        if (subscriberSession != null && !TextUtils.isEmpty(subscriberSession.getPublisherId())) {
            return subscriberSession.getPublisherId();
        }

        return getDefaultPublisherId();
    }

    @NonNull
    protected abstract String getDefaultPublisherId();

    /**
     * Fetches the VIP status asynchronously and handles it on the main thread; a failure is only
     * logged. The subscription is kept so onDestroy can dispose of it.
     */
    protected void onMiniProfileLoaded(final String accountId, final BIEntrance entrance) {
        disposables.add(vipService.getProfileStatus(accountId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(status -> onMiniProfileStatus(accountId, entrance, status),
                        error -> Log.w(TAG, error, "Failed to load profile status")));
    }

    /**
     * Checks transaction safety again because the status arrives later. It replaces any open
     * mini-profile, then logs the entrance event with the stream's session and kind.
     */
    private void onMiniProfileStatus(final String accountId, final BIEntrance entrance, VipStatus2 vipStatus) throws Exception {
        if (!isFragmentTransactionSafe()) {
            return;
        }

        dismissMiniProfileWidget();

        VipMiniProfileDialog instance = VipMiniProfileDialog.newInstance(accountId, vipStatus, true);
        instance.show(getSupportFragmentManager(), FRAGMENT_TAG_MINI_PROFILE);

        LiveAnalytics.logEntranceEvent(streamData.getSessionId(), false, streamData.getStreamInfo().getStreamKind(), accountId, source, entrance);
    }

    /**
     * commitNow removes the old dialog at once, so a show that follows does not find it under the
     * same tag.
     */
    public void dismissMiniProfileWidget() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG_MINI_PROFILE);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitNow();
        }
    }

    /**
     * Slides the fragment in from the bottom, with no shared elements.
     */
    protected void pushFragment(Fragment fragment, String tag) {
        addFragment(fragment, tag, Collections.emptyList(), R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    /**
     * Sets a transition name only on views that have none. The same animations are used for pop,
     * and the fragment replaces the container's content. The back stack entry is named by the tag,
     * which lets dismissFragment pop it; the panel is then marked hidden and the keyboard closed.
     */
    protected void addFragment(Fragment fragment, String tag, @NonNull List<android.support.v4.util.Pair<View, String>> sharedElements,
                               int enterAnimation, int exitAnimation) {
        if (!isFragmentTransactionSafe()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (android.support.v4.util.Pair<View, String> entry : sharedElements) {
            View view = entry.first;
            if (ViewCompat.getTransitionName(view) == null) {
                ViewCompat.setTransitionName(view, entry.second);
            }
            ft.addSharedElement(view, entry.second);
        }
        ft.setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation);
        ft.replace(R.id.live_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
        notifyPanelHidden();
        panelController.hideKeyboard();
    }

    /**
     * Tells the panel and panelVisibleSubject that a fragment now covers the panel.
     */
    private void notifyPanelHidden() {
        panelController.onHidden();
        panelVisibleSubject.onNext(false);
    }

    protected void notifyPanelShown() {
        panelController.onShown();
        panelVisibleSubject.onNext(true);
    }

    /**
     * Reads the profile directly from the profile service and passes it to addFavorite.
     */
    protected void openUserProfile(String accountId) {
        final Profile profile = profileService.forAccountId(accountId)
                .getProfile();

        addFavorite(profile);
    }

    /**
     * On a successful result, a first-time add shows the added-to-favorites dialog. Otherwise a
     * result asking for profile setup shows that dialog and increments its display counter. A
     * failed result does nothing.
     */
    private void addFavorite(Profile profile) {
        final DiscoveryResultCode result = favoriteDiscovery.get().addFavorite(profile, DiscoveryBIEventsLogger.AddFavoriteCTASource.AddFavoriteCTASource_AddToFav, ContactDetailPayload.Source.FROM_LIVE_MINI_PROFILE, 0);

        if (favoriteDiscovery.get().isSuccess(result)) {
            if (!AddToFavoriteDialog.wasAddedToFavorites()) {
                AddToFavoriteDialog.show(this, ProfileNames.getDisplayName(profile));
            } else if (result == DiscoveryResultCode.SUCCESS_REQUEST_PROFILE_SETUP) {
                ProfileSetupDialog.showDialog(getSupportFragmentManager());
                discoveryServiceProvider.get().getFavoritesManager().incrementProfileSetupDisplayCounter();
            }
        }
    }

    /**
     * Reads the profile directly from the profile service and shows the unfollow dialog under its
     * fixed tag.
     */
    protected void onUnfollowRequested(final String accountId) {
        Profile profile = profileService.forAccountId(accountId)
                .getProfile();

        showUnfollowDialog(profile);
    }

    private void showUnfollowDialog(Profile profile) {
        UnfollowDialogFragment fragment = UnfollowDialogFragment.createForProfile(profile);
        fragment.show(getSupportFragmentManager(), FRAGMENT_TAG_UNFOLLOW);
    }

    private void openTangoProfile(String accountId) {
        SocialUtils.openTangoProfile(this, accountId, ContactDetailPayload.Source.FROM_LIVE_MINI_PROFILE);
    }

    /**
     * If the top back stack entry is named by the tag, it is popped at once. Otherwise a fragment
     * found by the tag is removed. Dialogs shown with show() are not on the back stack, so they
     * take the removal path.
     */
    protected void dismissFragment(String tag) {
        if (!isFragmentTransactionSafe()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        final int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            if (TextUtils.equals(fm.getBackStackEntryAt(backStackEntryCount - 1).getName(), tag)) {
                fm.popBackStackImmediate();
                return;
            }
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitNow();
        }
    }

    // MiniProfile listener
    public abstract class MiniProfileListener implements VipMiniProfileDialog.VipMiniProfileActions {

        /**
         * Every action that touches fragments first checks that transactions are allowed;
         * reportUser and removeViewer do nothing by default.
         */
        protected MiniProfileListener() {
        }

        @Override
        public void reportUser(String accountId) {
        }

        @Override
        public void dismissProfile(String accountId) {
            if (!isFragmentTransactionSafe()) {
                return;
            }
            dismissMiniProfileWidget();
        }

        @Override
        public void onProfileShown(String accountId) {
            if (!isFragmentTransactionSafe()) {
                return;
            }
            Toast.makeText(LivePlayerActivity.this, R.string.live_network_error, Toast.LENGTH_SHORT).show();
            dismissMiniProfileWidget();
        }

        @Override
        public void removeViewer(String accountId) {
        }

        @Override
        public void followUser(String accountId) {
            if (!isFragmentTransactionSafe()) {
                return;
            }
            openUserProfile(accountId);
        }

        @Override
        public void unfollowUser(String accountId) {
            if (!isFragmentTransactionSafe()) {
                return;
            }
            onUnfollowRequested(accountId);
        }

        @Override
        public boolean isAvatarClickable(String accountId) {
            // False only for the signed-in user's own account; openProfile also refuses such
            // accounts.
            return !TextUtils.equals(currentUser.getAccountId(), accountId);
        }

        @Override
        public void openProfile(String accountId) {
            if (!isFragmentTransactionSafe() || !isAvatarClickable(accountId)) {
                return;
            }
            openTangoProfile(accountId);
        }
    }

    /**
     * Forwards each account id submitted in the bottom panel to the mini-profile flow, using the
     * FromEvent entrance.
     */
    private static class MiniProfileEventForwarder implements LiveBottomPanel.TextSubmitListener {
        private final LivePlayerActivity activity;

        MiniProfileEventForwarder(LivePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTextSubmitted(final String accountId) {
            activity.onMiniProfileLoaded(accountId, BIEntrance.FromEvent);
        }
    }

    /**
     * Static factories that other components use to reach this activity's parts. Each provider
     * reads the field when it is called, so it returns the panel controller or session observer
     * that exists at that moment.
     */
    public interface ActivityCallbacks {
        static LiveBottomPanel.TextSubmitListener createPanelListener(final LivePlayerActivity activity) {
            return new MiniProfileEventForwarder(activity);
        }

        static Provider<LiveStreamSession<?>> createSessionProvider(final LivePlayerActivity activity) {
            return () -> getLiveSession(activity);
        }

        static LiveStreamSession getLiveSession(final LivePlayerActivity activity) {
            return activity.liveSessionObserver;
        }

        static Provider<LiveBottomPanel> createPanelControllerProvider(final LivePlayerActivity activity) {
            return () -> getPanelController(activity);
        }

        static LiveBottomPanel getPanelController(final LivePlayerActivity activity) {
            return activity.panelController;
        }
    }

}
