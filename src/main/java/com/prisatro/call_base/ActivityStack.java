/*
 * Keeps activities in push order behind weak references, so the stack never keeps an activity
 * alive. Each public method first drops entries whose activity has been collected. peek therefore
 * reports the most recently pushed activity that is still reachable, or null. The class has no
 * locking of its own.
 */
package com.prisatro.call_base;

import android.app.Activity;

import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// Stack of weakly referenced activities
public class ActivityStack {
    private static String TAG = "com.prisatro.call_base.a";
    
    final private List<WeakReference<Activity>> activities = new ArrayList<>();

    public ActivityStack() {
    }
    /**
     * Searches from the top and removes only the newest entry for this exact instance, compared by
     * identity. Returns false if the activity is not present, which includes a null argument.
     */
    public boolean remove(Activity activity) {
        cleanup();
        int count = activities.size();
        for(int i=count-1; i>=0; --i) {
            WeakReference<Activity> weakActivity = activities.get(i);
            Activity tmp = weakActivity.get();
            if (tmp != null && tmp == activity) {
                activities.remove(i);
                return true;
            }
        }
        return false;
    }

    private void cleanup() {
        int count = activities.size();
        // Walks backwards so that removing index i does not shift entries not yet visited.
        for(int i=count-1; i>=0; --i) {
            Activity activity = activities.get(i).get();
            if (activity == null) {
                activities.remove(i);
            }
        }
    }

    public void push(Activity activity) {
        cleanup();
        activities.add(new WeakReference<>(activity));
    }

    public Activity peek() {
        cleanup();
        int count = activities.size();
        // An entry that survives cleanup can still be collected before get(), so null is possible
        // even when count > 0.
        return count == 0 ? null : activities.get(count -1).get();
    }

    public void dump() {
        cleanup();
        int count = activities.size();
        for (int i=0; i<count; ++i) {
            Activity activity = activities.get(i).get();
            if (activity == null) {
                Log.v(TAG, i + " of " + count + ": is null");
            } else {
                Log.v(TAG, i + " of " + count + ": " + activity);
            }
        }
    }
}
