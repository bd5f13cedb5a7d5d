/*
 * Declares nothing itself; it only extends NotificationCallback under this name.
 */
package com.prisatro.app.home.drawer.pages;

import com.prisatro.app.notification.center.NotificationCallback;

public interface DrawerNotificationListener extends NotificationCallback {
}
