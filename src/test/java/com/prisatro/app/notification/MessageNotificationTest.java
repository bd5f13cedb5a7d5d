/*
 * Tests the new-message path: the RecordingCore rule's chat service keeps the handler that
 * GlobalHandlersManager registers and answers every conversation summary with the test's message
 * as last. The test clears the manager's static instance and starts it again so registration
 * reaches this test's stub, then calls the kept handler as the chat service would. The
 * notification must open conversation c1, a lock-screen popup must open for it, and sending the
 * delete intent must remove the notification.
 */
package com.prisatro.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.MainApplication;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.screens.tc.LockscreenActivitySWIG;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataMessagePointerWrapper;
import com.prisatro.corefacade.tc.TCGlobalHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.util.LoadLibraries;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A new message (notification, lock-screen popup) in conversation c1 from Ann, through the handler the app registers with the chat service. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {
    /**
     * Set only when GlobalHandlersManager.start registers with the stub service, so receive() must
     * come after start.
     */
    private TCGlobalHandler globalHandler;

    private TCDataMessage message;

    @Rule
    public final RecordingCore core = new RecordingCore() {
        @Override
        public TCService getTCService() {
            return new TCService(1, false) {
                @Override public void registerGlobalHandler(TCGlobalHandler handler) { globalHandler = handler; }
                @Override public int getUnreadConversatonCount() { return 1; }
                @Override public int getTotalUnreadMessageCount() { return 1; }
                // Any id gives a summary with one unread message, notification option 1, and the
                // message field as last, read at call time so it must be set before receive().
                @Override public TCDataConversationSummary getConversationSummaryById(String id) {
                    return new TCDataConversationSummary(1, false) {
                        @Override public String getConversationId() { return id; }
                        @Override public int getUnreadMessageCount() { return 1; }
                        @Override public int getNotificationOption() { return 1; }
                        @Override public TCDataMessage getLast() { return message; }
                    };
                }
            };
        }
    };

    @Test
    public void aNewMessagePostsANotificationThatOpensItsConversationAndDeletingItClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Loaded before the stub core objects below are created.
        LoadLibraries.loadLibrary("Tango");
        message = new TCDataMessage(1, false) {
            @Override public String getConversationId() { return "c1"; }
            @Override public String getText() { return "hi"; }
            @Override public int getMessageId() { return 5; }
            @Override public TCDataContact getPeer() {
                return new TCDataContact(1, false) {
                    @Override public String getDisplayName(ContactHelpService help) { return "Ann"; }
                    @Override public String getAccountId() { return "ann"; }
                };
            }
        };
        // The app's setup starts the manager, once per process: it may hold an earlier test's services.
        MainApplication.getInstance2().ensureInitialized();
        // Confirms ensureInitialized started the manager; clearing the instance lets start() build
        // a new one that registers with this test's chat service.
        assertNotNull(ReflectionHelpers.getStaticField(GlobalHandlersManager.class, "instance"));
        ReflectionHelpers.setStaticField(GlobalHandlersManager.class, "instance", null);
        GlobalHandlersManager.start(app);

        // The user's lock-screen setting is on.
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
                .putBoolean("AppSettings.ShowLockscreenNotifications", true).commit();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        receive();
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ConversationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getStringExtra("EXTRA_CONVERSATION_ID"));
        assertTrue(open.getBooleanExtra("EXTRA_FROM_NOTIFICATION", false));
        // Notifications on (option 1): the conversation pops up on the lock screen too.
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(LockscreenActivitySWIG.class.getName(), popup.getComponent().getClassName());
        assertEquals("c1", popup.getStringExtra("EXTRA_CONVERSATION_ID"));
        assertNotNull(Robolectric.buildActivity(LockscreenActivitySWIG.class, popup).setup().get()
                .getSupportFragmentManager().findFragmentById(android.R.id.content));

        // The delete intent is delivered through the main looper, so idle() must run before the
        // count is checked.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
    }

    private void receive() {
        // Passes the test's message as the service would on a new message.
        globalHandler.onGlobalNewMessageReceived(new TCDataMessagePointerWrapper(1, false) {
            @Override public TCDataMessage getPtr() { return message; }
        }, true, false);
        // The sender's picture loads on the main thread; its timeout ends the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }
}
