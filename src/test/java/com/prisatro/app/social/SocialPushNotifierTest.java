/*
 * Checks how SocialPushNotifier turns unread counts into a system notification. After init with
 * the application, a count of 0 and then 3 must leave exactly one posted notification, id 15,
 * titled with the "many" string formatted with 3. Its content intent, replayed through
 * SocialNotificationReceiver, must start MessengerMainActivity.
 */
package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.MessengerMainActivity;
import com.prisatro.app.R;
import com.prisatro.call_base.TangoApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Social notifications: unread social notifications become one system notification whose tap opens home. */
@RunWith(RobolectricTestRunner.class)
public class SocialPushNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sameProcess() {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Runs before each test, after the native library directory is set, so the core is set up
        // in this process first.
        RecordingCore.sameProcess(app);
    }

    @Test
    public void unreadCountShowsOneNotificationThatOpensHome() {
        SocialPushNotifier.getInstance().init((TangoApplication) app);
        // Reads back the notifier's static application field so the notification manager and the
        // string lookup use the same context the notifier posts with.
        Context host = ReflectionHelpers.getStaticField(SocialPushNotifier.class, "application");
        // Zero comes first and then three, so the single notification checked below must reflect
        // the later count.
        SocialPushNotifier.getInstance().onUnreadCount(0);
        SocialPushNotifier.getInstance().onUnreadCount(3);

        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification posted = shadowOf(manager).getNotification(15);
        assertEquals(host.getString(R.string.social_sysnotif_title_many, 3), shadowOf(posted).getContentTitle().toString());

        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // The saved intent is given straight to the receiver, which must then be the one to start
        // the home activity.
        new SocialPushNotifier.SocialNotificationReceiver().onReceive(app, tap);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MessengerMainActivity.class.getName(), home.getComponent().getClassName());
    }
}
