package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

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

import java.util.Collections;

/** Connecting a Facebook account (A11): the login's token goes to the core, whose answer closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectAccountTest {
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFacebookLoginIsConnectedAndTheCoresAnswerClosesTheScreen() {
        RegisterHandler handler = MainApplication.getInstance2().getRegistrationHandler();
        FacebookConnectAccountActivity connect = Robolectric.buildActivity(FacebookConnectAccountActivity.class,
                new Intent(app, FacebookConnectAccountActivity.class)).setup().get();
        AccessToken token = new AccessToken("token", "app", "fb1", null, null, null, null, null, null);
        AccessToken.setCurrentAccessToken(token);
        connect.onLoginResult(new LoginResult(token, Collections.emptySet(), Collections.emptySet()));
        assertEquals("[connectWithFacebookAccount]", core.calls.toString());

        handler.onFacebookConnectSuccess();
        assertTrue(connect.isFinishing());
    }
}
