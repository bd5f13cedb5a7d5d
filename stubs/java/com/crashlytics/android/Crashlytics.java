// A stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), not served by any registry reachable here.
// It writes what would be reported to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "user: " + identifier);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "handled exception", throwable);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }
}
