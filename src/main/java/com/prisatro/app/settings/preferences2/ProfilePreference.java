/*
 * Base for profile-driven entries. It fetches the profile from the provider on each bind and
 * change and passes it to hooks that subclasses override.
 */
package com.prisatro.app.settings.preferences2;

import android.preference.Preference;

import com.prisatro.app.settings.ProfileProvider;
import com.prisatro.corefacade.social.Profile;

public abstract class ProfilePreference extends SelectablePreference {
    private ProfileProvider profileHolder;

    public ProfilePreference(ProfileProvider profileProvider) {
        super();
        this.profileHolder = profileProvider;
    }

    @Override
    public final void bindPreference(Preference preference) {
        // Fetched fresh every time rather than cached in this object.
        Profile p = profileHolder.getProfile3();
        bindProfile(preference, p);
    }

    protected void bindProfile(Preference preference, Profile p) {
        // To override
    }

    @Override
    public final void onPreferenceChange(Preference preference) {
        Profile p = profileHolder.getProfile3();
        changeProfile(preference, p);
    }

    protected void changeProfile(Preference preference, Profile p) {
        // To override
    }

}
