/*
 * Sets the fragment's package-private utilHelper field to the given ExceptionReporter.
 */
package com.prisatro.app.contact.swig;

import com.prisatro.call_base.util.ExceptionReporter;

public final class ContactSearchFragmentInjector {
    public static void inject(ContactSearchFragment fragment, ExceptionReporter utilHelper) {
        fragment.utilHelper = utilHelper;
    }
}
