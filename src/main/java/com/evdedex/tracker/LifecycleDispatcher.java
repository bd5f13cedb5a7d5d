/*
 * Fans out activity lifecycle events and engine setup calls to two registered listener lists. The
 * four activity callbacks go to every LifecycleListener in registration order, while initialize,
 * setSize and release go to every TrackerEngine. Engine calls and all add or clear calls lock the
 * list they touch, so the engine list cannot change during iteration; the activity callbacks
 * iterate without taking the lock.
 */
package com.evdedex.tracker;

import android.app.Activity;
import android.content.Context;

import com.evdedex.tracker.callback.LifecycleListener;
import com.evdedex.tracker.callback.LifecycleTracker;
import com.evdedex.tracker.callback.TrackerEngine;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher implements LifecycleTracker {

    /**
     * Engines that receive initialize, setSize and release; the list itself is the lock guarding
     * it.
     */
    private List<TrackerEngine> frameListeners = new ArrayList<>();

    private List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    @Override
    public void onCreate(Activity activity) {
        // Iterates without holding the list's lock, unlike the engine methods below.
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onCreate(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onPause(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onDestroy(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onResume(activity);
        }
    }

    @Override
    public void initialize(Context context) {
        // The lock is held while each engine initializes, so an add or clear from another thread
        // waits until all engines have finished.
        synchronized (frameListeners) {
            for (TrackerEngine listener : frameListeners) {
                listener.initialize(context);
            }
        }
    }

    @Override
    public void setSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        synchronized (frameListeners) {
            for (TrackerEngine listener : frameListeners) {
                listener.setSize(srcWidth, srcHeight, dstWidth, dstHeight);
            }
        }
    }

    @Override
    public void release() {
        synchronized (frameListeners) {
            for (TrackerEngine listener : frameListeners) {
                listener.release();
            }
        }
    }

    public void addFrameListener(TrackerEngine listener) {
        synchronized (frameListeners) {
            frameListeners.add(listener);
        }
    }

    /**
     * Clearing only drops the engines without calling release on them, so release must be called
     * first if they hold resources.
     */
    public void clearFrameListeners() {
        synchronized (frameListeners) {
            frameListeners.clear();
        }
    }

    public void addLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(listener);
        }
    }

    public void clearLifecycleListeners() {
        synchronized (lifecycleListeners) {
            lifecycleListeners.clear();
        }
    }
}
