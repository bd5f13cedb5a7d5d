package com.prisatro.app.settings;

public abstract class SettingsComponent {

    /**
     * Parameterised with SettingsPreferenceModernActivity, and ComponentBase is parameterised with
     * the same type.
     */
    public interface Component
        extends b.a.b_2<SettingsPreferenceModernActivity> {

        abstract class ComponentBase
            extends b.a.b_2.a_2<SettingsPreferenceModernActivity> {
        }

    }

}
