/*
 * Shows profile status as a summary: completion text when logged in, otherwise the not-verified
 * subtitle.
 */
package com.prisatro.app.settings.preferences2;

import android.preference.Preference;

import com.prisatro.app.R;
import com.prisatro.app.settings.ProfileCompletionHelper;
import com.prisatro.app.settings.ProfileProvider;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.social.Profile;

public class ProfileInfoPreference extends ProfilePreference {

    public ProfileInfoPreference(ProfileProvider profileProvider) {
        super(profileProvider);
    }

    @Override
    public void bindProfile(Preference preference, Profile p) {

        // The login state is checked on each bind, so the summary changes once the user logs in.
        if (ProfileManager.getInstance().isLoggedIn()) {
            preference.setSummary(ProfileCompletionHelper.getProfileCompletionText(m_context, p));
        } else {
            preference.setSummary(m_context.getString(R.string.prefs_category_profile_subtitle_not_verified));
        }
    }

    @Override
    public String getKey() {
        return "pref_settings_profile_key";
    }

    /**
     * Overrides the selectable default back to false, making the entry informational only.
     */
    @Override
    public boolean isSelectable() {
        return false;
    }

}
