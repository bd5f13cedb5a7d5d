/*
 * Opens the contacts activity under a RecordingCore rule and works the dialpad through its views:
 * digit keys, backspace, clear, the invite row of the dialed list, and the country selector. Every
 * test starts from openContacts, which builds the activity and drains the main looper. The country
 * tests follow the selector's for-result intent to DialpadCountryListActivity; one feeds the
 * list's result back and then opens a second contacts activity to check the pick persists. The
 * invite test registers an SMS binder so the platform SmsManager can send, and reads the
 * destination from its shadow.
 */
package com.prisatro.app.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.prisatro.app.MainApplication;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.ContactsSocialActivity;
import com.prisatro.app.R;
import com.prisatro.call_base.model.CountryData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;

/**
 * Contacts with the dialpad: keys dial a number that back-space removes, and a number no contact has is offered
 * for invitation; the country opens the dial-country list, the user's own country shows until one is picked, and the
 * picked country stays. The core's formatter gives the number back as typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsDialpadTest {
    /**
     * Tests set its countryCodeNumber and countryName fields before opening contacts to choose
     * what the core reports as the user's country.
     */
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sameProcess() throws Exception {
        // The app starts its core once per process; this test may be the first to need it.
        MainApplication.getInstance2().ensureInitialized();
        RecordingCore.sameProcess(app);
    }

    private Activity openContacts() {
        // Drains the main looper so posted setup work has run before any view is read.
        Activity contacts = Robolectric.buildActivity(ContactsSocialActivity.class, ContactsSocialActivity.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return contacts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dialpadKeysDialAndTheCountryPickerOpens() {
        Activity contacts = openContacts();
        View call = contacts.findViewById(R.id.btn_call);
        View backspace = contacts.findViewById(R.id.backspace);
        // The contacts take the room the closed dialpad drawer leaves them.
        View content = contacts.findViewById(R.id.contacts_container);
        assertTrue(content.isShown());
        assertTrue(content.getHeight() > 0);


        // Opens the dialpad and dials "4" then "2"; a non-empty number enables the call button.
        contacts.findViewById(R.id.btn_dialpad).performClick();
        contacts.findViewById(R.id.num_4).performClick();
        contacts.findViewById(R.id.num_2).performClick();
        assertTrue(call.isEnabled());
        // No contact has the number: the list under the dialpad offers to invite it.
        RecyclerView dialed = contacts.findViewById(R.id.dialpad_list_view);
        // measure(0, 0) passes UNSPECIFIED specs of size 0; the layout at 1000x2000 then makes the
        // list create its first row.
        dialed.measure(0, 0);
        dialed.layout(0, 0, 1000, 2000);
        assertEquals(app.getString(R.string.dialpad_list_item_invite_to_call_free),
                ((TextView) dialed.getChildAt(0).findViewById(R.id.filtered_list_subtitle)).getText().toString());
        // Each backspace removes one digit: after the first, "4" remains and call stays enabled;
        // after the second, the number is empty, call is disabled and backspace is hidden.
        backspace.performClick();
        assertTrue(call.isEnabled());
        backspace.performClick();
        assertFalse(call.isEnabled());
        assertEquals(View.GONE, backspace.getVisibility());

        contacts.findViewById(R.id.select_country).performClick();
        // The selector starts the list for a result, so its intent comes from the
        // started-for-result record rather than the plain started-activity one.
        Intent countries = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(DialpadCountryListActivity.class.getName(), countries.getComponent().getClassName());
        // The dial-country list has no countries of its own: it shows its empty view.
        Activity list = Robolectric.buildActivity(DialpadCountryListActivity.class, countries).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(android.R.id.list).getVisibility());
    }

    @Test
    public void eachTypedNumberShowsInTheInviteRowAndItsInviteGoesToIt() {
        // The phone's SMS service, which the system's SMS manager asks for the subscription to send from.
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[]{ISms.class}, (sms, method, args) -> method.getReturnType() == IBinder.class ? new Binder() : method.getReturnType() == boolean.class ? (Object) false : 0));
        Activity contacts = openContacts();
        contacts.findViewById(R.id.btn_dialpad).performClick();
        // Two rounds, dialing "42" and then "5551234"; pressing clearTextButton first makes the
        // second round start from an empty number instead of appending.
        int[][] numbers = {{R.id.num_4, R.id.num_2}, {R.id.num_5, R.id.num_5, R.id.num_5, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4}};
        String[] dialed = {"42", "5551234"};
        for (int i = 0; i < numbers.length; i++) {
            contacts.findViewById(R.id.clearTextButton).performClick();
            for (int key : numbers[i]) {
                contacts.findViewById(key).performClick();
            }
            RecyclerView list = contacts.findViewById(R.id.dialpad_list_view);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            View row = list.getChildAt(0);
            // The invite row shows the number with a leading "+", such as "+42", while the SMS
            // goes to the bare digits, "42".
            assertEquals("+" + dialed[i], ((TextView) row.findViewById(R.id.filtered_list_name)).getText().toString());
            row.findViewById(R.id.filtered_list_action_invite).performClick();
            assertEquals(dialed[i], shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
        }
    }

    @Test
    public void withNoCountryPickedTheUsersOwnIsShown() {
        // With no country picked, code "1" shows as "+1" and the name shows next to it.
        core.countryCodeNumber = "1";
        core.countryName = "United States";
        Activity contacts = openContacts();
        assertEquals("+1", text(contacts, R.id.phone_country_code));
        assertEquals("United States", text(contacts, R.id.selected_country_text));
    }

    @Test
    public void thePickedCountryComesBackWhenTheDialpadReopens() {
        Activity contacts = openContacts();
        contacts.findViewById(R.id.select_country).performClick();
        Intent countries = shadowOf(contacts).getNextStartedActivityForResult().intent;
        DialpadCountryListActivity list = Robolectric.buildActivity(DialpadCountryListActivity.class, countries).setup().get();
        // Picking "44"/"Britain" sets the list's result intent, which contacts then receives as an
        // OK result for the same request.
        list.onCountrySelected(new CountryData("44", "44", "Britain", "GB"));
        shadowOf(contacts).receiveResult(countries, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("+44", text(contacts, R.id.phone_country_code));

        // A new contacts activity shows the same country, so the pick outlives the activity that
        // received it.
        Activity again = openContacts();
        assertEquals("+44", text(again, R.id.phone_country_code));
        assertEquals("Britain", text(again, R.id.selected_country_text));
    }
}
