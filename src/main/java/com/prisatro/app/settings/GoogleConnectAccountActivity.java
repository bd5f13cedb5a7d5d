/*
 * Runs a Google sign-in to link a Google account and reports the outcome by local broadcast
 * through ResultNotifier. Callers use getResultFilter, which starts this activity and returns the
 * filter for their receiver, then read the received Intent with isSuccessResult, isCancelledResult
 * and getFailureReason. onCreate connects a GoogleApiClient, onConnected signs out any cached
 * account and opens the sign-in screen, and onActivityResult passes its result to
 * handleSignInResult. A successful sign-in registers this activity with the registration handler
 * and sends the server auth code and Google id to the registration service. onGoogleConnectSuccess
 * and onGoogleConnectFailure then broadcast and finish, while the other registration callbacks
 * only log.
 */
package com.prisatro.app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.RegisterHandler;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.registration.GoogleDidLoginData;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.ValidationRequiredData;
import com.prisatro.util.Log;

public class GoogleConnectAccountActivity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        RegisterHandler.RegisterActivityCallbacks {
    private static final String TAG = "GoogleConnectAccountActivity";
    /**
     * Broadcast action used for every result sent from here; the filter from getResultFilter
     * matches only this action.
     */
    private static final String CONNECT_GOOGLE_ACCOUNT_NOTIFICATION = "GOOGLE_CONNECT_ACCOUNT_NOTIFICATION";
    /**
     * Request code that identifies the sign-in screen's result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 1;

    /**
     * Created and connected in onCreate, and disconnected in onDestroy.
     */
    private GoogleApiClient apiClient;
    /**
     * Fetched on the first successful sign-in and null until then, which is why onDestroy checks
     * it.
     */
    private RegisterHandler loginManager;

    /**
     * The activity is started before the filter is returned, so the caller should register its
     * receiver at once; local broadcasts are not kept for receivers registered later.
     */
    public static IntentFilter getResultFilter(@NonNull Context context) {
        return ResultNotifier.startWithFilter(context, GoogleConnectAccountActivity.class, CONNECT_GOOGLE_ACCOUNT_NOTIFICATION);
    }

    public static boolean isSuccessResult(@NonNull Intent data) {
        return ResultNotifier.isSuccessResult(data);
    }

    public static boolean isCancelledResult(@NonNull Intent data) {
        return ResultNotifier.isCancelledResult(data);
    }

    public static String getFailureReason(@NonNull Intent data) {
        return ResultNotifier.getFailureReason(data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_account_activity);

        final String webClientId = getString(R.string.google_web_client_id);
        Log.d(TAG, "Web client id: %s", webClientId);

        // Requests a server auth code for the web client id and the email; the auth code is what
        // handleSignInResult later sends to the registration service.
        final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(webClientId)
                .requestEmail()
                .build();

        // The client connects here and disconnects in onDestroy; connection errors go to
        // onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();

        apiClient.registerConnectionCallbacks(this);
        apiClient.connect();
    }

