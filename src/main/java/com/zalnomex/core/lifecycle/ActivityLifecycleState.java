/*
 * Tracks started, resumed and destroyed flags by setting and clearing them in the matching
 * lifecycle callbacks. Creation, state saving and activity results are ignored. The destroyed flag
 * is set once and never cleared.
 */
package com.zalnomex.core.lifecycle;

import android.content.Intent;
import android.os.Bundle;

public class ActivityLifecycleState implements LifecycleObserver {

    private boolean isStarted;
    private boolean resumed;
    private boolean destroyed;

    public boolean isStarted() {
        return isStarted;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        // Cleared only by onStop, so isStarted stays true from start through stop.
        this.isStarted = true;
    }

    @Override
    public void onResume() {
        this.resumed = true;
    }

    @Override
    public void onPause() {
        this.resumed = false;
    }

    @Override
    public void onStop() {
        this.isStarted = false;
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
