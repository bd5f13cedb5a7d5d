/*
 * Drives the registration reminder end to end on Robolectric's shadows. The init intent the
 * service starts is handled first. The alarm it schedules is then fired by replaying the alarm's
 * saved intent, and the notification posted under id 38 yields the intent that launches the splash
 * screen. The last step checks that launching from the reminder starts the service again with its
 * stop action.
 */
package com.prisatro.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.RecordingCore;
import com.prisatro.production.SplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder to finish sign-up: an alarm, then a notification that opens the app and stops the reminders. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationReminderServiceTest {
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the intent synchronously on the test thread, then drains the main looper so anything
     * the service posted there has run before the caller inspects the shadows.
     */
    private void handle(RegistrationReminderService service, Intent intent) {
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnregisteredUserIsRemindedAndTheReminderOpensTheApp() {
        // As the app's setup starts it, once per process (so in whichever test first starts the app).
        RegistrationReminderService.startInit(app);
        Intent init = shadowOf(app).getNextStartedService();
        RegistrationReminderService service = Robolectric.buildIntentService(RegistrationReminderService.class, init).create().get();
        handle(service, init);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Fires the alarm by handing its pending operation's saved intent back to the same service
        // instance, instead of waiting for the clock.
        handle(service, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(38);
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();

        // Clears the record of started services so that the next started service read below can
        // only come from the splash screen launch, not from the init start.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(SplashScreen.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.prisatro.app.RegistrationReminderService.stop", shadowOf(app).getNextStartedService().getAction());
    }
}
