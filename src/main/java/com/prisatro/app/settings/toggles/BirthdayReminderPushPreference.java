/*
 * Toggle for the user's birthday reminder push notifications, stored in the user info service; the
 * click handler and the bind path both go through the static setter and getter, which other code
 * can also call without a preference object.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class BirthdayReminderPushPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_birthday_reminder_push_notifications";
    }

    @Override
    public boolean isEnabled(Preference preference) {
        // Whether the box can be used comes from the config service, a separate flag from the
        // user's own choice that bind shows.
        return AppServices.getInstance().getConfigService().getConfigBirthdayReminderPushEnabled();
    }

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        boolean enabled = ((CheckBoxPreference) preference).isChecked();
        setBirthdayReminderPushEnabled(enabled);
        return true;
    }

    @Override
    public void bindPreference(Preference preference) {
        boolean enabled = isBirthdayReminderPushEnabled();
        ((CheckBoxPreference) preference).setChecked(enabled);
    }

    static public void setBirthdayReminderPushEnabled(boolean enabled) {
        AppServices.getInstance().getUserInfoService().setReceivingBirthdayReminderPushNotifications(enabled);
    }

    static public boolean isBirthdayReminderPushEnabled() {
        return AppServices.getInstance().getUserInfoService().getReceivingBirthdayReminderPushNotifications();
    }
}
