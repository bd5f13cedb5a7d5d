/*
 * Mirrors the user's "post public" flag from the user info service into a list preference whose
 * entries are the strings "1" and "0", and writes the chosen entry back when it changes.
 */
package com.prisatro.app.settings.handlers.privacy;

import android.preference.ListPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class PostPublicPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_privacy_post_public";
    }

    @Override
    public void bindPreference(Preference preference) {
    	ListPreference listPreference = (ListPreference) preference;
        boolean postPublic = AppServices.getInstance().getUserInfoService().getPostPublic();
        listPreference.setValue(postPublic ? "1" : "0");
    }

    @Override
    public void onPreferenceChange(Preference preference) {
    	ListPreference listPreference = (ListPreference) preference;
    	// Only the exact value "1" means public; any other value, including "0", stores false.
    	boolean postPublic = listPreference.getValue().equals("1");
        AppServices.getInstance().getUserInfoService().setPostPublic(postPublic);
    }
}
