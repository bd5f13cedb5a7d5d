/*
 * Checkbox for receiving social notifications: whether it is usable comes from SocialPushNotifier,
 * while bind and click read and write the user's choice in the user info service.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;
import com.prisatro.app.social.SocialPushNotifier;

public class SocialNotificationsPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_receive_social_notifications";
    }

    @Override
    public boolean isEnabled(Preference preference) {
        // A feature check kept apart from the stored choice; it only reports availability and
        // never touches the saved flag.
        return SocialPushNotifier.isNotificationEnabled();
    }

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        boolean enabled = ((CheckBoxPreference) preference).isChecked();
        AppServices.getInstance().getUserInfoService().setReceivingSocialNotifications(enabled);
        return true;
    }

    @Override
    public void bindPreference(Preference preference) {
        boolean enabled = AppServices.getInstance().getUserInfoService().getReceivingSocialNotifications();
        ((CheckBoxPreference) preference).setChecked(enabled);
    }
}
