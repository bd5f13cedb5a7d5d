/*
 * Binds a checkbox to the user info service's in-directory flag, reading the flag into the box on
 * bind and saving the box's checked state back on change.
 */
package com.prisatro.app.settings.handlers.privacy;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class TangoDirectoryPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_tango_directory";
    }

    @Override
    public void bindPreference(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        boolean checked = AppServices.getInstance().getUserInfoService().getInTangoDir();
        checkPreference.setChecked(checked);
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        boolean checked = checkPreference.isChecked();
        // Only this flag is written here; unchecking the contact-me preference also sets it to
        // false on its own.
        AppServices.getInstance().getUserInfoService().setInTangoDir(checked);
    }
}
