/*
 * Talks to the SDK service the way a bound client does, through a Messenger built on the binder
 * from onBind. It checks what the service does with message codes 1 and 3, and what happens when
 * the splash screen comes to the foreground. The RecordingCore rule holds the calls list that the
 * assertions read and the needRegistration switch that the tests set.
 */
package com.prisatro.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.RecordingCore;
import com.prisatro.production.SplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A partner app bound to the SDK service: auth handshake, bring to front, the app's return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class SDKServiceTest {
    @Rule public final RecordingCore core = new RecordingCore();
    /**
     * Created lazily by send, so within one test every message goes to the same instance; the
     * third test creates its own.
     */
    private SDKService service;

    private void send(Message message) throws Exception {
        if (service == null) {
            service = Robolectric.setupService(SDKService.class);
        }
        // Each send binds again and wraps the returned binder in a new Messenger; the main looper
        // is idled afterwards because the message is delivered through a handler on that looper.
        new Messenger(service.onBind(new Intent())).send(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAuthRequestWakesTheCoreForThePartnersUri() throws Exception {
        Message auth = Message.obtain(null, 1);
        Bundle data = new Bundle();
        data.putString("uri", "partner://auth");
        auth.setData(data);
        send(auth);
        assertEquals("[activate Tango.SDKService]", core.calls.toString());
    }

    @Test
    public void bringToFrontOpensHomeOnceRegisteredAndTheSplashBefore() throws Exception {
        send(Message.obtain(null, 3));
        Intent home = shadowOf(service).getNextStartedActivity();
        assertEquals(HomeFragmentContainerActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXTRA_ENSURE_REGISTRATION_DISMISSED_WHEN_RESUMED", false));

        // Only needRegistration changes between the two sends, so the different started activity
        // comes from that switch alone.
        core.needRegistration = true;
        send(Message.obtain(null, 3));
        assertEquals(SplashScreen.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturnToTheForegroundIsSentToTheService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(SDKService.class);
        // Robolectric's bindService will return this service's binder for the SDK service
        // component, so a connection made by the app's own code reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SDKService.class), service.onBind(new Intent()));
        core.needRegistration = true;
        Robolectric.buildActivity(SplashScreen.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The connector tells the service 100 ms after the app resumes, then unbinds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
