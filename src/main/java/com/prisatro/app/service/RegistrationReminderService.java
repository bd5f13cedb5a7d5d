/*
 * Reminds a user who has not finished account registration with a local notification after a
 * delay. startInit sends an init action, which schedules an AlarmManager alarm. When the alarm
 * fires it restarts the service with an alarm action that posts the notification, logs a BI event
 * and schedules the next reminder. The position in the delay list is kept in GlobalPreferences, so
 * each delay is used once across restarts; with the single three-day entry, only one reminder is
 * ever scheduled. Each action runs on the UI thread after initialization and is dropped once the
 * user is logged in.
 */
package com.prisatro.app.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.app.R;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.Log;

// This service is to send reminders to users not complete the account registration.
// Push notifications are used to deliver reminders.
public class RegistrationReminderService extends IntentService {
    private static final String TAG = "RegistrationReminderService";

    private static final String ACTION_INIT      = "com.prisatro.app.RegistrationReminderService.init";
    private static final String ACTION_ALARM     = "com.prisatro.app.RegistrationReminderService.alarm";
    /**
     * Set on the notification's launch intent to SplashScreen; the service itself never handles
     * this action.
     */
    private static final String ACTION_LAUNCH    = "com.prisatro.app.RegistrationReminderService.launch";
    private static final String ACTION_STOP      = "com.prisatro.app.RegistrationReminderService.stop";

    /**
     * Preference key holding the index of the next delay to use; a missing value reads as 0.
     */
    private static final String NEXT_REMINDER_INDEX = "reg_reminder.next_reminder_index";
    /**
     * Entry i is the delay before reminder i. Three days is 3*24*60*60*1000 = 259,200,000 ms,
     * which fits in int arithmetic before it is widened to long.
     */
    private static final long[] REMINDER_DELAYS_MS = new long[] {
        3 * 24 * 60 * 60 * 1000
    };

    public RegistrationReminderService() {
        super(TAG);
    }

