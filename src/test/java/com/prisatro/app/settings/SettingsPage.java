package com.prisatro.app.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.robolectric.Robolectric;

/** A settings section opened as the app's settings intents open it, and a tap on one of its rows. */
final class SettingsPage {
    private SettingsPage() {
    }

    /** The section's preference page; its activity is the settings screen. */
    static PreferenceFragment open(Application app, SettingsSection.SectionId section) {
        SettingsPreferenceModernActivity settings = Robolectric.buildActivity(SettingsPreferenceModernActivity.class,
                SettingsIntents.createIntent(app, section)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /** Taps the list item that shows the row, as a user does. */
    static void tap(PreferenceFragment page, Preference row) {
        ListView rows = page.getView().findViewById(android.R.id.list);
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) == row) rows.performItemClick(null, i, 0);
        }
    }
}
