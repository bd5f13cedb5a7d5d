/*
 * Covers the two account-connect screens. The Facebook case feeds a login result straight into the
 * activity and expects the core to record connectWithFacebookAccount. It then raises the success
 * callback on the application's registration handler, which must leave the screen finishing. The
 * Google case starts from a plain activity whose started intent opens the Google screen; with no
 * Play Services available, that screen finishes at once and broadcasts one local result that is
 * neither success nor cancelled, without calling the core.
 */
package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.prisatro.app.MainApplication;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.RegisterHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Connecting a Facebook or Google account: the login's token goes to the core, whose answer closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectAccountTest {
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFacebookLoginIsConnectedAndTheCoresAnswerClosesTheScreen() {
        // The success callback below is raised on this handler, and the screen is then expected to
        // be finishing.
        RegisterHandler handler = MainApplication.getInstance2().getRegistrationHandler();
        FacebookConnectAccountActivity connect = Robolectric.buildActivity(FacebookConnectAccountActivity.class,
                new Intent(app, FacebookConnectAccountActivity.class)).setup().get();
        AccessToken token = new AccessToken("token", "app", "fb1", null, null, null, null, null, null);
        // The token is set as the current one and also passed in the result, so both sources
        // agree.
        AccessToken.setCurrentAccessToken(token);
        connect.onLoginResult(new LoginResult(token, Collections.emptySet(), Collections.emptySet()));
        assertEquals("[connectWithFacebookAccount]", core.calls.toString());

        handler.onFacebookConnectSuccess();
        assertTrue(connect.isFinishing());
    }

    @Test
    public void withoutPlayServicesTheGoogleConnectReportsAFailureAndCloses() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        List<Intent> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, GoogleConnectAccountActivity.getResultFilter(settings));
        GoogleConnectAccountActivity connect = Robolectric.buildActivity(GoogleConnectAccountActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Idled so that the broadcast and the finish posted during setup complete before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(connect.isFinishing());
        assertEquals(1, results.size());
        assertFalse(GoogleConnectAccountActivity.isSuccessResult(results.get(0)));
        assertFalse(GoogleConnectAccountActivity.isCancelledResult(results.get(0)));
        assertEquals("[]", core.calls.toString());
    }
}
