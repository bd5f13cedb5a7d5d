/*
 * Declares a Dagger AndroidInjector for SettingsPreferenceModernActivity, with an abstract builder
 * base for it.
 */
package com.prisatro.app.settings;

public abstract class SettingsComponent {

    public interface Component
        extends dagger.android.AndroidInjector<SettingsPreferenceModernActivity> {

        abstract class ComponentBase
            extends dagger.android.AndroidInjector.Builder<SettingsPreferenceModernActivity> {
        }

    }

}
