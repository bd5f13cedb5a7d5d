/*
 * Opens the home container on the chat page with a core facade whose ContactService recommends
 * exactly one contact and whose TCService records text messages. The list is then measured and
 * laid out so the suggestion card is created as its first child. The card must show the contact's
 * display name, and its button must send the poke string to the contact's account id and start the
 * conversation activity. Both services come from overrides of DefaultCoreFacade, so anything else
 * the page asks for falls back to the default facade.
 */
package com.prisatro.app.contact_mining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactMiningConfig;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.PhoneNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Contact suggestion card: the chat page's card shows the suggested friend on the app, who is poked with a message and whose conversation opens. */
@RunWith(RobolectricTestRunner.class)
public class ContactMiningViewTest {
    /**
     * Each sendTextMessage call appends "to: text"; the single expected entry also proves exactly
     * one message was sent.
     */
    private final List<String> sent = new ArrayList<>();

    @Test
    public void suggestedFriendIsPokedAndTheirConversationOpens() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
        // The recommended contact: an app-type contact with account "bo", display name "Bo" and a
        // default phone number whose subscriber number is "5550100".
        Contact bo = new Contact(1, false) {
            @Override public ContactType getContactType() { return ContactType.CONTACT_TYPE_TANGO; }
            @Override public String getAccountId() { return "bo"; }
            @Override public String getDisplayName(ContactHelpService help) { return "Bo"; }
            @Override public PhoneNumber getDefaultPhoneNumber() {
                return new PhoneNumber(1, false) {
                    @Override public String subscriberNumber() { return "5550100"; }
                };
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public ContactService getContactService() {
                return new ContactService(1, false) {
                    @Override public ContactMiningConfig getContactMiningConfig() {
                        return new ContactMiningConfig(1, false) {
                            // The config allows 3 showings a week with a minimum gap of 0 ms
                            // between them, so an earlier showing cannot hold this one back.
                            @Override public int getTimesToShowPopoverDuringWeek() { return 3; }
                            @Override public int getMinTimingBetweenShowingPopoverInMillis() { return 0; }
                        };
                    }
                    @Override public ContactTable getRecommendationTable() {
                        return new ContactTable(1, false) {
                            // A one-row table; getContactByIndex ignores its index and always
                            // returns bo.
                            @Override public int getSize() { return 1; }
                            @Override public Contact getContactByIndex(int index) { return bo; }
                        };
                    }
                };
            }

            @Override
            public TCService getTCService() {
                // A new TCService is made on each call, but every one appends to the same sent
                // list, so the assertion holds whichever instance the page keeps.
                return new TCService(1, false) {
                    @Override public void sendTextMessage(String to, String text) { sent.add(to + ": " + text); }
                };
            }
        });
        // The chat page refreshes the miner on resume, before its list lays out and attaches the card.
        HomeFragmentContainerActivity chats = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                HomeFragmentContainerActivity.createIntent(app, NavigationPageId.CHAT, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = chats.findViewById(android.R.id.list);
        // Measuring and laying out at exactly 480x800 makes the list create its rows; the
        // following idle lets the card attach.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        // The suggestion card is expected as the list's first child, ahead of any conversation
        // rows.
        View card = list.getChildAt(0);
        assertEquals("Bo", ((TextView) card.findViewById(R.id.native_contact_name)).getText().toString());

        card.findViewById(R.id.contact_mining_btn).performClick();
        // The poke is the app's poke_contact string addressed to the account id, so the log reads
        // "bo: " followed by that string.
        assertEquals("[bo: " + app.getString(R.string.poke_contact) + "]", sent.toString());
        Intent chat = shadowOf(chats).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
    }
}
