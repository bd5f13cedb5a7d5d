/*
 * Tests the foreground heartbeat through a RecordingCore rule: each test sets its registered flag
 * and reads its calls log. heartBeatInForeground clears services started earlier and calls
 * PushHeartBeat.onGoForeground. It then creates and starts MessageService with the intent that
 * call started. A registered user sends presence at start and again on each keep-alive intent
 * taken from the scheduled alarm. An unregistered user sends no presence and gets no alarm.
 */
package com.prisatro.call_base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.prisatro.app.RecordingCore;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.util.PushHeartBeat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/** The heartbeat: going to the foreground keeps the connection alive with presence and a repeating alarm. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private ServiceController<MessageService> heartBeatInForeground() {
        BaseApplication.getInstance();
        // Clearing first makes getNextStartedService return the intent from onGoForeground, not
        // one started while the app was set up.
        shadowOf(app).clearStartedServices();
        PushHeartBeat.onGoForeground(app);
        // Start id 1 is used here; the keep-alive delivered later uses id 2.
        return Robolectric.buildService(MessageService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void aRegisteredUsersHeartBeatSendsPresenceEachKeepAlive() {
        core.registered = true;
        ServiceController<MessageService> service = heartBeatInForeground();
        assertEquals("[sendPresence]", core.calls.toString());

        // No alarm fires in the test, so the intent saved in the alarm's PendingIntent is taken
        // out and delivered by hand to the running service.
        Intent keepAlive = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("tango.service.KEEP_ALIVE", keepAlive.getAction());
        service.get().onStartCommand(keepAlive, 0, 2);
        assertEquals("[sendPresence, sendPresence]", core.calls.toString());
    }

    @Test
    public void anUnregisteredUserHasNoHeartBeat() {
        heartBeatInForeground();
        assertEquals("[]", core.calls.toString());
        assertNull(alarms.getNextScheduledAlarm());
    }
}
