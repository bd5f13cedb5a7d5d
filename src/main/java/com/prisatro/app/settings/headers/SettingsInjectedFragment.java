/*
 * Base for settings screens that need injected fields: it runs Dagger Android injection on attach
 * and hands the injected child fragment injector to nested fragments.
 */
package com.prisatro.app.settings.headers;

import android.app.Activity;
import android.app.Fragment;

import dagger.android.HasFragmentInjector;

/**
 * Common super-class for injected fragments.
 */
public abstract class SettingsInjectedFragment extends SettingsBaseFragment implements HasFragmentInjector {
    /**
     * Set by SettingsFragmentInjector and returned unchanged from fragmentInjector().
     */
    dagger.android.DispatchingAndroidInjector<Fragment> childFragmentInjector;

    @Override
    public void onAttach(Activity activity) {
        // Injects before super.onAttach so subclass fields, such as those SettingsAccountFragment
        // reads in onCreate, are ready before any later lifecycle call.
        dagger.android.AndroidInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> fragmentInjector() {
        return childFragmentInjector;
    }
}
