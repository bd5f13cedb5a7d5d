/*
 * Keeps a checkbox in step with the user info service's show-my-profile-in-discovery flag: binding
 * copies the stored flag onto the box, and a change writes the box's checked state back.
 */
package com.prisatro.app.settings.handlers.privacy;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class ShowProfileInDiscoveryPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_show_my_profile_in_discovery";
    }

    @Override
    public void bindPreference(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        boolean checked = AppServices.getInstance().getUserInfoService().getShowMyProfileInDiscovery();
        checkPreference.setChecked(checked);
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        boolean checked = checkPreference.isChecked();
        // Only this one flag is set here; the contact-me handler also forces it to false when
        // contacting is switched off.
        AppServices.getInstance().getUserInfoService().setShowMyProfileInDiscovery(checked);
    }
}
