/*
 * Supplies one process-wide BreadcrumbTracker, built lazily because Java initializes the holder
 * class only when getTracker first reads its field. The tracker uses the app's BreadLoaf and crash
 * reporter, and its debug toasts are turned on for non-production builds.
 */
package com.prisatro.call_base.annotation;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.ClientCrashReporter;

public class BreadcrumbTrackerProvider {

    public static BreadcrumbTracker getTracker() {
        return TrackerHolder.tracker;
    }

    @SuppressWarnings("unused")
    private static class TrackerHolder {
        private static BreadcrumbTracker tracker = new BreadcrumbDropper(
                TangoApplication.getAppContext(),
                AppServices.getInstance().getBreadLoaf(),
                ClientCrashReporter.getInstance(),
                new BreadcrumbDropper.BreadcrumbMarker() {},
                !TangoUtils.isProductionBuild());
    }
}
