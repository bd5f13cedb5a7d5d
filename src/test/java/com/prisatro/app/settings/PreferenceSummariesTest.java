/*
 * Builds a preference screen in code, with two list rows inside a category and two text rows
 * directly under the screen, then runs updateSummaries once over the whole screen. The assertions
 * show that it reaches rows nested in a category and sets a list row's summary to the entry for
 * its value. They also show that it keeps the summary of a list with no value, copies a text row's
 * text, and leaves a password-typed row's summary unchanged.
 */
package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rows of a settings screen show their current choice, but never a password. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceSummariesTest {

    @Test
    public void everyRowUnderTheScreenShowsItsValueExceptPasswordsAndUnsetLists() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PreferenceScreen screen = new PreferenceManager(activity, 0).createPreferenceScreen(activity);
        PreferenceCategory privacy = new PreferenceCategory(activity);
        screen.addPreference(privacy);

        ListPreference lastSeen = new ListPreference(activity);
        lastSeen.setEntries(new CharSequence[] {"Everyone", "Nobody"});
        lastSeen.setEntryValues(new CharSequence[] {"0", "1"});
        // Value "1" sits at index 1 of the entry values, so the expected summary is entry 1,
        // "Nobody".
        lastSeen.setValue("1");
        ListPreference unset = new ListPreference(activity);
        unset.setEntries(new CharSequence[] {"On"});
        unset.setEntryValues(new CharSequence[] {"0"});
        // No value is ever set on this list, so its summary must stay the preset text.
        unset.setSummary("Choose");
        EditTextPreference email = new EditTextPreference(activity);
        email.setText("me@example.com");
        EditTextPreference password = new EditTextPreference(activity);
        // The password variation on the edit text's input type is what marks this row; its text
        // must not become the summary.
        password.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setText("secret");
        password.setSummary("Hidden");
        privacy.addPreference(lastSeen);
        privacy.addPreference(unset);
        screen.addPreference(email);
        screen.addPreference(password);

        PreferenceSummaries.updateSummaries(screen);

        assertEquals("Nobody", lastSeen.getSummary().toString());
        assertEquals("Choose", unset.getSummary().toString());
        assertEquals("me@example.com", email.getSummary().toString());
        assertEquals("Hidden", password.getSummary().toString());
    }
}
