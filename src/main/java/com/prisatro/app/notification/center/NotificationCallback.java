package com.prisatro.app.notification.center;

/**
 * Lets the notification center find, identify by tag and clear one notification.
 */
public interface NotificationCallback {
    boolean matches(NotificationDrawerView drawerView);

    String getTag();

    void clearNotification();

    void onDrawerRefresh();
}
