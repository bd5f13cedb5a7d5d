/*
 * Runs the broadcaster's live screen in three stages: pre-stream setup (title, cover image upload,
 * public or private start), the running stream (viewer and diamond counts, top gifters, warnings,
 * games, effects drawer, bonus-level status), and the end-of-broadcast screen. The activity
 * extends BaseLiveRecorder and overrides its lifecycle, session and UI hooks. It builds its
 * LiveSocialPublisherSession through an injected factory and attaches its session listeners in
 * onSessionReady. RxJava subjects owned by the activity are exposed through the static
 * ActivityProviders methods. Game, session and notification components publish into those
 * subjects, and the activity handles the events on the main thread. Dialogs and fragments call
 * back through the component interfaces the activity implements, which return small adapters bound
 * to the current publisher session.
 */
package com.prisatro.app.live.broadcast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.live.BaseLiveRecorder;
import com.prisatro.app.live.LiveAnalytics;
import com.prisatro.app.live.LiveAnimationHost;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.LiveEventProvider;
import com.prisatro.app.live.LiveInfoDialog;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.LiveBottomPanel;
import com.prisatro.app.live.LiveBroadcastingPanel;
import com.prisatro.app.live.LivePublisherSession;
import com.prisatro.app.live.LiveRoomLauncher;
import com.prisatro.app.live.LiveSessionListener;
import com.prisatro.app.live.LiveSocialPublisherSession;
import com.prisatro.app.live.LiveStreamSession;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.beauty.MagicWandPresenter;
import com.prisatro.app.live.blps.data.BlpsRunningStreamConfigPrefsHelper;
import com.prisatro.app.live.blps.data.XpBonusConversionKt;
import com.prisatro.app.live.blps.domain.BlpsConfiguration;
import com.prisatro.app.live.blps.presentation.BlpsBroadcasterPresenter;
import com.prisatro.app.live.blps.presentation.BlpsBroadcasterStatusViewModel;
import com.prisatro.app.live.blps.presentation.BlpsInfoPresenter;
import com.prisatro.app.live.blps.presentation.BlpsStatusDisplayInfo;
import com.prisatro.app.live.blps.presentation.BlpsStatusViewModel;
import com.prisatro.app.live.blps.presentation.BlpsViewModelFactory;
import com.prisatro.app.live.blps.view.BlpsBroadcasterStatusMvpViewImpl;
import com.prisatro.app.live.blps.view.BlpsBroadcasterViewVisibilityHelper;
import com.prisatro.app.live.blps.view.BlpsInfoDialogMvpImpl;
import com.prisatro.app.live.broadcast.tcnn.LiveBroadcastTcnnBehavior;
import com.prisatro.app.live.broadcast.tcnn.LiveBroadcastRecorderTcnnRouterImpl;
import com.prisatro.app.live.session.LiveSessionEvent;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.games.LiveGameConfig;
import com.prisatro.app.live.games.GameUiEvent;
import com.prisatro.app.live.gift.presentation.GiftPresentationFactory;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.live.util.AssortedLiveUserListFetcherWrapper;
import com.prisatro.app.profile.presentation.ProfileViewModelFactory;
import com.prisatro.app.profile.vip.fragment.BecomeVipRouterImpl;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialAnalytics;
import com.prisatro.app.social.media_picker.MediaPickerLauncher;
import com.prisatro.app.util.LiveListPublishersToRedirectFetcherWrapper;
import com.prisatro.app.util.ObservableSource;
import com.prisatro.app.util.Provider;
import com.prisatro.app.widget.SnackbarHelper;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.gesture.VideoEffectController;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.MyAccountImpl;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.avatar.EntertainmentLoadingDialogFragment;
import com.prisatro.call_base.incalloverlay.InCallMessageFragment;
import com.prisatro.call_base.masks.AgoraMaskDownloader;
import com.prisatro.call_base.masks.AgoraMaskItem;
import com.prisatro.call_base.photobooth.PhotoboothResultHandler;
import com.prisatro.call_base.photobooth.drawer.DrawerController;
import com.prisatro.call_base.photobooth.drawer.PhotoboothBottomDrawerFragment;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.corefacade.commonmedia.MediaUploader;
import com.prisatro.corefacade.live.AccountType;
import com.prisatro.corefacade.live.BIEntrance;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.BonusInformation;
import com.prisatro.corefacade.live.LiveFeedItem;
import com.prisatro.corefacade.live.LiveFeedItemVector;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.PublisherSession;
import com.prisatro.corefacade.live.StreamKind;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

import java.text.NumberFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.tango.android.biganimation.view.BigAnimationView;
import me.tango.android.tcnn.domain.AnyLiveTcnnDestination;
import me.tango.android.tcnn.domain.LiveSessionTcnnDestination;
import me.tango.android.tcnn.presentation.TcnnMvpView;
import me.tango.android.tcnn.presentation.TcnnPresenter;
import me.tango.android.tcnn.presentation.TcnnUiConfig;
import me.tango.android.tcnn.view.DialogTcnnMvpViewImpl;
import me.tango.android.tcnn.view.TcnnMvpSelectorViewImpl;
import me.tango.android.tcnn.view.TcnnMvpViewInContainerImpl;
import me.tango.android.tcnn.view.util.CoordinatorLayoutSideAttacher;
import me.tango.android.widget.SmartImageView;
import me.tango.audio.TaggedSoundAccessorImpl;
import me.tango.audio.TaggedSoundAccessor;
import me.tango.audio.SoundAccessor;

/**
 * Every interface listed here is a callback contract for a dialog, fragment or picker that looks
 * the activity up as its host. The typed session parameter means publisherSession and
 * getPublisherSession() are always LiveSocialPublisherSession instances.
 */
