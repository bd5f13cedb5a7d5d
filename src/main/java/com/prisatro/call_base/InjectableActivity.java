package com.prisatro.call_base;

import android.app.Fragment;
import android.os.Bundle;

import b.a.a.h;
import b.a.i;

/**
 * Holds the fragment injectors that the b.a.a_2.al call in onCreate fills in, and hands them out
 * through XG and aKr.
 */
public abstract class InjectableActivity extends BillingActivityBase implements h, i {

    /**
     * Package-private so that FragmentInjectorBinder in the same package can assign it.
     */
    b.a.e_2<Fragment> fragmentInjector;

    b.a.e_2<android.support.v4.app.Fragment> supportFragmentInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Make sure this is above calling super.onCreate. Otherwise, it's not gonna work
        // if you need to use injections inside onCreate
        b.a.a_2.al(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public b.a.b_2<android.support.v4.app.Fragment> XG() {
        return supportFragmentInjector;
    }

    @Override
    public b.a.b_2<Fragment> aKr() {
        return fragmentInjector;
    }
}
