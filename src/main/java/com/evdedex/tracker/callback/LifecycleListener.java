/*
 * Four callbacks, each given the Activity, for the create, resume, pause and destroy stages.
 */
package com.evdedex.tracker.callback;

import android.app.Activity;

public interface LifecycleListener {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
