/*
 * Static entry points that let injection code fill the package-private injector fields of an
 * InjectingApplication and clear its pending-injection flag. Each setter assigns exactly one
 * field, with no checks. markInjected has to run during the inject() call that injectIfNeeded
 * makes, or that method throws IllegalStateException.
 */
package com.prisatro.call_base;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

public final class InjectingApplicationSetters {
    public static void setActivityInjector(InjectingApplication injectingApplication, dagger.android.DispatchingAndroidInjector<Activity> activityInjector) {
        injectingApplication.activityInjector = activityInjector;
    }

    public static void setBroadcastReceiverInjector(InjectingApplication injectingApplication, dagger.android.DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
        injectingApplication.broadcastReceiverInjector = broadcastReceiverInjector;
    }

    public static void setFragmentInjector(InjectingApplication injectingApplication, dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector) {
        injectingApplication.fragmentInjector = fragmentInjector;
    }

    public static void setServiceInjector(InjectingApplication injectingApplication, dagger.android.DispatchingAndroidInjector<Service> serviceInjector) {
        injectingApplication.serviceInjector = serviceInjector;
    }

    public static void setContentProviderInjector(InjectingApplication injectingApplication, dagger.android.DispatchingAndroidInjector<ContentProvider> contentProviderInjector) {
        injectingApplication.contentProviderInjector = contentProviderInjector;
    }

    public static void setSupportFragmentInjector(InjectingApplication injectingApplication, dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector) {
        injectingApplication.supportFragmentInjector = supportFragmentInjector;
    }

    public static void markInjected(InjectingApplication injectingApplication) {
        // If this runs before onCreate, injectIfNeeded sees nothing pending and performs no
        // injection, leaving any unset injector fields null.
        injectingApplication.markInjected();
    }
}
