/*
 * Extends the shared test configuration with two limits that TangoOutPolicy reads when deciding
 * whether a notification may be shown: a cap on shows over the whole lifetime and a minimum gap
 * since the last show.
 */
package com.prisatro.app.missedcalls.configuration;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.missedcalls.MissedCallsConfig.DeclinedCallBehaviour;
import com.prisatro.app.missedcalls.MissedCallsConfig.EnabledState;
import com.prisatro.app.missedcalls.MissedCallsConfig.MissedCallAction;
import com.prisatro.app.missedcalls.MissedCallsConfig.NotificationPriority;

@Keep
public class TangoOutTestConfig extends TestConfig {

    /**
     * Minimum value getTimeSinceLastShow must reach before another show is allowed; with 60, a
     * reading of 59 refuses and 60 passes.
     */
    public final int showInterval;
    /**
     * Shows are refused once the lifetime count reaches this value, so 3 allows only counts 0, 1
     * and 2.
     */
    public final int showLifetimeMax;

    public TangoOutTestConfig(@NonNull EnabledState feature,
                              @NonNull NotificationPriority notificationPriority,
                              @Nullable MissedCallAction contentAction,
                              @Nullable MissedCallAction buttonAction,
                              DeclinedCallBehaviour declinedCallBehaviour,
                              Boolean hasNotificationIcon,
                              int showInterval,
                              int showLifetimeMax) {

        super(feature, notificationPriority, contentAction, buttonAction, declinedCallBehaviour, hasNotificationIcon);
        this.showInterval = showInterval;
        this.showLifetimeMax = showLifetimeMax;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The base equals compares getClass, so a subclass of this type never equals a plain
        // instance even though instanceof passes here.
        if (!(o instanceof TangoOutTestConfig) || !super.equals(o)) return false;
        TangoOutTestConfig that = (TangoOutTestConfig) o;
        return showInterval == that.showInterval && showLifetimeMax == that.showLifetimeMax;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + showInterval;
        result = 31 * result + showLifetimeMax;
        return result;
    }
}
