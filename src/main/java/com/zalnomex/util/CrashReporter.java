/*
 * Static error-reporting hub. report hands each Throwable to the current ErrorSink, which discards
 * it by default. When crashOnError is set, report also rethrows the error wrapped in a
 * RuntimeException on the main thread. The reportIf helpers test a condition and only then call
 * the supplier, so the Throwable is built only on failure.
 */
package com.zalnomex.util;

import android.os.Handler;
import android.os.Looper;

import rx.functions.Func0;

public class CrashReporter {

    private static final ErrorSink defaultReporter = (e) -> discard(e);

    private static boolean crashOnError = false;

    private static ErrorSink reporter = defaultReporter;

    private static Handler mainHandler;

    private static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void report(final Throwable e) {
        reporter.report(e);
        if (CrashReporter.crashOnError) {
            runOnMain(new RethrowRunnable(e));
        }
    }

    private static void runOnMain(final Runnable r) {
        // Runs inline when already on the main looper or when no handler is set; in those cases
        // the exception escapes straight out of report to its caller.
        if (isMainThread() || mainHandler == null) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private static void discard(final Throwable throwable) {
    }

    public static void reportIfNonNull(final Object o, final Func0<Throwable> e) {
        if (o != null) {
            CrashReporter.report(e.call());
        }
    }

    public static void reportIfNull(final Object o, final Func0<Throwable> e) {
        if (o == null) {
            CrashReporter.report(e.call());
        }
    }

    public static void reportIfNotEqual(final Object a, final Object b, final Func0<Throwable> f) {
        // a must be non-null, since equals is called on it; b may be null.
        if (!a.equals(b)) {
            CrashReporter.report(f.call());
        }
    }

    public static void reportIfFalse(final boolean condition, final Func0<Throwable> f) {
        if (!condition) {
            CrashReporter.report(f.call());
        }
    }

    public static void reportIfNotMainThread(final Func0<Throwable> f) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CrashReporter.report(f.call());
        }
    }

    public static void reportIfMainThread(final Func0<Throwable> f) {
        // Unlike the other checks, this one is skipped entirely unless crashOnError is set.
        if (crashOnError) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CrashReporter.report(f.call());
            }
        }
    }

    private static class RethrowRunnable implements Runnable {
        private final RuntimeException exception;

        private RethrowRunnable(final Throwable e) {
            // Wrapping lets any Throwable, checked ones included, be thrown from run.
            exception = new RuntimeException(e);
        }

        @Override
        public void run() {
            throw exception;
        }
    }

    public interface ErrorSink {
        void report(Throwable e);
    }

}
