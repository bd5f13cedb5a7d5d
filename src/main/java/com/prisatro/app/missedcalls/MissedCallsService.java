/*
 * A JobIntentService that takes queued intents for five actions, brings the app core up, then
 * hands each action to MissedCallsManager. The five actions are phone idle, notification
 * dismissed, notification tapped, call finished and device reboot. The constructor wires
 * MissedCallsInfoStorage over GlobalPreferences with a day counter, a MissedCallsConfig whose
 * settings read the config service, the manager, a call log reader and a timed loader for
 * initialisation. Every action first waits on initTangoApp2, which also sets configService; config
 * reads made before that return their defaults. On idle it reads calls newer than the stored date
 * and routes each emitted entry by call type.
 */
package com.prisatro.app.missedcalls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.missedcalls.image.TimedLoader;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.util.Log;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

/**
 * Handles phone call events received via Intent and manages missed call notifications.
 */

public class MissedCallsService extends JobIntentService {

    private static final String TAG = "MissedCallsService";

    final private MissedCallsLogger notifier;
    final private MissedCallsManager callHandler;
    final private CallLogReader callFetcher;
    /**
     * initTangoApp2 runs its init task through this loader under INIT_TIMEOUT_IN_MS; a null or
     * false result stops the work.
     */
    final private TimedLoader<Boolean> initLatch;
    final private MissedCallsInfoStorage infoStorage;
    /**
     * Holds the call log subscriptions made in checkMissedCalls until onDestroy disposes them.
     */
    final private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Inject
    ExceptionReporter exceptionReporter;

    /**
     * Not injected: initTangoApp2 sets it, and the settings store below falls back to defaults
     * while it is null.
     */
    ConfigService_deprecated configService;

    public MissedCallsService() {
        // Everything except exceptionReporter is built here, so these fields exist before onCreate
        // runs.
        infoStorage = new MissedCallsInfoStorage(
            new MissedCallsService.AppPreferences(),
            new SystemDayProvider());
        notifier = new MissedCallsLogger();
        final MissedCallsConfig config = new MissedCallsConfig(new MissedCallsConfig.SettingsStore() {

            @Override
            public int getInt(String key, int defaultValue) {
                // Covers config reads made before initTangoApp2 has set configService: the
                // caller's default is returned and the condition goes to
                // assertOnlyWhenNonProduction.
                if (configService == null) {
                    TangoUtils.assertOnlyWhenNonProduction(false, "mConfigService is null, you probably forgot to call initTangoApp()");
                    return defaultValue;
                }
                return configService.getConfiguratorParamAsInt(key, defaultValue);
            }

            @Override
            public String getString(String key, @Nullable String defaultValue) {
                if (configService == null) {
                    TangoUtils.assertOnlyWhenNonProduction(false, "mConfigService is null, you probably forgot to call initTangoApp()");
                    return defaultValue;
                }
                return configService.getConfiguratorParamAsString(key, defaultValue);
            }

            @Override
            public boolean getBoolean(String key, boolean defaultValue) {
                if (configService == null) {
                    TangoUtils.assertOnlyWhenNonProduction(false, "mConfigService is null, you probably forgot to call initTangoApp()");
                    return defaultValue;
                }
                return configService.getConfiguratorParamAsBool(key, defaultValue);
            }
        });
        callHandler = new MissedCallsManager(infoStorage, notifier, new NotificationBuilder(), config);

        callFetcher = new CallLogReader();
        initLatch = new TimedLoader<>();
    }

    @Override
    public void onCreate() {
        // Fills the @Inject field exceptionReporter before the service starts handling work.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();
    }

    static Intent newIdleIntent(Context context) {
        Intent intent = new Intent(context, MissedCallsService.class);
        intent.setAction(ACTION_NEW_IDLE);
        return intent;
    }

    static Intent dismissNotificationIntent(Context context, String phoneNumber) {
        // Targets DismissReceiver rather than the service; the receiver redirects this same action
        // and phone-number extra into enqueue.
        Intent intent = new Intent(context, DismissReceiver.class);
        intent.setAction(ACTION_DISMISS_NOTIF);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        return intent;
    }

    static Intent rebootIntent(Context context) {
        Intent intent = new Intent(context, MissedCallsService.class);
        intent.setAction(ACTION_DEVICE_REBOOT);
        return intent;
    }

    /**
     * Queues an intent as work under job ID 909311: JobIntentService expects one stable ID for each
     * service class.
     */
    static void enqueue(Context context, Intent intent) {
        enqueueWork(context, MissedCallsService.class, 909311, intent);
    }

