package com.prisatro.app.settings.headers;

import com.prisatro.app.AppResources;

/**
 * Shows notification preferences; all behaviour comes from SettingsBaseFragment.
 */
public class SettingsNotificationsFragment extends SettingsBaseFragment {

    @Override
    protected int getPreferenceResource() {
        return AppResources.xml.preference_notification;
    }

}
