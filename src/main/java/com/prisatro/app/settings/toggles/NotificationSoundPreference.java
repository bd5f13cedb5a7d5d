/*
 * Checkbox for notification sound, stored in the user info service, that also enforces a
 * dependency: turning it off clears in-app sound and hands the notifications screen to the
 * settings controller passed in at construction.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.SettingsController;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class NotificationSoundPreference extends SelectablePreference {

    /**
     * Used only when sound is switched off.
     */
    private SettingsController screenController;

    public NotificationSoundPreference(SettingsController controller) {
        screenController = controller;
    }

    @Override
    public String getKey() {
        return "pref_settings_notification_sound";
    }

    @Override
    public void bindPreference(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        checkPreference.setChecked(isNotificationSoundEnabled());
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        boolean sound = checkPreference.isChecked();
        AppServices.getInstance().getUserInfoService().setNotificationSoundEnabled(sound);

        // Only the off path cascades; turning sound back on leaves in-app sound off until the user
        // enables it again.
        if (!sound) {
            AppServices.getInstance().getUserInfoService().setInappSoundEnabled(false);

            // findPreference returns null when the key is not found, and the result may be another
            // Preference type, so the instanceof check skips the controller call in those cases.
            Preference p = checkPreference.getPreferenceManager().findPreference("pref_settings_notifications");
            if (p instanceof PreferenceScreen) {
                screenController.removeHiddenPreferences((PreferenceScreen) p);
            }
        }
    }

    public static boolean isNotificationSoundEnabled() {
        return AppServices.getInstance().getUserInfoService().getNotificationSoundEnabled();
    }
}
