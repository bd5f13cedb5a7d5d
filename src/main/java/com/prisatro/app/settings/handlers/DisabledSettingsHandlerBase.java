package com.prisatro.app.settings.handlers;

import android.preference.Preference;

import com.prisatro.app.settings.preferences2.SelectablePreference;

/**
 * Base of the settings toggles that may be hidden: the registry asks isPreferenceVisible, fills a
 * shown preference through reloadPreference and hands its changes to onPreferenceChanged.
 */
public abstract class DisabledSettingsHandlerBase extends SelectablePreference {

    public abstract boolean isPreferenceVisible(Preference preference);

    public abstract void reloadPreference(Preference preference);

    public abstract void onPreferenceChanged(Preference preference);

    @Override
    public boolean isEnabled(Preference preference) {
        return isPreferenceVisible(preference);
    }

    @Override
    public void bindPreference(Preference preference) {
        reloadPreference(preference);
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        onPreferenceChanged(preference);
    }
}
