/*
 * Shows the profile status as the status preference summary or, when it is empty, a placeholder
 * built from two string resources and a profile-completion percentage text.
 */
package com.prisatro.app.settings.profile;

import android.preference.Preference;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.settings.ProfileCompletionHelper;
import com.prisatro.app.settings.ProfileProvider;
import com.prisatro.app.settings.preferences2.ProfilePreference;
import com.prisatro.corefacade.social.Profile;

public class ProfileStatusPreference extends ProfilePreference {
	public ProfileStatusPreference(final ProfileProvider profileProvider)  {
		super(profileProvider);
	}

	@Override
	public String getKey() {
		return "pref_settings_profile_status_key";
	}

	@Override
	public void bindProfile(final Preference preference, final Profile profile) {
		String value = profile.status();

		if (TextUtils.isEmpty(value)) {
			// The pieces are joined with single spaces: first placeholder, second placeholder,
			// then the percentage text.
			value = m_context.getResources().getString(R.string.social_edit_status_empty_placeholder_1) + " "
					+ m_context.getResources().getString(R.string.social_edit_status_empty_placeholder_2) + " "
					+ ProfileCompletionHelper.getStatusPercentageText();
		}

		preference.setSummary(value);
	}

}
