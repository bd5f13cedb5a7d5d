/*
 * Runs the group conversation settings screen against a fake TC service. The service reports the
 * conversation as a group, records leave calls in calls and keeps every registered group chat
 * handler in handlers. open installs that core and starts the screen for group-1. leave finds the
 * settings fragment, picks the leave row, confirms the dialog and checks that the leave call was
 * made. The tests then play the core's answer by calling the recorded handlers directly. On
 * success the activity must finish with result 1. On failure it must stay open, drop the progress
 * dialog and show an error alert.
 */
package com.prisatro.app.screens.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.selectcontact.AddToGroupContactSelector;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.dialogs.AlertDialogFragment;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCGroupChatHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.accountinfo.UserInfoService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** A member of a group invites people from the settings, and leaving the group closes them once the core agrees, and a refusal is reported. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSettingsTest {
    /**
     * Core calls in the order they were made; tests compare its toString with expected strings.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Every handler the screen registered with the TC service. Calling all of them reaches
     * whichever one the screen listens with.
     */
    private final List<TCGroupChatHandler> handlers = new ArrayList<>();

    @After
    public void restore() {
        AppServices.setInstance(null);
    }

    private ConversationSettingsActivitySWIG open() {
        Application app = RuntimeEnvironment.getApplication();
        // Points native library loading at the JVM's library path, as the screen's startup needs
        // it on the test machine.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // The dialogs' double-tap guard keeps the last tap time statically; an earlier test's tap isn't this one's.
        ReflectionHelpers.setStaticField(TangoUtils.class, "lastClickTime", 0L);
        TCService tc = new TCService(1, false) {
            @Override public TCDataConversationSummary getConversationSummaryById(String id) {
                return new TCDataConversationSummary(1, false) {
                    // Echoes the requested id, so the summary matches the conversation the screen
                    // was opened with, here group-1.
                    @Override public String getConversationId() { return id; }
                    @Override public boolean getIsGroupChat() { return true; }
                };
            }
            @Override public void registerGroupChatHandler(String id, TCGroupChatHandler handler) { handlers.add(handler); }
            @Override public void leaveGroupChat(String id) { calls.add("leave " + id); }
        };
        UserInfoService user = new UserInfoService(1, false) {
            @Override public boolean isRegistered() { return true; }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
            @Override public UserInfoService getUserInfoService() { return user; }
        });
        // as ConversationDetailActivity.startConversationSettings builds it
        Intent intent = new Intent(app, ConversationSettingsActivitySWIG.class).putExtra("EXTRA_CONVERSATION_ID", "group-1");
        // The extra carries group-1, which later shows up in the recorded leave call.
        ConversationSettingsActivitySWIG activity = Robolectric.buildActivity(ConversationSettingsActivitySWIG.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ConversationSettingsFragment leave(ConversationSettingsActivitySWIG activity) {
        ConversationSettingsFragment history = null;
        // The last ConversationSettingsFragment found is the one used. If there is none, history
        // stays null and the next line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationSettingsFragment) history = (ConversationSettingsFragment) f;
        }
        ListView options = history.getView().findViewById(R.id.list);
        // header, export, delete, leave
        assertEquals(4, options.getCount());
        // Position 3 is the fourth row, leave, in the order of the comment above; the header
        // counts as position 0.
        options.performItemClick(null, 3, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation sits in the fragment's child manager under this tag. Its positive
        // button is what leads to leaveGroupChat.
        DialogFragment confirm = (DialogFragment) history.getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_LEAVE_CONVERSATION");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one leave call, and it is for the id taken from the intent.
        assertEquals("[leave group-1]", calls.toString());
        return history;
    }

    @Test
    public void memberInvitesAndLeaves() {
        ConversationSettingsActivitySWIG activity = open();

        activity.findViewById(R.id.btn_invite).performClick();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddToGroupContactSelector.class.getName(), invite.getStringExtra("EXTRA_CONTROLLER_CLASS_NAME"));

        leave(activity);
        // Plays the core's success answer on every recorded handler, as the core would after a
        // leave.
        for (TCGroupChatHandler handler : handlers) handler.onSuccessToLeaveGroupChat("group-1");
        assertTrue(activity.isFinishing());
        // The test expects the screen to finish with result code 1 after a successful leave.
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedLeaveIsReportedAndTheSettingsStay() {
        ConversationSettingsActivitySWIG activity = open();
        ConversationSettingsFragment history = leave(activity);

        for (TCGroupChatHandler handler : handlers) handler.onFailureToLeaveGroupChat("group-1");
        // Idles the looper so any dialog transactions triggered by the failure are committed
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // The progress dialog shown while leaving must be gone once the failure arrives.
        assertNull(history.getChildFragmentManager().findFragmentByTag(ConversationSettingsFragment.PROGRESS_DIALOG_TAG));
        // AlertDialogFragment is looked up by a tag equal to its class's toString, so the tag is
        // built the same way here.
        DialogFragment error = (DialogFragment) history.getChildFragmentManager().findFragmentByTag(AlertDialogFragment.class.toString());
        TextView title = error.getDialog().findViewById(R.id.alertTitle);
        // The error dialog is identified by its title text, the group error title resource.
        assertEquals(activity.getString(R.string.tc_group_error_title), title.getText().toString());
    }
}
