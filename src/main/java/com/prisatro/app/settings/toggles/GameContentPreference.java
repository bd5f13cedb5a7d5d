/*
 * Checkbox for receiving game content, stored in the user info service: bind shows the stored flag
 * and a click saves the box's checked state.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class GameContentPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_receive_notifications";
    }

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        boolean enabled = ((CheckBoxPreference) preference).isChecked();
        // No feature switch is checked; unlike several sibling toggles, this class does not
        // override isEnabled.
        AppServices.getInstance().getUserInfoService().setReceivingGameContent(enabled);
        return true;
    }

    @Override
    public void bindPreference(Preference preference) {
        boolean enabled = AppServices.getInstance().getUserInfoService().getReceivingGameContent();
        ((CheckBoxPreference) preference).setChecked(enabled);
    }
}
