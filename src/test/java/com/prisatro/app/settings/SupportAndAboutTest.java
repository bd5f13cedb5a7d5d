package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Support and about (L5): customer support and the terms of use open in the in-app browser (M4), which loads the page. */
@RunWith(RobolectricTestRunner.class)
public class SupportAndAboutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingsPreferenceModernActivity open(Intent intent) {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        SettingsPreferenceModernActivity settings = Robolectric.buildActivity(SettingsPreferenceModernActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void customerSupportOpensItsPageInTheBrowser() {
        SettingsPreferenceModernActivity hub = open(SettingsIntents.createDefaultIntent(app));
        ListAdapter headers = hub.getListAdapter();
        for (int i = 0; i < headers.getCount(); i++) {
            PreferenceActivity.Header header = (PreferenceActivity.Header) headers.getItem(i);
            if (header.id == R.id.pref_settings_customer_support_key) {
                hub.onHeaderClick(header, i);
            }
        }
        Intent browse = shadowOf(hub).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browse.getComponent().getClassName());
        String page = "https://www.example.com/support";
        assertEquals(page, browse.getDataString());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, browse).setup().get();
        assertEquals(page, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void termsOfUseRowOpensItsPageInTheBrowser() {
        SettingsPreferenceModernActivity about = open(SettingsIntents.createIntent(app, SettingsSection.SectionId.About));
        PreferenceFragment page = (PreferenceFragment) about.getFragmentManager().getFragments().get(0);

        ((ListView) page.getView().findViewById(android.R.id.list)).performItemClick(null,
                page.findPreference("pref_settings_about_terms_of_use_key").getOrder(), 0);
        Intent browse = shadowOf(about).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("https://www.example.com/terms", browse.getDataString());
    }
}
