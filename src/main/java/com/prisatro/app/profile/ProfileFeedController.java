/*
 * Runs the posts feed of the profile screen. It builds a feed source for the profile's account,
 * wraps it in a SocialFeedManager and a SocialFeedAdapter, binds them to the list view, and shows
 * an empty-feed prompt when the user's own feed has nothing. initFeed runs lazily and once, from
 * onResume or refresh, so feedManager, feedAdapter and lifecycleTracker stay null until then.
 * Tapping the empty prompt opens a compose dialog kept in the fragment manager under a tag. Picked
 * media goes to PostPublisher, whose onPublishFinished callback closes that dialog and releases
 * its helper.
 */
package com.prisatro.app.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.screens.messagelist.gallery.FacebookPhotoSharer;
import com.prisatro.app.social.EmptyPostList;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.FeedList;
import com.prisatro.app.social.SocialFeedAdapter;
import com.prisatro.app.social.SocialFeedListView;
import com.prisatro.app.social.SocialFeedManager;
import com.prisatro.app.social.SocialFeedsProvider;
import com.prisatro.app.social.UserPostList;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.animation.ViewVisibilityAnimator;
import com.prisatro.app.social.feeds.gift.GiftController;
import com.prisatro.app.social.gallerypost.PostPublisher;
import com.prisatro.app.social.media_picker.BaseComposerFragment;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.Profile;

import java.util.List;

/**
 * Serves as the PostPublisher callback, supplying the current media picker and the feed manager,
 * and as the visibility checker.
 */
class ProfileFeedController extends ProfileSection implements PostPublisher.PublisherCallback, ViewVisibilityAnimator.VisibilityChecker {

    private SocialFeedListView feedListView;

    private DefaultFeedListener lifecycleTracker;

    private SocialFeedsProvider feedSource;
    private SocialFeedManager feedManager;
    private GiftController giftSource;
    private SocialFeedAdapter feedAdapter;
    /**
     * Each loaded batch re-checks the empty prompt; changes in loading state are ignored.
     */
    private SocialFeedManager.SocialFeedListener feedListener = new SocialFeedManager.SocialFeedListener() {

        @Override
        public void onItemsLoaded(List<FeedItem> items, boolean noMoreMessages) {
            updateEmptyView();
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }
    };
    private View emptyFeedView;

    private GalleryMediaListener screenTracker;

    private PostPublisher feedPostController;
    private final String feedAccountId;

    /**
     * Only the view lookups, the empty-feed click, the screen tracker and the publisher are set up
     * here; the feed objects are created later by initFeed.
     */
    ProfileFeedController(ProfileSectionHost host,
                          View view,
                          Bundle savedInstanceState,
                          @Nullable String feedAccountId,
                          GiftController giftSource) {
        super(host, view, savedInstanceState);
        this.giftSource = giftSource;
        this.feedAccountId = feedAccountId;
        screenTracker = FacebookPhotoSharer.create(getHost().getActivity());
        feedListView = (SocialFeedListView) findViewById(R.id.profile_picture_list);

        emptyFeedView = findViewById(R.id.profile_empty_feed);
        emptyFeedView.setOnClickListener(mClickListener);

        feedPostController = new PostPublisher(getHost().getActivity(),
                this,
                getHost().getActivity().getSupportFragmentManager());
    }

    /**
     * Needs initFeed to have run, since feedManager is null before that. reset clears the manager
     * and refresh loads again from the first page.
     */
    void resetAndLoadFirstPage() {
        feedManager.reset();
        feedManager.refresh();
    }

    /**
     * Same reset as above, but followed by loadMore instead of refresh.
     */
    void resetAndLoadLatest() {
        feedManager.reset();
        feedManager.loadMore();
    }

    /**
     * Returns null until initFeed has created the adapter.
     */
    public FeedAdapterContext getFeedModel() {
        if (feedAdapter == null) {
            return null;
        } else {
            return feedAdapter.getFeedModel();
        }
    }

    public SocialFeedAdapter getFeedAdapter() {
        return feedAdapter;
    }

