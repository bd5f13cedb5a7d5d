/*
 * Lets code outside the activity set its crash reporter by writing the field directly.
 */
package com.prisatro.app;

import com.prisatro.call_base.util.ExceptionReporter;

public final class HomeFragmentContainerAccessor {
    public static void setContainerListener(
            HomeFragmentContainerActivity activity, ExceptionReporter listener) {
        activity.crashReporter = listener;
    }
}
