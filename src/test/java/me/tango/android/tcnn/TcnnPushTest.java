/*
 * Feeds push data maps through the GCM handler into the repository built by TcnnModule. It checks
 * which destination observers receive the resulting messages, that the logger's received hook sees
 * the same messages, and that a message can be consumed only once. The handler gets the repository
 * through a supplier lambda, and each test subscribes its observers before the push arrives.
 */
package me.tango.android.tcnn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.TestObserver;
import me.tango.android.tcnn.data.gcm.TcnnGcmMessageIntentHandler;
import me.tango.android.tcnn.di.TcnnModule;
import me.tango.android.tcnn.domain.AnyLiveTcnnDestination;
import me.tango.android.tcnn.domain.GiftTcnnMessage;
import me.tango.android.tcnn.domain.LiveSessionTcnnDestination;
import me.tango.android.tcnn.domain.TcnnAction;
import me.tango.android.tcnn.domain.TcnnBiLogger;
import me.tango.android.tcnn.domain.TcnnMessage;
import me.tango.android.tcnn.domain.TcnnRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TcnnPushTest {
    private final List<TcnnMessage> received = new ArrayList<>();
    /**
     * Only the received hook records anything, so received lists exactly the messages the
     * repository accepted.
     */
    private final TcnnRepository repository = new TcnnModule().provideTcnnRepository(new TcnnBiLogger() {
        @Override public void logTcnnMessageReceived(TcnnMessage message) { received.add(message); }
        @Override public void logTcnnMessageDisplayed(TcnnMessage message) { }
        @Override public void logTcnnMessageCtaClicked(TcnnMessage message) { }
        @Override public void logTcnnMessageCancelled(TcnnMessage message) { }
    });
    private final TcnnGcmMessageIntentHandler handler = new TcnnGcmMessageIntentHandler(() -> repository);

    private static Map<String, String> push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read as key, value pairs; for example push("a", "1", "b", "2") gives {a=1,
        // b=2}. An odd count would throw at keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        return data;
    }

    @Test
    public void pushReachesTheLiveScreensAndIsShownOnce() {
        TestObserver<TcnnMessage> anyLive = repository.receiveTcnnMessages(AnyLiveTcnnDestination.INSTANCE).test();
        Map<String, String> data = push("tcnn_id", "7", "tcnn_message", "Send a rose", "tcnn_action", "send_selected_gift", "tcnn_gift_id", "rose");

        // The static check recognises the map as a TCNN push, and onIncomingGcmMessage returns
        // true when it accepts and delivers it.
        assertTrue(TcnnGcmMessageIntentHandler.isTcnnMessage(data));
        assertTrue(handler.onIncomingGcmMessage(data));

        TcnnMessage message = anyLive.values().get(0);
        assertEquals(TcnnAction.SEND_SELECTED_GIFT, message.getAction());
        // The send_selected_gift action produces a GiftTcnnMessage, which is why this cast
        // succeeds and the gift id is kept.
        assertEquals("rose", ((GiftTcnnMessage) message).getGiftId());
        // Observers and the logger see the same messages in the same order.
        assertEquals(received, anyLive.values());
        // The first consume succeeds and the second returns false, so a message is shown once.
        assertTrue(repository.consumeTcnnMessage(message));
        assertFalse(repository.consumeTcnnMessage(message));
    }

    @Test
    public void sessionMessageGoesOnlyToItsSession() {
        TestObserver<TcnnMessage> anyLive = repository.receiveTcnnMessages(AnyLiveTcnnDestination.INSTANCE).test();
        TestObserver<TcnnMessage> session = repository.receiveTcnnMessages(new LiveSessionTcnnDestination("s1")).test();

        // A session id of s1 routes the message to that session's destination and not to the
        // any-live destination.
        handler.onIncomingGcmMessage(push("tcnn_id", "8", "tcnn_message", "Follow me", "tcnn_action", "follow", "tcnn_session_id", "s1"));

        assertEquals(0, anyLive.valueCount());
        assertEquals(TcnnAction.FOLLOW, session.values().get(0).getAction());
    }

    @Test
    public void malformedPushIsDropped() {
        TestObserver<TcnnMessage> anyLive = repository.receiveTcnnMessages(AnyLiveTcnnDestination.INSTANCE).test();

        // A push carrying only an id is rejected.
        assertFalse(handler.onIncomingGcmMessage(push("tcnn_id", "9")));
        // A gift action with no tcnn_gift_id is also rejected, even though the id, text and action
        // are all present.
        assertFalse(handler.onIncomingGcmMessage(push("tcnn_id", "9", "tcnn_message", "x", "tcnn_action", "send_selected_gift")));
        // A map without the TCNN keys is not treated as a TCNN push at all.
        assertFalse(TcnnGcmMessageIntentHandler.isTcnnMessage(push("type", "call")));

        assertEquals(0, anyLive.valueCount());
        // Dropped pushes are not logged as received either.
        assertTrue(received.isEmpty());
    }
}
