/*
 * Shows one profile page (the user's own, another member's, or an address-book contact who is not
 * a member) and keeps it in sync with profile requests, contact updates, live-stream events and
 * block or hide messages. onCreate builds the themed list header and a fixed set of panel
 * controllers, then turns the launch intent into a ProfileContact. Later refreshes go through
 * reloadProfileInfo, which re-runs the loader for the contact's kind, and updateContactUi, which
 * restyles the header and asks each panel to redraw. The contact field is the shared state: panels
 * read it through the ProfileCallbacks host, asynchronous listeners replace it, and onDestroy sets
 * it to null. Lifecycle calls fan out to every panel in panelList order; listeners added in
 * onResume are removed in onPause, and those added in onCreate are removed in onDestroy.
 * Subclasses supply the action panel, the floating panel, the gift-collection callback and intent
 * construction.
 */
package com.prisatro.app.profile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.adapter.QuickActionAdapter;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.contact.swig.selectcontact.ForwardProfileContactSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.live.LiveAnalytics;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.LiveRedeemEntryActivity;
import com.prisatro.app.live.RefillActivity;
import com.prisatro.app.live.SendGiftDialog;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.gift.domain.GiftingFailureMvpView;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.gift.domain.GiftDrawerRouter;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.profile.collections.domain.GiftCollectionData;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.collections.impl.ProfileCollectibleGiftsSocConfigImpl;
import com.prisatro.app.profile.collections.view.ProfileCollectibleGiftsPanelController;
import com.prisatro.app.profile.vip.activity.GoVipActivity;
import com.prisatro.app.profile.vip.model.MyStatus;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.model.VipStatusKt;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.profile.vip.view.VipProfileStyleApplier;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.social.FacebookInfoManager;
import com.prisatro.app.social.PostMenu;
import com.prisatro.app.social.SocialAnalytics;
import com.prisatro.app.social.SocialDialogs;
import com.prisatro.app.social.discover.PrivacyHintManager;
import com.prisatro.app.social.discover.UnfollowDialogFragment;
import com.prisatro.app.social.events.PostHideEvent;
import com.prisatro.app.social.events.UserHiddenEvent;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.animation.ViewVisibilityAnimator;
import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragment;
import com.prisatro.app.social.feeds.gift.GiftController;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.profilegate.ProfileGateFragment;
import com.prisatro.app.social.wink.WinkPrompt;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.util.AppIndexUtil;
import com.prisatro.app.util.LiveStreamEvents;
import com.prisatro.app.util.OrientationUtil2;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.controller.EngagementHandler;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.FlagPrefs;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.contacts.ContactServiceHandler;
import com.prisatro.corefacade.contacts.ContactServiceHandlerDataPointerWrapper;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.DwellTimeTracker;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.StreamDetail;
import com.prisatro.corefacade.live.StreamKind;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.FacebookAvatarSettedNotification;
import com.prisatro.corefacade.social.FriendRequestApprovedNotification;
import com.prisatro.corefacade.social.FriendRequestType;
import com.prisatro.corefacade.social.FriendRequestVec;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;

