package com.prisatro.call_base;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import b.a.a.h;
import b.a.g;
import b.a.i;
import b.a.j;

public abstract class InjectingApplication extends Application implements h, g, b.a.h, i, j {
    b.a.e_2<Activity> activityInjector;
    b.a.e_2<BroadcastReceiver> broadcastReceiverInjector;
    b.a.e_2<Fragment> fragmentInjector;
    b.a.e_2<Service> serviceInjector;
    b.a.e_2<ContentProvider> contentProviderInjector;
    b.a.e_2<android.support.v4.app.Fragment> supportFragmentInjector;

    /**
     * Stays true until the injector from {@link #applicationInjector2()} has injected this instance.
     * Volatile so that the value is visible consistently between threads.
     */
    private volatile boolean injectionPending = true;

    @Override
    public void onCreate() {
        super.onCreate();
        injectIfNeeded();
    }

    private void injectIfNeeded() {
        if (injectionPending) {
            synchronized (this) {
                // Test again so that only one thread performs the injection.
                if (injectionPending) {
                    ((b.a.b_2) applicationInjector2()).aT(this);
                    if (injectionPending) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() did not inject the "
                                        + "CustomDaggerApplication");
                    }
                }
            }
        }
    }

    protected abstract b.a.b_2<? extends InjectingApplication> applicationInjector2();

    void markInjected() {
        injectionPending = false;
    }

    @Override
    public b.a.b_2<Activity> bbP() {
        return activityInjector;
    }

    @Override
    public b.a.b_2<Fragment> aKr() {
        return fragmentInjector;
    }

    @Override
    public b.a.b_2<BroadcastReceiver> bbQ() {
        return broadcastReceiverInjector;
    }

    @Override
    public b.a.b_2<Service> bbR() {
        return serviceInjector;
    }

    @Override
    public b.a.b_2<android.support.v4.app.Fragment> XG() {
        return supportFragmentInjector;
    }
}
