package com.prisatro.app.settings.headers;

import android.app.Fragment;

/**
 * Sets the child fragment injector on a {@link SettingsInjectedFragment}.
 */
public final class SettingsFragmentInjector {

    /**
     * Plain field assignment with no null check.
     */
    public static void injectChildFragmentInjector(
            SettingsInjectedFragment injectedFragment, dagger.android.DispatchingAndroidInjector<Fragment> childFragmentInjector) {
        injectedFragment.childFragmentInjector = childFragmentInjector;
    }
}
