/*
 * Dagger Android subcomponent and builder types through which the account settings fragment gets
 * its injected fields.
 */
package com.prisatro.app.settings.headers;

/**
 * Injector types for {@link SettingsAccountFragment}.
 */
public abstract class SettingsAccountComponent {
    public interface SettingsAccountSubcomponent extends dagger.android.AndroidInjector<SettingsAccountFragment> {
        /**
         * Dagger's AndroidInjector.Builder takes the fragment instance and builds the subcomponent
         * that injects it.
         */
        abstract class SettingsAccountSubcomponentBuilder extends dagger.android.AndroidInjector.Builder<SettingsAccountFragment> {}
    }
}
