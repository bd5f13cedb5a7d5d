package com.prisatro.call_base;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.util.ExceptionReporter;

public final class AppInjector {
    public static void setAppComponent(AppCore application, AppServices component) {
        application.appServices = component;
    }

    public static void setCoreUtil(AppCore application, ExceptionReporter coreUtil) {
        application.exceptionReporter = coreUtil;
    }

    public static void initCoreUtil(AppCore application, ExceptionReporter coreUtil) {
        application.setCoreHandler(coreUtil);
    }

    public static void initPurchaseManager(AppCore application, ConfigValuesProvider callAppInstance) {
        application.setAppInstance(callAppInstance);
    }
}
