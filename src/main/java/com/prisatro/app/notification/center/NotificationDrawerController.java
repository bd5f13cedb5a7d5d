package com.prisatro.app.notification.center;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.home.HomeActionBarBadgedItemView;
import com.prisatro.app.notification.SocialNotificationManager;
import com.prisatro.app.util.TangoAppBadge;
import com.prisatro.app.util.SocialBadgeUpdater;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

public class NotificationDrawerController {
    private static final String TAG = "b";
    /**
     * Bundle key for unreadCount across recreation.
     */
    private static final String EXTRA_UNREAD_NOTIFICATION_COUNT = "EXTRA_UNREAD_NOTIFICATION_COUNT";
    protected NotificationDrawerView drawerView;
    private NotificationDrawerLayout drawerLayout;
    // count of unread social notifications, excluding message notifications.
    private int unreadCount;
    // toolbar item
    private HomeActionBarBadgedItemView badgeItem;
    private SocialBadgeUpdater.BadgeListener badgeListener;
    private NotificationCountListener countListener;
    private ListenerHolder subscriptions = new ListenerHolder();

    public NotificationDrawerController(Bundle savedInstanceData, NotificationDrawerLayout drawerLayout, NotificationDrawerView drawerView) {
        this.drawerLayout = drawerLayout;
        this.drawerView = drawerView;

        // Checked only outside production.
        TangoUtils.assertOnlyWhenNonProduction(drawerLayout != null && drawerView != null, "Drawer layout or drawer is missing. Did you add them to xml?");

        // title and shadow of the end drawer
        drawerLayout.setDrawerTitle(GravityCompat.END, drawerLayout.getContext().getString(R.string.home_notification_drawer_title));

        drawerLayout.setDrawerShadow(R.drawable.home_notification_drawer_shadow, GravityCompat.END);
        countListener = new NotificationCountListener();

        drawerView.setOnNotificationDrawerEventListener(new NotificationDrawerView.OnNotificationDrawerEventListener() {
            @Override
            public void onListRefreshed() {
                // A completed load has already marked notifications read, so the count is zeroed
                // and the app badge refreshed.
                updateUnreadCount(0, true);
            }
        });
        if (savedInstanceData != null) {
            unreadCount = savedInstanceData.getInt(EXTRA_UNREAD_NOTIFICATION_COUNT, 0);
        }

        // Makes the first open do a full load.
        markDrawerDirty();
        // unread counts are subscribed in onResume.
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_UNREAD_NOTIFICATION_COUNT, unreadCount);
    }

    public void onResume() {
        drawerView.onResume();
        // Subscribes only once; later resumes reuse the same badge listener.
        subscribeToCounts();

        // If isDrawerOpening() holds, the count is cleared and the list reloaded. Otherwise the
        // current unread count is requested.
        if (!isDrawerOpening()) {
            registerCountListener();
        } else {
            updateUnreadCount(0, true);
            refreshIfDirty();
        }
    }

    public void onPause() {
        unsubscribe();
        drawerView.onPause();
    }

    public void onDestroy() {
        subscriptions.reregisterBroadcastListeners();
        drawerView.onDestroy();
    }

    public boolean onBackPressed() {
        if (isDrawerOpen()) {
            return closeDrawer();
        }
        return false;
    }

    private void markDrawerDirty() {
        drawerView.markListDirty();
    }

    private void subscribeToCounts() {
        if (badgeListener == null) {
            badgeListener = new NotificationStateListener();
            SocialBadgeUpdater.subscribeBadges(badgeListener, subscriptions);
        }
    }

    private void registerCountListener() {
        SocialBadgeUpdater.notifyUnreadCount(countListener);
    }

    private void unsubscribe() {
    }

    /**
     * Example: stored 3, call (0, true) makes hasBecomeZero true and animates the badge down to 0.
     * Any newCount above 0 also marks the list dirty.
     */
    private void updateUnreadCount(int newCount, boolean clearBadge) {
        Log.i(TAG, "updateNotificationCountSync, [count]:" + newCount);
        boolean hasUnreadsNow = newCount > 0;
        boolean hasBecomeZero = unreadCount > 0 && newCount == 0;

        // update dirty state
        if (hasUnreadsNow) {
            markDrawerDirty();
        }

        if (clearBadge) {
            // Only with clearBadge is newCount stored. Otherwise the badge repaints the stored
            // count, and newCount only sets dirty state and animation.
            unreadCount = newCount;
            TangoAppBadge.refreshAppBadge(drawerView.getContext());
        }

        // update toolbar badge item
        if (this.badgeItem != null) {
            boolean animate = hasUnreadsNow || hasBecomeZero;
            this.badgeItem.setBadgeCount(unreadCount, animate, hasUnreadsNow);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerVisible(drawerView);
    }

    public void openDrawer() {
        if (!isDrawerOpening()) {
            drawerLayout.openDrawer(drawerView);
        }
    }

    public boolean closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        }
        // Always true, so onBackPressed() consumes back whenever the drawer was open.
        return true;
    }

    private boolean toggleDrawer() {
        if (isDrawerOpen()) {
            // Posted so the drawer changes after the current click handling finishes.
            drawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    closeDrawer();
                }
            });

        } else {
            drawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    openDrawer();
                    // The UI context is set only on the opening path.
                    BILogger.getInstance().setUiContext(BILogger.NOTIFICATION_CENTER_TAB);
                }
            });
        }
        return true;
    }

    public boolean openDrawerAt(int gravity) {
        drawerLayout.setDrawerLockMode(gravity, drawerView);
        return true;
    }

    public boolean isDrawerOpening() {
        return drawerLayout.isDrawerOpen(drawerView);
    }

    public boolean isDrawerShowing() {
        return drawerLayout.isDrawerVisible(drawerView);
    }

    /**
     * method is to be called by the drawer view on any refresh.
     */
    public void onDrawerRefresh() {
        updateUnreadCount(0, false);
    }

    public void reportBreadcrumb(UILocation location) {
        BreadcrumbTrackerProvider.getTracker().dropCrumb(location, drawerLayout);
    }

    public void setupMenu(final Activity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.home_activity, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_home_notifications);
        this.badgeItem = (HomeActionBarBadgedItemView) MenuItemCompat.getActionView(menuItem);
        if (this.badgeItem != null) {
            this.badgeItem.setTintWhenBadged(false);
            this.badgeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationDrawerController.this.onMenuItemSelected(menuItem);
                }
            });
        }

        // initially, clear the badge.
        updateUnreadCount(0, false);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home_notifications) {
            toggleDrawer();
            return true;
        }

        return false;
    }

    private void refreshIfDirty() {
        if (drawerView.isListDirty()) {
            drawerView.refreshList();
            drawerView.setListIsDirty(false);
        }
    }

    public void setNotificationDrawerListener(NotificationDrawerLayout.NotificationDrawerListener listener) {
        drawerLayout.setNotificationDrawerListener(listener);
    }

    private class NotificationCountListener implements SocialBadgeUpdater.UnreadCountListener {
        @Override
        public void onUnreadCount(final int count) {
            // run at the front of the main looper's queue
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    // While open, the list is reloaded; that load's completion zeroes the count
                    // through onListRefreshed().
                    if (isDrawerOpen()) {
                        drawerView.refreshList();
                    } else {
                        updateUnreadCount(count, true);
                    }
                }
            });
        }
    }

    private class NotificationStateListener implements SocialBadgeUpdater.BadgeListener {

        @Override
        public void update(SocialBadgeUpdater.BadgeType badgeType, int count, boolean isDefault, boolean shouldShowNotification) {
            // Any badge change marks the list dirty and requests a fresh unread count.
            markDrawerDirty();

            registerCountListener();

            if(shouldShowNotification) {
                SocialNotificationManager.showLatestNotification();
            }
        }
    }
}
