/*
 * Settings screen that shows the preferences inflated from the notification XML resource.
 */
package com.prisatro.app.settings.headers;

import com.prisatro.app.R;

public class SettingsNotificationsFragment extends SettingsBaseFragment {

    @Override
    protected int getPreferenceResource() {
        return R.xml.preference_notification;
    }

}
