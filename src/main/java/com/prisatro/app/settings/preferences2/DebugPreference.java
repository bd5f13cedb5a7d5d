/*
 * Opens the app log screen, and is enabled only while the screen logger flag is set.
 */
package com.prisatro.app.settings.preferences2;

import android.content.Intent;
import android.preference.Preference;

import com.prisatro.app.AppLogActivity;
import com.prisatro.call_base.TangoApplication;

public class DebugPreference extends BasePreference {

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        final Intent intent = new Intent(m_context, AppLogActivity.class);
        m_context.startActivity(intent);
        return true;
    }

    @Override
    public boolean isEnabled(Preference preference) {
        // The static flag is read on every call, so the state follows its current value.
        return TangoApplication.screenLoggerEnabled;
    }

    @Override
    public String getKey() {
        return "pref_settings_about_debug_key";
    }

}
