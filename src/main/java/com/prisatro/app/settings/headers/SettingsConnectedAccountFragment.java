/*
 * Settings screen that shows the preferences inflated from the connected account XML resource.
 */
package com.prisatro.app.settings.headers;

import com.prisatro.app.R;

public class SettingsConnectedAccountFragment extends SettingsBaseFragment {

    @Override
    protected int getPreferenceResource() {
        return R.xml.preference_connected_account;
    }
}
