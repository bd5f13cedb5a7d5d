/*
 * Supplies an ExceptionReporter that forwards each throwable to the application singleton's
 * handled-exception reporting.
 */
package com.prisatro.app.service.di;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.util.ExceptionReporter;

public class ErrorReporterModule {
    private static void reportException(Throwable throwable) {
        TangoApplication.getInstance().reportHandledException(throwable);
    }

    ExceptionReporter errorHandler() {
        // The singleton is looked up only when a throwable is reported, not when this reporter is
        // created.
        return ErrorReporterModule::reportException;
    }
}
