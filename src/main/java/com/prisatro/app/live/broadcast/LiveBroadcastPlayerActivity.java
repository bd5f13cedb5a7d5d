/*
 * Runs the full-screen player that a viewer uses to watch someone else's live broadcast.
 * handleIntent picks a playback URI: private streams play their preview URL, muted, inside a blur
 * overlay, and public streams play the stream URL. Session events from LiveRoomLauncher then drive
 * the private-room flow. Ready removes the blur and switches to the real stream, and ticket or
 * credit shortfalls open a refill dialog whose purchase results come back through the billing
 * callbacks. Gift, offer, leaderboard and report screens are fragments tracked by tag constants.
 * The PublishSubjects and the disposables2 composite are shared with the static BroadcastBindings
 * providers, and all of them end in onDestroy.
 */
package com.prisatro.app.live.broadcast;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.prisatro.app.R;
import com.prisatro.app.billing.PurchaseManager;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.gifts.GiftFragment;
import com.prisatro.app.gifts.LiveGiftDrawerListenerProvider;
import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.live.LiveAnalytics;
import com.prisatro.app.live.LiveAnimationHost;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.LiveBottomPanel;
import com.prisatro.app.live.LiveBroadcastingPanel;
import com.prisatro.app.live.LiveCreditsOffer;
import com.prisatro.app.live.LiveEventListener;
import com.prisatro.app.live.LiveEventProvider;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.LivePlayerActivity;
import com.prisatro.app.live.LiveRoomLauncher;
import com.prisatro.app.live.LiveStreamSession;
import com.prisatro.app.live.LiveSubscriberSession;
import com.prisatro.app.live.MessagingRestrictedDialog;
import com.prisatro.app.live.NoOpLiveStreamListener;
import com.prisatro.app.live.RefillActivity;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.SendGiftDialog;
import com.prisatro.app.live.SubscriberSessionProxy;
import com.prisatro.app.live.ViewerListView;
import com.prisatro.app.live.blps.presentation.BlpsStatusDisplayInfo;
import com.prisatro.app.live.blps.presentation.BlpsInfoPresenter;
import com.prisatro.app.live.blps.presentation.BlpsStatusViewModel;
import com.prisatro.app.live.blps.presentation.BlpsViewModelFactory;
import com.prisatro.app.live.blps.presentation.BlpsWatcherStatusPresenter;
import com.prisatro.app.live.blps.presentation.BlpsWatcherStatusViewModel;
import com.prisatro.app.live.blps.view.BlpsInfoDialogMvpImpl;
import com.prisatro.app.live.blps.view.BlpsWatcherStatusMpvViewImpl;
import com.prisatro.app.live.broadcast.tcnn.LiveBroadcastPlayerTcnnRouterImpl;
import com.prisatro.app.live.broadcast.tcnn.LiveBroadcastTcnnBehavior;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.games.GameUiEvent;
import com.prisatro.app.live.games.LiveGameConfig;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.gift.domain.GiftInfo;
import com.prisatro.app.live.gift.domain.SendGiftBiException;
import com.prisatro.app.live.gift.presentation.GiftDataViewModelFactory;
import com.prisatro.app.live.gift.presentation.GiftEventHandler;
import com.prisatro.app.live.gift.presentation.LiveGiftDrawerMvpView;
import com.prisatro.app.live.gift.presentation.GiftView;
import com.prisatro.app.live.gift.presentation.SendLiveGiftPresenter;
import com.prisatro.app.live.dialog.SocialPrivateKickedOutDialog;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.live.session.LiveSessionEvent;
import com.prisatro.app.music.PickMusicForLiveGiftFragment;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.collections.domain.UserInfo;
import com.prisatro.app.profile.view.FollowRouterImpl;
import com.prisatro.app.profile.presentation.ProfileViewModelFactory;
import com.prisatro.app.profile.vip.fragment.BecomeVipRouterImpl;
import com.prisatro.app.social.SocialAnalytics;
import com.prisatro.app.util.DelayedTaskScheduler;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.input.ViewStateHolder;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.DeveloperPayload;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.live.BIAction;
import com.prisatro.corefacade.live.BIEntrance;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.HlsTechnology;
import com.prisatro.corefacade.live.PublisherSessionCreationError;
import com.prisatro.corefacade.live.SubscriberSession;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

import java.text.NumberFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;
import kotlin.jvm.functions.Function0;
import me.tango.android.biganimation.view.BigAnimationView;
import me.tango.android.tcnn.domain.AnyLiveTcnnDestination;
import me.tango.android.tcnn.domain.LiveSessionTcnnDestination;
import me.tango.android.tcnn.presentation.TcnnPresenter;
import me.tango.android.tcnn.presentation.TcnnUiConfig;
import me.tango.android.tcnn.view.DialogTcnnMvpViewImpl;
import me.tango.android.tcnn.view.TcnnMvpSelectorViewImpl;
import me.tango.android.tcnn.view.TcnnMvpViewInContainerImpl;
import me.tango.android.tcnn.view.util.CoordinatorLayoutSideAttacher;
import me.tango.android.widget.blur.BlurredVideoSurfaceView;
import me.tango.audio.SoundAccessor;
import me.tango.audio.TaggedSoundAccessor;
import me.tango.audio.TaggedSoundAccessorImpl;

/**
 * The activity implements the callback interfaces of its child fragments and dialogs, and it
 * builds their listeners in getOfferView, getPresenter, getActions, getCallback and
 * provideListener. Package-private fields without initializers are never assigned in this class.
 * onCreate uses tcnnPresenterFactory, profileRequestFactory and giftDataViewModelFactory right
 * after super.onCreate, so those three must already be set by then.
 */
