package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.social.ProfileService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notification and sound toggles: a row shows the core's setting and a tap writes it back; social push rows only when the config enables them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationsTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    private final List<String> written = new ArrayList<>();

    @Test
    public void inAppSoundRowWritesTheCoresSettingAndSocialPushRowNeedsTheConfig() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        com.prisatro.util.LoadLibraries.loadLibrary("Tango");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override public String getCurrentUserId() { return "me-1"; }
                };
            }
            @Override public UserInfoService getUserInfoService() {
                return new UserInfoService(1, false) {
                    @Override public boolean getInappSoundEnabled() { return true; }
                    @Override public void setInappSoundEnabled(boolean on) { written.add("inapp sound " + on); }
                };
            }
        });
        PreferenceFragment page = SettingsPage.open(app, SettingsSection.SectionId.Notifications);
        CheckBoxPreference sound = (CheckBoxPreference) page.findPreference("pref_settings_inapp_sound");
        assertTrue(sound.isChecked());
        assertEquals("Prefs inapp sound", sound.getTitle());
        SettingsPage.tap(page, sound);
        assertEquals("[inapp sound false]", written.toString());

        // The config leaves social push off ("sysnotif.enabled" is not 1): its row is removed.
        assertNull(page.findPreference("pref_settings_receive_social_notifications"));
    }
}
