package com.prisatro.app.settings.headers;

import android.app.Activity;
import android.app.Fragment;

import b.a.i;

/**
 * Common super-class for injected fragments.
 */
public abstract class SettingsInjectedFragment extends SettingsBaseFragment implements i {
    /**
     * Set by SettingsFragmentInjector and returned unchanged from aKr().
     */
    b.a.e_2<Fragment> childFragmentInjector;

    @Override
    public void onAttach(Activity activity) {
        b.a.a_2.a(this);
        super.onAttach(activity);
    }

    @Override
    public b.a.b_2<Fragment> aKr() {
        return childFragmentInjector;
    }
}
