/*
 * Sets the service's errorReporter field from outside its class; the field must be visible within
 * the package.
 */
package com.prisatro.app.sync;

import com.prisatro.call_base.util.ExceptionReporter;

public final class ContactsSyncAdapterServiceSetter {
    static public void setErrorReporter(ContactsSyncAdapterService instance, ExceptionReporter errorReporter) {
        instance.errorReporter = errorReporter;
    }

}
