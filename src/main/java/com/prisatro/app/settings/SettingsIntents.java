/*
 * Builds and reads the intents that open the settings activity, using an enter-page flag and an
 * optional landing-section name.
 */
package com.prisatro.app.settings;

import android.content.Context;
import android.content.Intent;

public class SettingsIntents {
    static private String landingPageExtra = "EXTRA_REQUEST_LANDING_SUBPAGE";
    static private String enterPageExtra = "EXTRA_REQUEST_ENTER_PAGE";

    @SuppressWarnings("deprecation")
    public static SettingsSection parseLandingPage(Intent intent) {
        if (intent == null || !intent.hasExtra(landingPageExtra)) {
            return null;
        }
        try {
            // A null intent, a missing extra, or a name that matches no SectionId constant
            // (valueOf throws IllegalArgumentException) all give null.
            SettingsSection.SectionId landingPageTag = SettingsSection.SectionId.valueOf(intent.getStringExtra(landingPageExtra));
            return SettingsSection.getByKey(landingPageTag);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static Intent createIntent(Context context, SettingsSection.SectionId sectionId) {
        Intent intent = new Intent(context, SettingsPreferenceModernActivity.class);

        // Every intent built here carries the enter-page flag, which makes BaseSettingsActivity
        // load profiles on a fresh start.
        intent.putExtra(enterPageExtra, true);
        if (sectionId != null) {
            intent.putExtra(landingPageExtra, sectionId.name());
            SettingsPreferenceModernActivity.FragmentHeader section = (SettingsPreferenceModernActivity.FragmentHeader) SettingsSection.getByKey(sectionId);
            // The section must be a FragmentHeader or the cast throws. The show-fragment extra is
            // the PreferenceActivity key that opens that fragment directly.
            intent.putExtra(":android:show_fragment", section.getFragmentTag());
        }
        return intent;
    }

    public static Intent createDefaultIntent(Context context) {
        return createIntent(context, null);
    }

    public static boolean hasEnterPageExtra(Intent intent) {
        return intent != null && intent.getBooleanExtra(enterPageExtra, false);
    }
}
