/*
 * Lifecycle observer that writes a debug log line on resume and on pause, tagged with logTag plus
 * text from the supplied function. The resume line is logged before the state flag changes, and
 * the pause line after it.
 */
package com.zalnomex.core.lifecycle;

import com.zalnomex.util.DebugLog;

import rx.functions.Func0;

public class LoggingObserver extends ContextProviderObserver {

    private final String logTag;
    private final Func0<String> tagSupplier;

    public LoggingObserver(final HostContext host, final String logTag) {
        this(host, logTag, LoggingObserver::defaultTag);
    }

    public LoggingObserver(final HostContext host, final String logTag, final Func0<String> tagSupplier) {
        super(host);
        this.logTag = logTag;
        this.tagSupplier = tagSupplier;
    }

    @Override
    public void onResume() {
        // tagSupplier is called on every resume and every pause, before the superclass updates the
        // resumed flag.
        DebugLog.logDebug(logTag, "onResume() ", tagSupplier.call());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.logDebug(logTag, "onPause() ", tagSupplier.call());
    }

    private static String defaultTag() {
        return "";
    }
}
