/*
 * Checks the new-group flow of SelectContactActivitySWIG. open installs a TCService that caps the
 * selection at 50, keeps the TCCreateGroupChatHandler the picker registers and records each
 * createGroupChat call. It then builds the picker from a group intent. Each test fills the
 * selection holder and presses validate, then gives the core's answer by calling the kept handler.
 * Success must open the group's conversation and finish the picker. Failure must show a warning
 * dialog, keep the picker open and let validate call the core again.
 */
package com.prisatro.app.contact.swig.selectcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCApplicationProperties;
import com.prisatro.corefacade.tc.TCCreateGroupChatHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.StringVector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The new-group selector sends the picked contacts to the core and opens the group it creates; a refusal is explained and can be retried. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupChatTest {
    /**
     * One entry per createGroupChat call, so retries can be counted.
     */
    private final List<String> created = new ArrayList<>();
    /**
     * Set when the picker registers with the core during setup; it stays null until then. The
     * tests call it to answer as the core would.
     */
    private TCCreateGroupChatHandler handler;

    @After
    public void restore() {
        // Removes the installed facade so this core does not reach later tests.
        AppServices.setInstance(null);
    }

    private SelectContactActivitySWIG open() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        TCService tc = new TCService(1, false) {
            // A cap of 50 leaves room for the two contacts the first test picks.
            @Override public int getMaxSelectionCount(int type) { return 50; }
            @Override public void registerCreateGroupChatHandler(TCCreateGroupChatHandler h) { handler = h; }
            @Override public void createGroupChat(StringVector ids, StringVector members, StringVector moods, TCApplicationProperties p) {
                created.add("createGroupChat");
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
        });
        // as ChatHomeFragment.onNewGroupRequested builds it
        Intent intent = SelectContactActivitySWIG.createIntent(app, CreateGroupChatSelector.class,
                CreateGroupChatSelector.createArguments(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_NEW_GROUP_CHAT));
        // setup runs the picker's creation, which registers the handler kept above.
        SelectContactActivitySWIG activity = Robolectric.buildActivity(SelectContactActivitySWIG.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedContactsCreateAGroupThatOpens() {
        SelectContactActivitySWIG activity = open();
        View validate = activity.findViewById(R.id.select_contact_validate);
        // With an empty selection, validate starts disabled.
        assertFalse(validate.isEnabled());

        activity.getSelectionHolder().addSelection("contact-1", null, true);
        activity.getSelectionHolder().addSelection("contact-2", null, true);
        // Lets the picker act on the selection changes before validate's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(validate.isEnabled());
        validate.performClick();
        // The core is called within the click itself, without idling.
        assertEquals("[createGroupChat]", created.toString());

        // The core's success answer. Both the start of the group's conversation and the finish are
        // checked without idling, so they must happen within this call.
        handler.onCreateGroupChatSucceed("group-1");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedAccountIsExplainedAndTheUserCanRetry() {
        SelectContactActivitySWIG activity = open();
        activity.getSelectionHolder().addSelection("contact-1", null, true);
        shadowOf(Looper.getMainLooper()).idle();
        View validate = activity.findViewById(R.id.select_contact_validate);
        validate.performClick();

        // The test expects failure code 3 to produce the invalid-account message checked below.
        handler.onCreateGroupChatFailed(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The warning dialog is the fragment under WARNING_DIALOG_FRAGMENT_TAG; idling above let
        // its transaction commit.
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WARNING_DIALOG_FRAGMENT_TAG");
        TextView message = alert.getDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.tc_creating_group_error_message_invalid_account), message.getText().toString());
        // A refusal keeps the picker open, so the user can change the selection or try again.
        assertFalse(activity.isFinishing());

        // After the refusal, a second click reaches the core again, giving two recorded calls.
        validate.performClick();
        assertEquals("[createGroupChat, createGroupChat]", created.toString());
    }
}
