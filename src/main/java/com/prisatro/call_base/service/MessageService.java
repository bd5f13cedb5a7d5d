/*
 * An Android service driven by the actions of its start intents: foreground, background, push
 * registered, push received, user registered, and the keep-alive alarm tick. It keeps a repeating
 * inexact alarm that restarts itself with ACTION_KEEP_ALIVE, and each tick sends presence to the
 * connection manager. The current interval lives in keepAliveInterval and is mirrored in shared
 * preferences, so a new instance can cancel a leftover alarm in onCreate. In the background with
 * push registered, keep-alive stops once the last enable is older than a configured timeout,
 * unless always-push is set. Nothing runs unless onCreate found an application instance.
 */
package com.prisatro.call_base.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import com.prisatro.app.config.ConfigValue;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.util.AppStatus;
import com.prisatro.util.Log;

/**
 * Background service that keeps the connection to the server alive with a repeating
 * keep-alive alarm while the user is registered.
 */
public class MessageService extends Service {
    private static final String TAG = "Tango.MessageService";

    /**
     * Carried by the alarm intent; its value is only checked to log a warning when it is not
     * positive.
     */
    private static final String EXTRA_KEEP_ALIVE_INTERVAL = "KEEP_ALIVE_INTERVAL";

    /**
     * Actions are compared with equals; an unknown action does nothing and still gets
     * START_STICKY.
     */
    private static final String ACTION_KEEP_ALIVE = "tango.service.KEEP_ALIVE";
    private static final String ACTION_FOREGROUND = "tango.service.FOREGROUND";
    private static final String ACTION_BACKGROUND = "tango.service.BACKGROUND";
    private static final String ACTION_GCM_REGISTERED = "tango.service.GCM_REGISTERED";
    private static final String ACTION_PUSH_RECEIVED = "tango.service.PUSH_RECEIVED";
    private static final String ACTION_USER_REGISTERED = "tango.service.USER_REGISTERED";

    private static final String PREFERENCES_MESSAGE_SERVICE = "Tango.MessageService";
    /**
     * Holds the interval in ms; it is removed, not stored as 0, when keep-alive is off.
     */
    private static final String PREF_KEEP_ALIVE_ENABLED = "tango.VOIP.keepalive.interval";

    /**
     * 120000 ms in the foreground and 300000 ms in the background.
     */
    private static final int FG_INTERVAL             = 2 * 60 * 1000;
    private static final int BG_INTERVAL             = 5 * 60 * 1000;

    /**
     * Set by MessageServiceInjector through AndroidInjection in onCreate, and null until then.
     */
    ConfigValuesProvider config;

    /**
     * Overwritten in onCreate from AppStatus.
     */
    private boolean inBackground = true;
    private boolean gcmRegistered = false;
    /**
     * 0 means this instance has no alarm scheduled.
     */
    private int keepAliveInterval = 0;
    /**
     * Wall-clock ms of the last enableKeepAlive; alarm ticks do not update it.
     */
    private long lastKeepAliveTime = 0;
    /**
     * Milliseconds: the configured seconds times 1000, so the default of 1200 gives 1200000.
     */
    private long keepAliveTimeout = 0;
    /**
     * When false, each start command stops the service and onDestroy skips cleanup.
     */
    private boolean initialized = false;
    
    /**
     * These flags are fetched from config on first use and then reused.
     */
    private ConfigValue<Boolean> backgroundEnabledFlag;
    private ConfigValue<Boolean> extendByPushFlag;
    private ConfigValue<Boolean> alwaysPushFlag;

    private SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        // When no application instance exists, this returns before super.onCreate and injection,
        // leaving config and sharedPreferences null.
        initialized = TangoApplication.getInstanceUnchecked() != null;
        if (!initialized) {
            return;
        }

        try {
            TangoApplication.getInstance().ensureInitialized();
            AppServices.getInstance().startAsyncLaunchInitialization("MessageService");
        } catch (VersionMismatchException e) {
            // A version mismatch is logged and creation continues.
            Log.e(TAG, "Initialization failed: %s", e);
        }
        Log.d(TAG, "onCreate()");
        // Injection must come before the config read below.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();

        sharedPreferences = getSharedPreferences(PREFERENCES_MESSAGE_SERVICE, MODE_PRIVATE);
        this.gcmRegistered = TangoUtils.isGcmRegistered(this);
        keepAliveTimeout = config.getIntegerSnapshot("device.cm_connection.timeout.seconds", 1200 /*default 20 minutes*/) * 1000;
        inBackground = AppStatus.isBackground();

