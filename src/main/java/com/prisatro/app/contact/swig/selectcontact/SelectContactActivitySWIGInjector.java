/*
 * Field injector that assigns the ExceptionReporter directly to a SelectContactActivitySWIG
 * instance.
 */
package com.prisatro.app.contact.swig.selectcontact;

import com.prisatro.call_base.util.ExceptionReporter;

public final class SelectContactActivitySWIGInjector {

    public static void injectExceptionReporter(SelectContactActivitySWIG injectee, ExceptionReporter exceptionReporter) {
        injectee.exceptionReporter = exceptionReporter;
    }
}
