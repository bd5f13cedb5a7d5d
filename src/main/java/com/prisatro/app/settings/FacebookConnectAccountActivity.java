/*
 * Runs a Facebook login and links the resulting account through the registration service,
 * reporting the outcome through ResultNotifier under one notification key. onCreate logs out any
 * earlier Facebook session, registers this activity as the login callback and starts a
 * read-permission login. Results arrive in onActivityResult, which forwards them to the
 * CallbackManager. onSuccess hands the token to connectAccount, which registers the activity with
 * the RegisterHandler and sends an FBDidLoginData. The link result returns through
 * onFacebookConnectSuccess or onFacebookConnectFailure. Each ending path sends one notification
 * and finishes with the dismiss animation, while the other RegisterActivityCallbacks only log an
 * error.
 */
package com.prisatro.app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.RegisterHandler;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.registration.FBDidLoginData;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.ValidationRequiredData;
import com.prisatro.util.Log;

import java.util.Arrays;

public class FacebookConnectAccountActivity extends AppCompatActivity implements FacebookCallback, RegisterHandler.RegisterActivityCallbacks {
    private static final String TAG = "FacebookConnectAccountActivity";
    /**
     * This single key carries success, failure and cancellation alike.
     */
    private static final String SUCCESS_NOTIFICATION = "FACEBOOK_CONNECT_ACCOUNT_NOTIFICATION";
    private CallbackManager callbackManager;
    private RegisterHandler accountHelper;
    private LoginManager loginManager;

    /**
     * Static helpers for the listening side; each one delegates to ResultNotifier.
     */
    public static IntentFilter createIntentFilter(@NonNull Context activity) {
        return ResultNotifier.startWithFilter(activity, FacebookConnectAccountActivity.class, SUCCESS_NOTIFICATION);
    }

    public static boolean isConnectResult(@NonNull Intent data) {
        return ResultNotifier.isSuccessResult(data);
    }

    public static boolean isConnectSuccess(@NonNull Intent data) {
        return ResultNotifier.isCancelledResult(data);
    }

    public static String getConnectMessage(@NonNull Intent data) {
        return ResultNotifier.getFailureReason(data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_account_activity);
        loginManager = LoginManager.getInstance();
        // Logging out first means the login below starts without a previously stored Facebook
        // session.
        loginManager.logOut();

        callbackManager = CallbackManager.Factory.create();
        // The callback is registered before the login starts, so the result has a receiver.
        LoginManager.getInstance().registerCallback(callbackManager, this);

        loginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile", "user_birthday"));
    }

    @Override
    protected void onDestroy() {
        // A null callbackManager means a login result already unregistered it.
        if (callbackManager != null) {
            loginManager.unregisterCallback(callbackManager);
        }
        // accountHelper is only set once connectAccount has run; clearRunningActivity2 undoes its
        // setRunningActivity2 call.
        if (accountHelper != null) {
            accountHelper.clearRunningActivity2(this);
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here drives onSuccess, onCancel or onError. After one of them has run,
        // callbackManager is null and later results are no longer forwarded.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean handleRegistrationSuccess(RegistrationSuccessData rsd) {
        Log.e(TAG, "This activity is not intended to process handleRegistrationSuccess");
        return false;
    }

    @Override
    public void handleRegistrationFailure(RegistrationFailureData rfd) {
        Log.e(TAG, "This activity is not intended to process handleRegistrationFailure");
    }

    @Override
    public boolean handleValidationRequired(ValidationRequiredData validationRequiredData) {
        Log.e(TAG, "This activity is not intended to process handleValidationRequired");
        return false;
    }

    @Override
    public boolean handleValidationFailure(RegistrationFailureData validationFailureData) {
        Log.e(TAG, "This activity is not intended to process handleValidationFailure");
        return false;
    }

    @Override
    public void handleRequestFailure(RegistrationFailureData rfd) {
        Log.e(TAG, "This activity is not intended to process handleRequestFailure");
    }

    @Override
    public void onFacebookConnectSuccess() {
        ResultNotifier.sendSuccess(this, SUCCESS_NOTIFICATION);
        finish();
        // No enter animation; the closing activity plays R.anim.dismiss.
        overridePendingTransition(0, R.anim.dismiss);
    }

    @Override
    public void onFacebookConnectFailure(String errMsg) {
        Log.e(TAG, "onFacebookConnectFailure: %s", errMsg);
        ResultNotifier.sendFailure(this, SUCCESS_NOTIFICATION, errMsg);
        finish();
        overridePendingTransition(0, R.anim.dismiss);
    }

    @Override
    public void onGoogleConnectSuccess() {
        Log.e(TAG, "This activity is not intended to process onGoogleConnectSuccess");
    }

    @Override
    public void onGoogleConnectFailure(String errMsg) {
        Log.e(TAG, "This activity is not intended to process onGoogleConnectFailure");
    }

    @Override
    public void onSuccess(Object loginResult) {
        onLoginResult((LoginResult) loginResult);
    }

    /**
     * Unregisters first so no further login result reaches this activity. With a token on the
     * result, connectAccount gets the SDK's current token. Without one, a failure with a null
     * reason is sent and the result is set to RESULT_OK.
     */
    public void onLoginResult(LoginResult loginResult) {
        loginManager.unregisterCallback(callbackManager);
        callbackManager = null;
        if (loginResult.getAccessToken() != null) {
            connectAccount(AccessToken.getCurrentAccessToken());
        } else {
            ResultNotifier.sendFailure(this, SUCCESS_NOTIFICATION, null);

            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, R.anim.dismiss);
        }
    }

    @Override
    public void onCancel() {
        loginManager.unregisterCallback(callbackManager);
        callbackManager = null;
        ResultNotifier.sendCancelled(this, SUCCESS_NOTIFICATION);
        finish();
        overridePendingTransition(0, R.anim.dismiss);
    }

    @Override
    public void onError(FacebookException error) {
        loginManager.unregisterCallback(callbackManager);
        callbackManager = null;
        ResultNotifier.sendFailure(this, SUCCESS_NOTIFICATION, error.toString());
        finish();
        overridePendingTransition(0, R.anim.dismiss);
    }

    /**
     * accountHelper is fetched once and then reused. setRunningActivity2 is called before the
     * request is sent, and onDestroy clears it again.
     */
    private void connectAccount(@NonNull AccessToken accessToken) {
        if (accountHelper == null) {
            accountHelper = MainApplication.getInstance2().getRegistrationHandler();
        }
        if (accountHelper != null) {
            accountHelper.setRunningActivity2(this);
        }

        FBDidLoginData loginData = new FBDidLoginData();
        loginData.set_access_token(accessToken.getToken());
        // The expiry is passed as epoch milliseconds from Date.getTime.
        loginData.set_expiration_time(accessToken.getExpires().getTime());
        loginData.set_fb_id(accessToken.getUserId());

        Log.d(TAG, "connectWithFacebookAccount. user id: %s", accessToken.getUserId());

        AppServices.getInstance().getRegistrationService().connectWithFacebookAccount(loginData);
    }
}
