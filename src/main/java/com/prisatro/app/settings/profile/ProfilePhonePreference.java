/*
 * Shows the user's phone number with its country code as the phone preference summary, and opens
 * the number editing screen when tapped.
 */
package com.prisatro.app.settings.profile;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.BaseSettingsActivity;
import com.prisatro.app.settings.EditProfileHelperActivity;
import com.prisatro.app.settings.preferences2.BasePreference;
import com.prisatro.corefacade.accountinfo.UserInfoService;

public class ProfilePhonePreference extends BasePreference implements Preference.OnPreferenceClickListener {

	@Override
	public String getKey() {
		return "pref_settings_profile_phone_key";
	}

	@Override
	public void bindPreference(final Preference preference) {
		preference.setOnPreferenceClickListener(this);

		final AppServices services = AppServices.getInstance();
		final UserInfoService userInfo = services.getUserInfoService();
		final String countryCode = userInfo.getCountryCodeNumber();
		// The subscriber number is formatted for the country code, then both go into the
		// formatted_phone_number string resource as its two arguments.
		final String phoneNumber = services.getPhoneFormatHelper().format(userInfo.getSubscriberNumber(), countryCode);

		preference.setSummary(getContext().getString(R.string.formatted_phone_number, countryCode, phoneNumber));
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		Intent intent = EditProfileHelperActivity.createIntent(m_context, EditProfileHelperActivity.EditMode.ChangeNumber);
		// A BaseSettingsActivity host starts the editor for a result with request code 1121,
		// distinct from the email editor's 1122; other contexts start it without a result.
		// Returning true marks the click handled.
		if (m_context instanceof BaseSettingsActivity) {
			((Activity) m_context).startActivityForResult(intent, 1121);
		} else {
			m_context.startActivity(intent);
		}
		return true;
	}

}
