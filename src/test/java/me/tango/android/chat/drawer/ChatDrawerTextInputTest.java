/*
 * Tests the text input of the chat drawer. setUp sets up the drawer's shared client, builds the
 * drawer layout inside a vertical drawer and adds a text controller whose submit callback records
 * the sent text. Tests type into the edit box and press send, or switch conversations through a
 * drawer controller to check that drafts stay per conversation.
 */
package me.tango.android.chat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.Client;
import me.tango.android.chat.drawer.controller.InputControllerText;
import me.tango.android.chat.drawer.ui.ChatDrawerController;
import me.tango.android.chat.drawer.ui.ChatDrawerLayout;
import me.tango.android.chat.drawer.utils.ToolbarSwitcher;
import me.tango.android.widget.VerticalDrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatDrawerTextInputTest {
    /**
     * Texts handed to the submit callback, in order.
     */
    private final List<String> sent = new ArrayList<>();
    private EditText editBox;
    private ChatDrawerLayout drawer;
    private VerticalDrawerLayout verticalDrawer;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getTheme().applyStyle(R.style.TangoLibraries, true);
        // The client stub ignores crash data and exceptions and reports a non-production build.
        ChatDrawer.initWith(activity.getApplication(), new Client() {
            @Override public void addCrashExtraData(String key, String value) { }
            @Override public void reportException(Throwable throwable) { }
            @Override public boolean isProductionBuild() { return false; }
        });
        verticalDrawer = new VerticalDrawerLayout(activity);
        drawer = new ChatDrawerLayout(activity);
        activity.setContentView(drawer);
        // The vertical drawer is attached before the text input is added; the edit box is looked
        // up only after the looper is drained.
        drawer.setVerticalDrawerLayout(verticalDrawer);
        drawer.addInputType(new InputControllerText(new InputControllerText.SimpleOnInputActionListener() {
            @Override
            public void onTextSubmitted(String text) {
                sent.add(text);
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        editBox = drawer.findViewById(R.id.text_type_text);
    }

    @Test
    public void typedTextIsSentAndTheBoxCleared() {
        // Setting the text directly acts as typing, and the click submits it.
        editBox.setText("hello");
        drawer.findViewById(R.id.text_type_send).performClick();

        assertEquals(1, sent.size());
        assertEquals("hello", sent.get(0));
        // After a send the box is empty again.
        assertEquals("", editBox.getText().toString());
    }

    @Test
    public void aConversationWithAnEmptyDraftDoesNotShowTheLastOnesText() {
        // Switching to "chat-a" and then "chat-b" creates two conversations, neither with a draft
        // yet.
        ChatDrawerController controller = new ChatDrawerController(verticalDrawer, drawer, new ToolbarSwitcher(drawer.getContext()));
        controller.setConversationId("chat-a");
        controller.setConversationId("chat-b");
        // "hello" is typed while "chat-b" is current, so it belongs to that conversation's draft.
        editBox.setText("hello");

        // Returning to "chat-a" must show that conversation's empty draft, not the text left from
        // "chat-b".
        controller.setConversationId("chat-a");
        assertEquals("", editBox.getText().toString());
    }

    @Test
    public void blankTextIsNotSent() {
        // Text made only of spaces counts as blank and is not submitted.
        editBox.setText("   ");
        drawer.findViewById(R.id.text_type_send).performClick();

        assertTrue(sent.isEmpty());
    }
}
