/*
 * Privacy settings screen that, beyond the base change handling, marks the privacy hint as shown
 * once the public posting setting changes.
 */
package com.prisatro.app.settings.headers;

import android.content.SharedPreferences;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.PrivacyHintManager;

public class SettingsPrivacyFragment extends SettingsBaseFragment {

    @Override
    protected int getPreferenceResource() {
        return R.xml.preference_privacy;
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Base handling runs first, so the registry and summary see the change before the hint is
        // marked.
        super.onSharedPreferenceChanged(sharedPreferences, key);

        if ("pref_settings_privacy_post_public".equals(key)) {
            PrivacyHintManager.markHintShown();
        }
    }
}
