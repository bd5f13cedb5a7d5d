/*
 * Shows the user's full name, read from ProfileManager on every bind, as the summary of the name
 * preference, or a hint when the name is empty.
 */
package com.prisatro.app.settings.profile;

import android.preference.Preference;
import android.text.TextUtils;

import com.prisatro.app.settings.BaseSettingsActivity;
import com.prisatro.app.settings.ProfileCompletionHelper;
import com.prisatro.app.settings.preferences2.SelectablePreference;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.social.Profile;

public class ProfileNamePreference extends SelectablePreference {
	@Override
	public String getKey() {
		return "pref_settings_profile_name_key";
	}

	@Override
	public void bindPreference(final Preference preference) {
		ProfileManager.getInstance().refresh();
		Profile profile = ProfileManager.getInstance().getProfile();

		// Passes the names to the settings activity's event tracking, only when hosted by a
		// BaseSettingsActivity.
		if (m_context instanceof BaseSettingsActivity) {
			((BaseSettingsActivity)m_context).trackEvent(profile.firstName(), profile.lastName());
		}

		// With no first name only the last name is used, avoiding a leading space; e.g. "Ann" and
		// "Lee" give "Ann Lee", while an empty first name gives "Lee".
		String name = TextUtils.isEmpty(profile.firstName()) ?
			profile.lastName() : (profile.firstName() + " " + profile.lastName());

		preference.setSummary(TextUtils.isEmpty(name) ? ProfileCompletionHelper.getNameHint(m_context) : name);
	}
}
