package com.prisatro.app.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.ContactsSocialActivity;
import com.prisatro.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contacts with the dialpad (C1): keys dial a number that back-space removes; the country opens the dial-country list. */
@RunWith(RobolectricTestRunner.class)
public class ContactsDialpadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sameProcess() {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
    }

    @Test
    public void dialpadKeysDialAndTheCountryPickerOpens() {
        Activity contacts = Robolectric.buildActivity(ContactsSocialActivity.class, ContactsSocialActivity.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View call = contacts.findViewById(R.id.btn_call);
        View backspace = contacts.findViewById(R.id.backspace);

        contacts.findViewById(R.id.btn_dialpad).performClick();
        contacts.findViewById(R.id.num_4).performClick();
        contacts.findViewById(R.id.num_2).performClick();
        assertTrue(call.isEnabled());
        backspace.performClick();
        assertTrue(call.isEnabled());
        backspace.performClick();
        assertFalse(call.isEnabled());
        assertEquals(View.GONE, backspace.getVisibility());

        contacts.findViewById(R.id.select_country).performClick();
        assertEquals(DialpadCountryListActivity.class.getName(),
                shadowOf(contacts).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
