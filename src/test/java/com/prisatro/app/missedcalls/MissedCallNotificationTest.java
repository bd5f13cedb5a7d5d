/*
 * Tests the missed-call flow under Robolectric: phone-state broadcasts and other entry points
 * queue work for MissedCallsService on the job scheduler, and running that work against a faked
 * call log posts one notification for a known caller. The RecordingCore rule resolves only one
 * phone number to a contact and answers every config lookup with its default, so the result
 * depends only on the call-log row and that contact. The @Before step must run before any work is
 * queued in a test.
 */
package com.prisatro.app.missedcalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.JobIntentService;
import android.telephony.TelephonyManager;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.production.SplashScreen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MissedCallNotificationTest {

    /** Ann is a Tango contact with this phone number; the configuration gives its defaults. */
    @Rule
    public final RecordingCore core = new RecordingCore() {
        @Override
        public ContactService getContactService() {
            return new ContactService(1, false) {
                @Override public Contact getContactByPhoneNumber(String number) {
                    // Any number other than +15550100 gives null, so only that caller resolves to
                    // a contact; the call-log row in the first test uses this number.
                    return !"+15550100".equals(number) ? null : new Contact(1, false) {
                        @Override public ContactType getContactType() { return ContactType.CONTACT_TYPE_TANGO; }
                        @Override public String getAccountId() { return "ann"; }
                        @Override public String getDisplayName(ContactHelpService help) { return "Ann"; }
                    };
                }
            };
        }

        @Override
        public ConfigService_deprecated getConfigService() {
            return new ConfigService_deprecated(1, false) {
                // Each lookup returns the default passed by the caller, so the missed-call code
                // runs with its built-in settings.
                @Override public int getConfiguratorParamAsInt(String key, int byDefault) { return byDefault; }
                @Override public String getConfiguratorParamAsString(String key, String byDefault) { return byDefault; }
                @Override public boolean getConfiguratorParamAsBool(String key, boolean byDefault) { return byDefault; }
            };
        }
    };

    /**
     * JobIntentService keeps each service's queue, with the scheduler of the app that first used
     * it, in a static map; each test has a new app.
     */
    @Before
    public void forgetQueuesOfEarlierApps() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the support library has no field of this
        // name, which fails every test here in setup.
        Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        queues.setAccessible(true);
        ((Map<?, ?>) queues.get(null)).clear();
    }

    /**
     * Only the state extra is set on the broadcast; no phone number goes with it.
     */
    private static Intent phoneState(String state) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
    }

    @Test
    public void aMissedCallFromAContactPostsTheCallBackInTheAppNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the call-log query made while the work is handled is permitted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Ringing alone queues nothing: after idle() has run the receiver on the main looper, no
        // job with the service's id is pending.
        app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(jobs.getPendingJob(909311));
        // The step from ringing to idle is what queues the work; idle() runs the receiver before
        // the pending job is checked.
        app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MissedCallsService.class.getName(), jobs.getPendingJob(909311).getService().getClassName());

        // One missed row from Ann's number, dated now with duration 0; setCursor makes queries on
        // the call-log URI return this cursor.
        RoboCursor callLog = new RoboCursor();
        callLog.setColumnNames(Arrays.asList(CallLog.Calls.TYPE, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION));
        callLog.setResults(new Object[][]{{CallLog.Calls.MISSED_TYPE, "+15550100", System.currentTimeMillis(), 0L}});
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, callLog);

        // The scheduler hands the queued work to the service's worker thread, which waits for
        // the main thread to initialize the app and to load the caller's avatar.
        MissedCallsService service = Robolectric.setupService(MissedCallsService.class);
        // onHandleWork is called directly on its own thread because it blocks until the main
        // looper runs the tasks it waits for.
        Thread worker = new Thread(() -> service.onHandleWork(MissedCallsService.newIdleIntent(app)));
        worker.start();
        // Each round runs one virtual second of main-looper work, so posted tasks and timeouts
        // fire, then waits 20 ms of real time; the loop ends only when the worker finishes.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            worker.join(20);
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title is the free-call-back string formatted with the display name the stub contact
        // service returns.
        assertEquals(app.getString(R.string.missedcalls_action_title_free_call_back, "Ann"),
                notification.extras.getString(Notification.EXTRA_TITLE));
        // Tapping opens SplashScreen and carries Ann's account id both as an extra and inside the
        // data string.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());
        assertEquals("ann", open.getStringExtra("account_id"));
        assertTrue(open.getDataString(), open.getDataString().contains("ann"));
    }

    @Test
    public void aTappedOrDismissedNotificationAndAFinishedCallQueueWorkForTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        MissedCallsService.sendNotificationTapped(app, new Intent().putExtra("phone_number", "+15550100"));
        assertEquals(MissedCallsService.class.getName(), jobs.getPendingJob(909311).getService().getClassName());
        jobs.cancelAll();
        MissedCallsService.sendCallFinished(app, "ann", true);
        assertEquals(MissedCallsService.class.getName(), jobs.getPendingJob(909311).getService().getClassName());
        jobs.cancelAll();
        // The PendingIntent is delivered through the main looper, so idle() must run before the
        // job can be pending.
        new NotificationIntentFactory().createServicePendingIntent(app, "+15550100").send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MissedCallsService.class.getName(), jobs.getPendingJob(909311).getService().getClassName());
    }
}
