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
            SettingsInjectedFragment injectedFragment, b.a.e_2<Fragment> childFragmentInjector) {
        injectedFragment.childFragmentInjector = childFragmentInjector;
    }
}