public abstract class ContactDetailActivity2 extends InjectableActivity
        implements SendGiftDialog.GiftListenerProvider, GiftDrawerRouter, UnfollowDialogFragment.UnfollowListener,
        ViewVisibilityAnimator.VisibilityChecker, WinkPrompt.Prompt, ProfileGateFragment.ProfileGateListener,
        FeedComposeDialog.FeedComposeDialogComponent, BreadcrumbSource, MediaResultListener {
    private static final String TAG = "Vesper.ContactDetail";

    /**
     * Shared by all instances and incremented only to number the error and avatar-update log
     * lines, so its value has no other effect.
     */
    private static AtomicInteger callIdCounter = new AtomicInteger();

    LiveBiLogger liveManager;
    GiftDrawerRepository giftDomain;
    UserCollectedItemsRepository collectionsHelper;
    DownloadableAnimationViewModelFactory animationFactory;
    VipService2 vipService;
    ConfigValuesProvider remoteConfig;

    /**
     * Where the page was opened from. It starts as FROM_UNKNOWN and is replaced from the intent
     * extra in digestIntent. It is then passed to the menu dialogs, the conversation intent and
     * the QR-scan hint check.
     */
    private ContactDetailPayload.Source contactSource;
    private MessageCenter.MessageListener hiddenListener1;
    private MessageCenter.MessageListener contactBlockListener1;
    /**
     * Non-null exactly while the pulsing live ring is running. updateContactUi builds it once when
     * the user goes live, and cancels and clears it when live ends.
     */
    private AnimatorSet liveAnimatorSet;

    /**
     * Created only on the user's own profile or another member's, because setupFab adds the button
     * only in those cases. Every use checks for null.
     */
    private ViewVisibilityAnimator fabController;

    /**
     * Read in onResume: when true, the floating button is hidden there whatever the profile kind.
     */
    protected boolean keepFabVisible;
    /**
     * Gems added locally since the last UI refresh. getGemsCount adds it to the profile total and
     * updateGems grows it. updateContactUi resets it to zero on every refresh.
     */
    private int livePointsOffset;
    /**
     * List header inflated with the layered VIP and gift-collection theme. The live listener also
     * uses its post() to move stream callbacks onto the UI thread.
     */
    private ViewGroup headerView;
    /**
     * Set together with liveDetail by the live listener on the UI thread. liveDetail is the stream
     * the live buttons open, and it is non-null whenever this is true.
     */
    private boolean liveActive;
    private StreamDetail liveDetail;
    private ProfileAvatarPanelController headerPanel;
    private ProfileNameController infoPanel;
    private PrivacySection privacyPanel;
    private StatusSection statusPanel;
    private GemsSection liveStatsPanel;
    private ProfileActionPanelController actionPanel;
    private ProfileGiftPanelController giftPanel;
    private ProfileFollowPanelController followPanel;
    private ActionPanelController floatingPanel;
    private ProfileCollectibleGiftsPanelController collectiblePanel;
    Provider<ContactService> contactServiceRef;
    Provider<ContactHelpService> contactHelpRef;
    Provider<DiscoveryService> discoveryRef;
    Provider<FeedbackLogger> feedbackLoggerRef;
    Provider<SocialFeedService> socialFeedRef;
    Provider<TCService> tcServiceRef;
    ProfileRequestFactory socialRequestBuilder;
    Provider<GiftService> giftServiceRef;
    private OfflineGiftingFragment giftingFragment;
    GiftServiceObserver avatarLoader;
    Provider<LiveService> liveServiceRef;

    private Toolbar mToolbar;
    private ContactServiceHandler contactHandler;

    /**
     * Every panel controller, in creation order; init, lifecycle, save-state and refresh calls
     * reach them in this order. postsPanel is appended last, after digestIntent has run.
     */
    private ArrayList<ProfileSection> panelList = new ArrayList<>();
    /**
     * Starts as an empty ProfileContact so it can be read before loading finishes. hasContact
     * tells whether a real contact record is attached, and onDestroy sets the field to null.
     */
    @Nullable
    private ProfileContact contact = new ProfileContact();

    /**
     * Registration id from the contact service. It is held only between onResume and onPause, so
     * the handler is unregistered once per registration.
     */
    private Integer contactHandlerId;
    private boolean photoRequested = false;
    private boolean feedRequested = false;
    /**
     * Local follow-count adjustment: +1 per wink and -1 per unfollow, floored at 0. It is added to
     * the cached favoriter count until a server profile arrives and resets it.
     */
    private int favoriterDelta = 0;
    /**
     * Each hint is shown at most once per activity instance. Neither flag is saved, so a recreated
     * activity can show the hints again.
     */
    private boolean scrollHintShown = false;
    private boolean qrHintShown = false;

    protected ProfileFeedController postsPanel;
    protected ListView contentList;

    /**
     * Passed to the profile-change and friend-approval broadcast listeners created below.
     */
    private ListenerHolder listenerHolder = new ListenerHolder();

    /**
     * True while a live-status request is outstanding. compareAndSet in onMemberProfileReceived
     * lets only one request be in flight, and any stream start or stop event clears the flag.
     */
    private AtomicBoolean liveRequestPending = new AtomicBoolean(false);
    private LiveStreamEvents.LiveStreamListener liveListener = new LiveStreamEvents.LiveStreamListener() {
        @Override public void onStreamStarted(String userId, StreamDetail detail) {
            // The pending flag is cleared first, so a later profile load can ask again even when
            // this stream is ignored.
            liveRequestPending.set(false);

            // Public streams always count. Other stream kinds count only when the remote flag
            // live.button.private is on.
            boolean visible = detail.getStream().getStreamKind() == StreamKind.PUBLIC
                || (boolean) remoteConfig.getBoolean("live.button.private", false).getValue();

            // Events for other users are ignored. The update runs through headerView.post, so the
            // live fields and the UI change on the view's thread.
            if (userId.equals(contact.getAccountId()) && visible) {
                headerView.post(() -> handleLiveDetail(detail));
            }
        }

        // Stores the stream before the refresh, so the live buttons that become visible already
        // have a stream to open.
        private void handleLiveDetail(StreamDetail detail) {
            liveActive = true;
            liveDetail = detail;
            updateContactUi();
        }

        @Override public void onStreamStopped(String userId) {
            liveRequestPending.set(false);

            if (userId.equals(contact.getAccountId())) {
                // liveDetail is cleared on the main thread together with the refresh that hides
                // the live buttons, so no tap can open the player in between.
                headerView.post(() -> refreshLiveState());
            }
        }

        private void refreshLiveState() {
            liveActive = false;
            liveDetail = null;
            updateContactUi();
        }
    };

    /**
     * Returns false once onDestroy has cleared contact.
     */
    private boolean isMyProfile() {
        return contact != null && contact.isSelf();
    }

    /**
     * True for a member who is not the current user. Both the own profile and a non-member contact
     * give false.
     */
    private boolean isOtherMember() {
        return contact != null && !contact.isSelf() && !contact.isNonTango();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // Default used until digestIntent reads the source extra.
        contactSource = ContactDetailPayload.Source.FROM_UNKNOWN;
        // Any Facebook session is ended when the page starts. A later avatar import logs in again
        // through getFacebookCallbacks.
        FacebookInfoManager.getInstance().logOutIfLoggedIn();
        setContentView(R.layout.contact_detail);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar live button may be missing from the layout, hence the null check.
        // updateTitleOnScroll shows it only while live, once the name has moved into the toolbar.
        View liveButtonToolbar = mToolbar.findViewById(R.id.live_button_toolbar);
        if (liveButtonToolbar != null) {
            liveButtonToolbar.setOnClickListener(v -> onLiveButtonClicked(v));
        }
        setSupportActionBar(mToolbar);

        // Registered before any profile request is sent, so a live-status reply reaches the page.
        // Removed in onDestroy.
        LiveStreamEvents.addListener(liveListener);

        contentList = (ListView) TangoUtils.findActivityView(this, R.id.profile_picture_list);
        // The header is inflated with the context from createThemedContext, so VIP and
        // gift-collection theme attributes resolve inside it.
        headerView = (ViewGroup) LayoutInflater.from(createThemedContext()).inflate(R.layout.contact_detail_header, contentList, false);
        contentList.addHeaderView(headerView);

        // Each panel is built on its own view with the shared callbacks host and the saved state.
        // It is then added to panelList so that lifecycle calls reach it.
        headerPanel = new ProfileAvatarPanelController(callbacks, findViewById(R.id.header_root), savedInstanceState);
        panelList.add(headerPanel);

        infoPanel = new ProfileNameController(callbacks, findViewById(R.id.profile_info_panel), savedInstanceState);
        panelList.add(infoPanel);

        privacyPanel = new PrivacySection(callbacks, findViewById(R.id.profile_privacy_panel), savedInstanceState);
        panelList.add(privacyPanel);

        statusPanel = new StatusSection(callbacks, findViewById(R.id.profile_status_panel), savedInstanceState);
        panelList.add(statusPanel);

        liveStatsPanel = new GemsSection(callbacks, findViewById(R.id.profile_live_stats_panel), savedInstanceState);
        panelList.add(liveStatsPanel);

        actionPanel = createActionPanel(savedInstanceState);
        panelList.add(actionPanel);

        giftPanel = new ProfileGiftPanelController(callbacks, findViewById(R.id.profile_gift_panel), savedInstanceState);
        panelList.add(giftPanel);

        followPanel = new ProfileFollowPanelController(callbacks, findViewById(R.id.profile_follow_panel), savedInstanceState);
        panelList.add(followPanel);

        // The collectibles panel gets the injected gift, collection, animation and logging helpers
        // plus a config wrapper built from remoteConfig. It also supplies the listener returned by
        // getGiftSendListener.
        ProfileCollectibleGiftsSocConfigImpl collectiblesConfig = new ProfileCollectibleGiftsSocConfigImpl(remoteConfig);
        collectiblePanel = new ProfileCollectibleGiftsPanelController(callbacks, (ViewStub) findViewById(R.id.collectible_gifts), savedInstanceState, giftDomain,
                                        giftServiceRef, avatarLoader, collectionsHelper, animationFactory, liveManager,
                                        createGiftCollectionFeature(), this, collectiblesConfig);
        panelList.add(collectiblePanel);

        // The scroll listener swaps this floating copy with actionPanel as the header scrolls.
        floatingPanel = createFloatingPanel(savedInstanceState);
        panelList.add(floatingPanel);

        // Must run after the panels exist, because it calls init on them and maybeShowQrHint needs
        // actionPanel. It must also run before postsPanel is built, because that panel needs the
        // resolved account id.
        digestIntent(getIntent());

        // Built after digestIntent so it receives the loaded account id. Because it joins
        // panelList only afterwards, the init loop inside digestIntent does not reach it.
        postsPanel = new ProfileFeedController(callbacks,
            getWindow().getDecorView().getRootView(),
            savedInstanceState, contact == null ? null : contact.getAccountId(),
            giftClickListener);
        postsPanel.setScrollListener(scrollListener);
        panelList.add(postsPanel);

        View vipBadge = findViewById(R.id.vip_badge);
        if (vipBadge != null) {
            vipBadge.setOnClickListener(v -> onVipBadgeClicked(v));
        }

        if (isMyProfile()) {
            FlagPrefs.getInstance().setFlag(4L, true);
        }

        // If no contact is set, the page shows a toast and closes. In that case the block and hide
        // listeners, the contact handler and the profile-change listener are never set up.
        if (contact == null) {
            Log.d(TAG, "Aborting.  Could not create a contact");
            Toast.makeText(this, R.string.load_profile_fail_user_not_found, Toast.LENGTH_SHORT).show();
            closeActivity();
            return;
        }
        registerBroadcastListeners();

        // Registered with the contact service in onResume. Each contact update reloads the profile
        // unless the activity is already finishing.
        contactHandler = new ContactServiceHandler() {
            @Override
            public void onContactsUpdated(ContactServiceHandlerDataPointerWrapper wrapper) {
                if (!isFinishing()) {
                    reloadProfileInfo();
                }
            }
        };

        // One-shot: myProfileListener removes itself on the first MY_PROFILE_CHANGED event it
        // receives.
        TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.MY_PROFILE_CHANGED,
                myProfileListener);

        // The gifting fragment comes from the layout. Back presses, gift taps on posts and the
        // floating button all go through it.
        giftingFragment = (OfflineGiftingFragment) getSupportFragmentManager().findFragmentById(R.id.offline_gifting);
        // Runs after digestIntent because the button kind depends on whether the contact is the
        // user or another member.
        setupFab(savedInstanceState);
    }

    private void onLiveButtonClicked(View v) {
        openLiveBroadcast();
    }

    /**
     * Users whose status is unknown or not GOLDEN are sent to the upgrade screen. For golden users
     * the tap does nothing.
     */
    private void onVipBadgeClicked(View v) {
        MyStatus status = vipService.getCurrentStatus();
        if (status == null || status.getStatus() != VipStatus2.GOLDEN) {
            startActivity(new Intent(this, GoVipActivity.class));
        }
    }

    private void setupFab(@Nullable Bundle savedInstanceState) {
        // self
        boolean isMine = isMyProfile();

        // another member
        boolean isLiver = isOtherMember();

        // Non-members get no button. The own profile gets the new-post layout and another member
        // the send-gift layout; both use onFabClicked, which picks the action by the same test.
        if (isMine || isLiver) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

            FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(this).inflate(isMine ? R.layout.new_post_fab : R.layout.send_gift_fab, coordinatorLayout, false);
            coordinatorLayout.addView(fab);

            fab.setOnClickListener(this::onFabClicked);

            fabController = new ViewVisibilityAnimator(this, fab);
            // Restores the state that onSaveInstanceState wrote under
            // KEY_ADD_CONTENT_BUTTON_ANIMATED.
            if (savedInstanceState != null) {
                fabController.setShown(savedInstanceState.getBoolean("KEY_ADD_CONTENT_BUTTON_ANIMATED", false));
            }
        }
    }

    /**
     * Applies GiftCollectionTheme on top of VipProfile, on top of the activity theme. The result
     * is used only to inflate the list header.
     */
    private ContextWrapper createThemedContext() {
        final Context context1 = new ContextThemeWrapper(this, R.style.VipProfile);
        return new ContextThemeWrapper(context1, R.style.GiftCollectionTheme);
    }

    /**
     * Both listeners are registered under this activity's center id. A BlockedUserInfo for the
     * shown account closes the page when blocked, or reloads profile and feed when unblocked. A
     * UserHiddenEvent with isHidden set closes the page. Events for other accounts are ignored.
     */
    private void registerBroadcastListeners() {
        contactBlockListener1 = new MessageCenter.MessageListener() {

            @Override
            public void onMessage(MessageCenter.Message2 message) {
                final BlockedUserInfo info = (BlockedUserInfo) message;
                if (TextUtils.equals(getAccountId(), info.getUserId())) {
                    if (info.isBlocked()) {
                        closeIfBlocked();
                    }
                    else {
                        refreshUnblocked();
                    }
                }
            }

            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> list) {}
        };

        MessageCenter.getInstance().addListener(BlockedUserInfo.class,
                                                contactBlockListener1,
                                                MessageCenter.MessageCenterHelper.getCenterId(this),
                                                MessageCenter.DeliveryMode.keepAll);

        hiddenListener1 = new MessageCenter.MessageListener() {
            @Override
            public void onMessage(MessageCenter.Message2 message) {
                UserHiddenEvent event = (UserHiddenEvent) message;
                if (TextUtils.equals(ContactDetailActivity2.this.getAccountId(), event.getUserId()) && event.isHidden()) {
                    onHidden();
                }
            }

            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> list) {}
        };
        MessageCenter.getInstance().addListener(UserHiddenEvent.class,
                                                hiddenListener1,
                                                MessageCenter.MessageCenterHelper.getCenterId(this),
                                                MessageCenter.DeliveryMode.ignore);
    }

    /**
     * Every configuration change dispatches a PostHideEvent through MessageCenter.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MessageCenter.getInstance().dispatch(new PostHideEvent());
    }

    private MenuItem editMenuItem;

    /**
     * Called from both onResume and onCreateOptionsMenu because the item exists only after the
     * menu is inflated. The entry is visible only for member contacts.
     */
    private void updateEditMenu() {
        if (editMenuItem != null) {
            boolean isMember = contact.isTango();
            editMenuItem.setVisible(isMember);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // resume dwell time tracking for this profile
        DwellTimeTracker tracker = discoveryRef.get().dwellTimeTracker();
        // Resumes tracking only if the tracker is following this very profile; another profile's
        // session is left alone.
        if (TextUtils.equals(contact.getAccountId(), tracker.currentlyTrackedProfileID())) {
            tracker.resume();
        }

        final boolean isMyProfile = isMyProfile();
        final boolean hint = PrivacyHintManager.getInstance().shouldShowHint();
        final boolean hintShown = PrivacyHintManager.getInstance().isHintShown(this);

        // On the user's own profile, a pending privacy hint that has not been shown yet takes
        // priority. Otherwise, including on every other profile, the wink prompt gets its chance.
        if (isMyProfile && hint && !hintShown) {
            PrivacyHintManager.getInstance().showHint(this);
        }
        else {
            // show wink prompt when applicable
            WinkPrompt.INSTANCE.onFlowStep(this, WinkPrompt.PromptState.RETURNED_FROM_CHAT_TO_PROFILE, contact.getAccountId());
        }
        // Paired with removeFriendApprovedListener in onPause, so friend-approval events reach the
        // page only while it is in front.
        addFriendApprovedListener();

        OrientationUtil2.setSensorOrientation(this);
        for (ProfileSection controller : panelList) {
            controller.onResume();
        }
        updateEditMenu();
        // Re-runs the loader for the contact's kind on every resume, so returning to the page
        // requests the profile again.
        reloadProfileInfo();

        // Registered after the reload, so contact updates that arrive while the page is visible
        // call reloadProfileInfo. Unregistered in onPause.
        contactHandlerId = contactServiceRef.get().registerContactHandler(contactHandler);
        // Only on other people's profiles, and once per instance: one second later the list is
        // scrolled by 100 dp to show that it scrolls.
        if (!isMyProfile && !scrollHintShown) {
            scrollHintShown = true;
            scrollHintAfterDelay(contentList);
        }

        if (isMyProfile) {
            updateContactUi();
        }

        // Hidden for non-member contacts or when keepFabVisible is set; shown in every other case.
        if (fabController != null) {
            if ((!isMyProfile && !isOtherMember()) || keepFabVisible) {
                fabController.hide();
            } else {
                fabController.show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pause dwell time tracking for this profile
        DwellTimeTracker tracker = discoveryRef.get().dwellTimeTracker();
        // Mirrors onResume: pauses only this profile's tracking session.
        if (TextUtils.equals(contact.getAccountId(), tracker.currentlyTrackedProfileID())) {
            tracker.pause();
        }

        for (ProfileSection controller : panelList) {
            controller.onPause();
        }
        socialFeedRef.get().clearLikeListCache();

        // The null check prevents unregistering when nothing is registered, for example on a
        // second pause or after onCreate aborted.
        if (contactHandlerId != null) {
            contactServiceRef.get().unregisterContactHandler(contactHandlerId);
            contactHandlerId = null;
        }

        removeFriendApprovedListener();
    }

    /**
     * Builds a caption from the cached profile's display name or phone number, and falls back to
     * the default caption when that is empty. It then opens the contact picker with the account
     * id, the profile type and the caption for forwarding.
     */
    private void forwardProfile() {
        ProfileContact profileContact = contact;
        if (profileContact == null) {
            return;
        }
        final String accountId = profileContact.getAccountId();
        // Reads the cached profile at data level 1 instead of sending a request.
        final Profile profile = socialRequestBuilder.forAccountId(accountId)
                                  .setDataLevel(1)
                                  .getCachedProfile();

        final String profileDisplayName = ProfileNames.getDisplayNameOrPhone(profile, false);
        final String caption = TextUtils.isEmpty(profileDisplayName)
                ? this.getString(R.string.social_forward_profile_tc_message_caption_default)
                : this.getString(R.string.social_forward_profile_tc_message_caption, profileDisplayName);

        startActivity(SelectContactActivitySWIG.createIntent(this,
            ForwardProfileContactSelector.class,
            ForwardProfileContactSelector.createArgs(contact.getAccountId(), contact.getProfile().profileType(), caption)));
    }

    /**
     * Resolves the contact from the intent. When a real contact is attached, it also initialises
     * the panels, clears the contact's highlight and may offer a call. A missing contact-type
     * extra leaves contact unchanged and only logs an error.
     */
    void digestIntent(Intent intent) {
        final ProfileContact.ContactKind contactKind = readContactType(intent);

        if (contactKind == null) {
            Log.e(TAG, "contact type not found " + intent.toString());
            return;
        }

        // Used only for debug logging.
        final boolean launchedFromHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        if (TangoApplication.DBG) {
            Log.d(TAG, "digestIntent: launchedFromHistory=" + launchedFromHistory);
        }
        // The first assignment is only the fallback for getIntExtra; the source extra wins when
        // present. The extra is read from getIntent(), not from the intent argument.
        contactSource = ContactDetailPayload.Source.FROM_MESSAGES_PAGE;
        contactSource = ContactDetailPayload.Source.swigToEnum(getIntent().
                getIntExtra("Tango.ContactDetail.ContactSource", contactSource.swigValue()));

        // Creates or requests the contact for this kind (self, non-member or member); the member
        // path finishes asynchronously.
        setResultListener(contactKind);

        // Panel init and the highlight and call steps run only when the ProfileContact wraps a
        // real contact record.
        if (hasContact()) {
            for (ProfileSection c : panelList) {
                c.init();
            }

            if (!TextUtils.isEmpty(contact.getHash())) {
                TangoUtils.unhighlightContact(contact.getHash());
            }

            // The extra is removed before setIntent, so digesting the same intent again does not
            // offer the call a second time.
            final boolean shouldStartCall = intent.getBooleanExtra("Tango.ContactDetail.StartCall", false);
            intent.removeExtra("Tango.ContactDetail.StartCall");
            if (shouldStartCall && canStartCall()) {
                // Dismisses a confirmation dialog left over from an earlier digest, so only one is
                // on screen.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("CallConfirmationDialog");
                if (prev instanceof CallConfirmationDialog) {
                    ((CallConfirmationDialog) prev).dismiss();
                }

                CallConfirmationDialog.newInstance(contact.getDisplayName())
                    .show(getSupportFragmentManager(), "CallConfirmationDialog");
            }
            setIntent(intent);
        }
    }

    /**
     * Returns null when the extra is absent; digestIntent treats that as a missing contact.
     */
    private ProfileContact.ContactKind readContactType(Intent intent) {
        return (ProfileContact.ContactKind) intent.getSerializableExtra("Tango.ContactDetail.ContactType");
    }

    /**
     * Requires a loaded contact that is callable and whose contact record supports audio calls.
     */
    private boolean canStartCall() {
        return contact != null && contact.getContact() != null && contact.isCallable()
            && contact.getContact().supportsAudioCall(contactHelpRef.get());
    }

    // creates the contact of the given kind
    private void setResultListener(ProfileContact.ContactKind contactKind) {
        Log.d(TAG, "createContact: " + contactKind + ": " + contact);

        // Each branch either replaces contact at once or starts a request that replaces it later.
        // The QR hint is then checked against whatever contact is current at that moment.
        switch (contactKind) {
        case SELF:
            createSelfContact();
            break;
        case NON_TANGO:
            createNonMemberContact();
            break;
        case TANGO:
            createMemberContact();
            break;
        default:
            break;
        }

        maybeShowQrHint();
    }

    /**
     * Builds the self contact at once from the local contact and the ProfileManager profile. It
     * then requests the profile local-first with stale data allowed; results come back through
     * onSelfProfileLoaded or onSelfContactError.
     */
    private void createSelfContact() {
        final Contact me = contactServiceRef.get().getMyself();
        final Profile myProfile = ProfileManager.getInstance().getProfile();
        contact = ProfileContact.forContactAndProfile(me, myProfile);

        // getFlagFor is evaluated here too, so this account's tag in ProfileTagRegistry is
        // consumed; GetFlag.Request is also passed to the builder further down.
        socialRequestBuilder.forAccountId(myProfile.userId())
            .setFlag(getFlagFor(me.getAccountId()))
            .setProfileListener((p, c) -> onSelfProfileLoaded(p, c))
            .setAllowStale(true)
            .setErrorListener((p) -> onSelfContactError(p))
            .setFlag(GetFlag.Request)
            .withRequestTag(ListenerHolder.from(this))
            .executeLocalFirst();
    }

    /**
     * Refreshes ProfileManager and rebuilds contact from the delivered profile. The UI is redrawn
     * only when wasCached is false.
     */
    private void onSelfProfileLoaded(Profile profile, boolean wasCached) {
        ProfileManager.getInstance().refresh();
        final Contact me = contactServiceRef.get().getMyself();

        contact = ProfileContact.forContactAndProfile(me, profile);

        if (!wasCached) {
            updateContactUi();
        }
    }

    /**
     * Only UserNotFound closes the page: a toast is shown, touches on the window are blocked, and
     * the page closes after 500 ms. Other errors are only logged.
     */
    private void onSelfContactError(Profile profile) {
        int curCallId = callIdCounter.incrementAndGet();
        Log.w(TAG, "createSelfContact, error returned for callId " + curCallId + ", error: " + profile.errorCode());
        if (profile.errorCode() == SocialCallBackDataType.ErrorCode.UserNotFound) {
            Toast.makeText(ContactDetailActivity2.this, R.string.load_profile_fail_user_not_found, Toast.LENGTH_SHORT).show();
            // FLAG_NOT_TOUCHABLE stops input to the page during the 500 ms before closeActivity
            // runs.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            new Handler().postDelayed(() -> finishSelfError(), 500);
        }
    }

    private void finishSelfError() {
        this.closeActivity();
    }

    @Override
    public boolean canShow() {
        return true;
    }

    // MediaResultListener
    @Override
    public void deliverResult(String s, MediaResult r) {
        // errorCode 0 is a finished pick. The feed picker gets the first claim, and only unclaimed
        // PictureResults go to handleRequest, with source 0 passed as fromCamera. errorCode 2 ends
        // publishing on the posts panel; other codes are ignored.
        if (r.errorCode == 0) {
            if (postsPanel.onFeedPickerResult(s, r)) {
                return;
            }
            if (r instanceof PictureResult) {
                PictureResult pr = (PictureResult) r;
                handleRequest(s, pr.uri, pr.source == 0);
            }
        } else if (r.errorCode == 2) {
            postsPanel.onPublishFinished();
        }
    }

    @Override
    public void onSubmit(String requestId, MediaResult mediaResult) {
        postsPanel.onMediaPicked(mediaResult);
    }

    @Override
    public void onRetryRequested() {
        postsPanel.dismissFeedPicker();
    }

    /**
     * Looks the contact up by the hash extra. If none is found, contact keeps its previous value.
     */
    private void createNonMemberContact() {
        final String contactHash = getIntent().getStringExtra("Tango.ContactDetail.Hash");
        final Contact nonMemberContact = contactServiceRef.get().getContactByHash(contactHash);
        if (nonMemberContact == null) {
            return;
        }
        contact = ProfileContact.forContact(nonMemberContact);
    }

    /**
     * Member path: an empty account id returns at once, the user's own id is promoted to a self
     * contact, and any other id starts a network-only profile request.
     */
    private void createMemberContact() {
        final Intent intent = getIntent();
        final String userId  = intent.getStringExtra("Tango.ContactDetail.AccountId");

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The intent is rewritten (account id removed, type set to SELF) and stored, so a later
        // digest of it takes the self path.
        if (TextUtils.equals(userId, ProfileManager.getInstance().getAccountId())) {
            Log.d(TAG, "Promote Vesper contact to a self contact");

            intent.removeExtra("Tango.ContactDetail.AccountId");
            intent.putExtra("Tango.ContactDetail.ContactType", ProfileContact.ContactKind.SELF);
            setIntent(intent);
            createSelfContact();
            return;
        }

        // The profile listener also gets the error listener, so a profile without a user id is
        // reported as an error. The request-id listener forwards early profiles as cached through
        // notifyProfileRetrieved.
        ProfileRequestBuilder.ErrorListener errorListener = (p) -> onMemberContactError(p);
        ProfileRequestBuilder.ProfileListener profileListener = (p, cached) -> onMemberProfileReceived(errorListener, p, cached);
        socialRequestBuilder.forAccountId(userId)
            .setFlag(getFlagFor(userId))
            .setProfileListener(profileListener)
            .setErrorListener(errorListener)
            .setRequestIdListener((id, profile) -> notifyProfileRetrieved(profileListener, id, profile))
            .withRequestTag(ListenerHolder.from(this))
            .executeNetworkOnly();
    }

    /**
     * Closes the page on UserNotFound, or on any error while the current contact's profile has no
     * data yet. An error that arrives after data was shown leaves the page open without a toast.
     * Example: a network error on first load with isDataReturned false shows
     * load_profile_fail_other and closes after 500 ms.
     */
    private void onMemberContactError(Profile p) {
        int curCallId = callIdCounter.incrementAndGet();
        SocialCallBackDataType.ErrorCode errorCode = p.errorCode();
        Log.w(TAG, "createVesperContact, error returned for callId " + curCallId + ", error: " + errorCode);

        //default error message
        int errMsg = R.string.load_profile_fail_other;

        if (errorCode == SocialCallBackDataType.ErrorCode.UserNotFound) {
            errMsg = R.string.load_profile_fail_user_not_found;
        }

        boolean finishActivity = (errorCode == SocialCallBackDataType.ErrorCode.UserNotFound)
                || ((contact != null) && (contact.getProfile() != null) && contact.getProfile().isDataReturned() == false);

        if (finishActivity) {
            Toast.makeText(ContactDetailActivity2.this, errMsg, Toast.LENGTH_SHORT).show();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            new Handler().postDelayed(() -> finishMemberError(), 500);
        }

    }

    private void finishMemberError() {
        this.closeActivity();
    }

    /**
     * isData true marks a cached or early result; notifyProfileRetrieved always passes true.
     * Cached results only update the follower count. Server results reset favoriterDelta, redraw,
     * and reload the feed if post visibility changed.
     */
    private void onMemberProfileReceived(ProfileRequestBuilder.ErrorListener errorHandler, Profile profile, boolean isData) {
        if(profile != null) {
            // A profile with an empty user id is treated as a failed load.
            if(TextUtils.isEmpty(profile.userId())) {
                errorHandler.onError(profile);
                return;
            }

            ProfileContact previousContact = contact;
            // The previous contact is kept only to compare canSeeMyPost below.
            contact = ProfileContact.forProfile(profile);
            boolean needReloadFeed = false;

            // Asks the live service for this user's live status only when the contact is not
            // blocked, no request is pending, and profile.livebutton.enabled is on (default true).
            // The answer arrives through liveListener.
            if (!contact.isBlocked() && liveRequestPending.compareAndSet(false, true) && (boolean) remoteConfig.getBoolean("profile.livebutton.enabled", true).getValue()) {
                liveServiceRef.get().requestUserLiveStatus(contact.getAccountId());
            }

            // reload the feed when the visibility of posts changed
            if (previousContact != null && previousContact.getProfile() != null && !profile.isFriend()) {
                // Compared only for non-friends with an earlier profile; a change of canSeeMyPost
                // in either direction sets the reload.
                if (profile.canSeeMyPost() != previousContact.getProfile().canSeeMyPost()) {
                    needReloadFeed = true;
                }
            }

            if (!isData) {
                Log.d(TAG, "createVesperContact, server data: old canSeeMyPost:" + contact.getProfile().canSeeMyPost() + ", new canSeeMyPost:" + profile.canSeeMyPost() + ", needReloadFeed:" + needReloadFeed);
                // The server profile's count replaces the local wink and unfollow adjustment, so
                // the delta starts again from zero.
                favoriterDelta = 0;
                updateContactUi();
                if (needReloadFeed) {
                    postsPanel.resetAndLoadFirstPage();
                }
            } else {
                Log.d(TAG, "createVesperContact, cache data: canSeeMyPost:" + profile.canSeeMyPost());
                updateFavoriterCount();
            }
        }
    }

    /**
     * Forwards a profile to the main listener as cached only when isDataReturned is false.
     * Profiles that did return data are left to the normal profile listener.
     */
    private static void notifyProfileRetrieved(ProfileRequestBuilder.ProfileListener listener, int id, Profile p) {
        if (!p.isDataReturned()) {
            listener.onProfileRetrieved(p, true);
        }
    }

    /**
     * Shared refresh path for resume, contact updates, friend approval, unhide, unblock, avatar
     * changes and gems events. It re-runs the loader for the contact's kind, then redraws with
     * whichever contact is current. It does nothing once contact is null.
     */
    private void reloadProfileInfo() {
        Log.v(TAG, "loadAndFillProfileInfo");
        if (contact == null) {
            return;
        }
        setResultListener(contact.getKind());
        updateContactUi();
    }

    /**
     * Redraws every panel and the live header. The offset is reset before the gems count is read,
     * so the collectibles panel gets the profile total without local additions.
     */
    void updateContactUi() {
        livePointsOffset = 0;
        Log.v(TAG, "updateGUIForContact");
        ProfileContact profileContact = contact;
        if (profileContact == null) {
            return;
        }
        // The header style depends on both the VIP tier and whether the user is live.
        VipProfileStyleApplier.applyProfileStyle(this, profileContact.getVipTier(), liveActive, headerView);
        int gemsCount = callbacks.getGemsCount();
        collectiblePanel.setThisProfileDiamondsAmount(gemsCount);
        for (ProfileSection controller : panelList) {
            // refreshIfReady lets each panel skip the redraw until it has what it needs.
            controller.refreshIfReady();
        }

        View liveAnimation = headerView.findViewById(R.id.live_button_animation);
        View liveButton = headerView.findViewById(R.id.live_button);
        if (liveActive) {
            // Built only once per live session; refreshes while still live leave the running
            // animation alone.
            if (liveAnimatorSet == null) {
                liveAnimatorSet = new AnimatorSet();
                liveAnimation.setVisibility(View.VISIBLE);
                liveButton.setVisibility(View.VISIBLE);

                // pulsing ring around the live button
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(liveAnimation, View.SCALE_Y, 1.0F, 1.7F);
                scaleY.setDuration(1200L);
                scaleY.setRepeatMode(ValueAnimator.RESTART);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(liveAnimation, View.SCALE_X, 1.0F, 1.5F);
                scaleX.setRepeatMode(ValueAnimator.RESTART);
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleX.setDuration(1200L);

                ObjectAnimator alpha = ObjectAnimator.ofFloat(liveAnimation, View.ALPHA, 1.0F, 0.0F);
                alpha.setDuration(1200L);
                alpha.setRepeatMode(ValueAnimator.RESTART);
                alpha.setRepeatCount(ValueAnimator.INFINITE);

                liveAnimatorSet.playTogether(scaleX, scaleY, alpha);
                liveAnimatorSet.start();
                // The click listener is set only when the animation starts; it opens liveDetail in
                // the player.
                liveButton.setOnClickListener(v -> onHeaderLiveButtonClicked(v));
            }
        } else {
            // Ending live cancels the ring and hides both views. INVISIBLE keeps their layout
            // space, so the header does not shift.
            if (liveAnimatorSet != null) {
                liveAnimatorSet.cancel();
                liveAnimatorSet = null;
            }
            liveAnimation.setVisibility(View.INVISIBLE);
            liveButton.setVisibility(View.INVISIBLE);
        }
    }

    private void onHeaderLiveButtonClicked(View v) {
        openLiveBroadcast();
    }

    /**
     * Uses liveDetail as it is at tap time. The live buttons are visible only while liveActive is
     * set, and liveDetail is set at the same time.
     */
    private void openLiveBroadcast() {
        startActivity(LiveBroadcastPlayerActivity.buildIntent(this, new StreamData(liveDetail), BILivePlaySource.Profile));
    }

    /**
     * Subclasses build the action panel. The scroll listener reads isFriendPanelShown from it and
     * swaps its root view with the floating panel's.
     */
    protected abstract ProfileActionPanelController createActionPanel(Bundle savedInstanceState);

    /**
     * The floating copy of the action panel, shown while the regular one is scrolled under the
     * toolbar.
     */
    protected abstract ActionPanelController createFloatingPanel(Bundle savedInstanceState);

    @NonNull
    protected abstract OfflineGiftingCallback createGiftCollectionFeature();

    /**
     * Removes itself on the first MY_PROFILE_CHANGED event. It then re-reads the avatar,
     * dispatches a UserIdFilter for the user's own id and refreshes the feed.
     */
    private EventDispatcher.AbstractBroadcastListener myProfileListener = new EventDispatcher.AbstractBroadcastListener(listenerHolder) {
        @Override
        public void onBroadcastEvent(BroadcastEventType event) {
            TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.MY_PROFILE_CHANGED, myProfileListener);
            Log.d(TAG, "my profile changed notification");
            updateAvatarFromServer();
            MessageCenter.getInstance().dispatch(new UserIdFilter(ProfileManager.getInstance().getAccountId()));
            postsPanel.refreshIfReady();
        }
    };


    private EventDispatcher.BroadcastListener friendApprovedListener = new EventDispatcher.AbstractBroadcastListener(listenerHolder) {
        @Override
        public void onBroadcastEvent(BroadcastEventType event) {
            //only handle the case user visiting profile page when pending friend request approved
            if (contact.getProfile() != null) {
                FriendRequestApprovedNotification notification = FriendRequestApprovedNotification.cast(event);
                final FriendRequestVec friendReqs = notification.approvedFriendRequest().data();
                // Scans the approved requests for the shown account and reloads once, on the first
                // match.
                for (int i = 0; i < friendReqs.size(); i++) {
                    if (friendReqs.get(i).userId().equals(contact.getAccountId())) {
                        reloadProfileInfo();
                        return; //found friend request in profile page, break
                    }
                }
            }
        }
    };

    /**
     * Only the own profile is requested again. For any other profile the call just advances
     * callIdCounter and logs.
     */
    private void updateAvatarFromServer() {
        final int curCallId = callIdCounter.incrementAndGet();
        Log.d(TAG, "updateAvatar(" + curCallId + "), userId = " + contact.getAccountId());

        if (isMyProfile()) {
            // Local-first request whose listener reloads the whole profile. curCallId links the
            // log lines of the request and its answer.
            socialRequestBuilder.forAccountId(contact.getAccountId())
                .setProfileListener((p, c)-> onAvatarUpdated(curCallId, p, c))
                .withRequestTag(ListenerHolder.from(this))
                .executeLocalFirst();
        }
    }

    private void onAvatarUpdated(int curCallId, Profile profile, boolean isData) {
        Log.d(TAG, "updateAvatar, data returned for callId " + curCallId);
        reloadProfileInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The favoriter delta survives recreation, so the adjusted count stays until a server
        // profile resets it. Each panel and the floating button then add their own state.
        outState.putBoolean("__profile_photo_requested__", photoRequested);
        outState.putBoolean("__posting_feed_requested__", feedRequested);
        outState.putInt("__favoriter_count_delter__", favoriterDelta);
        for (ProfileSection controller : this.panelList) {
            controller.onSaveInstanceState(outState);
        }
        if (fabController != null) {
            outState.putBoolean("KEY_ADD_CONTENT_BUTTON_ANIMATED", fabController.isShown());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the three keys written in onSaveInstanceState.
        photoRequested = savedInstanceState.getBoolean("__profile_photo_requested__");
        feedRequested = savedInstanceState.getBoolean("__posting_feed_requested__");
        favoriterDelta = savedInstanceState.getInt("__favoriter_count_delter__");
    }

    /**
     * Marks this account's comments as read, then lets the gifting fragment consume the press;
     * only a press it does not consume closes the page. Block and hide events take this same path.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "contact detail on back key");
        if (contact != null && !TextUtils.isEmpty(contact.getAccountId())) {
            socialFeedRef.get().markCommentsAsRead(contact.getAccountId());
        }

        if (giftingFragment.onBackPressed()) {
            return;
        }

        closeActivity();
    }

    /**
     * The isFinishing guard makes repeated close requests finish only once; these come from the
     * error timers, block and hide events, and the back key. It then calls finishAndRestartTask on
     * the application.
     */
    private void closeActivity() {
        if (isFinishing()) {
            return;
        }
        finish();
        TangoApplication.getInstance().finishAndRestartTask(this);
    }

    /**
     * Undoes the onCreate registrations and destroys each panel. Nulling contact makes
     * getAccountId, isMyProfile and the other null-checking helpers report no contact afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveStreamEvents.removeListener(liveListener);
        TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.MY_PROFILE_CHANGED,
                myProfileListener);

        removeFriendApprovedListener();
        for (ProfileSection controller : panelList) {
            controller.onDestroy();
        }
        contact = null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                          //
    // MENU                                                                                     //
    //                                                                                          //
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the current user is logged in within the application.
        if (ProfileManager.getInstance().isLoggedIn()) {
            // Items are handled only while logged in; otherwise every item falls through to the
            // superclass.
            final int id = item.getItemId();
            if (id == R.id.social_my_profile_edit) {
                startActivity(SettingsIntents.createDefaultIntent(this));
                return true;
            }
            // For member contacts, builds a PostMenu from a bitmask. The tapped row's priority
            // goes to onProfileMenuAction. For non-member contacts the tap is consumed without a
            // dialog.
            if (id == R.id.social_profile_edit) {
                // another member's profile.
                if (contact.isTango()) {
                    // menu entries: 4 block, 8 unblock, 16 chat, 32768 hide, 65536 unhide, 0x20000 unfollow, 0x200 forward
                    final int baseMask = (contact.isBlocked() ? 8 : 4)
                        | (contact.isFromAddressbookOrSocial()
                              ? (contact.isHidden() ? 65536 : 32768)
                        : 0)
                        | 0x10;

                    // Example: a blocked, hidden address-book contact who is a favorite gives 8 |
                    // 65536 | 16 = 65560, then 65560 | 0x20000 = 196632. The forward bit is left
                    // out because the contact is blocked.
                    int flag = baseMask;

                    if (contact.isFavorite()) {
                        flag |= 0x20000;
                    }

                    // Forwarding is offered only for unblocked contacts.
                    if (!contact.isBlocked()) {
                        flag |= 0x200;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.social_profile_options);
                    final PostMenu postMenu = new PostMenu(this, flag, QuickActionAdapter.QuickAction.SHOW_TITLE);
                    builder.setAdapter(postMenu,
                                       new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int position) {
                                               // The adapter reports the priority of the tapped
                                               // row, which is the menu bit it came from.
                                               ContactDetailActivity2.this.onProfileMenuAction(postMenu.getPriorityAt(position));
                                               dialog.dismiss();
                                           }
                                       }).show();
                }
                return true;
            }
            Log.e(TAG, "onOptionsItemSelected() got unrecognized id: " + item.getItemId());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a menu priority back to its handler; the values match the bits built in
     * onOptionsItemSelected (131072 is 0x20000, 512 is 0x200). Unknown priorities do nothing.
     */
    private void onProfileMenuAction(int priority) {
        switch (priority) {
        case 4:
            blockContactFromMenu();
            break;
        case 8:
            reportContact();
            break;
        case 16:
            openChatFromMenu();
            break;
        case 32768:
            hideContactFromMenu();
            break;
        case 65536:
            unhideContact();
            break;
        case 131072:
            removeFriend();
            break;
        case 512:
            if (ProfileManager.getInstance().isLoggedIn()) {
                forwardProfile();
            }
            break;
        }
    }

    /**
     * Reads contact once into a local. After a permitted unfollow it marks the profile as not a
     * friend, reloads, and lowers the local follower adjustment through onUnfollowed.
     */
    private void removeFriend() {
        ProfileContact contact1 = this.contact;

        if (contact1 != null) {
            String accountId = contact1.getAccountId();

            final FollowManager social = FollowManager.create();

            // Does nothing unless FollowManager allows unfollowing this account.
            if (social.canUnfollowAccount(accountId)) {
                social.unfollow(accountId);

                contact1.getProfile().setIsFriend(false);

                reloadProfileInfo();

                onUnfollowed(accountId);
            }
        }
    }

    /**
     * Menu priority 8 opens the unblock dialog for this account, passing the page source and the
     * profile-menu context.
     */
    private void reportContact() {
        SocialDialogs.showUnblockDialog(this, contact.getAccountId(), contactSource.toString(), SocialAnalytics.SocialContextSource.PROFILE_MENU);
    }

    /**
     * Priority 4 shows the block dialog; ListenerHolder.from(this) is passed along with it.
     */
    private void blockContactFromMenu() {
        SocialDialogs.showBlockOrHideDialog(this, contact.getAccountId(), SocialDialogs.BlockAction.BLOCK, contactSource.toString(), SocialAnalytics.SocialContextSource.PROFILE_MENU,
                ListenerHolder.from(this));
    }

    /**
     * Priority 16 shows the report dialog, but only when a contact exists and a fragment
     * transaction is allowed.
     */
    private void openChatFromMenu() {
        if (contact == null) {
            return;
        }
        if (false == isFragmentTransactionSafe()) {
            return;
        }
        SocialDialogs.showReportDialog(this, contact.getAccountId(), contactSource.toString(), SocialAnalytics.SocialContextSource.PROFILE_MENU);
    }

    /**
     * Priority 32768 shows the same dialog as blocking, with the HIDE action.
     */
    private void hideContactFromMenu() {
        SocialDialogs.showBlockOrHideDialog(this, contact.getAccountId(), SocialDialogs.BlockAction.HIDE, contactSource.toString(), SocialAnalytics.SocialContextSource.PROFILE_MENU,
                                            ListenerHolder.from(this));
    }

    /**
     * Unhides at once without a dialog, then reloads so the menu and panels show the change.
     */
    private void unhideContact() {
        SocialDialogs.unhideContact(contact.getAccountId(), contactSource.toString(), SocialAnalytics.SocialContextSource.PROFILE_MENU);
        reloadProfileInfo();
    }

    private void closeIfBlocked() {
        onBackPressed();
    }

    /**
     * Unblocking reloads the profile and restarts the feed from the newest posts.
     */
    private void refreshUnblocked() {
        reloadProfileInfo();
        postsPanel.resetAndLoadLatest();
    }

    private void onHidden() {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Non-member contacts, and a page whose contact is gone, get no options menu.
        if ((contact == null) || contact.isNonTango()) {
            return false;
        }

        if (isMyProfile()) {
            // This is my profile
            getMenuInflater().inflate(R.menu.my_profile_view, menu);
        } else {
            getMenuInflater().inflate(R.menu.profile_view, menu);
        }
        // findItem returns null when the inflated menu lacks this item; updateEditMenu checks for
        // that.
        editMenuItem = menu.findItem(R.id.social_profile_edit);

        updateEditMenu();
        return super.onCreateOptionsMenu(menu);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                          //
    // PHOTO UPDATE                                                                             //
    //                                                                                          //
    //////////////////////////////////////////////////////////////////////////////////////////////

    public void handleRequest(String requestId, Uri chosenImageUri, boolean fromCamera) {
        // Routes a picked picture by request id: the background id and the avatar id each have
        // their own upload path, and any other id is only logged.
        if ("__requet_gb__".equals(requestId)) {
            uploadBackgroundPhoto(chosenImageUri, fromCamera);
        } else if ("__request_avatar__".equals(requestId)) {
            uploadAvatarPhoto(chosenImageUri, fromCamera);
        } else {
            Log.e(TAG, "Unkonw request name: " + requestId);
        }
    }

    /**
     * Uploads backgroundImage to server and refreshes views.
     * @param backgroundUri background image URI
     * @param fromCamera whether the image was taken with the camera
     */
    public void uploadBackgroundPhoto(Uri backgroundUri, final boolean fromCamera) {
        // Downscaled asynchronously to fit inside 768×1024. On success the new path is written
        // into the profile through dispatchResult, and the image is shown at once from the local
        // file. Downscale errors are ignored.
        PictureDownscaler.downscaleAsync(this, backgroundUri, !fromCamera, fromCamera, false,
                                 0, 0, 768, 1024, BitmapTransformer.ScaleType.BE_INSIDE_TARGET,
                                 true,
                                 new PictureDownscaler.DownscaleCallback() {
                                     @Override
                                     public void onDownscaleError(boolean isExpectedError) {
                                     }

                                     @Override
                                     public void onDownscaled(final MediaAttachment.MediaInfo info, MediaAttachment.MediaInfo thumbnailInfo) {
                                         SocialCallbackHelper.dispatchResult(ProfileManager.getInstance().getProfile(),
                                                 new SocialCallbackHelper.SocialCallbackAdapter() {
                                                     @Override
                                                     public void onData(final SocialCallBackDataType socialCallBackData) {
                                                         // The profile delivered by dispatchResult is cast,
                                                         // given the new background path and stored back in
                                                         // ProfileManager.
                                                         final Profile profile = Profile.cast(socialCallBackData, AppServices.getInstance().getProfileService());
                                                         profile.setBackgroundPath(info.path);
                                                         ProfileManager.getInstance().setProfile2(profile);

                                                         TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_background());
                                                     }
                                                 },
                                                 getListenerHolder());

                                         // Load the image locally.
                                         String bgUri = null;
                                         // An empty path leaves the URI null for
                                         // loadSocialBackground.
                                         if (!TextUtils.isEmpty(info.path)) {
                                             bgUri = "file://" + info.path;
                                         }
                                         headerPanel.loadSocialBackground(bgUri, 0);
                                     }
                                 });
    }

    /**
     * Downscales with CROP_MAINTAIN_ASPECT_RATIO and the size arguments 200×200 and 1024×1024. On
     * success it stores the avatar and thumbnail paths, requests the self contact again, and
     * refreshes the feed and header. Errors are ignored.
     */
    public void uploadAvatarPhoto(Uri imageUri, final boolean fromCamera) {
        PictureDownscaler.downscaleAsync(this, imageUri, !fromCamera, fromCamera, true,
                200, 200,
                1024, 1024,
                BitmapTransformer.ScaleType.CROP_MAINTAIN_ASPECT_RATIO, true, new PictureDownscaler.DownscaleCallback() {
                    @Override
                    public void onDownscaleError(boolean isExpectedError) {
                    }

                    @Override
                    public void onDownscaled(MediaAttachment.MediaInfo postMediaInfo, MediaAttachment.MediaInfo thumbnailMediaInfo) {
                        Profile profile = ProfileManager.getInstance().getProfile();
                        profile.setAvatarPath(postMediaInfo.path);
                        profile.setThumbnailPath(thumbnailMediaInfo.path);
                        ProfileManager.getInstance().setProfile2(profile);
                        // Rebuilding the self contact picks up the profile just stored in
                        // ProfileManager.
                        createSelfContact();

                        TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_profile());
                        // Dispatches a UserIdFilter for the user's own id, as myProfileListener
                        // does after a profile change.
                        MessageCenter.getInstance().dispatch(new UserIdFilter(ProfileManager.getInstance().getAccountId()));
                        postsPanel.refreshIfReady();
                        headerPanel.refreshIfReady();
                    }
                });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                          //
    // OVERRIDE                                                                                 //
    //                                                                                          //
    //////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is consumed, so it never opens the options menu; the toolbar menu
        // still works.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Do not show menu here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null once onDestroy has cleared contact.
     */
    public String getAccountId() {
        if (contact == null) {
            return null;
        }
        return contact.getAccountId();
    }

    private void addFriendApprovedListener() {
        TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.FRIEND_REQUEST_APPROVED, friendApprovedListener);
    }

    private void removeFriendApprovedListener() {
        TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.FRIEND_REQUEST_APPROVED, friendApprovedListener);
    }

    @Override
    public UILocation getLocation() {
        return UILocation.BC_CONTACT_DETAIL;
    }

    @Override
    public void onStart() {
        super.onStart();
        // attempt to index profile
        if (contact.getProfile() != null) {
            AppIndexUtil.indexProfileIfEnabled(contact.getProfile());
        }
    }

    /**
     * Gives subclasses the same host object that the built-in panels use.
     */
    protected ProfileSection.ProfileSectionHost getPanelCallbacks() {
        return callbacks;
    }

    private ProfileCallbacks callbacks = new ProfileCallbacks();

    /**
     * One host object serves every panel. It exposes the activity, the current contact, the
     * source, and gift and gems data, and it routes panel actions back to the activity.
     */
    private class ProfileCallbacks implements ProfileActionPanelController.ActionPanelHost, ProfileGiftPanelController.GiftHost,
        GemsSection.GemsSectionHost, ProfileSection.ProfileSectionHost {
        @Override
        public BaseActivity getActivity() {
            return ContactDetailActivity2.this;
        }

        @Override
        public boolean isReady() {
            // Panels treat the page as ready only once a real contact record is attached.
            return hasContact();
        }

        @Override
        public ProfileContact getUserInfo() {
            return contact;
        }

        @Override
        public ContactDetailPayload.Source getContactSource() {
            return contactSource;
        }

        @Override
        public EventDispatcher.AbstractBroadcastListener getPhotoSource() {
            return facebookAvatarListener;
        }

        @Override
        public FacebookInfoManager.FacebookInfoCallbacks getFacebookCallbacks() {
            return ContactDetailActivity2.this.getFacebookCallbacks();
        }

        @Override
        public WinkPrompt.Prompt getSocialSource() {
            return ContactDetailActivity2.this;
        }

        @Override
        public void openBlockList() {
            // Needs a contact hash. It dials an audio call with video off when the contact
            // supports audio; otherwise it logs an attempted audio call and opens a conversation
            // with the did-not-answer context.
            if (TextUtils.isEmpty(contact.getHash())) {
                return;
            }
            if (contact.getContact().supportsAudioCall(contactHelpRef.get())) {
                CallHandler.getInstance().dial(contact.getAccountId(), CallHandler.CallVideoMode.VIDEO_OFF, 1, 0);
            } else {
                final KeyValueCollection parameters = KeyValueCollection.create();
                parameters.add("atm_event_type", "tango_app_attempt_to_call");
                parameters.add("call_type", "audio");
                parameters.add("callee_id", contact.getAccountId());
                feedbackLoggerRef.get().logUIEvent(parameters);

                startConversation(OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_DID_NOT_ANSWER);
            }
        }

        @Override
        public void openHideList() {
            if (TextUtils.isEmpty(contact.getHash())) {
                return;
            }
            // The same flow for video: it dials with video on when supported, else logs a video
            // attempt and opens the conversation.
            if (contact.getContact().supportsVideoCall(contactHelpRef.get())) {
                CallHandler.getInstance().dial(contact.getAccountId(), CallHandler.CallVideoMode.VIDEO_ON, 1, 0);
            } else {
                final KeyValueCollection parameters = KeyValueCollection.create();
                parameters.add("atm_event_type", "tango_app_attempt_to_call");
                parameters.add("call_type", "video");
                parameters.add("callee_id", contact.getAccountId());
                feedbackLoggerRef.get().logUIEvent(parameters);

                startConversation(OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_DID_NOT_ANSWER);
            }
        }

        @Override
        public void openPrivacySettings() {
            // For logged-in users only; opens a conversation from the header with the
            // contact-detail context.
            if (!ProfileManager.getInstance().isLoggedIn()) {
                return;
            }
            openConversationFromHeader();
        }

        @Override
        public void openProfileSettings() {
            // For logged-in users only; opens the conversation through contactDetailConversation,
            // whose result comes back under request code 6.
            if (!ProfileManager.getInstance().isLoggedIn()) {
                return;
            }
            contactDetailConversation();
        }

        @Override
        public void onWinkSent() {
            // Raises the local follower adjustment by one, redraws the count, and reports the
            // follow to the engagement handler.
            favoriterDelta++;
            updateFavoriterCount();
            MainApplication.getInstance2().getActivityFactory().getCallConfig().handle(getActivity(), EngagementHandler.EngagementType.PROFILE_FOLLOWED_PERSON);
        }

        public void onUnfollowPressed() {
            // Example: delta 1 becomes 0; delta 0 would become -1 and is clamped back to 0.
            favoriterDelta--;
            favoriterDelta = Math.max(0, favoriterDelta);
            updateFavoriterCount();
        }

        @Override
        public int getCreditCount() {
            return AppServices.getInstance().getGiftService().getCurrentCredits();
        }

        @Override
        public int getPointCount() {
            return AppServices.getInstance().getGiftService().getCurrentPoints();
        }

        @Override
        public Provider<GiftService> getGiftServiceHolder() {
            return AppServices.getInstance()::getGiftService;
        }

        @Override
        public void onGemsRefresh() {
            reloadProfileInfo();
        }

        @Override
        public boolean isGiftEnabled() {
            // Gifting and the gems section are both shown only while the live service reports live
            // as enabled.
            return AppServices.getInstance().getLiveService().isLiveEnabled();
        }

        @Override
        public boolean isGemsVisible() {
            return AppServices.getInstance().getLiveService().isLiveEnabled();
        }

        @Override
        public int getGemsCount() {
            // Returns the profile total plus the locally added gems, or 0 when there is no contact
            // or profile. Example: 120 points with an offset of 5 gives 125.
            ProfileContact contact = getUserInfo();
            if (contact == null) {
                return 0;
            }
            Profile profile = contact.getProfile();
            if (profile == null) {
                return 0;
            }
            return profile.liveTotalPoints() + livePointsOffset;
        }

        @Override
        public void onRefill() {
            RefillActivity.start(ContactDetailActivity2.this);
        }

        @Override
        public void onRedeem() {
            LiveRedeemEntryActivity.start(ContactDetailActivity2.this);
            LiveAnalytics.logRedeem("start");
        }

        @Override public GiftingFailureMvpView getGiftingFailureMvpView() {
            return giftingFragment;
        }
    }

    private boolean hasContact() {
        // The initial empty ProfileContact gives false; only one wrapping an actual contact record
        // gives true.
        return contact != null && contact.contact != null;
    }

    /**
     * Refreshes the conversation summaries, then opens the chat for this contact, started for
     * result with code 6, which onActivityResultSafe handles.
     */
    private void contactDetailConversation() {
        this.tcServiceRef.get().tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_OTHER);
        final Profile profile = contact.getProfile();
        final boolean brandNewConversation = !this.tcServiceRef.get().isConversationCreated(getAccountId(), contact.getHash());
        // A brand-new conversation alone makes nothingToShow true, so the CLEAR_TOP flag below
        // applies only to a conversation that exists but has no messages.
        final boolean nothingToShow = brandNewConversation || (this.tcServiceRef.get().getConversationMessageTableSize(getAccountId()) == 0);
        final Intent intent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(getBaseContext(), getAccountId(), contact.getHash(), OpenConversationContext.FROM_CONTACT_DETAIL_PAGE);
        intent.putExtra("EXTRA_OPEN_CONVERSATION_AFFIXED_CONTEXT", contactSource.swigValue());
        if (nothingToShow && !brandNewConversation) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // check to see if the prefilled friend request should be attached
        if (profile != null && contact.isStranger()
                && (profile.friendRequestType() == FriendRequestType.NoRequest)) {
            // A stranger with no friend request gets the default request text prefilled in the
            // chat.
            intent.putExtra("EXTRA_PREFILLED_TEXT", getString(R.string.nc_friend_request_def_text));
        }
        // The wink prompt records the chat tap. onResume reports the return to the profile with
        // its own flow step.
        WinkPrompt.INSTANCE.onFlowStep(this, WinkPrompt.PromptState.CHAT_CLICKED, getAccountId());

        startActivityForResult(intent, 6);
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        super.onActivityResultSafe(requestCode, resultCode, data);

        // returned from the conversation opened in contactDetailConversation()
        if (requestCode == 6) {
            sendChatRequest();
        }
    }

    private void sendChatRequest() {
        MainApplication.getInstance2().getActivityFactory().getCallConfig().handle(this, EngagementHandler.EngagementType.PROFILE_SENT_CHAT_REQUEST);
    }

    @Override
    public void onUnfollowed(String accountId) {
        // An unfollow from any source lowers the local follower adjustment through the host.
        callbacks.onUnfollowPressed();
    }

    private void updateFavoriterCount() {
        // Skipped on the own profile. It reads the cached favoriter count (data level 1, image
        // mask 0), writes cached + delta floored at 0 into the current profile, and redraws the
        // follow panel. Example: cached 10 with delta 1 shows 11.
        if (!TextUtils.equals(contact.getProfile().userId(), ProfileManager.getInstance().getAccountId())) {

            final Profile cachedProfile = socialRequestBuilder.forAccountId(contact.getProfile().userId())
                                              .setDataLevel(1)
                                              .setImageMask(0)
                                              .getCachedProfile();

            int bias = cachedProfile.favoriterCount();
            Log.d(TAG, "updateStrangerFavoriterCount, count = " + bias + " + " + favoriterDelta);

            contact.getProfile().setFavoriterCount(Math.max(0, bias + favoriterDelta));
            followPanel.refreshIfReady();
        }
    }

    @Nullable
    private FacebookInfoManager.FacebookInfoCallbacks facebookCallbacks;
    /**
     * Created lazily and reused, so the same callback object goes to the panels and to the relogin
     * in facebookAvatarListener.
     */
    private @NonNull FacebookInfoManager.FacebookInfoCallbacks getFacebookCallbacks() {
        if (facebookCallbacks == null) {
            facebookCallbacks = new FacebookInfoManager.FacebookInfoCallbacks() {
                @Override
                public void onLoginStarted() {
                    // Fixes the orientation to the current one for the login flow.
                    // facebookAvatarListener sets sensor orientation again when the import ends.
                    int orientation = getOrientation();
                    setRequestedOrientation(orientation);
                }

                @Override
                public void onTokenReceived() {
                    showLoading(true);
                    // The one-shot avatar listener is registered only after a token arrives; it
                    // removes itself on the first FACEBOOK_AVATAR_SETTED event.
                    TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.FACEBOOK_AVATAR_SETTED, facebookAvatarListener);
                }

                @Override
                public void onLoginFailed() {
                    Toast.makeText(ContactDetailActivity2.this, R.string.fb_login_failed, Toast.LENGTH_SHORT).show();
                    showLoading(false);
                }

                @Override
                public void onTokenMissing() {
                    Toast.makeText(ContactDetailActivity2.this,
                            R.string.fb_set_avatar_to_profile_failed, Toast.LENGTH_SHORT).show();
                    showLoading(false);
                }
            };
        }
        return facebookCallbacks;
    }

    private ProgressDialog progressDialog;

    /**
     * Idempotent: a second show keeps the existing dialog, and hiding when none is shown does
     * nothing.
     */
    private void showLoading(boolean show) {
        if (show) {
            if (progressDialog == null) {
                // Indeterminate, non-cancelable dialog with the default app theme and an empty
                // title.
                progressDialog = ProgressDialog.show(new ContextThemeWrapper(this, R.style.Theme_TangoDefault),
                        "", getString(R.string.loading_text), true, false);
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Handles a single avatar-import result. Missing permissions log out and start the login again
     * with the loading dialog still up. No avatar, success and other codes hide the dialog and set
     * sensor orientation; success also refreshes the profile and the header avatar.
     */
    private EventDispatcher.AbstractBroadcastListener facebookAvatarListener = new EventDispatcher.AbstractBroadcastListener(getListenerHolder()) {
        @Override
        @SuppressLint("ShowToast")
        public void onBroadcastEvent(BroadcastEventType event) {
            TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.FACEBOOK_AVATAR_SETTED, facebookAvatarListener);

            FacebookAvatarSettedNotification notification = FacebookAvatarSettedNotification.cast(event);
            Log.d(TAG, "set facebook avatar back");
            final int retCode = notification.getErrorCode();
            if (retCode == SocialCallBackDataType.ErrorCode.FacebookNoPermissions.swigValue()) {
                Log.e(TAG, "facebook token error: no permissions, relogin to facebook");
                FacebookInfoManager.getInstance().logOut2();
                FacebookInfoManager.getInstance().login(getFacebookCallbacks(), ContactDetailActivity2.this, FacebookInfoManager.FacebookAction.FB_GET_AVATAR, true);
            }
            else if (retCode == SocialCallBackDataType.ErrorCode.FacebookNoAvatar.swigValue()){
                showLoading(false);
                OrientationUtil2.setSensorOrientation(ContactDetailActivity2.this);
                Toast.makeText(ContactDetailActivity2.this, R.string.fb_not_set_avatar, Toast.LENGTH_SHORT).show();
            } else if (retCode == SocialCallBackDataType.ErrorCode.Success.swigValue()) {
                Log.d(TAG, "set facebook avatar back, OK, should refresh UI");
                ProfileManager.getInstance().refresh(); // refresh profile
                headerPanel.loadAvatar(ProfileManager.getInstance().getProfile());
                showLoading(false);
                OrientationUtil2.setSensorOrientation(ContactDetailActivity2.this);
            } else {
                showLoading(false);
                OrientationUtil2.setSensorOrientation(ContactDetailActivity2.this);
                Toast.makeText(ContactDetailActivity2.this, R.string.fb_set_avatar_to_profile_failed, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * OnScrollListener for the ListView displaying profile details.
     * We need to track scroll position to make required changes to UI components.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Toolbar elevation saved when the floating panel takes over and restored when the regular
        // panel returns.
        float toolbarElevation = 0;
        @Override
        public void onScrollStateChanged(AbsListView view, int state) { }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Does nothing before the floating panel exists or after onDestroy.
            if (floatingPanel == null || contact == null) {
                return;
            }

            ListView list = (ListView) view;
            // While the friend panel is not shown, the floating copy stays hidden and only the
            // title logic runs.
            if (!actionPanel.isFriendPanelShown()) {
                floatingPanel.getRootView().setVisibility(View.INVISIBLE);
            } else {
                final View regularPanel = findViewById(R.id.profile_action_panel);
                // This local shadows the floatingPanel field, so the controller is reached through
                // ContactDetailActivity2.this below.
                final View floatingPanel = findViewById(R.id.profile_action_floating_panel);
                boolean needsFloating = true;
                // The regular panel can be visible only while the header is on screen; once the
                // header is scrolled past, the floating copy is always needed. Example: floating
                // at y 120 and regular at y 300 keeps the regular panel; regular at y 100 switches
                // to the floating one.
                if (firstVisibleItem < list.getHeaderViewsCount()) {
                    // header is being shown
                    int[] regularPanelPosition = new int[2];
                    int[] floatingPanelPosition = new int[2];
                    regularPanel.getLocationInWindow(regularPanelPosition);
                    floatingPanel.getLocationInWindow(floatingPanelPosition);

                    // regular panel is still visible below the floating one
                    if (floatingPanelPosition[1] <= regularPanelPosition[1]) {
                        needsFloating = false;
                    }
                }
                if (needsFloating) {
                    // shows floating panel
                    if (ContactDetailActivity2.this.floatingPanel.getRootView().getVisibility() != View.VISIBLE) {
                        actionPanel.getRootView().setVisibility(View.INVISIBLE);
                        ContactDetailActivity2.this.floatingPanel.getRootView().setVisibility(View.VISIBLE);
                        // The toolbar's elevation is stored, then set to 0 while the floating
                        // panel shows.
                        toolbarElevation = getSupportActionBar().getElevation();
                        Log.v(TAG, "mToolbarElevation 1 " + toolbarElevation);
                        getSupportActionBar().setElevation(0);
                    }
                } else {
                    // shows regular panel at the header
                    if (ContactDetailActivity2.this.floatingPanel.getRootView().getVisibility() == View.VISIBLE) {
                        actionPanel.getRootView().setVisibility(View.VISIBLE);
                        ContactDetailActivity2.this.floatingPanel.getRootView().setVisibility(View.INVISIBLE);
                        Log.v(TAG, "mToolbarElevation 2 " + toolbarElevation);
                        // A stored elevation of 0 is not applied again.
                        if (toolbarElevation > 0) {
                            getSupportActionBar().setElevation(toolbarElevation);
                        }
                    }
                }
            }
            updateTitleOnScroll(list);
        }
    };

    /**
     * Moves the profile name into the toolbar title once the name text has scrolled above the top
     * of the list, and back when it returns. Example: name top at y 150, height 40, list top at y
     * 120: 190 > 120, so the name stays in the header and the title is empty.
     */
    private void updateTitleOnScroll(ListView list) {
        final TextView tv = (TextView) TangoUtils.findActivityView(this, R.id.profile_name_tv);

        boolean showTitle = true;
        if (list.getFirstVisiblePosition() < list.getHeaderViewsCount()) {
            int[] tvLocation = new int[2];
            int[] listLocation = new int[2];
            tv.getLocationInWindow(tvLocation);
            list.getLocationInWindow(listLocation);

            // keep the toolbar title hidden until the profile name text is scrolled out of the list
            if (tvLocation[1] + tv.getHeight() > listLocation[1]) {
                showTitle = false;
            }
        }

        if (showTitle) {
            // Acts only on transitions, detected through the name view's visibility, so scrolling
            // within one state changes nothing.
            if (tv.getVisibility() == View.VISIBLE) {
                tv.setVisibility(View.INVISIBLE);

                setTitle(tv.getText().toString());
                View liveButtonToolbar = mToolbar.findViewById(R.id.live_button_toolbar);
                // The toolbar live button appears with the title only while live, and it is set to
                // GONE when the title goes back to the header.
                if (liveButtonToolbar != null && liveActive) {
                    liveButtonToolbar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (tv.getVisibility() == View.INVISIBLE) {
                tv.setVisibility(View.VISIBLE);

                setTitle("");
                View liveButtonToolbar = mToolbar.findViewById(R.id.live_button_toolbar);
                if (liveButtonToolbar != null) {
                    liveButtonToolbar.setVisibility(View.GONE);
                }
            }
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                          //
    // MESSAGE SENDING                                                                          //
    //                                                                                          //
    //////////////////////////////////////////////////////////////////////////////////////////////

    private void openConversationFromHeader() {
        startConversation(OpenConversationContext.FROM_CONTACT_DETAIL_PAGE);
    }

    private void startConversation(int source) {
        // Opens the chat for this contact's account and hash with the given open context.
        startActivity(ConversationChatUtils.ConversationIntents.createContactConversationIntent(this, contact.getAccountId(), contact.getHash(), source));
    }

    @Override
    public void onSaveClicked(Bundle cicBundle) {
        // Save and cancel from the feed compose dialog are forwarded to the action panel.
        this.actionPanel.onSaveClicked(cicBundle);
    }

    @Override
    public void onCancelClicked(Bundle cicBundle) {
        this.actionPanel.onCancelClicked(cicBundle);
    }

    private void scrollHintAfterDelay(final ListView list) {
        // Scrolls the list by 100 dp over one second, starting one second after the call.
        final int height = TangoUtils.dpToPx(this, 100.0F);
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.smoothScrollBy(height, 1000);
            }
        }, 1000);
    }

    @Override
    public FeedAdapterContext provideFeedAdapterContext() {
        return postsPanel.getFeedModel();
    }

    private GetFlag getFlagFor(String accountId) {
        // Returns Request once for an account tagged in ProfileTagRegistry, since removeTag
        // consumes the tag; otherwise Auto.
        if (ProfileTagRegistry.removeTag(accountId)) {
            return GetFlag.Request;
        } else {
            return GetFlag.Auto;
        }
    }

    private void maybeShowQrHint() {
        // Shown once per instance, only after actionPanel exists, and only for a real, non-self,
        // unblocked, non-friend contact opened from a QR scan.
        if (!hasContact()) {
            return;
        }
        if (actionPanel == null) {
            return;
        }
        if (contactSource == ContactDetailPayload.Source.FROM_QRCODE_SCAN && !qrHintShown && !isMyProfile()
                && !contact.isBlocked() && !contact.isFriend()) {
            qrHintShown = true;
            actionPanel.onOpenedFromQrScan();
        }
    }

    // Opens the gift drawer for a tapped post and scrolls the post above the drawer
    protected GiftController giftClickListener = new GiftController(this) {
        @Override
        public void onGiftButtonClicked(SocialListItem item, int adapterPosition, ViewGroup container) {
            // The drawer is attached to the tapped post's container before any scrolling.
            setDrawerContainer(container);

            final int first = contentList.getFirstVisiblePosition();
            // Converts the adapter position to a child index among the visible rows. Example:
            // adapterPosition 5, first visible 3 and one header give child 3.
            final int position = adapterPosition - first + contentList.getHeaderViewsCount();

            int dy = 0;

            final int childHeight = contentList.getChildAt(position).getHeight();
            final int listHeight = ContactDetailActivity2.this.contentList.getHeight();

            final int drawerHeight = ContactDetailActivity2.this.getResources().getDimensionPixelOffset(R.dimen.live_gift_drawer_height);

            // top is the list height left above the drawer. Example: list 1000 and drawer 400 give
            // 600; a 700 px post gives dy 100, so it starts 100 px above the list top and its
            // bottom meets the drawer.
            final int top = listHeight - drawerHeight;

            if (childHeight > top) {
                dy = childHeight - top;
            }

            // When the drawer is already expanded the list is not scrolled again, and the tap
            // toggles the drawer (hides it).
            if (!giftingFragment.visible()) {
                // The target position adds the header count, because adapter positions do not
                // include the list header.
                contentList.smoothScrollToPositionFromTop(adapterPosition + contentList.getHeaderViewsCount(), -dy);
            }

            // The drawer is toggled with the post whether or not the list scrolled.
            showPostInGifting(item);
        }
    };

    protected void updateGems(int withDelta) {
        // Adds a local gems delta that the next updateContactUi resets; only the gems section is
        // redrawn.
        livePointsOffset += withDelta;
        liveStatsPanel.updateGems();
    }


    private void showPostInGifting(SocialListItem item) {
        giftingFragment.toggle(item);
    }

    public void startAudioCallFromHeader() {
        // Same action as the host's openBlockList: an audio call, or the conversation fallback.
        callbacks.openBlockList();
    }

    protected void setFabShowing(boolean shouldShow) {
        // No effect on profiles without a floating button.
        if (fabController != null) {
            if (shouldShow) {
                fabController.show();
            } else {
                fabController.hide();
            }
        }
    }

    public void onFabClicked(View v) {
        // Own profile: add a picture post. Another member: open the gift drawer. Non-member:
        // nothing.
        if (isMyProfile()) {
            postsPanel.onAddPictureClicked();
        } else if (isOtherMember()) {
            openGiftDrawer();
        }
    }

    public void openGiftDrawer() {
        ProfileContact contact = getContactAfterScroll();
        this.giftingFragment.toggle(contact.getAccountId());
    }

    /**
     * Scrolls the list to its top, shifted up by the drawer height, and returns the current
     * contact at once without waiting for the scroll.
     */
    private ProfileContact getContactAfterScroll() {
        ProfileContact cc = callbacks.getUserInfo();
        contentList.smoothScrollToPositionFromTop(0, - getResources().getDimensionPixelOffset(R.dimen.live_gift_drawer_height));
        return cc;
    }

    @Override
    public void showGiftDrawer(GiftCollectionData collection) {
        // Opens the drawer on the given collection for the profile owner.
        ProfileContact contact = getContactAfterScroll();
        this.giftingFragment.toggle(contact.getAccountId(), collection);
    }

    @Nullable
    @Override
    public SendGiftDialog.GiftSendListener getGiftSendListener() {
        // Delegated to the collectibles panel; may be null.
        return collectiblePanel.getGiftSendListener();
    }

    /**
     * Builds launch intents for this screen; the extras written here are the ones digestIntent,
     * createMemberContact and createNonMemberContact read. Subclasses decide the target and how
     * the type and source are stored.
     */
    public static abstract class IntentBuilder {
        public Intent buildSelfIntent(Context context, ContactDetailPayload.Source contactSource) {
            return buildIntent(context, contactSource, ProfileContact.ContactKind.SELF);
        }

        public Intent buildSelfIntentWithVip(Context context, ContactDetailPayload.Source contactSource, boolean showVipPromo, boolean searchSource) {
            Intent intent = buildSelfIntent(context, contactSource);
            // Adds the user's current VIP status ordinal to the self intent.
            intent.putExtra("Tango.ContactDetail.vipStatusOrdinal", VipStatusKt.myStatus().ordinal());
            return intent;
        }

        public Intent buildNonMemberIntent(Context context, String contactHash, ContactDetailPayload.Source contactSource) {
            Intent intent = buildIntent(context, contactSource, ProfileContact.ContactKind.NON_TANGO);
            intent.putExtra("Tango.ContactDetail.Hash", contactHash);
            // Non-member intents always carry the NONE status ordinal.
            intent.putExtra("Tango.ContactDetail.vipStatusOrdinal", VipStatus2.NONE.ordinal());
            return intent;
        }

        public Intent buildMemberIntent(Context context, String accountId, ContactDetailPayload.Source contactSource) {
            return buildMemberIntentWithCall(context, accountId, contactSource, false);
        }

        public Intent buildMemberIntentWithCall(Context context, String accountId, ContactDetailPayload.Source contactSource, boolean shouldStartCall) {
            Intent intent = buildIntent(context, contactSource, ProfileContact.ContactKind.TANGO);
            intent.putExtra("Tango.ContactDetail.AccountId", accountId);
            // digestIntent reads and removes this extra, then offers a call confirmation if the
            // contact can be called.
            intent.putExtra("Tango.ContactDetail.StartCall", shouldStartCall);
            return intent;
        }

        protected abstract Intent buildIntent(Context context, ContactDetailPayload.Source contactSource, ProfileContact.ContactKind type);

        public void putContactType(Intent intent, ProfileContact.ContactKind type) {
            intent.putExtra("Tango.ContactDetail.ContactType", type);
        }

        public void putContactSource(Intent intent, ContactDetailPayload.Source contactSource) {
            intent.putExtra("Tango.ContactDetail.ContactSource", contactSource.swigValue());
        }
    }
}
