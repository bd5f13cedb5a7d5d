/*
 * Clicks the header's new-call button inside a plain activity and expects it to start
 * SelectContactActivitySWIG with TangoOutCallSelectContact named in EXTRA_CONTROLLER_CLASS_NAME.
 * The picker is then built from that same intent, and its action bar must carry the new app-out
 * call title. The controller is passed only as a class name, so the title check is what shows the
 * picker picked up that controller.
 */
package com.prisatro.app.dialpad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.contact.swig.selectcontact.TangoOutCallSelectContact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app-out call entry: the contacts header opens the contact picker for a new app-out call. */
@RunWith(RobolectricTestRunner.class)
public class TangoOutHeaderViewTest {
    @Rule public final RecordingCore core = new RecordingCore();

    @Test
    public void theHeaderOpensThePickerForAnOutCall() {
        // The contacts page builds the header in its activity.
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        new TangoOutHeaderView(contacts).findViewById(R.id.call_new_tangoout_call).performClick();
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(SelectContactActivitySWIG.class.getName(), next.getComponent().getClassName());
        assertEquals(TangoOutCallSelectContact.class.getName(), next.getStringExtra("EXTRA_CONTROLLER_CLASS_NAME"));

        SelectContactActivitySWIG picker = Robolectric.buildActivity(SelectContactActivitySWIG.class, next).setup().get();
        // Drains the main looper before the action bar title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(contacts.getString(R.string.select_contact_actionbar_title_new_tangoout_call),
                picker.getSupportActionBar().getTitle().toString());
    }
}
