/*
 * Gives each live Activity a process-wide integer id and carries that id across a save and restore
 * of its state through a Bundle. One shared instance holds a weak map from activity to id and a
 * counter that hands out new ids. saveActivityId writes the id into the outgoing bundle.
 * restoreActivityId binds the recreated activity to its old id and moves the counter up so later
 * ids skip past it. Weak keys let activities that are no longer referenced drop out of the map.
 */
package com.prisatro.call_base.social;

import android.app.Activity;
import android.os.Bundle;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityIdTracker {

    private static final ActivityIdTracker instance = new ActivityIdTracker();
    private final AtomicInteger activityCounter;
    private final WeakHashMap<Activity, Integer> activityIds;
    private final String activityIdKey;

    public static ActivityIdTracker getInstance() {
        return instance;
    }

    private ActivityIdTracker() {
        this.activityCounter = new AtomicInteger();
        this.activityIds = new WeakHashMap<Activity, Integer>();
        this.activityIdKey = "_12f346b_activity_id_";
    }

    /**
     * Looks the activity up in the map; with createIfNew false an unknown activity yields null,
     * while true hands out the next counter value, starting at 1, and records it.
     */
    public Integer getActivityId(Activity activity, boolean createIfNew) {
        Integer activityId = this.activityIds.get(activity);
        if (activityId == null && createIfNew) {
            activityId = this.activityCounter.incrementAndGet();
            this.activityIds.put(activity, activityId);
        }
        return activityId;
    }

    public void saveActivityId(Activity activity, Bundle outState) {
        // Asking with createIfNew true means the id is never null here, so unboxing it for putInt
        // cannot fail.
        outState.putInt(this.activityIdKey, getActivityId(activity, true));
    }

    public void restoreActivityId(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        Object value = savedInstanceState.get(this.activityIdKey);
        if (value instanceof Integer) {
            Integer integerValue = (Integer) value;
            this.activityIds.put(activity, integerValue);
            int current = this.activityCounter.get();
            // Raises the counter to the restored id only when the id is larger, retrying if
            // another thread changed it meanwhile: counter 3 and restored 7 makes the counter 7,
            // so the next new id is 8; a counter already at 9 is left alone.
            while (current < integerValue && !this.activityCounter.compareAndSet(current, integerValue)) {
                current = this.activityCounter.get();
            }
        }
    }

}
