package com.prisatro.app.missedcalls.policy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.missedcalls.MissedCallNotification;

/**
 * Responsible to provide
 * required information to check if display action
 * is permitted in given lifecycle state
 */
public abstract class DisplayPolicy {
    /**
     * Returns 0 when the notification may be shown; the policies here return a negative code
     * naming the rule that blocked it.
     */
    public abstract int canShow(Context context, @NonNull MissedCallNotification call);
    public abstract void onDismissed(@NonNull MissedCallNotification dismissedCall);
    public abstract void onShown();
    public abstract void onHidden();
}
