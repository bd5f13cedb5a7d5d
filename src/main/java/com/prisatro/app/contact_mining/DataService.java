/*
 * Measures device network traffic in the background and reports it as UI log events.
 * scheduleCollection sets a repeating alarm that restarts this service. Each run takes a
 * TrafficStats sample and adds its difference from the previously saved sample to a running total.
 * All data is stored as JSON in private SharedPreferences. The total is sent once the configured
 * interval has passed since the last send. A device shutdown broadcast folds a final delta into
 * the total and clears the last sample, and the total saved that way is sent with last_data=1 on
 * the first collection after the next schedule.
 */
package com.prisatro.app.contact_mining;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.util.Log;

public class DataService extends Service {
    private static final String PREFS = "DataService";
    private static final String TAG = "DataService";

    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SHUTDOWN.equals(action)
                    || "android.intent.action.QUICKBOOT_POWEROFF".equals(action)
                    ) {
                // The service is reached only through startService, so the shutdown work runs in
                // performShutdown on the service side.
                requestShutdown(context);
            }
        }
    }

    private SharedPreferences preferences;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getPreferences(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Shutdown requests and alarm ticks share this entry point, and the extra flag decides
        // which path runs.
        if (intent.getBooleanExtra("extra.shutdown", false)) {
            performShutdown(this);
        } else {
            runCollection();
        }
        // The service stops itself right after dispatching. START_NOT_STICKY means the system does
        // not recreate it if it is killed, and the next alarm starts it again.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    /**
     * Writes payload to the key-value storage
     */
    private static void savePayload(Context context, String key, TrafficSample payload) {
        if (payload != null) {
            String json = new Gson().toJson(payload);
            getPreferences(context).edit().putString(key, json).apply();
        } else {
            // Writing null through the editor removes the key, so a later loadPayload returns
            // null.
            getPreferences(context).edit().putString(key, null).apply();
        }
    }

    /**
     * Reads payload from the key-value storage (or {@code null} if nothing is there)
     */
    @Nullable
    private static TrafficSample loadPayload(Context context, String key) {
        String json = getPreferences(context).getString(key, null);
        // TextUtils.isEmpty covers both a missing key and an empty string.
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, TrafficSample.class);
        } else {
            return null;
        }
    }

    private static TrafficSample takeSample(@Nullable TrafficSample last) {
        TrafficSample current = new TrafficSample();
        current.timestamp = System.currentTimeMillis();
        current.mobileRx = TrafficStats.getMobileRxBytes();
        current.mobileTx = TrafficStats.getMobileTxBytes();
        current.totalRx = TrafficStats.getTotalRxBytes();
        current.totalTx = TrafficStats.getTotalTxBytes();
        // If either mobile counter is unsupported, no sample is produced at all, and the caller
        // then stores null as the last sample.
        if (current.mobileRx == TrafficStats.UNSUPPORTED || current.mobileTx == TrafficStats.UNSUPPORTED) {
            // Mobile stats are not supported
            return null;
        }
        // When both mobile counters read 0, the previous mobile values are copied, so this
        // interval adds 0 mobile bytes instead of a large negative delta. The total counters still
        // come from the fresh read.
        if (current.mobileRx == 0 && current.mobileTx == 0) {
            if (last != null) {
                // Using values from previously saved statistic
                current.mobileTx = last.mobileTx;
                current.mobileRx = last.mobileRx;
            } else {
                return null;
            }
        }
        return current;
    }

    @Nullable
    private static TrafficSample accumulate(@Nullable TrafficSample total, @Nullable TrafficSample last, @Nullable TrafficSample current) {
        // A backwards clock, or a missing end point on either side, leaves the total unchanged
        // rather than adding a bogus delta.
        if (current == null || last == null || current.timestamp < last.timestamp) {
            // Cant calculate interval correctly
            return total;
        }
        if (total == null) {
            total = new TrafficSample();
        }
        // Example: last at t=0 with mobileRx 1000, current at t=900000 with mobileRx 1600. The
        // interval grows by 900000 ms and mobileRx grows by 600.
        total.interval += current.timestamp - last.timestamp;
        total.mobileRx += current.mobileRx - last.mobileRx;
        total.mobileTx += current.mobileTx - last.mobileTx;
        total.totalRx += current.totalRx - last.totalRx;
        total.totalTx += current.totalTx - last.totalTx;
        return total;
    }

    private void sendStats(@NonNull TrafficSample total, boolean last) {
        KeyValueCollection values = KeyValueCollection.create();
        values.add("native_call_event_type", "data");
        values.add("last_data", last ? "1" : "0");
        values.add("interval", String.valueOf(total.interval));
        values.add("mobileRx", String.valueOf(total.mobileRx));
        values.add("mobileTx", String.valueOf(total.mobileTx));
        values.add("totalRx", String.valueOf(total.totalRx));
        values.add("totalTx", String.valueOf(total.totalTx));
        // Alongside the accumulated deltas, the raw counters as they read at the moment of sending
        // are also reported.
        values.add("currentMobileRx", String.valueOf(TrafficStats.getMobileRxBytes()));
        values.add("currentMobileTx", String.valueOf(TrafficStats.getMobileTxBytes()));
        values.add("currentTotalRx", String.valueOf(TrafficStats.getTotalRxBytes()));
        values.add("currentTotalTx", String.valueOf(TrafficStats.getTotalTxBytes()));
        AppServices.getInstance().getCoreLogger().logUIEvent(values);
        // The send time recorded here is what collectSample compares against the configured
        // interval.
        preferences.edit().putLong("last.sending.ts", System.currentTimeMillis()).apply();
    }

    private static PendingIntent createAlarmIntent(Context context, int flags) {
        Intent intent = new Intent(context, DataService.class);
        // Scheduling and the existence check both use the same target and request code 0, so they
        // refer to the same PendingIntent.
        return PendingIntent.getService(context, 0, intent, flags);
    }

    private static void runWhenRegistered(final Runnable runnable) {
        // If the core is ready, the work runs at once, but only for a registered user. Otherwise
        // initialization starts and both conditions are checked again once it completes.
        if (MainApplication.getInstance2().isCoreInitialized()) {
            if (AppServices.getInstance().getUserInfoService().isRegistered()) {
                runnable.run();
            }
        } else {
            AppServices.getInstance().startAsyncLaunchInitialization(TAG);
            MainApplication.getInstance2().runAfterCoreInitialization(new Runnable() {
                @Override
                public void run() {
                    if (MainApplication.getInstance2().isCoreInitialized() && AppServices.getInstance().getUserInfoService().isRegistered()) {
                        runnable.run();
                    }
                }
            });
        }
    }

    public static void scheduleCollection(Context context) {
        long intervalMinutes = getIntervalMinutes() ;
        // A missing or non-positive config value disables collection, and no alarm is set.
        if (intervalMinutes <= 0) {
            // No collection now
            return;
        }
        // With FLAG_NO_CREATE, a null result means no alarm intent exists yet. This keeps repeated
        // calls from resetting the alarm or the just.start flag.
        if (createAlarmIntent(context, PendingIntent.FLAG_NO_CREATE) != null) {
            // Already scheduled
            return;
        }
        Log.v(TAG, "start");
        // First time in the current App session
        getPreferences(context).edit().putBoolean("just.start", true).apply();
        PendingIntent alarmIntent = createAlarmIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
        // Always initialize alarm, it will be used to collect stats
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // The first run fires immediately and later runs follow every 15 minutes of elapsed time.
        // The configured interval controls only how often results are sent.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 15 * 60000, alarmIntent);
    }

    private void runCollection() {
        runWhenRegistered(new Runnable() {
            @Override
            public void run() {
                collectSample();
            }
        });
    }

    private static int getIntervalMinutes() {
        // The value is read on every call, so a config change to 0 stops both scheduling and
        // sampling.
        return AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("cm.collect.data.stats.interval", 0);
    }

    // Called every 15 minutes
    private void collectSample() {
        int intervalMinutes = getIntervalMinutes() ;
        if (intervalMinutes <= 0) {
            return;
        }

        // Request current values and rotate them
        TrafficSample last = null;
        TrafficSample total = loadPayload(this, "total.data");
        TrafficSample current;

        // On the first run after scheduling, only a baseline is taken. Any total left from the
        // previous session, including one completed at shutdown, is sent with last_data=1 and then
        // cleared.
        if (preferences.getBoolean("just.start", false)) {
            // Application just started
            // Getting current values, for later diff during next poll
            current = takeSample(last);
            // Clean up just.start flag
            preferences.edit().putBoolean("just.start", false).apply();
            Log.v(TAG, "last: " + last);
            Log.v(TAG, "current: " + current);
            Log.v(TAG, "total: " + total);
            if (total != null) {
                sendStats(total, true);
                total = null;
            }
        } else {
            // Building diff and accumulated values
            last = loadPayload(this, "last.data");
            current = takeSample(last);
            total = accumulate(total, last, current);
            Log.v(TAG, "last: " + last);
            Log.v(TAG, "current: " + current);
            Log.v(TAG, "total: " + total);
            // Example: with an interval of 60 minutes the threshold is 3600000 ms. The total is
            // then sent on the first 15-minute tick at least an hour after the previous send. With
            // no stored send time it is sent on the first tick that has a total.
            if (total != null) {
                // Checking either collection interval is exceeded, or not
                long last_time = preferences.getLong("last.sending.ts", 0);
                long diff_time = System.currentTimeMillis() - last_time;
                if (diff_time >= intervalMinutes * 60 * 1000) {
                    sendStats(total, false);
                    total = null;
                }
            }
        }
        // The current sample always becomes the next baseline. A null total removes the stored
        // key, so accumulation starts from zero after a send.
        savePayload(this, "last.data", current);
        savePayload(this, "total.data", total);
    }

    // Called from the shutdown receiver
    private static void requestShutdown(Context context) {
        Intent intent = new Intent(context, DataService.class);
        intent.putExtra("extra.shutdown", true);
        try {
            // Any RuntimeException from starting the service is swallowed, so the broadcast
            // receiver finishes even when the start is refused.
            context.startService(intent);
        } catch (RuntimeException ignore) {
        }
    }

    /**
     * Unlike a normal collection, this runs without the registration check.
     */
    private static void performShutdown(Context context) {
        Log.v(TAG, "onShutdown");
        TrafficSample last = loadPayload(context, "last.data");
        TrafficSample current = takeSample(last);
        TrafficSample total = loadPayload(context, "total.data");
        total = accumulate(total, last, current);
        savePayload(context, "total.data", total);
        // Force reset for stats restart
        savePayload(context, "last.data", null);
    }

    /**
     * One class covers both uses. A sample fills timestamp and the counters, while an accumulated
     * total fills interval and the summed deltas. Gson serializes the fields by name for storage
     * and logging.
     */
    static class TrafficSample {
        long interval = 0;

        long timestamp = 0;

        long mobileRx = 0;

        long mobileTx = 0;

        long totalRx = 0;

        long totalTx = 0;

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

}
