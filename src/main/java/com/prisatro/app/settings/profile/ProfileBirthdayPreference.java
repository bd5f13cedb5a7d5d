/*
 * Binds the birthday profile preference under a fixed key. Its summary shows the formatted birth
 * date, or a profile-completion percentage text when there is none. It is enabled according to
 * whether a birthday is set and the service's age-edit rule.
 */
package com.prisatro.app.settings.profile;

import android.preference.Preference;
import android.text.TextUtils;

import com.prisatro.app.TimeUtils;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.ProfileCompletionHelper;
import com.prisatro.app.settings.ProfileProvider;
import com.prisatro.app.settings.preferences2.ProfilePreference;
import com.prisatro.corefacade.social.Profile;

public class ProfileBirthdayPreference extends ProfilePreference {

	public ProfileBirthdayPreference(final ProfileProvider profileProvider) {
		super(profileProvider);
	}

	@Override
	public String getKey() {
		return "pref_settings_profile_birthday_key";
	}

	@Override
	public void bindProfile(final Preference preference, final Profile profile) {
		// An empty formatted string counts as no birthday, both for the summary and for the
		// enabled rule below.
		String value = TimeUtils.getBirthDateString(m_context, profile.birthday());

		if (TextUtils.isEmpty(value)) {
			preference.setSummary(ProfileCompletionHelper.getBirthdayPercentageText());
		} else {
			preference.setSummary(value);
		}

		// Editable only while no birthday is set, unless the service allows changing the age.
		preference.setEnabled(AppServices.getInstance().getDiscovery2Service().canUserEditAge() || TextUtils.isEmpty(value));
	}

}
