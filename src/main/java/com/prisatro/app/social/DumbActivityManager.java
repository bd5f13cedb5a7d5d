/*
 * Keeps one shared set of integer activity ids that are flagged as dumb, reached through a single
 * instance built when the class loads. Marking an Activity resolves its id through
 * ActivityIdTracker with true and then changes the set. Querying resolves the id with false and
 * treats a missing id as not dumb. Every change is logged together with the current call stack.
 */
package com.prisatro.app.social;

import android.app.Activity;

import com.prisatro.app.util.SortedIntSet;
import com.prisatro.call_base.social.ActivityIdTracker;
import com.prisatro.call_base.util.MemoryAnalyzer;
import com.prisatro.util.Log;

/**
 * Keeps the set of activity ids that are marked as "dumb".
 */
public class DumbActivityManager {
    private static String TAG = "com.prisatro.app.social.l";

    private final static DumbActivityManager INSTANCE = new DumbActivityManager();
    private final SortedIntSet dumbIds = new SortedIntSet();

    private DumbActivityManager() { }

    public static DumbActivityManager getInstance() {
        return INSTANCE;
    }

    /*
     * Marks or unmarks the activity with the given id as dumb.
     */
    public void setDumb(int id, boolean isDumb) {
        Log.d(TAG, "DumbActivityManager.setDumb(id=" + id + ", dumb=" + isDumb + ", callstack: ");
        // The stack trace is logged on every mark and unmark, so the log shows which caller
        // flipped each id.
        MemoryAnalyzer.logStackTrace(Thread.currentThread().getStackTrace());

        if (isDumb) {
            dumbIds.add(id);
        } else {
            dumbIds.delete(id);
        }
    }

    public void setDumbForActivity(final Activity activity, final boolean dumb) {
        // This path passes true to getActivityId while isDumb passes false. The Integer is unboxed
        // when it is handed to setDumb, which takes an int.
        final Integer activityId = ActivityIdTracker.getInstance().getActivityId(activity, true);
        Log.d(TAG, "DumbActivityManager.setDumb(activity=[" + activity + "], id=" + activityId + ", dumb=" + dumb);
        setDumb(activityId, dumb);
    }

    public boolean isDumb(final Activity activity) {
        final Integer activityId = ActivityIdTracker.getInstance().getActivityId(activity, false);
        // An activity with no id yet counts as not dumb, and the set is left unchanged.
        if (activityId == null) {
            Log.d(TAG, "DumbActivityManager.isDumb(activity=[" + activity + "]), getActivityId returns null.");
            return false;
        }
        return dumbIds.contains(activityId);
    }
}
