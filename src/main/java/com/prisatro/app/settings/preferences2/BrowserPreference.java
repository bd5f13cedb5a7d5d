/*
 * Settings entry that opens the in-app browser. Its key, title resource and optional breadcrumb
 * extra come from the constructor.
 */
package com.prisatro.app.settings.preferences2;

import android.preference.Preference;

import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;

public class BrowserPreference extends BasePreference {

    public BrowserPreference(String key, int titleRes, String extra) {
        super();
        this.key = key;
        this.extra = extra;
        this.titleRes = titleRes;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        // A null extra records no transition extra before opening.
        if (extra != null)
            BreadcrumbTrackerProvider.getTracker().setTransitionExtra(extra);

        // The browser is opened with the title resolved from the resource at click time.
        BrowserActivity.open(m_context.getResources().getString(titleRes), m_context, null);
        return true;
    }

    private String extra;
    private final int titleRes;
    private final String key;
}