public class LiveBroadcastRecorderActivity extends BaseLiveRecorder<LiveSocialPublisherSession>
        implements LiveInfoDialog.DismissListener, StartPrivateLiveDialog.Listener
        , RecorderStopDialog.RecorderStopComponent
        , SessionTopLeaderboardDialog.LeaderboardComponent, RemoveUserFragment.RemoveUserFragmentComponent
        , ReportBroadcastFragment.ReportBroadcastComponent, LiveAnimationHost
        , EntertainmentLoadingDialogFragment.EntertainmentCallbackProvider, PhotoboothBottomDrawerFragment.EntertainmentStuffProvider
        , MediaResultListener {

    /**
     * Creates the publisher session for a given session id. The activity calls it only through
     * createSessionFromFactory, so tests or subclasses can swap how sessions are built.
     */
    interface PublisherSessionFactory {
        LiveSocialPublisherSession createSession(Context context, String sessionId);
    }

    /**
     * Written only by ActivityProviders.provideSoundPool, which keeps the pool it creates on the
     * activity as well as returning it.
     */
    private SoundPool soundPool;

    /**
     * Service providers are resolved with get() at each use rather than cached. A call therefore
     * always reaches whatever service instance the provider currently hands out.
     */
    protected Provider<LiveService> liveServiceProvider;
    protected Provider<ProfileService> profileServiceProvider;
    protected Provider<RelationService> relationServiceProvider;
    /**
     * Assigned in onCreate from MyAccountImpl. Used to recognise the broadcaster's own account id,
     * so the broadcaster cannot be removed or shown as a viewer.
     */
    ProfileManager accountManager;
    ConfigValuesProvider remoteConfig;
    protected EffectController effectController;
    protected PublisherSessionFactory sessionFactory;
    /**
     * Plays the warning sound whose id is loaded in onCreate into warnSoundId.
     */
    SoundAccessor soundPlayer;
    /**
     * Looked up in onCreate. Its visibility is toggled by the magic wand callbacks, the title text
     * watcher, the recording and paused callbacks, and the end-of-broadcast screen.
     */
    protected View maskToggleButton;
    /**
     * Stays null until setupBlpsStatus runs from the session-ready callback. Point updates check
     * it for null, because they may arrive before the bonus status is set up.
     */
    @android.support.annotation.Nullable
    BlpsBroadcasterStatusViewModel broadcasterStatusViewModel;
    /**
     * Assigned as a side effect of ActivityProviders.provideTcnnUiConfig. Until then it is null,
     * and hideTcnnView does nothing.
     */
    @android.support.annotation.Nullable
    private TcnnMvpView tcnnMvpView;
    /**
     * Source for the private-live favorites list once the session is INITED. Built in onCreate
     * around the live service's top favorites, with each item mapped to a Viewer of id and sent
     * credits.
     */
    private AssortedLiveUserListFetcherWrapper<StartPrivateLiveDialog.Viewer> topFavoritesFetcher;
    /**
     * The PublishSubjects are handed to injected components by ActivityProviders as both Subject
     * and Observable. A subscriber gets only the events emitted after it subscribes; nothing is
     * replayed.
     */
    protected io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>> liveEventSubject = io.reactivex.subjects.PublishSubject.create();
    protected io.reactivex.subjects.Subject<GameUiEvent> gameEventSubject = io.reactivex.subjects.PublishSubject.create();
    protected io.reactivex.subjects.Subject<LiveSessionEvent> publisherEventSubject = io.reactivex.subjects.PublishSubject.create();
    protected io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> streamNotificationSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * When non-null, requestStop runs this instead of the normal stop flow. onGameEvent sets it
     * while a game is shown and clears it when the game is dismissed.
     */
    @android.support.annotation.Nullable
    private Runnable cancelRunnable = null;

    /**
     * Handed to the magic wand presenter through provideMagicWandCallback. The mask toggle is
     * hidden while the wand UI is shown and restored when it is dismissed.
     */
    private MagicWandPresenter.MagicWandCallback magicWandListener = new MagicWandPresenter.MagicWandCallback() {
        @Override
        public void onDismissed() {
            panelFragment.disableChat();
            maskToggleButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismiss() {
            // The wand fragment is found by its tag inside the panel's child fragment manager. It
            // is removed synchronously with state loss allowed, so dismissal still works after the
            // activity state is saved.
            Fragment fragment = panelFragment.getChildFragmentManager().findFragmentByTag("com.prisatro.app.live.beauty.MagicWandFragment");
            if (fragment != null) {
                android.support.v4.app.FragmentTransaction transaction = panelFragment.getChildFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitNowAllowingStateLoss();
            }
        }

        @Override
        public void onShown() {
            maskToggleButton.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Default PublisherSessionFactory. It resolves a fresh LiveService from the provider on every
     * createSession call rather than holding one service instance.
     */
    public static class LiveSocialPublisherSessionFactory implements PublisherSessionFactory {

        private Provider<LiveService> liveServiceProvider;

        LiveSocialPublisherSessionFactory(Provider<LiveService> liveServiceProvider) {
            this.liveServiceProvider = liveServiceProvider;
        }

        @Override
        public LiveSocialPublisherSession createSession(Context context, String sessionId) {
            return LiveSocialPublisherSession.create(liveServiceProvider.get(), context, sessionId);
        }
    }

    /**
     * BaseLiveRecorder hook for building the session. It routes through the factory so the
     * concrete session type comes from sessionFactory.
     */
    @Override
    protected LiveSocialPublisherSession createPublisherSession(Context context, String sessionId) {
        return createSessionFromFactory(context, sessionId);
    }

    @Override
    protected void onStop() {
        // Any game is stopped before super.onStop.
        gameDirector.stopGame();
        super.onStop();
    }

    @Override
    public ObservableSource<StartPrivateLiveDialog.Viewer> getFavoritesSource() {
        // A null session is treated as CREATING_SESSION and falls to the default branch. Only an
        // INITED session uses the shared top-favorites fetcher; every other state gets a deferred
        // source built from the session's gifters.
        final LivePublisherSession.SessionState state = publisherSession != null ? getPublisherSession().getState() : LivePublisherSession.SessionState.CREATING_SESSION;
        switch (state) {

            case INITED:
                return topFavoritesFetcher;

            default:
                // Each call to this source creates a new Observable, so the gifter lookup starts
                // only when something subscribes.
                return () -> createFavoritesObservable();
        }
    }

    private io.reactivex.Observable<List<StartPrivateLiveDialog.Viewer>> createFavoritesObservable() {
        return io.reactivex.Observable.create(this::loadFavoriteItems);
    }

    /**
     * Subscribes a new LiveSessionObserver to the current session and emits one list per callback.
     * An error becomes an empty list rather than an Rx error, so subscribers never see onError
     * from this source.
     */
    private void loadFavoriteItems(final io.reactivex.ObservableEmitter<List<StartPrivateLiveDialog.Viewer>> emitter) throws Exception {
        LiveSessionObserver observer = new LiveSessionObserver(publisherSession);
        observer.subscribe(new LiveSessionObserver.LiveSessionCallback() {
            @Override
            public void onError() {
                // An empty list lets the private-live dialog show no favorites instead of failing.
                emitter.onNext(Collections.<StartPrivateLiveDialog.Viewer>emptyList());
            }

            @Override
            public void onSessionReady(LiveStreamSession.GifterSnapshot snapshot) {
                List<StartPrivateLiveDialog.Viewer> list = new ArrayList<>();
                List<LiveStreamSession.GifterInfo> gifters = snapshot.gifters;
                // Gifters are mapped in snapshot order to Viewer(accountId, credits). Five gifters
                // produce a five-item list, and an empty snapshot produces an empty list.
                for (int i = 0; i < gifters.size(); i++) {
                    LiveStreamSession.GifterInfo gifter = gifters.get(i);
                    list.add(new StartPrivateLiveDialog.Viewer(gifter.accountId, gifter.credits));
                }
                emitter.onNext(list);
            }
        });
    }

    /**
     * True for every state except INITED and SESSION_FAILED. This needs a non-null session,
     * because getPublisherSession returns the field as it stands.
     */
    public boolean isSessionNotReady() {
        return !isSessionInitedOrFailed(getPublisherSession().getState());
    }

    /**
     * Both an INITED and a failed session count as settled. The start buttons and the private
     * dialog use this to choose between acting on the current session and waiting or launching a
     * new room.
     */
    private boolean isSessionInitedOrFailed(final LivePublisherSession.SessionState state) {
        switch (state) {
            case SESSION_FAILED:
            case INITED:
                return true;

            default:
                return false;
        }
    }

    @Override
    public BigAnimationView bigAnimationView() {
        return bigAnimationView;
    }

    @Override
    public TextView getAnimationMessageTextView() {
        return bigAnimationText;
    }

    @Override
    public ReportBroadcastFragment.ReportBroadcastListener getCallback() {
        // A new listener is built on every call. A viewer report closes the report dialog first
        // and then files the report through reportUser.
        return new ReportBroadcastFragment.ReportBroadcastListener() {
            @Override
            public void onViewerReport(String userId, int reason, String userMessage) {
                dismissReportDialog();
                reportUser(userId, reason, userMessage);
            }

            @Override
            public void onClose() {
                dismissReportDialog();
            }

            @Override
            public void onPublisherReport(final String userId, int reason, final String usrMessage) {
            }
        };
    }

    /**
     * Removes the dialog tagged "report_dialog" synchronously with state loss allowed. It does
     * nothing if the dialog is not attached.
     */
    private void dismissReportDialog() {
        final Fragment reportFragment = getSupportFragmentManager().findFragmentByTag("report_dialog");
        if (reportFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(reportFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Created when the activity is constructed and used only for the delayed warning dismissal.
     * onDestroy clears all of its pending callbacks.
     */
    private Handler uiHandler = new Handler();

    /**
     * Non-null exactly while a session warning snackbar is pending. onWarned uses it as a guard so
     * a second warning is not shown over the first.
     */
    @android.support.annotation.Nullable
    private Runnable warningDismissRunnable;
    /**
     * Set through bottomSpec when the broadcaster picks a session to redirect to. endAndFinish
     * passes it to endLiveRecording; it stays null otherwise.
     */
    @android.support.annotation.Nullable
    private String pendingSessionId;

    /**
     * Stores the chosen session id and then ends the broadcast. The order matters: endAndFinish
     * reads pendingSessionId during the stop.
     */
    private void setPendingSessionId(final String sessionId) {
        pendingSessionId = sessionId;
        stopAndFinish();
    }

    /**
     * The source travels as its SWIG integer value under "EXTRA_SOURCE". handleIntent converts it
     * back, defaulting to Public when it is absent.
     */
    @android.support.annotation.NonNull
    public static Intent createStartIntent(final Context context, final BISource source) {
        final Intent intent = new Intent(context, LiveBroadcastRecorderActivity.class);
        intent.putExtra("EXTRA_SOURCE", source.swigValue());
        return intent;
    }

    /**
     * Starts the screen and logs the live-screen entry with an empty first argument and the given
     * source.
     */
    public static void start(Context context, BISource source) {
        context.startActivity(createStartIntent(context, source));
        LiveAnalytics.enterLiveScreen2("", source);
    }

    public static void startWithSession(final Context context, final String sessionId) {
        context.startActivity(createSessionIntent(context, sessionId));
    }

    /**
     * CLEAR_TOP makes the new launch clear any activities above an existing instance of this
     * activity in the task. The session id goes in "EXTRA_SESSION_ID" for the base class to pick
     * up.
     */
    @android.support.annotation.NonNull
    private static Intent createSessionIntent(final Context context, final String sessionId) {
        final Intent intent = new Intent(context, LiveBroadcastRecorderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_SESSION_ID", sessionId);
        return intent;
    }

    @Override
    public void deliverResult(String requestName, MediaResult result) {
        // Only results with errorCode 0 are handled; any other result is dropped silently. A
        // gallery selection takes only its first image, and a source of 0 is passed on as the
        // from-camera flag.
        if (result.errorCode == 0) {
            if (result instanceof GallerySelectionMediaResult) {
                GallerySelectionMediaResult galleryResult = (GallerySelectionMediaResult) result;
                PictureResult pictureResult = galleryResult.toPictureResult(galleryResult.getImages().get(0));
                handleMediaRequest(requestName, pictureResult.uri, pictureResult.source == 0);
            } else if (result instanceof PictureResult) {
                PictureResult pictureResult = (PictureResult) result;
                handleMediaRequest(requestName, pictureResult.uri, pictureResult.source == 0);
            }
        }
    }

    private void handleMediaRequest(String requestName, final Uri image, final boolean isFromCamera) {
        // Only the cover picker's "__request_live__" request is handled. Any other request name is
        // logged as an error and ignored.
        if ("__request_live__".equals(requestName)) {
            processCoverImage(image, isFromCamera);
        } else {
            Log.e("LiveBroadcastRecorderActivity", "Unkonw request name: " + requestName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent may arrive after a failure or camera denial hid one of the start groups.
        // Both groups are made visible again here.
        findViewById(R.id.start_private_session_group).setVisibility(View.VISIBLE);
        findViewById(R.id.start_public_session_group).setVisibility(View.VISIBLE);
    }

    @Override
    protected void dismissDialogs() {
        // Adds this screen's leaderboard, remove and fresh-start dialogs, plus the private-live
        // dialog, to the base class's dismissal.
        super.dismissDialogs();
        dismissFragment("leaderboard_widget");
        dismissFragment("remove_dialog");
        dismissFragment("fresh_start_dialog");
        StartPrivateLiveDialog.dismiss(getSupportFragmentManager());

    }

    @android.support.annotation.NonNull
    LiveSocialPublisherSession getPublisherSession() {
        return publisherSession;
    }

    /**
     * Loads the publishers list from the live service and maps it on the computation scheduler.
     * Callers must switch back to the main thread before touching views.
     */
    private io.reactivex.Single<List<BroadcastUi.FeedEntry>> loadFavorites() {
        return LiveListPublishersToRedirectFetcherWrapper.createSingle(liveServiceProvider.get())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(this::mapFeedItems);
    }

    /**
     * Builds one FeedEntry per feed item: session id, anchor full name, picture URL and viewer
     * count. For example, first name "Ann" and last name "Lee" become "Ann Lee"; an empty last
     * name leaves a trailing space.
     */
    private List<BroadcastUi.FeedEntry> mapFeedItems(LiveFeedItemVector backingList) {
        List<BroadcastUi.FeedEntry> arrayList = new ArrayList<>();
        for (int i = 0; i < backingList.size(); ++i) {
            final LiveFeedItem liveFeedItem = backingList.get(i);
            final AccountType anchor = liveFeedItem.streamDetail().getAnchor();
            arrayList.add(new BroadcastUi.FeedEntry(liveFeedItem.sessionId(),
                    anchor.getFirstName() + " " + anchor.getLastName(),
                    anchor.getProfilePictureUrl(),
                    liveFeedItem.viewerCountSnapshot()));
        }
        return arrayList;
    }

    @Override
    protected void showRecordingPreparing(boolean showPanel) {
        super.showRecordingPreparing(showPanel);
        viewerCountView.setVisibility(View.VISIBLE);
    }

    /**
     * If the session was never active there is nothing to end, so the activity just finishes.
     * Otherwise the recording is ended with any pending redirect session id, the end screen is
     * shown, any open warning is dismissed and the TCNN view is hidden.
     */
    @Override
    protected void endAndFinish() {
        if (!getPublisherSession().isActive()) {
            finish();
            return;
        }
        endLiveRecording(pendingSessionId);
        showEndOfBroadcast();

        // Runs the stored warning-dismiss runnable if a warning snackbar is still up, so it does
        // not stay over the end screen.
        stopAndFinishIfPending();
        hideTcnnView();
    }

    @Override
    protected void onLiveRecordingFailed() {
        // The cover overlay and title input are hidden after a failure. The start group for the
        // other stream kind is hidden: a failed ticket-private stream hides the public group, and
        // any other kind hides the private group.
        super.onLiveRecordingFailed();
        findViewById(R.id.live_cover_overlay).setVisibility(View.GONE);
        findViewById(R.id.live_title_layout).setVisibility(View.GONE);
        final StreamKind streamKind = getPublisherSession().getStreamKind();
        if (streamKind == StreamKind.TICKET_PRIVATE) {
            hidePublicGroup();
        } else {
            hidePrivateGroup();
        }
        stopAndFinishIfPending();
        hideTcnnView();
        Log.i("LiveBroadcastRecorderActivity", "onLiveRecordingFailed:streamKind=%s", streamKind);
    }

    @Override
    protected void onSessionReady() {
        super.onSessionReady();
        final LivePublisherSession session = publisherSession;
        // Events are enabled before the listeners are added, so the likes, points and viewer
        // callbacks below can fire for this session.
        session.enableEvents(true);
        session.addSessionListener(new LiveSessionListener() {
            @Override
            public void onLikesUpdated() {
                onLikeCountChanged(session.getLikeCount());
            }

            @Override
            public void onPointsChanged(int points) {
                // The callback's argument is ignored; the count is re-read from the session. The
                // same value feeds the diamond animation and, once set up, the bonus status view
                // model.
                final int currentPoints = session.getCurrentPoints();
                diamondPromotion.setCount(currentPoints);
                if (broadcasterStatusViewModel != null) {
                    broadcasterStatusViewModel.setCurrentDiamonds(currentPoints);
                }
            }

            @Override
            public void onViewerCountChanged(int viewerCount) {
                // Formatted with the default locale's grouping; in an English locale 12345 shows
                // as "12,345".
                viewerCountView.setText(NumberFormat.getInstance().format(viewerCount));
            }

            @Override
            public void onViewersChanged() {
                refreshUi();
            }

            @Override
            public void onLikeCountChanged(int likeCount) {
            }
        });
        // A second, state-level listener. It reacts to recording, pausing, session readiness,
        // moderation warnings and social eligibility.
        getPublisherSession().createListener(new LivePublisherSession.EmptyPublisherSessionListener() {
            @Override
            public void onRecording() {
                // While recording, the bottom drawer is shown and the title text watcher is
                // attached. The mask toggle then follows whether the title field is empty. The
                // photobooth pages are restored only if the drawer controller reports them shown.
                findViewById(R.id.live_activity__bottom_drawer_fragment).setVisibility(View.VISIBLE);
                final EditText text = findViewById(R.id.text_type_text);
                if (text != null && maskToggleButton != null) {
                    text.addTextChangedListener(mTextWatcher);
                    setBottomDrawerVisibility(View.VISIBLE);
                }
                if (findViewById(R.id.photobooth_bottom_drawer_fragment__pages_holder) != null
                        && photoboothDrawerController.isShown()) {
                    findViewById(R.id.photobooth_bottom_drawer_fragment__pages_holder).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPaused() {
                // On pause the drawer and photobooth pages are hidden, and the watcher is removed
                // so typing cannot bring the mask toggle back while paused.
                findViewById(R.id.live_activity__bottom_drawer_fragment).setVisibility(View.INVISIBLE);
                final EditText text = findViewById(R.id.text_type_text);
                if (text != null && maskToggleButton != null) {
                    text.removeTextChangedListener(mTextWatcher);
                    setBottomDrawerVisibility(View.INVISIBLE);
                }
                if (findViewById(R.id.photobooth_bottom_drawer_fragment__pages_holder) != null) {
                    findViewById(R.id.photobooth_bottom_drawer_fragment__pages_holder).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSessionReady() {
                // Runs in order once the session id is known: the privacy indicator is chosen
                // first, then the bonus status is built, then a TCNN destination is registered for
                // this session id.
                updatePrivacyIndicators();
                setupBlpsStatus();
                updateTcnnOnSessionCreation();
            }

            @Override
            public void onWarned() {
                final Window window = getWindow();
                // A warning is shown only when the window is active and no warning is already
                // pending. Without a decor view nothing is shown, and the guard field stays null
                // so a later warning can still appear.
                if (window.isActive() && warningDismissRunnable == null) {
                    final View decorView = window.peekDecorView();
                    if (decorView != null) {
                        // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays up until the
                        // "got it" action or the delayed runnable closes it. -1 as a color is
                        // opaque white.
                        final Snackbar snackbar = Snackbar.make(decorView, R.string.public_live_warning_report, -2);
                        SnackbarHelper.setTextColor(snackbar, -1);
                        SnackbarHelper.setMaxLines(snackbar, Integer.MAX_VALUE);
                        // The same runnable serves the action button, the timeout and
                        // stopAndFinishIfPending. Storing it in warningDismissRunnable is what
                        // lets other code close this snackbar.
                        final Runnable dismissRunnable = () -> dismissWarning(snackbar);
                        snackbar.setAction(R.string.got_it, v -> dismissRunnable.run());
                        warningDismissRunnable = dismissRunnable;
                        snackbar.setActionTextColor(-1);
                        // The timeout comes from remote config; see readWarningTimeoutMs for the
                        // 8-second default.
                        uiHandler.postDelayed(dismissRunnable, readWarningTimeoutMs());
                        soundPlayer.play(warnSoundId);
                        snackbar.show();
                    }
                }
            }

            // Dismisses only if the snackbar is still shown, cancels the pending timeout, and
            // clears the guard so the next warning can appear.
            private void dismissWarning(Snackbar snackbar) {
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
                uiHandler.removeCallbacks(warningDismissRunnable);
                warningDismissRunnable = null;
            }

            @Override
            public void onSocialEligibleChanged() {
                // The private-start promotion may now be allowed; maybeStartPrivateAnimation
                // rechecks eligibility and its run-once flag.
                maybeStartPrivateAnimation();
            }
        });
    }

    /**
     * Despite the name, this only closes the current warning snackbar, if any, by running its
     * dismiss runnable and clearing the reference.
     */
    private void stopAndFinishIfPending() {
        final Runnable dismissRunnable = warningDismissRunnable;
        if (dismissRunnable != null) {
            dismissRunnable.run();
            warningDismissRunnable = null;
        }
    }

    /**
     * Reads the field once into a local, then hides the TCNN view if provideTcnnUiConfig has
     * created it.
     */
    private void hideTcnnView() {
        final TcnnMvpView view = tcnnMvpView;
        if (view != null) {
            view.hide(false);
        }
    }

    private long readWarningTimeoutMs() {
        // A missing or non-positive "live.warning.timeout" falls back to 8 seconds. For example, 0
        // gives 8 * 1000 = 8000 ms, and 15 gives 15000 ms.
        final long value = remoteConfig.getLong("live.warning.timeout", 0);
        final long seconds = value > 0 ? value : 8;
        return seconds * 1000L;
    }

    /**
     * Set to false when an upload starts and to true when the progress dialog is cancelled. The
     * done listener checks it and drops the result of a cancelled upload.
     */
    private Boolean uploadCancelled;

    private TextView bannedMessageView;
    private TextView gemCountView;
    private TextView viewerCountView;
    private TextView disclaimerView;
    private ViewGroup headerContainer;
    private View startRecorderView;
    private View startPrivateFab;
    private View startPrivatePromotionBubble;
    private EditText titleEdit;
    private View privateUpgradeShader;
    private BigAnimationView bigAnimationView;
    private TextView bigAnimationText;
    private ViewGroup statsContainer;
    private RecorderDiamondAnimation diamondPromotion;
    private BlpsBroadcasterViewVisibilityHelper gemCountHolder;
    /**
     * -1 until onCreate loads the warning sound through soundPlayer.
     */
    private int warnSoundId = -1;
    private io.reactivex.disposables.Disposable eventSubscription;
    /**
     * Click handler for the start-private FAB that bindClickListeners attaches.
     */
    private final View.OnClickListener onStartFabClick = this::onStartPrivateFabClicked;

    private void onStartPrivateFabClicked(final View v) {
        // If the session has settled, the private-live dialog opens. Otherwise the preparing state
        // is shown while the session is still being created.
        if (isSessionInitedOrFailed(getPublisherSession().getState())) {
            StartPrivateLiveDialog.show(getSupportFragmentManager());
        } else {
            showRecordingPreparing(true);
        }
    }

    /**
     * Set once the private entrance animation has been started, so it plays at most once per
     * activity instance.
     */
    boolean privateStartRequested;

    /**
     * Two loading indicators, one for public and one for private. currentIndicator points at the
     * one matching the session's privacy and is what getLoadingIndicator returns to the base
     * class.
     */
    private LoadingIndicator publicIndicator;
    private LoadingIndicator privateIndicator;
    private LoadingIndicator currentIndicator;
    /**
     * Holds the room-launch request from the private dialog. A new confirmation disposes the
     * previous one, and onDestroy disposes whatever remains.
     */
    private io.reactivex.disposables.Disposable privateSessionSubscription;
    /**
     * Collects the game and session event subscriptions and the game director's disposable. All
     * are disposed in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Created lazily by initMediaUploader and reused for every cover upload. Its done and error
     * listeners are registered in onResume and unregistered in onPause once it exists.
     */
    private MediaUploader mediaUploader;
    private LifecycleEventListener uploadDoneListener;
    private LifecycleEventListener uploadErrorListener;
    private ProgressDialog uploadDialog;
    private SmartImageView coverImage;

    @Override
    protected void initViews() {
        super.initViews();

        titleEdit = findViewById(R.id.live_title);

        coverImage = findViewById(R.id.live_cover);
        coverImage.setOnClickListener(this::onCoverClicked);
        // The cover shows the URL currently stored in the live service; a completed upload
        // replaces both.
        refreshCoverImage();

        final View liveIndicator = findViewById(R.id.ic_live);
        // Public is the default indicator until updatePrivacyIndicators runs on session readiness.
        publicIndicator = new LoadingIndicator(liveIndicator);
        privateIndicator = new LoadingIndicator(findViewById(R.id.private_live_indicator));
        currentIndicator = publicIndicator;

        bannedMessageView = findViewById(R.id.banned_from_public_message);
        // LinkMovementMethod makes links inside the banned message tappable.
        bannedMessageView.setMovementMethod(LinkMovementMethod.getInstance());

        viewerList.setItemSpacing(getResources().getDimensionPixelSize(R.dimen.social_live_leaderboard_widget_spacing));
        viewerList.setItemSizeStep(getResources().getDimensionPixelSize(R.dimen.social_live_leaderboard_size_step));

        gemCountView = findViewById(R.id.broadcaster_gem_count);
        gemCountHolder = new BlpsBroadcasterViewVisibilityHelper(gemCountView);
        // The diamond promotion shares gemCountView with the bonus status helper. It is hidden
        // until counts arrive.
        diamondPromotion = new RecorderDiamondAnimation(gemCountView, (TextView) findViewById(R.id.diamond_promotion), findViewById(R.id.diamond_promotion_close_button), remoteConfig);
        diamondPromotion.hide();
        viewerCountView = findViewById(R.id.broadcaster_viewer_count);

        getResources().getDimensionPixelSize(R.dimen.live_icon_size_medium);

        headerContainer = (ViewGroup) findViewById(R.id.broadcast_recorder_header);
        disclaimerView = findViewById(R.id.broadcast_disclaimer);

        startPrivateFab = findViewById(R.id.start_private_fab);
        // The FAB and its promotion bubble start invisible. playPrivateEntranceAnimation slides
        // them in once private streaming becomes available.
        startPrivateFab.setOnClickListener(this::onStartPrivateClicked);
        startPrivateFab.setVisibility(View.INVISIBLE);
        startPrivatePromotionBubble = findViewById(R.id.start_private_promotion_bubble);
        startPrivatePromotionBubble.setVisibility(View.INVISIBLE);

        // Outside production builds, a long press on close replays the private entrance animation.
        if (!TangoUtils.isProductionBuild()) {
            closeButton.setOnLongClickListener(this::onDebugLongClick);
        }

        privateUpgradeShader = findViewById(R.id.private_upgrade_shader);

        bigAnimationView = findViewById(R.id.big_animation);
        bigAnimationText = findViewById(R.id.big_animation_text);

        statsContainer = (ViewGroup) findViewById(R.id.stream_stats_container);
    }

    private void onCoverClicked(final View v) {
        // Opens the gallery picker under "__request_live__". The result comes back through
        // deliverResult, which matches that request name.
        MediaPickerLauncher.launchGalleryPicker("__request_live__", null, 13, getSupportFragmentManager());
    }

    private void onStartPrivateClicked(final View v) {
        StartPrivateLiveDialog.show(getSupportFragmentManager());
    }

    private boolean onDebugLongClick(final View v) {
        playPrivateEntranceAnimation();
        return true;
    }

    @Override
    protected void onUserTouch(MotionEvent ev) {
        // Each finger lift tells the photobooth drawer controller to set up its layout.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            photoboothDrawerController.setUp();
        }
    }

    private void setBottomDrawerVisibility(int visibility) {
        maskToggleButton.setVisibility(visibility);
    }

    /**
     * Attached only while recording, by the onRecording callback. An empty title shows the mask
     * toggle; any text hides it.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (maskToggleButton != null) {
                setBottomDrawerVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    @Override
    protected void onSessionTerminated(int why) {
        super.onSessionTerminated(why);
        // Any running game is dismissed whenever the session is terminated.
        gameDirector.dismissGame();
    }

    @Override
    protected PhotoboothResultHandler createPhotoboothListener() {
        return this::onPhotoboothItemSelected;
    }

    private void onPhotoboothItemSelected(Entertainment item) {
        final EffectDescriptor currentEffect = item.getEffectInfo();
        // An effect whose descriptor is incomplete is selected with the instant-like flag set.
        final boolean isInstantLike = EffectDescriptor.isIncomplete(currentEffect);
        photoboothDrawer.selectEffect(currentEffect, isInstantLike);
    }

    void maybeStartPrivateAnimation() {
        // Returns without setting the flag when fragment transactions are unsafe or the session is
        // not eligible. That way a later call from onPostResume, startRecording or the eligibility
        // callback can still start the animation.
        if (!isFragmentTransactionSafe() || privateStartRequested) {
            return;
        }
        if (!getPublisherSession().isEligibleForSocialPrivateSession()) {
            return;
        }
        privateStartRequested = true;
        playPrivateEntranceAnimation();
    }

    @Override
    protected LoadingIndicator getLoadingIndicator() {
        return currentIndicator;
    }

    void updatePrivacyIndicators() {
        final boolean isPrivate = getPublisherSession().isPrivate();
        // Keeps the loading indicator the base class uses in line with the visible one: a private
        // session switches both to the private indicator.
        currentIndicator = isPrivate ? privateIndicator : publicIndicator;
        publicIndicator.show(!isPrivate);
        privateIndicator.show(isPrivate);
    }

    private void playPrivateEntranceAnimation() {
        final View recorderRoot = findViewById(R.id.live_recorder_overlay);

        // Each start offset is the root width minus the view's x, which puts the view just past
        // the right edge. For example, a width of 1080 and an x of 900 start the view translated
        // 180 px, then it animates to 0.
        final int startPopupEndX = (int) (recorderRoot.getMeasuredWidth() - startPrivatePromotionBubble.getX());
        final int startFabEndX = (int) (recorderRoot.getMeasuredWidth() - startPrivateFab.getX());

        // Start Private FAB, Slide from right to left and settle in a place (bottom-right corner)
        final float startFabStartX = startFabEndX;
        final ObjectAnimator startFabAnimator = ObjectAnimator.ofFloat(
                startPrivateFab,
                View.TRANSLATION_X,
                startFabStartX,
                0); // bottom-right
        startFabAnimator.setDuration(1000L);
        startFabAnimator.setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator());
        // The translation is set before the view becomes visible so it never flashes at its final
        // spot before the animation begins.
        startPrivateFab.setTranslationX(startFabStartX);
        startPrivateFab.setVisibility(View.VISIBLE);
        startFabAnimator.start();

        // Promo Bubble, Slide from right to left, then stay a few sec, then shrink back to the right
        final float startPopupStartX = startPopupEndX;
        startPrivatePromotionBubble.setTranslationX(startPopupStartX);
        startPrivatePromotionBubble.setVisibility(View.VISIBLE);

        // Popup-Enter
        final ObjectAnimator startPopupEnterAnimator = ObjectAnimator.ofFloat(
                startPrivatePromotionBubble,
                View.TRANSLATION_X,
                startPopupStartX,
                0);
        startPopupEnterAnimator.setDuration(1000L);

        // The enter overshoots past 0 and settles back. The exit anticipates slightly before
        // sliding out.
        startPopupEnterAnimator.setInterpolator(new OvershootInterpolator(2f));

        // Popup-Exit
        final ObjectAnimator startPopupExitAnimator = ObjectAnimator.ofFloat(
                startPrivatePromotionBubble,
                View.TRANSLATION_X,
                0,
                startPopupStartX);
        startPopupExitAnimator.setDuration(1000L);
        startPopupExitAnimator.setInterpolator(new AnticipateInterpolator());
        // The start delay holds the bubble in place for 3000 ms after it arrives. With 1000 ms to
        // enter and 1000 ms to exit, the bubble is on screen for about 5 seconds.
        startPopupExitAnimator.setStartDelay(3000);

        // start animation
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playSequentially(startPopupEnterAnimator, startPopupExitAnimator);
        animatorSet2.start();
    }

    /**
     * Fades the shader from 0 to full opacity over 5 s. Any earlier shader animation is cancelled
     * first, so showStartError's fade-out cannot fight it.
     */
    void showPrivateUpgradeShader() {
        privateUpgradeShader.setVisibility(View.VISIBLE);
        privateUpgradeShader.setAlpha(0);
        privateUpgradeShader.animate().cancel();
        privateUpgradeShader.animate()
                .alpha(1f)
                .setDuration(5000L)
                .start();
    }

    void restartWithSession(final String sessionId) {
        // The current recording is ended with no redirect id. This instance then finishes and a
        // fresh one starts with CLEAR_TOP and the new session id, using fade transitions.
        endLiveRecording(null);

        finish();
        startActivity(createSessionIntent(this, sessionId));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void showStartError() {
        Toast.makeText(this, getString(R.string.live_record_start_error), Toast.LENGTH_SHORT).show();
        // Reverses showPrivateUpgradeShader's fade after a failed private room launch.
        privateUpgradeShader.animate().cancel();
        privateUpgradeShader.animate()
                .alpha(0)
                .setDuration(5000L)
                .start();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // The photobooth drawer is wired when its fragment attaches. onResume, onUserTouch and
        // showEndOfBroadcast rely on this having happened before they use photoboothDrawer or its
        // controller.
        if (fragment instanceof PhotoboothBottomDrawerFragment) {
            setupPhotoboothDrawer((PhotoboothBottomDrawerFragment) fragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountManager = MyAccountImpl.getInstance();
        maskToggleButton = findViewById(R.id.mask_toggle_button);

        // The fetcher maps each top-favorite item to a Viewer of id and sent credits.
        // getFavoritesSource returns it once the session is INITED.
        topFavoritesFetcher = new AssortedLiveUserListFetcherWrapper<>(this, liveServiceProvider.get().getTopFavorites(), item -> new StartPrivateLiveDialog.Viewer(item.id(), item.sentCreditsSnapshot()));

        // Both subjects can be fed from other threads; observeOn moves the handlers to the main
        // thread before they touch views.
        disposables.add(gameEventSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onGameEvent));
        disposables.add(publisherEventSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onSessionEvent));

        // soundPlayer is read here, in onCreate, so it must already be injected.
        warnSoundId = soundPlayer.load(R.raw.warn_sound);

        // TCNN starts with the any-live destination. A session-specific destination is added later
        // in updateTcnnOnSessionCreation.
        initTcnnPresenter();

        FloatingActionButton startPrivateFabBtn = (FloatingActionButton) findViewById(R.id.start_private_session_fab);
        if (startPrivateFabBtn != null) {
            startPrivateFabBtn.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.fab_private));
        }
    }

    private void onSessionEvent(LiveSessionEvent event) {
        // Only ShowProfile events are handled, opening the mini profile with the publisher-avatar
        // entrance; other event types are ignored.
        if (event instanceof LiveSessionEvent.ShowProfile) {
            final LiveSessionEvent.ShowProfile profEvent = (LiveSessionEvent.ShowProfile) event;
            showMiniProfile(profEvent.getProfileId(), BIEntrance.FromPublisherAvatar);
        }
    }

    dagger.Lazy<TcnnPresenter> tcnnPresenterProvider;

    private void initTcnnPresenter() {
        // The lazy provider hands back the same presenter here and in updateTcnnOnSessionCreation,
        // so both destinations go to one presenter.
        final TcnnPresenter tcnnPresenter = tcnnPresenterProvider.get();
        tcnnPresenter.execute();
        tcnnPresenter.addTcnnDestination(AnyLiveTcnnDestination.INSTANCE);
    }

    private void updateTcnnOnSessionCreation() {
        final String sessionId = getPublisherSession().getSessionId();
        Log.d("LiveBroadcastRecorderActivity", "updateTcnnOnSessionCreation: sessionId=%s", sessionId);
        // An empty or null session id registers no session destination.
        if (!TextUtils.isEmpty(sessionId)) {
            final LiveSessionTcnnDestination sessionTcnnDest = new LiveSessionTcnnDestination(sessionId);
            tcnnPresenterProvider.get().addTcnnDestination(sessionTcnnDest);
        }
    }

    @Override
    protected EffectController getCallConfig() {
        return effectController;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_broadcast_recorder_activity;
    }

    protected LiveSocialPublisherSession createSessionFromFactory(Context context, String sessionId) {
        return sessionFactory.createSession(context, sessionId);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The source is read from the activity's current intent, not the parameter, and defaults
        // to Public. It is stored before super.handleIntent runs.
        setBiSource(BISource.swigToEnum(getIntent().getIntExtra("EXTRA_SOURCE", BISource.Public.swigValue())));
        super.handleIntent(intent);
    }

    private void restartGame() {
        // Used as the cancel action while a game is shown: pressing stop dismisses the current
        // game instead of stopping the broadcast.
        gameDirector.dismissGame();
    }

    @Override
    protected void requestStop() {
        // A shown game takes over the stop request; with no game, the normal stop flow runs.
        final Runnable cancel = cancelRunnable;
        if (cancel == null) {
            super.requestStop();
        } else {
            cancel.run();
        }
    }

    private void postGameStart() {
        final View sendBar = findViewById(R.id.send_bar);
        // The game container is offset by the send bar's height, or 0 if the bar is not in the
        // layout. The offset is emitted back into gameEventSubject for the game components.
        final int sendBarHeight = sendBar != null ? sendBar.getHeight() : 0;
        gameEventSubject.onNext(new GameUiEvent.GameContainerOffset(sendBarHeight));
    }

    private final Runnable startGameRunnable = this::restartGame;

    private void onGameEvent(final GameUiEvent event) {
        // Events are singletons compared by identity. The offset event that postGameStart emits
        // also arrives here and matches neither branch.
        if (event == GameUiEvent.GameShown.INSTANCE) {
            startPrivateFab.setVisibility(View.GONE);
            cancelRunnable = startGameRunnable;
            postGameStart();
        } else if (event == GameUiEvent.GameDismissed.INSTANCE) {
            // When a game closes, the private FAB returns only if the session is still eligible
            // for a private stream.
            if (getPublisherSession().isEligibleForSocialPrivateSession()) {
                startPrivateFab.setVisibility(View.VISIBLE);
            }
            cancelRunnable = null;
        }
    }

    private void bindStartButton() {
        startNewLiveButton.setOnClickListener(this::onExpiredClicked);
    }

    private void onExpiredClicked(final View v) {
        // Hides the terminated notice and input bar, then relaunches the screen with the
        // new-after-expired source.
        if (isFragmentTransactionSafe()) {
            findViewById(R.id.live_terminated).setVisibility(View.GONE);
            panelFragment.hideInputBar();
            start(this, BISource.NewAfterExpiredForPublic);
        }
    }

    @Override
    protected int getTerminatedMessage(int terminationReason) {
        // Reasons 2 and 3 map to their own strings. Any other value reports a failure through
        // failWithMessage and then falls back to the generic terminated string.
        switch (terminationReason) {
            case 2:
                return R.string.public_live_terminated_by_report;

            case 3:
                return R.string.public_live_terminated;

            default:
                TangoUtils.failWithMessage("Have no message for termination reason " + terminationReason);
                return R.string.public_live_terminated;
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();

        startRecorderView = findViewById(R.id.live_recorder_start);
        startRecorderView.setOnClickListener(this::onStartRecorderClicked);
        findViewById(R.id.start_private_session_fab).setOnClickListener(onStartFabClick);

        //disable clicking viewers
        viewerList.setOnItemClickListener(null);

        // Item clicks on the viewer list are cleared, so tapping anywhere on the list opens the
        // leaderboard instead.
        viewerList.setOnClickListener(this::onLeaderboardClicked);

        bindStartButton();
    }

    private void onStartRecorderClicked(final View v) {
        // A public stream cannot start without a cover; an empty cover URL shows a message
        // instead. Otherwise the title is stored on the session before the start is logged and the
        // preparing state begins.
        if (TextUtils.isEmpty(liveServiceProvider.get().getCoverUrl())) {
            InCallMessageFragment.newInstance(getString(R.string.public_live_need_cover))
                    .show(getSupportFragmentManager(), "LiveBroadcastRecorderActivity");
        } else {
            setPendingTitle();
            LiveBiLogger.logTapStartButton(biSource, StreamKind.PUBLIC);
            showRecordingPreparing(true);
        }
    }

    private void onLeaderboardClicked(final View v) {
        showLeaderboard();
    }

    private void onPhotoboothSelection(List entertainments) {
        // Applies the full entertainment list with selection index 0.
        entertainmentFragment.applyDrawerItems(entertainments, 0);
    }

    @Override
    public EntertainmentAdapter.AllEntertainmentListener createAdapter(int selection, boolean hasApplied) {
        return this::onPhotoboothSelection;
    }

    @Override
    public EntertainmentLoadingDialogFragment.EntertainmentLoader getLoader(final String category) {
        // Only the mask category gets a loader. Any other category gets null.
        if (category.contentEquals(AgoraMaskItem.class.getName())) {
            return new AgoraMaskDownloader(getEffectDrawerSourceType());
        }

        return null;
    }

    @Override
    public void onEntertainmentLoaded(EffectDescriptor effect, boolean batch) {
        videoIoFactory.applyEffect(effect);
    }

    @Override
    public void onLoadingCancelled() {
        showMessage(getResources().getString(R.string.could_not_load_entertainment), Toast.LENGTH_SHORT);
    }

    /**
     * Returning false leaves touches unconsumed, so they continue to the drawer's own handling.
     */
    private static boolean passThroughTouch(View v, MotionEvent motionEvent) {
        return false;
    }

    protected void showMessage(CharSequence msg, int duration) {
        // While the app is in the foreground and this activity is alive, the message is shown as
        // an in-app fragment, and the duration argument is not used. Otherwise a toast with that
        // duration is shown.
        if (!isFinishing() && isAppInForeground()) {
            InCallMessageFragment fragment = InCallMessageFragment.newInstance(msg.toString());
            getSupportFragmentManager().beginTransaction().add(fragment, "LiveBroadcastRecorderActivity").commitAllowingStateLoss();
        } else {
            Toast.makeText(this, msg, duration).show();
        }
    }

    private static boolean isAppInForeground() {
        return TangoApplication.getInstance().getAppRunningState() == TangoApplication.AppState.APP_STATE_FOREGROUND;
    }

    private PhotoboothBottomDrawerFragment photoboothDrawer;
    private DrawerController photoboothDrawerController;

    private final EntertainmentAdapter.EntertainmentSelectionListener filterListener = new EntertainmentAdapter.EntertainmentSelectionListener() {
        @Override
        public void onEntertainmentSelected(Entertainment entertainment) {
            entertainmentFragment.onItemSelected(entertainment);
            // After a filter is chosen, the drawer controller sets up and then resets.
            photoboothDrawerController.setUp();
            photoboothDrawerController.reset();
        }
    };

    private void setupPhotoboothDrawer(PhotoboothBottomDrawerFragment pages) {
        pages.setMode(1);
        pages.setItemSource(LiveBroadcastRecorderActivity::onDrawerItemsLoaded);
        pages.setEffectSource(videoIoFactory.getEffectState());
        pages.setPhotoboothListener(videoEffectsState);
        pages.setFilterListener(filterListener);
        photoboothDrawer = pages;
        // The controller is cached from the fragment so later calls do not go back through the
        // drawer.
        photoboothDrawerController = photoboothDrawer.getDrawerController();
    }

    private static void onDrawerItemsLoaded(List entertainments, EntertainmentAdapter.BillingCallback callback) {
    }

    private void processCoverImage(Uri originalImagePath, final boolean needRotation) {
        // The from-camera flag becomes needRotation and is also passed inverted as the preceding
        // flag. Camera shots and gallery picks therefore reach the downscaler with opposite
        // settings.
        PictureDownscaler.downscaleAsync(this, originalImagePath,
                !needRotation,
                needRotation,
                false,
                200,
                200,
                1280,
                1280,
                BitmapTransformer.ScaleType.CROP_MAINTAIN_ASPECT_RATIO,
                false,
                new PictureDownscaler.DownscaleCallback() {
                    @Override
                    public void onDownscaled(MediaAttachment.MediaInfo thumb, final MediaAttachment.MediaInfo image) {
                        // Only the thumbnail's path is uploaded; the second MediaInfo is not used.
                        final String path = thumb.path;
                        uploadCoverImage(path);
                    }

                    @Override
                    public void onDownscaleError(boolean isImage) {
                        Toast.makeText(LiveBroadcastRecorderActivity.this, getString(R.string.live_cover_failed_to_process), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void refreshCoverImage() {
        final String coverUrl = liveServiceProvider.get().getCoverUrl();
        coverImage.smartSetImageUri(coverUrl);
    }

    private void uploadCoverImage(String localFilePath) {
        uploadCancelled = false;
        uploadDialog = new ProgressDialog(this);
        uploadDialog.setMessage(getString(R.string.uploading_text));
        uploadDialog.setIndeterminate(true);
        // The dialog can be cancelled with back but not by touching outside. Cancelling sets
        // uploadCancelled so a later done event does not apply the URL.
        uploadDialog.setCancelable(true);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setOnCancelListener(this::onUploadCancelled);
        uploadDialog.show();

        // Listeners must exist before the upload starts so its done or error event is caught.
        initMediaUploader();

        // The shared uploader is cancelled before the new upload is started on it.
        mediaUploader.cancel();
        mediaUploader.uploadImage(localFilePath);
    }

    private void onUploadCancelled(final DialogInterface di) {
        uploadCancelled = true;
        mediaUploader.cancel();
    }

    private void initMediaUploader() {
        // Builds the uploader and its two listeners only once; later uploads reuse them.
        if (mediaUploader != null) {
            return;
        }

        mediaUploader = AppServices.getInstance().getCommonMediaService().createMediaUploader();

        uploadDoneListener = new LifecycleEventListener() {
            @Override
            protected EventSource createSource() {
                return new FixedEventNotifierSource(mediaUploader.onDone());
            }

            @Override
            protected void onEvent() {
                // The progress dialog is dismissed even when the upload was cancelled. A cancelled
                // upload stops there, leaving the cover unchanged.
                uploadDialog.dismiss();

                if (uploadCancelled) {
                    return;
                }

                final String url = mediaUploader.getUrl();
                liveServiceProvider.get().setCoverUrl(url);
                coverImage.smartSetImageUri(url);
            }
        };
        uploadErrorListener = new LifecycleEventListener() {
            @Override
            protected EventSource createSource() {
                return new FixedEventNotifierSource(mediaUploader.onError());
            }

            @Override
            protected void onEvent() {
                // On failure the cover view is reloaded from the live service, showing the last
                // stored cover.
                uploadDialog.dismiss();
                Toast.makeText(LiveBroadcastRecorderActivity.this, getString(R.string.live_cover_failed_to_upload), Toast.LENGTH_SHORT).show();
                refreshCoverImage();
            }
        };

        // Registered right away because this runs during an upload, after onResume has already
        // passed.
        uploadDoneListener.register();
        uploadErrorListener.register();
    }

    @Override
    protected void startRecording(boolean newRecording) {
        super.startRecording(newRecording);

        // A new recording opens the info dialog, and the gem count appears when that dialog calls
        // onDismissed. A resumed recording shows the gem count straight away.
        if (newRecording) {
            LiveInfoDialog.newInstance().show(getSupportFragmentManager(), "fresh_start_dialog");
        } else {
            gemCountHolder.show();
        }

        // Sends the started or resumed string's text as a chat message on the session.
        final String msgId = getString(newRecording ? R.string.public_live_started : R.string.public_live_resumed);
        getPublisherSession().sendMessage(msgId, null);
        disclaimerView.setOnClickListener(this::onDisclaimerClicked);

        // Starting the recording is one of the points where the private promotion may first play.
        maybeStartPrivateAnimation();
    }

    private void onDisclaimerClicked(final View v) {
        hideDisclaimer();
    }

    private static LiveBottomPanel createPanelConfig() {
        return LiveBroadcastingPanel.newInstance(PublisherSession.class, R.layout.fragment_live_broadcast_recorder_panel);
    }

    @Override
    protected Provider<LiveBottomPanel> getPanelProvider() {
        // Each call builds a new broadcasting panel with this screen's panel layout.
        return () -> createPanelConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are re-registered only after the first upload has created the uploader.
        if (mediaUploader != null) {
            uploadErrorListener.register();
            uploadDoneListener.register();
        }
        // photoboothDrawer must already be attached; see onAttachFragment.
        final View drawerView = photoboothDrawer.getView();
        if (drawerView != null) {
            drawerView.setOnTouchListener(LiveBroadcastRecorderActivity::passThroughTouch);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Called after every resume; maybeStartPrivateAnimation's run-once flag keeps it from
        // replaying.
        maybeStartPrivateAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mediaUploader != null) {
            uploadErrorListener.unregisterListener();
            uploadDoneListener.unregisterListener();
        }
    }

    @Override
    public void onDestroy() {
        // The private dialog and room-launch subscriptions and the composite are disposed before
        // super.onDestroy, so no handler runs against a destroyed activity.
        final io.reactivex.disposables.Disposable disposable = eventSubscription;
        if (disposable != null) {
            disposable.dispose();
        }

        if (privateSessionSubscription != null) {
            privateSessionSubscription.dispose();
        }

        disposables.dispose();
        super.onDestroy();

        // The cover upload is cancelled after super.onDestroy.
        if (mediaUploader != null) {
            mediaUploader.cancel();
        }

        // Clears every pending callback on the handler, including a scheduled warning dismissal.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected android.support.v4.app.DialogFragment createStopDialog() {
        return RecorderStopDialog.newInstance(R.style.Theme_Tango_Dialog_Live);
    }

    //Game
    private GameDirector gameDirector;
    dagger.Lazy<android.arch.lifecycle.ViewModelProvider> lifecycleViewModelProvider;

    public void setGameDirector(GameDirector gameDirector) {
        this.gameDirector = gameDirector;
        // The game director's disposable joins the composite, so it is disposed in onDestroy with
        // the other subscriptions.
        disposables.add(this.gameDirector.disposable());
    }

    /**
     * Handed to injected UI through provideBottomSpec. Picking a session there stores its id and
     * ends the broadcast; see setPendingSessionId.
     */
    private final BroadcastUi.BottomSpec bottomSpec = this::setPendingSessionId;

    void showLeaderboard() {
        // Nothing is shown when fragment transactions are unsafe or the session is not active.
        if (!isFragmentTransactionSafe()) {
            return;
        }

        if (!getPublisherSession().isActive()) {
            return;
        }

        SessionTopLeaderboardDialog.newInstance(
                getPublisherSession().getSessionId(), R.style.Theme_Tango_Dialog_Live)
                .show(getSupportFragmentManager(), "leaderboard_widget");
    }

    void dismissLeaderboard() {
        // Removed with commitNow, which, unlike the state-loss variants used elsewhere in this
        // class, is not allowed after state is saved.
        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        final Fragment f = fm.findFragmentByTag("leaderboard_widget");
        if (f != null) {
            fm.beginTransaction()
                    .remove(f)
                    .commitNow();
        }
    }

    protected void showEndOfBroadcast() {
        // The end screen is added over call_root. The drawer is set up, and the mask toggle,
        // header, stats and big animation are hidden, so only the end screen and a reset chat
        // panel remain.
        final EndOfBroadcastFragment broadcastFragment = EndOfBroadcastFragment.create();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.call_root, broadcastFragment, "end_of_broadcast")
                .setCustomAnimations(R.anim.appear, R.anim.dismiss, R.anim.appear, R.anim.dismiss)
                .commit();

        photoboothDrawerController.setUp();
        maskToggleButton.setVisibility(View.GONE);

        //hide header
        final View v = findViewById(R.id.broadcast_recorder_header);
        if (statsContainer != null) {
            statsContainer.setVisibility(View.INVISIBLE);
        }
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }

        panelFragment.enableChat();
        panelFragment.resetState();

        bigAnimationView.setVisibility(View.INVISIBLE);
    }

    protected void dismissEndOfBroadcast() {
        // Dismiss fragment
        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        final Fragment f = fm.findFragmentByTag("end_of_broadcast");
        if (f != null) {
            fm.beginTransaction()
                    .remove(f)
                    .commitNow();
        }

        // The activity finishes whether or not the end fragment was found.
        finish();
    }

    public EndOfBroadcastFragment.EndOfBroadcastComponent createBroadcastListener() {
        // Feeds the end screen with the session, cover URL and counts. Its dismiss removes the end
        // screen and finishes the activity.
        return new ActivitySessionAdapter() {
            @Override
            public LiveStreamSession<?> getLiveSession() {
                return getPublisherSession();
            }

            @Override
            public void dismiss() {
                dismissEndOfBroadcast();
            }
        };
    }

    /**
     * Shared data for the end screen. The cover comes from the live service; points and unique
     * viewers come from the publisher session at call time.
     */
    abstract class ActivitySessionAdapter extends TopGiftersCallbacks implements EndOfBroadcastFragment.EndOfBroadcastComponent {
        @Override
        public String getCoverImageUrl() {
            return liveServiceProvider.get().getCoverUrl();
        }

        @Override
        public int getCurrentPoints() {
            return getPublisherSession().getCurrentPoints();
        }

        @Override
        public int getUniqueViewerCount() {
            return getPublisherSession().getUniqueViewerCount();
        }
    }

    @Override
    public SessionTopLeaderboardDialog.LeaderboardPresenter getPresenter() {
        return new DismissableSessionAdapter() {
            @Override
            public void dismiss() {
                dismissLeaderboard();
            }
        };
    }

    /**
     * Gives the leaderboard dialog the gifter loading of TopGiftersCallbacks; the subclass in
     * getPresenter adds dismiss.
     */
    abstract class DismissableSessionAdapter extends TopGiftersCallbacks implements SessionTopLeaderboardDialog.LeaderboardPresenter {
    }

    /**
     * Each adapter keeps its own LiveSessionObserver, created on the first loadGifters and reused
     * after that. unbindLoader unsubscribes it, and it is safe to call before any load.
     */
    private abstract class TopGiftersCallbacks implements SessionTopGiftersBase.GifterPresenter {
        private LiveSessionObserver observer;

        @Override
        public void loadGifters(@android.support.annotation.NonNull final GifterCallback callback) {
            if (observer == null) {
                observer = new LiveSessionObserver(getPublisherSession());
            }
            observer.subscribe(new LiveSessionObserver.LiveSessionCallback() {
                @Override
                public void onError() {
                    onGiftersError(callback);
                }

                @Override
                public void onSessionReady(LiveStreamSession.GifterSnapshot snapshot) {
                    showGifters(callback, snapshot);
                }
            });
        }

        @Override
        public void unbindLoader() {
            if (observer != null) {
                observer.unsubscribe();
            }
        }

        void showGifters(@android.support.annotation.NonNull final GifterCallback callback,
                         final LiveStreamSession.GifterSnapshot snapshot) {
            // The callback gets a live view over the snapshot rather than a copy. Each get builds
            // a new Gifter2 from the gifter at that index.
            callback.onLoaded(new AbstractList<Gifter2>() {
                @Override
                public Gifter2 get(final int i) {
                    LiveStreamSession.GifterInfo gifter = snapshot.gifters.get(i);
                    return new Gifter2(gifter.accountId, gifter.credits, gifter.online);
                }

                @Override
                public int size() {
                    return snapshot.gifters.size();
                }
            }, snapshot.myPoints
                    , snapshot.myRanking);
        }

        void onGiftersError(@android.support.annotation.NonNull final GifterCallback callback) {
            callback.onError();
        }

        @Override
        public void onGifterClicked(String accountId) {
            showMiniProfile(accountId, BIEntrance.FromTopGifters);
        }

        @Override
        public void onSendGift() {
        }

        /**
         * The top gifters section is reported as hidden for both the end screen and the
         * leaderboard.
         */
        @Override
        public boolean isTopGiftersVisible() {
            return false;
        }
    }

    @Override
    public VipMiniProfileDialog.VipMiniProfileActions getActions() {
        return new MiniProfileListenerAdapter() {
            @Override
            public int getViewerRelation(String accountId) {
                // Returns 0 for the broadcaster's own account, 3 for a viewer already kicked out
                // of this session, and 2 for anyone else.
                if (TextUtils.equals(accountManager.getAccountId(), accountId)) {
                    return 0;
                }
                if (getPublisherSession().isKickedout(accountId)) {
                    return 3;
                }
                return 2;
            }

            @Override
            public void removeViewer(final String accountId) {
                // The mini profile is closed before the remove dialog opens, so the two dialogs
                // never overlap.
                if (!isFragmentTransactionSafe()) {
                    return;
                }
                dismissMiniProfile();
                // show remove dialog
                showRemoveDialog(accountId);
            }
        };
    }

    void reportUser(String userId, int step, String details) {
        // Files the report through the relation service, logs it, and broadcasts a BlockedUserInfo
        // marked true for the user on the message center.
        relationServiceProvider.get().report(profileServiceProvider.get().getDefaultRequestId(), userId
                , details
                , ContactDetailPayload.Source.FROM_LIVE_MINI_PROFILE.toString());

        SocialAnalytics.logReportConfirmed(
                userId, SocialAnalytics.SocialContextSource.LIVE_BROADCAST, step);

        MessageCenter.getInstance().dispatch(new BlockedUserInfo(userId, true));
    }

    @Override
    public RemoveUserFragment.RemoveUserListener getCallback2() {
        return new RemoveUserFragment.RemoveUserListener() {
            @Override
            public boolean isViewerRemoved(final String accountId) {
                // A viewer counts as removed exactly when the session reports them kicked out.
                return getPublisherSession().isKickedout(accountId);
            }

            @Override
            public void onRemove(final String accountId, final boolean blockViewer, boolean reportViewer) {
                if (!isFragmentTransactionSafe()) {
                    return;
                }

                doRemoveUser(accountId, blockViewer, reportViewer);
            }

            @Override
            public void onClose() {
                if (!isFragmentTransactionSafe()) {
                    return;
                }

                dismissRemoveDialog();
            }
        };
    }

    /**
     * Any existing remove dialog is removed first, so only one is ever attached under
     * "remove_dialog".
     */
    void showRemoveDialog(final String accountId) {
        dismissRemoveDialog();
        RemoveUserFragment.newInstance(accountId, R.style.Theme_Tango_Dialog_Live)
                .show(getSupportFragmentManager(), "remove_dialog");
    }

    void dismissRemoveDialog() {
        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        final Fragment f = fm.findFragmentByTag("remove_dialog");
        if (f != null) {
            fm.beginTransaction()
                    .remove(f)
                    .commitNowAllowingStateLoss();
        }
    }

    void doRemoveUser(final String accountId, final boolean blockViewer, boolean reportViewer) {
        // Does nothing without a session or when the target is the broadcaster's own account.
        if (publisherSession == null) {
            return;
        }

        if (TextUtils.equals(accountManager.getAccountId(), accountId)) {
            return;
        }

        Log.d("LiveBroadcastRecorderActivity", "doRemoveUser: %s, block %b", accountId, blockViewer);
        // The kick runs first, then the dialog closes. The optional report uses step 5 with a
        // fixed detail text.
        getPublisherSession().kickoutViewer(accountId, blockViewer);

        dismissRemoveDialog();

        if (reportViewer) {
            reportUser(accountId
                    , 5
                    , "Reported by broadcaster");
        }
    }

    @Override
    protected void setLoading(boolean isLoading) {
        super.setLoading(isLoading);

        // Loading shows the viewer count. Leaving loading hides the viewer count, the gem count
        // and the diamond promotion.
        if (isLoading) {
            viewerCountView.setVisibility(View.VISIBLE);
        } else {
            viewerCountView.setVisibility(View.INVISIBLE);
            gemCountHolder.hide();
            diamondPromotion.hide();
        }
    }

    @Override
    @android.support.annotation.NonNull
    public RecorderStopDialog.RecorderStopActions getStopActions() {
        return new RecorderStopDialog.RecorderStopActions() {
            @Override
            public void stopRecording() {
                // Stopping ends the broadcast through the base class's stopAndFinish, which leads
                // to endAndFinish.
                stopAndFinish();
            }

            @android.support.annotation.NonNull
            @Override
            public LiveSocialPublisherSession getSession() {
                return getPublisherSession();
            }

            @Override
            public void finishPrivateBroadcast() {
                // Ending a private broadcast opens the share-viewers dialog instead of stopping.
                BroadcastUi.createShareViewers(R.style.Theme_Tango_Dialog_Live_DirectViewers)
                        .show(getSupportFragmentManager(), "com.prisatro.app.live.broadcast.ShareViewersDialog");
            }
        };
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // Re-reads points and current viewers from the session and refreshes both counters.
        diamondPromotion.setCount(getPublisherSession().getCurrentPoints());
        viewerCountView.setText(NumberFormat.getInstance().format(getPublisherSession().getCurrentViewerCount()));
    }

    @Override
    protected void refreshUi() {
        final List<String> ids;
        // Without a session the viewer list gets an empty list. Otherwise it gets a view of at
        // most the first three top-gifter ids: five gifters give three, two gifters give two.
        if (publisherSession == null) {
            ids = new ArrayList<>();
        } else {
            final List<LiveStreamSession.GifterInfo> gifters = getPublisherSession().getTopGifters().gifters;
            ids = new AbstractList<String>() {
                @Override
                public String get(final int i) {
                    return gifters.get(i).accountId;
                }

                @Override
                public int size() {
                    return Math.min(3, gifters.size());
                }
            };
        }

        // The header transition plays only the first time ids appear while the list is not yet
        // visible.
        if (!ids.isEmpty() && viewerList.getVisibility() != View.VISIBLE) {
            showViewerListTransition();
        }

        viewerList.setViewerList(ids);
    }

    protected void showViewerListTransition() {

        // Ordering 1 runs the children one after another: fade out, bounds change, fade in. The
        // set's 5000 ms duration is applied to each child.
        final android.support.transition.TransitionSet sceneTransition =
                new android.support.transition.TransitionSet()
                        .setOrdering(1)
                        .setDuration(5000L)
                        .addTransition(new android.support.transition.Fade(2))
                        .addTransition(new android.support.transition.ChangeBounds())
                        .addTransition(new android.support.transition.Fade(1));

        // The transition captures the header before the disclaimer is removed and the list is
        // shown, then animates to the new layout.
        android.support.transition.TransitionManager.beginDelayedTransition(headerContainer, sceneTransition);
        hideDisclaimer();

        viewerList.setVisibility(View.VISIBLE);
    }

    protected void hideDisclaimer() {
        // Skips the transition when the disclaimer is already gone.
        if (disclaimerView.getVisibility() != View.GONE) {
            android.support.transition.TransitionManager
                    .beginDelayedTransition(headerContainer);
            disclaimerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismissed() {
        // Called when the fresh-start info dialog closes. The gem count is shown only after it
        // goes away for a new recording.
        gemCountHolder.show();
    }

    @Override
    public void registerEventEmitter(io.reactivex.Observable<StartPrivateLiveDialog.Event> emitter) {
        // Replaces the stored subscription with one that handles dialog events on the main thread.
        eventSubscription = emitter.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onPrivateDialogEvent);
    }

    private void onPrivateDialogEvent(@android.support.annotation.NonNull final StartPrivateLiveDialog.Event event) {
        // The dialog is dismissed for every event; only Confirmed leads to further action.
        StartPrivateLiveDialog.dismiss(getSupportFragmentManager());
        if (event instanceof StartPrivateLiveDialog.Event.Confirmed) {
            // A settled session is turned into a private one in place, with the title, ticket
            // price and viewers, and then starts. An unsettled session launches a separate room
            // instead.
            if (isSessionInitedOrFailed(getPublisherSession().getState())) {
                setPendingTitle();
                getPublisherSession().setPrivateSession(event.getTicketPrice(), event.getSelectedViewers());
                LiveBiLogger.logTapStartButton(biSource, StreamKind.TICKET_PRIVATE);
                showRecordingPreparing(true);
            } else {
                // Disposing the earlier launch means only the latest confirmation can restart the
                // activity or report an error.
                if (privateSessionSubscription != null) {
                    privateSessionSubscription.dispose();
                }
                privateSessionSubscription = LiveRoomLauncher.launch(liveServiceProvider.get(), getPublisherSession().getSessionId(), event.getSelectedViewers(), event.getTicketPrice())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((io.reactivex.functions.Consumer<LiveRoomLauncher.LaunchResult>) this::onRoomLaunched,
                                (io.reactivex.functions.Consumer<Throwable>) this::onPrivateSessionFailed);
                // The shader fades in while the room launches. Success restarts the activity with
                // the new session; failure fades it out with an error toast.
                showPrivateUpgradeShader();
            }
        }
    }

    private void onRoomLaunched(final LiveRoomLauncher.LaunchResult result) throws Exception {
        restartWithSession(result.getSessionId());
    }

    private void onPrivateSessionFailed(final Throwable error) throws Exception {
        showStartError();
    }

    private void setPendingTitle() {
        final String topic = titleEdit.getText().toString();
        // An empty title falls back to the default title string.
        getPublisherSession().setTopic(TextUtils.isEmpty(topic) ? getString(R.string.public_live_default_title) : topic);
    }

    @Override
    protected void onCameraDenied() {
        // Acts only after bindClickListeners has found the start view. The public start group is
        // hidden and the banned message shown, with the start view's layout change animated.
        if (startRecorderView != null) {
            android.support.transition.TransitionManager.beginDelayedTransition(startView);
            hidePublicGroup();
            bannedMessageView.setVisibility(View.VISIBLE);
        }
    }

    private void hidePublicGroup() {
        findViewById(R.id.start_public_session_group).setVisibility(View.GONE);
    }

    private void hidePrivateGroup() {
        findViewById(R.id.start_private_session_group).setVisibility(View.GONE);
    }

    @Override
    protected String getStreamId() {
        return "";
    }

    @Override
    protected void logLiveView() {
    }

    private void setupBlpsStatus() {
        final BonusInformation bonusInformation = getPublisherSession().getBonusInformation();
        // A null BonusInformation gives start level, time and diamonds of 0; the config conversion
        // receives it as is.
        final BlpsConfiguration blpsConfig = XpBonusConversionKt.convertBlpsConfigurationFromXp(bonusInformation);
        final int startLevel = bonusInformation != null ? bonusInformation.getBonusLevelAtStreamStart() : 0;

        final BlpsBroadcasterStatusMvpViewImpl view = new BlpsBroadcasterStatusMvpViewImpl(gemCountView, statsContainer, gemCountHolder);

        // The cast requires the view model provider's factory to return the broadcaster view model
        // for BlpsStatusViewModel.class.
        broadcasterStatusViewModel = (BlpsBroadcasterStatusViewModel) lifecycleViewModelProvider.get().get(BlpsStatusViewModel.class);

        final long timeOnLevel;
        final long diamondOnLevel;
        if (bonusInformation != null) {
            // The previous time is multiplied by 1000 on the assumption it is in seconds, so 90
            // becomes 90000 ms.
            timeOnLevel = bonusInformation.getPreviousTime() * 1000L;
            diamondOnLevel = bonusInformation.getPreviousDiamonds();
        } else {
            timeOnLevel = 0;
            diamondOnLevel = 0;
        }

        final BlpsRunningStreamConfigPrefsHelper prefsHelper = new BlpsRunningStreamConfigPrefsHelper(this);

        final String publisherSessionId = getPublisherSession().getSessionId();
        // The view model is reset with this session's id and starting values before the presenter
        // binds it to the gem count and stats views.
        broadcasterStatusViewModel.reset(blpsConfig, prefsHelper, publisherSessionId, startLevel, timeOnLevel, diamondOnLevel);
        final BlpsBroadcasterPresenter presenter = new BlpsBroadcasterPresenter(this, view, broadcasterStatusViewModel);
        presenter.execute();

        // Clicks on the gem count go to onBlpsClicked once bonus status is set up.
        gemCountView.setOnClickListener(this::onBlpsClicked);
    }

    private void onBlpsClicked(View view) {
        // Every click marks the display info as seen, but the info dialog opens only when
        // shouldShowInfo returns true.
        final BlpsStatusDisplayInfo dispInfo = lifecycleViewModelProvider.get().get(BlpsStatusViewModel.class).getDisplayInfo();
        if (dispInfo != null) {
            dispInfo.markSeen();
        }
        if (dispInfo != null && dispInfo.shouldShowInfo()) {
            final BlpsInfoDialogMvpImpl dialogView = new BlpsInfoDialogMvpImpl(this, true);
            final BlpsInfoPresenter presenter = new BlpsInfoPresenter(dispInfo, dialogView, new GiftPresentationFactory());
            presenter.execute();
        }
    }

    /**
     * Static factory methods that expose the activity's subjects, callbacks, views and view model
     * providers to injected components. The Subject and Observable variants return the same
     * subject instance.
     */
    public interface ActivityProviders {
        static EndOfBroadcastFragment.EndOfBroadcastComponent provideEndOfBroadcastComponent(LiveBroadcastRecorderActivity activity) {
            return activity.createBroadcastListener();
        }

        static LiveBottomPanel.TextSubmitListener providePanelHost(BaseLiveRecorder<?> recorder) {
            return new BaseLiveRecorder.ProfileMessagingListener(recorder);
        }

        static io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>> provideLiveEventSubject(LiveBroadcastRecorderActivity activity) {
            return activity.liveEventSubject;
        }

        static io.reactivex.Observable<StreamNotificationFragment.StreamNotification> provideStreamNotificationObservable(LiveBroadcastRecorderActivity activity) {
            return activity.streamNotificationSubject;
        }

        static io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> provideStreamNotificationSubject(LiveBroadcastRecorderActivity activity) {
            return activity.streamNotificationSubject;
        }

        static io.reactivex.subjects.Subject<LiveSessionEvent> providePublisherEventSubject(LiveBroadcastRecorderActivity activity) {
            return activity.publisherEventSubject;
        }

        static io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> provideLiveEventObservable(LiveBroadcastRecorderActivity activity) {
            return activity.liveEventSubject;
        }

        static BroadcastUi.BottomSpec provideBottomSpec(LiveBroadcastRecorderActivity activity) {
            return activity.bottomSpec;
        }

        @android.support.annotation.NonNull
        static SoundPool provideSoundPool(LiveBroadcastRecorderActivity activity) {
            // One simultaneous stream. The pool is also stored on the activity's soundPool field.
            SoundPool pool = new SoundPool(1, 3, 0);
            activity.soundPool = pool;
            return pool;
        }

        static TaggedSoundAccessor provideShakeSound(SoundAccessor soundPlayer) {
            return new TaggedSoundAccessorImpl(soundPlayer, R.raw.shake_results);
        }

        static Provider<ViewGroup> provideGameContainerProvider(LiveBroadcastRecorderActivity activity) {
            // The container is looked up each time the provider is called, not when the provider
            // is built.
            return () -> findGameContainer(activity);
        }

        static ViewGroup findGameContainer(LiveBroadcastRecorderActivity activity) {
            return (ViewGroup) activity.findViewById(R.id.live_game_container);
        }

        static android.support.v4.app.FragmentManager provideFragmentManager(LiveBroadcastRecorderActivity activity) {
            return activity.getSupportFragmentManager();
        }

        static LiveGameConfig provideGameSessionConfig(LiveBroadcastRecorderActivity activity) {
            // Session and account ids are read lazily through lambdas, so the config sees the
            // session current when it asks.
            return new LiveGameConfig(true, () -> getSessionId(activity), () -> getAccountId());
        }

        static String getSessionId(LiveBroadcastRecorderActivity activity) {
            return activity.getPublisherSession().getSessionId();
        }

        static String getAccountId() {
            return ProfileManager.getInstance().getAccountId();
        }

        static io.reactivex.subjects.Subject<GameUiEvent> provideGameEventSubject(LiveBroadcastRecorderActivity activity) {
            return activity.gameEventSubject;
        }

        static io.reactivex.Observable<GameUiEvent> provideGameEventObservable(LiveBroadcastRecorderActivity activity) {
            return activity.gameEventSubject;
        }

        static io.reactivex.Single<List<BroadcastUi.FeedEntry>> provideFeedEntries(LiveBroadcastRecorderActivity activity) {
            return activity.loadFavorites();
        }

        static Provider<VideoEffectController> provideVideoIoProvider(LiveBroadcastRecorderActivity activity) {
            return () -> getVideoIo(activity);
        }

        static VideoEffectController getVideoIo(LiveBroadcastRecorderActivity activity) {
            return activity.videoIoFactory;
        }

        static MagicWandPresenter.MagicWandCallback provideMagicWandCallback(LiveBroadcastRecorderActivity activity) {
            return activity.magicWandListener;
        }

        static android.arch.lifecycle.ViewModelProvider provideViewModelProvider(LiveBroadcastRecorderActivity activity) {
            return android.arch.lifecycle.ViewModelProviders.of(activity, new BlpsViewModelFactory(true));
        }

        static TcnnUiConfig provideTcnnUiConfig(LiveBroadcastRecorderActivity activity) {
            LiveBroadcastRecorderTcnnRouterImpl navigator = new LiveBroadcastRecorderTcnnRouterImpl(activity,
                    new BecomeVipRouterImpl(activity));
            // These anchor views and the tcnn root and overlay ids configure how the TCNN
            // container is positioned in the coordinator layout.
            int[] anchorViewIds = {R.id.magic_wand, R.id.start_game_fab,
                    R.id.messageRecyclerView, R.id.scroll_for_more_indicator};
            android.arch.lifecycle.ViewModelProvider viewModelProvider = android.arch.lifecycle.ViewModelProviders.of(activity,
                    new ProfileViewModelFactory(ProfileRequestBuilder::forAccountId, activity, null));
            LiveBroadcastTcnnBehavior behavior = new LiveBroadcastTcnnBehavior(R.id.tcnn_root,
                    R.id.live_recorder_overlay, anchorViewIds);
            CoordinatorLayout layout = (CoordinatorLayout) activity.findViewById(R.id.live_panel_coordinator);
            CoordinatorLayoutSideAttacher attacher = new CoordinatorLayoutSideAttacher(80, behavior);
            TcnnMvpViewInContainerImpl containerView = new TcnnMvpViewInContainerImpl<>(layout, attacher);
            DialogTcnnMvpViewImpl dialogView = new DialogTcnnMvpViewImpl(activity);
            TcnnMvpSelectorViewImpl selectorView = new TcnnMvpSelectorViewImpl(dialogView, containerView);
            // The selector view, which picks between the dialog and the in-container TCNN view, is
            // stored on the activity so hideTcnnView can hide it later.
            activity.tcnnMvpView = selectorView;
            return new TcnnUiConfig(activity, selectorView, navigator, viewModelProvider);
        }
    }
}
