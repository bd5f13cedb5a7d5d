/*
 * Shows a full-screen, swipeable gallery of social posts. It works either over a feed (all
 * friends, one user, or a single feed) or over the pictures of one album post. Static launch
 * helpers pack LaunchParams bytes and PostDetailArgs into an Intent, and onCreate unpacks them.
 * onCreate then picks an album or feed media provider and a feed source, finds the starting
 * position and selects it in the SlidableGallery. Each selection change runs through
 * mediaListener, which binds the caption, hyperlink, counts and profile title and prefetches near
 * the ends of the feed. One sliding drawer shows either comments or likers; pendingAction holds
 * work that runs once the drawer opens or docks. MessageCenter listeners react to post changes,
 * deletions and block events, and the paused and userBlocked fields let the block listener and
 * onResume decide between them when to leave.
 */
package com.prisatro.app.social;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.screens.messagelist.gallery.FacebookPhotoSharer;
import com.prisatro.app.social.events.PostHideEvent;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.app.social.events.PostTimeEvent;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.PostActionMenu;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.widget.PostViewerFooterBar;
import com.prisatro.app.social.feed.FriendFeedHolder;
import com.prisatro.app.social.notifications.CommentNotificationExtras;
import com.prisatro.app.social.notifications.LikeNotificationExtras;
import com.prisatro.app.util.OrientationUtil2;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.call_base.screens.gallery.slidable.SlidableGalleryListener;
import com.prisatro.call_base.screens.gallery.slidable.SlidableMediaProvider;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.widget.BetterSlidingDrawer;
import com.prisatro.call_base.widget.SlidableGallery;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPath;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;
import com.prisatro.corefacade.social.SocialPostExternalVideo;
import com.prisatro.corefacade.social.SocialPostPicture;
import com.prisatro.corefacade.social.SocialPostSDK;
import com.prisatro.corefacade.social.SocialPostVideo;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

import java.text.NumberFormat;
import java.util.List;

/**
 * A full-screen gallery of social feed posts.
 */
@Breadcrumb(location = UILocation.BC_PICTURE_SLIDESHOW)
public class SocialFeedGalleryActivity extends InjectableActivity implements SlidableGallery.MediaSourceProvider {
    static final private String TAG = "SocialFeedGalleryActivity";

    /**
     * In feed mode a gallery position is a feed index; in album mode it is a picture index inside
     * the single album post, which is why getCurrentItem ignores it there.
     */
    private SlidableGallery gallery;

    /**
     * The three listeners below are created and registered with MessageCenter in subscribeEvents,
     * keyed by this activity's center id and using DeliveryMode.call.
     */
    private MessageCenter.MessageListener blockListener;
    private MessageCenter.MessageListener postChangedListener;
    private MessageCenter.MessageListener postDeletedListener;

    private BetterSlidingDrawer commentDrawer;
    private CommentsFragment commentsFragment;
    /**
     * Comment session of the post whose comments were last opened; set by
     * showCommentsFromNotification and dropped in onItemSelected once the selected post has a
     * different postId.
     */
    private CommentSession postSession;
    /**
     * On any session change this re-copies cached counts into the currently selected post, not the
     * session's post, and refreshes the labels.
     */
    private CommentSession.SessionListener sessionListener = new CommentSession.SessionListener() {
        @Override
        public void onSessionChanged(CommentSession session, CommentSession.SessionState state, SocialFeedService.PrefechType prefechType) {
            SocialPost post = getCurrentPost();
            refreshPostStats(post);
        }
    };

    private PostViewerFooterBar footerBar;
    private PostActionMenu footerMenu;
    private GalleryMediaListener screenHost;

    private ListView likeList;
    private View likeListWrapper;
    /**
     * One-shot listener built by selectLikerFromIntent; it removes itself after the first
     * PostLocalTimeEvent that matches the launch post.
     */
    private MessageCenter.MessageListener likerListener;

    private TextView commentCountLabel;
    private TextView likeCountLabel;

    private LaunchParams launchParams;
    private PostDetailArgs postArgs;

    /**
     * Media id of the selected item as built by buildMediaId; onItemsLoaded searches the reloaded
     * feed for it so the same item stays selected when positions shift.
     */
    private String currentMediaId;
    /**
     * Starts true and is false only between onResume and onPause; the block listener uses it to
     * leave at once, or else to leave the exit to onResume through userBlocked.
     */
    private boolean paused = true;
    /**
     * Work to run the next time the drawer opens or docks at the middle; DrawerListener runs it
     * once and clears it, so the comment prefetch starts only after the drawer has been shown.
     */
    private Runnable pendingAction;

    private Toolbar mToolbar;

    /**
     * Holds either a FilteredFeed or the AlbumFeed made for album mode; it is also handed to the
     * footer menu as its SocialFeedManager host.
     */
    private FilteredFeed feedAdapter;

    private View infoPanel;
    private TextView hyperlinkView;
    private TextView attributionView;
    private TextView captionView;
    private TextView timeLabel;

    /**
     * Set from the last block event for the poster in the SingleUser scope; onResume leaves the
     * screen while it is true.
     */
    private boolean userBlocked = false;

    /**
     * Tells setToolbarTitle who is setting the title, so that in album mode a profile name never
     * overwrites the "n/m" picture counter.
     */
    private enum SourceKind {
        Profile, Album;
    }
    /**
     * Tapping the info panel on a post without a hyperlink flips this flag; false keeps the
     * caption to one line and true removes the limit.
     */
    private boolean captionExpanded = false;
    private View likeCommentArea;

    /**
     * Launch options carried as one byte-array extra under ARG_LAUNCH_PARAMS; serialize and
     * deserialize must keep the same field order: an int for the scope ordinal, then one byte each
     * for showFooter and autoPlay.
     */
    public static class LaunchParams {
        public SocialFeedManager.PostScope source = SocialFeedManager.PostScope.SingleUser;
        public boolean showFooter = false;
        public boolean autoPlay = false;

        /**
         * Writes the scope ordinal and two 1/0 bytes; for example, a scope with ordinal 2,
         * showFooter true and autoPlay false gives int 2, byte 1, byte 0. The parcel is recycled
         * once its bytes are taken.
         */
        public byte[] serialize() {
            Parcel parcel = Parcel.obtain();
            parcel.writeInt(source.ordinal());
            parcel.writeByte(showFooter ? (byte) 1 : (byte) 0);
            parcel.writeByte(autoPlay ? (byte) 1 : (byte) 0);

            byte[] bytes = parcel.marshall();
            parcel.recycle();
            return bytes;
        }

