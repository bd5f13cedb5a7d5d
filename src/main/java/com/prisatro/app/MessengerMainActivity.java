/*
 * Hosts the home screen as a ViewPager of tab fragments whose set and order come from a
 * PageConfig. onStart creates the TabsAdapter on the first start and afterwards rebuilds the tabs
 * only when the config has changed. onPostCreate then digests the launch intent, so tab-opening
 * extras find an adapter. The static factories build intents that carry a stable tab id and an
 * optional argument Bundle; handleIntent maps the id back to a pager index and either hands the
 * arguments to the fragment or parks them in the adapter until the fragment is created. Two
 * page-change listeners keep app-bar elevation, drawer selection, fragment visibility, breadcrumbs
 * and the soft keyboard in step with the pager. App-state callbacks and activity results drive a
 * deferred invite dialog, and launcher shortcuts are added on API 25 and above until a stored flag
 * records success.
 */
package com.prisatro.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.dialog.ConnectReminderDialogFragment;
import com.prisatro.app.home.BaseHomeIntentActivity;
import com.prisatro.app.home.AvatarClickBinder;
import com.prisatro.app.home.discoverymode.DiscoveryModeSettings;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.app.home.navigation.fragment.NavigationHost;
import com.prisatro.app.home.navigation.fragment.SocialFeedFragment;
import com.prisatro.app.home.navigation.fragment.ValueCallback;
import com.prisatro.app.home.navigation.fragment.sociallive.PublicFeedPageFragmentLeaders;
import com.prisatro.app.home.navigation.fragment.sociallive.PublicFeedFollowingPageFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.invite.popover.InviteFriendsDialogActivity;
import com.prisatro.app.live.dialog.LiveWelcomeDialog;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.util.DeepLink;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.VisibilityAwareFragment;
import com.prisatro.app.widget.BadgedTabLayout;
import com.prisatro.app.widget.FragmentPageAdapter;
import com.prisatro.app.widget.TabBadgedView;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.staging.R;
import com.prisatro.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MessengerMainActivity extends BaseHomeIntentActivity implements TangoApplication.AppStateListener {
    /**
     * Fully qualified class name, used as the log tag when hiding the soft keyboard throws.
     */
    static final String TAG = MessengerMainActivity.class.getName();

    /**
     * Boolean extra set by createInviteIntent; handleIntent then switches to the chats tab and
     * opens add-friends instead of honouring any tab extras.
     */
    private static final String EXTRA_OPEN_INVITE = "EXTRA_OPEN_INVITE";

    /**
     * Int extra holding a TabId.getId() value, not a pager position. handleIntent resolves it with
     * TabId.fromId and indexOfTab, so the same id works whatever order the current config gives
     * the tabs.
     */
    public static final String EXTRA_TAB_ID_TO_OPEN = "EXTRA_TAB_ID_TO_OPEN";

    /**
     * Optional boolean extra; when it is absent, handleIntent jumps to the target tab without
     * animation.
     */
    public static final String EXTRA_SMOOTH_SCROLL = "EXTRA_SMOOTH_SCROLL";
    /**
     * Bundle extra forwarded to the target tab's fragment through restoreTabArguments.
     */
    public static final String EXTRA_PARAMETERS = "EXTRA_PARAMETERS";

    /**
     * Request code for the invite dialog launch; onActivityResultSafe resets the dialog when a
     * result with this code returns.
     */
    private static final int REQUEST_INVITE_LAUNCH = 1;

    /**
     * Set true at the end of onCreate and cleared by the first onResume that follows.
     */
    private boolean initialized = false;
    /**
     * Discovery mode as cycled by onOptionsItemSelected (0, 1 or 2). onStart reloads it from
     * DiscoveryModeSettings, and it is part of PageConfig equality, so a change makes onStart
     * rebuild the tabs.
     */
    private int discoveryState = 0;
    /**
     * Set when the app moves from background to foreground. onResume launches the invite dialog
     * once and clears the flag, and an activity result also clears it.
     */
    private boolean invitePending;

    /**
     * While true, onResume holds back the pending invite launch.
     */
    private boolean resultPending;
    private InviteFriendsDialogActivity.InviteLauncher inviteDialog;
    InputMethodManager inputMethodManager;

    /**
     * Remote-config switches read in onCreate, defaulting to 1. PageConfig treats any value above
     * zero as enabled, provided Live itself is enabled.
     */
    private int socialLiveTab;
    private int privateLiveTab;

    public static Intent createInviteIntent(Context context) {
        Intent intent = new Intent(context, MessengerMainActivity.class);
        intent.putExtra(EXTRA_OPEN_INVITE, true);
        return intent;
    }

    /**
     * A null query becomes an empty string before the dial arguments are built, so the contacts
     * fragment never receives a null query.
     */
    public static Intent createContactsSearchIntent(Context context, @Nullable String numberOrQuery, boolean showDialpad) {
        Bundle arguments = HomeContactsFragment.createDialArguments(numberOrQuery != null ? numberOrQuery : "", showDialpad);
        return createTabIntent(context, TabItem.TabId.CONTACTS, arguments);
    }

    public static Intent createContactsIntent(Context context) {
        Bundle arguments = HomeContactsFragment.createEmptyArguments();
        return createTabIntent(context, TabItem.TabId.CONTACTS, arguments);
    }

    public static Intent createChatsIntent(Context context) {
        return createTabIntent(context, TabItem.TabId.CHATS, null);
    }

    /**
     * Stores the tab's stable id rather than a position. The arguments Bundle is added only when
     * non-null, so handleIntent reads null for EXTRA_PARAMETERS otherwise.
     */
    private static Intent createTabIntent(Context context, TabItem.TabId which, Bundle arguments) {
        Intent intent = new Intent(context, MessengerMainActivity.class);
        intent.putExtra(EXTRA_TAB_ID_TO_OPEN, which.getId());
        if (arguments != null) {
            intent.putExtra(MessengerMainActivity.EXTRA_PARAMETERS, arguments);
        }
        return intent;
    }

    /**
     * Fired by notifyDrawerItemSelected with the pager index of each tab whose host fragment
     * reports the badge-changed page as selected.
     */
    interface TabRefreshListener {
        void onTabRefreshed(int index);
    }

    /**
     * Implemented by tab fragments that want first chance at the back key; returning true keeps
     * the press from reaching the activity.
     */
    interface BackPressedListener {
        boolean onBackPressed();
    }

    /**
     * Pager adapter whose items are TabItem instances rebuilt by setPageConfig. It also holds
     * arguments for fragments that do not exist yet, keyed by tab id, and relays drawer badge
     * changes to the fragments hosting the affected page.
     */
    class TabsAdapter extends FragmentPageAdapter implements ValueCallback {

        private TabRefreshListener tabListener;

        PageConfig config;
        boolean liveTabShown;
        /**
         * Arguments parked by restoreTabArguments when the target fragment is not a BundleConsumer
         * or not created yet. They are keyed by TabId id, which equals TabItem.getItemId, and
         * instantiateFragment applies and removes them.
         */
        private final SparseArray<Bundle> pendingArguments = new SparseArray<>(1);

        TabsAdapter(Context context, FragmentManager fm) {
            super(context, fm);

            // Only badge changes are acted on; page selection and generic change events from the
            // drawer controller are ignored here.
            getDrawerController().addListener(new HomeNavigationPageController.NavigationListener() {

                @Override
                public void onPageSelected(HomeNavigationPageController.NavigationPageId pageId) {
                    /* ignore */
                }

                @Override
                public void onBadgeChanged(HomeNavigationPageController.NavigationPageId id, boolean changed) {
                    notifyDrawerItemSelected(id);
                }

                @Override
                public void onChanged() {
                    /* do nothing */
                }
            });
        }

        @Override
        public ItemProvider getItem(int position) {
            return getTabItem(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Routes the pager's creation call through instantiateFragment, so pending arguments
            // are applied on every creation path.
            return instantiateFragment(container, position);
        }

        @NonNull
        @Override
        public Fragment instantiateFragment(ViewGroup container, int position) {
            Fragment fragment = super.instantiateFragment(container, position);

            // delegate arguments
            TabItem tabItem = getTabItem(position);
            // The key is the tab id, not the position. For example, a CONTACTS tab uses key 3
            // wherever it sits, matching what restoreTabArguments stored.
            int key = tabItem.getItemId();

            Bundle arguments = pendingArguments.get(key);
            if (arguments != null) {
                // A BundleConsumer takes the arguments directly. Any other fragment has its
                // arguments set to this Bundle, replacing those its TabItem's createFragment put
                // there.
                if (fragment instanceof BundleConsumer) {
                    ((BundleConsumer) fragment).accept(arguments);
                } else {
                    fragment.setArguments(arguments);
                }

                // remove argument once arguments have been delegated
                pendingArguments.delete(key);
            }

            return fragment;
        }

        /**
         * Clears all items and re-adds one TabItem per page id, in config order, then notifies the
         * pager; ids without a case here add no tab. liveTabShown is reset first and set only when
         * LIVE appears, and onPostResume reads it to decide on the Live welcome dialog.
         */
        void setPageConfig(PageConfig config) {
            this.config = config;
            this.clearItems();
            liveTabShown = false;
            for (TabItem.TabId pageId : config.getPages()) {
                switch (pageId) {
                    case CHATS:
                        addChatsTab();
                        break;
                    case NEWS:
                        addNewsTab();
                        break;
                    case LIVE:
                        liveTabShown = true;
                        addLiveTab();
                        break;
                    case LIVE_LEADERBOARD:
                        addLeaderboardTab();
                        break;
                    case LIVE_FOLLOWING:
                        addFollowingTab();
                        break;
                }
            }
            notifyDataSetChanged();
        }

        private void addFollowingTab() {
            // The following and leaderboard tabs both map to the LEADERBOARD drawer page, so
            // drawer-page lookups such as getFragmentFor return whichever of them comes first.
            addItem(new TabItem(HomeNavigationPageController.NavigationPageId.LEADERBOARD, TabItem.TabId.LIVE_FOLLOWING, R.string.home_fragment_following, R.drawable.followers_gray) {
                @Override
                public Fragment createFragment(int position) {
                    return PublicFeedFollowingPageFragment.create();
                }
            });
        }

        private void addLeaderboardTab() {
            addItem(new TabItem(HomeNavigationPageController.NavigationPageId.LEADERBOARD, TabItem.TabId.LIVE_LEADERBOARD, R.string.home_fragment_leaderboard, R.drawable.leaders_gray) {
                @Override
                public Fragment createFragment(int position) {
                    return PublicFeedPageFragmentLeaders.create();
                }
            });
        }

        private void addNewsTab() {
            addItem(new TabItem(HomeNavigationPageController.NavigationPageId.NEWS, TabItem.TabId.NEWS,
                    R.string.home_navigation_drawer_item_news, R.drawable.feed_gray) {
                @Override
                public Fragment createFragment(int position) {
                    SocialFeedFragment fragment = new SocialFeedFragment();
                    fragment.setArguments(HomeNavigationFragment.createArguments(HomeNavigationPageController.NavigationPageId.NEWS, null));
                    return fragment;
                }
            });
        }

        private void addLiveTab() {
            addItem(new TabItem(HomeNavigationPageController.NavigationPageId.LIVE, TabItem.TabId.LIVE, R.string.fragment_social_hub__live, R.drawable.live_gray) {
                @Override
                public Fragment createFragment(int position) {
                    SocialLiveFragment fragment = new SocialLiveFragment();
                    Bundle bundle = HomeNavigationFragment.createArguments(HomeNavigationPageController.NavigationPageId.LIVE, null);
                    // The Live fragment receives the activity's content-ready trace. Once
                    // notifyLiveTabResumed has nulled that field, Live fragments created later get
                    // null under this key.
                    bundle.putParcelable("extra_content_ready_trace", contentReadyTrace);
                    fragment.setArguments(bundle);
                    return fragment;
                }
            });
        }

        private void addChatsTab() {
            addItem(new TabItem(HomeNavigationPageController.NavigationPageId.CHAT, TabItem.TabId.CHATS, R.string.chat_list_tab_name, R.drawable.chat_gray) {
                @Override
                public Fragment createFragment(int position) {
                    HomeDialpadFragment fragment = new HomeDialpadFragment();
                    fragment.setArguments(HomeNavigationFragment.createArguments(HomeNavigationPageController.NavigationPageId.CHAT, null));
                    // The adapter is the dialpad fragment's value callback, so every value the
                    // fragment reports triggers tabLayout.notifyChanged through onValueReceived.
                    fragment.setCallback(TabsAdapter.this);
                    return fragment;
                }
            });
        }

        /**
         * If the tab's fragment already exists and is a BundleConsumer, the arguments are
         * delivered at once. Otherwise they are parked for instantiateFragment, which applies them
         * the next time that tab's fragment is created. A parked null Bundle is treated as absent
         * there.
         */
        void restoreTabArguments(ViewPager pager, TabItem.TabId tabId, Bundle arguments) {
            Fragment fragment = findFragmentByItemId(pager, (long) tabId.getId());
            if (fragment instanceof BundleConsumer) {
                ((BundleConsumer) fragment).accept(arguments);
            } else {
                pendingArguments.put(tabId.getId(), arguments);
            }
        }

        @Override
        public void onValueReceived(Object object) {
            tabLayout.notifyChanged();
        }

        void setTabListener(TabRefreshListener listener) {
            tabListener = listener;
        }

        public TabItem getTabItem(int position) {
            return (TabItem) super.getItem(position);
        }

        /**
         * Returns the badge count that the fragment at this position reports through
         * NavigationHost, or 0 when the fragment is missing or is not a host.
         */
        int getTabScrollPosition(int position) {
            Fragment fragment = findFragment(viewPager, position);
            if (fragment instanceof NavigationHost) {
                NavigationHost host = (NavigationHost) fragment;
                return host.getPageBadgeCount(getDrawerController());
            }
            return 0;
        }

        /**
         * Called on every page selection; marks the host fragment at this position with
         * setPageVisible false. notifyDrawerItemSelected is the path that passes true.
         */
        void updateTabFragment(int position) {
            Fragment fragment = findFragment(viewPager, position);
            if (fragment instanceof NavigationHost) {
                NavigationHost host = (NavigationHost) fragment;
                host.setPageVisible(getDrawerController(), false);
            }
        }

        /**
         * Runs on drawer badge changes. It scans every position and, for each host fragment that
         * reports the page as selected, marks it visible and reports its index. While no listener
         * is set, the change is dropped entirely.
         */
        void notifyDrawerItemSelected(HomeNavigationPageController.NavigationPageId pageId) {
            if (tabListener != null) {
                for (int i = 0; i < getCount(); i++) {
                    Fragment fragment = findFragment(viewPager, i);
                    if (fragment instanceof NavigationHost) {
                        NavigationHost host = (NavigationHost) fragment;
                        if (host.isPageSelected(pageId)) {
                            host.setPageVisible(getDrawerController(), true);
                            tabListener.onTabRefreshed(i);
                        }
                    }
                }
            }
        }

        /**
         * Compares the current pager position with the index of the tab mapped to the SOCIAL
         * drawer page. When no tab maps to SOCIAL the index is -1, which never equals a pager
         * position, so the result is false.
         */
        boolean isFeedSelected() {
            int position = indexOfDrawerItem(HomeNavigationPageController.NavigationPageId.SOCIAL);
            int currentItem = viewPager.getCurrentItem();
            return position == currentItem;
        }

        /**
         * Null when no tab maps to SOCIAL, when its fragment is not found, or when that fragment
         * is of another type.
         */
        SocialHubFragment getFeedFragment() {
            Fragment fragment = getFragmentFor(HomeNavigationPageController.NavigationPageId.SOCIAL);
            return fragment instanceof SocialHubFragment ? (SocialHubFragment) fragment : null;
        }

        /**
         * Returns findFragment's result for the first tab mapped to the drawer page, or null when
         * no tab matches.
         */
        Fragment getFragmentFor(@NonNull HomeNavigationPageController.NavigationPageId drawerItem) {
            final int count = getCount();
            for (int i = 0; i < count; i++) {
                if (getTabItem(i).getDrawerItem().equals(drawerItem)) {
                    return findFragment(viewPager, i);
                }
            }
            return null;
        }

        private int indexOfDrawerItem(@NonNull HomeNavigationPageController.NavigationPageId drawerItem) {
            final int count = getCount();
            for (int i = 0; i < count; i++) {
                if (getTabItem(i).getDrawerItem().equals(drawerItem)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Matches on TabId identity and gives a pager index, or -1 when the current config has no
         * such tab.
         */
        int indexOfTab(TabItem.TabId id) {
            final int count = getCount();
            for (int i = 0; i < count; i++) {
                if (getTabItem(i).tabId == id) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Describes one pager tab: its stable TabId, the drawer page it stands for, and its title and
     * icon resources. The anonymous subclasses in TabsAdapter supply createFragment.
     */
    static abstract class TabItem implements FragmentPageAdapter.ItemProvider {

        /**
         * The numeric ids are stable values carried in intents and used as adapter item ids and
         * pendingArguments keys. They are not pager positions, and 1 is not assigned to any
         * constant.
         */
        enum TabId {
            CHATS(0),
            SOCIAL(2),
            CONTACTS(3),
            NEWS(4),
            DISCOVERY(5),
            MOMENTS(6),
            LIVE(7),
            LIVE_LEADERBOARD(8),
            LIVE_FOLLOWING(9);

            private final int id;

            TabId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            /**
             * Linear search that returns null for an id with no constant, for example 1.
             * handleIntent treats null as nothing to open.
             */
            @Nullable
            static TabId fromId(int id) {
                TabId[] items = values();
                for (TabId item : items) {
                    if (item.getId() == id) return item;
                }
                return null;
            }
        }

        final TabId tabId;
        final HomeNavigationPageController.NavigationPageId drawerItem;
        private int titleResId;
        private int iconResId;

        TabItem(HomeNavigationPageController.NavigationPageId drawerItemId, TabId tabId, int titleId, int iconResId) {
            this.tabId = tabId;
            this.drawerItem = drawerItemId;
            this.titleResId = titleId;
            this.iconResId = iconResId;
        }

        @Override
        public int getTitleResId() {
            return titleResId;
        }

        int getIconResId() {
            return iconResId;
        }

        /**
         * Final, so adapter item ids always equal the TabId id, which restoreTabArguments passes
         * to findFragmentByItemId.
         */
        @Override
        public final int getItemId() {
            return tabId.getId();
        }

        HomeNavigationPageController.NavigationPageId getDrawerItem() {
            return drawerItem;
        }

        /**
         * No-op default; none of the tabs built in TabsAdapter override it.
         */
        public void configureTab(TabLayout.Tab tab, TabBadgedView view) {
        }
    }

    TabsAdapter adapter;
    ViewPager viewPager;

    /**
     * Started in onCreate and handed to the Live fragment's arguments; notifyLiveTabResumed nulls
     * it.
     */
    @Nullable
    private Trace contentReadyTrace;
    private GenderAvatarSmartImageView userThumbnail;
    private FrameLayout avatarContainer;

    Provider<UserInfoService> userInfoService;
    Provider<LiveService> liveService;

    /* package */ MessengerMainTabLayout tabLayout;

    /* package */ ConfigValuesProvider remoteConfig;

    /* package */ dagger.android.DispatchingAndroidInjector<Fragment> fragments;

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        return fragments;
    }

    /**
     * Order matters here. Traces start before super.onCreate, views are bound in onViewCreated
     * before remote-config values and pager listeners are set up, and the adapter itself is
     * created only later, in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Measures from before super.onCreate to the end of this method.
        final Trace creationTrace = FirebasePerformance
                .getInstance().newTrace(getClass().getSimpleName() + ".onCreate");
        creationTrace.start();

        // Not stopped in this method: the trace is passed to the Live tab fragment, and
        // notifyLiveTabResumed drops the activity's reference to it.
        contentReadyTrace = FirebasePerformance
                .getInstance().newTrace(getClass().getSimpleName() + ".Popular.contentReady");
        contentReadyTrace.start();

        super.onCreate(savedInstanceState);
        // The base class may finish the activity during its own setup; in that case no shortcut,
        // view, listener or invite dialog is set up here.
        if (isFinishing()) {
            return;
        }

        // Install shortcuts
        installShortcuts();

        installLiveShortcut();

        setContentView(R.layout.activity_messenger_main);
        onViewCreated(getContentView(), savedInstanceState);

        // Read after onViewCreated. Any value above 0 enables the matching Live flag in
        // PageConfig.
        socialLiveTab = remoteConfig.getInt("live.tab.social", 1);
        privateLiveTab = remoteConfig.getInt("live.tab.private", 1);

        final boolean elevationSupported = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        // App-bar-only listener. At positions 0 and 2, elevation is 0 when settled and rises with
        // the scroll offset: for example, halfway from position 0 to 1 gives 0.5 × 12 = 6. Any
        // other selected page gets the full 12.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            final float elevation = 12f;
            final View appBarLayout = findViewById(R.id.app_bar_layout);

            @SuppressLint("NewApi")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (elevationSupported) {
                    if (isElevatedPage(position)) {
                        float pxOffset = positionOffset * elevation;
                        appBarLayout.setElevation(pxOffset);
                    }
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onPageSelected(int position) {
                if (elevationSupported) {
                    if (isElevatedPage(position)) {
                        appBarLayout.setElevation(0);
                    } else {
                        appBarLayout.setElevation(elevation);
                    }
                }
                // Selecting any tab other than Live drops the content-ready trace and resets the
                // Live fragment's content.
                TabItem tabItem = adapter.getTabItem(position);
                if (tabItem.tabId != TabItem.TabId.LIVE) {
                    notifyLiveTabResumed();
                }
            }

            // Decided by position, not tab id; with PageConfig's fixed order these are the Live
            // and leaderboard tabs.
            boolean isElevatedPage(int position) {
                return position == 0 || position == 2;
            }
        });

        initialized = true;

        // invite dialog
        inviteDialog = InviteFriendsDialogActivity.createForSource1(this, savedInstanceState);

        // input manager
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Registered here and removed in onDestroy, so onAppStateChanged runs only while the
        // activity exists.
        TangoApplication.addAppStateListener(this);

        creationTrace.stop();
    }

    /**
     * For the toggle, the target tab is first picked from the old state: DISCOVERY when the state
     * is 1, otherwise MOMENTS. The state then moves 0→1, 1→2 or 2→1 and is persisted, and the tabs
     * are rebuilt with that tab's index as the current page. Any other state value is left as is.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.moment_discovery_toggle_button) {
            TabItem.TabId tabId;
            if (discoveryState == 1) {
                tabId = TabItem.TabId.DISCOVERY;
            } else {
                tabId = TabItem.TabId.MOMENTS;
            }
            int index = adapter.indexOfTab(tabId);

            // invert state
            switch (discoveryState) {
                case 0:
                    discoveryState = 1;
                    break;

                case 1:
                    discoveryState = 2;
                    break;

                case 2:
                    discoveryState = 1;
                    break;

            }
            // Persisted so onStart, which reloads the mode, keeps the new value.
            DiscoveryModeSettings.setDiscoveryMode(discoveryState);

            PageConfig config = createPageConfig();
            applyPageConfig(config, index);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void installShortcuts() {
        installPhotoBoothShortcut();
    }

    /**
     * The same key is checked in booth_prefs for the photo booth shortcut and in GlobalPreferences
     * for the Live shortcut.
     */
    private static final String DYNAMIC_SHORT_CUT_INSTALLED_FLAG = "dynamic_short_cut_installed";

    /**
     * Dynamic shortcuts need API 25. The flag is written only after addDynamicShortcut reports
     * success, so a failed attempt is retried on the next onCreate.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void installPhotoBoothShortcut() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }

        SharedPreferences boothPrefs = getBoothPrefs();
        if (boothPrefs.getBoolean(DYNAMIC_SHORT_CUT_INSTALLED_FLAG, false)) {
            return;
        }

        final String photoBooth = "photoBooth";
        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, photoBooth)
                .setIcon(Icon.createWithResource(this, R.drawable.img_photobooth_banner))
                .setIntent(createPhotoBoothIntent())
                .setLongLabel(getString(R.string.photobooth_shortcut_label))
                .setShortLabel(getString(R.string.photobooth_shortcut_label_short))
                .build();

        if (addDynamicShortcut(shortcut)) {
            // Only mark the shortcut as installed if we succeeded.
            boothPrefs.edit().putBoolean(DYNAMIC_SHORT_CUT_INSTALLED_FLAG, true).apply();
        }
    }

    private SharedPreferences getBoothPrefs() {
        return getSharedPreferences("booth_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns early while Live is disabled, leaving the flag unset, so a later onCreate adds the
     * shortcut once Live is enabled.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void installLiveShortcut() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }

        if (GlobalPreferences.getBoolean(DYNAMIC_SHORT_CUT_INSTALLED_FLAG, false)) {
            return;
        }

        Provider<LiveService> liveService = this.liveService;
        if (!liveService.get().isLiveEnabled()) {
            return;
        }

        final String liveBroadcast = "liveBroadcast";
        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, liveBroadcast)
                .setIcon(Icon.createWithResource(this, R.drawable.live_launcher_icon))
                .setIntent(createLiveIntent())
                .setLongLabel(getString(R.string.live_broadcast_shortcut_label))
                .setShortLabel(getString(R.string.live_broadcast_shortcut_label_short))
                .build();

        if (addDynamicShortcut(shortcut)) {
            // Only mark the shortcut as installed if we succeeded.
            GlobalPreferences.putBoolean(DYNAMIC_SHORT_CUT_INSTALLED_FLAG, true);
        }

    }

    @NonNull
    private Intent createPhotoBoothIntent() {
        // Builds an ACTION_VIEW deep link to the photo_booth target, with a parameter marking that
        // it came from the shortcut.
        DeepLink.DeepLinkBuilder builder = new DeepLink.DeepLinkBuilder();
        builder.appendTarget("photo_booth");
        builder.appendParam("photobooth_shortcut", "yes");
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }

    @NonNull
    private Intent createLiveIntent() {
        DeepLink.DeepLinkBuilder builder = new DeepLink.DeepLinkBuilder();
        builder.appendTarget("live");
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }

    /**
     * Returns true only when a ShortcutManager exists and accepts the shortcut. A false return
     * from addDynamicShortcuts, which the platform gives when rate limited, or a SecurityException
     * both yield false.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private boolean addDynamicShortcut(ShortcutInfo shortInfo) {
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        try {
            if (shortcutManager != null
                    && shortcutManager.addDynamicShortcuts(Collections.singletonList(shortInfo))) {
                return true;
            }
        } catch (SecurityException ignored) {
        }

        return false;
    }

    /**
     * Must run before any listener in onViewCreated touches viewPager, tabLayout or the avatar
     * views.
     */
    private void setupViews() {
        viewPager = findViewById(R.id.activity_messenger_main__view_pager);
        tabLayout = findViewById(R.id.tabs);
        userThumbnail = findViewById(R.id.activity_messenger_main__toolbar__user_thumbnail);
        avatarContainer = findViewById((R.id.activity_messenger_main__toolbar__avatar_view));
    }

    /**
     * PageConfig also reads whether Live is enabled when it is constructed, so two configs built
     * at different times can differ even with the same fields here.
     */
    private PageConfig createPageConfig() {
        return new PageConfig(discoveryState, socialLiveTab, privateLiveTab);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();

        // Selecting a tab first runs the reselect handling, which hides a HomeNavigationFragment's
        // content, and then updates every fragment's visibility flag.
        tabLayout.setOnTabBadgedSelectedListener(new BadgedTabLayout.OnTabBadgedSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                onTabReselected(position);
                notifyFragmentVisibility(position);
            }

            @Override
            public void onTabReselected(int position) {
                Fragment fragment = adapter.findFragment(viewPager, position);
                if (fragment instanceof HomeNavigationFragment) {
                    ((HomeNavigationFragment) fragment).setContentVisible(false);
                }
            }
        });

        // Avatar and thumbnail clicks are bound with the action-bar notification tag.
        AvatarClickBinder.bindAvatarClicks(avatarContainer,
                userThumbnail,
                NotificationType.ACTIONBAR.getTag(),
                this);

        // Drives per-selection work. Until an onPageSelected has completed, each onPageScrolled
        // call stands in for it via selectionMade. When the selected fragment does not exist yet,
        // the work is deferred with pendingSelection and finished on a later scroll callback at
        // the current item, once findFragment returns it.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            private int lastSelectedPage = -1;
            private boolean selectionMade;
            private boolean pendingSelection = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!selectionMade) {
                    onPageSelected(position);
                }

                if (pendingSelection && position == viewPager.getCurrentItem()) {
                    Fragment fragment = adapter.findFragment(viewPager, position);
                    if (fragment != null) {
                        pendingSelection = false;
                        onFragmentShown(fragment);
                    }
                }

                // Every scroll callback hides the soft keyboard. A RuntimeException from the input
                // method service is logged rather than propagated out of the pager callback.
                try {
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //
                // do not hide the feed if your state goes to be dragging.
                //
                if (state == ViewPager.SCROLL_STATE_IDLE && !adapter.isFeedSelected()) {
                    // Once scrolling settles on a tab other than the SOCIAL page, the feed's ad
                    // image is hidden; during dragging or settling nothing changes.
                    setFeedVisible(false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // When fragment transactions are not safe the whole selection is skipped and
                // selectionMade stays false, so a later onPageScrolled runs it again.
                if (!isFragmentTransactionSafe()) {
                    return;
                }
                selectionMade = true;
                lastSelectedPage = position;

                adapter.updateTabFragment(position);

                // Update the drawer selection
                getDrawerController().setSelectedPageId(adapter.getTabItem(position).getDrawerItem());

                Fragment fragment = adapter.findFragment(viewPager, position);

                notifyFragmentVisibility(position);

                if (fragment != null) {
                    pendingSelection = false;
                    onFragmentShown(fragment);

                    final UserInfoService userInfo = userInfoService.get();
                    // The reminder dialog is considered only for selections whose fragment already
                    // exists, and only after onPostResume while the activity is not finishing.
                    if (ConnectReminderDialogFragment.shouldShowReminder(userInfo, MessengerMainActivity.this, remoteConfig)
                            && isPostResumed()
                            && !isFinishing()) {
                        new ConnectReminderDialogFragment().show(getSupportFragmentManager(), "com.prisatro.app.dialog.ConnectAccountReminderDialogFragment");
                    }
                } else {
                    // Fragments get instanitated lazily so mark the selection as pending to show
                    // at a later time.
                    pendingSelection = true;
                }
            }

            // Drops a breadcrumb for every shown fragment. Contacts refresh their state; the
            // social hub refreshes its launchpad, ribbon and news feed, then the tab badges are
            // redrawn and the ad image is shown.
            private void onFragmentShown(@NonNull Fragment fragment) {
                BreadcrumbTrackerProvider.getTracker().dropFragmentCrumb(fragment);

                if (fragment instanceof HomeContactsFragment) {
                    HomeContactsFragment contacts = (HomeContactsFragment) fragment;
                    contacts.refreshState();
                } else if (fragment instanceof SocialHubFragment) {
                    SocialHubFragment hub = (SocialHubFragment) fragment;
                    hub.onLaunchpadAppears();
                    hub.updateRibbon();
                    hub.openNewsFeedIfNeeded();

                    tabLayout.notifyChanged();

                    setFeedVisible(true);
                }
            }
        };

        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Tells each created VisibilityAwareFragment whether it sits at the given position, so at most
     * one is told true. Fragments not yet created are skipped and receive nothing.
     */
    private void notifyFragmentVisibility(int position) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.findFragment(viewPager, i);
            if (fragment instanceof VisibilityAwareFragment) {
                ((VisibilityAwareFragment) fragment).onVisibilityChange(i == position);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // ensure we update our state.
        discoveryState = DiscoveryModeSettings.getDiscoveryMode();

        // Tabs are rebuilt only when the config differs, because applyPageConfig also resets the
        // current page to 0.
        PageConfig config = createPageConfig();
        // The adapter exists only after the first onStart; onPostCreate digests the intent after it.
        if (adapter == null) {
            // On the first start the adapter is created, attached to the pager and the tab layout,
            // and then given its tabs on page 0.
            adapter = new TabsAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(adapter);

            // setup adapter with tabs
            tabLayout.setMessengerFragmentAdapter(adapter);

            // apply config
            applyPageConfig(config, 0);
        } else {

            // update the tabs when state changes
            if (!config.equals(adapter.config)) applyPageConfig(config, 0);
        }
    }

    /**
     * Runs after onStart, so the intent is digested once the tab adapter exists and a tab intent
     * opens its tab on a cold start.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        digestCurrentIntent(savedInstanceState);
    }

    /**
     * The adapter gets its tabs before setCurrentItem, which is skipped for an empty adapter. The
     * tab layout is then rebound to the new pages. The offscreen limit equals the tab count, so
     * with five pages it is 5 and every page stays around once created.
     */
    private void applyPageConfig(PageConfig config, int currentPage) {
        // configure
        adapter.setPageConfig(config);

        // page to show
        if (adapter.getCount() > 0) {
            viewPager.setCurrentItem(currentPage);
        }

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.initialize();

        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * page configuration
     */
    static class PageConfig {

        /**
         * Part of equality, so a discovery-mode change counts as a new config even though getPages
         * does not read it.
         */
        private final int discoveryState;
        final boolean socialLiveEnabled;
        final boolean privateLiveEnabled;

        /**
         * Each Live flag combines the remote switch with the live service's current state; for
         * example, socialTab 1 while Live is disabled gives false.
         */
        PageConfig(int discovery, int socialTab, int privateTab) {
            this.discoveryState = discovery;
            LiveService liveService = AppServices.getInstance().getLiveService();
            this.socialLiveEnabled = socialTab > 0 && liveService.isLiveEnabled();
            this.privateLiveEnabled = privateTab > 0 && liveService.isLiveEnabled();
        }

        /**
         * Value equality over all three fields; onStart relies on it to skip a rebuild when
         * nothing changed.
         */
        @Override
        public boolean equals(Object object) {

            // easy case
            if (this == object) return true;

            // type check
            if (object == null || getClass() != object.getClass()) return false;

            PageConfig config = (PageConfig) object;
            return (discoveryState != config.discoveryState || socialLiveEnabled != config.socialLiveEnabled
                    || privateLiveEnabled != config.privateLiveEnabled ? false : true);
        }

        /**
         * Consistent with equals. For example, discovery 1 with both flags true gives 31 × (31 × 1
         * + 1) + 1 = 993.
         */
        @Override
        public int hashCode() {
            int result = discoveryState;
            result = 31 * result + (socialLiveEnabled ? 1 : 0);
            result = 31 * result + (privateLiveEnabled ? 1 : 0);
            return result;
        }

        /**
         * Returns the same five tabs in a fixed order whatever the fields hold: LIVE at 0,
         * following at 1, leaderboard at 2, chats at 3 and news at 4.
         */
        List<TabItem.TabId> getPages() {
            return Arrays.asList(TabItem.TabId.LIVE, TabItem.TabId.LIVE_FOLLOWING, TabItem.TabId.LIVE_LEADERBOARD,
                    TabItem.TabId.CHATS, TabItem.TabId.NEWS);
        }
    }

    /*package */ void setFeedVisible(boolean tappedFeed) {
        // The argument is passed straight to the hub's ad image visibility; nothing happens when
        // there is no feed fragment.
        SocialHubFragment hub = adapter.getFeedFragment();
        if (hub != null)
            hub.setAdImageVisible(tappedFeed);
    }

    /**
     * Acts only on a fresh launch, never when restoring from saved state, and only once the
     * adapter exists. An invite intent switches to the first tab hosting the CHAT page and opens
     * add-friends; it returns in every case, so its tab extras are ignored.
     */
    @Override
    protected void handleIntent(Intent intent, Bundle savedInstanceState, boolean onCreateCall) {
        super.handleIntent(intent, savedInstanceState, onCreateCall);

        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(EXTRA_OPEN_INVITE, false) && adapter != null) {
                int index = 0, count = adapter.getCount();
                for (; index < count; index++) {
                    TabItem tabItem = adapter.getTabItem(index);
                    if (tabItem.getDrawerItem().equals(HomeNavigationPageController.NavigationPageId.CHAT)) {
                        viewPager.setCurrentItem(index);

                        InviteUtils.openAddFriends(this,
                                FeedbackLogger.AddFriendsSourceType.AF_DEEPLINK);
                        return;
                    }
                }
                return;
            }

            // check the tab index we have to open
            int tabIdToOpen = intent.getIntExtra(EXTRA_TAB_ID_TO_OPEN, -1);
            // A missing extra reads as -1 and means no tab to open.
            if (tabIdToOpen < 0 || adapter == null) {
                return;
            }

            // find the tabId from the ID
            TabItem.TabId id = TabItem.TabId.fromId(tabIdToOpen);
            if (id == null) {
                return;
            }

            // find the index
            int tabIndex = adapter.indexOfTab(id);
            if (tabIndex < 0) {
                return;
            }

            // set the current page
            boolean smoothScroll = intent.getBooleanExtra(EXTRA_SMOOTH_SCROLL, false);

            // Arguments are handed over before the page switch, so a fragment created by the
            // switch can pick them up in instantiateFragment.
            Bundle parameters = intent.getBundleExtra(EXTRA_PARAMETERS);
            adapter.restoreTabArguments(viewPager, id, parameters);
            viewPager.setCurrentItem(tabIndex, smoothScroll);
        }
    }

    /**
     * Refreshes the social hub when it is current, or clears conversation notifications when the
     * chats dialpad is current. It then ensures the sync account and launches any pending invite
     * dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (initialized) {
            initialized = false;
        }

        // onStart always runs before onResume and creates the adapter, so it is non-null here.
        final TabsAdapter adapter = this.adapter;
        Fragment fragment = adapter.findFragment(viewPager, viewPager.getCurrentItem());
        if (fragment instanceof SocialHubFragment) {
            SocialHubFragment hub = (SocialHubFragment) fragment;
            hub.onLaunchpadAppears();
            hub.updateRibbon();
        } else if (fragment instanceof HomeDialpadFragment) {
            // Clear all previous conversation notifications.
            ConversationUtils.clearAllNotifications();
        }

        AccountSyncHelper.ensureSyncAccount(this, false);

        // The flag is cleared before launching, so each foreground return opens the dialog at most
        // once.
        if (!resultPending && invitePending) {
            invitePending = false;
            inviteDialog.launch(REQUEST_INVITE_LAUNCH);
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The Live welcome dialog is shown only when the current config has a Live tab.
        if (AppServices.getInstance().getLiveService().shouldDisplayLiveWelcomePage() && adapter.liveTabShown) {
            LiveWelcomeDialog.showIfNeeded(getSupportFragmentManager(), getResources().getConfiguration());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no app-state callbacks reach a destroyed
        // activity.
        TangoApplication.removeAppStateListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the invite dialog store its state in the same Bundle that onCreate later passes
        // back to createForSource1.
        inviteDialog.onSaveInstanceState(outState);
    }

    /**
     * The current fragment gets first refusal through BackPressedListener, skipped while the
     * drawer is busy. If that did not consume the press, a HomeNavigationFragment is asked,
     * whether or not the drawer is busy. Only when neither consumes it does the activity handle
     * back.
     */
    @Override
    public void onBackPressed() {
        boolean backConsumed = false;

        TabsAdapter adapter = this.adapter;
        Fragment fragment = adapter.findFragment(viewPager, viewPager.getCurrentItem());
        if (fragment instanceof BackPressedListener && !isDrawerBusy()) {
            backConsumed = ((BackPressedListener) fragment).onBackPressed();
        }

        if (backConsumed || fragment instanceof HomeNavigationFragment && ((HomeNavigationFragment) fragment).onBackPressed()) {
            // Do nothing
        } else {
            super.onBackPressed();
        }
    }

    public boolean displayHomeAsBackEnabled() {
        return false;
    }

    protected void onPrimaryFragmentChanged(HomeNavigationFragment fragment) {
    }

    /**
     * Falls back to BC_UNKNOWN when the pager position is outside the adapter's range, for example
     * 0 with an empty adapter, or when no fragment is found there.
     */
    @Override
    public UILocation getLocation() {
        UILocation location = UILocation.BC_UNKNOWN;
        final int currentItem = viewPager.getCurrentItem();
        final TabsAdapter adapter = this.adapter;
        if (currentItem >= 0 && currentItem < adapter.getCount()) {
            Fragment fragment = adapter.findFragment(viewPager, currentItem);
            if (fragment != null) {
                location = BreadcrumbTrackerProvider.getTracker().locationOf(fragment);
            }
        }

        return location;
    }

    /**
     * Forwards the result to every fragment in the support manager, recursing into their child
     * managers. It then clears invitePending and, for REQUEST_INVITE_LAUNCH, resets the invite
     * dialog.
     */
    @Override
    protected void onActivityResultSafe(
            int requestCode,
            int resultCode,
            Intent data) {

        super.onActivityResultSafe(requestCode, resultCode, data);

        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> fragments = fm.getFragments();
            if (fragments == null || fragments.size() == 0) {
                // With no fragments attached this returns before invitePending is cleared and
                // before the invite dialog is reset.
                return;
            }

            // Dispatch ar to child fragments
            for (Fragment fragment : fragments) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }

        // reset invite pending now
        invitePending = false;

        if (requestCode == REQUEST_INVITE_LAUNCH) {
            inviteDialog.reset();
        }
    }

    /**
     * Depth first: each fragment gets the result before its children, and detached or removing
     * fragments are skipped along with their subtrees. Every fragment receives every request code
     * and has to filter by itself.
     */
    protected void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (fragment == null || fragment.isDetached() || fragment.isRemoving()) {
            return;
        }

        fragment.onActivityResult(requestCode, resultCode, data);

        List<Fragment> list = fragment.getChildFragmentManager().getFragments();
        if (list == null || list.isEmpty()) {
            return;
        }

        // Dispatch result to all fragments recursively
        for (int i = 0; i < list.size(); i++) {
            dispatchActivityResult(list.get(i), requestCode, resultCode, data);
        }
    }

    /**
     * Returning from background flags the invite dialog for the next onResume. Any move to
     * background drops the content-ready trace and resets the Live content.
     */
    @Override
    public void onAppStateChanged(TangoApplication.AppState oldState, TangoApplication.AppState newState) {
        if (newState == TangoApplication.AppState.APP_STATE_FOREGROUND && oldState == TangoApplication.AppState.APP_STATE_BACKGROUND) {
            invitePending = true;
        }

        if (newState == TangoApplication.AppState.APP_STATE_BACKGROUND) {
            notifyLiveTabResumed();
        }
    }

    /**
     * Drops the activity's reference to the content-ready trace, so Live fragments created later
     * get null for it. It then resets the existing Live fragment's content; before onStart has
     * built the adapter, only the trace is dropped.
     */
    private void notifyLiveTabResumed() {
        this.contentReadyTrace = null;

        if (adapter != null) {
            Fragment fragmentFor = adapter.getFragmentFor(HomeNavigationPageController.NavigationPageId.LIVE);
            if (fragmentFor instanceof SocialLiveFragment) {
                ((SocialLiveFragment) fragmentFor).resetContent();
            }
        }
    }
}
