package com.prisatro.app.settings.headers;

import com.prisatro.app.AppResources;

/**
 * Shows connected-account preferences; all behaviour comes from SettingsBaseFragment.
 */
public class SettingsConnectedAccountFragment extends SettingsBaseFragment {

    @Override
    protected int getPreferenceResource() {
        return AppResources.xml.preference_connected_account;
    }
}
