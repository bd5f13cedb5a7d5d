/*
 * Makes sure the application is initialized whenever any broadcast arrives, whatever the intent
 * holds.
 */
package com.prisatro.call_base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.util.Log;

/**
 * Makes sure the application is initialized when a broadcast is received.
 */
public class InitReceiver extends BroadcastReceiver {

    private static final String TAG = "b";

    /**
     * Protected so that subclasses can extend or replace the work done on receipt.
     */
    protected void initialize() {
        try {
            TangoApplication.getInstance().ensureInitialized();
        } catch (final VersionMismatchException e) {
            // A version mismatch is only logged and not rethrown, so onReceive returns normally.
            Log.e(TAG, "Initialization failed: " + e.toString());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        initialize();
    }
}