        // A saved nonzero value means an earlier instance left an alarm; cancelling it and
        // clearing the value makes the preference agree with this instance's keepAliveInterval of
        // 0.
        if (getSavedKeepAliveInterval() != 0) {
            cancelAlarm();
            saveKeepAliveInterval(0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!initialized) {
            // START_NOT_STICKY keeps the system from restarting an instance that could not
            // initialize.
            stopSelf();
            return START_NOT_STICKY;
        }

        Log.d(TAG, "onStartCommand(): intent = %s", intent);

        // For an unregistered user, checkRegistered has already disabled keep-alive and called
        // stopSelf.
        if (!checkRegistered()) {
            return START_STICKY;
        }

        if (intent !=null && intent.getAction() != null) {
            Log.d(TAG, "onStartCommand(): action = %s", intent.getAction());
            if (intent.getAction().equals(ACTION_KEEP_ALIVE)) {
                if (intent.getIntExtra(EXTRA_KEEP_ALIVE_INTERVAL, 0) <= 0) {
                    Log.w(TAG, "onStartCommand(): ACTION_KEEPALIVE intent with an invalid interval.");
                }
                // A tick sends presence, then checks the background timeout; with a 300000 ms
                // interval and 1200000 ms timeout, the tick near 1500000 ms after the last enable
                // disables keep-alive, since 1200000 is not greater than the timeout.
                keepAlive();
                checkDisableKeepAlive();
            } else if (intent.getAction().equals(ACTION_FOREGROUND)) {
                goForeground();
            } else if (intent.getAction().equals(ACTION_BACKGROUND)) {
                goBackground();
            } else if (intent.getAction().equals(ACTION_GCM_REGISTERED)) {
                onGcmRegistered();
            } else if (intent.getAction().equals(ACTION_PUSH_RECEIVED)) {
                onPushReceived();
            } else if (intent.getAction().equals(ACTION_USER_REGISTERED)) {
                onUserRegistered();
            }
        } else {
            // A null intent or one without an action is treated as going to the background.
            Log.d(TAG, "Empty intent when Tango is launched");
            goBackground();
        }
        
        return START_STICKY;
    }

    private void checkDisableKeepAlive() {
        Log.d(TAG, "checkDisableKeepAlive: %d, %d, %b, %b", lastKeepAliveTime, keepAliveTimeout, gcmRegistered, inBackground);
        // All four conditions must hold; elapsed time is measured from the last enableKeepAlive,
        // not the last tick.
        if (inBackground && gcmRegistered && !isAlwaysPushEnabled() && (System.currentTimeMillis() - lastKeepAliveTime) > keepAliveTimeout) {
            disableKeepAlive();
        }
    }

    private boolean isAlwaysPushEnabled() {
        if (alwaysPushFlag == null) {
            alwaysPushFlag = config.getBoolean("tango_push.always", false);
        }
        return alwaysPushFlag.getValue();
    }

    private void keepAlive() {
        // The 15000 wake lock is taken only in the background; presence is sent only once core is
        // initialized, otherwise a tick does nothing more.
        if (inBackground) {
            Log.d(TAG, "keepAlive(): acquire wake-lock: Timeout=%d", 15000);
            TangoUtils.acquireWakeLock(this, 15000, TAG);
        }

        if (TangoApplication.getInstance().isCoreInitialized()) {
            AppServices.getInstance().getBackgroundTaskManagerService().sendPresenceToConnectionManager();
        }
    }

    private void goForeground() {
        Log.d(TAG, "goForeground");
        inBackground = false;
        enableKeepAlive(FG_INTERVAL);
    }

    private void goBackground(){
        Log.d(TAG, "goBackground");

        inBackground = true;
            // Keep-alive stops and the service ends only when the background connection is
            // disabled and push is registered; without push registration the background interval
            // is kept.
            if (!isBackgroundEnabled() && gcmRegistered) {
                disableKeepAlive();
                stopSelf();
            } else {
                enableKeepAlive(BG_INTERVAL);
            }
    }

    private boolean isBackgroundEnabled() {
        if (backgroundEnabledFlag == null) {
            backgroundEnabledFlag = config.getBoolean("device.cm_connection.in.background.enabled", false);
        }
        return backgroundEnabledFlag.getValue();
    }

    private void onGcmRegistered() {
        Log.d(TAG, "GCMRegistered");
        gcmRegistered = true;
    }
    
