/*
 * Holds the Application given at construction and exposes it and its package name to the factories
 * in this package.
 */
package com.prisatro.app.service.di;

import android.app.Application;

public class ApplicationModule {

    private final Application application;

    Application getApplication() {
        return application;
    }

    /**
     * Asks the held Application on each call, so nothing is cached.
     */
    String getPackageName() {
        return application.getPackageName();
    }

    public ApplicationModule(Application application) {
        this.application = application;
    }
}
