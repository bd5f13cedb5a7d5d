/*
 * Toggle for live broadcast push notifications, kept in the user info service; the click handler
 * and bind go through the static setter and getter, which other code may also call.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class LiveBroadcastPushPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_live_broadcast_push_notifications";
    }

    @Override
    public boolean isEnabled(Preference preference) {
        // This calls the live service's own isLiveBroadcastPushEnabled, not the static method of
        // the same name below; it decides whether the box is usable, while the static one holds
        // the user's choice.
        return AppServices.getInstance().getLiveService().isLiveBroadcastPushEnabled();
    }

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        boolean enabled = ((CheckBoxPreference) preference).isChecked();
        setLiveBroadcastPushEnabled(enabled);
        return true;
    }

    @Override
    public void bindPreference(Preference preference) {
        boolean enabled = isLiveBroadcastPushEnabled();
        ((CheckBoxPreference) preference).setChecked(enabled);
    }

    static public void setLiveBroadcastPushEnabled(boolean enabled) {
        AppServices.getInstance().getUserInfoService().setReceivingLiveBroadcastPushNotifications(enabled);
    }

    static public boolean isLiveBroadcastPushEnabled() {
        return AppServices.getInstance().getUserInfoService().getReceivingLiveBroadcastPushNotifications();
    }
}
