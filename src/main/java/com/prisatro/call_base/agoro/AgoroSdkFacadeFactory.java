/*
 * Builds AgoroSdkFacade objects for dagger. get calls provideInstance, which calls newInstance,
 * and newInstance reads one activity and one reporter from the providers and passes them to the
 * constructor. Every call makes a new facade, and that facade registers itself as a lifecycle
 * observer on the activity.
 */
package com.prisatro.call_base.agoro;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.prisatro.call_base.util.ExceptionReporter;

public final class AgoroSdkFacadeFactory implements Factory {

    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<ExceptionReporter> reporterProvider;

    @Override
    public Object get() {
        return provideInstance();
    }

    public AgoroSdkFacadeFactory(Provider<AppCompatActivity> activityProvider, Provider<ExceptionReporter> reporterProvider) {
        this.activityProvider = activityProvider;
        this.reporterProvider = reporterProvider;
    }
    public AgoroSdkFacade provideInstance() {
        return newInstance(activityProvider, reporterProvider);
    }


    /**
     * The providers are read at call time, so the facade gets whatever activity and reporter they
     * return at that moment.
     */
    public static AgoroSdkFacade newInstance(Provider<AppCompatActivity> activityProvider, Provider<ExceptionReporter> reporterProvider) {
        return new AgoroSdkFacade(activityProvider.get(), reporterProvider.get());
    }

    public static AgoroSdkFacadeFactory create(Provider<AppCompatActivity> activityProvider, Provider<ExceptionReporter> reporterProvider) {
        return new AgoroSdkFacadeFactory(activityProvider, reporterProvider);
    }
}
