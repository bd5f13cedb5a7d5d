/*
 * Tests the style toolbar and the text processor of the chat drawer's text input. setUp enables
 * text styles on the drawer before adding a text controller whose style callback records every
 * style it receives. One test clicks the bold and size buttons and checks the style sequence. The
 * other installs a processor and a user watcher and checks which text each one sees.
 */
package me.tango.android.chat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.drawer.controller.InputControllerText;
import me.tango.android.chat.drawer.controller.TextStyle;
import me.tango.android.chat.drawer.ui.ChatDrawerLayout;
import me.tango.android.widget.VerticalDrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Styled text and emoji in the chat drawer: the style toolbar and the text processor. */
@RunWith(RobolectricTestRunner.class)
public class ChatDrawerTextStyleTest {
    /**
     * One entry per style callback, in click order.
     */
    private final List<TextStyle> styles = new ArrayList<>();
    private InputControllerText text;
    private ChatDrawerLayout drawer;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getTheme().applyStyle(R.style.TangoLibraries, true);
        drawer = new ChatDrawerLayout(activity);
        activity.setContentView(drawer);
        drawer.setVerticalDrawerLayout(new VerticalDrawerLayout(activity));
        // Styles are turned on before the text input is added.
        drawer.setTextStyleEnabled(true);
        text = new InputControllerText(new InputControllerText.SimpleOnInputActionListener() {
            @Override
            public void onStyleChanged(@NonNull TextStyle textStyle) {
                styles.add(textStyle);
            }
        });
        drawer.addInputType(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boldAndSizeButtonsChangeTheStyleSizesCycling() {
        // One bold click and three size clicks give four style callbacks.
        drawer.findViewById(R.id.text_tools_boldness).performClick();
        for (int i = 0; i < 3; i++) drawer.findViewById(R.id.text_tools_size).performClick();

        assertEquals(4, styles.size());
        assertTrue(styles.get(0).bold());
        // Starting at normal size, the size button goes large, then small, then back to normal
        // after three clicks.
        assertEquals(TextStyle.TEXT_SIZE_MODE_LARGE, styles.get(1).textSizeId());
        assertEquals(TextStyle.TEXT_SIZE_MODE_SMALL, styles.get(2).textSizeId());
        assertEquals(TextStyle.TEXT_SIZE_MODE_NORMAL, styles.get(3).textSizeId());
        // Bold, set first, is still on in the final style after the size changes.
        assertTrue(text.getTextStyle().bold());
    }

    @Test
    public void theProcessorReplacesOnlyWhatWasTyped() {
        final List<String> userSaw = new ArrayList<>();
        // The user watcher records the text as each user edit left it.
        text.setUserTextWatcher((s, start, before, count) -> userSaw.add(s.toString()));
        // The processor wraps exactly the changed range [start, end) in brackets; the result
        // replaces that range.
        text.setTextProcessor(new InputControllerText.TextProcessor() {
            @Override
            public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after, @NonNull TextView tv) { }

            @NonNull
            @Override
            public Spannable processText(int start, int end, @NonNull TextView tv) {
                // For "hi" typed into an empty box, start 0 and end 2 give "[hi]".
                return new SpannableString("[" + tv.getText().subSequence(start, end) + "]");
            }
        });
        EditText box = drawer.findViewById(R.id.text_type_text);

        // The first edit becomes "[hi]".
        box.setText("hi");
        // Appending makes the box "[hi]:)", and only the new range 4..6 goes to the processor.
        box.getText().append(":)");

        // Only the new ":)" is wrapped; the earlier "[hi]" is not processed again.
        assertEquals("[hi][:)]", box.getText().toString());
        // The watcher saw two texts: "hi" before its replacement and "[hi]:)" before the second
        // one. The processor's own replacements did not reach it.
        assertEquals("[hi, [hi]:)]", userSaw.toString());
    }
}
