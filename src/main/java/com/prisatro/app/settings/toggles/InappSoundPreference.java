/*
 * Checkbox for in-app sound, stored in the user info service; the static isInappSoundEnabled lets
 * other code read the same flag the box shows, and a change writes the box's state back.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class InappSoundPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_inapp_sound";
    }

    @Override
    public void bindPreference(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        checkPreference.setChecked(isInappSoundEnabled());
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        // The notification sound handler also forces this flag to false when notification sound is
        // turned off.
        AppServices.getInstance().getUserInfoService().setInappSoundEnabled(checkPreference.isChecked());
    }

    static public boolean isInappSoundEnabled() {
        return AppServices.getInstance().getUserInfoService().getInappSoundEnabled();
    }
}
