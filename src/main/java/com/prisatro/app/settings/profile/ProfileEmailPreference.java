/*
 * Binds the email preference to the user info service's email and opens the email editing screen
 * when tapped.
 */
package com.prisatro.app.settings.profile;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.BaseSettingsActivity;
import com.prisatro.app.settings.EditProfileHelperActivity;
import com.prisatro.app.settings.preferences2.BasePreference;

public class ProfileEmailPreference extends BasePreference implements Preference.OnPreferenceClickListener {

	@Override
	public String getKey() {
		return "pref_settings_profile_email_key";
	}

	@Override
	public void bindPreference(final Preference preference) {
		preference.setOnPreferenceClickListener(this);

		// Read on every bind, so the summary follows the service's current email.
		final String email = AppServices.getInstance().getUserInfoService().getEmail();
		if (!TextUtils.isEmpty(email)) {
			preference.setSummary(email);
		} else {
			// Clears the summary when there is no email, so an earlier value is not left showing.
			preference.setSummary(null);
		}
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		Intent intent = EditProfileHelperActivity.createIntent(m_context, EditProfileHelperActivity.EditMode.ChangeEmail);
		// Only a BaseSettingsActivity context starts the editor for a result, with request code
		// 1122, so that activity receives the outcome; other contexts just start it. Returning
		// true marks the click handled.
		if (m_context instanceof BaseSettingsActivity) {
			((Activity) m_context).startActivityForResult(intent, 1122);
		} else {
			m_context.startActivity(intent);
		}
		return true;
	}
}
