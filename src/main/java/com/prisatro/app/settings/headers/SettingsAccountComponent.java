package com.prisatro.app.settings.headers;

/**
 * Injector types for {@link SettingsAccountFragment}.
 */
public abstract class SettingsAccountComponent {
    /**
     * Declares the subcomponent and its builder for SettingsAccountFragment; there are no members.
     */
    public interface SettingsAccountSubcomponent extends b.a.b_2<SettingsAccountFragment> {
        abstract class SettingsAccountSubcomponentBuilder extends b.a.b_2.a_2<SettingsAccountFragment> {}
    }
}
