package com.prisatro.app.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.ContactsSocialActivity;
import com.prisatro.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contacts with the dialpad (C1): keys dial a number that back-space removes, and a number no contact has is offered for invitation; the country opens the dial-country list. */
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
        // The contacts take the room the closed dialpad drawer leaves them.
        View content = contacts.findViewById(R.id.contacts_container);
        assertTrue(content.isShown());
        assertTrue(content.getHeight() > 0);


        contacts.findViewById(R.id.btn_dialpad).performClick();
        contacts.findViewById(R.id.num_4).performClick();
        contacts.findViewById(R.id.num_2).performClick();
        assertTrue(call.isEnabled());
        // No contact has the number: the list under the dialpad offers to invite it.
        RecyclerView dialed = contacts.findViewById(R.id.dialpad_list_view);
        dialed.measure(0, 0);
        dialed.layout(0, 0, 1000, 2000);
        assertEquals(app.getString(R.string.dialpad_list_item_invite_to_call_free),
                ((TextView) dialed.getChildAt(0).findViewById(R.id.filtered_list_subtitle)).getText().toString());
        backspace.performClick();
        assertTrue(call.isEnabled());
        backspace.performClick();
        assertFalse(call.isEnabled());
        assertEquals(View.GONE, backspace.getVisibility());

        contacts.findViewById(R.id.select_country).performClick();
        Intent countries = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(DialpadCountryListActivity.class.getName(), countries.getComponent().getClassName());
        // The dial-country list has no countries of its own: it shows its empty view.
        Activity list = Robolectric.buildActivity(DialpadCountryListActivity.class, countries).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(android.R.id.list).getVisibility());
    }
}
