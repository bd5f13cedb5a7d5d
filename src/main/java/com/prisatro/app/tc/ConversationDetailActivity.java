/*
 * Shows one conversation screen. It resolves a conversation id from the launching intent, creating
 * a one-to-one conversation from contact extras when needed. The history list reads rows straight
 * from TCService's message table, and a drawer of input controllers sends everything through one
 * NewMessageController. State is held in mConversationId and conversationSummary.
 * onConversationSummaryUpdated is the central refresh that re-derives the title, mute icon, header
 * buttons, drawer lock, menu items and text style, and friend changes, profile updates and follow
 * actions all route into it. handleIntent runs from onCreate and onNewIntent, onResume recreates
 * the message listener that onPause destroys, and setConversationId is where the shown id changes.
 */
package com.prisatro.app.tc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.BlockListActivity;
import com.prisatro.app.ConversationUtils;
import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.contact.swig.selectcontact.AddToOneToOneContactSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.live.BaseLiveRecorder;
import com.prisatro.app.live.LiveMessageRecorderActivity;
import com.prisatro.app.live.LivePrivatePublisherSession;
import com.prisatro.app.missedcalls.MissedCallsService;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.app.notification.TCNotificationManager;
import com.prisatro.app.screens.tc.CallChooserFragment;
import com.prisatro.app.screens.tc.ConversationSettingsActivitySWIG;
import com.prisatro.app.similarity.PhotoGrouper;
import com.prisatro.app.social.SocialAnalytics;
import com.prisatro.app.social.SocialDialogs;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.discover.UnfollowDialogFragment;
import com.prisatro.app.social.discover.dialog.AddToFavoriteDialog;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.social.stickers.StickersManager;
import com.prisatro.app.social.wink.WinkPrompt;
import com.prisatro.app.stickers.StickerHelper;
import com.prisatro.app.stickers.store.StickerStoreActivity;
import com.prisatro.app.tc.bubble.BaseBubble;
import com.prisatro.app.tc.bubble.BaseMessage;
import com.prisatro.app.tc.bubble.ChatHeaderSpacer;
import com.prisatro.app.tc.bubble.ConversationSummaryItem;
import com.prisatro.app.tc.bubble.ShareMessageItem;
import com.prisatro.app.tc.bubble.TimelineMessageItem;
import com.prisatro.app.tc.bubble.binder.StrangerBubbleBinder;
import com.prisatro.app.tc.drawer.audio.AudioInputController;
import com.prisatro.app.tc.drawer.audio.AudioRecordController2;
import com.prisatro.app.tc.drawer.gif.GifInputController;
import com.prisatro.app.tc.drawer.map.MapInputController;
import com.prisatro.app.tc.drawer.music.MusicDrawerController;
import com.prisatro.app.tc.drawer.sticker.DrawerStickerProvider;
import com.prisatro.app.tc.drawer.sticker.StickerController;
import com.prisatro.app.tc.drawer.sticker.StickerItem;
import com.prisatro.app.tc.drawer.sticker.StickerPackItem;
import com.prisatro.app.tc.messagedialog.ActionConfirmDialog;
import com.prisatro.app.tc.textstyle.TextStyleConverter;
import com.prisatro.app.tc.ConversationChatUtils.AnalyticsEvents;
import com.prisatro.app.tc.ConversationChatUtils.ConversationIntents;
import com.prisatro.app.tc.ConversationChatUtils.FeatureFlags;
import com.prisatro.app.tc.ConversationChatUtils.MessageNotifier;
import com.prisatro.app.tc.ConversationChatUtils.MessageTypeNames;
import com.prisatro.app.tc.ConversationChatUtils.MessageViewFactory;
import com.prisatro.app.tc.ConversationChatUtils.TcPreferences;
import com.prisatro.app.tc.view.UnreadMessageIndicator;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.badge.BadgeCounter;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social.events.ProfileUpdatedMessage;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.function.ValueConsumer;
import com.prisatro.call_base.util.function.ValueSupplier;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactRelationStrangerType;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.social.CanContactMe;
import com.prisatro.corefacade.social.FriendRequestType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.stickers.ImpressionContext;
import com.prisatro.corefacade.stickers.StickersBIEventsLogger;
import com.prisatro.corefacade.stickers.StickersPack;
import com.prisatro.corefacade.stickers.SurpriseMessage;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataLocation;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.tc.TCTextStyle;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.GroupConversationStatus;
import com.prisatro.xmpp.SessionMessages.LoadMoreMessageStatus;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import java.io.File;
import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.InputControllerShortcut;
import me.tango.android.chat.drawer.controller.InputControllerText;
import me.tango.android.chat.drawer.controller.TextStyle;
import me.tango.android.chat.drawer.controller.TextStyleController;
import me.tango.android.chat.drawer.controller.photo.DrawerPhotoFullscreenMediaActivity;
import me.tango.android.chat.drawer.controller.photo.InputControllerPhoto;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;
import me.tango.android.chat.drawer.ui.ChatDrawerController;
import me.tango.android.chat.drawer.ui.ChatDrawerLayout;
import me.tango.android.chat.drawer.ui.OuterViewPager;
import me.tango.android.chat.drawer.utils.ToolbarSwitcher;
import me.tango.android.chat.header.ChatHeaderController;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.model.MessageLoadingStatus;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.chat.history.ui.ChatHistoryView;
import me.tango.android.chat.history.ui.MessageView;
import me.tango.android.chat.history.wallpaper.ChatWallpaper;
import me.tango.android.chat.history.wallpaper.Wallpaper;
import me.tango.android.chat.history.wallpaper.WallpaperConfigView;
import me.tango.android.chat.history.wallpaper.WallpaperDialog;
import me.tango.android.chat.history.wallpaper.WallpaperIntentService;
import me.tango.android.media.DeviceMedia;
import me.tango.android.media.SimpleMedia;
import me.tango.android.utils.DisplayUtils;
import me.tango.android.utils.MediaMetaUtils;
import me.tango.android.utils.MessageTextUtils;
import me.tango.android.widget.HexColorPickerView;
import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.VerticalDrawerLayout;

/**
 * Besides being the screen, it is the ActionConfirmDialog listener for message deletion, the
 * stranger-bubble callback for follow and block taps, and the listener for wallpaper dialog
 * options.
 */