        /**
         * Reads the fields back in write order; any non-zero byte means true, and an ordinal
         * outside PostScope.values() throws ArrayIndexOutOfBoundsException.
         */
        public void deserialize(byte[] bytes) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before reading.
            parcel.setDataPosition(0);

            this.source = SocialFeedManager.PostScope.values()[parcel.readInt()];
            this.showFooter = (parcel.readByte() != 0);
            this.autoPlay = (parcel.readByte() != 0);

            parcel.recycle();
        }
    }

    /**
     * When the repost source is unavailable, the feed's own scope is used through launch;
     * otherwise the post opens at index 0 in the SingleFeed scope, which also turns off
     * prefetchNearby.
     */
    public static void launchFromRepost(FeedAdapterContext fc, SocialPost post, RepostSource src) {
        if (src == RepostSource.RepostFromNotAvailable) {
            launch(fc, post);
        } else {
            launchAt(fc, post, 0, SocialFeedManager.PostScope.SingleFeed);
        }
    }

    private static SocialFeedService getSocialFeedService2() {
        return AppServices.getInstance().getSocialFeedService();
    }

    /**
     * Builds and starts the gallery Intent. showFooter starts as fc.isLoadingMore() and is cleared
     * when the poster is the current user or a friend, and autoPlay is true only when the post
     * casts to SocialPostVideo. onCreate later hides the footer's interactions when showFooter is
     * true.
     */
    public static void launchAt(FeedAdapterContext fc, SocialPost post, int albumIndex, final SocialFeedManager.PostScope source) {
        Intent intent = new Intent(fc.getContext(), SocialFeedGalleryActivity.class);

        LaunchParams params = new LaunchParams();
        {
            params.source = source;
            params.showFooter = fc.isLoadingMore();
            if (params.showFooter && post != null) {
                ProfileStateHelper.ProfileState ps = ProfileStateHelper.stateForPost(post);
                if (ps.isSelf || ps.isFriend) {
                    params.showFooter = false;
                }
            }

            SocialPostVideo video = SocialPostVideo.cast(post, getSocialFeedService2());
            params.autoPlay = (video != null) ? true : false;
        }
        // The launch options travel as bytes, while the post identity and album index travel
        // through PostDetailArgs in the same Intent.
        intent.putExtra(ARG_LAUNCH_PARAMS, params.serialize());

        PostDetailArgs args = new PostDetailArgs()
                .setPost(post)
                .setAlbumIndex(albumIndex);
        args.writeToIntent(intent);

        fc.getContext().startActivity(intent);
    }

    /**
     * Opens at album index 0 using the feed context's own source type as the scope.
     */
    public static void launch(FeedAdapterContext fc, SocialPost post) {
        launchAt(fc, post, 0, fc.getFeedSourceType());
    }

    /**
     * In a SingleFeed scope nothing is loaded. Otherwise a refresh is queued when the index is
     * within 3 of the end (size 10, index 7: 7 + 3 >= 10), and onResume is queued for indexes 0 to
     * 3. In a short feed both can fire, for example size 4 with index 1.
     */
    private void prefetchNearby(int index) {
        if (SocialFeedManager.PostScope.SingleFeed == launchParams.source) {
            return;
        }

        if (index + 3 >= feedAdapter.size()) {
            // Posting to the gallery's queue runs the refresh after the current selection callback
            // has finished.
            gallery.post(new Runnable() {
                @Override
                public void run() {
                    feedAdapter.refresh();
                }
            });
        }

        if (index <= 3) {
            gallery.post(new Runnable() {
                @Override
                public void run() {
                    feedAdapter.onResume();
                }
            });
        }
    }

    /**
     * Asks for the poster's profile from local data first. The selected position is captured now,
     * so a response that arrives after the user has swiped to another item is dropped in
     * showProfileIfSelected.
     */
    private void loadSelectedProfile() {
        if (getCurrentPost() == null) {
            return;
        }
        final int selectedItemPosition = gallery.getSelectedItemPosition();
        getCurrentPost().userId();
        ProfileRequestBuilder.forAccountId(getCurrentPost().userId())
                .setProfileListener((profile, fromCache) -> showProfileIfSelected(selectedItemPosition, profile, fromCache))
                .withRequestTag(ListenerHolder.from(this))
                .executeLocalFirst();
    }

    /**
     * Shows the profile only if the gallery still has the same selection as when the request was
     * made.
     */
    private void showProfileIfSelected(int selectedItemPosition, Profile profile, boolean fromCache) {
        if (gallery.getSelectedItemPosition() != selectedItemPosition) {
            return;
        }

        showProfile(profile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feed_picture_viewer);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // this has to be called before accessing ActionBar
        setSupportActionBar(mToolbar);

        Intent intent = getIntent();

        // Defaults are the SingleUser scope, no footer and no autoplay when the Intent has no
        // launch-params extra.
        launchParams = new LaunchParams();
        if (intent.getByteArrayExtra(ARG_LAUNCH_PARAMS) != null) {
            byte[] bytes = intent.getByteArrayExtra(ARG_LAUNCH_PARAMS);
            launchParams.deserialize(bytes);
        }

        postArgs = PostDetailArgs
                .fromIntent(intent);
        SocialFeedManager.PostScope source = launchParams.source;
        long postId = postArgs.getPostId();
        long postTime = postArgs.getPostTime();
        String accountId = postArgs.getPosterId();
        int initialIndex = postArgs.getAlbumIndex();

        // A non-null result puts the activity in album mode for its whole lifetime: it decides the
        // media provider, the feed adapter type and how titles and item lookups behave.
        SocialPostAlbum album = SocialPostAlbum.cast(
                PostCache.getInstance().fetchCachedPost(postId, postTime),
                getSocialFeedService2());

        likeCommentArea = findViewById(R.id.like_comment_area);
        infoPanel = findViewById(R.id.info);
        // Pushes the info panel below the action bar height; onConfigurationChanged repeats this
        // because that height can change with orientation.
        updateInfoMargin();

        commentCountLabel = (TextView) findViewById(R.id.comments_count_label);
        likeCountLabel = (TextView) findViewById(R.id.like_count_label);

        // The drawer is clipped at the content-selector height and gets a middle dock offset; a
        // single DrawerListener handles its close, open and dock callbacks.
        commentDrawer = (BetterSlidingDrawer) findViewById(R.id.content_selector_sliding_drawer);
        int clipHeight = getResources().getDimensionPixelSize(R.dimen.content_selector_size);
        commentDrawer.setBottomClip(clipHeight);
        commentDrawer.setDockEnabled(false);
        commentDrawer.setDockAtMiddleOffset(getResources().getDimensionPixelOffset(R.dimen.social_feed_viewer_comments_offset));
        DrawerListener dl = new DrawerListener();
        commentDrawer.setOnDrawerCloseListener(dl);
        commentDrawer.setOnDrawerOpenListener(dl);
        commentDrawer.setOnDrawerDockAtMiddleListener(dl);
        // Hides the comment keyboard as soon as the user starts dragging the drawer.
        commentDrawer.setOnDrawerScrollListener(new BetterSlidingDrawer.OnDrawerScrollListener() {
            @Override
            public void onScrollStarted() {
                commentsFragment.hideKeyboard();
            }

            @Override
            public void onScrollEnded() {
            }
        });

        commentsFragment = (CommentsFragment) getSupportFragmentManager().findFragmentById(R.id.comments_fragment);
        // Focusing the comment input while docked at the middle opens the drawer fully. A load
        // failure waits 1000 ms and then finishes the activity for PostNotFound, or just closes
        // the drawer for any other error.
        commentsFragment.setListener(new CommentsFragment.CommentsListener() {
            @Override
            public void onInputFocused() {
                if (commentDrawer.isDockedAtMiddle()) {
                    commentDrawer.open();
                }
            }

            @Override
            public void onTextSubmitted(String text) {
            }

            @Override
            public void onLoadFailed(final SocialCallBackDataType.ErrorCode errorCode) {
                commentDrawer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == SocialCallBackDataType.ErrorCode.PostNotFound) {
                            finish();
                        } else {
                            commentDrawer.animateClose();
                        }
                    }
                }, 1000L);
            }
        });

        // The keyboard may open only when the drawer is open or docked at the middle and is
        // neither being dragged nor animating.
        commentsFragment.setKeyboardPolicy(new CommentsFragment.KeyboardPolicy() {
            @Override
            public boolean shouldOpenKeyboard() {
                if ((commentDrawer.isOpened() || commentDrawer.isDockedAtMiddle())
                        && !commentDrawer.isMoving() && !commentDrawer.isAnimating()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        commentsFragment.switchToMode2(CommentsFragment.CommentMode.DialogMode, null);

        // init album related function
        if (album != null) {
            mediaProvider = new AlbumMediaProvider(album);
        } else {
            mediaProvider = new FeedMediaProvider();
        }
        gallery = (SlidableGallery) findViewById(R.id.gallery);
        // The adapter is initialised with the fragment manager before the provider and listener
        // are attached.
        gallery.initAdapter(getSupportFragmentManager());
        gallery.setMediaProvider(mediaProvider);
        gallery.setMediaListener(mediaListener);

        likeListWrapper = findViewById(R.id.like_list_wrapper);
        likeList = (ListView) findViewById(R.id.like_list);
        // Negative row ids are ignored; otherwise the row id is used as the adapter index, and a
        // LikeUser row opens that user's profile.
        likeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id < 0) {
                    return;
                }
                Object item = parent.getAdapter().getItem((int) id);
                if (item instanceof LikeListModel.LikeUser) {
                    LikeListModel.LikeUser likeUser = (LikeListModel.LikeUser) item;
                    SocialUtils.openTangoProfile(SocialFeedGalleryActivity.this, likeUser.accountId, ContactDetailPayload.Source.FROM_MEDIA_VIEW);
                }
            }
        });

        // setup footer
        screenHost = FacebookPhotoSharer.create(SocialFeedGalleryActivity.this);
        // The action host exposes this activity, feedAdapter as the SocialFeedManager and
        // screenHost to the post action menu shown in the footer.
        footerMenu = new PostActionMenu();
        footerMenu.setActionHost(new FeedItem.ActionHost() {
            @Override
            public LifecycleOwner getLifecycleOwner() {
                return SocialFeedGalleryActivity.this;
            }

            @Override
            public FragmentActivity getActivity() {
                return SocialFeedGalleryActivity.this;
            }

            @Override
            public SocialFeedManager getHost() {
                return feedAdapter;
            }

            @Override
            public GalleryMediaListener getScreen() {
                return screenHost;
            }

            @Override
            public ContactDetailPayload.Source getContactSource() {
                return ContactDetailPayload.Source.FROM_MEDIA_VIEW;
            }
        });

        footerBar = (PostViewerFooterBar) findViewById(R.id.post_viewer_footer_bar);
        // Tapping a liker avatar opens the likers list; tapping comments opens the comments with
        // no notification extras, so nothing is highlighted and the prefetch has no anchor
        // comment.
        footerBar.setOnLikerAvatarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLikers();
            }
        });
        footerBar.setOnCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentsFromNotification(null);
            }
        });
        footerBar.setMenu(footerMenu);

        hyperlinkView = (TextView) findViewById(R.id.hyperlink);
        attributionView = (TextView) findViewById(R.id.attribution);
        captionView = (TextView) findViewById(R.id.caption);

        // One listener serves both the panel and the caption, so a tap on either opens the
        // hyperlink or toggles the caption length.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInfoPanelClicked(view);
            }
        };
        // set click listener to infoPanel
        infoPanel.setOnClickListener(listener);

        // set click listener to caption text view
        captionView.setOnClickListener(listener);

        // Applies the initial one-line caption limit, since captionExpanded starts false.
        updateCaptionLines();

        timeLabel = (TextView) findViewById(R.id.time);

        subscribeEvents();

        // Anchors the footer menu to a rectangle that covers the whole display.
        updateDrawerBounds();

        // AllUsers uses the shared friends feed, SingleUser the shared per-account list from
        // getOrCreate (released in onDestroy), and SingleFeed a fresh list from create; any other
        // scope throws.
        SocialFeedsProvider feedsProvider;
        if (SocialFeedManager.PostScope.AllUsers.equals(source)) {
            feedsProvider = FriendFeedHolder.getInstance().getFriendsFeed();
        } else if (SocialFeedManager.PostScope.SingleUser.equals(source)) {
            feedsProvider = UserPostList.getOrCreate(accountId, true);
        } else if (SocialFeedManager.PostScope.SingleFeed.equals(source)) {
            feedsProvider = UserPostList.create(accountId);
        } else {
            throw new RuntimeException("Unknown feed source: " + source);
        }
        if (album != null) {
            feedAdapter = new AlbumFeed(this, feedsProvider, FeedContext.USER_FEED, album);
        } else {
            feedAdapter = new FilteredFeed(this, feedsProvider, FeedContext.USER_FEED);
        }

        // In album mode the feed position is replaced by the album picture index from the launch
        // args.
        int currentPosition = feedAdapter.findPosition(postId, postTime);
        if (isAlbumMode()) {
            currentPosition = initialIndex;
        }
        // The gallery is told about the data before any selection so that its count matches the
        // adapter.
        gallery.onDataSetChanged();
        // No matching post leaves the screen and skips the rest of the setup, including the feed
        // listener and the notification handling.
        if (currentPosition < 0) {
            Log.e(TAG, "Couldn't find matching feed:" + postId);
            onBackPressed();
            return;
        }

        // Marks the starting position for autoplay before it is selected.
        if (launchParams.autoPlay) {
            gallery.setAutoPlayVideo(currentPosition);
        }
        gallery.setSelection(currentPosition);

        if (launchParams.showFooter) {
            footerBar.hideInteractions();
        }

        footerBar.hideRewardPoints();
        // The feed listener is attached only after the initial selection, so reloads are matched
        // against an established selection.
        feedAdapter.setListener(feedListener);
        openCommentsFromIntent(intent);
        selectLikerFromIntent(intent);
        // scroll comments to the bottom for a single feed
        commentsFragment.setScrollToBottom(launchParams.source == SocialFeedManager.PostScope.SingleFeed);
    }

    /**
     * When the Intent carries like-notification extras, the likers list opens after 200 ms and a
     * listener waits for the launch post's PostLocalTimeEvent. The listener then selects the row
     * of the notifying liker in the cached like list and removes itself after that first matching
     * event, whether or not the liker was found.
     */
    private void selectLikerFromIntent(Intent intent) {
        final LikeNotificationExtras likeNotificationExtras = LikeNotificationExtras.readFromIntent(intent);
        if (likeNotificationExtras == null) {
            return;
        }

        footerBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLikers();

                likerListener = new MessageCenter.MessageListener() {
                    @Override
                    public void onMessagesReleased(List<MessageCenter.Message2> messages) {
                        for (int i = 0; i < messages.size(); i++)
                            onMessage(messages.get(i));
                    }

                    @Override
                    public void onMessage(MessageCenter.Message2 message) {
                        long postId = postArgs.getPostId();
                        long postTime = postArgs.getPostTime();
                        // The cast holds because the listener is registered for PostLocalTimeEvent
                        // only.
                        PostLocalTimeEvent event = (PostLocalTimeEvent) message;
                        // The event's local time is compared with the post time from the launch
                        // args, so only the post the activity was opened for matches.
                        if (event.getPostId() == postId && event.getLocalTime() == postTime) {
                            LikeListModel model = LikeListCache.getOrCreate(postId, postTime);
                            List<LikeListModel.LikeUser> items = model.getItems();
                            if (items.size() > 0) {
                                for (int i = 0; i < items.size(); i++) {
                                    if (TextUtils.equals(likeNotificationExtras.getLikerId(), items.get(i).accountId)) {
                                        likeList.setSelection(i);
                                        break;
                                    }
                                }
                            }
                            MessageCenter.getInstance().removeListener(likerListener);
                        }
                    }
                };
                MessageCenter.getInstance().addListener(PostLocalTimeEvent.class, likerListener,
                        MessageCenter.MessageCenterHelper.getCenterId(SocialFeedGalleryActivity.this), MessageCenter.DeliveryMode.call);
            }
        }, 200L);
    }

    /**
     * When the Intent carries comment-notification extras, the comments open after 200 ms with
     * those extras, so highlighted comments and the prefetch anchor come from the notification.
     */
    private void openCommentsFromIntent(Intent intent) {
        final CommentNotificationExtras commentNotificationExtras = CommentNotificationExtras.readFromIntent(intent);
        if (commentNotificationExtras != null) {
            footerBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCommentsFromNotification(commentNotificationExtras);
                }
            }, 200L);
        }
    }

    /**
     * The title is tagged as Profile, so it is ignored in album mode; the footer and time label
     * are made visible here.
     */
    private void showProfile(Profile profile) {
        setToolbarTitle(ProfileNames.getDisplayName(profile), SourceKind.Profile);
        footerBar.setVisibility(View.VISIBLE);
        timeLabel.setVisibility(View.VISIBLE);
    }

    private int getItemCount() {
        return feedAdapter.size();
    }


    /**
     * Registers three listeners: post changes refresh the counts, post deletions repair the
     * selection, and block events may close the screen.
     */
    private void subscribeEvents() {
        MessageCenter center = MessageCenter.getInstance();
        // A released batch is handled through its first message only, which is enough because
        // onMessage ignores the message content and just refreshes the current post.
        postChangedListener = new MessageCenter.MessageListener() {
            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> messages) {
                onMessage(messages.get(0));
            }

            @Override
            public void onMessage(MessageCenter.Message2 message) {
                if (isFinishing()) {
                    return;
                }

                refreshPostStats(getCurrentPost());
            }
        };
        center.addListener(PostLocalTimeEvent.class, postChangedListener, MessageCenter.MessageCenterHelper.getCenterId(this), MessageCenter.DeliveryMode.call);

        // The gallery is notified even while finishing. The selection is then clamped to the new
        // size: with 5 items left and position 5 selected, it moves to 4, and an empty feed leaves
        // the screen.
        postDeletedListener = new MessageCenter.MessageListener() {
            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> messages) {
                onMessage(messages.get(0));
            }

            @Override
            public void onMessage(MessageCenter.Message2 message) {
                Log.d(TAG, "m_onPostDeletedListener.onMessage.");
                gallery.onDataSetChanged();
                if (isFinishing()) {
                    return;
                }

                int selectedItemPosition = gallery.getSelectedItemPosition();
                int itemCount = getItemCount();

                if (itemCount == 0) {
                    onBackPressed();
                    return;
                }

                if (selectedItemPosition >= itemCount) {
                    selectedItemPosition = itemCount - 1;
                }

                gallery.setSelection(selectedItemPosition);
            }
        };
        center.addListener(PostTimeEvent.class, postDeletedListener, MessageCenter.MessageCenterHelper.getCenterId(this), MessageCenter.DeliveryMode.call);

        // Per the log text, released batches are not expected here because delivery uses the call
        // mode.
        blockListener = new MessageCenter.MessageListener() {
            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> messages) {
                Log.e(TAG, "this will never be called since the policy is 'call' when the activity is paused");
            }

            @Override
            public void onMessage(MessageCenter.Message2 message) {
                if (isFinishing()) {
                    return;
                }

                if (handleBlockEvent(message)) return;
            }

            //return true if this event is processed.
            private boolean handleBlockEvent(MessageCenter.Message2 message) {
                BlockedUserInfo info = (BlockedUserInfo) message;
                if (SocialFeedManager.PostScope.SingleUser.equals(launchParams.source) &&
                        TextUtils.equals(info.getUserId(), postArgs.getPosterId())) {
                    userBlocked = info.isBlocked();
                    if (!paused) {
                        onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        };
        center.addListener(BlockedUserInfo.class, blockListener, MessageCenter.MessageCenterHelper.getCenterId(this), MessageCenter.DeliveryMode.call);
    }

    /**
     * Recomputed on configuration change, because the display's width and height swap on rotation.
     */
    private void updateDrawerBounds() {
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics2(this);
        footerMenu.setAnchorRect(new Rect(0, 0, dm.widthPixels, dm.heightPixels));
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        feedAdapter.removeListener(feedListener);

        // An empty poster id skips the release.
        String postUserId = postArgs.getPosterId();
        // Matches UserPostList.getOrCreate in onCreate, which happens only for the SingleUser scope.
        if (!TextUtils.isEmpty(postUserId) && launchParams.source == SocialFeedManager.PostScope.SingleUser) {
            UserPostList.release(postUserId);
        }
    }

    /**
     * A toolbar translation of 0 means the chrome is shown. Showing it resets the toolbar, fades
     * in both panels and forces the media controller hidden; hideChrome does the opposite.
     */
    private void toggleChrome() {
        if (mToolbar.getTranslationY() == 0.0f) {
            hideChrome();
        } else {
            gallery.setForceMediaControllerHide(true);
            mToolbar.animate().translationY(0.0f).start();
            TangoUtils.fadeView(infoPanel, true, null);
            TangoUtils.fadeView(likeCommentArea, true, null);
        }
    }

    /**
     * Used when a video starts, so already-hidden chrome is not toggled back on.
     */
    private void hideChromeIfShown() {
        if (mToolbar.getTranslationY() == 0.0f) {
            this.hideChrome();
        }
    }

    private void hideChrome() {
        gallery.setForceMediaControllerHide(false);

        // Slides the toolbar up by exactly its own height, which is what makes a translation of 0
        // mean shown.
        mToolbar.animate().translationY(-mToolbar.getHeight()).start();
        TangoUtils.fadeView(infoPanel, false, null);
        TangoUtils.fadeView(likeCommentArea, false, null);
    }

    /**
     * SDK posts show their text() instead of the caption. The time label uses serverTime, except
     * that a post whose postId is 0 uses localTime.
     */
    private void bindCaption(SocialPost post) {
        String caption = post.caption();
        {
            SocialPostSDK spSDK = SocialPostSDK.cast(post, getSocialFeedService2());
            if (spSDK != null) {
                captionView.setText(spSDK.text());
            } else {
                captionView.setText(caption);
            }
        }

        long t = (post.postId() != 0) ? post.serverTime() : post.localTime();
        String timeStr = TimeUtils.getTimeString(this, t);
        timeLabel.setText(timeStr);
    }

    /**
     * Only picture posts and generic posts with the external-video subtype carry link data. Both
     * views are hidden first and shown only for non-empty values, so nothing is left over from the
     * previous post; the link itself is not shown, only its caption.
     */
    private void bindHyperlink(SocialPost post) {
        String hyperlink = null;
        String hyperlinkCaption = null;
        String attribution = null;

        if (post.postType() == PostType.PostTypePicture) {
            SocialPostPicture pspv = SocialPostPicture.cast(post, getSocialFeedService2());
            hyperlink = pspv.hyperlink();
            hyperlinkCaption = pspv.hyperlinkCaption();
            attribution = pspv.attribution();
        } else if (post.postType() == PostType.PostTypeGeneric && post.subType().equals(SocialPostExternalVideo.SubType())) {
            SocialPostExternalVideo ppv = SocialPostExternalVideo.cast(post, getSocialFeedService2());
            hyperlink = ppv.hyperlink();
            hyperlinkCaption = ppv.hyperlinkCaption();
            attribution = ppv.attribution();
        }

        hyperlinkView.setVisibility(View.GONE);
        attributionView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(hyperlinkCaption)) {
            hyperlinkView.setText(hyperlinkCaption);
            hyperlinkView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(attribution)) {
            attributionView.setText(attribution);
            attributionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gets hyperlink of the post.
     * @param post the post, may be null
     * @return hyperlink, null to indicate there is no hyperlink.
     */
    private String getHyperlink(SocialPost post) {
        String result = null;

        // Uses the same type and subtype tests as bindHyperlink, so the link that opens matches
        // the caption that was shown.
        if (post != null) {
            if (post.postType() == PostType.PostTypePicture) {
                SocialPostPicture pspv = SocialPostPicture.cast(post, getSocialFeedService2());
                result = pspv.hyperlink();
            } else if (post.postType() == PostType.PostTypeGeneric && post.subType().equals(SocialPostExternalVideo.SubType())) {
                SocialPostExternalVideo ppv = SocialPostExternalVideo.cast(post, getSocialFeedService2());
                result = ppv.hyperlink();
            }
        }

        return result;
    }

    /**
     * A null post or a null or empty link counts as none, which makes a tap toggle the caption
     * instead of opening the browser.
     */
    private boolean hasHyperlink(SocialPost post) {
        return !TextUtils.isEmpty(getHyperlink(post));
    }

    private SocialPost getCurrentPost() {
        SocialListItem item = getCurrentItem();
        return (item != null) ? item.getPost() : null;
    }

    /**
     * Album mode always reads feed item 0, because gallery positions there index pictures rather
     * than feed items. An out-of-range index, such as -1 or any index into an empty feed, gives
     * null.
     */
    private SocialListItem getCurrentItem() {
        final int index = isAlbumMode() ? 0 : gallery.getSelectedItemPosition();
        return (index >= 0 && index < getItemCount()) ? (SocialListItem) feedAdapter.getItem(index) : null;
    }

    private void updateCaptionLines() {
        if (captionExpanded) {
            captionView.setMaxLines(Integer.MAX_VALUE);
        } else {
            captionView.setMaxLines(1);
        }
    }

    /**
     * A post with a hyperlink opens it in the browser with the post's id and local time attached.
     * Otherwise the caption line limit is flipped, and requestLayout re-measures the caption with
     * the new limit.
     */
    public void onInfoPanelClicked(View view) {
        SocialPost post = getCurrentPost();
        if (hasHyperlink(post)) {
            String hyperlink = getHyperlink(post);
            BrowserOptions options = new BrowserOptions();
            options.fromPost = true;
            options.showPostActions = true;
            options.postLocalTime = post.localTime();
            options.postId = post.postId();
            BrowserActivity.open(hyperlink, this, options);
        } else {
            captionExpanded = !captionExpanded;
            updateCaptionLines();
            captionView.requestLayout();
        }
    }

    /**
     * Handles every feed reload: the gallery is notified first, then, unless the activity is
     * finishing, counts, profile and prefetch are refreshed and the selection follows
     * currentMediaId.
     */
    private SocialFeedManager.SocialFeedListener feedListener = new SocialFeedManager.SocialFeedListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onItemsLoaded(List<FeedItem> items, boolean isLoadingMore) {
            Log.d(TAG, "onSocialItemsChange.");
            gallery.onDataSetChanged();

            if (isFinishing()) {
                Log.d(TAG, "onSocialItemsChange, activity isFinishing. ignore.");
                return;
            }

            refreshCounts();
            loadSelectedProfile();
            prefetchNearby(gallery.getSelectedItemPosition());

            // update selection if there is a change in FeedList
            for (int i = 0; i < getItemCount(); i++) {
                SocialListItem item = (SocialListItem) items.get(i);
                String id = buildMediaId(item.getPost(), i);
                if (TextUtils.equals(id, currentMediaId)) {
                    int currSelection = gallery.getSelectedItemPosition();
                    if (currSelection != i) {
                        Log.d(TAG, "To stay with feed with mediaId=" + currentMediaId + ", position changed from " + currSelection + " to " + i);
                        gallery.setSelection(i);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Set once in onCreate to either an AlbumMediaProvider or a FeedMediaProvider.
     */
    private SlidableMediaProvider mediaProvider;
    private SlidableGalleryListener mediaListener = new SlidableGalleryListener() {
        @Override
        public void onItemSelected(int position) {
            if (isAlbumMode()) {
                getCurrentItem().setPosition(position);
                setToolbarTitle(String.format("%d/%d", (position + 1), mediaProvider.getCount()), SourceKind.Album);
            }

            SocialPost post = getCurrentPost();
            currentMediaId = buildMediaId(post, position);

            final long postId = post.postId();
            if (postSession != null && postSession.getPostId() != postId) {
                postSession = null;
            }
            bindCaption(post);
            bindHyperlink(post);
            refreshPostStats(post);
            if (post.userType() != ProfileType.ProfileTypeChannel) {
                loadSelectedProfile();
            }
            prefetchNearby(position);
        }

        // Out-of-range indexes are ignored. A native video only logs the full-screen tap, while an
        // external video is opened through SocialUtils.
        @Override
        public void onPlayClicked(int index) {
            if (index < 0 || index >= feedAdapter.size()) {
                return;
            }

            SocialPost post = feedAdapter.get(index);

            SocialPostVideo video = SocialPostVideo.cast(post, getSocialFeedService2());
            if (video != null) {
                AppServices.getInstance().getCoreLogger().logTapFeedFullscreen(String.valueOf(video.postId()),
                        SocialPostUtils.toPostUserType(post.userType()),
                        video.userId(),
                        logger.getSocial_event_value_feed_type_video());
            }

            SocialPostExternalVideo extVideo = SocialPostExternalVideo.cast(post, getSocialFeedService2());
            if (extVideo != null) {
                SocialUtils.openExternalVideo(extVideo, SocialFeedGalleryActivity.this);
            }
        }

        // Chrome hiding is posted to the toolbar's queue. Volume keys are routed to the music
        // stream and the speakerphone is turned on for playback.
        @Override
        public void onVideoStarted(int index) {
            mToolbar.post(new Runnable() {
                @Override
                public void run() {
                    hideChromeIfShown();
                }
            });

            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setSpeakerphoneOn(true);
        }

        // Only the last video closes the screen; other completions leave the gallery as it is.
        @Override
        public void onVideoCompleted(int index, boolean lastVideo) {
            if (lastVideo) {
                finish();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The gallery's start and stop follow the activity's; onStop stops the gallery before
        // calling super.
        gallery.onStart();
    }

    @Override
    protected void onStop() {
        gallery.onStop();
        Log.d(TAG, "SocialFeedGalleryActivity.onStop.");
        super.onStop();
    }

    /**
     * Clears paused so that block events arriving from now on leave at once. An empty feed or a
     * blocked user calls onBackPressed, and a missing current post or a blocked user also calls
     * finish, so a blocked user triggers both.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        OrientationUtil2.setSensorOrientation(this);

        if (getItemCount() == 0 || userBlocked) {
            onBackPressed();
        }

        SocialPost frontPost = getCurrentPost();
        refreshCounts();

        if (frontPost == null || userBlocked) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // From here on the block listener only records userBlocked and leaves the exit to
        // onResume.
        super.onPause();
        paused = true;
    }

    /**
     * Non-album posts ignore the index: postId 42 with localTime 1000 gives "42:1000". Album posts
     * add the picture index, giving "42:1000:3".
     */
    private static String buildMediaId(SocialPost post, int index) {
        if (post.postType() != PostType.PostTypeAlbum) {
            return post.postId() + ":" + post.localTime();
        } else {
            return buildAlbumMediaId(SocialPostAlbum.cast(post, getSocialFeedService2()), index);
        }
    }

    private static String buildAlbumMediaId(SocialPostAlbum album, int index) {
        return album.postId() + ":" + album.localTime() + ":" + index;
    }

    /**
     * Does nothing for an empty feed or a missing post. A zero comment count blanks the comment
     * label, while a zero like count shows the no_likes text.
     */
    private void refreshCounts() {
        if (getItemCount() == 0) {
            return;
        }
        SocialPost post = getCurrentPost();

        if (post == null) {
            return;
        } else {
            footerBar.setSocialItem(getCurrentItem());

            // update comments and likes count
            if (post.commentCount() > 0) {
                commentCountLabel.setText(formatCountLabel(post.commentCount(), R.plurals.comment_count, R.string.no_comment));
            } else {
                commentCountLabel.setText("");
            }

            likeCountLabel.setText(formatCountLabel(post.likedCount(), R.plurals.like_count, R.string.no_likes));
        }
    }

    /**
     * A positive count is locale-formatted and passed both as the plural quantity and as the
     * format argument; 1234 gives "1,234" in an English locale. Zero or less uses the plain string
     * resource.
     */
    private String formatCountLabel(int count, int pluralRes, int formatStringRes) {
        if (count > 0) {
            String numberString = NumberFormat.getInstance().format(count);
            return getResources().getQuantityString(pluralRes, count, numberString);
        } else {
            return getResources().getString(formatStringRes);
        }
    }

    /**
     * Resets the post's cached like model and requests its first page. The list adapter is rebuilt
     * unless it is already bound to that same model instance. The drawer is toggled, so calling
     * this while the drawer is open closes it.
     */
    private void showLikers() {
        final SocialPost post = getCurrentPost();
        if (post == null) {
            Log.e(TAG, "Cannot find post");
            return;
        }
        LikeListModel model = LikeListCache.getOrCreate(post.postId(), post.localTime());
        model.reset();
        model.loadNextPage(GetFlag.Request);

        ListAdapter adapter = likeList.getAdapter();
        boolean createAdapter = true;
        if (adapter instanceof LikersAdapter) {
            if (((LikersAdapter) adapter).getLikersList() == model) {
                createAdapter = false;
            }
        }
        if (createAdapter) {
            LikersAdapter likeAdapter =
                    new LikersAdapter(SocialFeedGalleryActivity.this, model, false, R.layout.liker_item_gallery, true);
            likeList.setAdapter(likeAdapter);
        }

        likeListWrapper.setVisibility(View.VISIBLE);
        // Likers and comments share the drawer, so the comments view and the comment count are
        // hidden while the like list and like count are shown.
        commentsFragment.getView().setVisibility(View.INVISIBLE);
        commentCountLabel.setVisibility(View.INVISIBLE);
        likeCountLabel.setVisibility(View.VISIBLE);
        refreshCounts();
        commentDrawer.animateToggle();
    }

    /**
     * Switches the drawer to comments, binds the post's comment session, and applies highlights
     * only when the notification lists at least one comment. The prefetch is stored in
     * pendingAction, replacing any earlier one, and runs only when the drawer next opens or docks.
     */
    private void showCommentsFromNotification(final CommentNotificationExtras commentNotificationExtras) {
        final SocialPost post = getCurrentPost();
        if (post == null) {
            Log.e(TAG, "No post found");
            return;
        }

        likeListWrapper.setVisibility(View.INVISIBLE);
        commentsFragment.getView().setVisibility(View.VISIBLE);
        commentCountLabel.setVisibility(View.VISIBLE);
        likeCountLabel.setVisibility(View.INVISIBLE);

        long postId = post.postId();
        long postTime = post.localTime();
        postSession = CommentSession.getOrCreate(postId, postTime);

        commentsFragment.connectDataSource2(postSession, null);
        postSession.addListener(sessionListener);
        if (commentNotificationExtras != null && commentNotificationExtras.getCommentsToHighlight() != null &&
                commentNotificationExtras.getCommentsToHighlight().length > 0) {
            String[] commentsToHighlight = commentNotificationExtras.getCommentsToHighlight();
            commentsFragment.setPreviewComments(commentsToHighlight);
        }
        postSession.reset();
        pendingAction = new Runnable() {
            @Override
            public void run() {
                if (commentNotificationExtras != null) {
                    // Refreshes all comments, anchored at the notification's comment id and time
                    // when there is one, and with null and 0 otherwise.
                    commentsFragment.prefetch(SocialFeedService.PrefechType.REFRESH_ALL, commentNotificationExtras.getCommentId(), commentNotificationExtras.getCommentTime());
                } else {
                    commentsFragment.prefetch(SocialFeedService.PrefechType.REFRESH_ALL, null, 0L);
                }
                feedAdapter.clearPending();
            }
        };
        commentDrawer.animateToggle();
    }

    /**
     * A comments or likers drawer that is open or docked is closed instead of leaving, including
     * when onBackPressed is called internally to leave the screen.
     */
    @Override
    public void onBackPressed() {
        // close comments drawer if it is open
        if (commentDrawer.isOpened() || commentDrawer.isDockedAtMiddle()) {
            commentDrawer.animateClose();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The drawer's top margin is reset to the action bar height, and in landscape a drawer
        // docked at the middle is opened fully.
        updateInfoMargin();
        int top = ScreenUtils.getActionBarHeight(this);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) commentDrawer.getLayoutParams();
        lp.topMargin = top;
        commentDrawer.setLayoutParams(lp);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (commentDrawer.isDockedAtMiddle()) {
                commentDrawer.open();
            }
        }
        updateDrawerBounds();

        // Dispatches a PostHideEvent to MessageCenter listeners.
        MessageCenter.getInstance().dispatch(new PostHideEvent());

        // Recreate the toolbar and restore its title.
        CharSequence subtitle = mToolbar.getTitle();
        removeOldToolbar();
        mToolbar = inflateToolbar();
        // The new toolbar instance must be registered as the action bar before the saved title is
        // set again.
        setSupportActionBar(mToolbar);

        setTitle(subtitle);
    }

    private void updateInfoMargin() {
        int top = ScreenUtils.getActionBarHeight(this);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) infoPanel.getLayoutParams();
        lp.topMargin = top;
        infoPanel.setLayoutParams(lp);
    }

    /**
     * Looks up the cached copy by postId and localTime and copies its comment, unread, like and
     * liked-by-me values into this post object, so later binds see them. With no cached copy it
     * logs and leaves the labels unchanged.
     */
    private void refreshPostStats(SocialPost post) {
        if (post == null) {
            return;
        }

        // copy the latest counts of comments and likes from the cached post of this id and time
        SocialPost cachedPost = PostCache.getInstance().fetchCachedPost(post.postId(), post.localTime());
        if (cachedPost == null) {
            Log.e(TAG, "post not found: postId=" + post.postId() + ",post localTime=" + post.localTime() + ".");
            return;
        }
        post.setCommentCount(cachedPost.commentCount());
        post.setHasUnreadComment(cachedPost.hasUnreadComment());
        post.setLikedCount(cachedPost.likedCount());
        post.setLikedByMe(cachedPost.likedByMe());

        refreshCounts();
    }

    /**
     * Album mode depends only on which provider onCreate chose.
     */
    private boolean isAlbumMode() {
        return mediaProvider instanceof AlbumMediaProvider;
    }

    // MediaSourceProvider
    @Override
    public SlidableGalleryListener getMediaListener() {
        return mediaListener;
    }

    @Override
    public SlidableMediaProvider getMediaProvider() {
        return mediaProvider;
    }

    /**
     * Toggles the chrome unless the drawer is fully open; a drawer docked at the middle still
     * allows the toggle.
     */
    @Override
    public void onGalleryClosed() {
        if (!commentDrawer.isOpened()) {
            toggleChrome();
        }
    }

    /**
     * Indexes are feed positions, and getImagePath always returns null. getImageUrls tests the
     * types in order: picture, native video, SDK, external video. Only pictures supply both a
     * thumbnail and a full URL; the others put their single URL in the second slot, for example
     * (null, thumbnailUrl) for a video.
     */
    private class FeedMediaProvider implements SlidableMediaProvider {
        @Override
        public int getCount() {
            return getItemCount();
        }

        @Nullable
        @Override
        public String getImagePath(int index) {
            return null;
        }

        @Override
        public ImageUrls getImageUrls(int index) {
            if (index >= 0 && index < feedAdapter.size()) {
                SocialPost post = feedAdapter.get(index);
                SocialPostPicture ppv = SocialPostPicture.cast(post, getSocialFeedService2());
                if (ppv != null) {
                    return new ImageUrls(ppv.thumbnailUrl(), ppv.imageUrl());
                } else {
                    SocialPostVideo pv = SocialPostVideo.cast(post, getSocialFeedService2());
                    if (pv != null) {
                        return new ImageUrls(null, pv.thumbnailUrl());
                    } else {
                        SocialPostSDK sdkPost = SocialPostSDK.cast(post, getSocialFeedService2());
                        if (sdkPost != null) {
                            return new ImageUrls(null, sdkPost.dynamicContentUrl());
                        } else {
                            final SocialPostExternalVideo externalVideo = SocialPostExternalVideo.cast(post, getSocialFeedService2());
                            if (externalVideo != null) {
                                return new ImageUrls(null, externalVideo.thumbnailUrl());
                            }
                        }
                    }
                }
            }

            return null;
        }

        @Override
        public boolean isVideo(int index) {
            boolean isVideo = false;

            if (index >= 0 && index < feedAdapter.size()) {
                // Both native and external videos count as video, each tested by its own cast.
                isVideo |= SocialPostVideo.cast(feedAdapter.get(index), getSocialFeedService2()) != null;
                isVideo |= SocialPostExternalVideo.cast(feedAdapter.get(index), getSocialFeedService2()) != null;
            }

            return isVideo;
        }

        @Override
        public MediaInfo getMediaInfo(int index) {
            if (index >= 0 && index < feedAdapter.size()) {
                final SocialPostVideo video = SocialPostVideo.cast(feedAdapter.get(index), getSocialFeedService2());
                if (video != null) {
                    // Only native videos get media info; the last argument is true when the post
                    // has a non-empty videoUrl.
                    return new MediaInfo(SocialPostUtils.getVideoPostUri2(video), video.rotation(), !TextUtils.isEmpty(video.videoUrl()));
                }
            }

            return null;
        }

        @Override
        public String getMediaId(int index) {
            // Checked against getItemCount, which is the same adapter size as feedAdapter.size().
            if (index >= 0 && index < getItemCount()) {
                return buildMediaId(feedAdapter.get(index), index);
            }

            return null;
        }
    }

    private static class AlbumMediaProvider implements SlidableMediaProvider {
        private SocialPostAlbum album;

        public AlbumMediaProvider(SocialPostAlbum album) {
            this.album = album;
        }

        @Override
        public int getCount() {
            return (album.items() != null) ? (int) album.items().size() : 0;
        }

        @Nullable
        @Override
        public String getImagePath(int index) {
            return null;
        }

        @Override
        public ImageUrls getImageUrls(int index) {
            if (index >= 0 && index < getCount()) {
                if (album.items() != null) {
                    PictureAndThumbnailUrlAndPath picture = album.items().get(index);
                    return new ImageUrls(
                            TextUtils.isEmpty(picture.getThumbnailPath()) ? picture.getThumbnailUrl() : "file://" + picture.getThumbnailPath(),
                            TextUtils.isEmpty(picture.getPicturePath()) ? picture.getPictureUrl() : "file://" + picture.getPicturePath());
                }
            }

            return null;
        }

        @Override
        public boolean isVideo(int index) {
            return false;
        }

        @Override
        public MediaInfo getMediaInfo(int index) {
            return null;
        }

        @Override
        public String getMediaId(int index) {
            // No bounds check: any index yields the album id plus that index.
            return buildAlbumMediaId(album, index);
        }
    }

    private class DrawerListener implements BetterSlidingDrawer.OnDrawerCloseListener,
            BetterSlidingDrawer.OnDrawerDockListener, BetterSlidingDrawer.OnDrawerOpenListener {
        @Override
        public void onDrawerOpened() {
            runPendingAction();
        }

        /**
         * Runs the stored action at most once and then clears it, so reopening the drawer does not
         * repeat the prefetch.
         */
        private void runPendingAction() {
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
        }

        @Override
        public void onDrawerClosed() {
            // Closing the drawer also hides the comment keyboard.
            commentsFragment.hideKeyboard();
        }

        @Override
        public void onDrawerDockedAtMiddle() {
            runPendingAction();
        }
    }

    /**
     * In album mode only Album-kind titles apply, keeping the picture counter; in feed mode every
     * caller may set the title.
     */
    private void setToolbarTitle(String subtitle, SourceKind kind) {
        if (isAlbumMode()) {
            if (kind == SourceKind.Album) {
                setTitle(subtitle);
            }
        } else {
            setTitle(subtitle);
        }
    }

    /**
     * Looks up the toolbar by id under the root and does nothing if none is found.
     */
    private void removeOldToolbar() {
        final ViewGroup root = (ViewGroup) findViewById(R.id.root);
        final View oldToolbar = root.findViewById(R.id.toolbar);
        if (oldToolbar != null) {
            root.removeView(oldToolbar);
        }
    }

    /**
     * Inflates the toolbar layout straight into the root and returns the view found there by id.
     */
    private Toolbar inflateToolbar() {
        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        LayoutInflater.from(this).inflate(R.layout.feed_picture_viewer_toolbar, root, true);
        return (Toolbar) root.findViewById(R.id.toolbar);
    }

    /**
     * Extra key shared by launchAt, which writes the serialized LaunchParams, and onCreate, which
     * reads them.
     */
    private static final String ARG_LAUNCH_PARAMS = "LaunchParams";
}
