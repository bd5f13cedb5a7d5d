/*
 * Opens the conversation screen with chat data served by RecordingTCService, which installs itself
 * as the app's chat service when the test instance is made. That service answers from the history
 * and group fields each test sets. Each test opens a conversation by id, lays the history list out
 * on a 480 by 800 screen and reads rows by adapter position. The @After method removes the
 * installed facade.
 */
package com.prisatro.app.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.OnScreen;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A conversation opens from the intent the app builds and shows its history, newest first; a group's ends with its members. */
@RunWith(RobolectricTestRunner.class)
public class OpenConversationTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets a freshly installed
     * recording service before it runs.
     */
    private final RecordingTCService tc = RecordingTCService.install();

    @After
    public void tearDown() {
        AppServices.setInstance(null);
    }

    /** On a phone's screen it shows its header, both messages and the input bar. */
    @Test
    public void conversationOpensWithItsHistory() {
        tc.history.add(RecordingTCService.message(0, "older"));
        tc.history.add(RecordingTCService.message(0, "newer"));

        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");

        assertFalse(activity.isFinishing());
        RecyclerView list = RecordingTCService.history(activity);
        // The adapter holds one more item than the two messages.
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 0 holds "newer", the message added last, so the list shows the latest message
        // first.
        assertEquals("newer", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText().toString());

        OnScreen.layOut(activity);
        Toolbar header = activity.findViewById(R.id.toolbar);
        // The toolbar's children are scanned for the TextView whose text equals the title, and
        // that view is checked to be on screen.
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof TextView && header.getTitle().equals(((TextView) header.getChildAt(i)).getText())) {
                OnScreen.assertShown(header.getChildAt(i));
            }
        }
        OnScreen.assertShown(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bubble));
        OnScreen.assertShown(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bubble));
        OnScreen.assertShown(activity.findViewById(R.id.text_type_text));
    }

    /** A whole group history starts with the group's header: five avatars, the others counted, and everyone. */
    @Test
    public void groupHistoryStartsWithItsMembers() {
        // Seven members with five avatars shown leaves two for the counter, which is why the
        // expected text is "+2".
        tc.groupMembers = 7;
        // No messages are added, so position 0 is the group header itself.
        tc.historyStatus = 5;

        View header = RecordingTCService.history(RecordingTCService.open("group-1")).findViewHolderForAdapterPosition(0).itemView;

        assertEquals(View.VISIBLE, header.findViewById(R.id.avatar_4).getVisibility());
        assertEquals("+2", ((TextView) header.findViewById(R.id.avatar_more_counter)).getText().toString());
        assertEquals(header.getResources().getQuantityString(R.plurals.tc_group_member_counter, 7, 7),
                ((TextView) header.findViewById(R.id.people)).getText().toString());
    }

    /**
     * A contact that answers only its account id and short display name, which is enough for the
     * group event line.
     */
    private static TCDataContact member(String accountId, String name) {
        return new TCDataContact(1, false) {
            @Override public String getAccountId() { return accountId; }
            @Override public String getShortDisplayName(ContactHelpService ch) { return name; }
        };
    }

    /** When a member removes another, the group's history says that the removed one is gone. */
    @Test
    public void aMemberRemovedByAnotherIsTheOneShownLeaving() {
        tc.groupMembers = 3;
        tc.history.add(new TCDataMessage(1, false) {
            @Override public int getType() { return 12; }
            // The line is expected to name getAnotherPeer's contact, Carl, not the peer Bob who
            // did the removing.
            @Override public TCDataContact getPeer() { return member("bob", "Bob"); }
            @Override public boolean hasAnotherPeer() { return true; }
            @Override public TCDataContact getAnotherPeer() { return member("carl", "Carl"); }
        });

        ConversationDetailActivity activity = RecordingTCService.open("group-1");

        String line = ((TextView) RecordingTCService.history(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText().toString();
        // The line is passed as the failure message, so a failing run shows what the row actually
        // said.
        assertTrue(line, line.contains(activity.getString(R.string.tc_group_chat_other_left, "Carl")));
    }

    @Test
    public void intentWithoutConversationEndsTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationDetailActivity.class);

        // Only create() is run, because the screen is expected to finish while creating when the
        // intent carries no conversation id.
        ConversationDetailActivity activity = Robolectric.buildActivity(ConversationDetailActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }
}
