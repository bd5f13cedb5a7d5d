/*
 * Tracks whether the app counts as foreground by holding weak references to started activities
 * alongside a screen-off flag, and tells weakly held observers when that status flips or the
 * screen goes off. start and stop take an activity, while screenOff and screenOn record the screen
 * state. Each of them then runs updateAppStatus, which recomputes the status through isBackground
 * and hands the old and new values to changeAppStatus for dispatch. All state is static and
 * shared, and the mutating entry points lock on the AppStatus class. Collected activity and
 * observer references are pruned lazily by whichever loop meets them.
 */
package com.prisatro.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class AppStatus {

    private static final String TAG = "com.prisatro.util.AppStatus";

    /**
     * WeakReference does not override equals, so this set compares entries by reference identity:
     * starting the same activity twice adds two entries, and stop removes every entry that points
     * at it. A collected activity leaves a null entry until isBackground or stop drops it.
     */
    private static HashSet<WeakReference<Activity>> s_activities = new HashSet<>();
    /**
     * Weak references mean registration alone does not keep an observer alive; dead entries are
     * dropped by unobserve or during dispatch in changeAppStatus.
     */
    private static HashSet<WeakReference<AppStatusObserver>> s_observers = new HashSet<>();
    /**
     * Set by screenOff and screenOn, and also refreshed from PowerManager by stop when the last
     * activity leaves.
     */
    private static boolean s_screen_off = false;
    /**
     * Last computed foreground value; updateAppStatus compares it with the fresh one to decide
     * whether observers hear of a switch.
     */
    private static boolean s_foreground = false;
    /**
     * True only when stop emptied the activity set while the screen was off, which keeps isActive
     * true; the next start clears it.
     */
    private static boolean s_isInactiveBecauseScreenOff = false;

    public static boolean isScreenOff() {
        return s_screen_off;
    }

    public static boolean isActive() {
        // Reads without the class lock, and counts dead references as entries, so a set holding
        // only collected activities still reports active.
        return (!s_activities.isEmpty() || s_isInactiveBecauseScreenOff);
    }

    /**
     * Reports foreground only when the screen is on, the keyguard is not restricting input and a
     * live activity exists, or when any live activity's window carries FLAG_TURN_SCREEN_ON, which
     * overrides both screen and lock state. For example, screen off with one activity whose window
     * has that flag gives isShowWhileLock true, so the result is false.
     */
    public static boolean isBackground() {
        synchronized (AppStatus.class) {
            boolean isScreenLocked = false;
            boolean isShowWhileLock = false;

            if (!s_activities.isEmpty()) {
                KeyguardManager km = null;
                for (Iterator<WeakReference<Activity>> it = s_activities.iterator(); it.hasNext();) {
                    WeakReference<Activity> a = it.next();

                    Activity activity = a.get();
                    // Pruning here matters for the emptiness test below: if every reference was
                    // collected the set ends up empty and the result is background.
                    if (activity == null) {
                        it.remove();
                        continue;
                    }

                    int flags = activity.getWindow().getAttributes().flags;
                    isShowWhileLock = (isShowWhileLock || ((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0));
                    // the keyguard state is read from the first live activity only
                    if (km == null) {
                        km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                        isScreenLocked = km.inKeyguardRestrictedInputMode();
                    }
                }
            }

            // Worked case: screen on, keyguard not restricting, one live activity gives an inner
            // true, so isBackground is false; the same state with the screen off gives true unless
            // a window flag set isShowWhileLock.
            boolean isBackground = !((!s_screen_off && !isScreenLocked && !s_activities.isEmpty()) || isShowWhileLock);
            Log.d(TAG, "Tango App isBackground return " + isBackground + " s_screen_off: " + s_screen_off + " isScreenLocked: " + isScreenLocked + " s_activities.isEmpty(): " + s_activities.isEmpty());

            return isBackground;
        }
    }

    /**
     * Just the negation of isBackground; both lock the AppStatus class, which is reentrant for the
     * calling thread.
     */
    public static synchronized boolean isForeground() {
        return (!isBackground());
    }

    /**
     * The old value must be read before s_foreground is overwritten; isScreenOffEvent is passed
     * through so observers hear of a screen-off even when the status did not change.
     */
    private synchronized static void updateAppStatus(boolean isScreenOffEvent) {
        boolean oldStatus = s_foreground;
        s_foreground = isForeground();
        changeAppStatus(oldStatus, s_foreground, isScreenOffEvent);
    }
    
    public synchronized static void start(Activity activity) {
        if (activity != null) {
            Log.d(TAG, "Tango App start activity " + activity.getClass().getName());
            // stop keeps an activity that is changing configuration; clearing such entries here
            // lets the recreated instance replace them instead of leaving stale ones behind.
            cleanupChangingConfigActivity();
            s_activities.add(new WeakReference<Activity>(activity));
            // Any start ends the screen-off inactivity that stop may have recorded.
            s_isInactiveBecauseScreenOff = false;
            updateAppStatus(false);
        }
    }

    @SuppressLint("NewApi") 
    public synchronized static void stop(Activity activity) {
        // Don't reset s_foreground if it's changing configuration. 
        // It will be recreated with a new configuration
        if (activity != null) {
            Log.d(TAG, "Tango App stop activity " + activity.getClass().getName());
            // During a configuration change the entry stays, so the set never goes empty between
            // the old and recreated instance and the status does not flip to background.
            if (activity.isChangingConfigurations() == false) {
                for (Iterator<WeakReference<Activity>> it = s_activities.iterator(); it.hasNext();) {
                    WeakReference<Activity> a = it.next();
                    // Collected references are dropped in the same pass as the stopped activity.
                    if (a.get() == null || a.get() == activity) {
                        it.remove();
                    }
                } 
                // The && short-circuits, so PowerManager is queried, and s_screen_off refreshed,
                // only when this stop left no activities.
                s_isInactiveBecauseScreenOff = s_activities.isEmpty() && isScreenOffAndUpdateState(activity);
                
                updateAppStatus(false);
            } else {
                Log.d(TAG, "Don't remove old activity " + activity.getClass().getName() + ", it will be recreated with a new configuration");
            }
        }
    }
    
    /**
     * Passes true so observers receive notifyScreenOff even if the foreground status stays the
     * same.
     */
    public synchronized static void screenOff() {
        Log.d(TAG, "Tango App screen off.");
        s_screen_off = true;
        updateAppStatus(true);
    }

    public synchronized static void screenOn() {
        Log.d(TAG, "Tango App screen on.");
        s_screen_off = false;
        updateAppStatus(false);
    }

    /**
     * A null observer returns false; otherwise a new WeakReference is always added, so registering
     * the same observer twice creates two entries and it is notified once per entry.
     */
    public synchronized static boolean observe(AppStatusObserver observer) {
        if (observer != null) {
            return s_observers.add(new WeakReference<AppStatusObserver>(observer));
        }

        return false;
    }

    /**
     * Removes every entry pointing at the observer, plus any collected entries met on the way.
     */
    public synchronized static boolean unobserve(AppStatusObserver observer) {
        if (observer != null) {
            for (Iterator<WeakReference<AppStatusObserver>> it = s_observers.iterator(); it.hasNext();) {
                WeakReference<AppStatusObserver> o = it.next();
                if (o.get() == null) {
                    it.remove();
                } else if (o.get() == observer) {
                    it.remove();
                }
            }
        }
        return false;
    }

    /**
     * Runs under the AppStatus class lock taken by updateAppStatus, so observer callbacks execute
     * while that lock is held.
     */
    private static void changeAppStatus(boolean oldStatus, boolean newStatus, boolean isScreenOffEvent) {
        boolean isStatusSwitched = false;
        if (newStatus != oldStatus) {
            isStatusSwitched = true;
            Log.d(TAG, "Tango App status switched from " + oldStatus + " to " + newStatus);
        } else {
            Log.d(TAG, "Tango App status stays at " + newStatus);
            if (isScreenOffEvent) {
                Log.d(TAG, "Tango App received ACTION_SCREEN_OFF");
            }
        }

        if (isStatusSwitched || isScreenOffEvent) {
            // Iterating over a copy lets the removal below, and observers that call observe or
            // unobserve from their callbacks, change s_observers without breaking this loop.
            ArrayList<WeakReference<AppStatusObserver>> safeList = new ArrayList<>(s_observers);
            for (WeakReference<AppStatusObserver> reference : safeList) {
                AppStatusObserver observer = reference.get();
                if (observer != null) {
                    // A single call can deliver both updateAppStatus and notifyScreenOff to an
                    // observer, status first.
                    if (isStatusSwitched) {
                        observer.updateAppStatus(newStatus);
                    }
                    if (isScreenOffEvent) {
                        observer.notifyScreenOff();
                    }
                } else {
                    s_observers.remove(reference);
                }
            }
        }
    }
    
    @SuppressLint("NewApi")
    private static void cleanupChangingConfigActivity() {
        synchronized(AppStatus.class) {
            if (s_activities.isEmpty()) {
                return;
            }
            for (Iterator<WeakReference<Activity>> it = s_activities.iterator(); it.hasNext();) {
                WeakReference<Activity> a = it.next();
                // Collected entries are skipped rather than removed here; isBackground or stop
                // clears them later.
                if (a.get() == null) {
                    continue;
                }
                
                if (a.get().isChangingConfigurations()) {
                    Log.d(TAG,"Tango App cleanupChangingConfigActivity " + a.get().getClass().getName() + " is removed.");
                    it.remove();
                }
            }            
        }
    }
    
    /**
     * Has a side effect: it overwrites s_screen_off with the PowerManager reading, so later
     * isBackground calls use the real screen state rather than the last broadcast seen.
     */
    private static boolean isScreenOffAndUpdateState (Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        s_screen_off = !pm.isScreenOn();
        return s_screen_off;
    }
}