    /**
     * Gets the notification's delete intent and queues it as work, since the service itself
     * ignores a plain start from Android 8 on.
     */
    public static class DismissReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // setClass retargets the received intent and keeps its action and extras, so
            // onHandleWork sees ACTION_DISMISS_NOTIF.
            enqueue(context, intent.setClass(context, MissedCallsService.class));
        }
    }

    private static final String EXTRA_PHONE_NUMBER = "phone_number";

    private static final String EXTRA_ACCOUNT_ID = "account_id";

    private static final String EXTRA_CALL_IS_SUCCESSFUL = "call_is_successful";

    private static final String EXTRA_EXTRA_ACTION = "extra_action";
    private static final String EXTRA_EXTRA_ACTION_PLACEMENT = "extra_action_placement";

    private static final String ACTION_DISMISS_NOTIF = "action_dismiss_notification";
    private static final String ACTION_DEVICE_REBOOT = "action_device_reboot";
    private static final String ACTION_NEW_IDLE = "action_new_idle";
    private static final String ACTION_NOTIFICATION_TAPPED = "action_notification_tapped";
    private static final String ACTION_CALL_FINISHED = "action_call_finished";

    public static void sendNotificationTapped(Context context, Intent intent) {
        final Intent notificationTappedIntent = new Intent(context, MissedCallsService.class);
        notificationTappedIntent.setAction(ACTION_NOTIFICATION_TAPPED);
        // Copies all the notification intent's extras, so the phone number, account id and
        // extra-action values that handleNotificationTapped reads must be present there under
        // these keys.
        notificationTappedIntent.putExtras(intent.getExtras());
        enqueue(context, notificationTappedIntent);
    }

    public static void sendCallFinished(Context context, String accountId, boolean isSuccess) {
        final Intent intent = new Intent(context, MissedCallsService.class);
        intent.setAction(MissedCallsService.ACTION_CALL_FINISHED);
        intent.putExtra(MissedCallsService.EXTRA_ACCOUNT_ID, accountId);
        intent.putExtra(MissedCallsService.EXTRA_CALL_IS_SUCCESSFUL, isSuccess);
        enqueue(context, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.d(TAG, "Received new intent");

        final String action = intent.getAction();
        // Intents without an action are dropped before initialisation starts.
        if (TextUtils.isEmpty(action)) {
            Log.e(TAG, "Action not specified for " + TAG);
            return;
        }

        try {
            // Initialisation runs for every action and can block this worker thread for up to
            // INIT_TIMEOUT_IN_MS; a false result ends the work.
            boolean tangoReady = initTangoApp2();
            if (!tangoReady) {
                Log.e(TAG, "Error during initializing TangoAppBase. Stop processing");
                return;
            }

            switch (action) {
                case ACTION_NEW_IDLE:
                    checkMissedCalls();
                    break;
                case ACTION_DISMISS_NOTIF:
                    dismissNotification(intent);
                    break;
                case ACTION_NOTIFICATION_TAPPED:
                    handleNotificationTapped(intent);
                    break;
                case ACTION_CALL_FINISHED:
                    handleCallFinished(intent);
                    break;
                case ACTION_DEVICE_REBOOT:
                    handleDeviceReboot();
                    break;
                default:
                    Log.e(TAG, "Unknown action: " + action);
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "interrupted");
            e.printStackTrace();
        } catch (TimeoutException e) {
            Log.e(TAG, "Operation on UI thread took too much time, [timeout]:" + INIT_TIMEOUT_IN_MS + ". Stop processing");
        }
    }

    private void checkMissedCalls() throws InterruptedException, TimeoutException {
        // Blocks this job for one second; an interrupt here surfaces as the InterruptedException
        // caught in onHandleWork.
        Thread.sleep(1000);
        Log.d(TAG, "processing started after [delay]:" + 1000 + "ms");

        long lastCheckedTime = infoStorage.getLastProcessedCallDate();
        Log.d(TAG, "[last check]:" + lastCheckedTime);
        // Only calls after the stored date are requested. Each emitted entry goes to
        // handleLastCall, which stores that entry's date as the next lower bound.
        disposables.add(callFetcher.loadRecentCalls(this, lastCheckedTime).subscribe(this::handleLastCall));
    }

    /**
     * The date is saved before dispatch. isMissed is tested first, so an entry that is both missed
     * and declined goes to onMissedCall. Every non-null entry is then logged with
     * NativeCallEventLogger, including entries that match no branch.
     */
    private void handleLastCall(CallLogReader.CallLogEntry lastCall) throws InterruptedException {
        if (lastCall != null) {
            Log.d(TAG, "[last call]:" + lastCall.date);
            infoStorage.setLastProcessedCallDate(lastCall.date);

            if (lastCall.isMissed() || lastCall.isDeclined()) {
                if (lastCall.isMissed()) {
                    Log.d(TAG, "detected new MISSED call");
                    callHandler.onMissedCall(this, lastCall);
                } else {
                    Log.d(TAG, "detected new DECLINED call");
                    callHandler.onMissedCallChecked(this, lastCall);
                }
            } else if (lastCall.isIncomingOrOutgoing()) {
                Log.d(TAG, "detected new INCOMING/OUTGOING call");
                callHandler.onNonMissedCall(this, lastCall);
            }

            NativeCallEventLogger.logNativeCallEvent(lastCall);
        } else {
            Log.d(TAG, "no new calls found");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void dismissNotification(Intent intent) {
        final String phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER);
        // A missing phone-number extra is passed on as null, and the reason is always
        // MANUAL_DISMISS.
        callHandler.dismissNotification(this, phoneNumber, MissedCallsManager.DismissReason.MANUAL_DISMISS);
    }

    private void handleNotificationTapped(Intent intent) {
        String phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER);
        String accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID);
        String extraAction = intent.getStringExtra(EXTRA_EXTRA_ACTION);
        String extraActionPlacement = intent.getStringExtra(EXTRA_EXTRA_ACTION_PLACEMENT);
        callHandler.dismissNotificationWithExtras(this, phoneNumber, MissedCallsManager.DismissReason.TAPPED, accountId, extraAction, extraActionPlacement);
    }

    private void handleCallFinished(Intent intent) {
        String accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID);
        // A missing success flag counts as an unsuccessful call.
        boolean callIsSuccessful = intent.getBooleanExtra(EXTRA_CALL_IS_SUCCESSFUL, false);
        callHandler.onCallFinished(accountId, callIsSuccessful);
    }

    private void handleDeviceReboot() throws InterruptedException {
        callHandler.onNotificationRestore(this);
    }


    /**
     * Inside the timed loader, the task ensures the application is initialised, fetches the config
     * service and resumes background threads, then sets true. After a VersionMismatchException it
     * reports the exception and sets false. Only a non-null true result counts as ready.
     */
    private boolean initTangoApp2() {
        final Boolean result = initLatch.loadWithTimeout(new TimedLoader.ResultTask<Boolean>() {
            @Override
            public void run() {
                try {
                    TangoApplication.getInstance().ensureInitialized();

                    configService = AppServices.getInstance().getConfigService();
                    AppServices.getInstance().getBackgroundTaskManagerService().resumeAllNonUIThreads();
                    set(true);
                } catch (VersionMismatchException e) {
                    exceptionReporter.reportHandledException(e);
                    set(false);
                }
            }
        }, INIT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS, false);
        return result != null && result;
    }

    public void setUserSettingEnabled(boolean newValue) {
        // Writes the flag that isUserSettingEnabled reads back through isAvailable.
        infoStorage.setUserSettingEnabled(newValue);
    }

    public boolean isUserSettingEnabled() {
        return infoStorage.isAvailable();
    }

    private class SystemDayProvider implements MissedCallsInfoStorage.DayProvider {

        final private long ONE_DAY = TimeUnit.DAYS.toMillis(1);

        @Override
        public long getCurrentDay() {
            long msNow = System.currentTimeMillis();
            // Integer division by one day of milliseconds gives whole days since the epoch in UTC,
            // so the day changes at UTC midnight; for example, 1.5 days of milliseconds gives day
            // 1.
            return msNow / ONE_DAY;
        }
    }

    /**
     * The 15-second bound passed to the init loader, also printed in the timeout log.
     */
    private static final long INIT_TIMEOUT_IN_MS = 15 * DateUtils.SECOND_IN_MILLIS;

    /**
     * Forwards each call unchanged to the static GlobalPreferences, so every instance shares one
     * store.
     */
    private static class AppPreferences implements MissedCallsInfoStorage.Preferences {

        @Override
        public void putLong(String key, long value) {
            GlobalPreferences.putLong(key, value);
        }

        @Override
        public long getLong(String key, long defValue) {
            return GlobalPreferences.getLong(key, defValue);
        }

        @Override
        public void putString(String key, String value) {
            GlobalPreferences.putString(key, value);
        }

        @Override
        public String getString(String key, String defValue) {
            return GlobalPreferences.getString(key, defValue);
        }

        @Override
        public void putInt(String key, int value) {
            GlobalPreferences.putInt(key, value);
        }

        @Override
        public int getInt(String key, int value) {
            return GlobalPreferences.getInt(key, value);
        }
    }
}
