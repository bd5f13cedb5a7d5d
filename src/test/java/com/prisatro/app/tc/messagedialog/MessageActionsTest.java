/*
 * Runs three actions on a stub group message: the info dialog of likers and readers, copying the
 * text, and forwarding with the core's result callbacks. Tests that reach the core install a
 * DefaultCoreFacade whose TCService is an anonymous stub overriding only what the test needs, and
 * restore clears that instance afterwards. Host gives the dialogs an AppCompat activity carrying
 * the theme values the bubbles read. message() builds a fresh stub on each call, with a fixed
 * conversation, id and peer lists.
 */
package com.prisatro.app.tc.messagedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.selectcontact.ForwardMessageContactSelector;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.dialog.ForwardFailureDialogFragment;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.app.tc.ConversationChatUtils.MessageMenuOption;
import com.prisatro.app.tc.bubble.TextMessageItem;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataContactVectorConstPointerWrapper;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataMessagePointerWrapper;
import com.prisatro.corefacade.tc.TCGlobalHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.tc.TCTextStyle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

/** A message's info dialog lists likers and then readers who did not like, once; copy puts the text on the clipboard; forward opens the picker and the core's answer reaches the chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    /**
     * A minimal AppCompat activity that hosts the dialog fragments and the forward flow.
     */
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate so that anything created afterwards uses it.
            setTheme(R.style.Theme_AppCompat_Light);
            // the values the chat history's bubbles read from the conversation screen's theme
            getTheme().applyStyle(R.style.TangoLibraries, true);
            super.onCreate(state);
        }
    }

    /**
     * Builds a contact vector stub whose size is the number of ids and whose get(i) makes a new
     * contact with the i-th id; an index out of range throws from the array.
     */
    private static TCDataContactVector peers(String... ids) {
        return new TCDataContactVector(1, false) {
            @Override public long size() { return ids.length; }
            @Override public TCDataContact get(int i) {
                return new TCDataContact(1, false) {
                    @Override public String getAccountId() { return ids[i]; }
                };
            }
        };
    }

    /**
     * Each call builds a new stub. Only the text varies; the rest is fixed: a group chat, liked by
     * ann, read by ann and bob, medium text size.
     */
    private static TCDataMessage message(String text) {
        return new TCDataMessage(1, false) {
            @Override public String getConversationId() { return "group-1"; }
            @Override public int getMessageId() { return 7; }
            @Override public String getText() { return text; }
            @Override public int getSendStatus() { return 18; }
            @Override public boolean getIsGroupChat() { return true; }
            @Override public TCDataContactVector getPeersLiked() { return peers("ann"); }
            @Override public TCDataContactVector getPeersRead() { return peers("ann", "bob"); }
            @Override public TCTextStyle textStyle() {
                return new TCTextStyle(1, false) {
                    @Override public TextSize getSize() { return TextSize.MEDIUM; }
                };
            }
        };
    }

    @After
    public void restore() {
        AppServices.setInstance(null);
    }

    @Test
    public void infoDialogListsLikersThenOtherReaders() {
        // Gives the app a native library directory, the JVM's library path, before the host
        // activity is built.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        TCService tc = new TCService(1, false) {
            @Override public TCDataMessage getConversationMessageById(String conversationId, int id) { return message("hi"); }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
        });
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View bubble = new View(host);

        TCSingleMessageDialog.showDialog(bubble, host, message("hi"));
        shadowOf(Looper.getMainLooper()).idle();
        // Shows the dialog a second time for the same message; the size check below proves no
        // second dialog is added.
        TCSingleMessageDialog.showDialog(bubble, host, message("hi"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        // The dialog is looked up by the tag equal to its class's simple name.
        TCSingleMessageDialog dialog = (TCSingleMessageDialog) host.getSupportFragmentManager().findFragmentByTag("TCSingleMessageDialog");
        ListView list = dialog.getView().findViewById(R.id.like_dialog_peer_list);
        // the message, "liked" with ann, "read" with bob only
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        Context app = RuntimeEnvironment.getApplication();
        RoboMenu menu = new RoboMenu(app);
        // The item wraps the stub message directly; this test installs no core service.
        TextMessageItem item = new TextMessageItem(message("see you at 8"));

        // addToMenu adds the copy option to the menu and returns its item, which is passed to the
        // message item as if the user had chosen it.
        item.onContextItemSelected(app, MessageMenuOption.addToMenu(MessageMenuOption.CopyText, menu));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("see you at 8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void forwardOpensThePickerAndAFailedForwardShowsTheAlert() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Collects the handlers that the code under test registers with the service, so the test
        // can play the core's forward result.
        List<TCGlobalHandler> handlers = new ArrayList<>();
        TCService tc = new TCService(1, false) {
            @Override public void registerGlobalHandler(TCGlobalHandler handler) { handlers.add(handler); }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
        });
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ForwardActivityHelper forward = new ForwardActivityHelper(host);
        List<String> succeeded = new ArrayList<>();
        // Records each success callback.
        forward.setListener(() -> succeeded.add("ok"));

        forward.forwardMessage(MessageWrapperFactory.getOrCreate(message("hi")));
        Intent picker = shadowOf(host).getNextStartedActivity();
        // The picker intent names the selector class as a string extra rather than carrying the
        // class itself.
        assertEquals(ForwardMessageContactSelector.class.getName(), picker.getStringExtra("EXTRA_CONTROLLER_CLASS_NAME"));

        TCDataMessagePointerWrapper sent = new TCDataMessagePointerWrapper(1, false);
        TCDataContactVectorConstPointerWrapper to = new TCDataContactVectorConstPointerWrapper(1, false);
        // Result 0 calls the listener at once, with no looper idling needed.
        handlers.get(0).onGlobalMessageForwardResultReturned(sent, 0, to, false);
        assertEquals("[ok]", succeeded.toString());
        // Result 2 should show the failure dialog. The looper is idled before the lookup because
        // fragment transactions are committed asynchronously.
        handlers.get(0).onGlobalMessageForwardResultReturned(sent, 2, to, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(ForwardActivityHelper.FRAGMENT_TAG) instanceof ForwardFailureDialogFragment);
    }
}