@Breadcrumb(location = UILocation.BC_CONVERSATION)
public class ConversationDetailActivity extends BaseActivity implements ActionConfirmDialog.ActionListener,
        StrangerBubbleBinder.StrangerCallback, WallpaperConfigView.WallpaperOptionListener {

    private static final String TAG = "ConversationDetailActivity";

    /**
     * onActivityResult finishes this activity when the settings screen returns result code 1.
     */
    private static final int REQUEST_CODE_CONVERSATION_SETTINGS = 600;
    /**
     * When this request returns RESULT_OK with data, onActivityResult rebuilds a conversation
     * intent for the current id and runs it through handleIntent.
     */
    private static final int REQUEST_CODE_PSTN_SELECTOR = 29456;

    private TCService tcService;
    private ProfileService profileService;
    private FollowManager friendsManager;
    /**
     * Kept in a field so the same instance is added in onResume and removed in onPause; any
     * FollowManager change triggers onConversationSummaryUpdated.
     */
    private Observer friendsObserver = this::onFriendsChanged;

    /**
     * Saved-state key for missedCallTipDismissed, so a tip that was dismissed or deferred stays
     * that way after recreation.
     */
    private static final String EXTRA_MISSED_CALL_MODAL_TIP_DISMISSED = "EXTRA_MISSED_CALL_MODAL_TIP_DISMISSED";
    /**
     * Built in onCreate; onActivityResult and onResume check it for null before use.
     */
    @Nullable
    private PhotoDrawerController photoDrawer;

    private VerticalDrawerLayout mVerticalDrawerLayout;

    /**
     * Last state reported by the drawer listener; scheduleDrawerOpenForPhotoMessage opens the
     * photo drawer only while this is 0.
     */
    private int drawerState;
    private View loadingIndicator;
    private View muteIcon;
    private View stickerPromoContainer;
    private SmartImageView stickerPromo;
    private ToolbarSwitcher toolbarSwitcher;
    private Toast toast;
    private ChatDrawerController chatDrawerController;
    private ChatHistoryView chatHistoryView;
    private UnreadMessageIndicator unreadMessageIndicator;

    private NewMessageController newMessageController;
    private StickerController stickerDrawer;
    private final boolean mUseReverseLayout = true;
    /**
     * Order matters: chatDrawerController receives the controllers in this list order, and the
     * positions recorded in inputTypeIndexes are positions in this list.
     */
    private final List<InputController> inputControllers = new ArrayList<>();
    /**
     * Holds the camera shortcut index (-1 when no shortcut was added), the photo index and the
     * audio index, in that order; disableLockedInputs disables these for stranger chats.
     */
    private int[] inputTypeIndexes;

    private ChatDrawerLayout mChatDrawerLayout;

    /**
     * Passed to every ConversationMessagesListener this activity creates, in showConversation and
     * in setConversationId.
     */
    private MessageSendFeedback feedProvider;

    /**
     * Changed only through setConversationId, which compares with TextUtils.equals, so a null id
     * before the first intent is handled is allowed.
     */
    private String mConversationId;

    private InputControllerText mTextController;

    private ChatHeaderController mChatHeaderController;

    private ChatHeaderViews headerViews;

    /**
     * Needs stickerDrawer to be built already, because it is passed in here. mTextController is
     * assigned only after this returns, so the supplier reads the field when get() is called
     * instead of capturing it at construction.
     */
    private NewMessageController createNewMessageController() {
        return new NewMessageController(this, new NewMessageController.ConversationMediaListener() {
            // After a picture or a video is sent, the photo drawer is opened again.
            @Override
            public void onPictureSent() {
                chatDrawerController.openDrawer(InputControllerPhoto.class);
            }

            @Override
            public void onVideoSent() {
                chatDrawerController.openDrawer(InputControllerPhoto.class);
            }

            @Override
            public void onStickerGalleryRequested() {
                // Opens the sticker store with the MIXED filter; the result comes back through
                // onActivityResult and onStickerStoreReturned.
                StickerHelper.openStickerStore(ConversationDetailActivity.this, StickersManager.CollectionFilter.MIXED);
            }
        }, stickerDrawer, new ValueSupplier<InputControllerText>() {
            @Override
            public InputControllerText get() {
                return getTextControllerInternal();
            }

            // Reads the field at call time, so it returns the controller that onCreate assigns
            // after this supplier is created.
            @SuppressWarnings("ConstantConditions")
            private InputControllerText getTextControllerInternal() {
                return mTextController;
            }
        }, this);
    }

    /**
     * These item references are filled in onCreateOptionsMenu and are null until the menu exists;
     * updateMenuItems returns early while the main ones are null.
     */
    private MenuItem pstnCallItem;

    private MenuItem groupChatSettingsItem;

    private MenuItem chatInfoItem;

    private MenuItem addUserItem;

    private MenuItem callChooserItem;

    private MenuItem followBackItem;

    private MenuItem blockItem;

    private MenuItem unblockItem;

    private MenuItem liveStreamingItem;


    /**
     * The resource id narrowed to a short, used as the request code when showPostCallTip starts
     * the live message recorder for a result.
     */
    public static final short REQUEST_CODE_CONVERSATION_DETAIL = (short) R.id.conversation_detail_request;

    /**
     * Exists from showConversation until onPause destroys and nulls it; callers copy it to a local
     * before the null check.
     */
    @Nullable
    private ConversationMessagesListener messageListAdapter;

    /**
     * While true, showPostCallTip returns without showing anything. Hiding the tip or deferring it
     * behind the recorder sets it, showing the tip clears it, and handleIntent clears it for each
     * intent from onNewIntent.
     */
    private boolean missedCallTipDismissed;
    /**
     * Receives lifecycle calls from this activity and any activity result no other branch handles;
     * it also performs forwardMessage.
     */
    private ForwardActivityHelper activityDelegate;

    /**
     * URL last passed through applyWallpaper; handleIntent re-applies the wallpaper only when the
     * summary's URL differs from it.
     */
    private String lastWallpaperUrl;
    private ChatWallpaper.ChatHistoryActivityHelper wallpaperHelper;
    /**
     * Set by handleIntent, onConversationIdChanged and lazily by applyWallpaper. Several menu,
     * call and drawer methods dereference it without a null check, so they depend on handleIntent
     * having set it first.
     */
    private TCDataConversationSummary conversationSummary;

    /**
     * Combined with |= in handleIntent, so once any intent marks the activity as task root the
     * flag stays set; finishWithResult passes it to the application.
     */
    private boolean taskRoot;
    /**
     * Open context and affixed context from the latest handled intent; they pick the
     * onConversationVisible and onEnteringConversation overloads and the post-call tip text.
     */
    private int openContext;
    private int openAffixedContext;
    /**
     * Together with a busy or no-answer context, this makes showPostCallTip start the live message
     * recorder before the tip.
     */
    private boolean openedFromVideoCall;

    /**
     * Inflated from a ViewStub the first time a tip is shown; while it is null, hiding the tip
     * does nothing.
     */
    @Nullable
    private View tipLayer;
    @Nullable
    private View tipComposeBubble;
    @Nullable
    private TextView tipComposeText;
    /**
     * Tip work deferred until the live recorder returns; onActivityResult runs it once and clears
     * it when no recording was made.
     */
    private Runnable pendingRunnable;

    /**
     * The observable and its argument are ignored; any follow change re-reads the whole summary
     * state.
     */
    private void onFriendsChanged(Observable observable, Object arg) {
        onConversationSummaryUpdated();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An initialization failure is only logged, and the activity goes on to build its screen.
        try {
            TangoApplication.getInstance().ensureInitialized();

        } catch (VersionMismatchException e) {
            Log.e(TAG, "Initialization failed: " + e.toString());
        }
        super.onCreate(savedInstanceState);

        tcService = AppServices.getInstance().getTCService();
        impressionContext = ImpressionContext.create();
        profileService = AppServices.getInstance().getProfileService();
        friendsManager = FollowManager.create();

        final Intent intent = getIntent();
        // Without extras there is no conversation to show, so the activity closes before inflating
        // anything; this check runs after super.onCreate so finishing happens on a created
        // activity.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        tcService.setUseNewChatHistoryDesign();

        // Only the dismissed flag is read here; the displayed conversation id is read from the
        // same bundle later in handleIntent.
        if (savedInstanceState != null) {
            missedCallTipDismissed = savedInstanceState.getBoolean(EXTRA_MISSED_CALL_MODAL_TIP_DISMISSED, false);
        }

        setContentView(R.layout.conversation_detail);

        activityDelegate = new ForwardActivityHelper(this);

        feedProvider = new MessageSendFeedback();

        loadingIndicator = findViewById(R.id.loading_indicator);

        toolbarSwitcher = (ToolbarSwitcher) findViewById(R.id.toolbar);
        setSupportActionBar(toolbarSwitcher);
        // The toolbar's navigation button finishes through finishWithResult, the same path as
        // back.
        toolbarSwitcher.setNavigationOnClickListener(this::onNavigationClicked);
        toolbarSwitcher.setTitle(getTitle());

        muteIcon = findViewById(R.id.mute_icon);

        stickerPromoContainer = findViewById(R.id.sticker_promo_container);
        stickerPromo = (SmartImageView) findViewById(R.id.sticker_promo);

        unreadMessageIndicator = (UnreadMessageIndicator) findViewById(R.id.unread_message_indicator);
        unreadMessageIndicator.setOnClickListener(this::onUnreadIndicatorClicked);

        mVerticalDrawerLayout = (VerticalDrawerLayout) findViewById(R.id.vertical_drawer);
        mChatDrawerLayout = (ChatDrawerLayout) findViewById(R.id.chat_drawer);
        mChatDrawerLayout.setReminderEnabled(false);
        // The text-style toolbar in the drawer follows the service's text style flag;
        // applyTextStyle checks the same flag.
        mChatDrawerLayout.setTextStyleEnabled(AppServices.getInstance().getTCService().isTextStyleEnabled());

        chatDrawerController = new ChatDrawerController(mVerticalDrawerLayout, mChatDrawerLayout, toolbarSwitcher);
        // Only the drawer state is tracked; the other callbacks of this listener do nothing.
        chatDrawerController.setChatControllerListener(new ChatDrawerController.ChatControllerListener() {
            @Override
            public void onDrawerStateChanged(int drawerState) {
                ConversationDetailActivity.this.drawerState = drawerState;
            }
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}

            @Override
            public void onDrawerOpened(View drawerView) {}

            @Override
            public void onDrawerClosed(View drawerView) {}

            @Override
            public void onDrawerFullscreen(View drawerView) {}

            @Override
            public void onKeyboardChanged(boolean keyboardShown) {}
        });

        // Drawer events only reach ConversationDrawerLogger, together with the conversation id.
        chatDrawerController.setOnEventsListener(this::openCallChooserFragment);
        chatDrawerController.setAdEnabled(FeatureFlags.isAdsInChatAllowed());

        chatHistoryView = (ChatHistoryView) findViewById(R.id.chat_history_list);
        // Rows come straight from TCService: the item count is the table size plus one status or
        // header row, and adapter positions run opposite to table indexes.
        chatHistoryView.setChatHistoryAdapter(new ChatHistoryAdapter(true, true) {
            // Attached only to the failed status row, so a tap retries the fetch of 20 more
            // messages.
            private final View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tcService.tryPrefetchMoreConversationMessages(mConversationId, 20);
                }
            };

            @Override
            public int getItemCount() {
                // With no summary there are no rows at all, not even the status row.
                if (getConversationModel() == null) {
                    return 0;
                }
                // Example: with 5 messages in the table the adapter reports 6 items, positions 0
                // to 4 for messages and 5 for the status row.
                return (int) tcService.getConversationMessageTableSize(mConversationId) + 1;
            }

            @Override
            public MessageItem getMessageAt(int position) {
                final ConversationSummaryWrapper conversationModel = getConversationModel();
                // If the summary is gone while rows are bound, the activity finishes and this
                // position gets null.
                if (conversationModel == null || conversationModel.getSummary() == null) {
                    finish();
                    return null;
                }
                // The position equal to the table size is the trailing status row. It gets one of
                // three fixed ids: the loading row keeps Long.MIN_VALUE for statuses
                // MORE_MESSAGE_AVAILABLE_FROM_LOCAL, MORE_MESSAGE_AVAILABLE_FROM_LOCAL_LOADING,
                // MORE_MESSAGE_AVAILABLE_FROM_SERVER and
                // MORE_MESSAGE_AVAILABLE_FROM_SERVER_LOADING, the retry row uses MIN_VALUE + 1, and
                // the header or summary row uses MIN_VALUE + 2.
                if (position == tcService.getConversationMessageTableSize(mConversationId)) {
                    switch (tcService.getLoadMoreMessagesStatus(mConversationId)) {
                        case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_LOCAL:
                        case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER:
                            // Binding the status row while the status is
                            // MORE_MESSAGE_AVAILABLE_FROM_LOCAL or
                            // MORE_MESSAGE_AVAILABLE_FROM_SERVER starts the next fetch of 20
                            // messages, so scrolling to the oldest end loads more on its own.
                            tcService.tryPrefetchMoreConversationMessages(mConversationId, 20);
                            return new MessageLoadingStatus(Long.MIN_VALUE, null, MessageLoadingStatus.LOADING);

                        // A load is already running, so the same loading row is shown without
                        // requesting again.
                        case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_LOCAL_LOADING:
                        case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER_LOADING:
                            return new MessageLoadingStatus(Long.MIN_VALUE, null, MessageLoadingStatus.LOADING);

                        // Status MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED shows the row with a
                        // click listener for a manual retry. It is also the status for which
                        // onMessageRetrievingStatusChanged shows the load-failed toast.
                        case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED:
                            return new MessageLoadingStatus(Long.MIN_VALUE + 1, loadMoreClickListener, MessageLoadingStatus.FAILED);

                        // Every other status, NO_MORE_MESSAGES among them, shows the top of the
                        // history: a summary row for groups, or a spacer for one-to-one chats that
                        // is sized by whether the chat header is enabled.
                        default:
                            if (conversationModel.getSummary().getIsGroupChat()) {
                                return new ConversationSummaryItem(Long.MIN_VALUE + 2,
                                        tcService.getConversationSummaryById(mConversationId));
                            } else {
                                return new ChatHeaderSpacer(Long.MIN_VALUE + 2, isChatHeaderEnabled());
                            }
                    }
                }
                // Positions are reversed against table indexes. Example: with table size 5,
                // position 0 reads index 4 and position 4 reads index 0; position 5 never gets
                // here because it is the status row.
                final int index = (int) tcService.getConversationMessageTableSize(mConversationId) - position - 1;
                return MessageViewFactory.createMessageItem(
                        tcService.getConversationMessage(mConversationId, index), position);
            }
        });
        mChatDrawerLayout.setShadowVisibility(View.GONE);
        // Each scroll may prefetch messages, trims the unread indicator, toggles the drawer footer
        // and toggles the drawer shadow.
        chatHistoryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (chatHistoryView.getAdapter().getItemCount() > 0) {
                    // Called with force set, so a failed server load is retried once the user
                    // scrolls near the last rows.
                    loadMoreIfNeeded(true);
                }

                int firstCompletelyVisibleItemPosition = chatHistoryView.getLayoutManager().findFirstCompletelyVisibleItemPosition();
                int firstVisibleItemPosition = chatHistoryView.getLayoutManager().findFirstVisibleItemPosition();
                int lastVisibleItemPosition = chatHistoryView.getLayoutManager().findLastVisibleItemPosition();
                if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                    if (firstVisibleItemPosition == 0) {
                        // we are on the top of list, remove all unread messages because they are visible
                        unreadMessageIndicator.clearUnreadMessages();
                    } else {
                        MessageItem firstVisibleMessage = chatHistoryView.getAdapter().getMessageAt(firstVisibleItemPosition);
                        // Only real message bubbles have ids the indicator tracks; timeline items,
                        // the status row and the header rows are skipped.
                        if (firstVisibleMessage instanceof BaseMessage && !(firstVisibleMessage instanceof TimelineMessageItem)) {
                            // remove unread messages up to the first visible one
                            unreadMessageIndicator.removeMessagesUpTo(firstVisibleMessage.getId());
                        }
                    }
                }

                // True only when both the first and the last row are on screen, i.e. the whole
                // list fits.
                final boolean allItemsVisible = firstVisibleItemPosition == 0
                        && lastVisibleItemPosition == chatHistoryView.getAdapter().getItemCount() - 1;
                final boolean firstItemIsFullyVisible = firstCompletelyVisibleItemPosition == 0;

                // Counts positions, not pixels. Example: first visible 3 and last visible 10 give
                // 7.
                final int listContentHeight =
                        lastVisibleItemPosition - firstVisibleItemPosition;

                // Footer toggling applies only when the list holds more than the visible span plus
                // 2 rows. Example: a span of 7 with 12 items passes (12 > 9), while 8 items leave
                // the footer as it is.
                if (chatHistoryView.getAdapter().getItemCount() > listContentHeight + 2) {

                    if (!allItemsVisible && !firstItemIsFullyVisible) {
                        // hide footer while the user is in the middle of the list
                        mVerticalDrawerLayout.setFooterVisibility(View.GONE, true);
                    } else {
                        mVerticalDrawerLayout.setFooterVisibility(View.VISIBLE, true);
                    }
                }
                // The shadow hides while the first row is fully visible and shows otherwise.
                mChatDrawerLayout.setShadowVisibility(firstItemIsFullyVisible ? View.GONE : View.VISIBLE);

            }
        });

        // Must come before createNewMessageController, which receives stickerDrawer.
        initStickerDrawer();

        newMessageController = createNewMessageController();

        // add text input controller always
        mTextController = new InputControllerText(newMessageController);
        // Every edit hides the tip and reaches NewMessageController before the optional sticker
        // promotion is evaluated.
        mTextController.setUserTextWatcher(new InputControllerText.UserTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                hideTip(false);
                newMessageController.onTextChanged(text, start, before, count);

                // When the flag is on, the first sticker whose alt text matches the typed text is
                // offered in the promo view; tapping it sends that sticker and clears the compose
                // box.
                if(FeatureFlags.isPromoteStickersOnTypingEnabled()) {
                    final Pair<InputControllerSticker.StickerPack, InputControllerSticker.Sticker> stickerPair = findStickerForText(text);
                    if (stickerPair != null) {
                        final InputControllerSticker.StickerPack stickerPack = stickerPair.first;
                        final InputControllerSticker.Sticker sticker = stickerPair.second;

                        final String imageUri = sticker.imageUri.toString();

                        stickerPromo.smartSetImageUri(imageUri);
                        stickerPromoContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the sticker matched for this text, empties the input, then
                                // logs the alt text as a promo event.
                                newMessageController.sendSticker((StickerItem) sticker);
                                mTextController.getEditText().setText("");

                                AnalyticsEvents.logStickerPromoImpressionAlt(sticker.altText);
                            }
                        });
                        // The fade-in runs only on the change from hidden, so later matches swap
                        // the image without replaying the animation.
                        if (stickerPromoContainer.getVisibility() != View.VISIBLE) {
                            stickerPromoContainer.setVisibility(View.VISIBLE);
                            TangoUtils.animateIn(stickerPromo);
                        }
                        // Pack impressions are logged only for StickerPackItem packs that carry a
                        // StickersPack, with the badge state from the stickers service.
                        if(stickerPack instanceof StickerPackItem) {
                            StickersPack stickersPack = ((StickerPackItem)stickerPack).getStickersPack();
                            if(stickersPack != null) {
                                StickerAnalytics.logPackImpression(stickersPack,
                                        stickersPack.hasBadge(AppServices.getInstance().getStickersService()), false);
                            }
                        }
                        AnalyticsEvents.logStickerPromoImpression(sticker.altText);
                    } else {
                        // No match: the promo is hidden and its image and click listener are
                        // dropped, so a tap cannot send an earlier match.
                        stickerPromoContainer.setVisibility(View.GONE);
                        stickerPromo.smartResetImage();
                        stickerPromoContainer.setOnClickListener(null);
                    }
                }
            }
        });
        // The maximum message length comes from an integer resource and is enforced by a
        // LengthFilter.
        mTextController.setInputFilters(new InputFilter[]{
                new InputFilter.LengthFilter(
                        getResources().getInteger(R.integer.tc_compose_message_max_length))});
        inputControllers.add(mTextController);
        // Callbacks return early when stickerDrawer is null; otherwise pack impressions are logged
        // with their visibility and drawer opens with the tab index and sticker mode.
        inputControllers.add(new InputControllerSticker(stickerDrawer.getStickerProvider(), newMessageController, new InputControllerSticker.OnEventListener() {
            @Override
            public void onPackImpression(InputControllerSticker.StickerPack stickerPack, boolean visibility) {
                if(stickerDrawer == null) {
                    return;
                }
                if(stickerPack instanceof StickerPackItem) {
                    StickersPack stickersPack = ((StickerPackItem) stickerPack).getStickersPack();
                    if(stickersPack != null) {
                        StickerAnalytics.logPackImpression(stickersPack,
                                stickersPack.hasBadge(AppServices.getInstance().getStickersService()), visibility);
                    }
                }
            }

            @Override
            public void onStickerDrawerOpen(int tabIndex) {
                if(stickerDrawer == null ) {
                    return;
                }
                StickerAnalytics.logStickerDrawerOpen(tabIndex, stickerDrawer.getStickerMode());
            }

            @Override
            public void onEmojiDrawerOpen(int tabIndex) {}
        }, true));

        // Mode GalleryIconModeShowCamera puts the camera icon on the photo drawer, mode
        // GalleryIconModeShowGalleryAndCamera adds a separate camera shortcut next to the gallery
        // icon; otherwise only the gallery icon is shown.
        int photoControllerIcon;
        boolean showCameraIcon;
        // The flag's mode decides both the photo drawer icon and whether a separate camera
        // shortcut is added.
        int cameraIconMode = FeatureFlags.getDrawerCameraIconMode();
        if (cameraIconMode == TCService.GalleryIconModeShowCamera) {
            showCameraIcon = false;
            photoControllerIcon = R.drawable.drawer_ic_camera;
        } else if (cameraIconMode == TCService.GalleryIconModeShowGalleryAndCamera) {
            showCameraIcon = true;
            photoControllerIcon = R.drawable.drawer_ic_gallery;
        } else {
            showCameraIcon = false;
            photoControllerIcon = R.drawable.drawer_ic_gallery;
        }

        // -1 marks an absent camera shortcut; disableLockedInputs skips that value.
        int camShortcutIndex = -1;
        if (showCameraIcon) {
            inputControllers.add(new InputControllerShortcut(R.drawable.drawer_ic_camera, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newMessageController.onTakePhotoRequested(ConversationDetailActivity.this);
                }
            }));
            // Read right after the add, so the value is the shortcut's position in the list the
            // drawer receives.
            camShortcutIndex = inputControllers.size() - 1;
        }
        // Milliseconds become whole seconds by integer division. Example: 30500 ms gives 30.
        int maxRecordingDuration = AppServices.getInstance().getTCService().getMaxVideoRecordDurationInMs() / 1000;

        // The third argument, 10, is the limit passed to InputControllerPhoto.
        photoDrawer = new PhotoDrawerController(photoControllerIcon, newMessageController, 10);
        photoDrawer.setVideoSupported(FeatureFlags.isGalleryVideoEnabled(), maxRecordingDuration);
        // GIF support is on whenever the configured maximum size is above zero.
        photoDrawer.setGifSupported(FeatureFlags.getGifMaxSizeBytes() > 0L);
        photoDrawer.getOptions().previewOnClick = FeatureFlags.isPreviewPhotoOnClickInDrawerEnabled();
        inputControllers.add(photoDrawer);
        int photoIndex = inputControllers.size() - 1;

        // A boolean config parameter, defaulting to true, decides whether the GIF controller is
        // added; audioIndex is taken after this, so it stays correct either way.
        if (AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("zalnomex.enable", true)) {
            inputControllers.add(new GifInputController(newMessageController));
        }

        inputControllers.add(new AudioInputController(new AudioRecordController2(), newMessageController));
        int audioIndex = inputControllers.size() - 1;

        // The map controller is added only on devices that support maps, and city prefetch runs
        // only on first creation, not on recreation.
        if (TangoUtils.doesDeviceSupportMaps()) {
            inputControllers.add(new MapInputController(this, newMessageController));

            if (savedInstanceState == null) {
                MapInputController.prefetchCities(getApplicationContext());
            }
        }

        inputControllers.add(new MusicDrawerController(newMessageController));
        // All controllers are registered at once in list order; anything added to inputControllers
        // after this line does not reach the drawer.
        chatDrawerController.addInputTypes(inputControllers.toArray(new InputController[0]));

        inputTypeIndexes = new int[] {
            camShortcutIndex,
            photoIndex,
            audioIndex,
        };

        if (isStrangerChat()) {
            disableLockedInputs();
        }

        // Logs a BI event each time the text-style toolbar becomes visible.
        mTextController.setOnTextToolbarVisibilityChangedListener(new InputControllerText.OnTextToolbarVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                if (visibility == View.VISIBLE) {
                    AppServices.getInstance().getTCService().getTextStyleBIEventsLogger().logToolBarShown();
                }
            }
        });

        // Logs a BI event when the color picker expands.
        mTextController.getColorPickerView().setOnPickerExpandedListener(new HexColorPickerView.OnPickerExpandedListener() {
            @Override
            public void onPickerExpanded() {
                AppServices.getInstance().getTCService().getTextStyleBIEventsLogger().logColorPickerShown();
            }
        });

        //to make sure we have this reference in CallChooserFragment if activity is recreated during fragment open
        CallChooserFragment callChooserFragment = (CallChooserFragment) getSupportFragmentManager().findFragmentByTag("call chooser dialog");
        // A chooser restored by the fragment manager after recreation gets the current listener
        // again, because the old one belonged to the destroyed activity instance.
        if (callChooserFragment != null) {
            callChooserFragment.setListener(callChooserListener);
        }

        // Must precede the wallpaper helper, which takes mChatHeaderController.
        initChatHeader();

        wallpaperHelper = new ChatWallpaper.ChatHistoryActivityHelper(this, chatHistoryView,
                mChatHeaderController,
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar));

        // Only on first creation, so a recreated activity does not schedule the delayed
        // photo-drawer check again.
        if (savedInstanceState == null) {
            scheduleDrawerOpenForPhotoMessage();
        }
        // Passing the saved state makes handleIntent take the last displayed conversation id from
        // it instead of from the intent.
        handleIntent(intent, false, savedInstanceState);
        // Runs after handleIntent so the sticker drawer opens for the conversation just set.
        openInmojiTabIfRequested();
    }

    private void onNavigationClicked(View view) {
        finishWithResult();
    }

    /**
     * Scrolls to position 0 only when the list has rows, then logs how many unread messages the
     * indicator held.
     */
    private void onUnreadIndicatorClicked(View view) {
        if (chatHistoryView.getAdapter().getItemCount() > 0) {
            chatHistoryView.smoothScrollToPosition(0);
        }
        AnalyticsEvents.logGoToUnreadAtBottom(unreadMessageIndicator.getCount());
    }

    /**
     * Despite its name, this only logs the drawer event with the current conversation id.
     */
    private void openCallChooserFragment(Class drawerClass, int actionId, boolean property) {
        ConversationDrawerLogger.logDrawerEvent(drawerClass, actionId, property, getConversationId());
    }

    /**
     * Reads from getIntent(), so after onNewIntent it sees the intent that handleIntent installed;
     * opening also refreshes the sticker mode and hides the keyboard.
     */
    private void openInmojiTabIfRequested() {
        if (getIntent().getExtras().getBoolean("EXTRA_OPEN_INMOJI_TAB", false)) {
            chatDrawerController.openDrawer(InputControllerSticker.class);
            stickerDrawer.updateStickerMode();
            TangoUtils.hideKeyboard(this, mChatDrawerLayout);
        }
    }

    /**
     * The provider is registered as a receiver on this activity; onDestroy unregisters and
     * destroys it.
     */
    private void initStickerDrawer() {
        stickerDrawer = new DrawerStickerProvider();
        stickerDrawer.registerReceiver(this);
    }

    /**
     * Walks the packs and their stickers in order and returns the first alt-text match. Empty
     * text, a null pack list or no match gives null.
     */
    private Pair<InputControllerSticker.StickerPack, InputControllerSticker.Sticker> findStickerForText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        final List<InputControllerSticker.StickerPack> list = stickerDrawer.getStickerPacks();
        if(list == null) {
            return null;
        }
        for(InputControllerSticker.StickerPack stickerPack: list) {
            for (int i = 0; i < stickerPack.getCount(); i++) {
                InputControllerSticker.Sticker sticker = stickerPack.getStickerAt(i);
                if (MessageTextUtils.doesTextMatchStickerAltText(text, sticker.altText)) {
                    return Pair.create(stickerPack, sticker);
                }
            }
        }
        return null;
    }

    /**
     * Shows a placeholder until storage permission is granted, then swaps in the real grid. Camera
     * and video start only when none of their permissions is denied, and the badge count from
     * BadgeCounter is kept for the drawer button.
     */
    private class PhotoDrawerController extends InputControllerPhoto implements BadgeCounter.BadgeCountListener {
        private View emptyPhotoView;
        private ViewGroup photoContainer;
        /**
         * Set on the first storage request and not cleared, so requestPhotoPermission issues at
         * most one request per controller.
         */
        private io.reactivex.disposables.Disposable permissionSubscription;
        /**
         * Last count delivered by BadgeCounter through onBadgeCountUpdated; read by
         * getBoothBadgeCount.
         */
        private int boothBadgeCount;
        private final int imageButtonResId;

        PhotoDrawerController(int imageButtonResId, NewMessageController actionInput, int limit) {
            super(actionInput, limit);
            this.imageButtonResId = imageButtonResId;

            // Starts a badge count load whose result arrives later through onBadgeCountUpdated.
            BadgeCounter.refresh(ConversationDetailActivity.this, ConversationDetailActivity.this.getSupportLoaderManager(), this);
        }

        @Override
        public void onActivated(@Nullable Class<? extends InputController> previous) {
            // While the placeholder is showing, the parent's activation is skipped.
            if (emptyPhotoView == null) {
                super.onActivated(previous);
            }
        }

        @Override
        public void onPageScrollStateChanged(OuterViewPager outerViewPager, int state, boolean isActive) {
            // Both page scrolling and the drawer opening can trigger the storage request, as long
            // as this page is active.
            requestPhotoPermission(isActive);
        }

        @Override
        public void onDrawerOpened(View drawerView, boolean isActive) {
            requestPhotoPermission(isActive);
        }

        private void requestPhotoPermission(boolean isActive) {
            // Requests only when the page is active, the placeholder is present and no request has
            // been made yet; results are handled on the main thread.
            if (isActive && emptyPhotoView != null && permissionSubscription == null) {
                permissionSubscription = PermissionManager.getGlobalInstance().requestPermission("android.permission.READ_EXTERNAL_STORAGE")
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onPhotoPermissionResult);
            }
        }

        private void onPhotoPermissionResult(PermissionManager.PermissionResult result) throws Exception {
            // On a full grant the placeholder is replaced with the parent's content view under a
            // delayed transition; any denial leaves the placeholder in place.
            if (result.noneDenied()) {
                TransitionManager.beginDelayedTransition(photoContainer);
                photoContainer.removeView(emptyPhotoView);
                emptyPhotoView = null;
                photoContainer.addView(super.createContentView(photoContainer,
                        ConversationDetailActivity.this.getSupportFragmentManager()));
            }
        }

        @Override
        public void onTakePhoto(@NonNull View cameraIcon) {
            // The camera opens only if neither the camera nor the storage permission is denied;
            // the subscription is added to disposables.
            disposables.add(PermissionManager.getGlobalInstance().requestPermission("android.permission.CAMERA"
                    , "android.permission.WRITE_EXTERNAL_STORAGE")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(permissionResult -> onCameraPermissionResult(cameraIcon, permissionResult)));
        }

        private void onCameraPermissionResult(View cameraIcon, PermissionManager.PermissionResult permissionResult) throws Exception {
            if (permissionResult.noneDenied()) {
                super.onTakePhoto(cameraIcon);
            }
        }

        @Override
        public void onTakeVideo(@NonNull View cameraIcon) {
            // Video also needs the audio permission, on top of camera and storage.
            disposables.add(PermissionManager.getGlobalInstance().requestPermission("android.permission.CAMERA"
                    , "android.permission.RECORD_AUDIO"
                    , "android.permission.WRITE_EXTERNAL_STORAGE")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(permissionResult -> onVideoPermissionResult(cameraIcon, permissionResult)));
        }

        private void onVideoPermissionResult(View cameraIcon, PermissionManager.PermissionResult permissionResult) throws Exception{
            if (permissionResult.noneDenied()) {
                super.onTakeVideo(cameraIcon);
            }
        }

        @Override
        public View createContentView(ViewGroup parent, FragmentManager fragmentManager) {
            // Remembers the container so the permission result can swap views in it later; without
            // storage permission a placeholder is inflated and kept in emptyPhotoView.
            this.photoContainer = parent;
            if (PermissionManager.getGlobalInstance().haveAllOf("android.permission.READ_EXTERNAL_STORAGE")) {
                return super.createContentView(parent, fragmentManager);
            } else {
                emptyPhotoView = ConversationDetailActivity.this.getLayoutInflater().inflate(R.layout.empty_photo_grid, parent, false);
                return emptyPhotoView;
            }
        }

        @Override
        public int getImageButtonResId() {
            return imageButtonResId;
        }

        @Override
        public int getBoothBadgeCount() {
            return boothBadgeCount;
        }

        @Override
        public void onBadgeCountUpdated(int badgeCount) {
            boothBadgeCount = badgeCount;
        }

        void reloadPhotoLoader() {
            // Called from onResume so the badge count is reloaded each time the screen returns.
            BadgeCounter.refresh(ConversationDetailActivity.this, ConversationDetailActivity.this.getSupportLoaderManager(), this);
        }
    }

    /**
     * Caches every item reference so visibility can be recomputed later without the Menu; the
     * wallpaper item is the one whose visibility is set only here, from the global flag.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.conversation_detail, menu);
        callChooserItem = menu.findItem(R.id.menu_call_chooser);
        pstnCallItem = menu.findItem(R.id.menu_pstn_call);
        groupChatSettingsItem = menu.findItem(R.id.menu_group_chat_settings);
        chatInfoItem = menu.findItem(R.id.menu_chat_info);
        addUserItem = menu.findItem(R.id.menu_group_chat_adduser);

        final MenuItem wallpaperItem = menu.findItem(R.id.menu_chat_wallpaper);

        liveStreamingItem = menu.findItem(R.id.menu_live_streaming);
        followBackItem = menu.findItem(R.id.menu_chat_follow_back);
        blockItem = menu.findItem(R.id.menu_chat_block);
        unblockItem = menu.findItem(R.id.menu_chat_unblock);

        updateMenuItems(); // update state

        wallpaperItem.setVisible(FeatureFlags.isWallpaperEnabledGlobally());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // After the base preparation, the toolbar hides its children while the second toolbar is
        // showing.
        toolbarSwitcher.hideChildrensIfDisplayingSecondToolbar();
        return result;
    }

    /**
     * Each handled item returns true; anything else goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_chat_wallpaper) {
            // Mode WallpaperModeAutomatic is what onWallpaperOptionsChanged stores when
            // forceSetWallpaper is chosen, so the dialog opens with that option matching the stored
            // mode.
            WallpaperDialog.show(this, mConversationId, wallpaperHelper.getCurrent(),
                    conversationSummary.getWallpaperMode() == TCService.WallpaperModeAutomatic,
                    false,
                    (float) tcService.getWallpaperBlurFactor());
            return true;
        } else if (itemId == R.id.menu_group_chat_settings) {
            // handle group chat settings menu item
            openConversationSettings();
            return true;
        } else if (itemId == R.id.menu_chat_info) {
            // handle 1 to 1 chat settings menu item
            openConversationSettings();
            return true;
        } else if (itemId == R.id.menu_group_chat_adduser) {
            // do not add user in the closed group chat
            if (!ConversationChatUtils.ConversationUtils.isConversationBlocked(conversationSummary)) {
                AppServices.getInstance().getCoreLogger().logConversationButtonClick(
                        FeedbackLogger.ConversationButtonType.TC_BUTTON_OPEN_CREATE_GC, mConversationId);
                startActivity(SelectContactActivitySWIG.createIntent(this, AddToOneToOneContactSelector.class,
                        AddToOneToOneContactSelector.createArguments(mConversationId,
                                FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_1_1_CHAT)));
            }
            // Returns true even for a blocked conversation, so the tap is consumed without any
            // action.
            return true;
        } else if (itemId == R.id.menu_call_chooser) {
            showCallChooser();
            return true;
        } else if (itemId == R.id.menu_pstn_call) {
            // placePstnCall only shows the unavailable toast.
            placePstnCall();
            return true;
        } else if (itemId == R.id.menu_live_streaming) {
            LiveMessageRecorderActivity.startRecording(this, mConversationId, BISource.Chat);
            return true;
        } else if (itemId == R.id.menu_chat_follow_back) {
            followBackSelected();
            return true;
        } else if (itemId == R.id.menu_chat_block) {
            blockSelected();
            return true;
        } else if (itemId == R.id.menu_chat_unblock) {
            unblockSelected();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing for a missing summary or a group chat. Otherwise it loads the peer's profile
     * local-first at data level 1 and runs the follow flow asking to follow, without forcing
     * friendship.
     */
    private void followBackSelected() {
        if (conversationSummary == null || conversationSummary.getIsGroupChat()) {
            return;
        }

        ProfileRequestBuilder.forAccountId(conversationSummary.getPeer().getAccountId())
                .setDataLevel(1)
                .setProfileService(profileService)
                .withRequestTag(getListenerHolder())
                .setProfileListener((profile, stale) -> onFollowBackProfileLoaded(profile, stale))
                .executeLocalFirst();

    }

    private void onFollowBackProfileLoaded(Profile profile, boolean stale) {
        handleWinkOrFriendAction(profile, true, false);
    }

    /**
     * Only for one-to-one chats whose peer is not blocked yet; the blocking itself happens in the
     * dialog.
     */
    private void blockSelected() {

        if (conversationSummary == null || conversationSummary.getIsGroupChat()) {
            return;
        }

        TCDataContact peer = conversationSummary.getPeer();

        final ContactHelpService contactService = AppServices.getInstance().getContactHelpService();
        if (peer.isBlocked(contactService)) {
            // if already blocked ignore
            return;
        }

        SocialDialogs.showBlockOrHideDialogForContact(this, peer,
                SocialDialogs.BlockAction.BLOCK,
                ContactDetailPayload.Source.FROM_MESSAGES_PAGE,
                SocialAnalytics.SocialContextSource.TC,
                getListenerHolder());
    }

    /**
     * The mirror of blockSelected: acts only when the peer is currently blocked and opens the
     * unblock confirmation.
     */
    private void unblockSelected() {
        if (conversationSummary == null || conversationSummary.getIsGroupChat()) {
            return;
        }

        TCDataContact peer = conversationSummary.getPeer();

        final ContactHelpService contactService = AppServices.getInstance().getContactHelpService();
        if (!peer.isBlocked(contactService)) {
            // if not blocked ignore
            return;
        }

        SocialDialogs.showUnblockDialogForContact(this, peer,
                ContactDetailPayload.Source.FROM_MESSAGES_PAGE,
                SocialAnalytics.SocialContextSource.TC);
    }

    /**
     * Stranger bubble callback: after the profile loads, the follow flow runs with the requested
     * state and without forcing friendship.
     */
    @Override
    public void onFollowChanged(@NonNull Contact contact, boolean isFollow) {
        ProfileRequestBuilder.forAccountId(contact.getAccountId())
            .setDataLevel(1)
            .setProfileService(profileService)
            .withRequestTag(getListenerHolder())
            .setProfileListener((profile, stale) -> onFollowProfileLoaded(isFollow, profile, stale))
            .executeLocalFirst();
    }

    private void onFollowProfileLoaded(boolean isFollow, Profile profile, boolean stale) {
        handleWinkOrFriendAction(profile, isFollow, false);
    }

    /**
     * The same profile load as follow, but the flow may force friendship, so the contact
     * restriction check is bypassed.
     */
    @Override
    public void onFollowBackClicked(@NonNull Contact contact) {
        ProfileRequestBuilder.forAccountId(contact.getAccountId())
                .setDataLevel(1)
                .setProfileService(profileService)
                .withRequestTag(getListenerHolder())
                .setProfileListener((profile, stale) -> onFriendProfileLoaded(profile, stale))
                .executeLocalFirst();
    }

    private void onFriendProfileLoaded(Profile profile, boolean stale) {
        handleWinkOrFriendAction(profile, true, true);
    }

    /**
     * Acts only when the wanted state differs from FollowManager's current one. Following needs a
     * friend, a profile open to everyone, or canForceBeFriend; otherwise a toast is shown.
     * Example: wanted true, currently not followed, not a friend, not open to everyone, no force:
     * toast only. Unfollowing opens a confirmation dialog.
     */
    private void handleWinkOrFriendAction(Profile profile,
                                          final boolean shouldBeFollowed,
                                          final boolean canForceBeFriend) {
        if (shouldBeFollowed != friendsManager.isFollowedBy(profile.userId())) {
            if (shouldBeFollowed) {
                if (!profile.isFriend() && !(profile.canContactMe() == CanContactMe.EveryOneCanContactMe) && !canForceBeFriend) {
                    getToastManager().showToastRes(R.string.social_cannot_contact_user, Toast.LENGTH_SHORT);
                } else {
                    WinkPrompt.INSTANCE.onFlowStep(WinkPrompt.createPrompt(this),
                            WinkPrompt.PromptState.WINK_CLICKED, profile.userId());

                    // The favorite dialog appears only when addFavorite succeeds and
                    // AddToFavoriteDialog.wasAddedToFavorites() returns false; the value 21 is
                    // passed through as given.
                    final DiscoveryResultCode result = friendsManager.addFavorite(
                            profile,
                            DiscoveryBIEventsLogger.AddFavoriteCTASource.AddFavoriteCTASource_AddToFav,
                            ContactDetailPayload.Source.FROM_MESSAGES_PAGE,
                            21);
                    if (friendsManager.isSuccess(result)) {
                        if (!AddToFavoriteDialog.wasAddedToFavorites()) {
                            AddToFavoriteDialog.show(this, ProfileNames.getDisplayName(profile));
                        }
                    }
                    // The refresh runs whether or not addFavorite succeeded, so the menu and
                    // header re-read the follow state.
                    onConversationSummaryUpdated();
                }
            } else {
                // Any exception while building or showing the dialog is logged and swallowed,
                // leaving the follow state unchanged.
                try {
                    UnfollowDialogFragment unfollowDialog =
                            UnfollowDialogFragment.newInstance(
                                    ProfileNames.getDisplayNameOrPhone(profile, false),
                                    profile.firstName(),
                                    profile.userId());

                    unfollowDialog.show(getSupportFragmentManager(),
                            UnfollowDialogFragment.class.getSimpleName());
                } catch (Exception e) {
                    Log.w(TAG, "Exception: " + e);
                }
            }
        }
    }

    /**
     * Ignores group chats, contacts other than the peer, and requests that match the current block
     * state; otherwise opens the block or unblock dialog with the stranger sources.
     */
    @Override
    public void onBlockChanged(@NonNull Contact contact, boolean isBlock) {

        if (conversationSummary == null || conversationSummary.getIsGroupChat()) {
            return;
        }

        TCDataContact peer = conversationSummary.getPeer();

        if (!TextUtils.equals(peer.getAccountId(), contact.getAccountId())) {
            return;
        }

        final ContactHelpService contactService = AppServices.getInstance().getContactHelpService();
        if (isBlock == contact.isBlocked(contactService)) return;

        if (isBlock) {
            SocialDialogs.showBlockOrHideDialogForContact(this, contact,
                    SocialDialogs.BlockAction.BLOCK,
                    ContactDetailPayload.Source.FROM_TC_STRANGER,
                    SocialAnalytics.SocialContextSource.TC_STRANGER,
                    getListenerHolder());
        } else {
            // show confirmation for unblock
            SocialDialogs.showUnblockDialogForContact(this, contact,
                    ContactDetailPayload.Source.FROM_TC_STRANGER,
                    SocialAnalytics.SocialContextSource.TC_STRANGER);
        }
    }

    /**
     * Asks whether to keep read-receipt notifications. Both the CTA and dismissal mark the dialog
     * as displayed; the CTA also turns notifications off, and each path logs its own action.
     */
    public static class ReadReceiptDialogFragment extends DoubleCtaDialog {

        @Override
        protected CharSequence getLine1Text() {
            return getDialogTitle();
        }

        @Override
        protected CharSequence getLine2Text() {
            return getDialogMessage();
        }

        @Override
        protected void onCtaClicked() {
            final UserInfoService userInfoService = AppServices.getInstance().getUserInfoService();
            // Marked as displayed before the setting changes, then the disabled action is logged
            // and the base class finishes the CTA.
            userInfoService.setHaveDisplayedNotifyOnReadReceiptDialog();
            userInfoService.setNotifyOnReadReceiptEnabled(false);
            AppServices.getInstance().getCoreLogger().logTCReadReceiptNotificationAction(FeedbackLogger.TCReadReceiptNotificationActionType.TC_READ_RECEIPT_NOTIFICATION_DISABLED_BY_POPUP);
            super.onCtaClicked();
        }

        @Override
        protected void dismissDialog() {
            // Dismissing keeps notifications on but still marks the dialog as displayed.
            AppServices.getInstance().getUserInfoService().setHaveDisplayedNotifyOnReadReceiptDialog();
            AppServices.getInstance().getCoreLogger().logTCReadReceiptNotificationAction(FeedbackLogger.TCReadReceiptNotificationActionType.TC_READ_RECEIPT_NOTIFICATION_ENABLED_BY_POPUP);
            super.dismissDialog();
        }

        @Override
        protected String getCancelText() {
            return getString(android.R.string.cancel);
        }

        //
        // protected methods for override
        //
        protected String getDialogTitle() {
            return getString(R.string.read_status_dialog_title);
        }

        /**
         * Formats the message with the name stored by newInstance.
         */
        protected String getDialogMessage() {
            return getString(R.string.read_status_dialog_message, getName());
        }

        @Override
        protected String getCtaText() {
            return getString(R.string.ok);
        }

        /**
         * Builds the dialog with the reader name that onPostResume takes from the notification
         * intent.
         */
        public static ReadReceiptDialogFragment newInstance(String name) {
            ReadReceiptDialogFragment dialog = new ReadReceiptDialogFragment();
            dialog.setName(name);
            return dialog;
        }
    }

    /**
     * The isFinishing guard makes repeat calls do nothing, so the application hears about this
     * finish once, together with the taskRoot flag.
     */
    public void finishWithResult() {
        if (isFinishing()) return;
        finish();
        TangoApplication.getInstance().onActivityFinished(this, this.taskRoot);
    }

    /**
     * Each header action runs only while a fragment transaction is safe, so taps after state is
     * saved are ignored. Calls pass 0 as origin screen and 17 as feature entry point.
     */
    private class HeaderActionsHandler implements ChatHeaderViews.HeaderActions {
        private boolean isUserActionSafe() {
            return isFragmentTransactionSafe();
        }

        @Override
        public void onContactAvatarClicked(Contact contact) {
            if (isUserActionSafe()) {
                onContactProfileRequested(contact, ContactDetailPayload.Source.FROM_MESSAGES_PAGE);
            }
        }

        @Override
        public void onAudioCallClicked(Contact contact) {
            if (isUserActionSafe()) {
                AppServices.getInstance().getCoreLogger().logConversationButtonClick(
                        FeedbackLogger.ConversationButtonType.TC_BUTTON_AUDIO_CALL_FROM_CHAT_HEADER,
                        contact.getAccountId());

                onAudioCallRequested(contact, 0, 17);
            }
        }

        @Override
        public void onVideoCallClicked(Contact contact) {
            if (isUserActionSafe()) {
                AppServices.getInstance().getCoreLogger().logConversationButtonClick(
                        FeedbackLogger.ConversationButtonType.TC_BUTTON_VIDEO_CALL_FROM_CHAT_HEADER,
                        contact.getAccountId());

                onVideoCallRequested(contact, 0, 17);
            }
        }

        @Override
        public void onShareClicked(Contact contact, View view) {
            if (isUserActionSafe()) {
                onInviteRequested(contact, view);
            }
        }

        @Override
        public void onTangoOutClicked(Contact contact) {
            if (isUserActionSafe()) {
                // The out-call button only leads to the unavailable toast.
                onPstnCallUnavailable(contact, 17);
            }
        }
    }

    /**
     * Owns the header cover, avatar and two buttons of a one-to-one chat and switches them between
     * modes: none, blocked, stranger, free PSTN and calls. accountId records whose cover is
     * loaded, so repeat loads are skipped and late profile responses for an earlier account are
     * dropped.
     */
    static class ChatHeaderViews {
        private SmartImageView cover;
        private RoundedAvatarDraweeView avatar;
        private ImageButton leftButton;
        private ImageButton rightButton;
        private HeaderActions actions;
        private ProfileService profileService;
        private FollowManager followManager;
        private String accountId;

        public ChatHeaderViews(SmartImageView cover,
                               RoundedAvatarDraweeView avatar,
                               ImageButton leftButton,
                               ImageButton rightButton,
                               HeaderActions headerActions,
                               ProfileService profileService,
                               FollowManager followManager) {

            this.cover = cover;
            this.avatar = avatar;
            this.leftButton = leftButton;
            this.rightButton = rightButton;
            this.actions = headerActions;
            this.profileService = profileService;
            this.followManager = followManager;

        }

        private Resources getResources() {
            return cover.getResources();
        }

        /**
         * Implemented by HeaderActionsHandler; the views call it from their click listeners.
         */
        public interface HeaderActions {
            void onContactAvatarClicked(Contact contact);

            void onAudioCallClicked(Contact contact);

            void onVideoCallClicked(Contact contact);

            void onTangoOutClicked(Contact contact);

            void onShareClicked(Contact contact, View anchor);
        }

        /**
         * The avatar is set at once; the cover comes from a profile request at data level 4, run
         * local-first and tagged with the cover view.
         */
        public void loadHeaderForAccount(String accountId) {

            if (TextUtils.equals(this.accountId, accountId)) { // already loaded, NOOP
                return;
            }

            this.accountId = accountId;
            avatar.setContactByAccountId(accountId);

            ProfileRequestBuilder.forAccountId(accountId)
                    .setDataLevel(4)
                    .setProfileListener(
                            (profile, stale) ->
                                    onHeaderBackgroundLoaded(accountId, profile, stale))
                    .withRequestTag(ListenerHolder.fromView(cover))
                    .setProfileService(profileService)
                    .executeLocalFirst();
        }

        private void onHeaderBackgroundLoaded(String accountId, Profile profile, boolean isStale) {
            // A response for an account other than the current one is ignored.
            if (!TextUtils.equals(this.accountId, accountId)) {
                return;
            }
            // A local background file wins; with an empty path the remote background URL is used
            // instead.
            if (TextUtils.isEmpty(profile.backgroundPath())) {
                cover.smartSetImageUri(Uri.parse(profile.backgroundUrl()).toString());
            } else {
                cover.smartSetImageUri(Uri.fromFile(new File(profile.backgroundPath())).toString());
            }
        }

        /**
         * Shows the button, sets its enabled state and icon, and routes clicks to action; the
         * caller decides enabled per capability.
         */
        private void setupHeaderButton(ImageButton button, boolean enabled, int icon, Runnable action) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(enabled);
            button.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    icon,
                    null));
            button.setOnClickListener(v -> runHeaderClick(action, v));
        }

        private static void runHeaderClick(Runnable action, View v) {
            action.run();
        }

        /**
         * Visibility follows enabled through setVisibilityWithMode with mode 1, and the enabled
         * state is set to match.
         */
        private void setButtonEnabled(View button, boolean enabled) {
            TangoUtils.setVisibilityWithMode(button, enabled, 1);
            button.setEnabled(enabled);
        }

        /**
         * Used for group chats and a missing summary: both buttons off, avatar hidden and nothing
         * clickable.
         */
        void showNoHeaderActions() {
            setButtonEnabled(leftButton, false);
            setButtonEnabled(rightButton, false);
            TangoUtils.setViewVisible(avatar, false);
            leftButton.setClickable(false);
            rightButton.setClickable(false);
            avatar.setClickable(false);
        }

        /**
         * Blocked peers lose both buttons and their listeners; only the avatar stays active and
         * opens the profile.
         */
        void showBlockedActions(Contact contact) {
            setButtonEnabled(leftButton, false);
            setButtonEnabled(rightButton, false);
            leftButton.setOnClickListener(null);
            rightButton.setOnClickListener(null);
            avatar.setOnClickListener(v -> onAvatarTapped(contact, v));
        }

        private void onAvatarTapped(Contact contact, View v) {
            actions.onContactAvatarClicked(contact);
        }

        /**
         * Strangers get the same layout as blocked peers: no buttons, and a tap on the avatar
         * opens the profile.
         */
        void showStrangerActions(Contact contact) {
            setButtonEnabled(leftButton, false);
            setButtonEnabled(rightButton, false);
            leftButton.setOnClickListener(null);
            rightButton.setOnClickListener(null);
            avatar.setOnClickListener(v -> onAvatarTappedFallback(contact, v));
        }

        private void onAvatarTappedFallback(Contact contact, View v) {
            actions.onContactAvatarClicked(contact);
        }

        private void onShareTapped(Contact contact) {
            actions.onShareClicked(contact, leftButton);
        }

        /**
         * Left shares an invite anchored on the left button, right starts the out-call path, and
         * the avatar is not clickable.
         */
        void showFreePstnActions(Contact contact) {
            setupHeaderButton(leftButton, true, R.drawable.ic_action_share, () -> onShareTapped(contact));
            setupHeaderButton(rightButton, true, R.drawable.ic_tango_out, () -> onTangoOutTapped(contact));
            avatar.setClickable(false);
        }

        private void onTangoOutTapped(Contact contact) {
            actions.onTangoOutClicked(contact);
        }

        private void onVideoTapped(Contact contact) {
            actions.onVideoCallClicked(contact);
        }

        /**
         * Left is video and right is audio, each enabled by the peer's capability; the avatar
         * opens the profile.
         */
        void showCallActions(Contact contact, boolean isAudio, boolean isVideo) {
            setupHeaderButton(leftButton, isVideo, R.drawable.ic_video_call_white, () -> onVideoTapped(contact));
            setupHeaderButton(rightButton, isAudio, R.drawable.ic_audio_call_white, () -> onAudioTapped(contact));
            avatar.setOnClickListener(v -> onAvatarClick(contact, v));
        }

        private void onAudioTapped(Contact contact) {
            actions.onAudioCallClicked(contact);
        }

        private void onAvatarClick(Contact contact, View v) {
            actions.onContactAvatarClicked(contact);
        }

        /**
         * Blocked takes precedence, then friend, which falls through to the contact rules; anyone
         * else is treated as a stranger. The contact is looked up by the profile's user id.
         */
        public void updateForProfile(Profile profile) {
            Contact contact = ProfileNames.findContactByAccountId(profile.userId());
            if (profile.isBlocked()) {
                showBlockedActions(contact);
            } else if (profile.isFriend()) {
                updateForContact(contact);
            } else {
                showStrangerActions(contact);
            }
        }

        /**
         * Checked in order: blocked, free PSTN qualified, then call buttons by audio and video
         * support.
         */
        public void updateForContact(Contact contact) {
            final ContactHelpService contactService = AppServices.getInstance().getContactHelpService();
            if (contact.isBlocked(contactService)) {
                showBlockedActions(contact);
            } else if (contact.isFreePstnCallQualified()) {
                showFreePstnActions(contact);
            } else {
                showCallActions(contact, contact.supportsAudioCall(contactService), contact.supportsVideoCall(contactService));
            }
        }
    }

    private void initChatHeader() {

        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar);

        headerViews = new ChatHeaderViews(
                (SmartImageView) TangoUtils.findActivityView(this, R.id.header_cover),
                (RoundedAvatarDraweeView) TangoUtils.findActivityView(this, R.id.header_avatar),
                (ImageButton) TangoUtils.findActivityView(this, R.id.header_button_left),
                (ImageButton) TangoUtils.findActivityView(this, R.id.header_button_right),
                new HeaderActionsHandler(),
                profileService,
                friendsManager);

        // hasChatHeader delegates to isChatHeaderShown, and loadCover skips while there is no
        // conversation model.
        mChatHeaderController = new ChatHeaderController(chatHistoryView, appBar, R.id.header_cover, findViewById(R.id.header_buttons)) {

            @Override
            public boolean hasChatHeader() {
                return isChatHeaderShown();
            }

            @Override
            protected void loadCover() {
                final ConversationSummaryWrapper summaryWrapper = getConversationModel();
                if (summaryWrapper == null) {
                    return;
                }
                headerViews.loadHeaderForAccount(mConversationId);
            }
        };

        // Collapsing runs updateMenuItems to restore the menu; expanding hides the call chooser
        // and PSTN items while the header is open.
        mChatHeaderController.setListener(new ChatHeaderController.Listener() {
            @Override
            public void onChatHeaderCollapsed() {
                updateMenuItems();
            }

            @Override
            public void onChatHeaderExpanded() {
                // A null callChooserItem means the menu is not created yet; pstnCallItem is found
                // in the same onCreateOptionsMenu pass.
                if (callChooserItem != null) {
                    callChooserItem.setVisible(false);
                    pstnCallItem.setVisible(false);
                }
            }
        });
    }

    /**
     * Stranger chats load the peer profile asynchronously, known contacts update synchronously,
     * and groups or a missing summary get no header actions.
     */
    private void updateHeaderPeer() {
        ConversationSummaryWrapper model = getConversationModel();
        final TCDataConversationSummary summary = model != null ? model.getSummary() : null;
        if (summary != null && !summary.getIsGroupChat()) {
            final TCDataContact peer = summary.getPeer();
            // Captured so the profile callback can tell that the shown conversation changed before
            // the response came.
            String requestedConversationId = mConversationId;

            if (isStrangerChat()) {
                ProfileRequestBuilder.forAccountId(peer.getAccountId())
                        .setDataLevel(1)
                        .setRequestIdListener((requestId, peerProfile) -> {
                            onPeerProfileLoaded(peer, requestId, peerProfile);
                        })
                        .setProfileListener((profile, stale) -> {
                            onHeaderProfileLoaded(requestedConversationId, profile, stale);
                        })
                        .withRequestTag(getListenerHolder())
                        .setProfileService(profileService)
                        .executeLocalFirst();
            } else {
                headerViews.updateForContact(peer);
            }
        } else {
            headerViews.showNoHeaderActions();
        }
    }

    private void onPeerProfileLoaded(TCDataContact peer, int requestId, Profile peerProfile) {
        // A profile request that returned no data is shown with the blocked layout.
        if (!peerProfile.isDataReturned()) {
            headerViews.showBlockedActions(peer);
        }
    }

    private void onHeaderProfileLoaded(String requestedConversationId, Profile profile, boolean stale) {
        if (!TextUtils.equals(requestedConversationId, mConversationId)) return; // conversation changed meanwhile

        headerViews.updateForProfile(profile);
    }


    /**
     * The header is shown only at load status NO_MORE_MESSAGES. That status falls to the default
     * branch of getMessageAt, where the spacer or summary row replaces the loading row.
     */
    private boolean isChatHeaderShown() {
        return conversationSummary != null
                && mConversationId != null
                && !conversationSummary.getIsGroupChat()
                && conversationSummary.getPeer() != null
                && !conversationSummary.getPeer().isTCSystemAccount()
                && tcService.getLoadMoreMessagesStatus(mConversationId) == LoadMoreMessageStatus.NO_MORE_MESSAGES;
    }

    /**
     * Re-evaluated on every summary update, when loading reaches NO_MORE_MESSAGES, and when a new
     * message did not autoscroll.
     */
    private void updateChatHeaderEnabled() {
        if (isChatHeaderShown()) {
            mChatHeaderController.setEnabled(true);
        } else {
            mChatHeaderController.setEnabled(false);
        }
    }

    /**
     * Flags the result so the next onResume skips auto-opening the text drawer.
     * NewMessageController gets the first chance at every result; when it does not consume it, one
     * branch of the chain runs, then the PSTN and settings checks below, then the base class.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultReceived = true;
        if (newMessageController.handleActivityResult(this, requestCode, resultCode, data)) {
            // For request code 102 with a maximized drawer, openDrawer(false) is also called after
            // NewMessageController consumed the result.
            if (requestCode == 102
                    && mVerticalDrawerLayout.isDrawerMaximized()) {
                mVerticalDrawerLayout.openDrawer(false);
            }
            return;
        } else if (requestCode == DrawerPhotoFullscreenMediaActivity.REQUEST_CODE_SEND_MEDIA) {
            // Set whatever the result, so handleIntent stops reopening a maximized drawer later in
            // this activity's life.
            returnedFromPhotoPreview = true;
            if (resultCode == RESULT_OK && photoDrawer != null) {
                // The chosen media is read under the full preview activity class name as key and
                // sent as a one-item list.
                DeviceMedia deviceMedia = data.getParcelableExtra("me.tango.android.chat.drawer.controller.photo.DrawerPhotoFullscreenMediaActivity");
                photoDrawer.sendMedias(mChatDrawerLayout, Collections.singletonList(deviceMedia));
            }
        } else if (StickerStoreActivity.stickerStoreRequestCode == requestCode) {
            this.onStickerStoreReturned();
        } else if (BaseLiveRecorder.RESULT_CODE == resultCode) {
            // If the recorder returned without a recording, the deferred tip work runs now and is
            // cleared so it cannot run twice.
            boolean recordMade = data.getBooleanExtra("RECORD_MADE", false);
            boolean needStartCall = !recordMade;

            if (needStartCall && pendingRunnable != null) {
                pendingRunnable.run();
                pendingRunnable = null;
            }
        } else if (REQUEST_CODE_CONVERSATION_SETTINGS == requestCode) {
            if (resultCode == 1) {
                finishWithResult();
            }
        } else {
            if (activityDelegate != null) {
                activityDelegate.onActivityResult(requestCode, resultCode, data);
            }
        }
        if(requestCode != REQUEST_CODE_CONVERSATION_SETTINGS) {
            if (requestCode == REQUEST_CODE_PSTN_SELECTOR) {
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK without data is reported to the crash reporter instead of
                    // reopening the conversation.
                    if (data == null) {
                        ClientCrashReporter.getInstance().addCrashExtraData("REQUEST_PSTN_CALL resultCode:", String.valueOf(resultCode));
                        ClientCrashReporter.getInstance().reportException(new NullPointerException("pstn data is null"));
                    } else {
                        int conversationContext = data.getIntExtra("EXTRA_OPEN_CONVERSATION_CONTEXT", 0);
                        // A missing context falls back to 26 before the intent is rebuilt for the
                        // same conversation id.
                        if (conversationContext == 0) {
                            conversationContext = 26;
                        }
                        // The rebuilt intent is handled as a new one, then the id follows any
                        // service update and the list is shown again.
                        handleIntent(
                                ConversationIntents.createConversationIntent(this, mConversationId, false, conversationContext),
                                true, null);
                        refreshConversationId();
                        showConversation();
                    }
                }
            }
        } else {
            // A settings result of 1 finishes the screen and skips the base class call.
            if (resultCode == 1) {
                finishWithResult();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent compares this intent with getIntent() and installs it with setIntent when
        // they differ.
        handleIntent(intent, true, null);
        openInmojiTabIfRequested();
    }

    /**
     * The read-receipt dialog appears at most once per notification intent: the extra is removed
     * before showing, and the tag lookup blocks a second copy.
     */
    @Override protected void onPostResume() {
        super.onPostResume();
        UserInfoService us = AppServices.getInstance().getUserInfoService();
        FragmentManager fm = getSupportFragmentManager();
        Intent intent = getIntent();
        boolean showDialogFromNotification = intent.getBooleanExtra("EXTRA_FROM_NOTIFICATION_READ_STATUS", false);
        if (showDialogFromNotification && us.getNotifyOnReadReceiptEnabled() && us.getShouldDisplayNotifyOnReadReceiptDialog() && fm.findFragmentByTag("FRAGMENT_TAG_DISABLE_READ_NOTIFICATION") == null) {
            intent.removeExtra("EXTRA_FROM_NOTIFICATION_READ_STATUS");
            ReadReceiptDialogFragment readStatusDialog = ReadReceiptDialogFragment.newInstance(intent.getStringExtra("EXTRA_NOTIFICATION_READ_STATUS_READER"));
            readStatusDialog.show(fm, "FRAGMENT_TAG_DISABLE_READ_NOTIFICATION");
        }
        // Index size - 1 is the newest message. It is handed to MessageNotifier only while the
        // conversation is still unread and that message has type VGOOD_MESSAGE.
        if (isUnreadConversation() &&
                tcService.getConversationMessageTableSize(mConversationId) > 0) {
            TCDataMessage message = tcService.getConversationMessage(mConversationId,
                    (int) tcService.getConversationMessageTableSize(mConversationId) - 1);
            if (message != null && message.getType() == ConversationMessageType.VGOOD_MESSAGE) {
                MessageNotifier.handleIncomingMessage(this, message);
            }
        }
    }

    /**
     * Scans the service's unread ids with equals; a null mConversationId matches none of them.
     */
    private boolean isUnreadConversation() {
        StringVector stringVector = AppServices.getInstance().getTCService().getUnreadConversationIDs();
        long size = stringVector.size();
        boolean ret = false;
        for (int i = 0; i < size; i++) {
            if (stringVector.get(i).equals(mConversationId)) {
                ret = true;
                break;
            }
        }
        return ret;
    }


    /**
     * Returns early while finishing. Otherwise it cancels this chat's notifications, follows any
     * id change, recreates the message listener through showConversation, and re-registers what
     * onPause removes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) return;
        TCNotificationManager.cancelByConversation(mConversationId, TangoApplication.getInstance().getApplicationContext());
        refreshConversationId();
        showConversation();

        chatDrawerController.onResume();

        // The auto-open is skipped on the resume after a state restore or an activity result; both
        // flags are reset here, so only that one resume is affected.
        if(!skipResumeCheck && !activityResultReceived) {
            maybeOpenDrawerOnResume(getIntent());
        }
        skipResumeCheck = false;
        activityResultReceived = false;

        // Profile updates are delivered with no delay and in call mode; onPause removes this
        // listener.
        MessageCenter.getInstance().addListener(
                ProfileUpdatedMessage.class,
                socialEventListener,
                0L, MessageCenter.DeliveryMode.call);

        // After recreating the listener, the list is refreshed and scrolled to the first share
        // message, if there is one.
        ConversationMessagesListener messageListAdapter = this.messageListAdapter;
        if(messageListAdapter != null){
            messageListAdapter.notifyMessageSetChanged();
            scrollToFirstShareMessage();
        }

        if(activityDelegate != null){
            activityDelegate.onResume();
        }
        if(photoDrawer != null) {
            photoDrawer.reloadPhotoLoader();
        }
        // Paired with the removal at the start of onPause.
        friendsManager.addObserver(friendsObserver);
    }

    /**
     * A profile update refreshes the summary only when its user id equals the conversation id of
     * the shown summary.
     */
    private MessageCenter.MessageListener socialEventListener = new MessageCenter.MessageListener() {

        @Override
        public void onMessage(MessageCenter.Message2 message) {
            handleMessage(message);
        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messages) {
            // stop at the first profile update message
            for (MessageCenter.Message2 msg : messages) {
                if (handleMessage(msg)) {
                    break;
                }
            }
        }

        // return true if the message is a profile update, otherwise false
        private boolean handleMessage(MessageCenter.Message2 message) {
            if (message instanceof ProfileUpdatedMessage) {
                final String userId = ((ProfileUpdatedMessage) message).getUserId();
                if (getConversationModel() != null &&
                        getConversationModel().getSummary() != null &&
                        getConversationModel().getSummary().getConversationId().equals(userId)) {
                    onConversationSummaryUpdated();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Set by onRestoreInstanceState, which runs before onResume, and cleared in onResume.
     */
    private boolean skipResumeCheck = false;
    /**
     * Set by onActivityResult and cleared in onResume.
     */
    private boolean activityResultReceived = false;

    /**
     * Runs only when both the contact account id and the contact hash are present. The service
     * creates or finds the one-to-one conversation and its id is written back into the intent, so
     * handleIntent reads it like any other id; EXTRA_IS_NEW_CONVERSATION records whether it
     * existed before.
     */
    private void createConversationFromIntent(Intent intent) {
        String contactId = intent.getStringExtra("EXTRA_CONTACT_ACCOUNT_ID");
        String contactHash = intent.getStringExtra("EXTRA_CONTACT_HASH");
        if (contactId != null && contactHash != null) { // recreate conversation with contactId and contactHash
            boolean isNewConversation = true;
            if (AppServices.getInstance().getTCService().isConversationCreated(contactId, contactHash)) {
                isNewConversation = false;
            }
            intent.putExtra("EXTRA_CONVERSATION_ID",
                    AppServices.getInstance().getTCService().createOneToOneConversation(contactId, contactHash,
                            intent.getExtras().getInt("EXTRA_OPEN_CONVERSATION_CONTEXT"),
                            intent.getExtras().getInt("EXTRA_OPEN_CONVERSATION_AFFIXED_CONTEXT")));
            intent.putExtra("EXTRA_IS_NEW_CONVERSATION", isNewConversation);
            intent.removeExtra("EXTRA_CONTACT_HASH"); // to ensure we don't recreate conversation with the same contactHash
            AppServices.getInstance().getTCService().tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_PAGE);
        }
    }
    /**
     * Called with the launch intent from onCreate, and with a new intent from onNewIntent or the
     * PSTN result. It resolves the conversation id, installs a new intent, updates controllers and
     * service state, and finishes with a toast when the conversation cannot be found.
     */
    private void handleIntent(Intent intent, boolean fromOnNewIntent, Bundle savedInstanceState) {
        createConversationFromIntent(intent);
        if (fromOnNewIntent) {
            // A new intent gets a fresh chance to show the post-call tip.
            missedCallTipDismissed = false;
        }
        final Intent oldIntent = getIntent();
        if (intent == null || oldIntent == null) {
            throw new InvalidParameterException("Both intents should be set to initialize Activity correctly.");
        }

        if (intent.getExtras() == null) {
            finish();
            return;
        }

        // The BI bundle is read from the intent active before this call, not from the incoming
        // one.
        if (oldIntent.getExtras().containsKey("bi")) {
            BILogger.logBIBundle2(oldIntent.getBundleExtra("bi"));
        }

        // Reference comparison: false when onCreate passes getIntent() itself, true for
        // onNewIntent and the PSTN path.
        boolean isNewIntent = intent != oldIntent;
        String oldConversationId = oldIntent.getStringExtra("EXTRA_CONVERSATION_ID");
        String newConversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID");
        // On recreation both ids come from the saved state, so the intents do not cause a change
        // to be detected.
        if (savedInstanceState != null) {
            oldConversationId = newConversationId = savedInstanceState.getString("EXTRA_LAST_DISPLAYED_CONVERSATION_ID");
        }

        final boolean fromNotification = intent.getExtras().getBoolean("EXTRA_FROM_NOTIFICATION", false);
        final boolean fromExternalApp = intent.getExtras().getBoolean("EXTRA_FROM_EXTERNAL_APP", false);

        // Context FROM_CONTACT_DETAIL_PAGE is the one that passes the affixed context here, in
        // onEnteringConversation below and in showConversation.
        if (oldIntent.getExtras().getInt("EXTRA_OPEN_CONVERSATION_CONTEXT") == OpenConversationContext.FROM_CONTACT_DETAIL_PAGE){
            WinkPrompt.INSTANCE.onFlowStep(WinkPrompt.createPrompt(this), WinkPrompt.PromptState.CHAT_ENTERED, oldIntent.getExtras().getString("EXTRA_CONTACT_ACCOUNT_ID"));
        }

        this.taskRoot |= intent.getExtras().getBoolean("EXTRA_TASK_ROOT", false);

        // Opening from a notification or another app during a call is refused with a toast.
        if ((fromNotification || fromExternalApp) && CallHandler.getInstance().isInCall()) {
            Toast.makeText(this, R.string.tc_not_available_during_call, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // A missing id fails outright; an id from a notification also fails when its summary is
        // gone or it is the one being deleted.
        if (newConversationId == null ||
                (fromNotification &&
                        (tcService.getConversationSummaryById(newConversationId) == null ||
                                newConversationId.equals(tcService.getConversatonIdBeingDeleted())))) {
            Toast.makeText(this, R.string.tc_conversation_not_found, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        boolean conversationIdChanged;

        if (isNewIntent) {
            // make the new intent the active one, so later reads of getIntent() see its extras
            setIntent(intent);
            conversationIdChanged = !ConversationUtils.isSameConversation(oldConversationId, newConversationId);
        } else {
            // The same intent counts as a change on a fresh start, so the service hears that the
            // user entered, but not on a restore.
            conversationIdChanged = (savedInstanceState == null);
        }

        // Only a switch to another conversation through a new intent closes the context menu and
        // removes open dialogs.
        if( isNewIntent && conversationIdChanged) {
            closeContextMenu();
            dismissDialogs();
        }

        openContext = intent.getExtras().getInt("EXTRA_OPEN_CONVERSATION_CONTEXT");
        openAffixedContext = intent.getExtras().getInt("EXTRA_OPEN_CONVERSATION_AFFIXED_CONTEXT");
        openedFromVideoCall = intent.getBooleanExtra("EXTRA_OPEN_CONVERSATION_FROM_VIDEO_CALL", false);
        // The open contexts are read from the incoming intent before the summary table update and
        // the open call use them.
        tcService.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_PAGE);

        ConversationChatUtils.ConversationUtils.openConversationFromIntent(intent, openContext, openAffixedContext);
        String extraConversationId = intent.getExtras().getString("EXTRA_CONVERSATION_ID");
        // An empty id keeps the current one. Otherwise the id is mapped through
        // getUpdatedConversationId and set, which rebuilds the listener and wallpaper registration
        // if it differs.
        if (TextUtils.isEmpty(extraConversationId)) {
            extraConversationId = mConversationId;
        } else {
            extraConversationId = tcService.getUpdatedConversationId(extraConversationId);
            setConversationId(extraConversationId);
        }

        TCNotificationManager.cancelByConversation(mConversationId, TangoApplication.getInstance().getApplicationContext());
        // Notifications are cancelled and the message controller is pointed at the id just
        // resolved.
        newMessageController.setConversationId(mConversationId);

        // update conversation for drawer controller before restoring state
        // to give drawer controllers a chance to prepare drawer again
        if(chatDrawerController.setConversationId(mConversationId)) {
            mVerticalDrawerLayout.closeDrawer(false);
        } else if (mVerticalDrawerLayout.isDrawerMaximized() && !this.returnedFromPhotoPreview) {
            mVerticalDrawerLayout.openDrawer(false);
        }
        // Depends on openContext and openedFromVideoCall, both read above from this intent.
        showPostCallTip(intent, savedInstanceState);

        // Asks the service to load the newest 20 messages for the resolved id.
        tcService.tryUpdateConversationMessageTable(mConversationId, 20);

        // The entering event is sent only on a detected change, so a restore does not send it
        // again.
        if (conversationIdChanged) {
            if (openContext == OpenConversationContext.FROM_CONTACT_DETAIL_PAGE) {
                AppServices.getInstance().getTCService().onEnteringConversation(extraConversationId,
                        openContext,
                        0,
                        openAffixedContext);
            } else {
                AppServices.getInstance().getTCService().onEnteringConversation(extraConversationId, openContext);
            }
        }

        // Looked up with the resolved id, not the raw one from the intent.
        final TCDataConversationSummary summary = tcService.getConversationSummaryById(extraConversationId);
        if (summary == null) {
            Toast.makeText(this, R.string.tc_conversation_not_found, Toast.LENGTH_LONG).show();
            finish();
        } else {
            conversationSummary = summary;
            showConversation();
            onConversationSummaryUpdated();

            // handle any other action we do for missed call service
            if (intent.hasExtra("missed_call")) {
                MissedCallsService.sendNotificationTapped(this, intent);
            }

            // auto-send content once per timestamp
            if (intent.hasExtra("EXTRA_AUTO_SEND_MESSAGE_TYPE")) {
                long newTime = intent.getLongExtra("EXTRA_AUTO_SEND_MESSAGE_TIMESTAMP", 0L);
                long lastTime = GlobalPreferences.getLong("EXTRA_AUTO_SEND_MESSAGE_TIMESTAMP", 0L);
                boolean isEmpty = newTime == 0L;
                // Example: stored 1000 and intent 1000 means already sent, so it is skipped;
                // intent 1200 sends and stores 1200; a missing timestamp reads as 0 and never
                // sends.
                boolean hasSent = newTime <= lastTime;
                if(!isEmpty && !hasSent){
                    int messageType = intent.getIntExtra("EXTRA_AUTO_SEND_MESSAGE_TYPE", 0);
                    Serializable messageContent = intent.getSerializableExtra("EXTRA_AUTO_SEND_MESSAGE_CONTENT");
                    Integer context = openContext;
                    // openContext is boxed and passed as the dispatch context.
                    newMessageController.dispatchInputAction(messageType, this, messageContent, context);
                    GlobalPreferences.putLong("EXTRA_AUTO_SEND_MESSAGE_TIMESTAMP", newTime);
                }
            }

            // A surprise extra is removed from the active intent when present.
            if (getIntent().getParcelableExtra("EXTRA_SURPRISE_TO_PLAY") != null) {
                getIntent().removeExtra("EXTRA_SURPRISE_TO_PLAY");
            }

            // If we are not recreating activity.
            if (savedInstanceState == null) {
                String prefilledText = intent.getExtras().getString("EXTRA_PREFILLED_TEXT");
                // Removed after reading, so handling the same intent again does not prefill twice;
                // the text is applied only when the drawer text is empty.
                intent.removeExtra("EXTRA_PREFILLED_TEXT");
                if (!TextUtils.isEmpty(prefilledText)) {
                    chatDrawerController.setUncommittedTextIfEmpty(prefilledText, false);
                }
            }

            // The wallpaper is applied only when the summary's URL differs from the last one
            // applied.
            if (!TextUtils.equals(summary.getWallpaperUrl(), lastWallpaperUrl)) {
                applyWallpaper(mConversationId, false);
            }
        }
    }

    /**
     * Creates and loads the message listener only when there is none. The visibility report uses
     * the affixed-context overload for FROM_CONTACT_DETAIL_PAGE.
     */
    private void showConversation() {
        if (messageListAdapter == null) {
            messageListAdapter = ConversationMessagesListener.create(this, tcService, feedProvider, getConversationId());
            messageListAdapter.refreshConversationTable();
        }
        if (OpenConversationContext.FROM_CONTACT_DETAIL_PAGE == openContext) {
            tcService.onConversationVisible(mConversationId, openContext, 0, openAffixedContext);
        } else {
            tcService.onConversationVisible(mConversationId, openContext);
        }

        // update summary to determine whether closed group chat or not.
        onConversationSummaryUpdated();
    }

    /**
     * True when there are messages, or when the table is empty but nothing more can be loaded.
     * Example: 0 messages and no more available gives true; 0 messages with more available gives
     * false.
     */
    private boolean hasConversationMessages() {
        if (TextUtils.isEmpty(mConversationId)) {
            return false;
        }
        final boolean hasMessages = tcService.getConversationMessageTableSize(mConversationId) > 0L;
        return hasMessages || !tcService.hasMoreConversationMessages(mConversationId);
    }


    /**
     * Skipped when the drawer is locked. The text drawer opens on the next frame when the intent
     * asks for the keyboard, the uncommitted text has non-space content, or the conversation is
     * empty; the posted task checks isFinishing again. Returns whether it scheduled the open.
     */
    private boolean maybeOpenDrawerOnResume(Intent intent) {
        if(!chatDrawerController.isDrawerLocked()) {
            boolean autoOpenKeyboard = intent.getBooleanExtra("EXTRA_AUTO_OPEN_KEYBOARD", false);
            boolean haveUncommittedText = chatDrawerController.getUncommittedText() != null
                    && chatDrawerController.getUncommittedText().trim().length() > 0;

            final boolean conversationEmpty = conversationSummary.isConversationEmpty();
            if (autoOpenKeyboard || haveUncommittedText || conversationEmpty) {
                mChatDrawerLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            chatDrawerController.openDrawer(InputControllerText.class);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    public void playSurpriseMessage(final TCDataMessage message) {
        // if keyboard is visible, wait for it to fully close first
        mChatDrawerLayout.runAfterCloseKeyboard(new Runnable() {
            @Override public void run() {
                MessageNotifier.handleIncomingMessage(ConversationDetailActivity.this, message);

                // Play analytics are logged only for messages from the peer, built from the
                // message payload.
                if (!message.getIsFromMe()) {
                    StickerAnalytics.logStickerPlay(SurpriseMessage.createWithBuffer(message.getPayloadData()),
                            StickersBIEventsLogger.StickerEventType.PlayOnReceive);
                }
            }
        });
    }

    /**
     * Checks 1000 ms after first creation, when the table may have loaded; an open drawer or any
     * nonzero drawer state cancels it. Index 0 is the oldest message in the adapter's mapping.
     */
    private void scheduleDrawerOpenForPhotoMessage() {
        mChatDrawerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // open the photo drawer when the first message has type FAMILY_CHAT_INFO_MESSAGE
                if (!isFinishing()
                        && !mVerticalDrawerLayout.isDrawerOpen()
                        && drawerState == 0
                        && tcService.getConversationMessageTableSize(mConversationId) > 0L
                        && tcService.getConversationMessage(mConversationId, 0).getType() == ConversationMessageType.FAMILY_CHAT_INFO_MESSAGE) {
                    chatDrawerController.openDrawer(InputControllerPhoto.class);
                }
            }
        }, 1000L);
    }

    /**
     * Hides the tip, cancels the last toast, and removes every DialogFragment with commits that
     * tolerate a saved state.
     */
    private void dismissDialogs() {
        hideTip(false);
        if (toast != null) {
            toast.cancel();
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof android.support.v4.app.DialogFragment) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Reads the summary fresh on each call and wraps it through the cache; returns null only when
     * no id is set, so callers also check getSummary().
     */
    @Nullable
    public ConversationSummaryWrapper getConversationModel() {
        return (mConversationId == null) ? null : ConversationWrapperCache.getOrCreate(tcService.getConversationSummaryById(mConversationId));
    }

    /**
     * The displayed id saved here is what handleIntent reads back on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_MISSED_CALL_MODAL_TIP_DISMISSED, missedCallTipDismissed);
        outState.putString("EXTRA_LAST_DISPLAYED_CONVERSATION_ID", mConversationId);
        newMessageController.onSaveInstanceState(outState);
        wallpaperHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // When the helper restores a wallpaper the drawer turns translucent right away, before any
        // new load.
        if (wallpaperHelper.onRestoreInstanceState(savedInstanceState)) {
            setDrawerTranslucent(true);
        }
        newMessageController.onRestoreInstanceState(savedInstanceState);

        // this is needed by onResume
        skipResumeCheck = true;

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Mirrors onResume: the listener is destroyed and nulled, so showConversation creates a fresh
     * one on return.
     */
    @Override
    protected void onPause() {
        friendsManager.removeObserver(friendsObserver);
        chatDrawerController.onPause();

        ConversationMessagesListener listAdapter = messageListAdapter;
        if (listAdapter != null) {
            listAdapter.destroy();
            messageListAdapter = null;
        }

        tcService.onConversationHidden(mConversationId);
        MessageCenter.getInstance().removeListener(socialEventListener);
        if(activityDelegate != null){
            activityDelegate.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Leaving is reported only when the activity is not recreated for a configuration change.
        if(!isChangingConfigurations()) {
            tcService.onLeavingConversation(mConversationId);
        }
        if(activityDelegate != null){
            activityDelegate.onDestroy();
        }
        if(stickerDrawer!=null) {
            stickerDrawer.unregisterReceiver(this);
            stickerDrawer.onDestroy();
        }
        WallpaperIntentService.unregister(this, mWallpaperReceiver);
        // Disposes every subscription in disposables.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Ignores changes for other conversations. A successful apply caches the URL under
     * lastLoadedWallpaperUrl so applyWallpaper can reuse the stored wallpaper. A null wallpaper
     * clears the stored data and sets mode WallpaperModeNone, which applyWallpaper treats as no
     * wallpaper.
     */
    private final WallpaperIntentService.WallpaperReceiver mWallpaperReceiver =
        new WallpaperIntentService.WallpaperReceiver() {
            @Override
            protected void onWallpaperChanged(@Nullable Wallpaper wallpaper, @NonNull String cid) {
                if (conversationSummary != null
                        && TextUtils.equals(mConversationId, cid)
                        && wallpaperHelper != null) {
                    if (wallpaper != null) {
                        // A failed apply leaves the cached URL and drawer color as they were.
                        if (wallpaperHelper.applyOn(wallpaper, true)) {
                            SharedPreferences prefs = TcPreferences.getTcPreferences(
                                    ConversationDetailActivity.this, mConversationId);
                            prefs.edit()
                                    .putString("lastLoadedWallpaperUrl",
                                            conversationSummary.getWallpaperUrl())
                                    .apply();
                            setDrawerTranslucent(true);
                        }
                    } else {
                        if (wallpaperHelper.getCurrent() != null) {
                            wallpaperHelper.getCurrent()
                                    .removeFromSharedPreferences(TcPreferences
                                            .getTcPreferences(ConversationDetailActivity.this,
                                                    mConversationId));
                        }
                        wallpaperHelper.remove();
                        setDrawerTranslucent(false);
                        TcPreferences.getTcPreferences(ConversationDetailActivity.this, mConversationId)
                                .edit()
                                .remove("lastLoadedWallpaperUrl")
                                .apply();
                        // The mode is written only when it is not WallpaperModeNone already.
                        if (conversationSummary.getWallpaperMode() != TCService.WallpaperModeNone) {
                            tcService.setWallpaperModeForConversation(mConversationId, TCService.WallpaperModeNone);
                        }
                    }
                }
            }
        };

    /**
     * Priority: the drawer controller first, then stopping a playing audio message; only when
     * neither applies does back finish the screen.
     */
    @Override
    public void onBackPressed() {

        if (chatDrawerController.onBackPressed()) {
            return; //was handled by controller
        }

        if (AppServices.getInstance().getTCService().isPlayingAudioMessage()){
            AppServices.getInstance().getTCService().stopPlayingAudioMessageIfAny();
        } else {
            finishWithResult();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Long-press menus on messages are handled by the message item itself; other menus return
        // false.
        if (item.getMenuInfo() instanceof MessageView.MessageContextMenuInfo) {
            MessageView.MessageContextMenuInfo messageMenuInfo =
                    (MessageView.MessageContextMenuInfo) item.getMenuInfo();
            MessageItem messageItem = messageMenuInfo.getMessageItem();
            messageItem.onContextItemSelected(this, item);
            return true;
        }
        return false;
    }

    public void onStickerStoreReturned() {
        if (stickerDrawer != null) {
            stickerDrawer.updateStickerMode();
        }
    }

    /**
     * Cancels the previous toast so messages replace each other instead of queueing.
     */
    private void showToast(int resId) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * System-only conversations are never shown as muted. A group with status GC_LEFT (the status
     * that also locks the drawer) always is. Otherwise the conversation is muted unless the
     * notification option is 1.
     */
    private boolean isMuted() {
        if (ConversationChatUtils.ConversationUtils.isSystemOnlyConversation(conversationSummary)) {
            return false;
        }

        if (conversationSummary.getIsGroupChat()
                && (conversationSummary.getGroupConversationStatus() == GroupConversationStatus.GC_LEFT)) {
            return true;
        }
        return conversationSummary.getNotificationOption() != 1;
    }

    /**
     * Black at alpha 120 of 255 (about 47%) for a wallpaper, otherwise white with a black
     * navigation bar; the navigation bar color is set only from Lollipop on.
     */
    private void setDrawerTranslucent(boolean translucent) {
        if (translucent) {
            final int translucentColor = Color.argb(120, 0, 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(translucentColor);
            }
            chatDrawerController.setBackgroundColor(translucentColor);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.BLACK);
            }
            chatDrawerController.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Returns early before a summary is set, while no listener exists (between onPause and
     * onResume) or while finishing. Drawer locks are tested in order: left group, unregistered
     * account, blocked peer, isTangoOutContact peer. Example: a blocked peer on an unregistered
     * account shows the account message.
     */
    void onConversationSummaryUpdated() {
        if (conversationSummary == null ||
                messageListAdapter == null ||
                isFinishing()) {
            return;
        }
        AppServices.getInstance().getTCService().tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_PAGE);
        boolean isGroupChat = conversationSummary.getIsGroupChat();
        // conversation is locked if user leaves or is being kicked.
        final boolean conversationLocked = isGroupChat
                && conversationSummary.getGroupConversationStatus() == GroupConversationStatus.GC_LEFT;
        final boolean peerBlocked = !isGroupChat &&
                conversationSummary.getPeer().isBlocked(AppServices.getInstance().getContactHelpService());

        muteIcon.setVisibility(isMuted() ? View.VISIBLE : View.GONE);
        ConversationSummaryWrapper model = getConversationModel();
        // The summary disappeared, so the screen closes.
        if (model == null || model.getSummary() == null) {
            finish();
        } else {
            toolbarSwitcher.setTitle(model.getTitleWithCount());

            // The subtitle appears only if the user setting allows it, for one-to-one chats with a
            // non-system peer and a positive timestamp; an empty string leaves any earlier
            // subtitle.
            if (AppServices.getInstance().getUserInfoService().getShouldDisplayPeerActivityTimestamp()) {
                if (!model.getSummary().getIsGroupChat() && !model.allMembersAreSystem()) {
                    final long lastOnlineServerTime = model.getSummary().getPeerLastActiveOnServer();
                    if (lastOnlineServerTime > 0L) {
                        final String lastActive = (String) TimeUtils.getLastSeenString(toolbarSwitcher.getContext(), lastOnlineServerTime);
                        if (!TextUtils.isEmpty(lastActive)) {
                            toolbarSwitcher.setSubtitle(TimeUtils.getLastSeenString(toolbarSwitcher.getContext(), lastOnlineServerTime));
                            toolbarSwitcher.setSubtitleTextAppearance(toolbarSwitcher.getContext(), R.style.TCToolbarSubtitle);
                        }
                    }
                }
            }

            if (!isGroupChat) {
                TCDataContact contact = model.getSummary().getPeer();
                // Loads the cover for the peer; loadHeaderForAccount skips it when the account is
                // unchanged.
                headerViews.loadHeaderForAccount(contact.getAccountId());
            }

            updateHeaderPeer();
            updateChatHeaderEnabled();

            if (conversationLocked) {
                chatDrawerController.lockDrawer(R.drawable.ic_tc_event_left_light, R.string.tc_message_compose_locked_because_self_left);
            } else if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
                chatDrawerController.lockDrawer(0, R.string.tc_message_compose_locked_because_account_invalidate);
            } else if (peerBlocked) {
                // The blocked-peer lock links to the block list.
                chatDrawerController.lockDrawer(0,
                        R.string.tc_message_compose_locked_because_peer_blocked,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(ConversationDetailActivity.this, BlockListActivity.class));
                            }
                        });
            } else if (!conversationSummary.getIsGroupChat() && conversationSummary.getPeer().isTangoOutContact()) {
                // only if peer is ATM
                chatDrawerController.lockDrawer(0, R.string.tc_message_compose_locked_because_atm_user);
            } else {
                chatDrawerController.unlockDrawer();
            }

            updateMenuItems();

            // Strangers lose the camera, photo and audio inputs; otherwise everything is
            // re-enabled, undoing an earlier disable.
            if (isStrangerChat() && !model.allMembersAreSystem()) {
                disableLockedInputs();
            } else {
                mChatDrawerLayout.enableAll();
            }
            // The list redraws and the text style is applied after every state change above.
            messageListAdapter.notifyMessageSetChanged();
            applyTextStyle();
        }
    }

    /**
     * Skips -1, the marker for an absent camera shortcut; the reason shown comes from a string
     * resource.
     */
    private void disableLockedInputs() {
        for (int inputIndex : inputTypeIndexes) {
            if (inputIndex != -1) {
                mChatDrawerLayout.disableInput(inputIndex, getString(R.string.input_disabled_reason));
            }
        }
    }

    /**
     * Replaces only the default style, so a style the user picked survives refreshes; the
     * conversation's stored style is converted for the controller.
     */
    private void applyTextStyle() {
        if(AppServices.getInstance().getTCService().isTextStyleEnabled()) {
            TextStyle textStyle = mTextController.getTextStyle();
            if (TextStyleController.TEXT_STYLE_DEFAULT.equals(textStyle)) {
                TCTextStyle  tcTextStyle = conversationSummary.getMyTextStyle();
                mTextController.setTextStyle(TextStyleConverter.toTextStyle(tcTextStyle));
            }
        }
    }

    /**
     * Type 0 is the value onConfirm checks before deleting.
     */
    public void onDeleteMessage(@NonNull BaseMessage message) {
        ActionConfirmDialog.newInstance(
                message.getDataMessage().getConversationId(),
                message.getDataMessage().getMessageId(),
                0, R.string.tc_delete_message_alert_title_one,
                R.string.tc_delete_message_alert_message_one,
                R.string.tc_alert_button_delete, R.string.cancel)
                .show(getSupportFragmentManager(), MessageTypeNames.TAG);
    }

    /**
     * handleIntent calls setIntent itself when the intent is new.
     */
    @Override
    public boolean onNewIntentShouldCallSetIntent() {
        return false;
    }

    /**
     * Does nothing for an empty or unchanged id. Otherwise it reloads the summary, points both
     * controllers at the new id, then refreshes the screen and the wallpaper.
     */
    void onConversationIdChanged(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        } else if (!setConversationId(conversationId)) {
            return;
        }
        tcService.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_PAGE);
        conversationSummary = tcService.getConversationSummaryById(mConversationId);
        chatDrawerController.setConversationId(mConversationId);
        newMessageController.setConversationId(mConversationId);

        onConversationSummaryUpdated();
        applyWallpaper(mConversationId, false);
    }

    /**
     * Loads the summary lazily. A wallpaper stored for the same URL is applied directly. Otherwise
     * the service fetches it: URLs starting with "http" are treated as remote and anything else as
     * a local file path. Mode WallpaperModeNone or an empty URL removes the wallpaper, but only if
     * one is applied.
     */
    void applyWallpaper(String conversationId, boolean animate) {
        if (!FeatureFlags.isWallpaperEnabledGlobally()) {
            return;
        }
        if (conversationSummary == null) {
            conversationSummary = tcService.getConversationSummaryById(conversationId);
        }
        if (conversationSummary.getWallpaperMode() != TCService.WallpaperModeNone && !TextUtils.isEmpty(conversationSummary.getWallpaperUrl())) {
            String wallpaperUrl = conversationSummary.getWallpaperUrl();
            SharedPreferences prefs = TcPreferences.getTcPreferences(this, mConversationId);
            // Recorded before applying, so handleIntent skips repeat calls for the same URL.
            lastWallpaperUrl = wallpaperUrl;
            Wallpaper wallpaper = null;
            // reuse the cached wallpaper if it was loaded from the same url
            if (TextUtils.equals(prefs.getString("lastLoadedWallpaperUrl", null), wallpaperUrl)) {
                wallpaper = Wallpaper.readFromSharedPreferences(prefs);
            }
            // A cached wallpaper that fails to apply falls back to a fresh fetch through the
            // service.
            if (wallpaper != null && wallpaperHelper.applyOn(wallpaper, animate)) {
                setDrawerTranslucent(true);
            } else {
                Uri uri = wallpaperUrl.startsWith("http") ? Uri.parse(wallpaperUrl)
                        : Uri.fromFile(new File(wallpaperUrl));
                WallpaperIntentService.setWallpaper(this, SimpleMedia.builder().uri(uri).build(), mConversationId,
                        (float) tcService.getWallpaperBlurFactor());
            }
        } else if (wallpaperHelper.getCurrent() != null) {
            WallpaperIntentService.removeWallpaper(this, mConversationId);
        }
    }

    /**
     * @return whether the conversationId changed
     */
    private boolean setConversationId(String conversationId) {
        if (TextUtils.equals(conversationId, mConversationId)) {
            return false;
        }
        mConversationId = conversationId;
        // An existing listener is destroyed and replaced for the new id; if none exists,
        // showConversation creates one later.
        if (messageListAdapter != null) {
            messageListAdapter.destroy();
            messageListAdapter = ConversationMessagesListener.create(this, tcService, feedProvider
                    , getConversationId());
        }
        // Registered again for the new id so wallpaper events for other conversations are filtered
        // out.
        WallpaperIntentService.unregister(this, mWallpaperReceiver);
        WallpaperIntentService.register(this, mWallpaperReceiver,
                mConversationId);
        return true;
    }

    /**
     * Follows id changes reported by the service; skipped while no id is set.
     */
    public void refreshConversationId() {
        if (!TextUtils.isEmpty(mConversationId)) {
            setConversationId(tcService.getUpdatedConversationId(mConversationId));
        }
    }

    /**
     * Renames only the shown group chat and only when the name differs, then closes the drawer;
     * for a one-to-one chat it triggers an assertion in non-production builds.
     */
    public void onGroupNameChanged(@NonNull TCDataConversationSummary summary, @NonNull String groupName) {
        if (summary.getConversationId().equals(mConversationId)) {
            if (summary.getIsGroupChat()) {
                if (!groupName.equals(summary.getGroupName())) {
                    AppServices.getInstance().getTCService().nameGroupChat(getConversationId(), groupName);
                    chatDrawerController.closeDrawer();
                }
            } else {
                TangoUtils.assertOnlyWhenNonProduction(false, "trying to change a 1:1 group chat");
            }
        }
    }

    public void openConversationSettings() {
        AppServices.getInstance().getCoreLogger().logConversationButtonClick(
                FeedbackLogger.ConversationButtonType.TC_BUTTON_GO_TO_SETTINGS,
                mConversationId);

        startConversationSettings();
    }

    /**
     * Result code 1 from this screen finishes this activity in onActivityResult.
     */
    private void startConversationSettings() {
        Intent intent = new Intent(this, ConversationSettingsActivitySWIG.class);
        intent.putExtra("EXTRA_CONVERSATION_ID", conversationSummary.getConversationId());
        startActivityForResult(intent, REQUEST_CODE_CONVERSATION_SETTINGS);
    }
    public void onForwardMessage(@NonNull BaseBubble item) {
        // The message is read again from the service by conversation and message id before being
        // wrapped for forwarding.
        MessageWrapper messageWrapper = MessageWrapperFactory.getOrCreate(AppServices.getInstance().getTCService().getConversationMessageById(item.getDataMessage().getConversationId(), item.getDataMessage().getMessageId()));
        activityDelegate.forwardMessage(messageWrapper);
    }

    public void onResendMessage(@NonNull BaseBubble item) {
        // The list is refreshed only when a listener exists.
        tcService.resendMessage(mConversationId, item.getDataMessage().getMessageId());
        ConversationMessagesListener messageListAdapter = this.messageListAdapter;
        if(messageListAdapter != null)
            messageListAdapter.notifyMessageSetChanged();
    }

    public void markStrangerMedia() {
        if (mConversationId != null) {
            // Does nothing without an id; otherwise tags the conversation with STRANGER_MEDIA and
            // redraws the list.
            AppServices.getInstance().getTCService().setStrangerConversationRelation(mConversationId, ContactRelationStrangerType.STRANGER_MEDIA);
            chatHistoryView.getAdapter().notifyMessageSetChanged();
        }
    }

    /**
     * A count of -1 means no new message arrived, and then nothing is logged or added. When the
     * list did not autoscroll, the header state is re-evaluated and, with the flag on, the count
     * goes to the unread indicator.
     */
    public void onAutoScrollChanged(int unreadMessagesCount) {
        // should scroll?
        final boolean autoScrolled = chatHistoryView.autoscrollIfNecessary();

        final boolean newMessageVisible = unreadMessagesCount != -1;

        if (newMessageVisible) {
            AnalyticsEvents.logAutoScrollOnNewMessage(autoScrolled);
        }

        if (!autoScrolled) {

            updateChatHeaderEnabled();

            if (FeatureFlags.isShowGoToBottomOnUnreadMessageEnabled() && newMessageVisible) {
                // show unread message indicator and save index
                unreadMessageIndicator.addUnreadMessage(unreadMessagesCount);
            }
        }
    }

    void loadMoreIfNeeded(boolean force) {
        // True when the last visible position is within the last 9 positions. Example: 50 items
        // and last visible 41 gives 41 > 40, true; 40 gives false.
        final boolean nearBottom = chatHistoryView.getLayoutManager().findLastVisibleItemPosition() > chatHistoryView.getAdapter().getItemCount() - 10;
        switch (tcService.getLoadMoreMessagesStatus(mConversationId)) {
            case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_LOCAL:
            case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER:
                if (nearBottom) {
                    tcService.tryPrefetchMoreConversationMessages(mConversationId, 20);
                }
                break;
            // History is complete, so the header may now be enabled.
            case LoadMoreMessageStatus.NO_MORE_MESSAGES:
                updateChatHeaderEnabled();
                break;
            // Retries after status MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED only when forced.
            case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED:
                if (force && nearBottom) {
                    tcService.tryPrefetchMoreConversationMessages(mConversationId, 20);
                }
                break;
            default:
                break;
        }
    }

    void onMessageRetrievingStatusChanged() {
        // Shows the load-failed toast; showToast replaces any earlier toast.
        if (tcService.getLoadMoreMessagesStatus(mConversationId) == LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED) {
            showToast(R.string.tc_restore_load_from_server_failed_message);
        }
    }

    void onConversationInitializingStatusChanged() {
        // The loading indicator mirrors the service's initializing flag for this conversation.
        if (!tcService.isConversationInitializing(mConversationId)) {
            loadingIndicator.setVisibility(View.GONE);
        } else {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    private String getConversationId() {
        return mConversationId;
    }

    ChatHistoryView getChatHistoryView() {
        return chatHistoryView;
    }

    void setResultOk() {
        setResult(RESULT_OK);
    }

    /**
     * Created in onCreate and handed out through getImpressionContext.
     */
    private ImpressionContext impressionContext;
    public ImpressionContext getImpressionContext() {
        return impressionContext;
    }

    /**
     * Scans positions from 0 up to the last row, skipping that row, which is the status row. The
     * first ShareMessageItem is scrolled to with an offset of half the usable screen height.
     * Example: a height of 1920 gives 960. Returns false when no messages are loaded, the layout
     * is frozen or no share item exists.
     */
    public boolean scrollToFirstShareMessage() {
        if (hasConversationMessages()) {
            ChatHistoryAdapter adapter = chatHistoryView.getAdapter();
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount - 1; i++) {
                if (adapter.getMessageAt(i) instanceof ShareMessageItem) {
                    int screenHeight = DisplayUtils.getAppUsableScreenSize(this).y;
                    if (chatHistoryView.isLayoutFrozen()) {
                        Log.e(TAG, "layout is frozen");
                        return false;
                    }
                    chatHistoryView.stopScroll();
                    chatHistoryView.getLayoutManager().scrollToPositionWithOffset(i, screenHeight * 2 / 4);
                    return true;
                }
            }
        }
        return false;
    }

    public void scrollToBottom() {
        chatHistoryView.scrollToBottom();
    }

    /**
     * Every out-call path ends here with the same toast; the contact and origin are not used.
     */
    public void onPstnCallUnavailable(Contact contact, int originScreen) {
        Toast.makeText(this, R.string.pstn_message_tango_out_unavailable, Toast.LENGTH_SHORT).show();
    }

    public void onContactProfileRequested(Contact contact, ContactDetailPayload.Source source) {
        SocialUtils.openTangoProfile(this, contact.getAccountId(), source);
    }

    /**
     * Video call with this conversation id; onAudioCallRequested is the same with video off.
     */
    public void onVideoCallRequested(Contact contact, int originScreen, int featureEntryPoint) {
        ConversationChatUtils.ConversationUtils.startCall(contact, featureEntryPoint, originScreen, true, mConversationId);
    }

    public void onAudioCallRequested(Contact contact, int originScreen, int featureEntryPoint) {
        ConversationChatUtils.ConversationUtils.startCall(contact, featureEntryPoint, originScreen, false, mConversationId);
    }

    public void onMentionUser(@NonNull BaseBubble item) {
        if (isFragmentTransactionSafe()) {
            chatDrawerController.appendUncommittedText("@" + item.getAvatarName().toString().trim() + " ");
            chatDrawerController.openDrawer(InputControllerText.class);
        }
    }

    /**
     * Sends the prefilled invite SMS only when the contact has a default phone number.
     */
    public void onInviteRequested(Contact contact, @NonNull View anchor) {
        PhoneNumber phone = contact.getDefaultPhoneNumber();
        if (phone != null) {
            TangoUtils.sendInviteSmsDisablingView(this,
                    phone.subscriberNumber(),
                    getString(R.string.pstn_popup_tangoout_send_invite_prefilled_message),
                    anchor);
        }
    }

    /**
     * Hides every item first, then re-shows by conversation kind. Groups get settings and live
     * streaming. One-to-one chats need a Tango-type peer outside system-only conversations:
     * blocked peers get info and unblock, others get info and block plus the chooser, add-user,
     * follow-back and live streaming when allowed.
     */
    private void updateMenuItems() {
        if (groupChatSettingsItem == null
                || addUserItem == null
                || chatInfoItem == null
                || callChooserItem == null
                || pstnCallItem == null
                || liveStreamingItem == null) {
            return;
        }

        callChooserItem.setVisible(false);
        pstnCallItem.setVisible(false);
        liveStreamingItem.setVisible(false);
        chatInfoItem.setVisible(false);
        groupChatSettingsItem.setVisible(false);
        addUserItem.setVisible(false);
        followBackItem.setVisible(false);
        blockItem.setVisible(false);
        unblockItem.setVisible(false);

        // Without a summary every item stays hidden.
        if (conversationSummary == null) {
            return;
        }

        if (conversationSummary.getIsGroupChat()) {
            // Settings and live streaming appear only when the group status is not GC_LEFT.
            boolean visible = conversationSummary.getGroupConversationStatus() != GroupConversationStatus.GC_LEFT;
            groupChatSettingsItem.setVisible(visible);

            updateLiveStreamingVisibility(visible);

        } else {
            final TCDataContact peer = conversationSummary.getPeer();

            // menu options only for Tango contacts outside of system-only conversations
            if (peer.getContactType() == ContactType.CONTACT_TYPE_TANGO &&
                    !ConversationChatUtils.ConversationUtils.isSystemOnlyConversation(conversationSummary)) {

                final ContactHelpService contactService = AppServices.getInstance().getContactHelpService();

                if (peer.isBlocked(contactService)) {
                    chatInfoItem.setVisible(true);
                    unblockItem.setVisible(true);
                } else {
                    chatInfoItem.setVisible(true);

                    boolean isStrangerChat = isStrangerChat();
                    boolean canCall = peer.supportsAudioCall(contactService) || peer.supportsVideoCall(contactService);

                    // The call chooser needs a known contact that can make audio or video calls
                    // and is not blocked to call.
                    if (!isStrangerChat && canCall && !peer.isBlockedToCall()) {
                        callChooserItem.setVisible(true);
                    }

                    final boolean supportsGroupChat = peer.supportsGroupChat(AppServices.getInstance().getContactHelpService());

                    addUserItem.setVisible(supportsGroupChat && !isStrangerChat);

                    // Uses only the cached profile, so follow-back shows only after some load
                    // filled the cache, and only for a non-friend with an incoming request.
                    final Profile profile = ProfileRequestBuilder.forAccountId(peer.getAccountId()).getCachedProfile();
                    if (profile.isDataReturned()) {
                        followBackItem.setVisible(!profile.isFriend() &&
                                profile.friendRequestType() == FriendRequestType.InRequest);
                    }

                    blockItem.setVisible(true);

                    updateLiveStreamingVisibility(!isStrangerChat);
                }
            }
        }
    }

    /**
     * Groups and a missing summary are not stranger chats; a peer with no known contact counts as
     * a stranger.
     */
    private boolean isStrangerChat() {
        if (conversationSummary == null) {
            return false;
        }

        if (conversationSummary.getIsGroupChat()) {
            return false;
        }

        // else 1:1
        final Contact contact = ProfileNames.findContactByAccountId(conversationSummary.getPeer().getAccountId());
        return contact == null || contact.isStranger();
    }

    /**
     * Decides the spacer the adapter shows for one-to-one chats: false for groups, system-only
     * chats or a missing model.
     */
    private boolean isChatHeaderEnabled() {
        ConversationSummaryWrapper conversationWrapper = getConversationModel();
        if (conversationWrapper == null) {
            return false;
        }

        TCDataConversationSummary summary = conversationWrapper.getSummary();
        if (summary == null) {
            return false;
        }
        if (summary.getIsGroupChat()) {
            return false;
        }

        // no header for chats with system accounts only
        if (conversationWrapper.allMembersAreSystem()) {
            return false;
        }

        return true;
    }


    private void updateLiveStreamingVisibility(boolean accessToOverflowMenu) {
        // Live streaming needs both menu access and the enabled publisher session.
        boolean visible = accessToOverflowMenu && LivePrivatePublisherSession.isEnabled();
        liveStreamingItem.setVisible(visible);
    }

    /**
     * Kept in a field so onCreate can attach it to a chooser restored after recreation. The choice
     * is logged, then the call starts only if the activity is alive and the chosen account is
     * still this chat's peer.
     */
    private CallChooserFragment.CallChooserListener callChooserListener = new CallChooserFragment.CallChooserListener() {
        @Override
        public void onCallSelected(String conversationId, boolean isVideo, int mode, int constraints, String accountId) {
            FeedbackLogger.ConversationButtonType action;
            if (isVideo) {
                action = FeedbackLogger.ConversationButtonType.TC_BUTTON_VIDEO_CALL_FROM_MENU_VIDEO_ICON;
            } else {
                action = FeedbackLogger.ConversationButtonType.TC_BUTTON_AUDIO_CALL_FROM_MENU_VIDEO_ICON;
            }
            AppServices.getInstance().getCoreLogger().logConversationButtonClick(action, getConversationId());

            if (!isFinishing() && TextUtils.equals(conversationSummary.getPeer().getAccountId(), accountId)) {
                ConversationChatUtils.ConversationUtils.startCall(conversationSummary.getPeer(), mode, constraints, isVideo, conversationId);
            }
        }
    };

    /**
     * Passes 10 as start context and 0 as location; the tag matches the lookup in onCreate.
     */
    private void showCallChooser() {
        TCDataContact contact = conversationSummary.getPeer();
        AppServices.getInstance().getCoreLogger().logConversationButtonClick(FeedbackLogger.ConversationButtonType.TC_BUTTON_CALL_MENU_VIDEO_ICON, mConversationId);

        CallChooserFragment chooserFragment = CallChooserFragment.newInstance(mConversationId,
                10,
                0,
                contact.getAccountId(),
                callChooserListener);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(chooserFragment, "call chooser dialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same chooser as the menu path, but with the caller's context and location.
     */
    public void startCallWithChooser(TCDataContact peer, int startContext, int startLocation) {
        CallChooserFragment chooserFragment = CallChooserFragment.newInstance(mConversationId, startContext, startLocation,
                peer.getAccountId(), callChooserListener);
        getSupportFragmentManager().beginTransaction().add(chooserFragment, "call chooser dialog").commitAllowingStateLoss();
    }

    public void startDirectCall(TCDataContact peer, int startContext, int startLocation) {
        // Starts an audio call directly, without the chooser.
        ConversationChatUtils.ConversationUtils.startCall(peer, startContext, startLocation, false, mConversationId);
    }

    /**
     * The source is ignored; only the summary's id is used.
     */
    public void switchConversation(@NonNull TCDataConversationSummary summary, String source) {
        onConversationIdChanged(summary.getConversationId());
    }

    private void placePstnCall() {
        final TCDataContact contact = conversationSummary.getPeer();
        onPstnCallUnavailable(contact, 10);
    }

    /**
     * Set in onActivityResult after the photo preview returns and read in handleIntent.
     */
    private boolean returnedFromPhotoPreview;
    /**
     * Disposed in onDestroy; the photo drawer's permission subscriptions are added to a collection
     * of this name.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Runs only for a call context (PSTN FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_DID_NOT_ANSWER,
     * FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_BUSY, FROM_CALL_FAILED_OUTGOING_CALL_CALLER_PSTN,
     * FROM_CALL_FAILED_INCOMING_CALL_PSTN, FROM_CALL_FAILED_CALL_DROPPED,
     * FROM_CALL_FAILED_SELF_INTERRUPTED_BY_PSTN, FROM_CALL_FAILED_PEER_INTERRUPTED_BY_PSTN, or
     * Sinch FROM_SINCH_CALL and FROM_SINCH_CALL_FAILED), or when a tip was showing at save time,
     * and never after the user dismissed the tip. Coming from a video call with context
     * FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_DID_NOT_ANSWER or
     * FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_BUSY first starts the live message recorder.
     */
    private void showPostCallTip(Intent intent, Bundle savedInstanceState)
    {
        boolean recordingStarted = false;
        final boolean stateRestored = savedInstanceState != null;

        final boolean isPstnCall = openContext == OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_BUSY || openContext == OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_DID_NOT_ANSWER || openContext == OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLER_PSTN || openContext == OpenConversationContext.FROM_CALL_FAILED_INCOMING_CALL_PSTN
                || openContext == OpenConversationContext.FROM_CALL_FAILED_CALL_DROPPED || openContext == OpenConversationContext.FROM_CALL_FAILED_SELF_INTERRUPTED_BY_PSTN || openContext == OpenConversationContext.FROM_CALL_FAILED_PEER_INTERRUPTED_BY_PSTN;

        final boolean isSinchCall = openContext == OpenConversationContext.FROM_SINCH_CALL || openContext == OpenConversationContext.FROM_SINCH_CALL_FAILED;

        final boolean shouldPostponeCall = openedFromVideoCall && (openContext == OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_BUSY || openContext == OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_DID_NOT_ANSWER);

        // Also lets the tip come back after recreation when the saved state says it was showing.
        boolean tipIsOnScreen = savedInstanceState != null && savedInstanceState.getBoolean("EXTRA_MISSED_CALL_MODAL_TIP_SHOWING", false);

        final ConversationSummaryWrapper status = getConversationModel();

        if (status == null || status.getSummary() == null) {
            return;
        }

        if (!(isPstnCall || isSinchCall || tipIsOnScreen)) {
            return;
        }

        // We need this flag to use this logic once. Missed call tip might
        // be dismissed by the user in which case we don't want
        // to show it again
        if (missedCallTipDismissed) {
            return;
        }
        missedCallTipDismissed = false;

        // usability improvement: populate the inputbox with default text
        String prefilledText = "";

        // The recorder starts only for the postponed-call case, with a prompt naming the first
        // member; a successful start defers the tip.
        if (shouldPostponeCall && LiveMessageRecorderActivity.startRecordingForResult(this, REQUEST_CODE_CONVERSATION_DETAIL,
                mConversationId,
                getResources().getString(R.string.live_tap_to_leave_live_message,
                        ContactNames.getBestName((Contact) status.getMembers().get(0))),
                BISource.PostCall)) {
            recordingStarted = true;
        }

        if (!stateRestored && TextUtils.isEmpty(chatDrawerController.getUncommittedText())) {
            // Priority: intent text, then a default failed-call text. PSTN contexts
            // FROM_CALL_FAILED_INCOMING_CALL_PSTN, FROM_CALL_FAILED_SELF_INTERRUPTED_BY_PSTN and
            // FROM_CALL_FAILED_PEER_INTERRUPTED_BY_PSTN and both Sinch contexts override it.
            prefilledText = intent.getExtras().getString("EXTRA_PREFILLED_TEXT");
            if (TextUtils.isEmpty(prefilledText)) {
                prefilledText = getResources().getString(status.getSummary().getIsATMChat() ?
                        R.string.tc_prefilled_message_for_failed_call_incompatible_client :
                        R.string.tc_prefilled_message_for_failed_call);
            }
            if (isPstnCall) {
                switch (openContext) {
                    case OpenConversationContext.FROM_CALL_FAILED_INCOMING_CALL_PSTN: {
                        prefilledText = getResources().getString(R.string.tc_prefilled_message_for_on_a_phone_call);
                        break;
                    }
                    case OpenConversationContext.FROM_CALL_FAILED_SELF_INTERRUPTED_BY_PSTN:
                    case OpenConversationContext.FROM_CALL_FAILED_PEER_INTERRUPTED_BY_PSTN: {
                        prefilledText = getResources().getString(R.string.tc_prefilled_message_for_interrupted_call_pstn);
                        break;
                    }
                    default:
                        break;
                }
            }
            if (isSinchCall) {
                prefilledText = getResources().getString(
                        (openContext == OpenConversationContext.FROM_SINCH_CALL)
                                ? R.string.tc_prefilled_message_for_on_sinch_call_finished
                                : R.string.tc_prefilled_message_for_on_sinch_call_failed);
            }
        }

        final String text = prefilledText;
        Runnable runNow = new Runnable() {
            @Override
            public void run() {
                // The tip appears 500 ms later, and only if a fragment transaction is still safe.
                chatHistoryView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFragmentTransactionSafe()) {
                            chatDrawerController.openDrawer();
                            setTipVisible(true, false, isPstnCall, openContext);
                        }
                    }
                }, 500L); // delayed showing tip

                // no need to pre-fill if state was restored
                if (!stateRestored &&
                        TextUtils.isEmpty(chatDrawerController.getUncommittedText()) &&
                        !TextUtils.isEmpty(text) &&
                        chatDrawerController.setUncommittedTextIfEmpty(text, false)) {
                    chatDrawerController.focusText(true);
                }
            }
        };

        // Without a recording, the drawer, tip and prefill work runs now.
        if (!recordingStarted) {
            runNow.run();
        } else {
            // run after the live message recorder returns
            missedCallTipDismissed = true;
            pendingRunnable = runNow;
        }
    }

    private void hideTip(boolean animate) {
        showTip(false, animate);
    }

    /**
     * Public entry point; the PSTN flag and origin are passed as false and 0, so only the generic
     * text cases apply.
     */
    public void showTip(boolean visible, boolean animate) {
        setTipVisible(visible, animate, false, 0);
    }

    /**
     * The show path inflates the layer lazily, picks the text, animates it in and keeps the bubble
     * above the drawer. The hide path animates it out and marks the tip dismissed.
     */
    private void setTipVisible(boolean show, boolean animate, boolean isPstnCall, int originActivity) {
        if (show) {
            if (tipLayer == null) {
                tipLayer = ((ViewStub) findViewById(R.id.tip_layer_stub)).inflate();
                tipLayer.setVisibility(View.INVISIBLE);
                tipComposeBubble = tipLayer.findViewById(R.id.tip_compose_bubble);
                tipComposeText = (TextView) tipComposeBubble.findViewById(R.id.tip_compose_text);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v == tipComposeBubble) {
                            chatDrawerController.openDrawer();
                            hideTip(true);
                        }
                    }
                };
                // Any touch on the layer hides the tip but returns false, so the touch still
                // reaches the views below.
                tipLayer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        hideTip(true);
                        return false;
                    }
                });
                tipComposeBubble.setOnClickListener(listener);
            }

            ConversationSummaryWrapper status = getConversationModel();
            // The summary vanished, so the screen closes before any text is set.
            if (status == null || status.getSummary() == null) {
                finish();
                return;
            }

            // Names the first member, the peer in a one-to-one chat.
            String peerName = ContactNames.getBestName((Contact) status.getMembers().get(0));
            tipComposeText.setText(getResources().getString(R.string.tc_tip_did_not_answer, peerName));
            // Text precedence: an ATM chat, then the PSTN origin, and the Sinch origins
            // FROM_SINCH_CALL and FROM_SINCH_CALL_FAILED override both.
            if (status.getSummary().getIsATMChat()) {
                tipComposeText.setText(getResources().getString(R.string.tc_tip_did_not_answer_incompatible_client, peerName));
            } else if (isPstnCall) {
                switch (originActivity) {
                    case OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_BUSY:
                        tipComposeText.setText(getResources().getString(R.string.tc_tip_callee_busy, peerName));
                        break;
                    case OpenConversationContext.FROM_CALL_FAILED_OUTGOING_CALL_CALLER_PSTN:
                        tipComposeText.setText(getResources().getString(R.string.tc_tip_cannot_call_while_pstn, peerName));
                        break;
                    case OpenConversationContext.FROM_CALL_FAILED_INCOMING_CALL_PSTN:
                        tipComposeText.setText(getResources().getString(R.string.tc_tip_failed_incoming_call_pstn, peerName));
                        break;
                    case OpenConversationContext.FROM_CALL_FAILED_CALL_DROPPED:
                        tipComposeText.setText(getResources().getString(R.string.tc_tip_call_dropped, peerName));
                        break;
                    case OpenConversationContext.FROM_CALL_FAILED_SELF_INTERRUPTED_BY_PSTN:
                        tipComposeText.setText(getResources().getString(R.string.tc_tip_self_interrupted_by_pstn, peerName));
                        break;
                    case OpenConversationContext.FROM_CALL_FAILED_PEER_INTERRUPTED_BY_PSTN:
                        tipComposeText.setText(getResources().getString(R.string.tc_tip_peer_interrupted_by_pstn, peerName));
                        break;
                    default:
                        tipComposeText.setText(getResources().getString(R.string.tc_tip_did_not_answer, peerName));
                        break;

                }
            }
            if (originActivity == OpenConversationContext.FROM_SINCH_CALL_FAILED) {
                tipComposeText.setText(getResources().getString(R.string.tc_tip_on_sinch_call_finished_noanswer, peerName));
            } else if (originActivity == OpenConversationContext.FROM_SINCH_CALL) {
                tipComposeText.setText(getResources().getString(R.string.tc_tip_on_sinch_call_finished_success, peerName));
            }

            // Showing clears the dismissed flag so a later showPostCallTip is not blocked.
            missedCallTipDismissed = false;
            // Animation runs only on the change from hidden: the animated path fades in and then
            // bounces the bubble, the other bounces it at once.
            if (tipLayer.getVisibility() != View.VISIBLE) {
                if (animate) {
                    tipLayer.setVisibility(View.VISIBLE);
                    Context application = TangoApplication.getInstance().getApplicationContext();
                    Animation anim = AnimationUtils.loadAnimation(application, R.anim.appear);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            jumpTipBubble();
                        }
                    });
                    tipLayer.startAnimation(anim);
                } else {
                    tipLayer.setAnimation(null);
                    jumpTipBubble();
                    tipLayer.setVisibility(View.VISIBLE);
                }
            }
            // A layout listener is added on each show; it repositions the bubble on every layout
            // while the tip is visible and removes itself once it is not.
            ViewTreeObserver vto = mChatDrawerLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (tipLayer.getVisibility() == View.VISIBLE) {
                        layoutTipAboveDrawer();
                    } else {
                        TangoUtils.removeGlobalLayoutListener(mChatDrawerLayout.getViewTreeObserver(), this);
                    }
                }
            });
        } else {
            if (tipLayer == null) {
                return;
            }
            if (tipLayer.getVisibility() != View.GONE) {
                if (animate) {
                    Context application = TangoApplication.getInstance().getApplicationContext();
                    Animation anim = AnimationUtils.loadAnimation(application, R.anim.dismiss);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            clearTipAnimation();
                            tipLayer.setVisibility(View.GONE);
                        }
                    });
                    tipLayer.startAnimation(anim);
                } else {
                    tipLayer.setAnimation(null);
                    tipLayer.setVisibility(View.GONE);
                    clearTipAnimation();
                }
            }
            // Any hide on an inflated layer marks the tip dismissed, even if it was already gone.
            missedCallTipDismissed = true;
        }
    }

    /**
     * Sets the bubble's bottom margin to the drawer's current height. Example: a drawer 600 px
     * tall puts the bubble 600 px above the bottom.
     */
    private void layoutTipAboveDrawer() {
        TangoUtils.assertOnlyWhenNonProduction(this.tipComposeBubble == null
                || this.tipComposeBubble.getLayoutParams() == null
                || this.tipComposeBubble.getLayoutParams() instanceof ViewGroup.MarginLayoutParams,
                "modal tooltip bubble require a ViewGroup.MarginLayoutParams");

        if (tipComposeBubble != null
                && tipComposeBubble.getVisibility() == View.VISIBLE
                && tipComposeBubble.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // use margin from bottom
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) tipComposeBubble.getLayoutParams();
            margin.bottomMargin = mVerticalDrawerLayout.getDrawerCurrentHeight();
            tipComposeBubble.requestLayout();
        }
    }

    private void jumpTipBubble() {
        // Skipped while finishing, and only a visible bubble bounces.
        if (isFinishing()) return;
        if (tipComposeBubble != null && tipComposeBubble.getVisibility() == View.VISIBLE) {
            Context application = TangoApplication.getInstance().getApplicationContext();
            Animation anim = AnimationUtils.loadAnimation(application, R.anim.jump);
            tipComposeBubble.startAnimation(anim);
        }
    }

    private void clearTipAnimation() {
        // Skipped while finishing; clears any animation left on the bubble.
        if (isFinishing()) return;
        if (tipComposeBubble != null) {
            tipComposeBubble.setAnimation(null);
        }
    }

    /**
     * For a received photo message, logs how many local photos match its location and creation time.
     */
    void onMessageShown(@NonNull TCDataMessage message) {
        // Any message from me hides the tip.
        if (message.getIsFromMe()) {
            hideTip(false);
        }

        if (message.getType() == ConversationMessageType.IMAGE_MESSAGE) {
            if (!message.getIsFromMe()) {
                if (PermissionManager.getGlobalInstance().haveAllOf("android.permission.READ_EXTERNAL_STORAGE")) {
                    TCDataLocation info = message.getLocationInfo();
                    // A missing location leaves all three values at 0.
                    double latitude = 0, longitude = 0, altitude = 0.0;
                    if (info != null) {
                        latitude = info.getLatitude();
                        longitude = info.getLongitude();
                        altitude = info.getAltitude();
                    }
                    long timestamp = message.getContentCreationTime();
                    Log.i(TAG, "received image message, latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + ", timestamp=" + timestamp);
                    MediaMetaUtils.MediaMeta meta = new MediaMetaUtils.MediaMeta(latitude, longitude, timestamp);

                    Log.i(TAG, "searching for photos to shareback...");
                    PhotoGrouper.getInstance(this).groupPhotos(meta, new ValueConsumer<List<PhotoGrouper.PhotoGroup>>() {
                        @Override
                        public void apply(List<PhotoGrouper.PhotoGroup> foundGroups) {
                            onPhotosGrouped(foundGroups);
                        }

                        private void onPhotosGrouped(List<PhotoGrouper.PhotoGroup> foundGroups) {
                            Log.i(TAG, "found matching photos: " + foundGroups);
                            KeyValueCollection collection = KeyValueCollection.create();
                            collection.add("tc_event_type", "share_back_photos");
                            for (PhotoGrouper.PhotoGroup group : foundGroups) {
                                // The event holds one key per group rule name, with its photo
                                // count as a string.
                                collection.add(group.rule.name, Integer.toString(group.photos.size()));
                            }
                            AppServices.getInstance().getCoreLogger().logUIEvent(collection);
                        }
                    });
                }
            }
        }
    }

    /**
     * Acts only for the shown conversation and type 0, the type onDeleteMessage passes; each id is
     * deleted and the table refreshed after each deletion.
     */
    @Override
    public void onConfirm(int type, @NonNull String conversationId, @NonNull int[] message_ids) {
        if (conversationId.equals(mConversationId)) {
            if (type == 0) {
                for (int id : message_ids) {
                    tcService.deleteConversationMessage(conversationId, id);
                    ConversationMessagesListener messageListAdapter = this.messageListAdapter;
                    if(messageListAdapter != null)
                        messageListAdapter.refreshConversationTable();
                }
            }
        }
    }

    @Override
    public void onDecline(int type, @NonNull String conversationId, @NonNull int[] message_ids) {
        // Nothing to do.
    }

    /**
     * The blur argument does not affect the stored mode.
     */
    @Override
    public void onWallpaperOptionsChanged(boolean forceSetWallpaper, boolean enableBluring) {
        // Mode WallpaperModeAutomatic forces the wallpaper, WallpaperModeNone means none applied,
        // and WallpaperModeManual is used otherwise.
        tcService.setWallpaperModeForConversation(mConversationId, forceSetWallpaper ? TCService.WallpaperModeAutomatic
                : (wallpaperHelper.getCurrent() == null ? TCService.WallpaperModeNone
                : TCService.WallpaperModeManual));
    }
}
