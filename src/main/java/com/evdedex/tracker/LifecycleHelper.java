/*
 * Lifecycle listener registered by build() that holds the current Activity as its context between
 * create and destroy, with volatile flags so other threads read the latest state.
 */
package com.evdedex.tracker;

import android.app.Activity;
import android.content.Context;

import com.evdedex.capture.BitmapDumper;
import com.evdedex.tracker.callback.LifecycleListener;
import com.evdedex.tracker.impl.YuvTracker;

public class LifecycleHelper implements LifecycleListener {
    private TrackerConfig config;
    private TrackerEngine engine;
    private LifecycleDispatcher lifecycleManager;

    private Context context;
    private BitmapDumper frameCache = new BitmapDumper();
    private YuvTracker cachedResource;
    private volatile boolean active;
    private volatile boolean created;

    public LifecycleHelper(TrackerEngine engine, TrackerConfig config, LifecycleDispatcher lifecycleManager) {
        this.engine = engine;
        this.config = config;
        this.lifecycleManager = lifecycleManager;
    }

    @Override
    public void onCreate(Activity activity) {
        context = activity;
        active = true;
        created = true;
    }

    @Override
    public void onPause(Activity activity) {
    }


    @Override
    public void onDestroy(Activity activity) {
        // The context is cleared on destroy so the Activity is no longer referenced after it ends.
        active = false;
        context = null;
    }

    @Override
    public void onResume(Activity activity) {
        // On each resume, any held tracker is released and the reference dropped, so a later
        // resume does not release it a second time.
        if (cachedResource != null) {
            cachedResource.release();
            cachedResource = null;
        }
    }
}
