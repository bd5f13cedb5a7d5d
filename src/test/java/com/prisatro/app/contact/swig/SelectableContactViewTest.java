/*
 * Builds a SelectableContactView in a plain activity and gives it a listener that refuses each
 * selection change and reports nothing selected. It then taps the row. The checkmark must stay
 * unactivated, so the row's checked state follows the listener's answer rather than the tap alone.
 */
package com.prisatro.app.contact.swig;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.corefacade.contacts.Contact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A conversation row of a contact list: its checkmark shows what the selection holds. */
@RunWith(RobolectricTestRunner.class)
public class SelectableContactViewTest {
    @Rule public final RecordingCore core = new RecordingCore();

    /** The search screen's recents refuse every selection (a tap opens the conversation instead). */
    @Test
    public void aRefusedTapLeavesTheRowUnchecked() {
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        SelectableContactView row = new SelectableContactView(search);
        row.setListener(new SelectableContactView.SelectableContactListener() {
            // Returning false refuses the change, so the row must keep the checkmark as it was.
            @Override public boolean onSelectionChanged(String conversationId, boolean isSelected) { return false; }
            @Override public boolean isSelected(String conversationId) { return false; }
            @Override public void onContactSelected(Contact contact) { }
            @Override public void onConversationSelected(String conversationId) { }
        });
        View checkmark = row.findViewById(R.id.conversation_list_checkmark);

        // The tap goes to the content wrapper, the same view a user touches.
        row.findViewById(R.id.conversation_list_content_wrapper).performClick();
        // The checkmark's activated flag is what the test reads as checked.
        assertFalse(checkmark.isActivated());
    }
}
