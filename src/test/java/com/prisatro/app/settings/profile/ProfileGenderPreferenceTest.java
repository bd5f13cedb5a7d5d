package com.prisatro.app.settings.profile;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;

import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.social.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing my gender in the profile settings: the row shows the profile's gender and writes the choice back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileGenderPreferenceTest {
    private Gender gender = Gender.Female;

    /** My profile as the core holds it. */
    private final Profile profile = new Profile(1, false) {
        @Override public Gender gender() { return gender; }
        @Override public void setGender(Gender value) { gender = value; }
    };

    @Test
    public void rowShowsTheProfilesGenderAndAChoiceChangesIt() {
        ProfileGenderPreference handler = new ProfileGenderPreference(() -> profile);
        ListPreference row = new ListPreference(RuntimeEnvironment.getApplication());

        handler.bindPreference(row);
        assertEquals("1", row.getValue());

        row.setValue("0");
        handler.onPreferenceChange(row);
        assertEquals(Gender.Male, gender);

        // A gender the list does not offer selects no row.
        gender = Gender.Both;
        handler.bindPreference(row);
        assertEquals("", row.getValue());
    }
}
