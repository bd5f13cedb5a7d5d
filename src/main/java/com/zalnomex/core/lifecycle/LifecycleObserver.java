/*
 * Callbacks that mirror Fragment lifecycle events, including saved state and activity results,
 * which LifecycleFragment forwards to each registered observer in turn.
 */
package com.zalnomex.core.lifecycle;

import android.content.Intent;
import android.os.Bundle;

public interface LifecycleObserver {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
