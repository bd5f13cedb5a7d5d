/*
 * Checkbox for in-app vibration: bind shows the user info service's vibrate flag through the
 * static isInappVibrationEnabled, which other code can call directly, and a change stores the
 * box's checked state.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class InappVibrationPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_inapp_vibration";
    }

    @Override
    public void bindPreference(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        checkPreference.setChecked(isInappVibrationEnabled());
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        // Unlike in-app sound, the notification sound handler leaves this flag alone when sound is
        // turned off.
        AppServices.getInstance().getUserInfoService().setInappVibrateEnabled(checkPreference.isChecked());
    }

    static public boolean isInappVibrationEnabled() {
        return AppServices.getInstance().getUserInfoService().getInappVibrateEnabled();
    }

}
