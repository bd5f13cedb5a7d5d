/*
 * Base home screen that ties together the toolbar, a notification drawer, the drawer page
 * controller and the current navigation fragment. onCreate builds the page controller and popup
 * tracker. onViewCreated finds the toolbar and builds the notification drawer controller. That
 * controller is used without a null check by onResume, onPause, state saving, back and menu
 * handling, so it must exist before the first resume. Drawer open and close callbacks run
 * refreshDrawerState, which resets the drawer mode, rebuilds the menu and, once post-resumed,
 * notifies the fragment and reports breadcrumb locations. pendingLocation keeps the page location
 * while the drawer is open, so it can be reported again on close.
 */
package com.prisatro.app.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.home.drawer.pages.DrawerNotificationListener;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.app.notification.center.NotificationDrawerController;
import com.prisatro.app.notification.center.NotificationDrawerLayout;
import com.prisatro.app.notification.center.NotificationDrawerView;
import com.prisatro.app.util.PopupTracker;
import com.prisatro.app.util.PopupTrackerImpl;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.corefacade.breadcrumbs.UILocation;

public abstract class BaseHomeActivity extends InjectableActivity implements DrawerNotificationListener, PopupTracker.PopupTrackerProvider, BreadcrumbSource {
    /**
     * Fragment location taken when the drawer opens and reported again, then cleared, when it
     * closes; null means nothing is waiting.
     */
    protected UILocation pendingLocation;

    private final PopupTrackerImpl lifecycleHelper = new PopupTrackerImpl();
    private HomeNavigationPageController drawerController;
    private Toolbar toolbar;
    private NotificationDrawerController notificationDrawer;
    @Nullable
    protected HomeNavigationFragment navigationFragment;
    /**
     * True from onResumeAndWindowHasFocus until the next onPause.
     */
    private boolean resumedWithFocus = false;
    /**
     * True from onPostResume until onPause; refreshDrawerState notifies the fragment only while
     * this is set.
     */
    private boolean postResumed = false;
    private View mContentView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        drawerController = new HomeNavigationPageController(this);

