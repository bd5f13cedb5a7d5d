package com.prisatro.call_base.actionbarcompat2;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the package-private injector field of DaggerActionBarActivityBase for the app component.
 */
public final class DaggerActionBarActivityBase_MembersInjector {

    public static void injectSupportFragmentInjector(DaggerActionBarActivityBase instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }
}