    private void onPushReceived() {
        Log.d(TAG, "pushReceived");
        // Re-enabling resets lastKeepAliveTime, which pushes the timeout out; if the interval is
        // already BG_INTERVAL, the alarm is left as it is.
        if (inBackground && isExtendByPushEnabled()) {
            enableKeepAlive(BG_INTERVAL);
        }
    }

    private boolean isExtendByPushEnabled() {
        if (extendByPushFlag == null) {
            extendByPushFlag = config.getBoolean("device.cm_connection.extend.by.push.enabled", false);
        }
        return extendByPushFlag.getValue();
    }
   
    private void onUserRegistered() {
        Log.d(TAG, "userRegistered");

        // Reapplies the current state now that the user is registered.
        if (inBackground) {
            goBackground();
        } else {
            goForeground();
        }
    }
    
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy() keepAliveInterval=%d", keepAliveInterval);
        super.onDestroy();
        // Cleanup runs only for an instance that initialized, since the others never set up
        // preferences or config.
        if (!initialized) {
            return;
        }

        disableKeepAlive();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private int getSavedKeepAliveInterval() {
        return sharedPreferences.getInt(PREF_KEEP_ALIVE_ENABLED, 0);
    }

    /**
     * The field and the stored preference are always updated together.
     */
    private void saveKeepAliveInterval(int interval) {
        Log.d(TAG, "setPrevEnabled(%d)", interval);
        keepAliveInterval = interval;
        if (interval != 0) {
            sharedPreferences.edit().putInt(PREF_KEEP_ALIVE_ENABLED, interval).apply();
        } else {
            sharedPreferences.edit().remove(PREF_KEEP_ALIVE_ENABLED).apply();
        }
    }

    private void enableKeepAlive(int interval) {
        Log.d(TAG, "enableKeepAlive(%d)", interval);
        // The timestamp and an immediate keepAlive happen even when the interval is unchanged;
        // only rescheduling is skipped. Example: going from background to foreground, 300000
        // differs from 120000, so the old alarm is cancelled and a new one is set.
        lastKeepAliveTime = System.currentTimeMillis();

        keepAlive();
        if (keepAliveInterval == interval) {
            Log.d(TAG, "enableKeepAlive:  already set.");
            return;
        }
        if (keepAliveInterval != 0) {
            cancelAlarm();
        }
        setupAlarm(interval);
        saveKeepAliveInterval(interval);
    }

    private void disableKeepAlive() {
        Log.d(TAG, "disableKeepAlive");
        if (keepAliveInterval != 0) {
            cancelAlarm();
            saveKeepAliveInterval(0);
        }
        // The connection-manager connection is stopped even when no alarm was scheduled.
        if (TangoApplication.getInstance().isCoreInitialized()) {
            AppServices.getInstance().getBackgroundTaskManagerService().stopConnectToCM();
        }
    }

    /**
     * An explicit intent to this service class; setup and cancel build it the same way so their
     * PendingIntents match, since extras are ignored when PendingIntents are compared.
     */
    private Intent createKeepAliveIntent(String action) {
        Intent intent = new Intent();
        intent.setClass(this, getClass());
        intent.setAction(action);
        return intent;
    }

    // setup <interval> alarm
    private void setupAlarm(int interval) {
        Log.d(TAG, "setupAlarm(%d, %s)", interval, ACTION_KEEP_ALIVE);

        Intent intent = createKeepAliveIntent(ACTION_KEEP_ALIVE);
        intent.putExtra(EXTRA_KEEP_ALIVE_INTERVAL, interval);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            // The alarm first fires one interval from now on the elapsed-realtime clock and wakes
            // the device; being inexact, its firing may be shifted by the system.
            am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
        }

        Log.d(TAG, "Exiting setupAlarm(%d, %s)", interval, ACTION_KEEP_ALIVE);
    }

    // cancel keep-alive alarm
    private void cancelAlarm() {
        Log.d(TAG, "cancelAlarm(%s)", ACTION_KEEP_ALIVE);

        PendingIntent pendingIntent = PendingIntent.getService(this, 0, createKeepAliveIntent(ACTION_KEEP_ALIVE), 0);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(pendingIntent);
        }

        Log.d(TAG, "Exit cancelAlarm(%s)", ACTION_KEEP_ALIVE);
    }
    
    private boolean checkRegistered() {
        // An unregistered user disables keep-alive and stops the service, whatever the action was.
        if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
            Log.w(TAG, "User is NOT registered. Stop MessageService.");
            disableKeepAlive();
            stopSelf();
            return false;
        } else {
            return true;
        }
    }

}
