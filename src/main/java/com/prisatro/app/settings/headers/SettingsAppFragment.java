/*
 * Settings screen that shows the preferences inflated from the app XML resource.
 */
package com.prisatro.app.settings.headers;

import com.prisatro.app.R;

public class SettingsAppFragment extends SettingsBaseFragment {

    @Override
    protected int getPreferenceResource() {
        return R.xml.preference_app;
    }
}