    @Override
    protected void onDestroy() {
        if (loginManager != null) {
            // Undoes the setRunningActivity2 call made in handleSignInResult.
            loginManager.clearRunningActivity2(this);
        }
        apiClient.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // A null sign-in result is ignored, and the activity stays open.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null) {
                handleSignInResult(result);
            }
        }
    }

    /**
     * Only the Google connect callbacks act here; this callback and the others through
     * onFacebookConnectFailure only log an error.
     */
    @Override
    public boolean handleRegistrationSuccess(RegistrationSuccessData data) {
        Log.e(TAG, "This activity is not intended to process handleRegistrationSuccess");
        return false;
    }

    @Override
    public void handleRegistrationFailure(RegistrationFailureData data) {
        Log.e(TAG, "This activity is not intended to process handleRegistrationFailure");
    }

    @Override
    public boolean handleValidationRequired(ValidationRequiredData data) {
        Log.e(TAG, "This activity is not intended to process handleValidationRequired");
        return false;
    }

    @Override
    public boolean handleValidationFailure(RegistrationFailureData data) {
        Log.e(TAG, "This activity is not intended to process handleValidationFailure");
        return false;
    }

    @Override
    public void handleRequestFailure(RegistrationFailureData data) {
        Log.e(TAG, "This activity is not intended to process handleRequestFailure");
    }

    @Override
    public void onFacebookConnectSuccess() {
        Log.e(TAG, "This activity is not intended to process onFacebookConnectSuccess");
    }

    @Override
    public void onFacebookConnectFailure(String reason) {
        Log.e(TAG, "This activity is not intended to process onFacebookConnectFailure");
    }

    @Override
    public void onGoogleConnectSuccess() {
        // Broadcasts first, sets RESULT_OK for callers that used startActivityForResult, then
        // finishes with the dismiss exit animation, which has to be set right after finish to
        // apply to this exit.
        ResultNotifier.sendSuccess(this, CONNECT_GOOGLE_ACCOUNT_NOTIFICATION);
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.dismiss);
    }

    @Override
    public void onGoogleConnectFailure(String reason) {
        Log.e(TAG, "onGoogleConnectFailure: %s", reason);
        // No result is set on failure, so a caller waiting through startActivityForResult gets
        // RESULT_CANCELED.
        ResultNotifier.sendFailure(this, CONNECT_GOOGLE_ACCOUNT_NOTIFICATION, reason);
        finish();
        overridePendingTransition(0, R.anim.dismiss);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Signing out first clears the cached account, so the user picks an account again instead
        // of the last one being reused.
        Auth.GoogleSignInApi.signOut(apiClient);
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(apiClient), RC_SIGN_IN);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.e(TAG, "onConnectionFailed: %s", result.getErrorMessage());
        // The error message may be null; sendFailure accepts a null reason.
        ResultNotifier.sendFailure(this, CONNECT_GOOGLE_ACCOUNT_NOTIFICATION, result.getErrorMessage());
        finish();
        overridePendingTransition(0, R.anim.dismiss);

    }

    private void handleSignInResult(@NonNull GoogleSignInResult result) {
        final boolean success = result.isSuccess();
        // The account is read only on success, so a non-null acct means a signed-in account.
        GoogleSignInAccount acct = success ? result.getSignInAccount() : null;
        Log.d(TAG, "Google sign in result: %s, id: %s, status: %s, first name: %s, last name: %s, email: %s",
                              success,
                              acct == null ? null : acct.getId(),
                              result.getStatus(),
                              acct == null ? null : acct.getGivenName(),
                              acct == null ? null : acct.getFamilyName(),
                              acct == null ? null : acct.getEmail()
        );
        if (acct != null) {
            if (loginManager == null) {
                loginManager = MainApplication.getInstance2().getRegistrationHandler();
            }

            // If no registration handler is available, no activity is registered, but the connect
            // request is still sent.
            if (loginManager != null) {
                loginManager.setRunningActivity2(this);
            }

            final GoogleDidLoginData loginData = new GoogleDidLoginData();
            // The server auth code is sent in the access token field.
            loginData.set_access_token(acct.getServerAuthCode());
            loginData.set_google_id(acct.getId());
            Log.d(TAG, "connectWithGoogleAccount, google id: %s",
                    loginData.google_id());
            // The activity is not finished here; it finishes in onGoogleConnectSuccess or
            // onGoogleConnectFailure.
            AppServices.getInstance().getRegistrationService().connectWithGoogleAccount(loginData);
        } else {
            Status status = result.getStatus();
            // An interrupted or cancelled sign-in, such as the user backing out, is reported as
            // cancelled; any other failure sends its status message as the reason.
            if (status.isInterrupted() || status.isCanceled()) {
                ResultNotifier.sendCancelled(this, CONNECT_GOOGLE_ACCOUNT_NOTIFICATION);
            } else {
                ResultNotifier.sendFailure(this, CONNECT_GOOGLE_ACCOUNT_NOTIFICATION, status.getStatusMessage());
            }
            finish();
            overridePendingTransition(0, R.anim.dismiss);
        }
    }
}
