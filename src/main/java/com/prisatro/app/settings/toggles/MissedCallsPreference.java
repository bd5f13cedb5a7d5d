/*
 * Checkbox for missed-call notifications whose value lives in MissedCallsService; each bind and
 * each click creates a new service object to read or write the user setting.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.missedcalls.MissedCallsService;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class MissedCallsPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_missed_calls_notifications";
    }

    @Override
    public boolean isEnabled(Preference preference) {
        // Always usable, with no feature or config check, unlike the push toggles beside it.
        return true;
    }

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        boolean enabled = ((CheckBoxPreference) preference).isChecked();
        new MissedCallsService().setUserSettingEnabled(enabled);
        return true;
    }

    @Override
    public void bindPreference(Preference preference) {
        boolean enabled = new MissedCallsService().isUserSettingEnabled();
        ((CheckBoxPreference) preference).setChecked(enabled);
    }
}
