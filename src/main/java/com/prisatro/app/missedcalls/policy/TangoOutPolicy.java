/*
 * Decides whether a Tango Out missed-call notification may be shown, using the lifetime cap and
 * minimum gap from TangoOutTestConfig against counts kept by TangoOutCounter. canShow returns 0 to
 * allow or a negative code to refuse, refreshing the counter before reading it and recording a
 * show when it allows.
 */
package com.prisatro.app.missedcalls.policy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.missedcalls.MissedCallNotification;
import com.prisatro.app.missedcalls.configuration.TangoOutTestConfig;

public class TangoOutPolicy extends DisplayPolicy {

    public interface TangoOutCounter {
        void recordShown2();
        void recordDismissed2();
        void resetPending();

        int getLifetimeShowCount();
        int getTimeSinceLastShow();

        boolean isAvailable();
        void refreshState();
    }

    private final TangoOutCounter state;

    public TangoOutPolicy(TangoOutCounter store) {
        this.state = store;
    }

    @Override
    public int canShow(Context context, @NonNull MissedCallNotification call) {
        String number = call.call.getNumber();

        // Casting null is allowed, so this runs before the null check, but a config of another
        // TestConfig type throws ClassCastException.
        TangoOutTestConfig testConfig = (TangoOutTestConfig) call.testConfig;

        // Availability is checked before the config, so an unavailable counter gives -6 even when
        // the feature is off.
        if (!state.isAvailable()) {
            return -6;
        }

        if (call.testConfig == null || !call.testConfig.feature.isEnabled()) {
            return -4;
        }

        state.refreshState();//need to refresh before make any calculations

        // Both limits give -5: with showLifetimeMax 3 a count of 3 refuses, and with showInterval
        // 10 a gap of 9 refuses.
        if (state.getLifetimeShowCount() >= testConfig.showLifetimeMax) {
            return -5;
        }

        if (state.getTimeSinceLastShow() < testConfig.showInterval) {
            return -5;
        }

        // Allowing records a show before returning 0.
        state.recordShown2();
        return 0;
    }

    @Override
    public void onDismissed(@NonNull MissedCallNotification dismissedCall) {
        state.recordDismissed2();
    }

    @Override
    public void onShown() {
        state.recordShown2();
        state.resetPending();
    }

    @Override
    public void onHidden() {

    }
}