    /**
     * Starts the service at once, with no wait for initialization; a SecurityException is logged
     * and swallowed.
     */
    private static void startServiceSafely(final Context context, final Intent intent) {
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            Log.w(TAG, "Caught Security exception on starting service.", e);
        }
    }

    /**
     * Does nothing when the activity factory reports the reminder feature as off.
     */
    public static void startInit(final Context context) {
        Log.d(TAG, "handleInit:");
        if (!isFeatureEnabled()) {
            Log.d(TAG, "handleInit: Feature not enabled. Exit.");
            return;
        }

        Intent intent = new Intent(context, RegistrationReminderService.class);
        intent.setAction(ACTION_INIT);
        startServiceSafely(context, intent);
    }

    /**
     * Logs a "reminder_tapped" event on every call, with no feature check, and then sends the stop
     * action.
     */
    public static void onAppLaunched(final Context context) {
        Log.d(TAG, "handleAppLaunched");

        logEventForBI(context, "reminder_tapped");

        Intent intent = new Intent(context, RegistrationReminderService.class);
        intent.setAction(ACTION_STOP);
        startServiceSafely(context, intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Log.v(TAG, "onHandleIntent: " + intent.getAction());

        // The work moves to the UI thread, where initialization and the login check run.
        // onHandleIntent returns right after posting, so the IntentService worker does not wait
        // for the result.
        TangoApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TangoApplication.getInstance().ensureInitialized();
                } catch (VersionMismatchException e) {
                    Log.e(TAG, "Initialization failed: " + e.toString());
                    return;
                }

                // Once the user is logged in, every action is ignored, including alarms that are
                // still pending.
                if (isRegistered()) {
                    Log.i(TAG, "onHandleIntent: The account has been registered. Done!");
                    return;
                }

                final String action = intent.getAction();
                if (ACTION_INIT.equals(action)) {
                    onInitAlarm();
                } else if (ACTION_ALARM.equals(action)) {
                    onAlarm();
                } else if (ACTION_STOP.equals(action)) {
                    onStop();
                } else {
                    Log.w(TAG, "onHandleIntent: Unsupported action:" + action);
                }
            }
        });
    }

    private void onInitAlarm() {
        Log.d(TAG, "onInitAlarm");

        scheduleNextAlarm();
    }

    private void onAlarm() {
        if (isRegistered()) {
            Log.i(TAG, "onAlarm: The account has been registered. Do nothing!");
            return;
        }

        sendPushNotification();
        logEventForBI(this, "reminder_sent");
        // With the single delay, this call finds index 1 and schedules nothing, which ends the
        // reminders.
        scheduleNextAlarm();
    }

    private void onStop() {
        // The stop action schedules nothing and does not cancel a pending alarm.
        Log.d(TAG, "onStop: Do nothing.");
    }

    private boolean scheduleNextAlarm() {
        final int nextReminderIndex = getNextReminderIndex();
        Log.d(TAG, "scheduleNextAlarm: index=" + nextReminderIndex);

        // An index outside the array, including a negative stored value, means every reminder is
        // done. The method returns false in that case and true after scheduling.
        if (nextReminderIndex < 0 || nextReminderIndex >= REMINDER_DELAYS_MS.length) {
            Log.i(TAG, "scheduleNextAlarm: index=" + nextReminderIndex + ". All reminders have been sent. Do nothing.");
            return false;
        }

        // The index advances before the alarm is set, so a reminder slot is used up even if its
        // alarm never fires.
        setNextReminderIndex(nextReminderIndex + 1);

        final long delay = REMINDER_DELAYS_MS[nextReminderIndex];
        final long alarmAt = System.currentTimeMillis() + delay;

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, this.getClass());
        intent.setAction(ACTION_ALARM);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so
        // AlarmManager.set replaces any earlier pending reminder alarm instead of adding another.
        PendingIntent pending = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC uses wall-clock time and does not wake the device; a sleeping device gets the alarm
        // when it next wakes.
        am.set(AlarmManager.RTC, alarmAt, pending);

        return true;
    }

    private int getNextReminderIndex() {
        return GlobalPreferences.getInt(NEXT_REMINDER_INDEX, 0);
    }

    private void setNextReminderIndex(int value) {
        GlobalPreferences.putInt(NEXT_REMINDER_INDEX, value);
    }

    private void sendPushNotification() {
        Log.d(TAG, "sendPushNotification ");

        final String contentTitle = getResources().getString(R.string.reg_reminder_push_notification_title);
        final String contentText = getResources().getString(R.string.reg_reminder_push_notification_text);
        final String tickerText = contentTitle;

        // Posted on the app's default notification channel and dismissed when tapped.
        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, NotificationChannels.getDefaultChannelId(TangoApplication.getNotificationManager()))
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setTicker(tickerText)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_notify_tango)
                .setCategory("recommendation");

        Intent intent = new Intent(this, SplashScreen.class);
        intent.setAction(ACTION_LAUNCH);
        final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses a fixed notification id, so a repeated reminder replaces the previous one rather
        // than stacking.
        nm.notify(38, builder.build());
    }

    /**
     * Sends a UI event to the core logger carrying the event type plus the device's Android id and
     * device id.
     */
    private static void logEventForBI(Context c, String eventTypeString) {
        Log.v(TAG, "logEventForBI: event=" + eventTypeString);
        KeyValueCollection collection = KeyValueCollection.create();
        collection.add("register_reminder_event_type", eventTypeString);

        collection.add("android_id", TangoUtils.getAndroidId(c));
        collection.add("android_device_id", TangoUtils.getDeviceId(c));

        AppServices.getInstance().getCoreLogger().logUIEvent(collection);
    }

    private static boolean isRegistered() {
        // "Registered" here means the profile manager reports a logged-in user.
        return ProfileManager.getInstance().isLoggedIn();
    }

    private static boolean isFeatureEnabled() {
        return MainApplication.getInstance2().getActivityFactory().isRegistrationReminderEnabled();
    }
}
