/*
 * Drives the switch-account flow through two helper screens under Robolectric. The first screen is
 * opened in SwitchAccountDialog mode and confirmed, which starts a second screen that is confirmed
 * in turn. The recording core rule captures the core calls the screens make, so the test checks
 * that a single SMS validation-code request reached it and that the second screen is finishing.
 */
package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switching the account to this device: the core's switch-account request, then moving the account by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {
    @Rule public final RecordingCore core = new RecordingCore();

    /** Opens the helper screen with the intent given and answers its dialog with the main button. */
    private EditProfileHelperActivity confirm(Intent intent) {
        EditProfileHelperActivity screen = Robolectric.buildActivity(EditProfileHelperActivity.class, intent).setup().get();
        // Runs pending main-thread work so the dialog the screen shows is in place before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(screen.FRAGMENT_TAG);
        dialog.getDialog().findViewById(R.id.social_single_cta_button).performClick();
        // Runs what the click posted, such as starting the next screen or calling the core, before
        // the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theAccountMovesToThisDeviceAfterAnSmsCode() {
        EditProfileHelperActivity switchAccount = confirm(EditProfileHelperActivity.createIntent(
                RuntimeEnvironment.getApplication(), EditProfileHelperActivity.EditMode.SwitchAccountDialog));
        // The intent the first screen started is used unchanged to open the second screen, which
        // is confirmed the same way.
        EditProfileHelperActivity move = confirm(shadowOf(switchAccount).getNextStartedActivity());
        // Comparing the whole recorded list, not one entry, also fails if any other recorded call
        // happened.
        assertEquals("[askToSendValidationCode ValidationCodeDeliveryType_SMS]", core.calls.toString());
        assertTrue(move.isFinishing());
    }
}
