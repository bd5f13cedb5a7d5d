/*
 * Profile settings screen that can act on a deep link: a 'field_id' argument read on resume opens
 * the matching field. 'email' triggers the email preference as if tapped, while 'name' and
 * 'status' start DialogHelperActivity with an action naming the dialog. The argument is removed
 * once read, so each deep link acts on one resume only.
 */
package com.prisatro.app.settings.headers;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.prisatro.app.R;
import com.prisatro.app.settings.DialogHelperActivity;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.util.Log;

public class SettingsProfileFragment extends SettingsBaseFragment {

    private static final String TAG = "SettingsProfileFragment";

    @Override
    protected int getPreferenceResource() {
        return R.xml.preference_profile;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Sets the logger's UI context to the profile tab on each resume, before any deep link
        // handling.
        BILogger.getInstance().setUiContext(BILogger.PROFILE_TAB);
        final String fieldId = getArgumentString("field_id");

        Log.d(TAG, "onResume: fieldId = " + fieldId);

        // Any other value, including null when no deep link was given, leaves the screen
        // unchanged.
        if ("email".equals(fieldId)) {

            Log.i(TAG, "onResume: Open the deeplink 'Email' field...");

            // Find the 'Email' preference...
            final PreferenceScreen preferenceScreen = getPreferenceScreen();
            final Preference emailPreference = preferenceScreen.findPreference("pref_settings_profile_email_key");
            // A missing preference only logs a warning; the argument was already consumed, so the
            // request is dropped.
            if (emailPreference == null) {
                Log.w(TAG, "onResume: Failed to find the 'Email' preference of key:pref_settings_profile_email_key. Ignore request to open Email field!");
                return;
            }

            // Trigger the preference...
            final int emailPreferencePosition = emailPreference.getOrder();
            Log.d(TAG, "onResume: Found the 'Email' preference at position:" + emailPreferencePosition);
            preferenceScreen.onItemClick(null, null, emailPreferencePosition, 0);

        } else if ("name".equals(fieldId)) {
            // Name and status are edited in dialogs hosted by DialogHelperActivity, chosen by the
            // intent action string.
            Intent intent = new Intent(getActivity(), DialogHelperActivity.class);
            intent.setAction("com.prisatro.app.settings.PREFS_NAME_DIALOG");
            startActivity(intent);
        } else if ("status".equals(fieldId)) {
            Intent intent = new Intent(getActivity(), DialogHelperActivity.class);
            intent.setAction("com.prisatro.app.settings.PREFS_STATUS_DIALOG");
            startActivity(intent);
        }

    }

    /**
     * Returns the string stored under the key, or null when there are no arguments or no such
     * string; a found value is removed from the arguments Bundle so later calls return null.
     */
    private String getArgumentString(final String field) {
        String result = null;
        final Bundle args = getArguments();
        if (args != null) {
            final String tmp = args.getString(field);
            result = tmp;
            if (tmp != null) {
                args.remove(field);
            }
        }
        return result;
    }

}
