package com.prisatro.app.settings.handlers.privacy;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.SettingsController;
import com.prisatro.app.settings.preferences2.SelectablePreference;

/**
 * Checkbox for whether others can contact the user. Turning it off also hides the user from
 * discovery and the directory.
 */
public class PrivacyContactMePreference extends SelectablePreference {

    private SettingsController screenController;

    public PrivacyContactMePreference(SettingsController controller) {
        screenController = controller;
    }

    @Override
    public String getKey() {
        return "pref_settings_privacy_contact_me";
    }

    @Override
    public void bindPreference(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        boolean checked = AppServices.getInstance().getUserInfoService().getCanContactMe();
        checkPreference.setChecked(checked);
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;

        boolean checked = checkPreference.isChecked();
        AppServices.getInstance().getUserInfoService().setCanContactMe(checked);
        // Only unchecking clears the other two settings. Checking again does not turn them back
        // on.
        if (!checked) {
            //If user selected do not receive calls we would hide user from Tango direcory
            AppServices.getInstance().getUserInfoService().setShowMyProfileInDiscovery(false);
            AppServices.getInstance().getUserInfoService().setInTangoDir(false);
            //Since we are also setting tango directoy and show me profile in discovery as false
            //We need to refresh the screen to show the updated preference
            Preference p = checkPreference.getPreferenceManager().findPreference("pref_settings_privacy_screen_key");
            // A null result or a non-screen result fails this check, so the screen is not
            // refreshed and may show stale values.
            if (p instanceof PreferenceScreen) {
                screenController.removeHiddenPreferences((PreferenceScreen) p);
            }
        }
    }
}
