/*
 * Keeps the auto-repost checkbox in sync with the social feed service: binding reads the service
 * setting, and a change writes the checkbox state back.
 */
package com.prisatro.app.settings.sharing;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;
import com.prisatro.app.widget.MultilineCheckboxPreference;
import com.prisatro.corefacade.social.AutoRepostSetting;

public class AutoRepostPreference extends SelectablePreference {

	@Override
	public String getKey() {
		return "pref_settings_sharing_auto_repost_key";
	}

	@Override
	public void bindPreference(final Preference preference) {
		MultilineCheckboxPreference pref = (MultilineCheckboxPreference) preference;

		// Only AutoRepostEnabled checks the box; any other setting value leaves it unchecked.
		boolean autoRepostEnable = (AppServices.getInstance().getSocialFeedService().getAutoRepostSetting() == AutoRepostSetting.AutoRepostEnabled);
		pref.setChecked(autoRepostEnable);
	}

	@Override
	public void onPreferenceChange(Preference preference) {
        CheckBoxPreference pref = (CheckBoxPreference) preference;
        // Sends the checked state, as just changed by the user, to the service.
        AppServices.getInstance().getSocialFeedService().setAutoRepostEnabled(pref.isChecked());
	}
}
