/*
 * Hosts the live home screen: a ViewPager of live feed pages with a tab strip, plus a floating
 * button that starts a public broadcast. LivePagerAdapter creates pages by type and remembers them
 * by position. The fragment also keeps pages by feed id as they attach, so tab selection,
 * reselection and visibility changes reach the right page. Tab changes reported through
 * onTabChanged mark other pages for a forced refresh the next time they are selected. The start
 * button goes through a profile check and a camera and microphone permission request before it
 * opens the broadcast recorder.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.google.firebase.perf.metrics.Trace;
import com.prisatro.app.R;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.app.live.LiveAnalytics;
import com.prisatro.app.live.LiveSocialPublisherSession;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.social.profilegate.ProfileGateFragment;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.SimpleAnimationListener;
import com.prisatro.app.util.VisibilityAwareFragment;
import com.prisatro.app.widget.SnackbarHelper;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.social.Profile;

import java.lang.ref.WeakReference;

/**
 * Social live display controller fragment.
 */
public class SocialLiveFragment extends HomeNavigationFragment implements dagger.android.support.HasSupportFragmentInjector, TabChangeListener, LivePrivacyReminderDialog.ActionListener, LivePrivacyReminderDialog.ActionProvider, ProfileGateFragment.ProfileGateListener, VisibilityAwareFragment, BreadcrumbSource {

    /**
     * Contract each live page implements so this fragment can refresh it, look it up by feed id,
     * skip it once it is detached, tell it whether it is the visible page, and scroll it to the
     * top.
     */
    public interface LiveTabFragment {
        void refresh(boolean force);

        int getFeedId();

        boolean isDetached();

        void onVisibilityChange(boolean isVisible);

        void scrollToTop();
    }

    protected class LivePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Page type at each pager position. getItem and getFragmentForType translate between
         * positions and types through this array, and onTabChanged compares its entries with the
         * current tab.
         */
        private final int[] pageTypes = {
                0,
                1,
                2
        };
        /**
         * Weak references keyed by position, so the adapter never keeps a destroyed page alive;
         * every lookup must allow for a cleared reference.
         */
        private final SparseArray<WeakReference<Fragment>> pageRefs = new SparseArray<>();

        LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // pageCount is set to 2 in the constructor, so only the first two entries of pageTypes
            // become pages.
            return pageCount;
        }

        @Override
        public Fragment getItem(int i) {
            // Type 0 receives the content-ready trace only while it is still valid; after
            // resetContent it gets null.
            SocialLiveFragment2 page = null;
            switch (pageTypes[i]) {
                case 0: {
                    page = SocialLiveTraceFragment.newInstance(contentTraceValid ? contentReadyTrace : null);
                }
                break;
                case 1:
                    page = SocialLiveMusicFragment.newMusicInstance();
                    break;
                case 2:
                    page = PublicFeedFollowingPageFragment.create();
                    break;
                default:
                    TangoUtils.failWithMessage("Live item");
            }

            // An unknown type leaves page null, so nothing is recorded; a created page gets this
            // fragment as its target fragment.
            if (page != null) {
                pageRefs.put(i, new WeakReference<>(page));
                page.setTargetFragment(SocialLiveFragment.this, 0);
            }

            return page;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for
            // example after recreation, without calling getItem, so the reference is refreshed
            // here as well.
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                pageRefs.put(position, new WeakReference<>((Fragment) item));
            }
            // A new page is not attached yet and cannot tell its feed id, so the position is
            // converted as scrollPageToTop does.
            if (item instanceof LiveTabFragment) {
                pageFragments.put(SocialLiveContract.identity(position), new WeakReference<>((LiveTabFragment) item));
            }
            return item;
        }

        @Nullable
        public LiveTabFragment getTabFragment(int pos) {
            // Returns null when the position was never created, the page was collected, or the
            // page is not a LiveTabFragment.
            WeakReference<Fragment> ref = pageRefs.get(pos);
            if (ref == null) {
                return null;
            }
            Fragment fragment = ref.get();
            if (fragment instanceof LiveTabFragment) {
                return (LiveTabFragment) fragment;
            }
            return null;
        }

        @Nullable
        LiveTabFragment getFragmentForType(int type) {
            // Linear search for the first position with this type; a type that is not in pageTypes
            // gives null.
            for (int i = 0; i < pageTypes.length; i++) {
                if (pageTypes[i] == type) {
                    return getTabFragment(i);
                }
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are chosen by position, not through pageTypes, so they match only while the
            // two orders agree.
            switch (position) {
                case 0:
                    return getString(R.string.public_live_tab_title_popular);
                case 1:
                    return getString(R.string.public_live_tab_title_new);
                case 2:
                    return getString(R.string.public_live_tab_title_following);
                case 3:
                    return getString(R.string.public_live_tab_title_leaders);

                default:
                    return "";
            }
        }

        boolean isPageEnabled(int pos) {
            // Every page counts as enabled, so onTabChanged considers all positions.
            return true;
        }
    }

    @Override
    public void onVisibilityChange(boolean isVisible) {
        // Passing -1 matches no position, so hiding the screen marks every page invisible; showing
        // it again makes the page at selectedPage visible.
        notifyVisibility(isVisible ? selectedPage : -1);
    }

    public static SocialLiveFragment newInstance() {
        return new SocialLiveFragment();
    }

    dagger.android.DispatchingAndroidInjector<Fragment> childFragmentInjector;

    ProfileRequestFactory profileHelper;
    Provider<FollowManager> socialDataProvider;
    Provider<DiscoveryService> discoveryServiceProvider;
    Provider<UserInfoService> userInfoServiceProvider;
    Provider<LiveService> liveServiceProvider;

    private final UILocation location = UILocation.BC_LIVE_BROADCAST_HOME;
    private LivePagerAdapter pagerAdapter;

    /**
     * Position last chosen in the pager, kept so onVisibilityChange can tell which page to show
     * when the whole screen becomes visible again.
     */
    private int selectedPage = 0;
    /**
     * Pages keyed by feed id, filled by onAttachFragment and instantiateItem; the references are
     * weak so detached pages can be collected.
     */
    private SparseArray<WeakReference<LiveTabFragment>> pageFragments = new SparseArray<>();
    /**
     * Positions that onTabChanged marked for a forced refresh; only the presence of a key matters,
     * not its value.
     */
    private SparseIntArray pagesToRefresh = new SparseIntArray();
    /**
     * Holds the permission request subscription so onDestroy can dispose it.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final int pageCount;

    @Nullable
    private Trace contentReadyTrace;
    /**
     * Turned off for good by resetContent and kept across recreation through the saved state, so a
     * restored fragment does not hand an abandoned trace to a new page.
     */
    private boolean contentTraceValid = true;

    @Nullable
    private Animation startAnimation;
    private FloatingActionButton startLiveButton;

    public SocialLiveFragment() {
        pageCount = 2;
        liveSession = LiveAnalytics.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The trace comes from the arguments, but whether it may still be used is restored
        // separately from the saved state.
        contentReadyTrace = arguments != null ? (Trace) arguments.getParcelable("extra_content_ready_trace") : null;
        if (savedInstanceState != null) {
            contentTraceValid = savedInstanceState.getBoolean("content_trace_valid");
        }
    }

    @Override
    public void setContentVisible(boolean isVisible) {
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean supportsOptionsMenu() { return true; }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    private LiveAnalytics liveSession;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.home_fragment_social_live, container, false);

        ViewPager pager = (ViewPager) contentView.findViewById(R.id.view_pager);
        pagerAdapter = createPagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stash selected page for lifecycle events
                selectedPage = position;

                LiveTabFragment pageFragment = pagerAdapter.getTabFragment(position);
                notifyVisibility(position);

                if (pageFragment != null) {
                    // A pending forced refresh is used up on the first selection. After
                    // onTabChanged(0) marks position 1, selecting position 1 calls refresh(true)
                    // and removes the mark; selecting it again calls refresh(false).
                    int refreshTabIndex = pagesToRefresh.indexOfKey(position);
                    boolean shouldRefresh = refreshTabIndex >= 0;
                    if (shouldRefresh) {
                        pagesToRefresh.removeAt(refreshTabIndex);
                    }

                    pageFragment.refresh(shouldRefresh);
                }

                liveSession.logBitrate(position);

                // Leaving the popular page (feed 0), or landing on a page that is not created yet,
                // abandons the content-ready trace.
                if (pageFragment == null || pageFragment.getFeedId() != 0) {
                    resetContent();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        TabLayout tabLayout = (TabLayout) contentView.findViewById(R.id.pager_tab_strip);
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab scrolls its page back to the top.
                scrollPageToTop(tab.getPosition());
            }
        });

        return contentView;
    }

    private void notifyVisibility(int position) {
        // Only the page at position is told it is visible; pages not created yet, or already
        // collected, are skipped.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            LiveTabFragment fragment = pagerAdapter.getTabFragment(i);
            if (fragment != null) {
                fragment.onVisibilityChange(i == position);
            }
        }
    }

    @Override
    protected void activate() {
        super.activate();

        // startLiveButton is assigned in restoreTabStatus and is used here directly; the button
        // appears only while publishing is enabled.
        if (LiveSocialPublisherSession.isEnabled()) {
            startLiveButton.show();
        } else {
            startLiveButton.hide();
        }
    }

    @Override
    protected void restoreTabStatus(final View contentView, Bundle arguments, Bundle savedInstanceState) {
        super.restoreTabStatus(contentView, arguments, savedInstanceState);

        startLiveButton = (FloatingActionButton)contentView.findViewById(R.id.btn_start_live);
        startLiveButton.setOnClickListener(this::onStartClicked);

        // On first creation the button grows from zero size around its centre. A restore uses a
        // 1-to-1 scale, so the button appears at once but the same end handling still runs.
        if (savedInstanceState == null) {
            startAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            startAnimation = new ScaleAnimation(1, 1, 1, 1);
        }
        startAnimation.setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator());
        startAnimation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        startAnimation.setFillAfter(true);
        startAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimation = null;
            }
        });

        liveSession.logBitrate(0);
    }

    private void onStartClicked(View view) {
        checkPermissionsAndStart();
    }

    protected void scrollPageToTop(int tabPosition) {
        // The tab position is converted to a feed id key before the lookup; a missing, collected
        // or detached page is ignored.
        LiveTabFragment page = getPageFragment(SocialLiveContract.identity(tabPosition));
        if (page == null) {
            return;
        }

        page.scrollToTop();
    }

    @NonNull
    protected LivePagerAdapter createPagerAdapter() {
        return new LivePagerAdapter(getFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();

        if (startAnimation != null) {
            startLiveButton.setAnimation(startAnimation);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops a pending permission result from reaching a fragment that
        // is being destroyed.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
    }

    @Override
    protected void populateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.social_live_fragment, menu);
        super.populateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // breadcrumb
    @Override
    public UILocation getLocation() {
        return location;
    }

    @Override
    public void onAttach(Activity activity) {
        // Injected before super.onAttach so the provider fields and childFragmentInjector are set
        // as soon as attachment proceeds.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LiveTabFragment pageFragment;
        if (!(childFragment instanceof LiveTabFragment)) {
            return;
        }
        pageFragment = (LiveTabFragment) childFragment;
        // Keyed by the page's own feed id; a later page with the same id replaces the earlier
        // entry.
        pageFragments.put(pageFragment.getFeedId(), new WeakReference<LiveTabFragment>(pageFragment));
    }

    @Nullable
    protected LiveTabFragment getPageFragment(int feedId) {
        // Null when no page was registered for feedId, its reference was collected, or the page is
        // detached.
        LiveTabFragment fragment = pageFragments.get(feedId) != null ? pageFragments.get(feedId).get() : null;
        return (fragment == null || fragment.isDetached()) ? null : fragment;
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        return childFragmentInjector;
    }

    private void checkPermissionsAndStart() {
        // An incomplete profile opens the profile gate instead; saving there calls onSaveClicked,
        // which runs this check again.
        if (!isProfileComplete()) {
            ProfileGateFragment.newInstance(ProfileGateFragment.REQUEST_TYPE_AVATAR)
                    .show(getChildFragmentManager(), "ProfileGateDialogFragment");
            return;
        }

        // Both permissions are requested together; the subscription is kept in disposables, and
        // the result arrives in onPermissionResult.
        disposables.add(
                PermissionManager.getGlobalInstance().requestPermission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                )
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onPermissionResult)
        );

    }

    private void onPermissionResult(PermissionManager.PermissionResult result) throws Exception {
        if(result.isGranted()){
            startBroadcastRecorder();
        } else {
            // A duration of -1 is Snackbar.LENGTH_SHORT.
            Snackbar snackbar = Snackbar.make(getView(), R.string.cant_start_live_without_permissions, -1);
            SnackbarHelper.setTextColor(snackbar, SnackbarHelper.resolveColor(this, R.color.white));
            snackbar.show();
        }
    }

    private void startBroadcastRecorder() {
        LiveBroadcastRecorderActivity.start(getContext(), BISource.Public);
    }

    @Override
    public void onAction() {
        // Called from the privacy reminder dialog: public posting is switched on if it was off,
        // and then the usual start checks run.
        if (!userInfoServiceProvider.get().getPostPublic()) {
            userInfoServiceProvider.get().setPostPublic(true);
        }
        checkPermissionsAndStart();
    }

    @Override
    public void onCancelClicked(Bundle resultBundle) {
        // ignored
    }

    @Override
    public void onSaveClicked(Bundle resultBundle) {
        checkPermissionsAndStart();
    }

    static boolean isProfileComplete() {
        Profile profile = ProfileManager.getInstance().getProfile();
        // Complete means at least one trimmed name part is non-empty and the profile has an image.
        // A profile with a blank first name, a last name and a photo passes; one with both names
        // blank fails.
        return !(TextUtils.isEmpty(profile.firstName().trim()) && TextUtils.isEmpty(profile.lastName().trim())) && !ContactThumbnailLoader.isProfileWithoutImages(profile);
    }

    @Nullable
    @Override
    public LivePrivacyReminderDialog.ActionListener getListener() {
        return this;
    }

    @Override
    public void onTabChanged(int currentTabPosition) {
        // Marks every enabled position whose page type differs from currentTabPosition. With
        // pageTypes {0,1,2} and two pages, onTabChanged(1) marks only position 0.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.isPageEnabled(i) && pagerAdapter.pageTypes[i] != currentTabPosition) {
                pagesToRefresh.put(i, 1);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate.
        outState.putBoolean("content_trace_valid", contentTraceValid);
    }

    public void resetContent() {
        // Clears both the flag and the stored trace, so later type-0 pages get null. The existing
        // popular page, if it is a SocialLiveFragment2, also stops its own trace. pagerAdapter is
        // still null before onCreateView.
        contentTraceValid = false;
        contentReadyTrace = null;

        if (pagerAdapter != null) {
            LiveTabFragment fragment = pagerAdapter.getFragmentForType(0);
            if (fragment instanceof SocialLiveFragment2) {
                ((SocialLiveFragment2)fragment).disableContentTrace();
            }
        }
    }
}
