package com.prisatro.app.settings.headers;

import com.prisatro.app.AppResources;

/**
 * Shows the sharing preferences; all behaviour comes from SettingsBaseFragment.
 */
public class SettingsSharingFragment extends SettingsBaseFragment {
    @Override
    protected int getPreferenceResource() {
        return AppResources.xml.preference_sharing;
    }

}