@Breadcrumb(location = UILocation.BC_LIVE_BROADCAST_FULLSCREEN)
public class LiveBroadcastPlayerActivity extends LivePlayerActivity implements LiveOfferFragment.LiveOfferComponent,
        PlayerEndFragment.EndFragmentComponent,
        SessionTopLeaderboardDialog.LeaderboardComponent,
        ReportBroadcastFragment.ReportBroadcastComponent,
        SendGiftDialog.GiftSendListener,
        SendGiftDialog.GiftListenerProvider,
        LiveGiftDrawerMvpView,
        GiftEventHandler,
        LiveAnimationHost,
        PickMusicForLiveGiftFragment.PickMusicResultListener,
        LiveGiftDrawerListenerProvider {

    /**
     * Tags for fragments and dialogs that are found with findFragmentByTag and removed with
     * dismissFragment. dismissDialogs removes every tagged fragment except the stream-ended
     * dialog, so that dialog survives a general dismissal.
     */
    private static final String STREAM_END_DIALOG = "stream_ended_dialog";
    private static final String REPORT_DIALOG = "report_dialog";
    private static final String LEADERBOARD_WIDGET = "leaderboard_widget";
    private static final String GIFT_FRAGMENT = "gift_fragment";
    private static final String OFFER_FRAGMENT = "offer_fragment";
    private static final String SEND_GIFT_WIDGET = "send_gift_widget";
    private static final String TAG = "LiveBroadcastPlayerActivity";

    /**
     * This logger receives play actions, paywall hits and bypass results. It is also passed into
     * LiveRoomLauncher.observe and into every SendLiveGiftPresenter.
     */
    LiveBiLogger mLiveStreamService;

    GiftDrawerRepository giftDrawerRepository;

    UserCollectedItemsRepository collectionsSource;

    /**
     * Each get() supplies a ViewModelProvider that is used only for BlpsStatusViewModel.
     * updateBlpsStatus casts the result to BlpsWatcherStatusViewModel, so the provider must build
     * that subtype or the cast fails.
     */
    Lazy<ViewModelProvider> viewModelProviderFactory;

    /**
     * Stopped in onStop. bindGameDirector only registers a director's disposable in disposables2
     * and does not assign this field.
     */
    GameDirector gameDirector;

    private ViewerListView viewerListView;
    private TextView gemCountView;
    /**
     * Holds only the most recent load task. Each loadSessionForStream or loadPrivateStream call
     * overwrites it, and onDestroy unregisters whatever task it holds at that time.
     */
    private DelayedTaskScheduler.ScheduledTask sessionLoadListener;
    ProfileRequestFactory profileRequestFactory;
    Provider<ProfileService> profileServiceProvider;
    Provider<RelationService> relationServiceProvider;
    Provider<ContactHelpService> contactHelpServiceProvider;
    Provider<GiftService> giftServiceProvider;
    GiftServiceObserver giftServiceObserver;
    /**
     * A dagger Lazy returns the same instance on every get(). That means
     * updateTcnnOnSessionCreation adds its session destination to the same presenter that
     * initTcnnPresenter executed.
     */
    Lazy<TcnnPresenter> tcnnPresenterFactory;

    /**
     * Stays null until a gift is sent or the TCNN router asks for a presenter. onGiftSent and
     * onPickMusicResult forward their data only when it is set.
     */
    @Nullable
    private SendLiveGiftPresenter sendLiveGiftPresenter;
    private TextView viewerCountView;
    private View privateLiveIndicator;
    private SoundPool soundPool;
    /**
     * Set by notifyMessagingRestricted when a paywall hit is logged. The next gift-send result
     * logs one bypass entry and then clears it, so each hit is paired with at most one bypass log.
     */
    private boolean messagingRestricted;
    /**
     * Read from the launch intent in handleIntent and consumed by the first Ready event, which
     * resets it whether or not it shows the dialog.
     */
    boolean showEnterForFreeDialog;
    /**
     * A one-shot action that runs on the next positive dialog answer and is then cleared. The only
     * producer is a failed purchase meant to unlock a private session.
     */
    private Runnable pendingAction2;
    /**
     * Returned by getPlaybackUri. For private streams it first points at the preview and is
     * replaced with the real stream URL when Ready arrives.
     */
    private Uri playbackUri;
    /**
     * The current subscription to session events. It is disposed in onStop and before each
     * resubscription, so at most one session stream feeds handleSessionEvent at a time.
     */
    @Nullable
    private Disposable subscriberDisposable;
    /**
     * Makes loadPrivateSession effective once per activity instance. Nothing resets it, because a
     * successful load replaces the activity.
     */
    private boolean privateSessionRequested;
    /**
     * Wraps the current SubscriberSession. onSessionChanged builds a new proxy only when the
     * wrapped session object differs, so repeated calls with the same session keep its watch
     * state.
     */
    private SubscriberSessionProxy watchSession;
    /**
     * Non-null only while a preview is shown blurred. Once releaseBlurOverlay clears it,
     * attachPlayer returns false and setPlayer falls back to the base player surface.
     */
    @Nullable
    private BlurredVideoSurfaceView blurOverlayView;
    /**
     * Stays visible and swallows taps until a Ready session event hides it.
     */
    private View clickBlockingOverlay;
    private BigAnimationView bigAnimationView;
    private TextView bigAnimationTextView;
    private int blpsCounter;
    ExceptionReporter exceptionReporter;
    @Nullable
    private ViewModelProvider viewModelProvider;

    GiftDataViewModelFactory giftDataViewModelFactory;

    @Nullable
    private GiftView giftView;

    /**
     * PublishSubjects replay nothing, so a subscriber attached after an event is emitted never
     * sees that event. This one carries game events to whatever BroadcastBindings hands it to.
     */
    protected Subject<List<LiveEventProvider.LiveEvent.GameEvent>> messagesSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Both the activity and the game components emit into this subject. The activity's own
     * GameContainerOffset emissions also reach handleGameUiEvent, which ignores them.
     */
    protected Subject<GameUiEvent> gameUiEvents = io.reactivex.subjects.PublishSubject.create();
    protected Subject<LiveSessionEvent> liveSessionEvents = io.reactivex.subjects.PublishSubject.create();
    /**
     * handleIntent pushes a delayed notification here. Because this is a PublishSubject, only
     * subscribers already attached at that moment receive it.
     */
    protected Subject<StreamNotificationFragment.StreamNotification> notificationSubject = io.reactivex.subjects.PublishSubject.create();
    @NonNull
    private final CompositeDisposable disposables2 = new CompositeDisposable();

    // -1 means the height of the send bar is used
    private int selectedGameIndex = -1;

    /**
     * Launches the player directly from any Context with the intent built below.
     */
    public static void start(@NonNull Context context,
                             @NonNull StreamData streamData,
                             @NonNull BILivePlaySource playSource) {
        context.startActivity(buildIntent(context, streamData, playSource));
    }

    /**
     * Always tags the launch as BISource.Public. The session loaders also use this method to
     * reopen the activity on a newly loaded session, including private ones.
     */
    public static Intent buildIntent(@NonNull Context context,
                                     @NonNull StreamData streamData,
                                     @NonNull BILivePlaySource playSource) {
        return createIntent(
                context,
                LiveBroadcastPlayerActivity.class,
                streamData,
                BISource.Public,
                playSource);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace covers all of onCreate, including super.onCreate and the subscriptions below.
        final Trace trace = FirebasePerformance.getInstance().newTrace(getClass().getSimpleName() + ".onCreate");
        trace.start();

        // Runs before super.onCreate, so it reads the raw extra, and a missing extra counts as a
        // public stream. A private stream always gets FLAG_SECURE. A public stream gets it unless
        // the config flag "live.record.public.allowed" is true, and that flag defaults to false.
        StreamData streamData = getIntent().getParcelableExtra("extra_stream_data");
        boolean privateLive = streamData != null && streamData.isPrivate();
        boolean recordPublic = !privateLive
                && ConfigValuesProvider.getInstance().getBooleanSnapshot("live.record.public.allowed", false);
        if (!recordPublic) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Base setup runs here, between the window flag and the subscriptions that follow.
        super.onCreate(savedInstanceState);

        // Replaces any provider that getViewModelProvider may have created earlier during
        // super.onCreate.
        viewModelProvider = createViewModelProvider();

        // Game UI events are handled on the main thread because the handler shows toasts and
        // measures views.
        disposables2.add(
                gameUiEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleGameUiEvent)
        );

        // A ShowProfile event opens a mini profile, so this subscription must also be observed on
        // the main thread.
        disposables2.add(
                liveSessionEvents.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleLiveSessionEvent)
        );

        // Registers only the generic live destination now. The session-specific destination is
        // added on each Ready event.
        initTcnnPresenter();

        trace.stop();
    }

    private void initTcnnPresenter() {
        // get() returns the shared Lazy instance, and execute() is called on it once, here in
        // onCreate.
        TcnnPresenter tcnnPresenter = tcnnPresenterFactory.get();
        tcnnPresenter.execute();
        tcnnPresenter.addTcnnDestination(AnyLiveTcnnDestination.INSTANCE);
    }

    /**
     * Called on every Ready event. An empty session id adds nothing. A non-empty id adds a new
     * destination object each time, even for the same session.
     */
    private void updateTcnnOnSessionCreation() {
        String sessionId = getSessionId();
        Log.d(TAG, "updateTcnnOnSessionCreation: sessionId=%s", sessionId);
        if (!TextUtils.isEmpty(sessionId)) {
            LiveSessionTcnnDestination tcnnDestination = new LiveSessionTcnnDestination(sessionId);
            tcnnPresenterFactory.get().addTcnnDestination(tcnnDestination);
        }
    }

    /**
     * Only ShowProfile is acted on, and it opens a mini profile tagged as coming from the
     * publisher avatar. Any other event type is ignored.
     */
    private void handleLiveSessionEvent(@NonNull LiveSessionEvent liveSessionEvent) {
        if (liveSessionEvent instanceof LiveSessionEvent.ShowProfile) {
            showMiniProfile(((LiveSessionEvent.ShowProfile) liveSessionEvent).getProfileId(),
                    BIEntrance.FromPublisherAvatar);
        }
    }

    /**
     * InsufficientFunds goes to the offer flow, GameShown resends the current container offset,
     * and GameErrorMessage shows its string resource as a toast. Other events, including
     * GameContainerOffset, are ignored here.
     */
    private void handleGameUiEvent(GameUiEvent gameUiEvent) {
        if (gameUiEvent.equals(GameUiEvent.InsufficientFunds.INSTANCE)) {
            onNotEnoughCredits();
        } else if (gameUiEvent.equals(GameUiEvent.GameShown.INSTANCE)) {
            notifyGameViewHeight();
        } else if (gameUiEvent instanceof GameUiEvent.GameErrorMessage) {
            Toast.makeText(this, ((GameUiEvent.GameErrorMessage) gameUiEvent).getResId(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // The disposable is kept rather than nulled. Nothing in onStart subscribes again, so
        // events resume only when onSessionChanged calls subscribeSession.
        if (subscriberDisposable != null) {
            subscriberDisposable.dispose();
        }
        gameDirector.stopGame();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // soundPool is the instance that BroadcastBindings.provideSoundPool created and stored on
        // this activity.
        soundPool.release();

        // Disposing before super.onDestroy stops every shared subscription before the base class
        // tears down.
        disposables2.dispose();

        // Only the latest registered load task is unregistered here.
        if (sessionLoadListener != null) {
            DelayedTaskScheduler.unregister(sessionLoadListener);
        }

        super.onDestroy();
    }

    /**
     * The director's disposable then lives until onDestroy disposes disposables2.
     */
    public void bindGameDirector(GameDirector gameDirector) {
        disposables2.add(gameDirector.disposable());
    }

    @Override
    public void onPositive(int requestCode, Bundle extras) {
        super.onPositive(requestCode, extras);

        if (pendingAction2 != null) {
            pendingAction2.run();
            pendingAction2 = null;
        }
    }

    @Override
    public void onPurchaseComplete(BillingResult result, @NonNull Purchase purchase) {
        // Maps the billing response to a purchase-status code for analytics: 3 gives 6, 1 gives 2,
        // and anything else gives 1. Within that last group, 7 is logged at debug level with the
        // "already owned" message and every other code is logged as an error.
        if (result.getResponse() == 3) {
            Log.d(TAG, "Billing is not available. " + result);
            LiveAnalytics.logPurchaseStatus(6, result.getResponse());
        } else if (result.getResponse() == 1) {
            LiveAnalytics.logPurchaseStatus(2, result.getResponse());
        } else {
            LiveAnalytics.logPurchaseStatus(1, result.getResponse());
            if (result.getResponse() == 7) {
                Log.d(TAG, "onBillingProductPurchased() item already owned. %s %s", result, purchase);
            } else {
                Log.e(TAG, "onBillingProductPurchased() called with purchase failed: %s %s", result, purchase);
            }
        }

        // Only failures whose payload is a private-session unlock offer take part in the ticket
        // flow. A successful purchase follows the onRestoreComplete path instead.
        if (result.isFailure()) {
            DeveloperPayload payload = purchase.getPayload();
            if (payload instanceof LiveCreditsOffer) {
                LiveCreditsOffer pp = (LiveCreditsOffer) payload;
                if (pp.isPurposeIsToUnlockPrivateSession()) {
                    // Ends the refill state on the proxy, then queues the refill dialog to reopen
                    // on the next positive dialog answer rather than showing it immediately.
                    watchSession.onRefillResult();
                    pendingAction2 = LiveBroadcastPlayerActivity.this::showTicketPurchaseFlow;
                }

            }
        }
    }

    /**
     * Uses the ticket price of the current subscriberSession, not the price carried by an earlier
     * event.
     */
    private void showTicketPurchaseFlow() {
        openRefillDialog(subscriberSession.getTicketPrice());
    }

    @Override
    public void onInventoryResult(BillingResult result, @Nullable Inventory inventory) {
        Log.d(TAG, "onBillingQuerySkuDetailsFinished() purchase result: %s", String.valueOf(result));

        // The base class handles the inventory first. The offer fragment receives it only while
        // that fragment is present.
        super.onInventoryResult(result, inventory);

        LiveOfferFragment offerFragment = findOfferFragment();
        if (offerFragment != null) {
            offerFragment.onPurchaseResult(inventory);
        }
    }

    @Override
    public void onRestoreComplete(BillingResult result, Purchase purchase) {
        Log.d(TAG, "onBillingProductRegistered() called with success: %s %s", String.valueOf(result), purchase);
        // A successful private-unlock purchase closes the refill state and buys the ticket right
        // away. Any other payload or a failed result does nothing here.
        if (result.isSuccess()) {
            DeveloperPayload payload = purchase.getPayload();
            if (payload instanceof LiveCreditsOffer) {
                LiveCreditsOffer pp = (LiveCreditsOffer) payload;
                if (pp.isPurposeIsToUnlockPrivateSession()) {
                    watchSession.onRefillResult();
                    watchSession.buyTicket();
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();

        clickBlockingOverlay = findViewById(R.id.click_blocking_overlay);
        // Setting any click listener makes the view clickable, so this empty handler stops taps
        // from reaching the views underneath until Ready hides the overlay.
        clickBlockingOverlay.setOnClickListener(LiveBroadcastPlayerActivity::onOverlayClick);

        viewerListView = findViewById(R.id.live_viewer_recycler_view);
        viewerListView.setOnClickListener(this::onViewerListClick);
        // The spacing and size step both come from dimension resources, so the viewer list scales
        // with screen density.
        viewerListView.setItemSpacing(getResources().getDimensionPixelSize(R.dimen.social_live_leaderboard_widget_spacing));
        viewerListView.setItemSizeStep(getResources().getDimensionPixelSize(R.dimen.social_live_leaderboard_size_step));

        gemCountView = findViewById(R.id.broadcaster_gem_count);
        viewerCountView = findViewById(R.id.broadcaster_viewer_count);
        privateLiveIndicator = findViewById(R.id.private_live_indicator);
        // The overlay follows activity lifecycle events as an observer until releaseBlurOverlay
        // detaches it. A local variable is used so the field is assigned only after registration.
        BlurredVideoSurfaceView blurOverlayView = findViewById(R.id.blur_overlay);
        getLifecycle().addObserver(blurOverlayView);
        this.blurOverlayView = blurOverlayView;
        bigAnimationView = findViewById(R.id.big_animation);
        bigAnimationTextView = findViewById(R.id.big_animation_text);
    }

    @SuppressWarnings("unused")
    private void onViewerListClick(View v) {
        showLeaderboardWidget();
    }

    @NonNull
    protected ViewModelProvider getViewModelProvider() {
        if (this.viewModelProvider == null) {
            this.viewModelProvider = createViewModelProvider();
        }
        return viewModelProvider;
    }

    @NonNull
    protected ViewModelProvider createViewModelProvider() {
        return ViewModelProviders.of(this, new ProfileViewModelFactory(profileRequestFactory, this, giftDataViewModelFactory));
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The base class may finish the activity while handling the intent. Returning here skips
        // all the view and listener setup.
        super.handleIntent(intent);
        if (isFinishing()) {
            return;
        }

        StreamData streamData = getStreamData();

        String url;
        // A private stream starts on its preview URL and keeps the blur overlay for attachPlayer.
        // A public stream releases the overlay first, so setPlayer uses the normal surface.
        if (streamData.isPrivate()) {
            url = streamData.getPreviewUrl();
        } else {
            releaseBlurOverlay();
            url = streamData.getStreamUrl();
        }

        // Every URL is normalised for LHLS before parsing, both here and when Ready switches a
        // private stream to its real URL.
        playbackUri = Uri.parse(liveService.ensureValidPlaylistUrl(url, HlsTechnology.LHLS));
        // The extra is absent unless loadPrivateStream set it, so an ordinary launch skips the
        // enter-for-free dialog.
        showEnterForFreeDialog = intent.getBooleanExtra("show_enter_for_free_dialog", false);

        liveSessionObserver.setWatching(true);
        updateViewerList();

        Contact contact = getContact();
        final String publisherIdValue = getPublisherIdValue();
        // A missing contact is reported as a handled exception that carries the publisher id and
        // play source, and setup then continues.
        if (contact == null) {
            exceptionReporter.reportHandledException(new RuntimeException("10548: no contact. Id: "
                    + publisherIdValue + ", from " + getPlaySource()));
        }

        // Always fetches the publisher profile from the network and fills in the name label when
        // the response arrives. The request is tagged with the activity's listener holder.
        profileService.forAccountId(publisherIdValue)
                .setProfileListener(this::updatePublisherName)
                .withRequestTag(getListenerHolder())
                .executeNetworkOnly();

        // Seeds both counters from the observer's current values. The listener below keeps them
        // updated, with publisher points driven by onLikeCountChanged.
        gemCountView.setText(NumberFormat.getInstance().format(liveSessionObserver.getPublisherPoints()));
        viewerCountView.setText(NumberFormat.getInstance().format(liveSessionObserver.getCurrentViewerCount()));

        // Live start and end both refresh the top-gifter avatars. A refresh triggers
        // loadPrivateSession, which runs only once.
        liveSessionObserver.addListener(
                new NoOpLiveStreamListener() {
                    @Override
                    public void onLikeCountChanged(int count) {
                        gemCountView.setText(NumberFormat.getInstance().format(count));
                    }

                    @Override
                    public void onViewerCountChanged(int count) {
                        viewerCountView.setText(NumberFormat.getInstance().format(count));
                    }

                    @Override
                    public void onLiveStarted() {
                        updateViewerList();
                    }

                    @Override
                    public void onLiveEnded() {
                        updateViewerList();
                    }

                    @Override
                    public void onLiveRefreshed() {
                        loadPrivateSession();
                    }
                }
        );

        liveSessionObserver.setKickedOutListener(new LiveSubscriberSession.NoOpKickedOutListener() {
            @Override
            public void onKickedOut() {
                // When a fragment transaction is not safe, the kicked-out dialog is skipped rather
                // than deferred.
                if (isFragmentTransactionSafe()) {
                    SocialPrivateKickedOutDialog.newInstance(liveSessionObserver.isSocialPrivate())
                            .show(getSupportFragmentManager(), SocialPrivateKickedOutDialog.class.getSimpleName());
                }
            }
        });

        // The private indicator is shown only for private streams.
        TangoUtils.setViewVisible(privateLiveIndicator, getStreamData().isPrivate());

        // The extra is put in by loadSessionForStream before it reopens this activity. It is read
        // a second time and pushed into notificationSubject for any subscribers already attached.
        if (intent.getParcelableExtra("com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity.delayedNotification") instanceof StreamNotificationFragment.StreamNotification) {
            notificationSubject.onNext(intent.getParcelableExtra("com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity.delayedNotification"));
        }
    }

    /**
     * The result flag is ignored, so the name is always rendered from the profile that was
     * delivered.
     */
    private void updatePublisherName(Profile profile, boolean result) {
        ((TextView) findViewById(R.id.publisher_name))
                .setText(ProfileNames.getDisplayNameWithContext(profile, false, getApplicationContext()));
    }

    @Override
    protected void logPlayAction(BIAction action) {
        mLiveStreamService.logPlayAction(
                getSessionId(),
                getPublisherId(),
                getStreamData().getStreamInfo().getStreamKind(),
                action,
                getPlaySource(),
                feedId);
        LiveAnalytics.logLivePlayAction(getSessionId(),
                getPublisherId(),
                getStreamData().getStreamInfo().getStreamKind(),
                action,
                getPlaySource(),
                feedId);
    }

    private static LiveBottomPanel createPanelFragment() {
        // The panel is bound to the SubscriberSession type and uses the broadcast player's panel
        // layout.
        return LiveBroadcastingPanel.newInstance(SubscriberSession.class, R.layout.fragment_live_broadcast_player_panel);
    }

    @Override
    protected Provider<LiveBottomPanel> getPanelControllerProvider() {
        return LiveBroadcastPlayerActivity::createPanelFragment;
    }

    private void updateViewerList() {
        // A null observer yields an empty list.
        final List<LiveStreamSession.GifterInfo> gifters = liveSessionObserver == null
                ? new ArrayList<>()
                : liveSessionObserver.getTopGifters().gifters;

        // A read-through view that exposes at most three account ids from the gifter list captured
        // here. For example, with five gifters it reports a size of 3 and returns the ids at
        // indexes 0 to 2, and with none it is empty.
        final List<String> profileIds = new AbstractList<String>() {
            @Override
            public String get(int index) {
                return gifters.get(index).accountId;
            }

            @Override
            public int size() {
                return Math.min(3, gifters.size());
            }
        };

        viewerListView.setViewerList(profileIds);
    }

    @Override
    protected void onSubscriberReady(@Nullable String sessionId) {
        super.onSubscriberReady(sessionId);

        // A non-empty id loads that public session, a social private session loads the private
        // stream, and otherwise the stream-ended dialog is shown.
        if (sessionId != null && !TextUtils.isEmpty(sessionId)) {
            loadSessionForStream(sessionId);
        } else if (liveSessionObserver.hasSocialPrivateSession()) {
            loadPrivateSession();
        } else {
            showStreamEndedDialog();
        }
    }

    /**
     * The task is registered before the load is requested, so callbacks that fire during or right
     * after loadPlayableSession find it registered. Every callback ignores session ids other than
     * streamId.
     */
    private void loadSessionForStream(@NonNull String streamId) {
        sessionLoadListener =
                new DelayedTaskScheduler.ScheduledTask() {
                    @Override
                    public void onSessionLoadFailed(String subscriberSessionId,
                                                    PublisherSessionCreationError error) {
                        // A failed load for this stream unregisters the task and shows the
                        // stream-ended dialog.
                        if (subscriberSessionId.equals(streamId)) {
                            DelayedTaskScheduler.unregister(this);
                            showStreamEndedDialog();
                        }
                    }

                    @Override
                    public void onPublisherSessionLoaded(String subscriberSessionId) {
                        // A publisher session loading under this id only ends the wait. It does
                        // not relaunch the activity.
                        if (subscriberSessionId.equals(streamId)) {
                            DelayedTaskScheduler.unregister(this);
                        }
                    }

                    @Override
                    public void onSubscriberSessionLoaded(String subscriberSessionId) {
                        // Unregisters before anything else, so this branch runs at most once per
                        // task.
                        if (subscriberSessionId.equals(streamId)) {
                            DelayedTaskScheduler.unregister(this);
                            SubscriberSession newSession = liveService.getSubscriberSession(
                                    subscriberSessionId);

                            // A banished session ends with the ended dialog. Otherwise the
                            // activity reopens itself on the new session with public visibility
                            // and a Live play source, then finishes with a fade.
                            if (newSession.isBanished()) {
                                showStreamEndedDialog();
                            } else {
                                StreamData streamData = getStreamData().withSession(newSession,
                                        StreamData.StreamVisibility.PUBLIC);
                                Intent intent = LiveBroadcastPlayerActivity.buildIntent(LiveBroadcastPlayerActivity.this, streamData, BILivePlaySource.Live);

                                // The share notification is attached only when the publisher
                                // profile is already known. handleIntent in the new instance
                                // replays it into notificationSubject.
                                if (publisherProfile != null) {
                                    intent.putExtra("com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity.delayedNotification", new StreamNotificationFragment.StreamNotification(getPublisherId(),
                                            publisherProfile.avatarUrl(),
                                            ProfileNames.getDisplayNameOrPhone(publisherProfile, false),
                                            getString(R.string.live_share_viewer_notification)));
                                }
                                startActivity(intent);

                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                    }

                    // Publisher-session creation callbacks do not apply to a viewer and are
                    // ignored.
                    @Override
                    public void onPublisherSessionCreated(long uiCorrelationId,
                                                          String publisherSessionId) {
                        //ignore
                    }

                    @Override
                    public void onPublisherSessionCreationFailed(long uiCorrelationId,
                                                                 PublisherSessionCreationError error) {
                        //ignore
                    }

                };

        DelayedTaskScheduler.register(sessionLoadListener);
        liveService.loadPlayableSession(streamId);
    }

    @Override
    @NonNull
    public GiftView getLiveGiftDrawerListener() {
        if (giftView == null) {
            giftView = new GiftView() {
                @Override
                public void showEmpty() {
                    LiveBroadcastPlayerActivity.this.onBackPressed();
                }

                @Override
                public void hideProgress() {
                    LiveBroadcastPlayerActivity.this.showOfferFragment();
                    LiveAnalytics.logShopPromotionClick(getSessionId(), liveSessionObserver.getStreamKind(), 1);
                }

                @Override
                public void showGift(@NonNull GiftData giftData) {
                    LiveBroadcastPlayerActivity.this.sendGift(giftData);
                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the page position and emits it as the container offset.
                    // notifyGameViewHeight later resends the same value.
                    selectedGameIndex = position;
                    gameUiEvents.onNext(new GameUiEvent.GameContainerOffset(position));
                }

                @Override
                public void onGiftListShown() {
                    // Returning to the gift list resets the offset to the send-bar height.
                    selectedGameIndex = -1;
                    notifyGameViewHeight();
                }
            };
        }

        return giftView;
    }

    private void sendGift(GiftData giftData) {
        // CompositeDisposable.remove also disposes the item it removes. Together with the explicit
        // dispose, only one send presenter stays alive at a time.
        if (sendLiveGiftPresenter != null) {
            sendLiveGiftPresenter.dispose();
            disposables2.remove(sendLiveGiftPresenter);
        }

        sendLiveGiftPresenter = createGiftPresenter();
        // Success logs 1. An error logs the SendGiftBiException result code, or -2 for any other
        // error. Both reach the log only when a paywall hit preceded the send.
        sendLiveGiftPresenter.send(giftData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        logPaywallBypassResult(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logPaywallBypassResult(e instanceof SendGiftBiException ? ((SendGiftBiException) e).getResultCode() : -2);
                    }

                    private void logPaywallBypassResult(int result) {
                        if (messagingRestricted) {
                            mLiveStreamService
                                    .logPaywallBypassGift(
                                            subscriberSession.getSessionId(),
                                            giftData.id(),
                                            result);
                            messagingRestricted = false;
                        }
                    }
                });
        // The presenter itself is a Disposable and is kept until replaced or until onDestroy.
        disposables2.add(sendLiveGiftPresenter);
    }

    private SendLiveGiftPresenter createGiftPresenter() {
        // The BLPS model comes from viewModelProviderFactory, while the presenter's other view
        // models come from getViewModelProvider.
        BlpsStatusViewModel blpsStatusViewModel = viewModelProviderFactory.get().get(BlpsStatusViewModel.class);
        // The field is assigned as well as returned. A presenter built for the TCNN router
        // therefore also becomes the one that onGiftSent and onPickMusicResult use.
        sendLiveGiftPresenter = new SendLiveGiftPresenter(getViewModelProvider(), blpsStatusViewModel, getSupportFragmentManager(),
                this,
                giftServiceProvider,
                R.id.root,
                getPublisherIdValue(),
                getPublisherDisplayName(),
                getSessionId(),
                subscriberSession.getStreamKind(),
                mLiveStreamService,
                currentUser,
                this,
                collectionsSource
        );
        return sendLiveGiftPresenter;
    }

    private static void onOverlayClick(View v) {
    }

    private void notifyGameViewHeight() {
        // Example: with selectedGameIndex at -1 and a send bar 120 px tall, the offset emitted is
        // 120. If the bar is missing it is 0. Any other stored value, such as a drawer height of
        // 300, is emitted unchanged.
        int height = selectedGameIndex;
        if (height == -1) {
            View v = findViewById(R.id.send_bar);
            height = v != null ? v.getHeight() : 0;
        }
        gameUiEvents.onNext(new GameUiEvent.GameContainerOffset(height));
    }

    protected void notifyMessagingRestricted() {
        // Logs the paywall hit and arms the one-time bypass log that sendGift completes.
        mLiveStreamService.logPaywalllHit(subscriberSession.getSessionId());
        messagingRestricted = true;
    }

    @Override
    @NonNull
    public LiveOfferFragment.LiveOfferView getOfferView() {
        return new LiveOfferFragment.LiveOfferView() {
            @Override
            public void closeOffers() {
                LiveBroadcastPlayerActivity.this.onBackPressed();
            }

            @Override
            public void queryInventory(List<String> productList) {
                LiveBroadcastPlayerActivity.this.queryOwnedProducts(productList);
            }

            @Override
            public void setDrawerHeight(int displayedHeight) {
                // The displayed offer drawer height is stored in selectedGameIndex and emitted
                // directly as the offset.
                selectedGameIndex = displayedHeight;
                gameUiEvents.onNext(new GameUiEvent.GameContainerOffset(displayedHeight));
            }

            @Override
            public void onViewDestroyed() {
                selectedGameIndex = -1;
                notifyGameViewHeight();
            }
        };
    }

    /**
     * A dismissed child returns the user to the gift drawer.
     */
    public void onDismissed() {
        showGiftFragment();
    }

    /**
     * With no gift fragment, a new one is pushed that targets the publisher: the target is null if
     * the profile is unknown, and the flag is true when the current account is the publisher. If
     * the gift fragment exists and an offer fragment sits above it, one back-stack entry is popped
     * to return to the gifts. Otherwise nothing happens.
     */
    private void showGiftFragment() {
        if (findGiftFragment() == null) {
            GiftFragment fragment = GiftFragment.Companion.newInstance();
            fragment.setTargetUserInfo(publisherProfile == null ? null :
                    new UserInfo(publisherProfile.userId(),
                            ProfileNames.getDisplayName(publisherProfile),
                            TextUtils.equals(ProfileManager.getInstance().getAccountId(), publisherProfile.userId())));
            pushFragment(fragment, GIFT_FRAGMENT);
        } else if (findOfferFragment() != null) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void showDrawer() {
        showGiftFragment();
    }

    @Override
    public void hideDrawer() {
        // hideDrawer and dismissDrawer both remove the gift fragment by tag.
        dismissFragment(GIFT_FRAGMENT);
    }

    @Override
    public void dismissDrawer() {
        dismissFragment(GIFT_FRAGMENT);
    }

    private void showOfferFragment() {
        // Reuses an existing offer fragment or creates a new one. It is added with the appear and
        // dismiss animations only while the gift fragment exists, so without gifts this shows
        // nothing.
        LiveOfferFragment offerFragment = findOfferFragment();
        if (offerFragment == null) {
            offerFragment = LiveOfferFragment.newInstance();
        }
        GiftFragment giftFragment = findGiftFragment();
        if (offerFragment != null && giftFragment != null) {
            addFragment(offerFragment,
                    OFFER_FRAGMENT,
                    Collections.emptyList(),
                    R.anim.appear,
                    R.anim.dismiss);
        }
    }

    private GiftFragment findGiftFragment() {
        // The tag lookup returns null when the fragment is absent, and callers use that null to
        // choose their branch.
        return (GiftFragment) getSupportFragmentManager().findFragmentByTag(GIFT_FRAGMENT);
    }

    private LiveOfferFragment findOfferFragment() {
        return (LiveOfferFragment) getSupportFragmentManager().findFragmentByTag(OFFER_FRAGMENT);
    }

    @Override
    public void onNotEnoughCredits() {
        // The toast always appears. With neither gift nor offer fragment present, the offer screen
        // is pushed on its own. Otherwise showOfferFragment runs, and it adds the offer only when
        // the gift drawer is present.
        Toast.makeText(LiveBroadcastPlayerActivity.this, R.string.public_live_send_gift_failed_not_enough_credits, Toast.LENGTH_SHORT).show();
        if (findGiftFragment() == null && findOfferFragment() == null) {
            pushFragment(LiveOfferFragment.newInstance(), OFFER_FRAGMENT);
        } else {
            showOfferFragment();
        }
    }

    public void onGiftEvent(LiveEventProvider.LiveEvent.GiftEvent liveEvent) {
        // Gift events are only logged here, together with the current account id.
        Log.d(TAG, "onGiftEvent: %s, %s", currentUser.getAccountId(), liveEvent);
    }

    protected void showStreamEndedDialog() {
        // Shown full-screen with the publisher id and stream thumbnail, and skipped when fragment
        // transactions are not safe.
        if (isFragmentTransactionSafe()) {
            PlayerEndFragment.newInstance(getPublisherIdValue(),
                    R.style.Theme_Tango_Dialog_FullScreen,
                    getStreamData().getThumbnailUrl())
                    .show(getSupportFragmentManager(), STREAM_END_DIALOG);
        }
    }

    @Override
    protected void dismissDialogs() {
        super.dismissDialogs();
        dismissFragment(REPORT_DIALOG);
        dismissFragment(LEADERBOARD_WIDGET);
        dismissFragment(GIFT_FRAGMENT);
        dismissFragment(OFFER_FRAGMENT);
        dismissFragment(SEND_GIFT_WIDGET);
    }

    @Override
    protected void onLayoutReady() {
        // Starts the replay screen for this session and publisher. onReplayRequested calls it and
        // then finishes this activity.
        LiveBroadcastReplayActivity.startReplay(this, getSessionId(), getPublisherIdValue());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_broadcast_play_activity;
    }

    @Override
    protected void onSessionChanged(SubscriberSession subscriberSession) {
        // A new proxy is built only for a different session object. Subscribing before startWatch
        // means events caused by starting the watch reach handleSessionEvent.
        if (watchSession == null || watchSession.getSession() != subscriberSession) {
            watchSession = new SubscriberSessionProxy(subscriberSession);
        }

        subscribeSession(subscriberSession);
        watchSession.startWatch();
    }

    protected void subscribeSession(SubscriberSession subscriberSession) {
        // Dropping the previous subscription first keeps a single event stream feeding
        // handleSessionEvent. Values go to handleSessionEvent and errors to handleSessionError.
        if (subscriberDisposable != null) {
            subscriberDisposable.dispose();
        }
        subscriberDisposable = LiveRoomLauncher
                .observe(subscriberSession, mLiveStreamService, giftDrawerRepository)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSessionEvent, this::handleSessionError);
    }

    @Override
    protected int getPublisherTextRes() {
        return R.string.live_broadcast_is_paused;
    }

    @Override
    @NonNull
    protected String getDefaultPublisherId() {
        return getPublisherIdValue();
    }

    @Override
    @NonNull
    protected Contact getDefaultContact() {
        // Looks the contact up by the publisher id from the stream data.
        return contactServiceProvider.get().getContactByAccountId(getDefaultPublisherId());
    }

    @NonNull
    private String getPublisherIdValue() {
        StreamData streamData = getStreamData();
        return streamData.getPublisherId();
    }

    private boolean isPublisher(String profileId) {
        return TextUtils.equals(profileId, getPublisherId());
    }

    void showLeaderboardWidget() {
        // The leaderboard opens only while the session is active and a transaction is safe.
        if (isFragmentTransactionSafe() && liveSessionObserver.isActive()) {
            SessionTopLeaderboardDialog.newInstance(
                    getSessionId(),
                    R.style.Theme_Tango_Dialog_Live)
                    .show(getSupportFragmentManager(), LEADERBOARD_WIDGET);
        }
    }

    void dismissLeaderboardWidget() {
        // commitNow removes the dialog synchronously, so onSendGift's following showGiftFragment
        // sees the updated fragment state.
        if (isFragmentTransactionSafe()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(LEADERBOARD_WIDGET);
            if (fragment != null) {
                fragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitNow();
            }
        }
    }

    void showReportDialog(String profileId) {
        // The reported profile is logged before the dialog opens, and the dialog is told whether
        // the profile is the publisher.
        SocialAnalytics.logReportTapped(profileId, SocialAnalytics.SocialContextSource.LIVE_BROADCAST);
        ReportBroadcastFragment.newInstance(profileId, isPublisher(profileId), R.style.Theme_Tango_Dialog_Live)
                .show(getSupportFragmentManager(), REPORT_DIALOG);
    }

    void dismissReportDialog() {
        // Not guarded here. onClose checks transaction safety before calling it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(REPORT_DIALOG);
        if (fragment != null) {
            fragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitNow();
        }
    }

    void reportViewer(String reportedId, int reason, String details) {
        // The reason goes only to analytics, not to the report call. After reporting, a
        // BlockedUserInfo flagged true is broadcast through MessageCenter for the reported id.
        relationServiceProvider
                .get()
                .report(
                        profileServiceProvider.get().getDefaultRequestId(),
                        reportedId,
                        details,
                        ContactDetailPayload.Source.FROM_LIVE_MINI_PROFILE.toString());
        SocialAnalytics.logReportConfirmed(reportedId, SocialAnalytics.SocialContextSource.LIVE_BROADCAST, reason);
        MessageCenter.getInstance().dispatch(new BlockedUserInfo(reportedId, true));
    }

    void reportPublisher(String reportedId, int reason, String details) {
        // Only reports whose id matches the publisher reach the stream report. Other ids are
        // dropped.
        if (liveSessionObserver != null && isPublisher(reportedId)) {
            liveSessionObserver.reportStream(reason, details);
        }
    }

    // LeaderboardPresenter

    @Override
    public SessionTopLeaderboardDialog.LeaderboardPresenter getPresenter() {
        // Each call builds a new presenter holding at most one loader listener.
        return new SessionTopLeaderboardDialog.LeaderboardPresenter() {

            @Nullable
            private LiveEventListener listener;

            @Override
            public void dismiss() {
                LiveBroadcastPlayerActivity.this.dismissLeaderboardWidget();
            }

            @Override
            public void onSendGift() {
                // Closes the leaderboard synchronously before opening the gift drawer, and does
                // nothing if a transaction is unsafe.
                if (!LiveBroadcastPlayerActivity.this.isFragmentTransactionSafe()) {
                    return;
                }

                LiveBroadcastPlayerActivity.this.dismissLeaderboardWidget();
                LiveBroadcastPlayerActivity.this.showGiftFragment();
            }

            @Override
            public void loadGifters(@NonNull SessionTopGiftersBase.GifterPresenter.GifterCallback callback) {
                // Removes any earlier listener first, so repeated loads never stack listeners. An
                // inactive session fails straight away through the callback.
                unbindLoader();
                if (!liveSessionObserver.isActive()) {
                    deliverError(callback);
                    return;
                }

                // Gifters are delivered from this listener's onLiveEnded, and onLiveStarted asks
                // for a new list. Nothing reaches the callback until one of those fires after the
                // request below.
                listener = new NoOpLiveStreamListener() {
                    @Override
                    public void onLiveEnded() {
                        deliverGifters(callback);
                    }

                    @Override
                    public void onLiveStarted() {
                        liveSessionObserver.requestTopGifters();
                    }
                };

                liveSessionObserver.addListener(listener);
                liveSessionObserver.requestTopGifters();
            }

            @Override
            public void unbindLoader() {
                // Safe to call repeatedly, since the listener is cleared after removal.
                if (listener != null) {
                    liveSessionObserver.removeListener(listener);
                    listener = null;
                }
            }

            private void deliverGifters(@NonNull SessionTopGiftersBase.GifterPresenter.GifterCallback callback) {
                final LiveStreamSession.GifterSnapshot snapshot = liveSessionObserver.getGifterRanks();
                // A read-through view of the snapshot: each get builds a new Gifter2 from the
                // stored account id, credits and online flag.
                List<SessionTopGiftersBase.GifterPresenter.Gifter2> gifters = new AbstractList<SessionTopGiftersBase.GifterPresenter.Gifter2>() {
                    @Override
                    public int size() {
                        return snapshot.gifters.size();
                    }

                    @Override
                    public SessionTopGiftersBase.GifterPresenter.Gifter2 get(int index) {
                        LiveStreamSession.GifterInfo info = snapshot.gifters.get(index);
                        return new SessionTopGiftersBase.GifterPresenter.Gifter2(info.accountId, info.credits, info.online);
                    }
                };

                // The viewer's own points and rank come from the same snapshot as the list.
                callback.onLoaded(gifters, snapshot.myPoints, snapshot.myRanking);
            }

            void deliverError(@NonNull SessionTopGiftersBase.GifterPresenter.GifterCallback callback) {
                callback.onError();
            }

            @Override
            public void onGifterClicked(String profileId) {
                LiveBroadcastPlayerActivity.this.showMiniProfile(profileId, BIEntrance.FromTopGifters);
            }

            @Override
            public boolean isTopGiftersVisible() {
                return true;
            }
        };
    }

    @Override
    public VipMiniProfileDialog.VipMiniProfileActions getActions() {
        return new MiniProfileListener() {
            @Override
            public int getViewerRelation(String accountId) {
                // Returns 0 for the current user's own account and 1 for anyone else.
                if (TextUtils.equals(currentUser.getAccountId(), accountId)) {
                    return 0;
                }
                return 1;
            }

            @Override
            public void reportUser(String accountId) {
                if (!isFragmentTransactionSafe()) {
                    return;
                }
                // The mini profile is closed either way, but the report dialog opens only for
                // other users, never for yourself.
                dismissMiniProfileWidget();
                if (getViewerRelation(accountId) == 1) {
                    showReportDialog(accountId);
                }
            }
        };
    }

    @Override
    public ReportBroadcastFragment.ReportBroadcastListener getCallback() {
        // Every action first checks transaction safety and returns silently when a transaction is
        // unsafe.
        return new ReportBroadcastFragment.ReportBroadcastListener() {
            @Override
            public void onViewerReport(String profileId, int reason, String details) {
                if (!LiveBroadcastPlayerActivity.this.isFragmentTransactionSafe()) {
                    return;
                }

                LiveBroadcastPlayerActivity.this.reportViewer(profileId, reason, details);
            }

            @Override
            public void onPublisherReport(String profileId, int reason, String details) {
                if (!LiveBroadcastPlayerActivity.this.isFragmentTransactionSafe()) {
                    return;
                }

                LiveBroadcastPlayerActivity.this.reportPublisher(profileId, reason, details);
                // Publisher reports additionally log a stream report with the session, stream kind
                // and reason.
                LiveAnalytics.logStreamReport(getSessionId(), getStreamData().getStreamInfo().getStreamKind(), reason);
            }

            @Override
            public void onClose() {
                if (!LiveBroadcastPlayerActivity.this.isFragmentTransactionSafe()) {
                    return;
                }

                LiveBroadcastPlayerActivity.this.dismissReportDialog();
            }
        };
    }

    // PlayerEndFragment EndFragmentListener

    @Override
    @NonNull
    public PlayerEndFragment.EndFragmentListener provideListener() {
        // Dismiss finishes the activity, and replay starts the replay screen and then finishes.
        // Follow opens the user's profile rather than following directly. The end screen reads the
        // session state from the observer.
        return new PlayerEndFragment.EndFragmentListener() {
            @Override
            public void onDismissRequested() {
                LiveBroadcastPlayerActivity.this.finish();
            }

            @Override
            public void onReplayRequested() {
                LiveBroadcastPlayerActivity.this.onLayoutReady();
                LiveBroadcastPlayerActivity.this.finish();
            }

            @Override
            public void unfollow(String stringId) {
                if (!LiveBroadcastPlayerActivity.this.isFragmentTransactionSafe())
                    return;

                LiveBroadcastPlayerActivity.this.onUnfollowRequested(stringId);
            }

            @Override
            public void follow(String stringId) {
                if (!LiveBroadcastPlayerActivity.this.isFragmentTransactionSafe())
                    return;

                LiveBroadcastPlayerActivity.this.openUserProfile(stringId);
            }

            @Override
            @NonNull
            public LiveSubscriberSession getSubscriberSession() {
                return liveSessionObserver;
            }
        };
    }

    @Override
    protected Uri getPlaybackUri() {
        return playbackUri;
    }

    @Override
    protected void setPlayer(SimpleExoPlayer player) {
        // When the blur overlay is present, the player is muted and renders into it. Otherwise the
        // base class attaches the player normally.
        if (!attachPlayer(player)) {
            super.setPlayer(player);
        }
    }

    protected void loadPrivateSession() {
        // The flag is set before loading, so later refreshes cannot start a second private load.
        if (privateSessionRequested)
            return;

        privateSessionRequested = true;

        // The private session is looked up by the observer's social private id and wrapped as
        // PRIVATE stream data.
        SubscriberSession privateSession = liveService.getSubscriberSession(liveSessionObserver.getSocialPrivateSessionId());
        StreamData streamData = getStreamData().withSession(privateSession, StreamData.StreamVisibility.PRIVATE);

        loadPrivateStream(streamData);
    }

    private void loadPrivateStream(@NonNull StreamData streamData) {
        // Only the subscriber-session callbacks matter here. A failure for this id shows the ended
        // dialog, and the task stays registered until onDestroy unregisters sessionLoadListener.
        sessionLoadListener = new DelayedTaskScheduler.ScheduledTask() {
            @Override
            public void onPublisherSessionCreated(long uiCorrelationId, String publisherSessionId) {
                //ignore
            }

            @Override
            public void onPublisherSessionCreationFailed(long uiCorrelationId, PublisherSessionCreationError error) {
                //ignore
            }

            @Override
            public void onPublisherSessionLoaded(String subscriberSessionId) {
                //ignore
            }

            @Override
            public void onSubscriberSessionLoaded(String subscriberSessionId) {
                // Unregisters first. A banished session shows the ended dialog; otherwise the
                // activity reopens on private stream data and finishes with a fade.
                if (subscriberSessionId.equals(streamData.getSessionId())) {
                    DelayedTaskScheduler.unregister(this);
                    SubscriberSession newSession = liveService.getSubscriberSession(subscriberSessionId);
                    if (newSession.isBanished()) {
                        showStreamEndedDialog();
                    } else {
                        StreamData data = getStreamData().withSession(newSession,
                                StreamData.StreamVisibility.PRIVATE);

                        Intent intent = LiveBroadcastPlayerActivity.buildIntent(LiveBroadcastPlayerActivity.this, data, BILivePlaySource.Live);
                        // Makes the new instance offer the enter-for-free dialog on its first
                        // Ready event if the viewer has no ticket.
                        intent.putExtra("show_enter_for_free_dialog", true);
                        startActivity(intent);

                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }

            @Override
            public void onSessionLoadFailed(String subscriberSessionId, PublisherSessionCreationError error) {
                if (subscriberSessionId.equals(streamData.getSessionId())) {
                    showStreamEndedDialog();
                }
            }
        };

        DelayedTaskScheduler.register(sessionLoadListener);
        liveService.loadPlayableSession(streamData.getSessionId());
    }

    private void handleSessionEvent(LiveRoomLauncher.SessionEvent event) {
        // Every event's result goes to the proxy first, whatever branch handles the event
        // afterwards.
        watchSession.dispatchEvent(event.getResult());

        if (event instanceof LiveRoomLauncher.SessionEvent.Ready) {
            LiveRoomLauncher.SessionEvent.Ready readyEvent = (LiveRoomLauncher.SessionEvent.Ready) event;

            clickBlockingOverlay.setVisibility(View.GONE);

            // For a private stream, Ready drops the blur and replaces the preview with the real
            // LHLS stream URL before restarting playback.
            if (getStreamData().isPrivate()) {
                releaseBlurOverlay();
                playbackUri = Uri.parse(
                        liveService.ensureValidPlaylistUrl(
                                getStreamData().getStreamUrl(),
                                HlsTechnology.LHLS
                        )
                );

                // Start playback
                startPlayback();
            }

            // The dialog needs both no ticket and the launch flag. Clearing the flag afterwards
            // means later Ready events never show it.
            if (!readyEvent.hasTicket() && showEnterForFreeDialog) {
                showEnterForFreeDialogFragment();
            }
            showEnterForFreeDialog = false;
            // BLPS status and the TCNN session destination are refreshed on every Ready event.
            updateBlpsStatus(readyEvent.getBonusLevel(),
                    readyEvent.getBonusPercentage(),
                    readyEvent.getMinGiftPriceForBonus()
            );
            updateTcnnOnSessionCreation();
        } else if (event instanceof LiveRoomLauncher.SessionEvent.TicketRequired) {
            LiveRoomLauncher.SessionEvent.TicketRequired purchaseRequiredEvent = (LiveRoomLauncher.SessionEvent.TicketRequired) event;
            // A price below 1 throws. An exception from an RxJava onNext consumer is routed to the
            // subscriber's onError, so for a price of 0 handleSessionError shows the network toast
            // and finishes. A price of 50 opens the refill dialog at 50.
            if (purchaseRequiredEvent.getTicketPrice() < 1) {
                throw new IllegalArgumentException();
            } else {
                openRefillDialog(purchaseRequiredEvent.getTicketPrice());
            }
        } else if (event instanceof LiveRoomLauncher.SessionEvent.NotEnoughCredits) {
            LiveRoomLauncher.SessionEvent.NotEnoughCredits notEnoughFunds = (LiveRoomLauncher.SessionEvent.NotEnoughCredits) event;
            // The required credit amount is used as the dialog's price.
            openRefillDialog(notEnoughFunds.getRequiredCredits());
        } else if (event instanceof LiveRoomLauncher.SessionEvent.WatchRequested) {
            watchSession.startWatch();
        } else {
            // Any event type not listed above takes the same throw path into handleSessionError.
            throw new IllegalArgumentException();
        }
    }

    private void handleSessionError(@NonNull Throwable throwable) {
        showNetworkError(throwable);
    }

    private void showEnterForFreeDialogFragment() {
        EnterPrivateSessionForFeeDialog.show(getSupportFragmentManager(), getStreamData());
    }

    private void handleEnterForFeeEvent(@NonNull EnterPrivateSessionForFeeDialog.Event event) {
        // Dismissing the dialog closes the player. Complete is accepted with no action, and any
        // other type throws.
        if (event.equals(EnterPrivateSessionForFeeDialog.Event.Dismissed.INSTANCE)) {
            finish();
        } else if (!(event instanceof EnterPrivateSessionForFeeDialog.Event.Complete)) {
            throw new IllegalArgumentException();
        }
        //EmptyAction on complete
    }

    private void openRefillDialog(int ticketPrice) {
        // The dialog is shown with both the price and the current credit balance.
        int credits = giftServiceProvider.get().getCurrentCredits();
        BroadcastContract.showDialog(getSupportFragmentManager(), ticketPrice, credits, getStreamData());
    }

    private void finishActivity() {
        finish();
    }

    private void buyTicketAction() {
        watchSession.buyTicket();
    }

    private void handleOfferPurchase(BroadcastContract.OfferPurchaseEvent offer) {
        // The payload marks the purchase as unlocking a private session. onPurchaseComplete and
        // onRestoreComplete check that marker to resume the ticket flow.
        LiveCreditsOffer liveCreditsOffer = LiveCreditsOffer.forOfferUnlockingPrivateSession(String.valueOf(offer.getOffer()));
        // Puts the proxy into its refill state before the purchase starts. Both billing outcomes
        // call onRefillResult to end that state.
        watchSession.refillForTicket();
        purchase(liveCreditsOffer, offer.getSku(), false);
    }

    private void openRefillActivity() {
        RefillActivity.start(this);
    }

    private void handleTicketFlowError(@NonNull Throwable throwable) {
        showNetworkError(throwable);
    }

    private void showNetworkError(@NonNull Throwable throwable) {
        // Every session or ticket-flow error is logged, shown as a long toast, and ends the
        // activity.
        Log.e(TAG, throwable.toString());
        Toast.makeText(this,
                R.string.live_network_error,
                Toast.LENGTH_LONG)
                .show();
        finish();
    }

    private boolean attachPlayer(@NonNull SimpleExoPlayer player) {
        if (blurOverlayView == null) {
            return false;
        }

        // The blurred preview plays silently. The overlay becomes visible, receives the player and
        // is resumed so it starts drawing.
        player.setVolume(0f);
        blurOverlayView.setVisibility(View.VISIBLE);
        blurOverlayView.setSimpleExoPlayer(player);
        blurOverlayView.onResume();
        return true;
    }

    private void releaseBlurOverlay() {
        // Returns early once the overlay is released, so repeated calls are harmless.
        if (blurOverlayView == null) {
            return;
        }

        // Detaching from the lifecycle first means later resume events cannot restart the overlay
        // after it is paused and hidden.
        getLifecycle().removeObserver(blurOverlayView);
        blurOverlayView.onPause();
        blurOverlayView.setVisibility(View.GONE);
        blurOverlayView = null;
    }

    @Override
    public BigAnimationView bigAnimationView() {
        return bigAnimationView;
    }

    @Override
    public TextView getAnimationMessageTextView() {
        return bigAnimationTextView;
    }

    public String getPublisherDisplayName() {
        // Returns an empty name when no contact is known.
        Contact contact = getContact();
        return contact != null ?
                contact.getDisplayName(contactHelpServiceProvider.get()) :
                "";
    }

    @Override
    public void onGiftSent(GiftInfo giftInfo) {
        // Gift info goes only to the current send presenter, and is dropped if none exists.
        if (sendLiveGiftPresenter != null) {
            sendLiveGiftPresenter.applyGiftInfo(giftInfo);
        }
    }

    @Override
    public void onPickMusicResult(String giftId,
                                  @Nullable SPTrack spTrack,
                                  @Nullable SPEmbedData spEmbedData) {
        // Picked music is dropped if no send presenter exists yet.
        if (sendLiveGiftPresenter != null) {
            sendLiveGiftPresenter.applyPickedMusic(giftId, spTrack, spEmbedData);
        }
    }

    @Override
    @Nullable
    public SendGiftDialog.GiftSendListener getGiftSendListener() {
        // The activity itself acts as the SendGiftDialog's send listener.
        return this;
    }

    private void updateBlpsStatus(int userScore, int bonusPercentage, int minGiftPrice) {
        // The cast requires the provider to return BlpsWatcherStatusViewModel for this class. The
        // user score is stored as the bonus level.
        BlpsWatcherStatusViewModel blpsStatusViewModel =
                (BlpsWatcherStatusViewModel) viewModelProviderFactory.get().get(BlpsStatusViewModel.class);
        blpsStatusViewModel.setBonusLevelAndPercentage(userScore, bonusPercentage);
        blpsStatusViewModel.setMinGiftPriceForBonus(minGiftPrice);

        // Every Ready event creates and executes another presenter bound to the gem count view,
        // and replaces the view's click handler.
        BlpsWatcherStatusMpvViewImpl blpsWatcherStatusMpvView = new BlpsWatcherStatusMpvViewImpl(gemCountView);
        new BlpsWatcherStatusPresenter(this, blpsWatcherStatusMpvView, blpsStatusViewModel).execute();
        blpsCounter = 0;
        gemCountView.setOnClickListener(this::onGemCountClick);
    }

    private void onGemCountClick(View view) {
        BlpsStatusViewModel blpsStatusViewModel = viewModelProviderFactory.get().get(BlpsStatusViewModel.class);
        BlpsStatusDisplayInfo bonusInfo = blpsStatusViewModel.getDisplayInfo();
        // A missing display info counts as level -1. The info dialog opens only for levels above
        // 0, so level 0 or no info ignores the tap and level 3 opens it.
        int level = bonusInfo != null ? bonusInfo.getBonusLevel() : -1;
        if (level > 0) {
            BlpsInfoDialogMvpImpl dialogMvpView = new BlpsInfoDialogMvpImpl(this, false);
            new BlpsInfoPresenter(bonusInfo, dialogMvpView, this).execute();
        }
    }

    public void onRefillRequested() {
        // A refill request reopens the gift drawer, or returns to it from the offer screen.
        showGiftFragment();
    }

    public void onGiftRequested() {
        // Closes the gift drawer before notifying the panel.
        dismissFragment(GIFT_FRAGMENT);
        notifyPanelShown();
    }

    /**
     * A static class that holds the activity explicitly. Its callbacks reach the activity's
     * protected session and observer fields.
     */
    private static class BottomPanelListener implements LiveBottomPanel.MessageInputListener {

        private final LiveBroadcastPlayerActivity activity;

        BottomPanelListener(LiveBroadcastPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMessagingReady() {
            // Opening messaging opens the gift drawer and logs a gift button click with the stream
            // kind.
            activity.showGiftFragment();
            LiveAnalytics.logGiftButtonClick(
                    activity.getSessionId(),
                    activity.liveSessionObserver.getStreamKind()
            );
        }

        @Override
        public void onTextSubmitted(String profileId) {
            // The submitted value is used as a profile id and opens that user's mini profile,
            // tagged as coming from an event.
            activity.showMiniProfile(profileId, BIEntrance.FromEvent);
        }

        @Override
        public boolean isMessagingRestricted() {
            // Each time this is queried while messaging is restricted, it logs a paywall hit and
            // shows the dialog. An empty restriction text falls back to the default string.
            boolean isRestricted = activity.subscriberSession.isMessagingRestricted();

            if (isRestricted) {
                String restrictText = activity.subscriberSession.getMessagingRectrictedText();
                if (TextUtils.isEmpty(restrictText)) {
                    restrictText = activity.getString(R.string.messaging_restricted);
                }

                activity.notifyMessagingRestricted();
                MessagingRestrictedDialog.showDialog(activity.getSupportFragmentManager(), restrictText);
            }

            return isRestricted;
        }

    }

    @Override
    protected void onSessionCreated() {
    }

    /**
     * Static providers that expose the activity's subjects, composite and helpers to other
     * components. Every subscription they create goes into disposables2, so it lasts until
     * onDestroy.
     */
    public interface BroadcastBindings {

        static EnterPrivateSessionForFeeDialog.Config provideEnterForFeeComponent(LiveBroadcastPlayerActivity a) {
            // The dialog's config is a lambda that subscribes the dialog's event stream back to
            // this activity.
            return events -> subscribeEnterForFeeEvents(a, events);
        }

        /**
         * Events are observed on the main thread and cast to EnterPrivateSessionForFeeDialog.Event
         * before handling.
         */
        static void subscribeEnterForFeeEvents(LiveBroadcastPlayerActivity a, Observable events) {
            CompositeDisposable disposables = a.disposables2;
            Observable mainThreadEvents = events.observeOn(AndroidSchedulers.mainThread());
            disposables.add(mainThreadEvents.subscribe((Consumer<EnterPrivateSessionForFeeDialog.Event>) event -> {
                onEnterForFeeEvent(a, event);
            }));
        }

        static void onEnterForFeeEvent(LiveBroadcastPlayerActivity a, EnterPrivateSessionForFeeDialog.Event event) throws Exception {
            a.handleEnterForFeeEvent(event);
        }

        static BroadcastContract.Component provideBroadcastComponent(LiveBroadcastPlayerActivity a) {
            // The broadcast component receives its event stream through this lambda.
            return events -> subscribeBroadcastEvents(a, events);
        }

        /**
         * Each event type gets its own main-thread subscription to the same stream. Close finishes
         * the activity, buy-ticket buys through the proxy, offer purchase starts billing, and
         * refill opens RefillActivity.
         */
        static void subscribeBroadcastEvents(LiveBroadcastPlayerActivity a, Observable<?> events) {
            a.disposables2.add(events.ofType(BroadcastContract.CloseEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                onCloseEvent(a, event);
            }));
            a.disposables2.add(events.ofType(BroadcastContract.BuyTicketEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                onBuyTicketEvent(a, event);
            }));
            CompositeDisposable disposables = a.disposables2;
            Observable<BroadcastContract.OfferPurchaseEvent> offerEvents =
                    events.ofType(BroadcastContract.OfferPurchaseEvent.class).observeOn(AndroidSchedulers.mainThread());
            disposables.add(offerEvents.subscribe((Consumer<BroadcastContract.OfferPurchaseEvent>) event -> {
                onOfferPurchaseEvent(a, event);
            }));
            a.disposables2.add(events.ofType(BroadcastContract.RefillEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                onRefillEvent(a, event);
            }));
            CompositeDisposable errorDisposables = a.disposables2;
            // The last subscription listens to the whole stream only for errors, which go to
            // handleTicketFlowError and finish the activity.
            Observable<?> mainThreadEvents = events.observeOn(AndroidSchedulers.mainThread());
            errorDisposables.add(mainThreadEvents.doOnError((Consumer<Throwable>) error -> {
                onBroadcastError(a, error);
            }).subscribe());
        }

        static void onCloseEvent(LiveBroadcastPlayerActivity a, BroadcastContract.CloseEvent event) throws Exception {
            a.finishActivity();
        }

        static void onBuyTicketEvent(LiveBroadcastPlayerActivity a, BroadcastContract.BuyTicketEvent event) throws Exception {
            a.buyTicketAction();
        }

        static void onOfferPurchaseEvent(LiveBroadcastPlayerActivity a, BroadcastContract.OfferPurchaseEvent event) throws Exception {
            a.handleOfferPurchase(event);
        }

        static void onRefillEvent(LiveBroadcastPlayerActivity a, BroadcastContract.RefillEvent event) throws Exception {
            a.openRefillActivity();
        }

        static void onBroadcastError(LiveBroadcastPlayerActivity a, Throwable error) throws Exception {
            a.handleTicketFlowError(error);
        }

        static Observable<StreamNotificationFragment.StreamNotification> provideNotificationSource(LiveBroadcastPlayerActivity a) {
            // Returns the same subject as provideNotificationSubject, exposed here as a read-only
            // Observable.
            return a.notificationSubject;
        }

        static Subject<StreamNotificationFragment.StreamNotification> provideNotificationSubject(LiveBroadcastPlayerActivity a) {
            return a.notificationSubject;
        }

        /**
         * Events emitted into this subject reach handleLiveSessionEvent on the main thread.
         */
        static Subject<LiveSessionEvent> provideLiveSessionEvents(LiveBroadcastPlayerActivity a) {
            return a.liveSessionEvents;
        }

        static Provider<String> providePackageNameProvider() {
            // The package name is read on each call from the application context.
            return () -> getPackageName();
        }

        static String getPackageName() {
            return TangoApplication.getInstance().getApplicationContext().getPackageName();
        }

        @NonNull
        static SoundPool provideSoundPool(LiveBroadcastPlayerActivity a) {
            // The pool plays one stream at a time on the music stream type, with source quality 0.
            // The instance is stored on the activity so onDestroy can release it, and each call
            // replaces the stored one.
            a.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            return a.soundPool;
        }

        // Tagged sound accessor
        static TaggedSoundAccessor provideShakeSoundAccessor(SoundAccessor soundsPlayer) {
            // Tags the given sound accessor with the shake result sound.
            return new TaggedSoundAccessorImpl(soundsPlayer, R.raw.shake_results);
        }

        static LiveBottomPanel.MessageInputListener provideMessageInputListener(LiveBroadcastPlayerActivity activity) {
            // Each call returns a new listener bound to this activity.
            return new BottomPanelListener(activity);
        }

        @NonNull
        static PurchaseManager providePurchaseManager(LiveBroadcastPlayerActivity a) {
            return a.getPurchaseManager();
        }

        @NonNull
        static Subject<List<LiveEventProvider.LiveEvent.GameEvent>> provideGameEventsSubject(LiveBroadcastPlayerActivity a) {
            return a.messagesSubject;
        }

        static Observable<List<LiveEventProvider.LiveEvent.GameEvent>> provideGameEvents(LiveBroadcastPlayerActivity a) {
            return a.messagesSubject;
        }

        static Provider<ViewGroup> provideGameContainerProvider(LiveBroadcastPlayerActivity a) {
            // The container is looked up on each call rather than captured, so it reflects the
            // current layout.
            return () -> findGameContainer(a);
        }

        static ViewGroup findGameContainer(LiveBroadcastPlayerActivity a) {
            return a.findViewById(R.id.live_game_container);
        }

        static FragmentManager provideFragmentManager(LiveBroadcastPlayerActivity a) {
            return a.getSupportFragmentManager();
        }

        static LiveGameConfig provideLiveGameConfig(LiveBroadcastPlayerActivity a) {
            // The session and publisher ids are read through suppliers each time they are invoked,
            // so the game sees the current values. The first argument is false.
            return new LiveGameConfig(false, () -> sessionIdOf(a), new Function0<String>() {
                @Override
                public String invoke() {
                    return a.liveSessionObserver.getPublisherId();
                }
            });
        }

        static String sessionIdOf(LiveBroadcastPlayerActivity a) {
            return a.getSessionId();
        }

        static Subject<GameUiEvent> provideGameUiEventsSubject(LiveBroadcastPlayerActivity a) {
            // Returns the same subject as provideGameUiEvents, with write access.
            return a.gameUiEvents;
        }

        static Observable<GameUiEvent> provideGameUiEvents(LiveBroadcastPlayerActivity a) {
            return a.gameUiEvents;
        }

        static ViewStateHolder provideViewStateHolder() {
            // Each call returns a new, unshared holder.
            return new ViewStateHolder();
        }

        static ViewModelProvider provideBlpsViewModelProvider(LiveBroadcastPlayerActivity a) {
            // Built with a BlpsViewModelFactory whose flag is false, and scoped to the activity.
            return ViewModelProviders.of(a, new BlpsViewModelFactory(false));
        }

        // Tcnn
        static TcnnUiConfig provideTcnnUiConfig(LiveBroadcastPlayerActivity activity) {
            // These view ids are passed to the TCNN behavior together with the TCNN root and the
            // panel view pager.
            int[] invisibleViewsToAvoidOnShowTcnn = {
                    R.id.messageRecyclerView,
                    R.id.gift_promotion_background,
                    R.id.select_gift_button,
                    R.id.gift_promotion_text,
                    R.id.gift_promotion_close_button,
                    R.id.gift_only_panel_root
            };

            LiveBroadcastTcnnBehavior behavior = new LiveBroadcastTcnnBehavior(
                    R.id.tcnn_root,
                    R.id.live_panel_view_pager,
                    invisibleViewsToAvoidOnShowTcnn);

            CoordinatorLayout coordinatorLayout = activity.findViewById(R.id.live_panel_coordinator);
            // Attaches in-container TCNN views to the bottom of the panel coordinator using the
            // behavior above.
            CoordinatorLayoutSideAttacher attacher = new CoordinatorLayoutSideAttacher(Gravity.BOTTOM, behavior);

            TcnnMvpViewInContainerImpl inContainerImpl = new TcnnMvpViewInContainerImpl<>(coordinatorLayout, attacher);
            TcnnMvpSelectorViewImpl view;

            DialogTcnnMvpViewImpl dialogView = new DialogTcnnMvpViewImpl(activity);
            // The selector chooses between a dialog view and the in-container view.
            view = new TcnnMvpSelectorViewImpl(dialogView, inContainerImpl);

            String publisherId = activity.getPublisherIdValue();
            ViewModelProvider viewModelProvider = activity.getViewModelProvider();
            FollowRouterImpl followRouter = new FollowRouterImpl(true, activity, viewModelProvider);

            // The router gets a supplier that creates a new send presenter on demand. Each call
            // also replaces the activity's sendLiveGiftPresenter field.
            LiveBroadcastPlayerTcnnRouterImpl router = new LiveBroadcastPlayerTcnnRouterImpl(
                    Objects.requireNonNull(activity),
                    publisherId,
                    () -> giftPresenterOf(activity),
                    viewModelProvider,
                    activity,
                    new BecomeVipRouterImpl(activity),
                    followRouter);

            return new TcnnUiConfig(activity, view, router, activity.getViewModelProvider());
        }

        static SendLiveGiftPresenter giftPresenterOf(LiveBroadcastPlayerActivity activity) {
            // Delegates to createGiftPresenter, which also stores the new presenter on the
            // activity.
            return activity.createGiftPresenter();
        }
    }
}
