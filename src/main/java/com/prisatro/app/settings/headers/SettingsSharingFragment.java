/*
 * Settings screen that shows the preferences inflated from the sharing XML resource.
 */
package com.prisatro.app.settings.headers;

import com.prisatro.app.R;

public class SettingsSharingFragment extends SettingsBaseFragment {
    @Override
    protected int getPreferenceResource() {
        return R.xml.preference_sharing;
    }

}
