/*
 * Runs the single-post screen: one social post shown above its comments, with a repost composer
 * and an offline gifting drawer. Callers go through start, which rejects a zero post id or a
 * blocked author and otherwise packs PostDetailArgs into the intent. onCreate reads those args,
 * takes the post from PostCache by id and local time, configures CommentsFragment (keyboard and
 * scroll policies, mode, preset text), binds it to the shared CommentSession and requests fresh
 * like and comment counts. The post row is built through a FeedAdapterContext whose controller is
 * stored as a tag on postView and looked up again for every refresh. addRepostMode switches
 * between repost and single-post modes, survives recreation through the saved state, and onResume
 * rebuilds the post when a repost's original post has changed.
 */
package com.prisatro.app.social;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.FeedFilter;
import com.prisatro.app.social.feeds.FeedItem;
import com.prisatro.app.social.feeds.FeedLoadMoreCheck;
import com.prisatro.app.social.feeds.FeedScrollListener;
import com.prisatro.app.social.feeds.PostActionMenu;
import com.prisatro.app.social.feeds.PostItemRegistry;
import com.prisatro.app.social.feeds.PostViewFactory;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.PostGeneralController;
import com.prisatro.app.social.feeds.gift.GiftController;
import com.prisatro.app.social.feeds.gift.ListTargetCallback;
import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragment;
import com.prisatro.app.social.notifications.LikeNotificationExtras;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.app.util.input.ViewState;
import com.prisatro.app.widget.AnchoredPopup;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social.ToastLimiter;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostRepost;
import com.prisatro.corefacade.spotify.SpotifySession;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.corefacade.util.LongLongVector;
import com.prisatro.util.Log;

import java.util.List;

@Breadcrumb(location = UILocation.BC_SINGLE_POST)
public class CommentsActivity extends InjectableActivity {
    private final static String TAG = CommentsActivity.class.getName();
    /**
     * Media manager for the post row; it is paused and resumed along with the activity.
     */
    private DefaultFeedListener postActionController;
    private SocialPost socialPost;
    /**
     * postId and postTime together are the PostCache key; -1 in either means the intent was not
     * filled and onCreate throws.
     */
    private long postId;
    private long postTime;
    /**
     * Stays 0 unless the post is a repost; onResume compares it with the cached post to detect a
     * changed original.
     */
    private long repostOriginalPostId;

    /**
     * True when the screen was opened from a BrowserActivity, which selects the comments-only mode
     * unless a repost is being composed.
     */
    private boolean fromSocialBrowser;

    private CommentSession commentsPresenter;
    private CommentsFragment commentsFragment;
    @Nullable
    private View giftingFooterView;
    private OfflineGiftingFragment giftingFragment;
    List<String> commentIdsToHighlight;
    /**
     * Copied from the local in onCreate before showPost runs, because showPost passes it to
     * createPostView to expand the like list.
     */
    boolean hasNotificationText;

    SocialFeedService socialFeedService;

    private boolean addRepostMode;

