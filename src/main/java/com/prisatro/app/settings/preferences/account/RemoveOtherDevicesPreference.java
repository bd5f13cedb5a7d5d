/*
 * Enables this entry only when the user info service reports the device as linked. The isEnabled
 * check and the bind step read the same flag.
 */
package com.prisatro.app.settings.preferences.account;

import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class RemoveOtherDevicesPreference extends SelectablePreference {

    @Override
    public boolean isEnabled(Preference preference) {
        return AppServices.getInstance().getUserInfoService().isDeviceLinked();
    }

    @Override
    public void bindPreference(Preference preference) {
        preference.setEnabled(AppServices.getInstance().getUserInfoService().isDeviceLinked());
    }

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        // Reports the click as handled without starting anything from this class.
        return true;
    }

    @Override
    public String getKey() {
        return "pref_settings_app_remove_other_devices";
    }

}
