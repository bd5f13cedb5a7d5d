/*
 * Sets the service's exceptionReporter field directly with the given reporter.
 */
package com.prisatro.app.missedcalls;

import android.support.annotation.NonNull;

import com.prisatro.call_base.util.ExceptionReporter;

public final class MissedCallsServiceInjector {
    public static void injectCallStateListener(@NonNull MissedCallsService obj, @NonNull ExceptionReporter reporter) {
        obj.exceptionReporter = reporter;
    }
}