    private static final String KEY_ADD_REPOST_MODE = "KEY_ADD_REPOST_MODE";
    private static final String KEY_FROM_SOCIAL_BROWSER = "KEY_FROM_SOCIAL_BROWSER";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Repost mode can change after launch through enterRepostMode or exitRepostMode, so the
        // current value is saved and onCreate lets it override the intent.
        outState.putBoolean(KEY_ADD_REPOST_MODE, addRepostMode);
        outState.putBoolean(KEY_FROM_SOCIAL_BROWSER, fromSocialBrowser);
        super.onSaveInstanceState(outState);
    }

    public static void startFromFeed(FeedAdapterContext adapterContext, SocialPost post, boolean disableScroll, boolean isRepost) {
        PostDetailArgs args = new PostDetailArgs()
                .setPost(post)
                .setDisableScrollToBottom(disableScroll)
                .setAddRepostMode(isRepost)
                .setDisableShowKeyboard(false);
        // Birthday posts open with a preset greeting in the input; other posts start with an empty
        // input.
        if (post.postType().equals(PostType.PostTypeBirthday)) {
            final String preset = adapterContext.getContext().getString(R.string.birthday_feed_happy_birthday);
            args.setPresetText(preset);
        }
        start(adapterContext.getContext(), post, args, adapterContext.getToastManager());
    }

    public static void start(Context context, SocialPost post, PostDetailArgs args, ToastLimiter limiter) {
        Log.d(TAG, "CommentsActivity.start, post.postId=" + post.postId() + ", isAddRepostMode=" + args.isAddRepostMode() + ", activity=[" + context + "], isBlocked=" + ProfileStateHelper.stateForPost(post).isBlocked);

        // A post id of 0 cannot be looked up, so nothing is opened and no message is shown.
        if (post.postId() == 0L) {
            return;
        }

        // If the caller is already this screen, it switches itself into repost mode instead of
        // stacking a second copy.
        if (args.isAddRepostMode() && context instanceof CommentsActivity) {
            // if current context is a comment activity, switch to add repost mode
            ((CommentsActivity)context).enterRepostMode();
            return;
        }

        if (ProfileStateHelper.stateForPost(post).isBlocked) {
            // Show a warning when the post is from a blocked user
            if (limiter != null) {
                // The caller's ToastLimiter is preferred when one is given; otherwise a plain
                // Toast is shown.
                limiter.showToastRes(R.string.social_cannot_show_feed_blocked, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(context, R.string.social_cannot_show_feed_blocked, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        Intent intent = new Intent(context, CommentsActivity.class);

        // else go to comment screen, in single post screen mode or add repost mode
        args.setSourceContext(SocialPostUtils.getPostOrigin(context));
        args.setFromSocialBrowser(context instanceof BrowserActivity);

        args.writeToIntent(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "CommentsActivity.onCreate");

        super.onCreate(savedInstanceState);

        socialFeedService = AppServices.getInstance().getSocialFeedService();

        // Set up the window content and interface components.
        setContentView(R.layout.comments_activity);
        // The fragment is declared in the layout, so this lookup only works after setContentView.
        commentsFragment = (CommentsFragment) getSupportFragmentManager().findFragmentById(R.id.comments_fragment);

        Intent intent = getIntent();
        PostDetailArgs args = PostDetailArgs.fromIntent(intent);

        postId = args.getPostId();
        postTime = args.getPostTime();
        addRepostMode = args.isAddRepostMode();

        sourceLocation = args.getSourceContext();
        fromSocialBrowser = args.isFromSocialBrowser();

        // The "bi" bundle, when present, is logged as soon as the screen is created.
        if (intent.getExtras().containsKey("bi")) {
            BILogger.logBIBundle2(intent.getBundleExtra("bi"));
        }

        if (savedInstanceState != null) {
            // Saved values win over the intent ones, with the intent values as fallback if a key
            // is absent.
            addRepostMode = savedInstanceState.getBoolean(KEY_ADD_REPOST_MODE, addRepostMode);
            fromSocialBrowser = savedInstanceState.getBoolean(KEY_FROM_SOCIAL_BROWSER, fromSocialBrowser);
        }

        if (fromSocialBrowser) {
            commentsFragment.setFeedSettings(sourceLocation);
        }

        // The single comment id and time drive the prefetch at the end of onCreate; the time
        // defaults to -1 when not supplied.
        String commentIdsToHighLightString = intent.getStringExtra("CommentId");
        long commentIdToHighLightTime = intent.getLongExtra("CommentTime", -1);

        if (postId == -1L || postTime == -1L) {
            throw new RuntimeException("Intent not properly filled, missing LAUNCH_PARAMETER");
        }

        postActionController = new DefaultFeedListener();
        boolean isAutoScrollToBottomDisable = args.isDisableScrollToBottom();
        // The post must still be in the cache; if it has been evicted the screen closes at once.
        SocialPost post = PostCache.getInstance().fetchCachedPost(postId, postTime);
        if (post == null) {
            finish();
            return;
        }

        // When this check reports true the screen shows the blocked-person toast and closes before
        // any UI is built.
        if (SocialPostUtils.isPostUserResolved(post)) {
            Toast.makeText(this, R.string.social_feed_person_is_blocked, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        socialPost = post;

        repostOriginalPostId = 0;
        // For a repost the original post id is recorded so onResume can tell when the original
        // changes.
        if (socialPost.postType() == PostType.PostTypeRepost) {
            SocialPostRepost postRepost = SocialPostRepost.cast(socialPost, socialFeedService);
            if (postRepost != null) {
                repostOriginalPostId = postRepost.originalPostId();
            }
        }

        LikeNotificationExtras extras = LikeNotificationExtras.readFromIntent(intent);
        String likerId = extras != null ? extras.getLikerId() : null;
        // Opening from a like notification turns off the automatic scroll to the bottom, and the
        // flag is also kept to expand the like list.
        boolean hasNotificationText = !TextUtils.isEmpty(likerId);
        if (hasNotificationText) {
            isAutoScrollToBottomDisable = true;
        }

        if (isAutoScrollToBottomDisable || args.isDisableShowKeyboard()) {
            // Both policies delegate to static methods that currently return false, so the
            // keyboard is not raised and no highlight scroll is applied.
            CommentsFragment.KeyboardPolicy policy = () -> shouldShowKeyboard();
            commentsFragment.setKeyboardPolicy(policy);
        }

        if (isAutoScrollToBottomDisable) {
            // scroll by highlighted text
            CommentsFragment.ScrollPolicy policy = () -> isHighlightEnabled();

            commentsFragment.setScrollPolicy(policy);
        }
        String presetText = args.getPresetText();
        if (presetText != null) {
            commentsFragment.setText(presetText);
        }

        this.hasNotificationText = hasNotificationText;
        // The browser shows only comments with no post row; every other launch builds the post
        // view and lets showPost pick the mode.
        if (fromSocialBrowser && !addRepostMode) {
            setMode(CommentsFragment.CommentMode.CommentsMode, null, R.string.social_post_comments);
        } else {
            showPost(post);
        }


        LongLongVector ids = new LongLongVector();
        ids.add(postId);
        // Asks for like and comment counts for this one post; when data arrives the post
        // controller re-reads its state so the counters on the row update.
        SocialCallbackHelper.dispatchResult(
                socialFeedService.getPostsLikeCountAndCommentCount(AppServices.getInstance().getProfileService().getDefaultRequestId(), ids,
                        true, GetFlag.Auto),
                new SocialCallbackHelper.SocialCallbackAdapter() {
                    @Override
                    public void onData(SocialCallBackDataType data) {
                        // The reply can arrive after the activity has gone, in which case it is
                        // dropped.
                        if (!TangoUtils.hasRunningActivity(CommentsActivity.this)) {
                            return;
                        }

                        PostGeneralController controller = null;
                        if (postView != null) {
                            controller = (PostGeneralController) TangoUtils.getViewTagById(postView,
                                    R.id.tag_social_post_controller);
                        }

                        if (controller != null) {
                            controller.refreshState();
                        }
                    }
                },
                ListenerHolder.from(this),
                false);

        // A separate array extra from the single "CommentId" string above, used as preview
        // comments.
        String[] commentIdsToHighLight = intent.getStringArrayExtra("CommentIdsToHighLight");
        // getOrCreate shares one session per post id and time, and the listener added next
        // refreshes the title on each non-error change.
        commentsPresenter = CommentSession.getOrCreate(postId, postTime);
        commentsPresenter.addListener(presenterListener);
        commentsFragment.connectDataSource2(commentsPresenter, commentIdsToHighlight);
        commentsFragment.setPreviewComments(commentIdsToHighLight);
        commentsFragment.setListener(new CommentsFragment.CommentsListener() {
            @Override
            public void onInputFocused() {

            }

            @Override
            public void onLoadFailed(SocialCallBackDataType.ErrorCode errorCode) {
                // Closes the screen 300 ms after a load failure, posted on the fragment's view.
                commentsFragment.getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish(); // finish if loading failed
                    }
                }, 300);
            }

            @Override
            public void onTextSubmitted(String repostMessage) {
                // In repost mode the submitted text becomes the repost message; the screen is then
                // closed through onBackPressed, and the repost is logged with the launch origin,
                // or SINGLE_POST when the origin is UNKNOWN.
                TcShareParams.repost(postId, repostMessage);
                CommentsActivity.this.onBackPressed();
                Toast.makeText(getApplicationContext(), R.string.done, Toast.LENGTH_SHORT).show();

                SocialPostUtils.logRepost(socialPost, sourceLocation != SocialPostUtils.PostOrigin.UNKNOWN ? sourceLocation : SocialPostUtils.PostOrigin.SINGLE_POST);
            }
        });
        commentsFragment.prefetch(SocialFeedService.PrefechType.REFRESH_ALL, commentIdsToHighLightString, commentIdToHighLightTime);

        // Connect to offline gifting.
        giftingFragment = (OfflineGiftingFragment) getSupportFragmentManager().findFragmentById(R.id.offline_gifting);

        // Needs the cached post; it sets the title and then refreshes the post row.
        refreshTitle();
    }

    private final GiftController giftDrawerListener = new GiftController(this) {
        @Override
        public void onGiftButtonClicked(@NonNull SocialListItem item, int position, @NonNull ViewGroup viewGroup) {
            setDrawerContainer(viewGroup);

            // Add a footer in order to scroll up to show the gifting drawer.
            final int giftingHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.live_gift_drawer_height);
            // The footer view is inflated once and kept so it can be added and removed again.
            final SwipeDismissListView commentList = commentsFragment.getCommentList();
            if (giftingFooterView == null) {
                giftingFooterView = CommentsActivity.this.getLayoutInflater().inflate(R.layout.gifting_footer, commentList, false);
            }

            // Calculate the necessary footer height.
            final int postHeight = commentList.getChildAt(0).getHeight();
            final int listHeight = commentList.getHeight();
            final int footerHeight;
            if (postHeight > (listHeight - giftingHeight)) {
                footerHeight = postHeight - (listHeight - giftingHeight);
                commentList.addFooterView(giftingFooterView);
            } else {
                footerHeight = 0;
            }

            // Slide the list view up (above the drawer) only if the drawer is currently closed.
            if (!giftingFragment.visible()) {
                commentList.smoothScrollToPositionFromTop(0, -footerHeight);
            }
            giftingFragment.toggle(item);
        }
    };

    public interface GiftingFactory {
        static OfflineGiftingCallback createGiftingHandler(CommentsActivity activity) {
            // Needs an instance, since GiftingHandler is an inner class bound to this activity.
            return activity.new GiftingHandler();
        }
    }

    private class GiftingHandler extends ListTargetCallback {
        @Override
        protected GiftController getGiftController() {
            return giftDrawerListener;
        }

        @Override
        protected ViewGroup getRootView() {
            return (ViewGroup) CommentsActivity.this.findViewById(R.id.coordinator);
        }

        @Override
        protected Context getContext() {
            return CommentsActivity.this;
        }

        @Override
        public void onGiftSelected(@NonNull GiftData gift, @Nullable View view, int position) {
        }

        /**
         * After the gift animation the item reloads its data and, if the row has a general post
         * controller, its UI is redrawn; the Void return is always null.
         */
        @Override
        protected Void onGiftAnimationEnded(@NonNull SocialListItem item,
                                              int position,
                                              @Nullable View oldIconView,
                                              View listItemView,
                                              ViewGroup listItemContainer,
                                              GiftData gift,
                                              @Nullable String resolution) {
            item.update();
            final FeedItem controller = getPostController();
            if (controller instanceof PostGeneralController) {
                ((PostGeneralController) controller).updateUI();
            }
            return null;
        }

        @Override
        public void onViewStateChanged(@NonNull ViewState viewState) {
            // The comment list accepts input only while the drawer is hidden. Hiding removes the
            // footer; any other state, or hiding when no footer exists, hides the keyboard
            // instead.
            commentsFragment.getCommentList().setEnabled(viewState == ViewState.HIDDEN);
            if (giftingFooterView != null && viewState == ViewState.HIDDEN) {
                commentsFragment.getCommentList().removeFooterView(giftingFooterView);
            } else {
                commentsFragment.hideKeyboard();
            }
        }
    }

    private void showPost(SocialPost post) {
        View view = createPostView(post, hasNotificationText);
        if (view != null) {
            postView = view;
            // One-shot listener: it removes itself on the first layout, and if the activity is
            // already finishing it dismisses any anchored popup that opened meanwhile.
            postView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TangoUtils.removeGlobalLayoutListener(postView.getViewTreeObserver(), this);

                    if (isFinishing()) {
                        // Dismiss popup that may have opened earlier.
                        AnchoredPopup.dismissActive();
                    }
                }
            });
        }

        // Priority: repost mode first, then a built post row, then comments-only for the browser,
        // and dialog mode when there is no post view at all.
        if (addRepostMode) {
            setMode(CommentsFragment.CommentMode.RepostMode, postView, R.string.social_menu_repost);
        } else if (postView != null) {
            setMode(CommentsFragment.CommentMode.SinglePostScreenMode, postView, R.string.social_post);
        } else if (fromSocialBrowser) {
            setMode(CommentsFragment.CommentMode.CommentsMode, null, R.string.social_post_comments);
        } else {
            commentsFragment.switchToMode2(CommentsFragment.CommentMode.DialogMode, null);
        }
    }

    public void enterRepostMode() {
        // Does nothing when already in repost mode; otherwise it switches mode, moves the post
        // row's feed context to the add-repost variant and resets the title.
        if (!addRepostMode) {
            addRepostMode = true;
            setMode(CommentsFragment.CommentMode.RepostMode, postView, R.string.social_menu_repost);
            getPostController().getAdapterContext().setFeedContext(
                    addRepostMode ? FeedContext.SINGLE_POST_ADD_REPOST : FeedContext.SINGLE_POST);
            refreshTitle();
        }
    }

    private FeedItem getPostController() {
        // The row's controller is stored as a view tag, so this depends on postView having been
        // built by showPost.
        return (FeedItem)TangoUtils.getViewTagById(postView, R.id.tag_social_post_controller);
    }

    public void exitRepostMode() {
        // Mirror of enterRepostMode: a no-op unless repost mode is on, and afterwards the feed
        // context goes back to SINGLE_POST.
        if (addRepostMode) {
            addRepostMode = false;
            setMode(CommentsFragment.CommentMode.SinglePostScreenMode, postView, R.string.social_post);
            getPostController().getAdapterContext().setFeedContext(
                    addRepostMode ? FeedContext.SINGLE_POST_ADD_REPOST : FeedContext.SINGLE_POST);
            refreshTitle();
        }
    }

    private View postView = null;

    private View createPostView(SocialPost post, final boolean focusOnLikeList) {
        FeedAdapterContext adapterContext = new com.prisatro.app.social.feeds.FeedAdapterContext(this);

        adapterContext.setGiftHandler(giftDrawerListener);
        adapterContext.setLoadMoreCheck(new FeedLoadMoreCheck() {
            @Override
            public boolean canLoadMore() {
                return true; // no limits for the single post / dialog mode
            }
        });
        adapterContext.setFeedContext(addRepostMode ?
                FeedContext.SINGLE_POST_ADD_REPOST :
                FeedContext.SINGLE_POST);

        PostActionMenu menu = new PostActionMenu();
        menu.setActionHost(new com.prisatro.app.social.FeedItem.ActionHost() {
            @Override
            public LifecycleOwner getLifecycleOwner() {
                return CommentsActivity.this;
            }

            @Override
            public FragmentActivity getActivity() {
                return CommentsActivity.this;
            }

            @Override
            public ContactDetailPayload.Source getContactSource() {
                return ContactDetailPayload.Source.FROM_SINGLE_POST_PAGE;
            }

            @Override
            public SocialFeedManager getHost() {
                // The single-post page has no feed manager or gallery screen, so both host lookups
                // return null.
                return null;
            }

            @Override
            public GalleryMediaListener getScreen() {
                return null;
            }
        });

        adapterContext.setMenu(menu);
        adapterContext.setFilter(new FeedFilter() {
            @Override
            public boolean filter(boolean hasMore) {
                // While more content remains nothing is filtered; otherwise repost mode is left,
                // the keyboard is shown and true is returned.
                if (hasMore) {
                    return false;
                } else {
                    exitRepostMode();
                    commentsFragment.showKeyboard(true);
                    return true;
                }
            }
        });
        adapterContext.setShowTitle(false);

        adapterContext.setScrollListener(new FeedScrollListener() {
            @Override
            public void ensureVisible(View view) {
                commentsFragment.ensureVisible(view);
            }
        });

        // Ids to highlight are passed to the adapter context as hashtags.
        if (commentIdsToHighlight != null) {
            for (String id : commentIdsToHighlight) {
                adapterContext.addHashtag(id);
            }
        }
        adapterContext.setMediaManager(postActionController);
        // A new view factory is made on every call, while the item registry is created on first
        // use and reused by updatePostView.
        PostViewFactory postViewFactory = new PostViewFactory(adapterContext);
        if (post != null) {
            if (this.postViewFactory == null) {
                this.postViewFactory = new PostItemRegistry();
            }
            boolean singlePost = (adapterContext.getFeedContext() == FeedContext.THREADED_CONVERSATION);
            SocialListItem item = this.postViewFactory.createItem(post, singlePost);

            // Position 0 with no convertView or parent, so the row is always freshly inflated.
            View view = postViewFactory.getView(0, item, null, null);
            Object tag = TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
            // For a like notification the like list is expanded straight away.
            if (tag instanceof PostGeneralController && focusOnLikeList) {
                PostGeneralController controller = (PostGeneralController)tag;
                controller.getLikeList().toggleExpanded();
            }
            return view;
        }
        return null;
    }

    private PostItemRegistry postViewFactory = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.postActionController.onPause();
        // The post controller is recycled on pause; Spotify delegates are also dropped so none
        // stay attached while the screen is in the background.
        if (postView != null) {
            Object tag = TangoUtils.getViewTagById(postView, R.id.tag_social_post_controller);
            if (tag != null && tag instanceof PostGeneralController) {
                ((PostGeneralController) tag).onRecycle();
            }
        }

        SpotifySession.getInstance().removeAllDelegate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postActionController.onResume();
        // The cached post is read again on every resume, and the screen closes if it is gone.
        SocialPost post = PostCache.getInstance().fetchCachedPost(postId, postTime);
        if (post == null) {
            finish();
            return;
        }

        if (post.postType() == PostType.PostTypeRepost) {
            SocialPostRepost postRepost = SocialPostRepost.cast(post, socialFeedService);
            // Only a repost whose original id differs from the recorded one rebuilds the row;
            // otherwise the existing row is just updated below.
            if (postRepost != null && postRepost.originalPostId() != repostOriginalPostId) {
                socialPost = post;
                repostOriginalPostId = postRepost.originalPostId();
                showPost(post);
            }
        }

        updatePostView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed first by an open gifting drawer, then ignored while comment text is
        // pending; only then does the activity finish and restart its task.
        if (giftingFragment.onBackPressed()) {
            return;
        }

        if (commentsFragment.isTextPending()) {
            return;
        }
        super.onBackPressed();
        TangoApplication.getInstance().finishAndRestartTask(this);
    }

    private void setMode(CommentsFragment.CommentMode mode, View view, int titleRes) {
        commentsFragment.switchToMode2(mode, view);
        setTitle(titleRes);
    }

    private void refreshTitle() {
        SocialPost post = PostCache.getInstance().fetchCachedPost(postId, postTime);
        if (post == null) {
            Log.e(TAG, "post not found: postId=" + postId + ",post localTime=" + postTime + ".");
            return;
        }

        // Repost mode gets its own title, every other mode an empty one, replacing the title set
        // by setMode.
        String title = addRepostMode ? getResources().getString(R.string.repost_dialog_title) : "";
        setTitle(title);

        updatePostView();
    }

    private void updatePostView() {
        if (postView != null) {
            FeedItem controller = getPostController();
            // Rebuilds the list item from socialPost through the shared registry and hands it to
            // the existing controller at its current position.
            SocialListItem item = postViewFactory.createItem(socialPost,
                    controller.getAdapterContext().getFeedContext() == FeedContext.THREADED_CONVERSATION);
            if (controller != null) {
                controller.update(controller.getPosition(), item, true);
            }
        }
    }

    private static boolean shouldShowKeyboard() {
        return false;
    }

    private static boolean isHighlightEnabled() {
        return false;
    }

    private CommentSession.SessionListener presenterListener = new CommentSession.SessionListener() {
        @Override
        public void onSessionChanged(CommentSession session, CommentSession.SessionState newState, SocialFeedService.PrefechType prefechType) {
            // Sessions that report an error leave the title as it is.
            if (!session.hasError()) {
                refreshTitle();
            }
        }
    };

    /**
     * Stays UNKNOWN unless the launch args carry an origin, in which case repost logging falls
     * back to SINGLE_POST.
     */
    private SocialPostUtils.PostOrigin sourceLocation = SocialPostUtils.PostOrigin.UNKNOWN;
}
