/*
 * Follows one outgoing message through the live event list. The test installs a logged-in
 * ProfileManager stub and binds a session to a StreamSession. It then records the list's change
 * notifications and the provider's send-failure callback while it sends, fails and resends the
 * message. The stub is reset in finally whether or not the assertions pass.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.live.MessageStatus;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's own messages in the live message list: sending, failed with a notice, resent on top. */
@RunWith(RobolectricTestRunner.class)
public class LiveEventProviderTest {

    @Test
    public void ownMessageShowsSendingThenFailedAndAResendPutsItBackOnTop() {
        LoadLibraries.loadLibrary("Tango");
        // A stub profile manager that reports itself ready and logged in as account me, so the
        // session treats the sent message as the user's own.
        ProfileManager.instance = new ProfileManager() {
            @Override public void setProfile2(Profile profile) { }
            @Override public boolean isReady(Context context) { return true; }
            @Override public boolean isLoggedIn() { return true; }
            @Override public void ensureInitialized() { }
            @Override public String getAccountId() { return "me"; }
            @Override public Profile getProfile() { return new Profile(1, false); }
            @Override public void setAccount(String account, String accountId) { }
            @Override public void setVipInfo(VipStatus2 vipStatus) { }
            @Override public VipStatus2 getVipInfo() { return VipStatus2.NONE; }
            @Override public void reset() { }
            @Override public void refresh() { }
        };
        try {
            sendFailResend();
        } finally {
            // Clearing the static stub keeps it from reaching later tests, including after a
            // failed assertion.
            ProfileManager.instance = null;
        }
    }

    private void sendFailResend() {
        // An anonymous subclass of the generic session, bound to a StreamSession before its event
        // provider is taken.
        LiveStreamSession<StreamSession> session = new LiveStreamSession<StreamSession>() { };
        session.bindSession(new StreamSession(1, false));
        LiveEventProvider provider = session.getEventProvider(RuntimeEnvironment.getApplication(), null, null, null);
        // A one-element array so the anonymous listener can count failures.
        final int[] failures = {0};
        provider.setListener(new LiveEventProvider.LiveEventListener() {
            @Override public void onMessageSendFailed() { failures[0]++; }
        });
        final List<String> changes = new ArrayList<>();
        LiveEventProvider.EventSource events = provider.getEventStream();
        events.addListener(new LiveEventProvider.EventSource.Listener() {
            @Override public void onEventsInserted(int index, int count) { changes.add("insert " + index); }
            @Override public void onMessageUpdated(int index) { changes.add("update " + index); }
            @Override public void onEventRemoved(int index) { changes.add("remove " + index); }
        });

        // Sending inserts the message at index 0 with status SENDING.
        session.sendMessage("hello", "en");
        LiveEventProvider.LiveEvent.SentMessageEvent sent = (LiveEventProvider.LiveEvent.SentMessageEvent) events.getEvent(0);
        assertEquals(MessageStatus.SENDING, sent.getStatus());
        assertEquals("hello", sent.getText());

        // FAILED updates the same event in place and fires onMessageSendFailed once.
        provider.onMessageStatus(sent.getMessageId(), MessageStatus.FAILED);
        assertEquals(MessageStatus.FAILED, sent.getStatus());
        assertEquals(1, failures[0]);

        // A resend by the same message id removes the failed event and inserts a new SENDING one
        // at the top, so the size stays 1 and the changes read insert, update, remove, insert, all
        // at index 0.
        session.sendTextMessageForUser(sent.getMessageId(), "hello");
        assertEquals(1, events.getSize());
        assertEquals(MessageStatus.SENDING, ((LiveEventProvider.LiveEvent.SentMessageEvent) events.getEvent(0)).getStatus());
        assertEquals(Arrays.asList("insert 0", "update 0", "remove 0", "insert 0"), changes);
    }
}
