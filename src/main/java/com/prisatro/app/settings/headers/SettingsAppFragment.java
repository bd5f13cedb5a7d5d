package com.prisatro.app.settings.headers;

import com.prisatro.app.AppResources;

/**
 * Shows the app preferences; all behaviour comes from SettingsBaseFragment.
 */
public class SettingsAppFragment extends SettingsBaseFragment {

    @Override
    protected int getPreferenceResource() {
        return AppResources.xml.preference_app;
    }
}
