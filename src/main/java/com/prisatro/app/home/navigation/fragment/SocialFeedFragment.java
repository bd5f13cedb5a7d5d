/*
 * Shows the friends timeline as a home-screen tab. It has swipe-to-refresh, a floating new-post
 * button that carries a badge, a placeholder for an empty feed, a button that opens the post
 * composer, and a gift drawer shown over list items. restoreTabStatus builds the feed model, the
 * adapter, the list bindings, the composer controller and the gift controller, and subscribes to
 * broadcast events. activate and deactivate resume and pause the feed and media playback, and
 * onDestroyView unregisters the message listeners and destroys the feed. Trigger actions that
 * arrive as Bundle arguments while the tab is inactive wait in pendingArgs and run on the next
 * activation. Every refresh path ends in refreshTimeline, which reloads only when the feed service
 * reports new content and no load is already running.
 */
package com.prisatro.app.home.navigation.fragment;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Toast;

import com.otaliastudios.nestedscrollcoordinatorlayout.NestedScrollCoordinatorLayout;
import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.navigation.fragment.fab.NewPostFabConfig;
import com.prisatro.app.home.navigation.fragment.fab.NewPostFabController;
import com.prisatro.app.screens.messagelist.gallery.FacebookPhotoSharer;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.FeedList;
import com.prisatro.app.social.LikeListCache;
import com.prisatro.app.social.LikeListModel;
import com.prisatro.app.social.LikeSelection;
import com.prisatro.app.social.SocialFeedAdapter;
import com.prisatro.app.social.SocialFeedListView;
import com.prisatro.app.social.SocialFeedManager;
import com.prisatro.app.social.SocialFeedsProvider;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.FeedComposerController;
import com.prisatro.app.social.feed.FriendFeedHolder;
import com.prisatro.app.social.events.PostDeleteEvent;
import com.prisatro.app.social.events.UserHiddenEvent;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.animation.ViewVisibilityAnimator;
import com.prisatro.app.social.feeds.gift.GiftController;
import com.prisatro.app.social.feeds.gift.ListTargetCallback;
import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragment;
import com.prisatro.app.social.gallerypost.PostPublisher;
import com.prisatro.app.social.media_picker.BaseComposerFragment;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.media_picker.MediaPickerLauncher;
import com.prisatro.app.util.ListViewScrollHelper;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.app.util.input.ViewState;
import com.prisatro.app.widget.BannerView.Builder;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.galleryx.GalleryImage;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.galleryx.GalleryUtils;
import com.prisatro.call_base.social.galleryx.ImageEditData;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.call_base.util.FilePathResolver;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.FeedSource;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import me.tango.android.utils.DisplayUtils;

/**
 * Tab fragment that holds the friends feed. It also acts as publisher callback, visibility checker
 * for the add-content button, composer host and media result listener for its child fragments.
 */
