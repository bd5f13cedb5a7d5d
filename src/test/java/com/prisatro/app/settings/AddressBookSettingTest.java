/*
 * Installs a core facade whose profile, contact and registration services are anonymous
 * subclasses, then opens the account settings section and clicks the address-book row. The click
 * must start a helper activity for a result with request code 1123 and the allowed flag set.
 * Building that helper from the same intent must then lead to exactly one updateProfile call,
 * recorded in the registration list.
 */
package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.registration.RegisterUserData;
import com.prisatro.corefacade.registration.RegistrationService;
import com.prisatro.corefacade.social.ProfileService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Address-book upload: turning it on in the account settings sends my profile update with it through the helper. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookSettingTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    /**
     * Filled only by the overridden updateProfile, so its string form shows how many profile
     * updates were sent.
     */
    private final List<String> registration = new ArrayList<>();

    @Test
    public void checkingTheRowSubmitsTheNewChoiceOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the native library is loaded and before any settings screen is built, from
        // the JVM's own library path.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        com.prisatro.util.LoadLibraries.loadLibrary("Tango");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override public String getCurrentUserId() { return "me-1"; }
                };
            }
            @Override public ContactService getStartFreeContactService() {
                return new ContactService(1, false) {
                    // Reporting false for the stored choice is why the row must start unchecked,
                    // so the click below turns it on.
                    @Override public boolean getStoreAddressBook() { return false; }
                };
            }
            @Override public RegistrationService getRegistrationService() {
                return new RegistrationService(1, false) {
                    @Override public void updateProfile(RegisterUserData data) { registration.add("updateProfile"); }
                };
            }
        });
        PreferenceFragment page = SettingsPage.open(app, SettingsSection.SectionId.Account);
        Activity settings = page.getActivity();
        CheckBoxPreference row = (CheckBoxPreference) page.findPreference("pref_settings_app_save_addressbook");
        assertFalse(row.isChecked());
        assertEquals("Prefs app save addressbook", row.getTitle());

        ((ListView) page.getView().findViewById(android.R.id.list)).performItemClick(null, row.getOrder(), 0);
        ShadowActivity.IntentForResult helper = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1123, helper.requestCode);
        assertTrue(helper.intent.getBooleanExtra("KEY_SAVE_ADDRESS_BOOK_ALLOWED", false));

        // Builds the helper from the intent the settings screen started, then idles the main
        // looper so work it posted has run before the recorded calls are checked.
        Robolectric.buildActivity(EditSaveAddressBookHelperActivity.class, helper.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[updateProfile]", registration.toString());
    }
}
