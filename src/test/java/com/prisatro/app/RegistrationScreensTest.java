/*
 * Drives the registration handler as the core would and checks the screens it opens and the calls
 * they make back. Each test sets the recording facade's fields, calls a handler method, then uses
 * opened to build the activity from the intent the handler started. It then acts on views and
 * compares the facade's call log. Some tests first lay the screen out at phone size, so that
 * OnScreen.assertShown can check that the key views fit whole.
 */
package com.prisatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.country_selector.CountrySelectListActivity;
import com.prisatro.corefacade.registration.RegistrationFailureDataPointerWrapper;
import com.prisatro.corefacade.registration.RegistrationSuccessDataPointerWrapper;
import com.prisatro.corefacade.registration.SendValidationCodeResult;
import com.prisatro.corefacade.registration.SendValidationCodeResultPointerWrapper;
import com.prisatro.corefacade.registration.ValidationRequiredDataPointerWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The registration screens the core opens through the registration handler: phone, cloud
 * account, profile, verification, and the family wizard after sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScreensTest {
    /**
     * Installs the recording facade before each test, with all its fields at their defaults.
     */
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    private RegisterHandler handler() {
        // The handler the app itself uses, so the screens start exactly as they do when the core
        // calls it.
        return MainApplication.getInstance2().getRegistrationHandler();
    }

    /** The screen the handler started, opened with the intent it built. */
    private <T extends Activity> T opened(Class<T> screen) {
        // Takes the next activity started through the Application and fails if it is not the
        // expected screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the posted main-looper work, so views filled after creation are ready.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void thePhoneScreenRegistersAValidNumberOnly() {
        handler().showRegisterPhoneView();
        RegisterAccountPhoneActivity phone = opened(RegisterAccountPhoneActivity.class);
        // Without a layout pass at 360x640dp, every view has zero size and assertShown would fail.
        OnScreen.layOut(phone);
        OnScreen.assertShown(phone.findViewById(R.id.phone_number_input));
        OnScreen.assertShown(phone.findViewById(R.id.bottom_sign_up_button));
        // With the number field empty, the click must make no core call.
        phone.findViewById(R.id.bottom_sign_up_button).performClick();
        assertEquals("[]", core.calls.toString());

        ((EditText) phone.findViewById(R.id.phone_number_input)).setText("6505551234");
        // A ten-digit number is enough for the screen to call registerUser.
        phone.findViewById(R.id.bottom_sign_up_button).performClick();
        assertEquals("[registerUser]", core.calls.toString());
    }

    /** Tapping the country code opens the country picker; the country picked there labels the phone's code. */
    @Test
    public void theCountryPickedComesBackToThePhoneScreen() {
        // Gives the picker exactly one row: id fr, number 33, name France, ISO fr.
        core.countries.add("fr 33 France fr");
        handler().showRegisterPhoneView();
        RegisterAccountPhoneActivity phone = opened(RegisterAccountPhoneActivity.class);
        TextView code = phone.findViewById(R.id.country_code_input);
        // A single ACTION_UP event, at time 0 and point (0, 0), is what opens the picker here.
        code.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The phone screen opens the picker for a result, so the chosen country comes back through
        // receiveResult.
        Intent pick = shadowOf(phone).getNextStartedActivityForResult().intent;

        CountrySelectListActivity picker = Robolectric.buildActivity(CountrySelectListActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView countries = picker.findViewById(android.R.id.list);
        // Passing 0 means unspecified measure specs. Without this measure and the layout below,
        // the RecyclerView has no child rows and getChildAt(0) is null.
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 2000);
        // Row 0 is the only country, France.
        countries.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(phone).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The label joins the upper-case code and the number with a plus sign: "fr" and "33" give
        // "FR +33".
        assertEquals("FR +33", code.getText().toString());
    }

    @Test
    public void aCloudAccountIsOfferedAndRestored() {
        // With one account, the list must show exactly one row.
        core.cloudAccounts = 1;
        handler().showRegisterCloudView();
        RegisterCloudAccountActivity cloud = opened(RegisterCloudAccountActivity.class);
        ListView accounts = cloud.findViewById(R.id.cloud_contacts_list);
        assertEquals(1, accounts.getCount());
        // Tapping row 0 makes the screen register with that account.
        accounts.performItemClick(null, 0, 0);
        assertEquals("[registerWithCloudAccount]", core.calls.toString());
    }

    @Test
    public void aFailedCloudSignUpTakesItsProgressAway() {
        core.cloudAccounts = 1;
        handler().showRegisterCloudView();
        RegisterCloudAccountActivity cloud = opened(RegisterCloudAccountActivity.class);
        ((ListView) cloud.findViewById(R.id.cloud_contacts_list)).performItemClick(null, 0, 0);
        // The sign-up tap must first show a progress dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A failure arriving from the core must dismiss that dialog once the looper has run.
        handler().onRegistrationFailure(new RegistrationFailureDataPointerWrapper(1, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }

    @Test
    public void validationRequiredDuringSignUpOpensTheAccountSettingsWithTheDialog() {
        core.cloudAccounts = 1;
        handler().showRegisterCloudView();
        RegisterCloudAccountActivity cloud = opened(RegisterCloudAccountActivity.class);
        // The validation request arrives while the cloud screen is open. That screen must start
        // the next screen with the open-dialog extra set to true, then finish.
        handler().onValidationRequired(new ValidationRequiredDataPointerWrapper(1, false));
        assertTrue(shadowOf(cloud).getNextStartedActivity().getBooleanExtra("EXTRA_OPEN_VALIDATION_DIALOG", false));
        assertTrue(cloud.isFinishing());
    }

    @Test
    public void withoutCloudAccountsThePhoneScreenOpens() {
        // cloudAccounts stays 0, so the handler skips the cloud screen and opens the phone screen.
        handler().showRegisterCloudView();
        opened(RegisterAccountPhoneActivity.class);
    }

    @Test
    public void theProfileScreenRegistersTheNameTyped() {
        // Gives the profile screen a subscriber number; the test then needs only a first name to
        // sign up.
        core.subscriberNumber = "6505551234";
        handler().showRegisterProfileView(false);
        RegisterAccountProfileActivity profile = opened(RegisterAccountProfileActivity.class);
        OnScreen.layOut(profile);
        OnScreen.assertShown(profile.findViewById(R.id.first_name_input));
        OnScreen.assertShown(profile.findViewById(R.id.sign_up_button));
        ((EditText) profile.findViewById(R.id.first_name_input)).setText("Ann");
        profile.findViewById(R.id.sign_up_button).performClick();
        assertEquals("[registerUser]", core.calls.toString());
    }

    @Test
    public void theVerificationCodeTypedGoesToTheServer() {
        // Opens the verification screen with the default result wrapper.
        handler().onServerValidationCodeSentResult(new SendValidationCodeResultPointerWrapper(1, false));
        VerificationActivity verification = opened(VerificationActivity.class);
        ((EditText) verification.findViewById(R.id.verification_code_input)).setText("1234");
        // Typing the code alone sends it; no button is pressed.
        assertEquals("[sendValidationCode 1234]", core.calls.toString());
    }

    @Test
    public void withIvrTheResendOffersACallAndAsksForIt() {
        // A result with IVR enabled, so the resend offers a voice call to this number.
        final SendValidationCodeResult sent = new SendValidationCodeResult(1, false) {
            @Override public boolean ivr_enabled() { return true; }
            @Override public String subscribernumber() { return "6505551234"; }
        };
        // The wrapper hands this result out through get_ptr.
        handler().onServerValidationCodeSentResult(new SendValidationCodeResultPointerWrapper(1, false) {
            @Override public SendValidationCodeResult get_ptr() { return sent; }
        });
        VerificationActivity verification = opened(VerificationActivity.class);
        verification.findViewById(R.id.resend_sms).performClick();
        // The call option shows the subscriber number from the result unchanged.
        assertEquals("6505551234", ((TextView) verification.findViewById(R.id.ivr_call_number_label)).getText().toString());

        verification.findViewById(R.id.ivr_send_confirmation).performClick();
        // Confirming asks the core to deliver the code by IVR.
        assertEquals("[askToSendValidationCode ValidationCodeDeliveryType_IVR]", core.calls.toString());
    }

    @Test
    public void afterSignUpTheChatListOffersTheFamilyWizard() {
        // All three family-wizard answers from the user info service become true.
        core.familyWizard = true;
        // The success leaves an action pending, which runs when a screen calls runPendingAction.
        handler().onRegistrationSuccess(new RegistrationSuccessDataPointerWrapper(1, false));
        // A bare FragmentActivity is the screen that runs the pending action.
        FragmentActivity chatList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        handler().runPendingAction(chatList);
        // The pending action starts the wizard from that screen, not from the Application.
        Intent wizard = shadowOf(chatList).getNextStartedActivity();
        CreateFamilyGroupNameActivity family = Robolectric.buildActivity(CreateFamilyGroupNameActivity.class, wizard).setup().get();
        OnScreen.layOut(family);
        OnScreen.assertShown(family.findViewById(R.id.cancel));
        // Next in the wizard must open contact selection.
        family.findViewById(R.id.next).performClick();
        assertEquals(SelectContactActivitySWIG.class.getName(), shadowOf(family).getNextStartedActivity().getComponent().getClassName());
    }
}
