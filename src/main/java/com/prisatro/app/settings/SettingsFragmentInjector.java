/*
 * Stores a Dagger dispatching fragment injector directly into the activity's fragmentInjector
 * field.
 */
package com.prisatro.app.settings;

import android.app.Fragment;

public final class SettingsFragmentInjector {

    public static void setFragmentProvider(SettingsPreferenceModernActivity activity, dagger.android.DispatchingAndroidInjector<Fragment> fragmentProvider) {
        activity.fragmentInjector = fragmentProvider;
    }
}
