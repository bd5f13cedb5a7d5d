package com.prisatro.call_base.activity;

import android.content.Intent;

/**
 * Hears the lifecycle of the BaseActivity it was added to.
 */
public interface ActivityLifeCycleListener {
    void onPause();

    void onResume();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
