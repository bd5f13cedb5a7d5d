/*
 * Selectable preference identified by a fixed key; it only supplies that key and leaves all other
 * behavior to its base class.
 */
package com.prisatro.app.settings.profile;

import com.prisatro.app.settings.preferences2.SelectablePreference;

public class ProfileFacebookPreference extends SelectablePreference {
    public ProfileFacebookPreference() {

    }

    @Override
	public String getKey() {
		return "pref_settings_profile_facebook_key";
	}
}
