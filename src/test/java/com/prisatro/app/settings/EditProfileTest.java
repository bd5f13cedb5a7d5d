/*
 * Checks two profile editors. The first installs a facade whose profile and registration services
 * append to the saved list, taps the name row, and builds the DialogHelperActivity that the tap
 * started. It then types a first name and presses the positive button; the expected order is
 * updateProfile before setProfile, after which the helper finishes. The gender row's dialog must
 * then list three entries. The second test opens the phone editor in ChangeNumber mode and expects
 * its positive button to start disabled with no number entered.
 */
package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.social.profile.EditNameDialogFragment;
import com.prisatro.corefacade.registration.RegisterUserData;
import com.prisatro.corefacade.registration.RegistrationService;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.SocialCallBackDataType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing my profile: the name row opens its editor, whose save reaches the services; the gender row offers its choices. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    /**
     * Both overridden save methods append here, so the list's string form records which of them
     * were called and in what order.
     */
    private final List<String> saved = new ArrayList<>();

    @Test
    public void nameRowOpensItsEditorAndTheSavedNameReachesTheServices() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        com.prisatro.util.LoadLibraries.loadLibrary("Tango");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override public String getCurrentUserId() { return "me-1"; }
                    // Returning null is enough, since only the fact that the call happened is
                    // checked.
                    @Override public SocialCallBackDataType setProfile(int requestId, Profile profile) {
                        saved.add("setProfile");
                        return null;
                    }
                };
            }
            @Override public RegistrationService getRegistrationService() {
                return new RegistrationService(1, false) {
                    @Override public void updateProfile(RegisterUserData data) { saved.add("updateProfile"); }
                };
            }
        });
        PreferenceFragment page = SettingsPage.open(app, SettingsSection.SectionId.Profile);
        Activity settings = page.getActivity();

        SettingsPage.tap(page, page.findPreference("pref_settings_profile_name_key"));
        // The name row does not edit in place; its tap starts a separate activity that hosts the
        // editor dialog.
        Intent editor = shadowOf(settings).getNextStartedActivity();
        assertEquals(DialogHelperActivity.class.getName(), editor.getComponent().getClassName());
        DialogHelperActivity helper = Robolectric.buildActivity(DialogHelperActivity.class, editor).setup().get();
        // Idling lets the helper show its dialog fragment, which is then found by the _edit_name_
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((EditNameDialogFragment) helper.getSupportFragmentManager()
                .findFragmentByTag("_edit_name_")).getDialog();
        ((EditText) dialog.findViewById(R.id.first_name)).setText("Ann");
        // Save goes through the dialog's own button, and the looper is idled so that both service
        // calls have run before the list is compared.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[updateProfile, setProfile]", saved.toString());
        assertTrue(helper.isFinishing());

        ListPreference gender = (ListPreference) page.findPreference("pref_settings_profile_gender_key");
        SettingsPage.tap(page, gender);
        // The gender dialog is a framework AlertDialog, unlike the support-library one used for
        // the name, hence the fully qualified cast.
        assertEquals(3, ((android.app.AlertDialog) gender.getDialog()).getListView().getCount());
    }

    @Test
    public void thePhoneEditorOffersNoSaveForAnEmptyNumber() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        com.prisatro.util.LoadLibraries.loadLibrary("Tango");
        // No facade is installed here, and the helper is built straight from its own createIntent,
        // so the settings screen plays no part.
        EditProfileHelperActivity helper = Robolectric.buildActivity(EditProfileHelperActivity.class,
                EditProfileHelperActivity.createIntent(app, EditProfileHelperActivity.EditMode.ChangeNumber)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ((PhoneEditDialogFragment) helper.getSupportFragmentManager()
                .findFragmentByTag(helper.FRAGMENT_TAG)).getDialog();
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }
}
