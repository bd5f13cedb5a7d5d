package com.prisatro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.EditText;

import com.android.internal.telephony.GsmAlphabet;
import com.prisatro.corefacade.registration.SendValidationCodeResultPointerWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** The code in the SMS that arrives while the registration waits for it fills the verification screen. */
@RunWith(RobolectricTestRunner.class)
public class SmsAutoReadTest {
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    /** An SMS-DELIVER PDU (no service centre, sender 5550100, GSM 7-bit text) as the radio hands it over. */
    private static byte[] pdu(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        out.write(new byte[]{0x07, (byte) 0x81, 0x55, 0x05, 0x01, (byte) 0xF0}, 0, 6);
        out.write(new byte[]{0x00, 0x00, 0x42, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00}, 0, 9);
        byte[] packed = GsmAlphabet.stringToGsm7BitPacked(text);
        out.write(packed, 0, packed.length);
        return out.toByteArray();
    }

    private static Intent sms(String text) throws Exception {
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu(text)}).putExtra("format", "3gpp");
    }

    /** The listener is static: an earlier test's sign-up may have left it on. */
    @Before
    @After
    public void stopListening() {
        RegistrationHelper.stopSmsListener();
    }

    @Test
    public void theCodeInTheRegistrationSmsFillsTheVerificationScreenAndGoesToTheServer() throws Exception {
        // Before signing up the app waits for no code.
        app.sendBroadcast(sms("Your code is 4821 (valid 5 minutes)"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", core.calls.toString());

        // Signing up on the profile screen starts listening for the SMS; the core then opens the verification screen.
        core.subscriberNumber = "6505551234";
        RegisterHandler handler = MainApplication.getInstance2().getRegistrationHandler();
        handler.showRegisterProfileView(false);
        RegisterAccountProfileActivity profile = Robolectric.buildActivity(RegisterAccountProfileActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) profile.findViewById(R.id.first_name_input)).setText("Ann");
        profile.findViewById(R.id.sign_up_button).performClick();
        handler.onServerValidationCodeSentResult(new SendValidationCodeResultPointerWrapper(1, false));
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        app.sendBroadcast(sms("Your code is 4821 (valid 5 minutes)"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("4821", ((EditText) verification.findViewById(R.id.verification_code_input)).getText().toString());
        // The screen sends the code it shows; the receiver keeps the core awake and sends it too.
        assertEquals("[activate App.SMSReceiver, sendValidationCode 4821]", core.calls.subList(core.calls.size() - 2, core.calls.size()).toString());
    }
}
