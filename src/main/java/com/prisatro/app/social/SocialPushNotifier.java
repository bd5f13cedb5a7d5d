package com.prisatro.app.social;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.PushMsgNotifier;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.SocialBadgeUpdater;
import com.prisatro.app.util.TangoAppBadge;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.util.Log;

/**
 * Singleton that turns social badge updates into at most one system notification per cooldown. The
 * notification is shown only while the app is not in the foreground, the config flag is on and the
 * user receives social notifications.
 */
public class SocialPushNotifier implements SocialBadgeUpdater.BadgeListener, SocialBadgeUpdater.UnreadCountListener {

    private static final String SHARED_PREFERENCES_NAME = "Tango.SocialPushNotifier";
    private final static SocialPushNotifier INSTANCE = new SocialPushNotifier();
    private boolean registered = false;
    private ListenerHolder observer = new ListenerHolder();
    private static TangoApplication application;
    private boolean delayNotification = false;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private SocialPushNotifier() {
    }

    public static SocialPushNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call takes effect, so the application passed first is kept for the process
     * lifetime. It must run before any notification path, because the static helpers read
     * application.
     */
    public void init(TangoApplication app) {
        if (registered) {
            return;
        }
        registered = true;

        application = app;
        SocialBadgeUpdater.subscribeBadges(getInstance(), observer);
    }

    private static void resetNotificationCount() {
        saveNotificationCount(0);
    }

    /**
     * Stores the last shown unread count. A tap on the notification resets it to 0.
     */
    private static void saveNotificationCount(int count) {
        SharedPreferences prefs = application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sysnofit.notif_count", count);
        editor.apply();
    }

    // Is AB test enabled
    public static boolean isNotificationEnabled() {
        // Only the exact value 1 enables notifications. An unset parameter falls back to 0, which
        // means off.
        return AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("sysnotif.enabled", 0) == 1;
    }

