/*
 * Checks SelectContactActivitySWIG and its share variant against a core facade built by install
 * from the test's fields. strangerMode, friends and kept are set before install and read by the
 * overridden methods each time they are called. created records every one-to-one conversation the
 * picker asks the core to make. Each test runs sameProcess first, then install, then builds the
 * picker from an intent. It either taps Ann's row with tap or adds her hash to the selection with
 * pick; both run the main looper and return the activity the picker started. Other tests cover the
 * empty list, the chips and a group selection.
 */
package com.prisatro.app.contact.swig.selectcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.contact_selector.ContactChipsLayout;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The contact picker: a new chat lists the core's contacts and opens the conversation with the contact tapped, a stranger's with the friend-request text; a link shared from another app goes to the picked contact's conversation, to be sent there. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One "accountId context" entry per createOneToOneConversation call, in call order.
     */
    private final List<String> created = new ArrayList<>();

    @Before
    public void sameProcess() {
        // Robolectric leaves the native library folder unset; it is set to the JVM's library path
        // before anything loads the core.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
    }

    /**
     * Returned as the creation mode of every conversation summary. It is 0 by default; the first
     * test sets it to 1 before its second pick so that pick gets the friend-request text.
     */
    private int strangerMode;
    /**
     * Row count of the Tango contacts table. Every index gives Ann, so 1 lists her once and 0
     * leaves the list empty.
     */
    private int friends = 1;
    /** Whether the core counts Ann's conversation as there once it was made (the first test's core never does). */
    private boolean kept;

    /**
     * Each getter returns a new service, and its overrides read the fields when called, not when
     * install runs. A field changed after install, like strangerMode in the first test, therefore
     * still takes effect.
     */
    private void install() {
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public TCService getTCService() {
                return new TCService(1, false) {
                    // Caps the selection at one for every selection type.
                    @Override public int getMaxSelectionCount(int type) { return 1; }
                    @Override public TCDataConversationSummary getConversationSummaryById(String id) {
                        // Only ids starting with "conversation" have a summary. Other ids, such as
                        // contact hashes, get null.
                        return id.startsWith("conversation") ? new TCDataConversationSummary(1, false) {
                            @Override public int getStrangerConversationCreationMode() { return strangerMode; }
                        } : null;
                    }
                    // Returns conversation-1 for any account, so every pick leads to the same
                    // conversation id.
                    @Override public String createOneToOneConversation(String accountId, String hash, int context) {
                        created.add(accountId + " " + context);
                        return "conversation-1";
                    }
                    // True only once kept is set and at least one conversation was made. In the
                    // share test that is after the first createOneToOneConversation call; in tests
                    // where kept is false it is never true.
                    @Override public boolean isConversationCreated(String accountId, String hash) { return kept && !created.isEmpty(); }
                };
            }

            @Override
            public ContactService getContactService() {
                return new ContactService(1, false) {
                    // Any hash resolves to Ann, carrying the hash that was asked for.
                    @Override public Contact getContactByHash(String hash) { return ann(hash); }
                    // The core's Tango contacts are Ann alone; it has no address book contacts.
                    @Override public ContactTable getTangoAndRecentTCFriendAndFavoritesTable() { return table(friends); }
                    // The non-Tango, reachable and ATM tables are empty, so Ann is the only
                    // contact the list can show.
                    @Override public ContactTable getNonTangoTable() { return table(0); }
                    @Override public ContactTable getAllNonTangoTCReachableTable() { return table(0); }
                    @Override public ContactTable getAtmTable() { return table(0); }
                };
            }

            @Override
            public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    // The current user's id, "me", differs from Ann's account id.
                    @Override public String getCurrentUserId() { return "me"; }
                };
            }
        });
    }

    /**
     * Ready at once with size rows, each one Ann with hash hash-ann. size 0 gives an empty table.
     */
    private static ContactTable table(int size) {
        return new ContactTable(1, false) {
            @Override public boolean isContactTableReady() { return true; }
            @Override public int getSize() { return size; }
            @Override public Contact getContactByIndex(int index) { return ann("hash-ann"); }
        };
    }

    private static Contact ann(String hash) {
        return new Contact(1, false) {
            @Override public String getAccountId() { return "ann"; }
            @Override public String getHash() { return hash; }
            @Override public String getDisplayName(ContactHelpService help) { return "Ann"; }
        };
    }

    /** Ann's row in the picker's list, as the user taps it. */
    private Intent tap(SelectContactActivitySWIG picker) {
        // Lets the picker finish loading the contact tables before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView contacts = picker.findViewById(android.R.id.list);
        // ListView creates no child views until it is measured and laid out. The 1000x2000 layout
        // makes the rows exist.
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1000, 2000);
        View row = null;
        // Skips children without a contact name view, such as header rows. If no child has one,
        // getChildAt returns null past the last child and the loop throws.
        for (int i = 0; row == null; i++) {
            if (contacts.getChildAt(i).findViewById(R.id.contact_list_name) != null) row = contacts.getChildAt(i);
        }
        assertEquals("Ann", ((TextView) row.findViewById(R.id.contact_list_name)).getText().toString());
        // Clicks the content wrapper as a user tap would, then idles so the activity the picker
        // starts is recorded.
        row.findViewById(R.id.contact_list_content_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(picker).getNextStartedActivity();
    }

    private Intent pick(SelectContactActivitySWIG picker, String hash) {
        shadowOf(Looper.getMainLooper()).idle();
        // Adds Ann's hash straight to the selection holder, without a row tap. Idling then lets
        // the picker act on the new selection.
        picker.getSelectionHolder().addSelection(hash, null, true);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void newChatOpensTheConversationAndAStrangerGetsTheFriendRequestText() {
        install();
        // A one-to-one chat picker with source TC_CREATE_SOURCE_EMPTY_CONV_LIST and context 8. The
        // first test expects 8 in every created entry.
        Intent newChat = SelectContactActivitySWIG.createIntent(app, OneToOneChatSelector.class,
                OneToOneChatSelector.createArguments(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_EMPTY_CONV_LIST, 8), false);
        Intent chat = tap(Robolectric.buildActivity(SelectContactActivitySWIG.class, newChat).setup().get());
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        // strangerMode is still 0 here, so the conversation opens without prefilled text.
        assertEquals(null, chat.getStringExtra("EXTRA_PREFILLED_TEXT"));

        // From here the made conversation's summary reports mode 1, and the picked chat must carry
        // the friend-request string.
        strangerMode = 1;
        // The same intent builds a second, fresh picker, so the first picker's state does not
        // carry over.
        chat = pick(Robolectric.buildActivity(SelectContactActivitySWIG.class, newChat).setup().get(), "hash-ann");
        assertEquals(app.getString(R.string.nc_friend_request_def_text), chat.getStringExtra("EXTRA_PREFILLED_TEXT"));
        // Each pick made Ann's conversation in the chat's context (a tap asks for it twice: on the
        // toggle and on the submit).
        assertEquals(Collections.nCopies(created.size(), "ann 8"), created);
    }

    /** With no contacts the picker shows its empty text, also after the list's view is made again. */
    @Test
    public void anEmptyListShowsItsEmptyTextAfterItsViewIsRecreated() {
        // Set before install so the Tango table has no rows.
        friends = 0;
        install();
        SelectContactActivitySWIG picker = Robolectric.buildActivity(SelectContactActivitySWIG.class, newChat()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = picker.getSupportFragmentManager();
        // The contact list is the fragment under CONTACT_LIST_FRAGMENT_TAG.
        Fragment list = fragments.findFragmentByTag("CONTACT_LIST_FRAGMENT_TAG");
        assertTrue(((ListView) list.getView().findViewById(android.R.id.list)).getEmptyView().isShown());

        // Detaching destroys the fragment's view and attaching creates a new one; commitNow
        // applies each change immediately. The check below makes sure the new view shows its empty
        // text again.
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ListView) list.getView().findViewById(android.R.id.list)).getEmptyView().isShown());
    }

    /** A selection that drops one contact and adds another shows the new contact's chip only. */
    @Test
    public void chipsFollowASelectionThatSwapsAContact() {
        install();
        SelectContactActivitySWIG picker = Robolectric.buildActivity(SelectContactActivitySWIG.class, newChat()).setup().get();
        ContactChipsLayout chips = picker.findViewById(R.id.contact_chips_layout);
        // The second call replaces the first set, so Ann's chip must go and only Bob's remain.
        chips.setChipContactIds(new HashSet<>(Arrays.asList("ann@example.com")));
        chips.setChipContactIds(new HashSet<>(Arrays.asList("bob@example.com")));
        List<String> names = new ArrayList<>();
        chipNames(chips, names);
        assertEquals("[bob@example.com]", names.toString());
    }

    /**
     * Collects the texts of chip_name views, depth first in child order.
     */
    private static void chipNames(View view, List<String> names) {
        if (view.getId() == R.id.chip_name) names.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            chipNames(((ViewGroup) view).getChildAt(i), names);
        }
    }

    private Intent newChat() {
        return SelectContactActivitySWIG.createIntent(app, OneToOneChatSelector.class,
                OneToOneChatSelector.createArguments(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_EMPTY_CONV_LIST, 8), false);
    }

    @Test
    public void sharedLinkOpensTheConversationWithThePickedContact() {
        install();
        // A text/plain ACTION_SEND aimed at the share picker by its class, as another app would
        // share a link.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/a")
                .setClass(app, SelectContactActivitySWIGTcShare.class);
        SelectContactActivitySWIGTcShare picker = Robolectric.buildActivity(SelectContactActivitySWIGTcShare.class, share).setup().get();
        Intent chat = pick(picker, "hash-ann");
        // The share path makes Ann's conversation once, with context 24.
        assertEquals("[ann 24]", created.toString());
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The shared text goes as auto-send content with message type 0, and the picker finishes
        // after handing it over.
        assertEquals("https://example.com/a", chat.getSerializableExtra("EXTRA_AUTO_SEND_MESSAGE_CONTENT"));
        assertEquals(0, chat.getIntExtra("EXTRA_AUTO_SEND_MESSAGE_TYPE", -1));
        assertTrue(picker.isFinishing());
    }

    /** Shared content to a contact with no conversation yet opens the conversation made for it as new. */
    @Test
    public void sharingToAContactWithoutAConversationOpensItAsNew() {
        // From the first conversation made onward the core reports it as created.
        kept = true;
        install();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/a")
                .setClass(app, SelectContactActivitySWIGTcShare.class);
        Intent chat = pick(Robolectric.buildActivity(SelectContactActivitySWIGTcShare.class, share).setup().get(), "hash-ann");
        assertEquals("[ann 24]", created.toString());
        // The chat is flagged as a new conversation.
        assertTrue(chat.getBooleanExtra("EXTRA_IS_NEW_CONVERSATION", false));
    }

    /** A conversation row ticked and then unticked in a new group's picker is no longer in the selection. */
    @Test
    public void anUntickedConversationRowLeavesTheSelection() {
        install();
        // A group picker, made through CreateGroupChatSelector instead of the one-to-one selector.
        Intent newGroup = SelectContactActivitySWIG.createIntent(app, CreateGroupChatSelector.class,
                CreateGroupChatSelector.createArguments(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_NEW_GROUP_CHAT));
        SelectContactActivitySWIG picker = Robolectric.buildActivity(SelectContactActivitySWIG.class, newGroup).setup().get();
        // The list fragment is also the selection listener, so its onSelectionChanged can be
        // called directly.
        SelectContactFragment list = (SelectContactFragment) picker.getSupportFragmentManager().findFragmentByTag("CONTACT_LIST_FRAGMENT_TAG");
        // Both changes are accepted, and the untick must remove conversation-2 from the selection
        // holder.
        assertTrue(list.onSelectionChanged("conversation-2", true));
        assertTrue(list.onSelectionChanged("conversation-2", false));
        assertFalse(picker.getSelectionHolder().isSelected("conversation-2"));
    }
}
