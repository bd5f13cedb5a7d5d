package com.prisatro.call_base;

import android.app.Fragment;
import android.os.Bundle;

import dagger.android.support.HasSupportFragmentInjector;
import dagger.android.HasFragmentInjector;

/**
 * Holds the fragment injectors that the dagger.android.AndroidInjection.al call in onCreate fills in, and hands them out
 * through supportFragmentInjector and fragmentInjector.
 */
public abstract class InjectableActivity extends BillingActivityBase implements HasSupportFragmentInjector, HasFragmentInjector {

    /**
     * Package-private so that FragmentInjectorBinder in the same package can assign it.
     */
    dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector;

    dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Make sure this is above calling super.onCreate. Otherwise, it's not gonna work
        // if you need to use injections inside onCreate
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public dagger.android.AndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> fragmentInjector() {
        return fragmentInjector;
    }
}
