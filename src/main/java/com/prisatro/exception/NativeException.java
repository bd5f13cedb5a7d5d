/*
 * A runtime exception that carries native-side errors, plus static hooks for reporting them.
 * report either forwards the exception to the default uncaught-exception handler or only logs it.
 * reportHandled passes it to a handler set through setHandledExceptionHandler. reportNativeAssert
 * turns a native assert location into a logged stack trace without throwing anything.
 */
package com.prisatro.exception;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class NativeException extends RuntimeException {
    static final String TAG = "NativeException";

    static HandledExceptionHandler g_handledExceptionHandler;
    public static void setHandledExceptionHandler(HandledExceptionHandler handler) {
        g_handledExceptionHandler = handler;
    }

    public static interface Logger {
        void log(int prio, String tag, String message);
    }

    public static interface HandledExceptionHandler {
        void onHandledException(Exception exception);
    }

    public static native void setStorageDirectory(String path);
    public static native void setLogger(Logger logger);

    public NativeException(String message) {
        super(message);
    }

    public NativeException(String message, Throwable cause) {
        super(message, cause);
    }

    public void report(boolean force) {
        if (force) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                // Hands this exception to the handler on the current thread, with nothing thrown
                // here; whether the process ends depends on that handler.
                handler.uncaughtException(Thread.currentThread(), this);
            } else {
                // With no default handler, the exception propagates to the caller instead.
                throw this;
            }
        } else {
            Log.w(TAG, "Don't actually report exception: " + this);
            printStackTrace();
        }
    }

    public void reportHandled() {
        // Reads the static field once, so a concurrent reset to null between the check and the
        // call cannot cause a NullPointerException.
        HandledExceptionHandler handler = g_handledExceptionHandler;
        if (handler != null) {
            handler.onHandledException(this);
        }
    }
    public static void reportNativeAssert(String expression, String file, String baseName, String methodName, int lineNumber) {
        Throwable systemThrowable;
        // Builds a single-frame cause that points at the native assert location rather than at
        // Java code.
        StackTraceElement[] stackTrace = {new StackTraceElement(file, baseName, methodName, lineNumber)};
        systemThrowable = new Throwable();
        systemThrowable.setStackTrace(stackTrace);
        Throwable mThrowable = new Assert(expression, systemThrowable);
        mThrowable.fillInStackTrace();
        StringWriter mStringWriter = new StringWriter();
        mThrowable.printStackTrace(new PrintWriter(mStringWriter));
        String str = mStringWriter.toString();
        // Logs the printed trace one line at a time under the ASSERT tag.
        String[] array = str.split("\n");
        for(String line: array) {
            Log.e("ASSERT", line);
    }
    }
    private static class Assert extends NativeException {
        private Assert(String message, Throwable cause) {
            super(message, cause);
    }
    }
}
