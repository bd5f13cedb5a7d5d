/*
 * Lazily creates a single PickerAnalyticsImpl using double-checked locking.
 */
package com.zalnomex.picker.analytics;

import com.zalnomex.core.bi.analytics.AnalyticsRegistry;

public class PickerAnalyticsProvider {

    private static PickerAnalytics instance;

    public static PickerAnalytics getInstance() {

        if (instance == null) {
            synchronized (PickerAnalyticsProvider.class) {
                if (instance == null) {
                    instance = new PickerAnalyticsImpl();
                    // Registration runs inside the lock, only on the call that creates the
                    // instance.
                    AnalyticsRegistry.register(PickerAnalytics.class, instance);
                }
            }
        }
        return instance;
    }
}
