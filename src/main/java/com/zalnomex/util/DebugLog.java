/*
 * Debug logging with two outputs. logDebug sends "tag : message" to the LogSink on every call,
 * whatever ENABLED holds. The other methods write to logcat only while ENABLED is true. The sink
 * starts as a no-op. Varargs parts are joined by StringUtils.concat with no separators.
 */
package com.zalnomex.util;

import android.util.Log;

public class DebugLog {

    private static final LogSink noOpSink = new LogSink() {
        @Override
        public void log(final String msg) {
            // nop.
        }

        @Override
        public void setUserId(final String userId) {
            // nop.
        }
    };

    private static LogSink sink = noOpSink;
    /**
     * Public and mutable, and read on each call, so changing it affects all later calls at once.
     */
    public static boolean ENABLED = false;

    public static void setUserId(final String userId) {
        sink.setUserId(userId);
    }

    public static void logDebug(final String tag, final Object... message) {
        final String msg = StringUtils.concat(message);

        // Sink output is built before the ENABLED check, so the sink receives messages even while
        // logcat output is off.
        sink.log(StringUtils.concatStrings(tag, " : ", msg));

        // Gets the joined message without the tag prefix, since Log.d records the tag separately.
        debugPrint(tag, msg);
    }

    public static void debugPrint(final String tag, final String message) {
        if (ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void debugFormat(final String tag, final Object... format) {
        if (ENABLED) {
            Log.d(tag, StringUtils.concat(format));
        }
    }

    public static void debugWithThrowable(final String tag, final Throwable e, final Object... format) {
        if (ENABLED) {
            Log.d(tag, StringUtils.concat(format), e);
        }
    }

    public static void warn(final String tag, final Object... format) {
        if (ENABLED) {
            Log.w(tag, StringUtils.concat(format));
        }
    }

    public static void error(final String tag, final Object... format) {
        if (ENABLED) {
            Log.e(tag, StringUtils.concat(format));
        }
    }

    public static void errorWithThrowable(final String tag, final Throwable e, final Object... format) {
        if (ENABLED) {
            Log.e(tag, StringUtils.concat(format), e);
        }
    }

    public interface LogSink {
        void setUserId(String userId);

        void log(String msg);
    }
}
