package com.prisatro.app.home.drawer.pages;

import com.prisatro.app.notification.center.NotificationCallback;
import com.prisatro.app.notification.center.NotificationDrawerView;

/**
 * A NotificationCallback that also tells whether the given drawer is open.
 */
public interface DrawerNotificationListener extends NotificationCallback {
    boolean isNotificationDrawerOpen(NotificationDrawerView drawerView);
}
