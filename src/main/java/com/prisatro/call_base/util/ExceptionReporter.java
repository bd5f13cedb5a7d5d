/*
 * Defines a one-method reporter for handled exceptions, plus a static holder that returns the
 * current reporter; until setReporter replaces it, that reporter discards every exception.
 */
package com.prisatro.call_base.util;

public interface ExceptionReporter {
    void reportHandledException(Throwable throwable);

    class ExceptionReporterHolder {
        private static ExceptionReporter reporter = e -> {ignoreException(e);};

        // Default reporter does nothing with the exception
        private static void ignoreException(Throwable e) {
        }

        public static void setReporter(ExceptionReporter exceptionReporter) {
            // No null check is made, so after setReporter(null), getReporter returns null.
            reporter = exceptionReporter;
        }

        public static ExceptionReporter getReporter() {
            return reporter;
        }
    }
}
