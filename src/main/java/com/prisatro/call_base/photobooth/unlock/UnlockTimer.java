/*
 * Keeps a time-limited unlocked state that survives restarts through SharedPreferences. unlockAll
 * sets the state true, stores the current time and posts a runnable on the handler that sets it
 * back to false after the interval. On creation, restoreState reads the stored time. If the
 * interval has not yet elapsed, it restores true and schedules a relock for the remaining time.
 * Observers read the state through getUnlockedState.
 */
package com.prisatro.call_base.photobooth.unlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.ObservableValueHolder;

import java.util.concurrent.TimeUnit;

public class UnlockTimer {

    /**
     * Unlock interval, read from the configurator when the timer is created.
     */
    private final long unlockIntervalMillis;

    private static final String PREFS_NAME
            = UnlockTimer.class.getName();

    private static final String LAST_UNLOCK_TIME_KEY
            = UnlockTimer.class.getName() + ".last_unlock_time";
    /**
     * Whether everything is currently unlocked; written by unlockAll, restoreState and
     * relockRunnable.
     */
    private final ObservableValueHolder<Boolean> unlockedState
            = new ObservableValueHolder<>();
    @NonNull
    private final Clock clock;
    @NonNull
    private final SharedPreferences preferences;
    @NonNull
    private final Handler handler;

    /**
     * Posted on the handler to run when the unlock interval ends.
     */
    private Runnable relockRunnable = new Runnable() {
        @Override
        public void run() {
            unlockedState.setValue(false);
        }
    };

    public UnlockTimer(@NonNull Clock clock, @NonNull SharedPreferences preferences,
                       @NonNull Handler handler) {
        this.clock = clock;
        this.preferences = preferences;
        this.handler = handler;
        // Read before restoreState, which needs the interval to decide the state.
        unlockIntervalMillis = this.clock.fetchUnlockInterval();
        restoreState(this.preferences);
    }

    public UnlockTimer(Handler handler) {
        this(new Clock(), getPreferences(), handler);
    }

    public static SharedPreferences getPreferences() {
        final Context context = MainApplication.getAppContext();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState(SharedPreferences preferences) {
        // Long.MIN_VALUE when nothing was stored. The subtraction below then overflows to a
        // negative number, so the state comes out false.
        final long lastUnlockTime = preferences.getLong(LAST_UNLOCK_TIME_KEY, Long.MIN_VALUE);
        final long currentTimeMillis = clock.currentTimeMillis();
        final long elapsedTime = currentTimeMillis - lastUnlockTime;
        // The range check also rejects a stored time in the future. Example: with a 300000 ms
        // interval and an unlock 120000 ms ago, the state is true and the relock is posted in
        // 180000 ms.
        final boolean locked = 0 <= elapsedTime && elapsedTime < unlockIntervalMillis;
        unlockedState.setValue(locked);
        if (locked) {
            final long remainingInterval = unlockIntervalMillis - elapsedTime;
            handler.postDelayed(relockRunnable, remainingInterval);
        }
    }

    public ObservableValue<Boolean> getUnlockedState() {
        return unlockedState;
    }

    /**
     * Returns the interval in milliseconds to the caller.
     */
    public long unlockAll() {
        unlockedState.setValue(true);
        handler.postDelayed(relockRunnable, unlockIntervalMillis);
        // The in-memory state and the relock are already set before this write; apply saves the
        // time asynchronously.
        preferences.edit()
                .putLong(LAST_UNLOCK_TIME_KEY, clock.currentTimeMillis())
                .apply();
        return unlockIntervalMillis;
    }

    public long getUnlockIntervalMillis() {
        return unlockIntervalMillis;
    }

    public static class Clock {

        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long fetchUnlockInterval() {
            final String key = "photo_booth.unlock_all_interval";
            // The default of 5 minutes is given in seconds (300), because the configurator value
            // is read in seconds.
            final int defaultValue = (int) TimeUnit.MINUTES.toSeconds(5);
            final int unlockIntervalSeconds = AppServices.getInstance().getConfigService()
                    .getConfiguratorParamAsInt(key, defaultValue);
            return TimeUnit.SECONDS.toMillis(unlockIntervalSeconds);
        }

    }

}
