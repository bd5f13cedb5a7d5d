/*
 * Feeds FCM data messages to GCMIntentService and records what reaches the message router. The
 * router singleton is read from MessageRouter's static s_instance when the test object is built.
 * The test replaces it with a recorder, and restoreRouter writes the original back after each
 * test. push builds the data bundle from key and value pairs, then idles the main looper so
 * delivery posted there runs before the next push.
 */
package com.prisatro.call_base.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.prisatro.app.RecordingCore;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.messaging.MessageRouter;
import com.prisatro.xmpp.SessionMessages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** An FCM push: the factory parses its type and the service hands it to the core's message router. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
    private final List<String> posted = new ArrayList<>();
    /**
     * Read at construction, before the test swaps in its recorder, so the original router can be
     * restored.
     */
    private final MessageRouter router = ReflectionHelpers.getStaticField(MessageRouter.class, "s_instance");

    /** All tests share one JVM, as one process: a core an earlier test initialized is this Application's core too. */
    @Before
    public void sameProcess() {
        RecordingCore.sameProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreRouter() {
        ReflectionHelpers.setStaticField(MessageRouter.class, "s_instance", router);
    }

    private void push(GCMIntentService service, String... keysAndValues) {
        Bundle data = new Bundle();
        // Keys sit at even positions and values at odd ones. An odd argument count makes i + 1 run
        // past the array and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageAndDeeplinkPushesReachTheCoreAndOthersAreDropped() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        ReflectionHelpers.setStaticField(MessageRouter.class, "s_instance", new MessageRouter() {
            @Override
            public void postMessage(String recipient, Message message) {
                SessionMessages.NotificationMessagePayload p =
                        ((MediaEngineMessage.ReceiveMessageNotificationMessage) message).payload();
                posted.add(recipient + " " + p.title + "/" + p.message + "/" + p.actionClass);
            }
        });
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();

        // Type "1" gives "Ann/hi/", with an empty action class. Type "5" gives "/open/live": no
        // title, and target "live" as the action class. Type "2" and " 1" (leading space) reach
        // the router as nothing. So exactly two entries arrive, both for "jingle".
        push(service, "type", "1", "title", "Ann", "message", "hi");
        push(service, "type", "5", "message", "open", "target", "live");
        push(service, "type", "2", "message", "unknown type");
        push(service, "type", " 1", "message", "not a number");

        assertEquals("[jingle Ann/hi/, jingle /open/live]", posted.toString());
    }
}
