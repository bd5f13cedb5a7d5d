/*
 * Sums the unread message count and the operational alert count into one badge number. When the
 * config flag "social.android.app.badge.enabled" is on, it pushes that number to AppBadge;
 * otherwise it resets the badge to 0. refreshAppBadge pulls the unread count from the TC service
 * first, while setOperationalAlertsCount stores the alert count before updating. UI events are
 * logged when a new badge value is applied and on app open.
 */
package com.prisatro.app.util;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.Log;

public class TangoAppBadge {
    private static final String TAG = "an";
    /**
     * Last count applied while the flag was on. It is null before the first one and is used to log
     * only changes.
     */
    private static Integer count;
    private static int unreadMessageCount = 0;
    private static int operationalAlertsCount = 0;

    private static void updateAppBadge(Context context) {
        try {
            Log.d(TAG, "TangoAppBadge.updateAppBadge(): totalUnread = " + unreadMessageCount + " operationalAlertsSize=" + operationalAlertsCount);
            // Example: 3 unread messages and 2 alerts give 5.
            int count = totalBadgeCount();
            boolean abTestGroup = AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("social.android.app.badge.enabled", false);
            if (abTestGroup) {
                AppBadge.setActivityClass(SplashScreen.class);
                applyBadgeCount(context, count);
            } else {
                Log.d(TAG, "AB Test disabled. Resetting app badge to 0.");
                AppBadge.setActivityClass(SplashScreen.class);
                count = 0;
                AppBadge.updateBadge(context, count);
            }
        } catch (Exception e) {
            // Any exception from the config lookup, the badge update or the logging is caught
            // here, so callers never see it.
            Log.e(TAG, "Cannot set app badge due to exception " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    private static void applyBadgeCount(Context context, int count) {
        AppBadge.updateBadge(context, count);
        // The first value and every change are logged and stored. Pushing the same count again
        // still updates the badge but is not logged. The comparison unboxes the stored Integer.
        if (TangoAppBadge.count == null || (TangoAppBadge.count != null && TangoAppBadge.count != count)) {
            logBadgeSet(count);
            TangoAppBadge.count = count;
        }
    }

    private static void logBadgeSet(int count) {
        Log.d(TAG, "logBIOnSet(): count=" + count + ", totalUnreadMessageCount=" + unreadMessageCount + ", operationalAlertsSize=" + operationalAlertsCount);

        KeyValueCollection uiEventdata = KeyValueCollection.create();
        uiEventdata.add(logger.getSocial_event_type(), "app-badge-set");
        uiEventdata.add("badge_num", count + "");
        AppServices.getInstance().getCoreLogger().logUIEvent(uiEventdata);
    }

    public static void logAppOpen() {
        // Uses a fresh unread count plus the last stored alert count. It logs the event only and
        // does not touch the badge.
        refreshUnreadCount();
        int count = totalBadgeCount();
        Log.d(TAG, "logBIOnAppStart(): count=" + count + ", totalUnreadMessageCount=" + unreadMessageCount + ", operationalAlertsSize=" + operationalAlertsCount);

        KeyValueCollection uiEventdata = KeyValueCollection.create();
        uiEventdata.add(logger.getSocial_event_type(), "app-open-android");
        uiEventdata.add("badge_num", count + "");
        AppServices.getInstance().getCoreLogger().logUIEvent(uiEventdata);
    }

    private static int totalBadgeCount() {
        return unreadMessageCount + operationalAlertsCount;
    }

    public static void refreshAppBadge(Context context) {
        refreshUnreadCount();
        updateAppBadge(context);
    }

    private static void refreshUnreadCount() {
        unreadMessageCount = AppServices.getInstance().getTCService().getTotalUnreadMessageCount();
        Log.d(TAG, "TangoAppBadge.updateUnreadCount(): count=" + unreadMessageCount);
    }

    public static void setOperationalAlertsCount(Context context, int operationalAlertsSize) {
        operationalAlertsCount = operationalAlertsSize;
        updateAppBadge(context);
    }
}
