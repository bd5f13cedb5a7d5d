/*
 * Injects an ExceptionReporter into an SMSReceiver's field from outside the receiver class.
 */
package com.prisatro.app;

import com.prisatro.call_base.util.ExceptionReporter;

public final class SMSReceiverBinder {
    
    public static void setExceptionReporter(SMSReceiver self, ExceptionReporter exceptionReporter) {
        self.exceptionReporter = exceptionReporter;
    }

}
