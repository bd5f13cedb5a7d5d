/*
 * Drives the contact picker and a chat bubble under Robolectric, with a core facade installed
 * through AppServices.setInstance whose TCService is an anonymous subclass that answers or records
 * only the calls each test needs. The two picker tests build the intent from a selector's args,
 * select one contact through the selection holder, press send, and expect the picker to finish
 * with RESULT_OK; the first also checks the recorded send. The third test builds a bubble straight
 * from a message and checks which activity its click starts. The facade is process-wide, so
 * restore clears it after every test.
 */
package com.prisatro.app.contact.swig.selectcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.BaseMessage;
import com.prisatro.app.tc.bubble.ChatProfileMessage;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataProfile;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A profile card goes to the picked contacts with the typed note, and the picker closes; the card received opens that profile. */
@RunWith(RobolectricTestRunner.class)
public class ForwardProfileTest {
    /**
     * Each sendProfileMessage call appends "profileId type note caption", so one toString
     * comparison checks the whole send log, including the number of sends.
     */
    private final List<String> sent = new ArrayList<>();

    @After
    public void restore() {
        // Clears the process-wide facade so a later test does not reach the TCService set here.
        AppServices.setInstance(null);
    }

    @Test
    public void profileCardIsSentWithTheNote() {
        Application app = RuntimeEnvironment.getApplication();
        // Points the application's native library directory at the JVM's library path before any
        // app code looks there.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        TCService tc = new TCService(1, false) {
            // Allows up to 50 selections, so picking one contact stays within the limit.
            @Override public int getMaxSelectionCount(int type) { return 50; }
            @Override public void sendProfileMessage(String profileId, int type, String note, String caption, String video,
                                                     StringVector tango, StringVector emails, StringVector groups) {
                sent.add(profileId + " " + type + " " + note + " " + caption);
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
        });
        // The args carry account "acc-9", type 1 and caption "Ann's profile"; all three reappear
        // unchanged in the expected send.
        Intent intent = SelectContactActivitySWIG.createIntent(app, ForwardProfileContactSelector.class,
                ForwardProfileContactSelector.createArgs("acc-9", 1, "Ann's profile"));
        SelectContactActivitySWIG activity = Robolectric.buildActivity(SelectContactActivitySWIG.class, intent).setup().get();
        // Drains the main looper so the picker's posted setup has run before a contact is
        // selected.
        shadowOf(Looper.getMainLooper()).idle();

        activity.getSelectionHolder().addSelection("contact-1", null, true);
        ((EditText) activity.findViewById(R.id.say_something)).setText(" look ");
        activity.findViewById(R.id.send_button).performClick();

        // The note was typed as " look " but the joined entry has single spaces around it, so the
        // note reaches sendProfileMessage trimmed; untrimmed it would read "acc-9 1  look  Ann's
        // profile".
        assertEquals("[acc-9 1 look Ann's profile]", sent.toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Forwarding two messages of which one is gone still goes through, and the picker closes. */
    @Test
    public void messagesAreForwardedWhenOneOfThemIsGone() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        TCService tc = new TCService(1, false) {
            // This selector calls the overload that takes a conversation id, so that overload is
            // the one given the limit of 50.
            @Override public int getMaxSelectionCount(int type, String conversationId) { return 50; }
            @Override public TCDataMessage getConversationMessageById(String conversationId, int messageId) {
                // Id 1 resolves to a message and id 2 gives null, as for a message no longer in
                // the conversation.
                return messageId == 1 ? new TCDataMessage(1, false) : null;
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
        });
        Intent intent = SelectContactActivitySWIG.createIntent(app, ForwardMessageContactSelector.class,
                ForwardMessageContactSelector.createArgsForMessageIds("conversation-1", new ArrayList<>(Arrays.asList(1, 2))));
        SelectContactActivitySWIG activity = Robolectric.buildActivity(SelectContactActivitySWIG.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.getSelectionHolder().addSelection("contact-1", null, true);
        // No note is typed; the send must still finish the picker although one of the two ids has
        // no message.
        activity.findViewById(R.id.send_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void receivedCardOpensTheProfile() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Loads the native library before message objects are built for the bubble.
        LoadLibraries.loadLibrary("Tango");
        TCDataMessage card = new TCDataMessage(1, false) {
            // Type 34 is what createMessageItem must turn into a ChatProfileMessage, or the cast
            // below fails.
            @Override public int getType() { return 34; }
            @Override public TCDataProfile getProfileInfo() {
                return new TCDataProfile(1, false) {
                    @Override public String getProfileId() { return "acc-9"; }
                };
            }
        };
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        BaseMessage bubble = ConversationChatUtils.MessageViewFactory.createMessageItem(card, 0);

        ((ChatProfileMessage) bubble).onBubbleClicked(new View(chat), null);

        // The click starts an activity from the chat activity carrying the card's profile id under
        // "Tango.ContactDetail.AccountId".
        assertEquals("acc-9", shadowOf(chat).getNextStartedActivity().getStringExtra("Tango.ContactDetail.AccountId"));
    }
}
