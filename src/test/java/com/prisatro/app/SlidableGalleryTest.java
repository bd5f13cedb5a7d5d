/*
 * Checks the chat picture gallery against a TCService whose methods each test overrides and
 * installs through AppServices.setInstance; restore clears it after every test. The first test
 * gives ConversationGallery pictures from two conversations and checks that each one makes its own
 * request to the core for the messages around it. The second starts SlidableGalleryActivity the
 * way a chat does and runs the main looper so queued work completes. It then clicks delete,
 * confirms the dialog and clicks forward, checking the core call and the intent sent to the
 * contact picker.
 */
package com.prisatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.prisatro.app.contact.swig.selectcontact.ForwardMessageContactSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.screens.messagelist.gallery.ConversationGallery;
import com.prisatro.corefacade.tc.NearbyMessages;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataMessageVector;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The chat gallery opens on a picture; its toolbar deletes it through the core and forwards it to the contact picker. */
@RunWith(RobolectricTestRunner.class)
public class SlidableGalleryTest {
    /**
     * Holds "conversationId/messageId" for each deleteConversationMessage call the second test's
     * core receives. JUnit makes a new instance for each test method, so the list starts empty
     * every time.
     */
    private final List<String> deleted = new ArrayList<>();

    /**
     * Builds a message that reports the given conversation and id and always type 3. Both tests
     * return it from the core, so the ids the gallery shows and deletes are the ones the
     * assertions expect.
     */
    private static TCDataMessage picture(String conversationId, int id) {
        return new TCDataMessage(1, false) {
            @Override public String getConversationId() { return conversationId; }
            @Override public int getMessageId() { return id; }
            @Override public int getType() { return 3; }
        };
    }

    @After
    public void restore() {
        // Removes the installed core facade so one test's overridden core does not reach later
        // tests.
        AppServices.setInstance(null);
    }

    @Test
    public void openingAnotherConversationLoadsItsPictures() {
        // Robolectric leaves the native library folder unset; pointing it at the JVM's library
        // path lets LoadLibraries find the library loaded next.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // Records the conversation id of each nearby-messages request, in call order.
        List<String> asked = new ArrayList<>();
        TCService tc = new TCService(1, false) {
            @Override public NearbyMessages getNearbyConversationMessages(String conversationId, int anchor, int before, int after, int table) {
                asked.add(conversationId);
                // the core is still reading the conversation from storage, so the load waits for it
                return new NearbyMessages(1, false) {
                    @Override public boolean getLoading_from_storage() { return true; }
                };
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
        });
        ConversationGallery gallery = new ConversationGallery(RuntimeEnvironment.getApplication());
        // The second init names a different conversation and must send a request of its own. If
        // the gallery kept the first conversation's load, asked would hold only conversation-1.
        gallery.init(picture("conversation-1", 5));
        gallery.init(picture("conversation-2", 7));
        // The exact string means one request per init, in order: two entries, not more.
        assertEquals("[conversation-1, conversation-2]", asked.toString());
    }

    @Test
    public void toolbarDeletesAndForwardsThePicture() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        TCService tc = new TCService(1, false) {
            // Answers any id lookup with a picture of that same conversation and id, so whatever
            // the gallery resolves matches conversation-1/5.
            @Override public TCDataMessage getConversationMessageById(String conversationId, int id) { return picture(conversationId, id); }
            @Override public NearbyMessages getNearbyConversationMessages(String conversationId, int anchor, int before, int after, int table) {
                // the core answers the pictures around the opened one: here only that one
                return new NearbyMessages(1, false) {
                    // Reports the requested anchor as the message id, so the single listed picture
                    // is the one the gallery opened on.
                    @Override public int getMessage_id() { return anchor; }
                    @Override public boolean getLoading_from_storage() { return false; }
                    @Override public TCDataMessageVector getList() {
                        return new TCDataMessageVector(1, false) {
                            // size and isEmpty agree on one element, and get returns the anchor
                            // picture for any index.
                            @Override public long size() { return 1; }
                            @Override public boolean isEmpty() { return false; }
                            @Override public TCDataMessage get(int i) { return picture(conversationId, anchor); }
                        };
                    }
                };
            }
            @Override public void deleteConversationMessage(String conversationId, int id) { deleted.add(conversationId + "/" + id); }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
        });
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // start only builds and fires the intent from the chat activity. The test reads that
        // intent back and builds the gallery from it, so its extras arrive as the app sends them.
        SlidableGalleryActivity.start(chat, "conversation-1", 5);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        SlidableGalleryActivity gallery = Robolectric.buildActivity(SlidableGalleryActivity.class, intent).setup().get();
        // Runs posted main-thread work such as the picture load before the gallery's state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery stays open, so it accepted conversation-1/5 as a picture to show.
        assertFalse(gallery.isFinishing());

        // Delete first shows a confirmation dialog fragment. Idling lets its fragment transaction
        // commit so the loop below can find it.
        gallery.findViewById(R.id.sg_btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // Keeps the last DialogFragment found. If there is none, dialog stays null and the click
        // on its button throws.
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirmation before checking what reached the core.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one deletion, with the opened picture's conversation and id.
        assertEquals("[conversation-1/5]", deleted.toString());

        gallery.findViewById(R.id.sg_btn_forward).performClick();
        // Read without idling, so the picker must be started within the click itself.
        Intent forward = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SelectContactActivitySWIG.class.getName(), forward.getComponent().getClassName());
        // The extra names the selector class the picker is to use for forwarding.
        assertEquals(ForwardMessageContactSelector.class.getName(), forward.getStringExtra("EXTRA_CONTROLLER_CLASS_NAME"));
    }
}
