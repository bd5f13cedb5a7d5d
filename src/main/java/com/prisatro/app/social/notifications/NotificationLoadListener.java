/*
 * Receives the end of a notification page load and whether more pages remain.
 */
package com.prisatro.app.social.notifications;

public interface NotificationLoadListener {
    void onLoadFinished(boolean hasMorePages);
}