@Breadcrumb(location = UILocation.BC_SOCIAL_TAB)
public final class SocialFeedFragment extends HomeNavigationFragment implements HasSupportFragmentInjector, NavigationHost, PostPublisher.PublisherCallback, ViewVisibilityAnimator.VisibilityChecker,
        FeedComposeDialog.FeedComposeDialogComponent, MediaResultListener {

    /**
     * Read from the "KEY_PARAM_TRIGGER_ACTION" argument in handleTriggerAction, where each value
     * selects one branch.
     */
    public enum TriggerAction {
        TAKE_PHOTO, PICK_PHOTO, COMPOSE_POST, SHARE_PHOTO, SHARE_PHOTO_FROM_EXTERNAL_APP
    }

    /**
     * Filled by AndroidSupportInjection.inject in onAttach and handed to child fragments through
     * supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Created in restoreTabStatus. handleTriggerAction, deliverResult, onSubmit and activate all
     * use it, so they rely on restoreTabStatus having run first.
     */
    private FeedComposerController mediaPicker;

    private FriendFeedHolder socialManager = FriendFeedHolder.getInstance();
    /**
     * Paginated model of the friends feed, built in restoreTabStatus. The adapter, feedCallback,
     * the broadcast listeners and the refresh logic all read and reset this same instance.
     */
    private SocialFeedManager feedData;

    private SocialFeedListView feedListView;
    private SocialFeedAdapter feedAdapter;
    /**
     * Non-null exactly while the empty-feed placeholder is attached to its container;
     * showWelcomeView and hideWelcomeView use it as their guard.
     */
    private View welcomeView;
    private SwipeRefreshLayout swipeRefresh;
    private ViewVisibilityAnimator addContentController;

    /**
     * Set in onAttach and cleared in onDetach, so that post-failure toasts are only built while
     * the fragment still has a context.
     */
    private boolean isAttached;
    /**
     * Set when the tab activates while logged out. The next logged-in activation then reloads the
     * feed once through resetFeed and clears the flag.
     */
    private boolean hasPendingRefresh = false;
    /**
     * True only between activate and deactivate; it gates the add-content click and the handling
     * of comment, like and repost broadcasts.
     */
    private boolean isResumed = false;
    private GalleryMediaListener screenStack;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private AbsListView.OnScrollListener scrollListener;
    private DefaultFeedListener playbackController;
    private MessageCenter.MessageListener notificationListener;
    private MessageCenter.MessageListener postEventListener;
    private MessageCenter.MessageListener friendEventListener;
    private EventDispatcher.AbstractBroadcastListener timelineRefreshListener;
    private final ListenerHolder broadcastSubscriptions = new ListenerHolder();
    /**
     * Subscriber id from MessageCenter, kept under "KEY_MESSAGE_ADDR" in both the saved instance
     * state and the tab state, so a recreated tab keeps the same id.
     */
    private long messageAddr;


    private OfflineGiftingFragment giftingFragment;
    private GiftController giftDrawer;
    private PostPublisher postComposer;
    private NewPostFabController newPostFab;


    // Parameters received while the fragment is not active; applied on activation.
    private Bundle pendingArgs;

    /**
     * Registered on feedData in activate. Every loaded page re-evaluates the empty-feed
     * placeholder and stops the swipe spinner, which ends a refresh started by swipe,
     * scrollAndRefresh or setContentVisible.
     */
    private SocialFeedManager.SocialFeedListener feedCallback = new SocialFeedManager.SocialFeedListener() {
        @Override
        public void onItemsLoaded(List<FeedItem> items, boolean hasMore) {
            updateWelcomeView();
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }
    };

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.fragmentInjector;
    }

    /**
     * The tab can be shown only while active and only on non-tablet devices.
     */
    @Override
    public boolean canShow() {
        return isActive() && !DisplayUtils.isTablet(getHomeActivity());
    }

    /**
     * Ignores a null Bundle after passing it to super. Outside production it asserts that nothing
     * is already queued. While inactive it keeps the Bundle for activate, and a second inactive
     * call replaces the first. Otherwise it runs the action at once.
     */
    @Override
    public void applyParameters(Bundle args) {
        super.applyParameters(args);

        if (args == null) {
            return;
        }

        TangoUtils.assertOnlyWhenNonProduction(pendingArgs == null, "there is already pending parameter!!!");

        if (!isActive()) {
            pendingArgs = args;
            return;
        }

        handleTriggerAction(args);
    }

    /**
     * A Bundle without a trigger action does nothing. All five current enum values have a case, so
     * the InvalidParameterException branch is only reached by a value outside this switch.
     */
    private void handleTriggerAction(Bundle args) {
        TriggerAction action = (TriggerAction) args.getSerializable("KEY_PARAM_TRIGGER_ACTION");
        if (action == null) {
            return;
        }

        switch (action) {
        case PICK_PHOTO:
            // The request id passed here comes back with the picked media through deliverResult
            // and onSubmit, which is how the result is routed to this flow.
            MediaPickerLauncher.launchGalleryPicker("__request_feed__by__notification__center__", null, 14, getChildFragmentManager());
            break;
        case TAKE_PHOTO:
            MediaPickerLauncher.launchMediaPicker("__request_feed__by__notification__center__", 14, getChildFragmentManager());
            break;
        case COMPOSE_POST: {
            // Only the first URI of the array is used. A missing array gives a null URI, which
            // then reaches the composer as null.
            Parcelable[] urisParcel = args.getParcelableArray("KEY_PARAM_URI_ARRAY");
            Uri uri = urisParcel == null ? null : (Uri) (urisParcel[0]);
            // When a post type is given, only the picture type opens the composer, with a
            // PictureResult built from the first URI and the caption; other types fall through and
            // nothing is shown. Any exception from the type conversion or the composer is caught
            // and only logged with the raw arguments.
            if (args.containsKey("KEY_PARAM_TYPE")) {
                try {
                    int postTypeValue = args.getInt("KEY_PARAM_TYPE");
                    final PostType postType = PostType.swigToEnum(postTypeValue);
                    if (postType == PostType.PostTypePicture) {
                        PictureResult result = new PictureResult();
                        result.errorCode = 0;
                        result.source = 0;
                        result.fromCamera = false;
                        result.caption = args.getString("KEY_PARAM_CAPTION");
                        result.uri = uri;

                        mediaPicker.showComposer(null, result, null);
                    }
                }
                catch (Exception ex) {
                    Log.e(TAG, "bad paramters: type=" + args.getInt("KEY_PARAM_TYPE") + ", url=" + args.get("KEY_PARAM_URI_ARRAY") + ", caption=" + args.getString("KEY_PARAM_CAPTION"));
                }
            }
            else {
                // Without a type, the composer gets the URI as a string (or null) and the caption,
                // and no prepared media result.
                mediaPicker.showComposer(uri == null ? null : uri.toString(), null,
                        args.getString("KEY_PARAM_CAPTION"));
            }
            break;
        }
        // Both share actions run the same flow. They differ only in the request id, which onSubmit
        // later compares to choose which analytics event to log after a successful post.
        case SHARE_PHOTO: {
            Log.v(TAG, "onParametersChanged: case SHARE_PHOTO");

            showComposerToSharePhoto("__request_feed__by__photo_share_reminder", args);
            break;
        }
        case SHARE_PHOTO_FROM_EXTERNAL_APP:
            showComposerToSharePhoto("__request_feed__by__photo_share_from_external_app", args);
            break;
        default:
            throw new InvalidParameterException("Invalid action=" + action);
        }
    }

    /**
     * Only inflates the layout and wires swipe-to-refresh. The rest of the view setup happens in
     * restoreTabStatus, which also creates the newPostFab that the refresh listener uses.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.home_fragment_news, container, false);
        setupSwipeRefresh(view);
        return view;
    }

    private void showGiftItem(SocialListItem socialItem) {
        giftingFragment.toggle(socialItem);
    }

    /**
     * Builds all collaborators, and the order matters. The gifting fragment and the new-post
     * button come before the gift controller and the scroll listener that use them. feedData comes
     * before the adapter. The layout listener reads feedAdapter, which is assigned later in this
     * method but before any layout pass runs.
     */
    @Override
    protected void restoreTabStatus(View view, @Nullable Bundle savedInstanceState, Bundle tabState) {
        super.restoreTabStatus(view, savedInstanceState, tabState);

        final NestedScrollCoordinatorLayout frameLayout =
                view.findViewById(R.id.news_frame);

        frameLayout.setPassMode(1);

        // The layout must contain this child fragment; showGiftItem, the gift button handler and
        // handleBackPress all call the reference taken here.
        Fragment statusFragment = getChildFragmentManager().findFragmentById(R.id.offline_gifting);
        giftingFragment = (OfflineGiftingFragment) statusFragment;
        
        setupNewPostButton(view);

        screenStack = FacebookPhotoSharer.create(getActivity());
        feedListView = (SocialFeedListView) view.findViewById(R.id.profile_picture_list);
        // On every layout pass it gives the adapter the list's on-screen rectangle as touch
        // bounds. For example, a 1080x1600 list at (0,200) gives 0,200,1080,1800. onDestroy
        // removes this listener.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                feedListView.getLocationOnScreen(location);
                feedAdapter.setTouchBounds(location[0], location[1], location[0] + feedListView.getWidth(), location[1] + feedListView.getHeight());
            }
        };
        feedListView.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
        // The feed model wraps the friends feed from the singleton holder and uses the timeline
        // feed context.
        feedData = FeedList.create(getActivity(), socialManager.getFriendsFeed(), FeedContext.TIMELINE_FEED);

        playbackController = new DefaultFeedListener();
        // Gift controller that, on a gift tap, scrolls the tapped item into the space left above
        // the drawer and then toggles the gifting fragment for it.
        giftDrawer = new GiftController(getContext()) {


            @Override
            public void onGiftButtonClicked(SocialListItem socialItem, int position, ViewGroup drawer) {

                setDrawerContainer(drawer);

                // We are going to scroll to the selected item. In order for the item to be maximally visible on top
                // we compute an additional offset so the item does not get hidden by the drawer.


                final int firstVisible = position - feedListView.getFirstVisiblePosition();
                // getChildAt takes an index relative to the first visible row. For example,
                // adapter position 12 with first visible position 10 reads child 2.
                final View firstVisibleView = feedListView.getChildAt(firstVisible);
                final int itemHeight = firstVisibleView.getHeight();
                // The list height minus the gift drawer height, which is the space that stays
                // visible once the drawer opens.
                final int listHeight = feedListView.getHeight() - getContext().getResources().getDimensionPixelOffset(R.dimen.live_gift_drawer_height);

                // Worked case: an item of 900 px and a 1600 px list with an 800 px drawer give
                // listHeight 800 and offset 100. Scrolling to -100 from the top places the item's
                // bottom exactly at the drawer edge. Items that fit get offset 0.
                int offset = (itemHeight > listHeight)
                        ? itemHeight - listHeight
                        : 0;


                // Scrolls only when the drawer is not already open; showGiftItem then toggles the
                // drawer, so a second tap while it is open does not scroll.
                if (!giftingFragment.visible()) {
                    feedListView.smoothScrollToPositionFromTop(position, -offset);
                }
                showGiftItem(socialItem);

            }
        };

        // The adapter gets the feed model, the photo sharer, the playback listener and the gift
        // controller. Its item-click callback records which view became visible.
        feedAdapter = new SocialFeedAdapter(getActivity(), getActivity(), feedData, null,
                false,
                v -> this.onFeedItemClicked(v),
                screenStack, playbackController, giftDrawer,
                BILivePlaySource.Feed);

        feedListView.bind(getActivity(), feedAdapter, 17);

        // Kept in scrollListener so that programmatic scrolls through ListViewScrollHelper can
        // pass it along. Scrolling up shows the new-post button and scrolling down hides it.
        feedListView.setOnScrollListener(scrollListener = new ListViewScrollHelper.ScrollDirectionListener(feedListView.getContext()) {
            @Override
            public void onScrollUp() {
                newPostFab.show();
            }

            @Override
            public void onScrollDown() {
                newPostFab.hide();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                // This runs after super.onScroll, so whenever the first row is at the top, the
                // button ends up hidden whatever the superclass did.
                if (firstVisibleItem == 0) {
                    newPostFab.hide();
                }
            }
        });

        View addContentButton = view.findViewById(R.id.add_content_button);
        addContentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless the tab is resumed and the profile is ready. A valid
                // click opens an empty composer and logs the camera tap with the feed as source.
                if (isResumed) {
                    if (ProfileManager.getInstance().isReady(getActivity())) {
                        mediaPicker.showComposer(null, null, null);
                        // Log to CoreLog for analytics
                        AppServices.getInstance().getCoreLogger().logTapCamera(logger.getSocial_event_value_source_feed());
                    }
                }
            }
        });
        // The fragment itself is the visibility checker for the add-content button animator. Its
        // shown state is saved in onSaveInstanceState and restored from the tab state below.
        addContentController = new ViewVisibilityAnimator(this, addContentButton);

        postComposer = new PostPublisher(getActivity(), this, getChildFragmentManager());
        // The composer controller gets the publisher and a post-resume check. That check reports
        // isActive, so the controller knows whether the tab is currently active.
        mediaPicker = new FeedComposerController(getChildFragmentManager(), postComposer, new FeedComposerController.PostResumeChecker() {
            @Override
            public boolean isPostResumed() {
                return isActive();
            }
        });

        EventDispatcher broadcaster = TangoApplication.getInstance().getEventHandlerSet();

        // Listen for appropriate events, and clear the pending state of the feed.
        // Note that several events are handled by the same listener.

        EventDispatcher.AbstractBroadcastListener broadcastListener = new EventDispatcher.AbstractBroadcastListener(broadcastSubscriptions) {
            @Override
            public void onBroadcastEvent(BroadcastEventType event) {
                // Handles comment, like and repost broadcasts only while resumed. Each one clears
                // the feed's pending state. A like update also reloads every cached like list
                // whose owner and post pair is in the adapter's current selection, restarting it
                // from its first page.
                if (isResumed) {
                    feedData.clearPending();
                    if (BroadcastEventTypeId.UPDATE_LIKES_NOTIFICATION.equals(event.typeId())) {
                        // Reload the like lists of the posts in the current selection
                        LikeSelection selection = feedAdapter.getFeedModel().getCommentState();
                        // Walks every cached like list, not only the visible ones. Membership in
                        // the selection decides which lists are reset and reloaded.
                        for (LikeListModel listModel : LikeListCache.getAllLists()) {
                            if (selection.contains(new LikeSelection.LikeListItemId(listModel.getOwnerId(), listModel.getPostId()))) {
                                listModel.reset();
                                listModel.loadNextPage(GetFlag.Request);
                            }
                        }
                    }
                }
            }
        };

        // One listener instance serves three event types. It is tied to broadcastSubscriptions
        // through its constructor.
        broadcaster.addBroadcastListener(BroadcastEventTypeId.NEW_COMMENT_NOTIFICATION, broadcastListener);
        broadcaster.addBroadcastListener(BroadcastEventTypeId.UPDATE_LIKES_NOTIFICATION, broadcastListener);
        broadcaster.addBroadcastListener(BroadcastEventTypeId.NEW_REPOST_NOTIFICATION, broadcastListener);

        // Shows the new-posts badge on the floating button after a timeline refresh or a refresh
        // request, whenever the feed service says the timeline should be badged. Unlike the
        // listener above, it does not check isResumed.
        timelineRefreshListener = new EventDispatcher.AbstractBroadcastListener(broadcastSubscriptions) {
            @Override
            public void onBroadcastEvent(BroadcastEventType event) {
                if (shouldShowBadge()) {
                    showNewPostsBadge();
                }
            }
        };

        broadcaster.addBroadcastListener(BroadcastEventTypeId.TIMELINE_REFRESHED, timelineRefreshListener);
        broadcaster.addBroadcastListener(BroadcastEventTypeId.REFRESH_TIMELINE, timelineRefreshListener);

        // restore subscriber ID
        if (tabState == null) {
            // Without tab state, the id comes from the saved instance state or is newly generated;
            // a Bundle without the key yields 0. Only a standalone tab starts a timeline refresh
            // here.
            if (savedInstanceState != null) {
                messageAddr = savedInstanceState.getLong("KEY_MESSAGE_ADDR");
            }
            else {
                messageAddr = MessageCenter.getInstance().generateId();
            }
            if (isStandalone()) {
                refreshTimeline();
            }
        }
        else {
            // When tab state exists, it restores the subscriber id and whether the add-content
            // button was shown (false if absent), and no refresh starts here.
            messageAddr = tabState.getLong("KEY_MESSAGE_ADDR");
            addContentController.setShown(tabState.getBoolean("KEY_ADD_CONTENT_BUTTON_ANIMATED", false));
        }

        // Registered last, so invalidation messages can only call resetFeed once feedData exists.
        registerEventListeners();

        if (savedInstanceState != null) {
            // Restores the list's scroll state when the saved instance state carries one under
            // "FEED_LIST_STATE".
            Parcelable state = savedInstanceState.getParcelable("FEED_LIST_STATE");
            if (state != null) {
                feedListView.onRestoreInstanceState(state);
            }
        }
    }

    private void onFeedItemClicked(View view) {
        feedListView.trackViewVisible(view);
    }

    /**
     * The new-post button controller gets the negated height from the holder's layout params as
     * its margin, for example 168 becomes -168.
     */
    private void setupNewPostButton(View view) {
        View newPostButtonHolder = view.findViewById(R.id.new_post_button_holder);
        View newPostButton = view.findViewById(R.id.new_post_button);
        newPostButton.setOnClickListener(v -> onNewPostClicked(v));
        // Offset by the holder's height, negated.
        float negativeMarginDp = -newPostButtonHolder.getLayoutParams().height;
        newPostFab = new NewPostFabController(new NewPostFabConfig(newPostButton, negativeMarginDp));
    }

    /**
     * The new-post button does not open a composer. It scrolls to the top and refreshes the
     * timeline.
     */
    private void onNewPostClicked(View v) {
        scrollAndRefresh();
    }

    /**
     * Subscribes three MessageCenter listeners on the activity's center id with keepLast delivery.
     * Blocked-user, hidden-user and post-deleted messages each trigger one full feed reset. A
     * released batch causes one reset, not one per message, and the message contents are ignored.
     */
    private void registerEventListeners() {
        notificationListener = new MessageCenter.MessageListener() {
            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> pendingMessages) {
                onFeedInvalidated();
            }

            @Override
            public void onMessage(MessageCenter.Message2 msg) {
                onFeedInvalidated();
            }
        };

        MessageCenter.getInstance().addListener(BlockedUserInfo.class, notificationListener, MessageCenter.MessageCenterHelper.getCenterId(getActivity()),
                MessageCenter.DeliveryMode.keepLast);

        postEventListener = new MessageCenter.MessageListener() {
            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> pendingMessages) {
                resetFeed();
            }

            @Override
            public void onMessage(MessageCenter.Message2 message) {
                resetFeed();

            }
        };

        MessageCenter.getInstance().addListener(UserHiddenEvent.class, postEventListener, MessageCenter.MessageCenterHelper.getCenterId(getActivity()), MessageCenter.DeliveryMode.keepLast);

        friendEventListener = new MessageCenter.MessageListener() {
            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> pendingList) {
                onFeedInvalidated();
            }

            @Override
            public void onMessage(MessageCenter.Message2 msg) {
                onFeedInvalidated();
            }
        };
        MessageCenter.getInstance().addListener(PostDeleteEvent.class, friendEventListener, MessageCenter.MessageCenterHelper.getCenterId(getActivity()), MessageCenter.DeliveryMode.keepLast);
    }

    /**
     * Removes the three listeners registered above; onDestroyView calls it.
     */
    private void unregisterEventListeners() {
        MessageCenter.getInstance().removeListener(notificationListener);

        MessageCenter.getInstance().removeListener(postEventListener);

        MessageCenter.getInstance().removeListener(friendEventListener);
    }

    /**
     * Writes the keys that restoreTabStatus reads back from either Bundle. The add-content flag is
     * skipped when the controller was never created.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("KEY_MESSAGE_ADDR", messageAddr);

        if (addContentController != null) {
            outState.putBoolean("KEY_ADD_CONTENT_BUTTON_ANIMATED", addContentController.isShown());
        }
    }

    /**
     * Returns when detached. Otherwise it shows the placeholder only when the feed has no items
     * and no older pages to fetch. An empty first load that still reports older pages keeps the
     * placeholder hidden.
     */
    private void updateWelcomeView() {
        if (getActivity() == null) {
            return;
        }

        if (feedData.size() <= 0 && !feedData.hasMoreElder()) {
            showWelcomeView();
        } else {
            hideWelcomeView();
        }
    }

    private ViewGroup getWelcomeContainer() {
        return (ViewGroup) getRootViewGroup().findViewById(R.id.welcome_view_container);
    }

    /**
     * Does nothing when the placeholder already exists, so repeated loads never add a second copy
     * to the container.
     */
    private void showWelcomeView() {
        Log.v(TAG, "showWelcomeView");

        if (welcomeView != null) {
            return;
        }

        ViewGroup welcomeContainer = getWelcomeContainer();

        // The action button opens discovery only when the host is a BaseActivity that is
        // post-resumed and not finishing; other clicks do nothing.
        welcomeView = new Builder(welcomeContainer, R.layout.empty_state_placeholder_blue)
                .withActionButton(R.string.find_friends, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() instanceof BaseActivity) {
                            BaseActivity act = ((BaseActivity) getActivity());
                            if (act.isPostResumed() && !act.isFinishing()) {
                                MainApplication.getInstance().getActivityFactory().openDiscovery(v.getContext(), NotificationType.NOTIFICATION_CENTER);
                            }
                        }
                    }
                })
                .withDescription(R.string.find_friends_to_follow_message)
                .build()
                .getView();

        welcomeContainer.addView(welcomeView);
    }

    /**
     * Does nothing when no placeholder is attached. Clearing the field lets showWelcomeView build
     * a new one later.
     */
    private void hideWelcomeView() {
        Log.v(TAG, "hideWelcomeView");

        if (welcomeView == null) {
            return;
        }

        ViewGroup welcomeContainer = getWelcomeContainer();
        welcomeContainer.removeView(welcomeView);

        welcomeView = null;
    }

    /**
     * Forwards every activity result to the fragment's children through the shared utility,
     * without handling it here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TangoUtils.forwardActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Dismisses the composer dialog even when the state has already been saved, then releases its
     * helper's resources. onRetryRequested takes the same path.
     */
    @Override
    public void onPublishFinished() {
        BaseComposerFragment composer = getMediaPicker();
        if (composer != null) {
            composer.dismissAllowingStateLoss();
            composer.getHelper().releaseAll();
        }
    }

    /**
     * Runs queued trigger actions first, then resumes the list and playback and marks the tab
     * resumed. When logged out it only prepares the feed and defers a reload. When logged in it
     * runs a deferred reload, enables toasts, registers feedCallback, clears pending state and
     * schedules pagination. It always resumes the feed model and shows the add-content button.
     */
    @Override
    protected void activate() {
        super.activate();
        
        if (pendingArgs != null) {
            handleTriggerAction(pendingArgs);
            pendingArgs = null;
        }

        BILogger.getInstance().setUiContext(BILogger.NEWS_TAB);

        feedListView.resumeFeed();
        playbackController.onResume();

        isResumed = true;

        if (!ProfileManager.getInstance().isLoggedIn()) {
            feedData.prepareFeed();
            hasPendingRefresh = true;
            updateWelcomeView();
        } else {

            if (hasPendingRefresh) {
                resetFeed();
                hasPendingRefresh = false;
            }

            feedListView.setDisplayToast(true);

            updateWelcomeView();

            // Load additional feeds via pagination as necessary.
            feedData.setListener(feedCallback);
            feedData.clearPending();
            // Posted to the list's message queue, so the check for more pages runs after the
            // current pass rather than inside activate.
            feedListView.post(new Runnable() {
                @Override
                public void run() {
                    feedListView.loadMoreIfNeeded();
                }
            });
        }
        feedData.resume();

        addContentController.show();
        mediaPicker.onPostResume();
    }

    /**
     * Returns when the view does not exist yet, because addContentController is only created in
     * restoreTabStatus.
     */
    @Override
    public void onTabSelected() {
        super.onTabSelected();
        if (getView() == null) {
            return;
        }
        addContentController.show();
    }

    @Override
    public void onDrawerOpened() {
        super.onDrawerOpened();
    }

    /**
     * Mirrors activate: it pauses the feed model, the list and playback, turns off toasts, and
     * flushes the like-list cache so like lists are fetched again later.
     */
    @Override
    protected void deactivate() {
        super.deactivate();
        isResumed = false;
        feedData.pause();
        feedListView.pauseFeed();

        feedListView.setDisplayToast(false);

        playbackController.onPause();
        // Flush cached like lists
        AppServices.getInstance().getSocialFeedService().clearLikeListCache();
    }

    /**
     * Removes the layout listener if the list was ever built, and marks all friends-feed comments
     * as read.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if ((feedListView != null) && (layoutListener != null)) {
            TangoUtils.removeGlobalLayoutListener(feedListView.getViewTreeObserver(), layoutListener);
        }

        // mark all comments as read when leaving the page
        AppServices.getInstance().getSocialFeedService().markCommentsAsRead(FeedSource.Friends);
    }

    /**
     * When content becomes invisible, a posted task scrolls to the top. If the timeline should be
     * badged, it also starts the spinner, disables the button and calls refreshTimeline after one
     * second. When content becomes visible, a badged timeline only brings the button back.
     */
    @Override
    public void setContentVisible(boolean isVisible) {
        if (!isVisible) {
            feedListView.post(new Runnable() {
                @Override
                public void run() {
                    ListViewScrollHelper.smoothScrollToPosition(feedListView, 0, 10, scrollListener);

                    if (shouldShowBadge()) {
                        swipeRefresh.setRefreshing(true);
                        newPostFab.disable();

                        feedListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshTimeline();
                            }
                        }, 1000L);
                    }
                }
            });
        }
        else {
            if (shouldShowBadge()) {
                newPostFab.show();
            }
        }
    }

    /**
     * Clears the loaded items and requests the first page again; every invalidation and refresh
     * path goes through here.
     */
    private void resetFeed() {
        feedData.reset();
        feedData.loadMore();
    }

    /**
     * Reloads only when the service reports a reload or update for the friends feed and no load is
     * running, and then returns true; feedCallback stops that spinner. Otherwise it disables the
     * button, stops the spinner after 500 ms and returns false. For example, new content during a
     * running load returns false.
     */
    private boolean refreshTimeline() {
        SocialFeedService feedService = AppServices.getInstance().getSocialFeedService();
        boolean newToLoad = feedService.needReloadTimeline(FeedSource.Friends) || feedService.needUpdateTimeline(FeedSource.Friends);

        if (!feedData.isLoading() && newToLoad) {
            resetFeed();
        } else {
            newPostFab.disable();
            feedListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 500L);
            return false;
        }

        return true;
    }

    /**
     * Picked media goes straight to the composer controller, keyed by the request id set when the
     * picker was launched.
     */
    @Override
    public void deliverResult(String requestID, MediaResult result) {
        mediaPicker.onMediaPicked(requestID, result);
    }

    @Override
    public void clearSelection() {
        feedListView.scheduleScrollToTop();
    }

    /**
     * Returns null until restoreTabStatus has created the composer controller, and otherwise
     * whatever feed composer it finds.
     */
    @Override
    public BaseComposerFragment getMediaPicker() {
        return mediaPicker != null ? mediaPicker.findFeedPicker() : null;
    }

    /**
     * Analytics run only when the controller accepts the result and the result is a single picture
     * or a gallery selection. The request id then tells a reminder share from an external-app
     * share; other ids log nothing.
     */
    @Override
    public void onSubmit(String requestId, MediaResult result) {
        if (mediaPicker.handleMediaResult(requestId, result, new SocialFeedsProvider.PostActionListener() {
            @Override
            public void onPostFailed(SocialCallBackDataType callbackData) {

                // Failure toasts appear only while attached. A too-big-file error has its own
                // message, and every other error code shares a generic one.
                if (isAttached) {
                    if (callbackData.errorCode() == SocialCallBackDataType.ErrorCode.TooBigFile) {
                        Toast.makeText(getContext(), getString(R.string.social_feed_upload_file_too_big), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.social_feed_upload_unexpected_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onPostAdded(SocialPost post) {
            }
        }) && (result instanceof PictureResult || result instanceof GallerySelectionMediaResult)) {
            if ("__request_feed__by__photo_share_reminder".equals(requestId)) {
                // If successfully posted, report this in CoreLogger.
                AppServices.getInstance().getCoreLogger().logPhotoShareReminderPhotoSent();
            }
            else if ("__request_feed__by__photo_share_from_external_app".equals(requestId)) {
                // If successfully posted, report this in CoreLogger.
                AppServices.getInstance().getCoreLogger().logFromExternalAppSharePhotoSent();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Override
    public void onAttach(Context activity) {
        // Injection runs before super.onAttach, which dagger-android requires for support
        // fragments, so fragmentInjector is set before any child asks for it.
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
        isAttached = true;
    }

    /**
     * A retry is handled the same way as a finished publish: the composer is closed.
     */
    @Override
    public void onRetryRequested() {
        onPublishFinished();
    }

    /**
     * Returns null until the adapter exists, then the adapter's feed model.
     */
    @Override
    public FeedAdapterContext provideFeedAdapterContext() {
        if (feedAdapter == null) {
            return null;
        }
        return feedAdapter.getFeedModel();
    }

    /**
     * Unregisters the message listeners and destroys feedData when it was created. The broadcast
     * listeners are not removed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventListeners();
        if (feedData != null) {
            feedData.destroy();
        }
    }

    private void onFeedInvalidated() {
        resetFeed();
    }

    /**
     * Keeps only the shareable URIs and stops with a toast if none remain. When every kept URI is
     * a gallery image it opens the composer with up to ten gallery images; otherwise it re-encodes
     * the first URI into a local file.
     */
    private void showComposerToSharePhoto(String photoShareTrigger, Bundle args) {
        Log.v(TAG, "showComposerToSharePhoto: photoShareTrigger = " + photoShareTrigger);

        if (args == null) {
            Log.v(TAG, "showComposerToSharePhoto: return since parameters is null");
            return;
        }

        Parcelable[] urisParcel = args.getParcelableArray("KEY_PARAM_URI_ARRAY");

        List<Uri> toShare = new ArrayList<>();

        // Each parcelable is cast to Uri and checked with GalleryUtils.isShareable. The order of
        // the kept URIs follows the input array.
        for (Parcelable p : urisParcel) {
            Uri uri = (Uri) p;
            if (GalleryUtils.isShareable(getActivity(), uri)) {
                toShare.add(uri);
            }
        }

        if (toShare.isEmpty()) {
            Toast.makeText(getActivity(), R.string.cannot_share_photo, Toast.LENGTH_SHORT).show();
            Log.v(TAG, "showComposerToSharePhoto: return since noValidImage");
            return;
        }

        // an indicator of whether some of the photos cannot be shared.
        boolean hasInvalidImage = (toShare.size() < urisParcel.length);
        // A partial failure shows a toast but does not stop; sharing continues with the URIs that
        // passed the check.
        if (hasInvalidImage) {
            Toast.makeText(getActivity(), R.string.some_photos_cannot_be_shared, Toast.LENGTH_SHORT).show();
            Log.v(TAG, "showComposerToSharePhoto: return hasInvalidImage");
        }

        // an indicator of whether all photos are from gallery.
        boolean isAllUnderImageMedia = true;

        // A single URI outside the external image media collection is enough to send the whole
        // share to the single-image path.
        for (Uri u : toShare) {
            if (!SocialUtils.isSameContentUri(u, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                isAllUnderImageMedia = false;
                break;
            }
        }

        if (isAllUnderImageMedia) {
            Log.v(TAG, "showComposerToSharePhoto: isAllUnderImageMedia: they are all from gallery");

            // collect the images to be shared:
            List<GalleryImage> selectedImages = new ArrayList<>();

            for (Parcelable p : toShare) {
                // Parse the ID:
                Uri uri = (Uri) p;
                // parseId reads the numeric last path segment of the content URI, for example 42
                // for a URI ending in /42. The file path is resolved separately for the same URI.
                long imageId = ContentUris.parseId(uri);
                String filePath = FilePathResolver.getFilePathFromUri(getActivity(), uri);
                selectedImages.add(new GalleryImage(filePath, imageId));
            }

            // If more than 10 images are selected, trim the excessive ones.
            if (selectedImages.size() > 10) {
                // trim some elements.
                selectedImages = selectedImages.subList(0, 10);

                // show a Toast about trimmed photos.
                String message = getString(R.string.you_can_choose_at_most_photos, 10);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            // At most ten images reach the composer here. For example, fourteen gallery images are
            // cut to the first ten with a toast, and the result carries empty edit data.
            GallerySelectionMediaResult result = new GallerySelectionMediaResult(selectedImages, new ImageEditData());

            // open the composer with the selected images.
            mediaPicker.showComposerFragment(photoShareTrigger, null, result, null);
        }
        else {
            Log.v(TAG, "showComposerToSharePhoto: they are not all from gallery");
            // Only the first shareable URI is posted, with the caption. For example, three
            // non-gallery URIs share just the first one.
            shareLocalImage(toShare.get(0), photoShareTrigger, args.getString("KEY_PARAM_CAPTION"));
        }
    }

    @Override
    public SocialFeedManager getSocialFeed() {
        return feedData;
    }

    /**
     * Gift drawer callback. It locks the list while the drawer is not fully hidden, and swaps the
     * add-content button's visibility with the drawer's.
     */
    private class GiftDrawerListener extends ListTargetCallback {

        @Override
        public void onViewStateChanged(ViewState newState) {
            // Any state other than HIDDEN disables the list, so it cannot scroll under a drawer
            // that is opening or open.
            feedListView.setEnabled(newState == ViewState.HIDDEN);
            if (newState == ViewState.VISIBLE) {
                addContentController.hide();
            }
            else {
                addContentController.show();
            }
        }

        @Override
        protected GiftController getGiftController() {
            return giftDrawer;
        }

        @Override
        protected ViewGroup getRootView() {
            // Depends on the fragment's view existing; getView is dereferenced directly.
            return (ViewGroup) SocialFeedFragment.this.getView().findViewById(R.id.home_fragment_root);
        }

        @Override
        protected Context getContext() {
            return SocialFeedFragment.this.getContext();
        }

        /**
         * Once the gift animation ends it refreshes the gifted item, unbinds the sliding view from
         * recycling, redraws the list and clears pending feed state. The Void return is always
         * null.
         */
        @Override
        protected Void onGiftAnimationEnded(SocialListItem socialItem,
                                            int position,
                                            @Nullable View selected,
                                            View slidingView,
                                            ViewGroup root,
                                            GiftData giftData,
                                            @Nullable String message) {
            socialItem.update();
            feedAdapter.unbindViewOnRecycle(slidingView);
            feedAdapter.notifyDataSetChanged();
            feedData.clearPending();
            return null;
        }

        @Override
        public void onGiftSelected(GiftData giftData, View footerView, int position) {
        }

    }

    /**
     * The only way to create the inner listener from outside, since it needs an enclosing fragment
     * instance.
     */
    public interface GiftDrawerFactory {
        static OfflineGiftingCallback createGiftDrawer(SocialFeedFragment host) {
            return host.new GiftDrawerListener();
        }
    }

    /**
     * A pull disables the new-post button and waits 500 ms before refreshTimeline. The spinner is
     * stopped either by refreshTimeline's no-reload branch or by feedCallback once items load.
     */
    private void setupSwipeRefresh(View view) {
        swipeRefresh = view.findViewById(R.id.social_swipe_to_refresh);
        swipeRefresh.setColorSchemeResources(R.color.palette_accent);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newPostFab.disable();
                feedListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshTimeline();
                    }
                }, 500L);
            }
        });
    }

    /**
     * Asks the feed service whether the friends timeline should show a new-posts badge; the badge,
     * hidden-change and visibility paths all use this check.
     */
    private boolean shouldShowBadge() {
        SocialFeedService feedService = AppServices.getInstance().getSocialFeedService();
        return feedService.shouldBadgeTimeline(FeedSource.Friends);
    }

    void showNewPostsBadge() {
        newPostFab.showBadge();
    }

    /**
     * When the fragment becomes shown again and the timeline should be badged, it jumps to the top
     * and refreshes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && shouldShowBadge()) {
            scrollAndRefresh();
        }
    }

    /**
     * Does nothing once the state is saved. Otherwise it hides the button, scrolls to the top with
     * the scroll listener attached, shows the spinner and calls refreshTimeline after one second.
     */
    private void scrollAndRefresh() {
        if (isStateSaved()) {
            return;
        }

        newPostFab.hide();

        ListViewScrollHelper.smoothScrollToPosition(feedListView, 0, 10, scrollListener);

        swipeRefresh.setRefreshing(true);
        feedListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTimeline();
            }
        }, 1000L);
    }

    /**
     * A null URI does nothing. Otherwise a thread-pool task decodes the image and saves it as a
     * JPEG at quality 0.8 into a new media cache file. Back on the main thread, the composer opens
     * with that file as a camera picture plus the caption.
     */
    private void shareLocalImage(final Uri uri, String photoShareTrigger, final String caption) {
        if (uri == null) {
            return;
        }

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return saveImage(params);
            }

            @Override
            protected void onPostExecute(Object result) {
                deliverPath((String) result);
            }

            protected String saveImage(Object... args) {
                // The cache path is allocated before decoding, so a failed decode or save still
                // leaves an allocated path that is never returned.
                String path = AppServices.getInstance().getProfileService().allocateMediaCacheFile(".jpg");

                Bitmap bm = BitmapFiles.decodeUri(TangoApplication.getInstance().getApplicationContext(), uri);

                // The finally block recycles the bitmap on every path out of this block, including
                // a successful return and a failed save.
                try {
                    if (bm != null) {
                        try {
                            BitmapFiles.save(bm, path, 0.8f);
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to save file " + path + ", ex=" + e);
                            return null;
                        }
                        return path;
                    }
                } finally {
                    if (bm != null) {
                        bm.recycle();
                    }
                }

                // Reached only when decoding gave no bitmap; deliverPath then ignores the empty
                // result.
                return null;
            }

            protected void deliverPath(String path) {
                // A null or empty path opens nothing and shows no message, so a failed conversion
                // ends silently apart from the log.
                if (!TextUtils.isEmpty(path)) {
                    final PictureResult result = new PictureResult(0);
                    result.source = 0;
                    result.uri = Uri.fromFile(new File(path));
                    result.fromCamera = true;
                    mediaPicker.showComposerFragment(photoShareTrigger, null, result, caption);
                }

                super.onPostExecute(path);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected boolean supportsOptionsMenu() {
        return false;
    }

    /**
     * Back presses go to the gifting fragment, whose result decides whether the press was
     * consumed.
     */
    @Override
    protected boolean handleBackPress() {
        return giftingFragment.onBackPressed();
    }

    @Override
    public boolean isPageSelected(HomeNavigationPageController.NavigationPageId pageId) {
        // Only the news page id counts as this tab's page.
        return HomeNavigationPageController.NavigationPageId.NEWS.equals(pageId);
    }

    @Override
    public void setPageVisible(HomeNavigationPageController controller, boolean visible) {
    }

    @Override
    public int getPageBadgeCount(HomeNavigationPageController controller) {
        // The badge count comes from the controller's descriptor for the news page, not from this
        // fragment's feed.
        return controller.getDescriptor(HomeNavigationPageController.NavigationPageId.NEWS).getBadgeCount();
    }
}
