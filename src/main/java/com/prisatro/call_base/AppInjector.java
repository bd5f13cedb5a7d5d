/*
 * Static helpers that write collaborators into a BaseApplication. Two assign its appServices and
 * exceptionReporter fields directly. The other two pass an ExceptionReporter or a
 * ConfigValuesProvider to its setter methods, so any work in those setters also runs.
 */
package com.prisatro.call_base;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.util.ExceptionReporter;

public final class AppInjector {
    public static void setAppComponent(BaseApplication application, AppServices component) {
        application.appServices = component;
    }

    public static void setCoreUtil(BaseApplication application, ExceptionReporter coreUtil) {
        application.exceptionReporter = coreUtil;
    }

    public static void initCoreUtil(BaseApplication application, ExceptionReporter coreUtil) {
        application.setCoreHandler(coreUtil);
    }

    public static void initPurchaseManager(BaseApplication application, ConfigValuesProvider callAppInstance) {
        application.setAppInstance(callAppInstance);
    }
}