        lifecycleHelper.onCreate(savedInstanceState);
    }

    protected void onViewCreated(final View view, final Bundle savedInstanceState) {
        setupToolbar(view);
        setupNotificationDrawer(savedInstanceState);
    }

    /**
     * Looks up the content root once and caches it; a null lookup is simply tried again on the
     * next call.
     */
    protected View getContentView() {
        if (mContentView == null) {
            mContentView = findViewById(android.R.id.content);
        }
        return mContentView;
    }

    /**
     * A layout without a toolbar is accepted here; only getToolbar treats its absence as an error.
     */
    private void setupToolbar(final View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected final Toolbar getToolbar() {
        if (toolbar == null) {
            throw new IllegalStateException("Have you called setContentView()? Is toolbar with id=" + "toolbar" + " there?");
        }
        return toolbar;
    }

    protected void setupNotificationDrawer(final Bundle savedInstanceState) {
        notificationDrawer = new NotificationDrawerController(
                savedInstanceState,
                (NotificationDrawerLayout) findViewById(R.id.drawer_layout),
                (NotificationDrawerView) findViewById(R.id.home_notification_drawer));
        // The listener is attached before the first refresh. Before onPostResume that refresh only
        // updates the drawer mode and the menu.
        notificationDrawer.setNotificationDrawerListener(new DrawerStateListener());
        refreshDrawerState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        drawerController.onResume();
        notificationDrawer.onResume();

        // Applied again on every resume, so the drawer mode and orientation follow the current
        // fragment.
        updateDrawerMode(navigationFragment);
        updateOrientation(navigationFragment);
    }

    /**
     * A fragment with swipe disabled locks sensor portrait; a null fragment or one with swipe
     * enabled sets the orientation back to unspecified.
     */
    protected void updateOrientation(final HomeNavigationFragment fragment) {
        if (fragment != null && !fragment.isSwipeEnabled()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onResumeAndWindowHasFocus() {
        super.onResumeAndWindowHasFocus();
        resumedWithFocus = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumedWithFocus = false;
        // Clearing these stops refreshDrawerState from calling into the fragment while the
        // activity is paused.
        postResumed = false;
        drawerController.onPause();
        notificationDrawer.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        postResumed = true;

        // The drawer page selection is synced only after the activity is fully resumed.
        updateDrawerSelection();
    }

    @Override
    public void onPauseAndWindowLostFocus() {
        super.onPauseAndWindowLostFocus();
        drawerController.onVisibilityChanged(isFinishing());
    }

    @Override
    protected void onDestroy() {
        // The drawer controller may not exist if the activity finished before
        // setupNotificationDrawer ran.
        if (notificationDrawer != null) {
            notificationDrawer.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        notificationDrawer.onSaveInstanceState(outState);
        lifecycleHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * The drawer gets the first chance to use back, and the fragment only if the drawer did not;
     * true suppresses the default back behavior.
     */
    protected boolean handleBackPress() {
        return (notificationDrawer.onBackPressed())
                || (navigationFragment != null && navigationFragment.onBackPressed());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // No menu is built while the activity is finishing.
        if (isFinishing()) return false;

        notificationDrawer.setupMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer handles the item first; the platform handler runs only if the drawer declines
        // it.
        return (notificationDrawer.onMenuItemSelected(item))
                || super.onOptionsItemSelected(item);
    }

    public final HomeNavigationPageController getDrawerController() {
        return drawerController;
    }

    /**
     * Always reports the intent as handled.
     */
    public boolean openIntent(Intent intent) {
        startActivity(intent);
        return true;
    }

    public void openDrawer() {
        notificationDrawer.openDrawer();
    }

    protected void updateDrawerSelection() {
        if (navigationFragment == null || getDrawerController() == null) {
            return;
        }
        getDrawerController().setSelectedPageId(navigationFragment.getPageDescriptor());
    }

    /**
     * Setting a fragment at once syncs the drawer selection, drawer mode and orientation to it.
     */
    public void setNavigationFragment(final HomeNavigationFragment navigationFragment) {
        this.navigationFragment = navigationFragment;
        updateDrawerSelection();
        updateDrawerMode(navigationFragment);
        updateOrientation(navigationFragment);
    }

    public boolean isResumedWithFocus() {
        return resumedWithFocus;
    }

    /**
     * Gives the right-drawer location only while the drawer counts as open; null lets getLocation
     * fall through.
     */
    private UILocation getDrawerLocation() {
        if (isDrawerOpen()) {
            return UILocation.BC_RIGHT_DRAWER;
        } else {
            return null;
        }
    }

    @Override
    public UILocation getLocation() {
        UILocation drawerLocation = getDrawerLocation();
        if (drawerLocation != null) {
            return drawerLocation;
        } else if (navigationFragment != null) {
            return BreadcrumbTrackerProvider.getTracker().locationOf(navigationFragment);
        } else {
            return UILocation.BC_UNKNOWN;
        }
    }

    public void setDrawerMode(int mode) {
        notificationDrawer.openDrawerAt(mode);
    }

    /**
     * This is the open test used by getDrawerLocation, updateDrawerMode and refreshDrawerState.
     */
    protected boolean isDrawerOpen() {
        return notificationDrawer.isDrawerOpening();
    }

    public boolean isDrawerBusy() {
        return notificationDrawer.isDrawerShowing();
    }

    @Override
    public String getSelectedPagePath() {
        final HomeNavigationPageController.NavigationPageId selectedPageId = getDrawerController().getSelectedPageId();
        // Returns an empty string when no page is selected.
        return selectedPageId != null ? selectedPageId.getPath() : "";
    }

    @Override
    public boolean isNotificationDrawerOpen(final NotificationDrawerView drawerView) {
        // The drawerView argument is ignored; the answer is the state of this activity's one
        // drawer.
        return notificationDrawer.isDrawerOpen();
    }

    @Override
    public void onDrawerRefresh() {
        notificationDrawer.onDrawerRefresh();
    }

    protected void refreshDrawerState() {
        updateDrawerMode(navigationFragment);
        supportInvalidateOptionsMenu();

        // Example: the drawer opens after onPostResume with a fragment set. The fragment gets
        // onDrawerOpened and the drawer location is reported. On close the fragment gets
        // onTabSelected and the saved page location is reported.
        if (postResumed && navigationFragment != null) {
            if (isDrawerOpen()) {
                navigationFragment.onDrawerOpened();
                notifyDrawerOpened();
            } else {
                navigationFragment.onTabSelected();
                notifyDrawerClosed();
            }
        }
    }

    protected void notifyDrawerOpened() {
        // Captured only when nothing is pending, so a second open before a close keeps the first
        // page location.
        if (pendingLocation == null) {
            pendingLocation = BreadcrumbTrackerProvider.getTracker().locationOf(navigationFragment);
        }
        final UILocation drawerLocation = getDrawerLocation();
        // An open notification with no open drawer is flagged only outside production;
        // showLocation still runs with the null location.
        TangoUtils.assertOnlyWhenNonProduction(drawerLocation != null, "drawerOpened called but no drawer is actually open");
        showLocation(drawerLocation);
    }

    protected void notifyDrawerClosed() {
        // While the drawer is still showing, reporting waits and pendingLocation is kept for a
        // later close.
        if (isDrawerBusy()) return;
        UILocation loc = pendingLocation;
        if (loc != null) {
            showLocation(loc);
            pendingLocation = null;
        }
    }

    /**
     * Does nothing without a fragment or drawer. Toolbar shown gives mode 0, toolbar hidden with
     * the drawer open also gives 0, and toolbar hidden with the drawer closed gives 1.
     */
    protected void updateDrawerMode(final HomeNavigationFragment fragment) {
        if (fragment != null && notificationDrawer != null) {
            if (fragment.shouldShowToolbar()) {
                setDrawerMode(0);
            } else {
                if (isDrawerOpen()) {
                    setDrawerMode(0);
                } else {
                    setDrawerMode(1);
                }
            }
        }
    }

    protected void showLocation(UILocation location) {
        notificationDrawer.reportBreadcrumb(location);
    }

    @NonNull
    @Override
    public PopupTracker getTracker() {
        return lifecycleHelper;
    }

    /**
     * Forwards drawer events to the drawer view with a flag telling whether the last gesture began
     * as a drag, then refreshes activity state.
     */
    private class DrawerStateListener implements NotificationDrawerLayout.NotificationDrawerListener {
        private boolean dragging = false;

        @Override
        public void onDrawerSlide(final View drawerView, final float slideOffset) {
        }

        @Override
        public void onDrawerOpened(final View drawerView) {
            ((NotificationDrawerView) drawerView).onOpened(dragging);
            refreshDrawerState();
        }

        @Override
        public void onDrawerClosed(final View drawerView) {
            ((NotificationDrawerView) drawerView).onClosed(dragging);
            refreshDrawerState();
        }

        /**
         * Only dragging and idle change the flag; any other state leaves it as it was, so open and
         * close callbacks still see whether a drag started the motion.
         */
        @Override
        public void onDrawerStateChanged(final int newState) {
            // 1: dragging, 0: idle
            if (newState == NotificationDrawerLayout.STATE_DRAGGING) {
                dragging = true;
            } else if (newState == NotificationDrawerLayout.STATE_IDLE) {
                dragging = false;
            }
        }

        @Override
        public void onDrawerOpening(final View drawerView) {
            ((NotificationDrawerView) drawerView).showLoadingIfDirty();
        }
    }
}
