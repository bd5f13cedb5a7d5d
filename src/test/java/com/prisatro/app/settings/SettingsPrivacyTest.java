/*
 * Installs a facade whose user info service reports public posts as on and records each write,
 * then opens the privacy section and taps the public-posts list row. Choosing the item at index 1
 * and closing the dialog must write false once through setPostPublic.
 */
package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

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

/** Privacy: the public-posts row reads as words and choosing "friends" in its list writes the setting to the core. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrivacyTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    /**
     * setPostPublic appends here, so the string shows each value written and how many times it was
     * written.
     */
    private final List<String> written = new ArrayList<>();

    @Test
    public void publicPostsRowOffersItsChoicesAndWritesTheChosenOne() {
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
                    // Starting from true makes a write of false a visible change.
                    @Override public boolean getPostPublic() { return true; }
                    @Override public void setPostPublic(boolean on) { written.add("post public " + on); }
                };
            }
        });
        PreferenceFragment page = SettingsPage.open(app, SettingsSection.SectionId.Privacy);
        ListPreference row = (ListPreference) page.findPreference("pref_settings_privacy_post_public");
        assertEquals("Prefs privacy post public", row.getTitle());

        // The tap opens the row's list dialog, whose list view is taken from the framework
        // AlertDialog.
        SettingsPage.tap(page, row);
        ListView choices = ((AlertDialog) row.getDialog()).getListView();
        // Index 1 is passed as both the position and the id; the expected write of false shows
        // that this item stands for the setting being off.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        row.getDialog().dismiss(); // the list posts its dismiss to the dialog's window
        // Idling runs the posted dismiss, which is when the list preference hands the chosen value
        // on to the core.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[post public false]", written.toString());
    }
}