    // CBT for system notification; AB testing
    @Override
    public void update(SocialBadgeUpdater.BadgeType type, int numOfUnreadNotifications, boolean delayNotification, boolean unconfirmed) {
        Log.d(SHARED_PREFERENCES_NAME, "onNewNotificationsArrived: type: " + type + ", count: " + numOfUnreadNotifications);
        try {
            // app on foreground, do not do anything.
            Log.d(SHARED_PREFERENCES_NAME, "onNewNotificationsArrived: appState = " + application.getAppState());
            if (application.getAppState() == TangoApplication.AppState.APP_STATE_FOREGROUND) {
                Log.d(SHARED_PREFERENCES_NAME, "onNewNotificationsArrived: app is on foreground. System notification wont show.");
                return;
            }

            // App badge refresh, should always allow
            TangoAppBadge.refreshAppBadge(MainApplication.getInstance2().getApplicationContext());

            // AB TEST:
            if (!isNotificationEnabled()) {
                Log.d(SHARED_PREFERENCES_NAME, "onNewNotificationsArrived: AB test is OFF.");
                return;
            }

            if (!AppServices.getInstance().getUserInfoService().getReceivingSocialNotifications()) {
                Log.d(SHARED_PREFERENCES_NAME, "Social notification disabled");
                return;
            }

            // Cooldown between system notifications, 86400 s (one day) when the parameter is
            // unset.
            final int timeoutInSeconds = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("sysnotif.delsec", 86400);
            // The product is computed in int before widening, so it is exact only up to 2,147,483
            // seconds. The default gives 86,400,000 ms.
            final long TIMEOUT_IN_MS = timeoutInSeconds * 1000;

            SharedPreferences prefs = application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            // With no stored time the default 0 lets the first notification through. After that,
            // one is allowed only once the cooldown has passed since the stored time.
            if (System.currentTimeMillis() < prefs.getLong("last.sysnofit.time", 0) + TIMEOUT_IN_MS) {
                Log.d(SHARED_PREFERENCES_NAME, "onNewNotificationsArrived: Timeout is not over. System notification wont show.");
                return;
            }

            // The time is saved before posting, including the delayed path, so updates arriving
            // while a delayed post is pending are already held back by the cooldown.
            SharedPreferences.Editor editor = prefs.edit();
            // save the system notification time in prefs
            editor.putLong("last.sysnofit.time", System.currentTimeMillis());
            editor.apply();

            if (this.delayNotification) {
                // delay the system notification
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {      
                        SocialBadgeUpdater.notifyUnreadCount(getInstance());
                        SocialPushNotifier.this.delayNotification = false;
                    }
                }, Math.min(30 * 1000, TIMEOUT_IN_MS));
            } else {
                SocialBadgeUpdater.notifyUnreadCount(getInstance());
            }
        } catch (Exception e) {
            Log.e(SHARED_PREFERENCES_NAME, "onHandle error: " + e.toString());
        }
    }

    @Override
    public void onUnreadCount(int numOfUnreadNotifications) {
        // Zero or negative counts show nothing and leave the saved count unchanged.
        if (numOfUnreadNotifications < 1) {
            return;
        }

        saveNotificationCount(numOfUnreadNotifications);

        // create an intent triggered on user click
        Intent clickIntent = new Intent("social_notification_clicked");
        clickIntent.setClass(application, SocialNotificationReceiver.class);

        // create an intent triggered on notification dismissal
        Intent dismissIntent = new Intent("social_notification_dismissed");
        dismissIntent.setClass(application, SocialNotificationReceiver.class);

        // One unread item uses the singular title; any other count is formatted into the plural
        // title.
        String title = numOfUnreadNotifications == 1 ?
            application.getResources().getString(R.string.social_sysnotif_title_one) :
            application.getResources().getString(R.string.social_sysnotif_title_many, numOfUnreadNotifications);

        String text = application.getString(R.string.social_sysnotif_message);

        // create a PendingIntent that will be triggered when a notification is clicked
        PendingIntent clickIntentPending = PendingIntent.getBroadcast(application, 0, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // create a PendingIntent that will be triggered when a notification is dismissed
        PendingIntent dismissIntentPending = PendingIntent.getBroadcast(application, 0, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        PushMsgNotifier.showNotification(application,
            15, // reusing id, only one system notification will be active at a time.
            clickIntentPending,
            dismissIntentPending,
            R.drawable.ic_stat_notify_tango,
            null,
            text,
            0,
            0,
            title,
            text,
            "social",
            PushMsgNotifier.SoundMode.SILENT);

        FeedbackLogger.getLogger().logUIEvent("sysnotif", "shown");
    }

    public static class SocialNotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Initialization runs before any service or logger is used. If it throws
                // VersionMismatchException, nothing is logged or launched.
                TangoApplication.getInstance().ensureInitialized();
                final String action = intent.getAction();
                if ("social_notification_dismissed".equals(action)) {
                    //User dismissed the system notification
                    FeedbackLogger.getLogger().logUIEvent("sysnotif", "dismiss");
                } else if ("social_notification_clicked".equals(action)) {
                    //User tapped the system notification
                    FeedbackLogger.getLogger().logUIEvent("sysnotif", "tap");
                    final Intent mainIntent = MainApplication.getInstance2().getActivityFactory().createIntent(context, NotificationType.EMPTY_NOTIFICATION);
                    // A broadcast receiver context has no task of its own, so the activity needs
                    // NEW_TASK.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        PendingIntent pi = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        pi.send();

                        // reset the saved notification count
                        SocialPushNotifier.resetNotificationCount();
                    } catch (PendingIntent.CanceledException e) {
                        Log.e(SHARED_PREFERENCES_NAME, "Failed to open Tango activity: " + e.toString());
                    }
                }
            } catch (VersionMismatchException e) {
                Log.e(SHARED_PREFERENCES_NAME, "Initialization failed: " + e.toString());
            }
        }
    }
}
