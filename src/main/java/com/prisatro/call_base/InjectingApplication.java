/*
 * Application base that has itself injected through dagger.android on first creation, then hands
 * out the per-type DispatchingAndroidInjector fields that injection filled. onCreate calls
 * injectIfNeeded, which runs the injector from applicationInjector2 once, under a lock. That
 * injection is expected to call markInjected; if the flag is still set afterwards, an
 * IllegalStateException is thrown. The injector fields are package-private so
 * InjectingApplicationSetters can assign them.
 */
package com.prisatro.call_base;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.android.support.HasSupportFragmentInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.HasServiceInjector;

public abstract class InjectingApplication extends Application implements HasSupportFragmentInjector, HasActivityInjector, dagger.android.HasBroadcastReceiverInjector, HasFragmentInjector, HasServiceInjector {
    dagger.android.DispatchingAndroidInjector<Activity> activityInjector;
    dagger.android.DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;
    dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector;
    dagger.android.DispatchingAndroidInjector<Service> serviceInjector;
    dagger.android.DispatchingAndroidInjector<ContentProvider> contentProviderInjector;
    dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector;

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
        // Double-checked: the unlocked read skips the lock once injection has finished, and the
        // volatile flag lets that read see the write made by markInjected.
        if (injectionPending) {
            synchronized (this) {
                // Test again so that only one thread performs the injection.
                if (injectionPending) {
                    ((dagger.android.AndroidInjector) applicationInjector2()).inject(this);
                    // The injector must have called markInjected, which
                    // InjectingApplicationSetters exposes. Otherwise startup fails here instead of
                    // continuing with unset injector fields.
                    if (injectionPending) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() did not inject the "
                                        + "CustomDaggerApplication");
                    }
                }
            }
        }
    }

    /**
     * Subclasses return the component whose inject() fills the injector fields and calls
     * markInjected.
     */
    protected abstract dagger.android.AndroidInjector<? extends InjectingApplication> applicationInjector2();

    /**
     * Package-private, so only code in this package, such as InjectingApplicationSetters, can
     * clear the pending flag.
     */
    void markInjected() {
        injectionPending = false;
    }

    @Override
    public dagger.android.AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> fragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public dagger.android.AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }

    @Override
    public dagger.android.AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    @Override
    public dagger.android.AndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}
