/*
 * Keeps the public-birthday checkbox in sync with the user info service: binding checks it from
 * getBirthdayPublic, and a change writes the checkbox state back through setBirthdayPublic.
 */
package com.prisatro.app.settings.sharing;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;
import com.prisatro.app.widget.MultilineCheckboxPreference;

public class BirthdayPublicPreference extends SelectablePreference {
	@Override
	public String getKey() {
		return "pref_settings_sharing_post_birthday";
	}

	@Override
	public void bindPreference(final Preference preference) {
		// The bound preference must be a MultilineCheckboxPreference, or this cast throws
		// ClassCastException.
		MultilineCheckboxPreference pref = (MultilineCheckboxPreference)preference;
		final boolean birhtdayPublic = AppServices.getInstance().getUserInfoService().getBirthdayPublic();
		pref.setChecked(birhtdayPublic);
	}

	@Override
	public void onPreferenceChange(Preference preference) {
        CheckBoxPreference pref = (CheckBoxPreference) preference;
        AppServices.getInstance().getUserInfoService().setBirthdayPublic(pref.isChecked());
	}
}
