/*
 * Decides whether a missed-call notification from a Tango user may be shown, checking
 * TangoUserTestConfig limits against counts from UserCounter and network state from
 * NetworkChecker. canShow only reads; the counts change through onShown, onDismissed and onHidden.
 */
package com.prisatro.app.missedcalls.policy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.missedcalls.MissedCallNotification;
import com.prisatro.app.missedcalls.configuration.TangoUserTestConfig;
import com.prisatro.util.Log;

public class TangoUserPolicy extends DisplayPolicy {
    private final static String TAG = "d";
    private final UserCounter counter;
    private final NetworkChecker checker;

    public interface NetworkChecker {
        boolean isOnline();
    }

    public interface UserCounter {
        int getDismissedInRow();
        int getShownToday();

        void recordShown();
        void recordDismissed();
        void recordHidden();

        boolean isAvailable();
    }

    public TangoUserPolicy(UserCounter counter, NetworkChecker checker) {
        this.counter = counter;
        this.checker = checker;
    }

    @Override
    public int canShow(Context context, @NonNull MissedCallNotification call) {
        // Unlike TangoOutPolicy, a missing or disabled config (-4) is reported before an
        // unavailable counter (-6).
        if (call.testConfig == null || call.testConfig.feature == null || !call.testConfig.feature.isEnabled()) {
            return -4;
        }

        if (!counter.isAvailable()) {
            return -6;
        }

        // A config that is not a TangoUserTestConfig throws ClassCastException here.
        TangoUserTestConfig testConfig = (TangoUserTestConfig) call.testConfig;

        // Checks run in a fixed order and the first hit wins: dismissals in a row (-2), daily
        // shows (-1), then offline (-3); with maxDismissInRow 2 and 2 dismissals, -2 comes back
        // whatever the daily count.
        int dismissedInRow = counter.getDismissedInRow();
        if (dismissedInRow >= testConfig.maxDismissInRow) {
            Log.d(TAG, "max dismissed in a row reached" + ", [limit]:" + testConfig.maxDismissInRow);
            return -2;
        }

        int shownToday = counter.getShownToday();
        if (shownToday >= testConfig.maxShowsPerDay) {
            Log.d(TAG, "max count per day is reached" + ", [limit]:" + testConfig.maxShowsPerDay);
            return -1;
        }

        boolean isOnline = checker.isOnline();
        boolean isOfflineAllowed = testConfig.showInOffline;
        // Offline refuses only when showInOffline is false; an online device always passes this
        // check.
        if (!isOnline && !isOfflineAllowed) {
            Log.d(TAG, "notification is forbidden because of offline");
            return -3;
        }

        return 0;
    }

    @Override
    public void onDismissed(@NonNull MissedCallNotification dismissedCall) {
        counter.recordDismissed();
    }

    @Override
    public void onShown() {
        counter.recordShown();
    }

    @Override
    public void onHidden() {
        counter.recordHidden();
    }
}
