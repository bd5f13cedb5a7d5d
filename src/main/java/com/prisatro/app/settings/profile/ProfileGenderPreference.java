/*
 * Maps the profile's gender to and from a list preference whose stored values are index strings
 * into GENDER_VALUES.
 */
package com.prisatro.app.settings.profile;

import android.preference.ListPreference;
import android.preference.Preference;

import com.prisatro.app.settings.ProfileProvider;
import com.prisatro.app.settings.preferences2.ProfilePreference;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.social.Profile;

public class ProfileGenderPreference extends ProfilePreference {
	/**
	 * Array order defines the stored values: Male is "0", Female "1", Unknown "2"; reordering
	 * changes what saved values mean.
	 */
	private static final Gender[] GENDER_VALUES = { Gender.Male, Gender.Female, Gender.Unknown };

	private static Gender parseGender(String value) {
		// Throws NumberFormatException for a non-numeric value and ArrayIndexOutOfBoundsException
		// for an index outside 0 to 2.
		return GENDER_VALUES[Integer.parseInt(value)];
	}

	private static String genderToValue(Gender gender) {
        for (int pos = 0; pos < GENDER_VALUES.length; pos++) {
			if (gender.equals(GENDER_VALUES[pos])) {
				return Integer.toString(pos);
			}
        }
        // A gender not in the array yields the empty string as the list value.
        return "";
	}

	public ProfileGenderPreference(final ProfileProvider profileProvider)  {
		super(profileProvider);
	}

	@Override
	public String getKey() {
		return "pref_settings_profile_gender_key";
	}

	@Override
	public void bindProfile(final Preference preference, final Profile profile) {
		ListPreference listPreference = (ListPreference)preference;
		listPreference.setValue(genderToValue(profile.gender()));
	}

	@Override
	public void changeProfile(final Preference preference, final Profile profile) {
		ListPreference listPreference = (ListPreference)preference;
		// Reads the value the user picked and writes the parsed gender into the profile.
		profile.setGender(parseGender(listPreference.getValue()));
	}

}
