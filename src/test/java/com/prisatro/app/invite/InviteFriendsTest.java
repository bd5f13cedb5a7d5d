/*
 * Opens the invite screen in Robolectric on a replaced core facade and follows one checked contact
 * to the channel it is invited by. The fake contact service and the fake contact append to two
 * shared lists, calls and sms, and each test checks them after the send. An email contact starts a
 * mail activity for result, and the invite reaches the core only once that result comes back. A
 * phone contact goes straight to the core's SMS with the app's default text and starts no
 * activity.
 */
package com.prisatro.app.invite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.contacts.PhoneNumbersAndEmails;
import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.corefacade.util.StringVector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Invite friends: a contact checked for its one email is invited through the mail composer and the sent invite reported to the core; one checked for its phone number is invited by the core's SMS with the app's invite text. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    /**
     * The Robolectric application, used both to build the activities and to look up the expected
     * invite texts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Entries the fakes append, in the order the screen calls them: viewed, invited with the
     * subject, and each phone index read.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Each message passed to the core's SMS invite; one entry per SMS call.
     */
    private final List<String> sms = new ArrayList<>();

    @Before
    public void sameProcess() {
        // Points the app's native library directory at the JVM's library path, so native code the
        // app loads is looked up where the test JVM finds it.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
    }

    /** Opens the invite screen on a facade whose contact service knows only {@code contact}, checks it and sends. */
    private Activity invite(Contact contact) {
        // The facade builds a fresh ContactService on each call, but every one writes into the
        // same test lists, so nothing depends on which instance the screen holds.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public ContactService getContactService() {
                return new ContactService(1, false) {
                    @Override public Contact getContactByHash(String hash) { return contact; }
                    @Override public void setRecommendationListViewed() { calls.add("viewed"); }
                    @Override public void onContactsInvitedByEmail(StringVector sent, StringVector failed, String subject, String body, long id) {
                        calls.add("invited " + subject);
                    }
                    @Override public void inviteContactsBySMS(ContactsPhoneNumberVec numbers, String message, long id) {
                        sms.add(message);
                    }
                };
            }
        });
        // setup() runs the activity through create, start and resume; idling the main looper then
        // runs posted work, so the contact list fragment is attached before it is looked up.
        Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class, InviteFriendsActivity.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InviteContactListFragment contacts = (InviteContactListFragment) ((InviteFriendsActivity) invite)
                .getSupportFragmentManager().findFragmentById(R.id.contacts_fragment_wrapper);

        // Checks the contact through the fragment's own callback with its hash, the same entry a
        // row's checkbox uses, and then presses the validate button to send.
        contacts.onCheckedChanged(contact.getHash(), contact, true);
        invite.findViewById(R.id.select_contact_validate).performClick();
        return invite;
    }

    /** A contact whose one invitable id is an email, or a phone number. */
    private Contact contact(String hash, int emails, int phones) {
        // emails and phones set how many invitable ids the contact reports; the email is always
        // the same address, and each phone lookup records its index in calls.
        return new Contact(1, false) {
            @Override public String getHash() { return hash; }
            @Override public PhoneNumbersAndEmails getInvitableSocialIds(ContactHelpService help, boolean maybeUser) {
                return new PhoneNumbersAndEmails(1, false) {
                    @Override public int getEmailSize() { return emails; }
                    @Override public int getPhoneNumberSize() { return phones; }
                    @Override public String getEmailByIndex(int index) { return "ann@example.com"; }
                    @Override public PhoneNumber getPhoneNumberByIndex(int index) {
                        calls.add("number " + index);
                        return new PhoneNumber(1, false);
                    }
                };
            }
        };
    }

    @Test
    public void checkedEmailContactIsInvitedByMailAndReported() {
        Activity invite = invite(contact("hash-ann", 1, 0));
        // The email path starts the mail composer for a result, with the contact's one address in
        // EXTRA_EMAIL.
        ShadowActivity.IntentForResult mail = shadowOf(invite).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, mail.intent.getAction());
        assertArrayEquals(new String[] {"ann@example.com"}, mail.intent.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Only the RESULT_OK coming back makes the screen report the sent invite, so calls reads
        // viewed and then invited with the app's email subject.
        shadowOf(invite).receiveResult(mail.intent, Activity.RESULT_OK, null);
        assertEquals("[viewed, invited " + InviteUtils.getInviteEmailSubject(app) + "]", calls.toString());
    }

    @Test
    public void checkedPhoneContactIsInvitedBySmsWithTheInviteText() {
        // One phone number and no email: hash-bob takes the SMS path.
        Activity invite = invite(contact("hash-bob", 0, 1));

        // No activity is started; the screen reads phone index 0 and hands the core one SMS
        // carrying the default invite text.
        assertNull(shadowOf(invite).getNextStartedActivity());
        assertEquals("[viewed, number 0]", calls.toString());
        assertEquals("[" + InviteUtils.getDefaultInviteSmsContent(app) + "]", sms.toString());
    }

    @Test
    public void theUpButtonLeavesTheScreen() {
        // Nothing is checked or sent here; the home item alone finishes the activity.
        Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class, InviteFriendsActivity.createIntent(app)).setup().get();
        invite.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(invite.isFinishing());
    }
}
