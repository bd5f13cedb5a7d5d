/*
 * Turns the current alert collection into system notifications and withdraws notifications for
 * alerts that have left it. A change notice runs a task through the main application. The task
 * posts each alert in the collection, then cancels each alert tracked in alertTimes that was not
 * seen on this pass. alertTimes maps an alert id to the last time a notification was allowed, so
 * the same alert is posted again at most once a day. Notification ids are the alert id plus 1000.
 */
package com.prisatro.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.SortedIntSet;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.accountinfo.Alert;
import com.prisatro.corefacade.accountinfo.AlertCollection;
import com.prisatro.localstorage.LocalStorage;
import com.prisatro.util.Log;

public class AlertNotifier {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static AlertNotifier instance;

    /**
     * Maps an alert id to the millisecond time its notification was last allowed; shouldNotify
     * writes entries and clearAlert removes them.
     */
    private SparseArray<Long> alertTimes = new SparseArray<Long>();

    public static AlertNotifier getInstance() {
        if (instance == null) {
            instance = new AlertNotifier();
        }
        return instance;
    }

    public void notifyAlertCollectionChanged2() {
        final String TAG = "Tango.CTANotifier";

        Log.d(TAG, "notifyAlertCollectionChanged()");

        // Show new ones and clear old ones.
        MainApplication.getInstance2().runTask(new Runnable() {
            @Override
            public void run() {
                AlertCollection alerts = AppServices.getInstance().getAlertService().getAlertCollection();
                SortedIntSet saved = new SortedIntSet();

                // Show new alerts.
                if (alerts != null && alerts.getSize() > 0) {
                    int size = alerts.getSize();
                    for (int i = 0; i < size; ++i) {
                        Alert alt = alerts.getItemByIndex(i);
                        showNotification(alt);
                        saved.add(alt.getId());
                    }
                }

                // Clear alerts that are no longer in the collection.
                boolean cleared = true;
                // Removing an entry from the SparseArray shifts the later indices, so the scan
                // stops after each removal and restarts from index 0 until a full pass removes
                // nothing. Example: with tracked ids 3, 7 and 9 and only 7 in the collection, the
                // first pass removes 3, the second removes 9, and the third removes nothing and
                // ends the loop.
                while (cleared) {
                    cleared = false;
                    for (int i = 0; i < alertTimes.size(); ++i) {
                        int alertId = alertTimes.keyAt(i);
                        if (!saved.contains(alertId)) {
                            cleared = clearAlert(alertId);
                            if (cleared) break;
                        }
                    }
                }
            }
        });
    }

    private static class AlertRecord {
        private long timestamp = System.currentTimeMillis();
        private Alert alert;

        public AlertRecord(Alert alert) {
            this.alert = alert;
        }

        /**
         * True when this record's creation time is more than one day after the given earlier time,
         * e.g. stored at 0 and checked at DAY_IN_MILLIS + 1.
         */
        public boolean isExpired(long time) {
            return timestamp - time > DateUtils.DAY_IN_MILLIS;
        }

        public Alert getAlert() {
            return alert;
        }

        public long getTime() {
            return timestamp;
        }

    }

    /**
     * Stores the current time when the alert was never seen or was last allowed over a day ago, so
     * a second call within a day returns false.
     */
    private boolean shouldNotify(Alert alert) {
        AlertRecord record = new AlertRecord(alert);
        Long time = alertTimes.get(record.getAlert().getId());
        if (time == null || record.isExpired(time)) {
            alertTimes.put(record.getAlert().getId(), record.getTime());
            return true;
        } else {
            return false;
        }
    }

    private void showNotification(Alert alert) {
        // shouldNotify runs before the type check, so a server alert with validate-number severity
        // is still recorded in alertTimes, and later cleared, without ever being shown.
        if (!shouldNotify(alert)) {
            return;
        }
        if (alert.getType() == Alert.AlertType.kAlertFromServer && alert.getSeverity() == Alert.AlertSeverity.AS_VALIDATE_NUMBER) {
            return;
        }
        Context context = TangoApplication.getInstance().getApplicationContext();
        Pair<String, String> titleAndText = getAlertTitleAndText(alert);
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannels.getChannelId(nm, 0));
            mBuilder.setSmallIcon(R.drawable.ic_stat_notify_tango)
                    .setContentTitle(titleAndText.first)
                    .setContentText(titleAndText.second)
                    .setOnlyAlertOnce(true)
                    .setCategory("err")
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            Intent intent = MainApplication.getInstance2().getActivityFactory().createHomeIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tapping the notification opens the home screen in a new task; request code 0 with
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent made here and creates a new
            // one.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            
            mBuilder.setContentIntent(contentIntent)
                .setAutoCancel(true);

            nm.notify(getNotificationId(alert.getId()), mBuilder.build());
        }
    }

    private boolean clearAlert(int alertId) {
        // The return value tells whether the id was tracked, which drives the restart in the
        // clearing loop; the notification is cancelled either way.
        boolean cleared = alertTimes.get(alertId) != null;
        if (cleared) {
            alertTimes.remove(alertId);
        }
        TangoApplication.getNotificationManager().cancel(getNotificationId(alertId));
        return cleared;
    }

    public static Pair<String, String> getAlertTitleAndText(Alert alert) {
        String title;
        String text;

        if (alert.getType() == Alert.AlertType.kStorageFullAlert) {
            Context context = TangoApplication.getInstance().getApplicationContext();

            // The no-SD-card text is chosen only when the app stores to external storage and that
            // storage is not mounted. Otherwise the low-storage message is formatted with the app
            // name.
            if(LocalStorage.isUsingExternalStorage(context) && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                title = context.getResources().getString(R.string.alert_storage_low_tittle);
                text = context.getResources().getString(R.string.alert_storage_no_sdcard_message);
            } else {
                title = context.getResources().getString(R.string.alert_storage_low_tittle);
                text = context.getResources().getString(R.string.alert_storage_low_message, MultiAppUtils.getInstance().getAppName());
            }
        } else {
            title = alert.getTitle();
            text = alert.getDescription();
        }

        return new Pair<String, String>(title, text);
    }

    private int getNotificationId(int alertId) {
        // Offsets alert ids by 1000, so alert 5 is posted and cancelled as notification 1005.
        return alertId + 1000;
    }
}
