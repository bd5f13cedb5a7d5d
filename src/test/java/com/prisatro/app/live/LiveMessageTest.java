/*
 * Checks, under Robolectric, that starting the live message player from a chat puts the message's
 * id in the launch intent, that the player built from that intent stays open, and that clicking
 * its replay button finishes the player and starts LiveMessageReplayActivity. The replay activity
 * is then built from the recorded intent, so the test also fails if that screen throws while it
 * sets up.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.R;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live message opens its player from the chat; its replay button hands over to the message's replay screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageTest {
    @Test
    public void playerOpensAndHandsOverToTheReplay() {
        // The application's nativeLibraryDir is set to the JVM's java.library.path before the
        // native library is loaded on the next line.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // The message overrides only its conversation and message ids; id 3 is the value the
        // message_id extra must carry.
        TCDataMessage message = new TCDataMessage(1, false) {
            @Override public String getConversationId() { return "conversation-1"; }
            @Override public int getMessageId() { return 3; }
        };
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        LiveMessagePlayerActivity.start(chat, "stream-1", message, BILivePlaySource.Conversation);
        // Under Robolectric, start() only records the intent on the chat's shadow; the player is
        // built from that recorded intent.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("message_id", 0));
        LiveMessagePlayerActivity player = Robolectric.buildActivity(LiveMessagePlayerActivity.class, intent).setup().get();
        // Drains posted main-looper work so startup callbacks have run before the isFinishing
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isFinishing());

        player.findViewById(R.id.live_replay).performClick();

        // The click must both finish the player and record the replay intent read next.
        assertTrue(player.isFinishing());
        Intent replay = shadowOf(player).getNextStartedActivity();
        assertEquals(LiveMessageReplayActivity.class.getName(), replay.getComponent().getClassName());
        // Nothing is asserted on the replay screen; setup and idling must simply complete without
        // throwing.
        Robolectric.buildActivity(LiveMessageReplayActivity.class, replay).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