    private void initFeed() {
        // This guard makes initFeed run once, so later calls from onResume and refresh reuse the
        // same manager and adapter.
        if (feedManager != null) {
            return;
        }

        // A null or empty account id falls back to the shared EmptyPostList, so the manager always
        // gets a source.
        if (!TextUtils.isEmpty(getUserState().getAccountId())) {
            feedSource = UserPostList.getOrCreate(getUserState().getAccountId(), true);
        } else {
            feedSource = EmptyPostList.getInstance();
        }

        feedManager = FeedList.create(getHost().getActivity(), feedSource, FeedContext.USER_FEED);
        feedManager.setListener(feedListener);

        // After each layout pass, the list's on-screen rectangle is handed to the adapter as touch
        // bounds. For example, a list at (0, 200) sized 1080x1500 gives bounds 0, 200, 1080, 1700.
        // The listener fires on a later layout pass, by which time feedAdapter has been assigned.
        feedListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int[] location = new int[2];
                feedListView.getLocationOnScreen(location);
                feedAdapter.setTouchBounds(location[0], location[1], location[0] + feedListView.getWidth(), location[1] + feedListView.getHeight());
            }
        });

        lifecycleTracker = new DefaultFeedListener();
        final ContactDetailActivity2 activity = (ContactDetailActivity2) getHost().getActivity();
        // Built after feedManager so the adapter can read from it; onFeedItemClick is the click
        // callback and asks the list view to track the tapped view's visibility.
        feedAdapter = new SocialFeedAdapter(
                getHost().getActivity(),
                getHost().getActivity(),
                feedManager,
                getUserState().getAccountId(),
                false,
                this::onFeedItemClick,
                screenTracker,
                lifecycleTracker,
                giftSource,
                BILivePlaySource.Profile);

        feedListView.bind(getHost().getActivity(), feedAdapter, 9);

        // The first load starts only after the listener is set, so its onItemsLoaded can update
        // the empty prompt.
        feedManager.refresh();
    }

    private void onFeedItemClick(View view) {
        feedListView.trackViewVisible(view);
    }

    /**
     * initFeed must come first because every following call uses the objects it creates; pending
     * feed changes are cleared only after the adapter has redrawn.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initFeed();
        feedListView.resumeFeed();
        lifecycleTracker.onResume();
        feedManager.resume();
        feedAdapter.notifyDataSetChanged();
        feedManager.clearPending();
    }

    @Override
    protected void onPause() {
        feedListView.pauseFeed();
        lifecycleTracker.onPause();
        feedManager.pause();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a section destroyed before it was ever resumed or refreshed, when
        // no manager exists yet.
        if (feedManager != null) {
            feedManager.cleanup();
            feedManager.destroy();
        }
    }

    @Override
    protected void refresh() {
        initFeed();
        updateEmptyView();

        // Lets the list request more items when scrolled past its end.
        feedListView.setLoadOnOverScroll(true);
        feedAdapter.notifyDataSetChanged();
    }

    void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        feedListView.setOnScrollListener(scrollListener);
    }

    /**
     * The prompt shows only on the user's own profile with a loaded Profile, an initialized
     * manager, zero items and no older pages left. Any other state hides it; for example, a
     * friend's empty feed keeps the prompt hidden.
     */
    private void updateEmptyView() {
        if (getUserState() == null) {
            return;
        }

        final Profile profile = getUserState().getProfile();
        if (feedManager != null
                && profile != null
                && !feedManager.hasMoreElder()
                && feedManager.size() == 0
                && getUserState().isSelf()) {
            emptyFeedView.setVisibility(View.VISIBLE);
        } else {
            emptyFeedView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored unless the host activity's isPostResumed check passes.
            if (!getHost().getActivity().isPostResumed()) {
                return;
            }
            if (v.getId() == R.id.profile_empty_feed) {
                onAddPictureClicked();
            }
        }
    };

    public void onAddPictureClicked() {
        // Logged-out users get nothing; otherwise the camera tap is logged with the profile source
        // before the picker opens.
        if (!ProfileManager.getInstance().isLoggedIn()) {
            return;
        }

        AppServices.getInstance().getCoreLogger().logTapCamera(logger.getSocial_event_value_source_profile());
        launchFeedPicker();
    }

    /**
     * Returns true only for a zero error code together with the token this section used to open
     * the picker, handing the result to the picker still in the fragment manager, if any. Non-zero
     * error codes and other tokens return false.
     */
    public boolean onFeedPickerResult(String token, MediaResult result) {
        if (result.errorCode == 0) {
            if ("__request_feed__".equals(token)) {
                BaseComposerFragment feedPicker = getMediaPicker();
                if (feedPicker != null) {
                    feedPicker.handleResult(result);
                }
                return true;
            }
        }
        return false;
    }

    private void launchFeedPicker() {
        requestFeedPicker();
    }

    private void requestFeedPicker() {
        showFeedPicker("__request_feed__");
    }

    private void showFeedPicker(String token) {
        // The old picker is removed in the same transaction that shows the new one, so at most one
        // picker exists under the tag.
        BaseComposerFragment oldPicker = getMediaPicker();
        FragmentTransaction ft = getHost().getActivity().getSupportFragmentManager().beginTransaction();
        if (oldPicker != null) {
            ft.remove(oldPicker);
        }

        BaseComposerFragment feedPicker = FeedComposeDialog.newInstance(token);
        feedPicker.show(ft, "__fragment_feed_picker__");
    }

    /**
     * Looked up by tag on every call, so it also finds a picker that the fragment manager
     * restored.
     */
    @Override
    public BaseComposerFragment getMediaPicker() {
        return (BaseComposerFragment) getHost().getActivity().getSupportFragmentManager()
                .findFragmentByTag("__fragment_feed_picker__");
    }


    @Override
    public SocialFeedManager getSocialFeed() {
        return feedManager;
    }

    /**
     * dismissAllowingStateLoss lets this run even after the activity has saved its state; the
     * helper's resources are released after the dismissal.
     */
    @Override
    public void onPublishFinished() {
        BaseComposerFragment mediaPicker = getMediaPicker();
        if (mediaPicker != null) {
            mediaPicker.dismissAllowingStateLoss();
            mediaPicker.getHelper().releaseAll();
        }
    }

    @Override
    public void clearSelection() {
        feedListView.scheduleAdjustLastItem();
    }

    /**
     * A failed pick closes the picker without publishing; a successful one is published with a
     * null second argument.
     */
    public void onMediaPicked(MediaResult result) {
        if (result.errorCode != 0) {
            onPublishFinished();
            return;
        }

        feedPostController.publish(result, null);
    }

    void dismissFeedPicker() {
        onPublishFinished();
    }

    /**
     * Nothing reloads here, and feedSource is null until initFeed has run.
     */
    public void refreshFeed() {
        // Mark data dirty
        feedSource.markDirty();
    }

    @Override
    public boolean canShow() {
        return true;
    }
}
