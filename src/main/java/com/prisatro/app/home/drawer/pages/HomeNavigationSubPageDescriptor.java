/*
 * Base class for a drawer sub-page that holds a badge count and pushes each change to a single
 * listener. Subclasses start and stop their own count sources and call setBadgeCount. That method
 * stores the value before notifying, so a listener reading getBadgeCount inside the callback sees
 * the new count.
 */
package com.prisatro.app.home.drawer.pages;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.util.Log;

abstract class HomeNavigationSubPageDescriptor {
    interface BadgeListener {
        /**
         * scheduleRefresh receives the forceRefresh argument passed to setBadgeCount.
         */
        void onBadgeCountChanged(HomeNavigationSubPageDescriptor descriptor, boolean scheduleRefresh, boolean showPlusBadge);
    }

    private final NavigationPageDescriptor.PageKey descriptorId;
    private int badgeCount;
    private BadgeListener badgeListener;

    HomeNavigationSubPageDescriptor(NavigationPageDescriptor.PageKey id) {
        descriptorId = id;
        // -3 is the starting value and stays until the first setBadgeCount call.
        badgeCount = -3;
    }

    public void setBadgeListener(BadgeListener badgeListener) {
        this.badgeListener = badgeListener;
    }

    public final NavigationPageDescriptor.PageKey getDescriptorId() {
        return descriptorId;
    }

    protected final void setBadgeCount(int badgeCount, boolean forceRefresh, boolean showPlusBadge) {
        if (TangoApplication.DBG) {
            Log.d("Tango.HomeNavigationSubPageDescriptor", "setBadgeCount: id="+getDescriptorId() + " count="+badgeCount);
        }

        this.badgeCount = badgeCount;
        // Only one listener is held; without one, the count is still stored.
        if (badgeListener != null) {
            badgeListener.onBadgeCountChanged(this, forceRefresh, showPlusBadge);
        }
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public abstract void startListening();
    public abstract void stopListening();
    protected abstract void refreshBadge();

}
