package com.prisatro.app.notification.center;

/**
 * The host of a notification drawer: tells whether the drawer is open, names the page the drawer
 * action came from, and hears of refreshes.
 */
public interface NotificationCallback {
    boolean isNotificationDrawerOpen(NotificationDrawerView drawerView);

    String getSelectedPagePath();

    void onDrawerRefresh();
}
