/*
 * Static setters that fill the two package-private injector fields of InjectableActivity from
 * outside the instance, one for support-library fragments and one for framework fragments.
 */
package com.prisatro.call_base;

import android.support.v4.app.Fragment;

public final class FragmentInjectorBinder {

    public static void setSupportFragmentInjector(InjectableActivity instance, dagger.android.DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    public static void setFragmentInjector(InjectableActivity instance, dagger.android.DispatchingAndroidInjector<android.app.Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

}
