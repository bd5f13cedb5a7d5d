package com.prisatro.app.invite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import com.prisatro.corefacade.util.StringVector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Invite friends (M3): a contact checked for its one email is invited through the mail composer, and the sent invite is reported to the core. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void sameProcess() {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
    }

    @Test
    public void checkedEmailContactIsInvitedByMailAndReported() {
        Contact ann = new Contact(1, false) {
            @Override public String getHash() { return "hash-ann"; }
            @Override public PhoneNumbersAndEmails getInvitableSocialIds(ContactHelpService help, boolean maybeUser) {
                return new PhoneNumbersAndEmails(1, false) {
                    @Override public int getEmailSize() { return 1; }
                    @Override public int getPhoneNumberSize() { return 0; }
                    @Override public String getEmailByIndex(int index) { return "ann@example.com"; }
                };
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public ContactService getContactService() {
                return new ContactService(1, false) {
                    @Override public Contact getContactByHash(String hash) { return ann; }
                    @Override public void setRecommendationListViewed() { calls.add("viewed"); }
                    @Override public void onContactsInvitedByEmail(StringVector sent, StringVector failed, String subject, String body, long id) {
                        calls.add("invited " + subject);
                    }
                };
            }
        });
        Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class, InviteFriendsActivity.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InviteContactListFragment contacts = (InviteContactListFragment) ((InviteFriendsActivity) invite)
                .getSupportFragmentManager().findFragmentById(R.id.contacts_fragment_wrapper);

        contacts.onCheckedChanged("hash-ann", ann, true);
        invite.findViewById(R.id.select_contact_validate).performClick();
        ShadowActivity.IntentForResult mail = shadowOf(invite).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, mail.intent.getAction());
        assertArrayEquals(new String[] {"ann@example.com"}, mail.intent.getStringArrayExtra(Intent.EXTRA_EMAIL));

        shadowOf(invite).receiveResult(mail.intent, Activity.RESULT_OK, null);
        assertEquals("[viewed, invited " + InviteUtils.getInviteEmailSubject(app) + "]", calls.toString());
    }
}
