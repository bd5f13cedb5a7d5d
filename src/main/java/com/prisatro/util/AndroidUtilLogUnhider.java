package com.prisatro.util;

/**
 * Reaches android.util.Log for Log, where the inherited field LogModule.android hides the android
 * package.
 */
class AndroidUtilLogUnhider {
    static final int VERBOSE = android.util.Log.VERBOSE;
    static final int DEBUG = android.util.Log.DEBUG;
    static final int INFO = android.util.Log.INFO;
    static final int WARN = android.util.Log.WARN;
    static final int ERROR = android.util.Log.ERROR;
    static final int ASSERT = android.util.Log.ASSERT;

    static void println(int priority, String tag, String msg) {
        android.util.Log.println(priority, tag, msg);
    }
}
