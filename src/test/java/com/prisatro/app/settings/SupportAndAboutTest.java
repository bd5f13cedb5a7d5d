/*
 * Opens the settings activity from the app's own intents and follows three rows. The customer
 * support header and the terms of use row must each start BrowserActivity with a fixed page
 * address as the intent data. Building the browser from that intent must load the same address
 * into its web view. With the screen logger switched on, the debug row in the about section starts
 * the app log screen; given a facade whose user info service returns two log entries, that screen
 * lists both with their text.
 */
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
import android.widget.TextView;

import com.prisatro.app.AppLogActivity;
import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.corefacade.accountinfo.AppLog;
import com.prisatro.corefacade.accountinfo.AppLogVec;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.accountinfo.severity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Support and about: customer support and the terms of use open in the in-app browser, which loads the page;
 * with the screen logger on, the debug row opens the app log, which lists the core's log entries.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAndAboutTest {
    /**
     * Shared by every test; setUp sets its native library directory before each one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
    }

    /**
     * Builds the settings activity from the given intent and idles the main looper so that its
     * headers or section fragment exist before the caller reads them.
     */
    private SettingsPreferenceModernActivity open(Intent intent) {
        SettingsPreferenceModernActivity settings = Robolectric.buildActivity(SettingsPreferenceModernActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void customerSupportOpensItsPageInTheBrowser() {
        SettingsPreferenceModernActivity hub = open(SettingsIntents.createDefaultIntent(app));
        ListAdapter headers = hub.getListAdapter();
        // Visits every header but clicks only the one whose id is the customer support key.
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
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so this shows the
        // browser loaded the intent's data during setup.
        assertEquals(page, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Resets both global switches after each test: the static screen-logger flag and the installed
     * facade, which the debug test changes.
     */
    @After
    public void tearDown() {
        BaseApplication.screenLoggerEnabled = false;
        AppServices.setInstance(null);
    }

    /**
     * Builds one log entry whose text is the given string; each entry reports warn severity.
     */
    private static AppLog log(final String text) {
        return new AppLog(1, false) {
            @Override public String getLog_string() { return text; }
            @Override public severity getLog_severity() { return severity.warn; }
        };
    }

    @Test
    public void theDebugRowOpensTheAppLogWithTheCoresEntries() {
        // The logger flag as the app keeps it: its preference, read when the app sets up, and the flag itself.
        app.getSharedPreferences("Tango.App", 0).edit().putBoolean("screen_logger_enabled", true).commit();
        // Both are set before the about section is opened, where the test then expects the debug
        // row.
        BaseApplication.screenLoggerEnabled = true;
        SettingsPreferenceModernActivity about = open(SettingsIntents.createIntent(app, SettingsSection.SectionId.About));
        PreferenceFragment page = (PreferenceFragment) about.getFragmentManager().getFragments().get(0);
        ((ListView) page.getView().findViewById(android.R.id.list)).performItemClick(null,
                page.findPreference("pref_settings_about_debug_key").getOrder(), 0);
        Intent logs = shadowOf(about).getNextStartedActivity();

        final AppLog[] entries = {log("core started"), log("login failed")};
        // Installed after the about screen is opened and before the log screen is built, so only
        // the log screen reads these entries.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public UserInfoService getUserInfoService() {
                return new UserInfoService(1, false) {
                    @Override public AppLogVec getAppLogs() {
                        return new AppLogVec(1, false) {
                            // size and get are the only vector methods given; both answer from the
                            // two-element array.
                            @Override public long size() { return entries.length; }
                            @Override public AppLog get(int i) { return entries[i]; }
                        };
                    }
                };
            }
        });
        AppLogActivity log = Robolectric.buildActivity(AppLogActivity.class, logs).setup().get();
        ListView list = log.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // The adapter keeps the core's order, so position 1 holds the second entry built above.
        assertEquals("login failed", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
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
