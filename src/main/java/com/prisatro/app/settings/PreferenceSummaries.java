/*
 * Walks a preference tree and sets each leaf's summary to its current value, so the list shows
 * what is chosen or typed. updateSummaries recurses into categories and screens, and updateSummary
 * fills in list entries and text values while leaving password-type fields blank.
 */
package com.prisatro.app.settings;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.text.InputType;

public class PreferenceSummaries {

    /**
     * A category is not a screen, so after its children are visited it also reaches updateSummary,
     * which leaves it unchanged because it is neither a list nor a text preference.
     */
    public static void updateSummaries(Preference pref) {
        if (pref instanceof PreferenceCategory) {
            final PreferenceCategory category = (PreferenceCategory) pref;
            for (int i = 0; i < category.getPreferenceCount(); i++) {
                updateSummaries(category.getPreference(i));
            }
        }

        if (pref instanceof PreferenceScreen) {
            final PreferenceScreen screen = (PreferenceScreen) pref;
            for (int i = 0; i < screen.getPreferenceCount(); i++) {
                updateSummaries(screen.getPreference(i));
            }
        } else {
            updateSummary(pref);
        }
    }

    public static void updateSummary(Preference pref) {
        if (pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;

            // getEntry is null when the stored value matches no entry, and the old summary is then
            // kept.
            if (listPref.getEntry() != null) {
                pref.setSummary(listPref.getEntry());
            }
        }

        // Some fields may contain passwords and private information that others should not see. Do
        // not set summary values for such field types.
        if (pref instanceof EditTextPreference) {
            EditTextPreference editTextPref = (EditTextPreference) pref;
            // Any input type with the password variation bit set is treated as private, and no
            // summary is set for it.
            if ((editTextPref.getEditText().getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) == 0) {
                pref.setSummary(editTextPref.getText());
            }
        }
    }
}
