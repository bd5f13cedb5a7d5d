/*
 * Gets a Facebook access token and then runs one follow-up action with it, either loading the
 * user's profile with Facebook info or with the Facebook avatar. login records the requested
 * action and a weak reference to the caller's callbacks, then reports that login has started. If a
 * valid token already exists and no login is forced, the action runs at once. Otherwise this
 * object registers itself as a FacebookManager listener and starts the login flow. The result
 * comes back through onSuccess, onCancel, onError or onSessionClosed, and each of these reports to
 * the callbacks and removes the listener.
 */
package com.prisatro.app.social;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.facebook.FacebookManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;

@Deprecated
public class FacebookInfoManager implements FacebookManager.FacebookListener {

    public enum FacebookAction {
        FB_DO_NOTHING, FB_GET_AVATAR, FB_GET_INFO, FB_REGISTER, FB_SET
    }

    public interface FacebookInfoCallbacks {
        void onLoginStarted();
        void onTokenReceived();
        void onLoginFailed();
        void onTokenMissing();
    }

    private static String TAG = "tango.FacebookInfoManager";
    /**
     * Created lazily on the first getInstance call, with no synchronization.
     */
    private static FacebookInfoManager sInstance = null;

    /**
     * Set by the latest login call and read again in handleLoginResult when the login flow
     * returns, so a second login before the first finishes replaces the action.
     */
    private FacebookAction pendingAction;

    /**
     * Held weakly, so this manager does not keep the caller alive. Every notify helper does
     * nothing when the reference is unset or has been cleared.
     */
    private WeakReference<FacebookInfoCallbacks> callbacksRef = null;

    public static FacebookInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookInfoManager();
        }

        return sInstance;
    }

    public void logOutIfLoggedIn() {
        if (FacebookManager.getInstance().hasPendingPermission()) {
            FacebookManager.getInstance().closeSession();
        }
    }

    public void logOut2() {
        FacebookManager.getInstance().closeSession();
    }

    public void login(FacebookInfoCallbacks callbacks, Activity activity, FacebookAction pendingAction) {
        login(callbacks, activity, pendingAction, false);
    }

    public void login(FacebookInfoCallbacks callbacks, Activity activity, FacebookAction pendingAction, boolean forceLogin) {
        this.pendingAction = pendingAction;
        // Each call replaces the previous callbacks, so only the latest caller hears the outcome.
        callbacksRef = new WeakReference<FacebookInfoCallbacks>(callbacks);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        notifyLoginStarted();
        // For example, when a token exists, has not expired and forceLogin is false, no login UI
        // is shown. The action runs immediately with the token's expiry in epoch milliseconds.
        if (accessToken == null || accessToken.isExpired() || forceLogin) {
            // The listener is registered before the login starts so that the result callbacks
            // reach this object. It is removed again if the login cannot start, and on cancel,
            // error, session close or success with a token.
            FacebookManager.getInstance().addFacebookCallback2(this);
            if (!FacebookManager.getInstance().login(activity, pendingAction)) {
                // login could not be started
                FacebookManager.getInstance().removeFacebookCallback2(this);
                notifyLoginFailed();
            }
        } else if (accessToken != null) {
            notifyTokenReceived();
            performAction(pendingAction, accessToken.getToken(), accessToken.getExpires().getTime());
        }
    }

    public static boolean uploadAvatarFromFacebook(final FacebookInfoCallbacks callbacks, final Activity activity) {
        // Returns true and logs the upload event whether or not the login could start. The caller
        // learns about failure only through its callbacks.
        getInstance().login(callbacks, activity, FacebookAction.FB_GET_AVATAR);
        TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_facebook());
        return true;
    }

    public void handleLoginResult(LoginResult result) {
        // onTokenReceived fires before the token is checked, so a caller can get onTokenReceived
        // followed by onTokenMissing.
        notifyTokenReceived();
        String accessToken = AccessToken.getCurrentAccessToken().getToken();
        if (TextUtils.isEmpty(accessToken)) {
            notifyTokenMissing();
        } else {
            performAction(pendingAction, accessToken, AccessToken.getCurrentAccessToken().getExpires().getTime());
            FacebookManager.getInstance().removeFacebookCallback2(this);
        }
    }

    @Override
    public void onSuccess(LoginResult result) {
        handleLoginResult(result);
    }

    @Override
    public void onCancel() {
        FacebookManager.getInstance().removeFacebookCallback2(this);
        notifyLoginFailed();
    }

    @Override
    public void onError(FacebookException error) {
        notifyLoginFailed();
        FacebookManager.getInstance().removeFacebookCallback2(this);
    }

    @Override
    public void onSessionClosed() {
        notifyLoginFailed();
        FacebookManager.getInstance().removeFacebookCallback2(this);
    }

    /**
     * All four notify helpers share this pattern: read the weak reference once and call the
     * callback only if it is still reachable.
     */
    private void notifyTokenReceived() {
        FacebookInfoCallbacks callbacks;
        if (callbacksRef != null && (callbacks = callbacksRef.get()) != null) {
            callbacks.onTokenReceived();
        }
    }

    private void notifyTokenMissing() {
        FacebookInfoCallbacks callbacks;
        if (callbacksRef != null && (callbacks = callbacksRef.get()) != null) {
            callbacks.onTokenMissing();
        }
    }

    private void notifyLoginFailed() {
        FacebookInfoCallbacks callbacks;
        if (callbacksRef != null && (callbacks = callbacksRef.get()) != null) {
            callbacks.onLoginFailed();
        }
    }

    private void notifyLoginStarted() {
        FacebookInfoCallbacks callbacks;
        if (callbacksRef != null && (callbacks = callbacksRef.get()) != null) {
            callbacks.onLoginStarted();
        }
    }

    private void performAction(FacebookAction pendingAction, String token, long expDate) {
        // Only FB_GET_INFO and FB_GET_AVATAR start a request. FB_DO_NOTHING, FB_REGISTER and
        // FB_SET reach the default branch and do nothing.
        switch (pendingAction) {
            case FB_GET_INFO:
                getFacebookInfo(token, expDate);
                break;
            case FB_GET_AVATAR:
                getFacebookAvatar(token, expDate);
                break;
            default:
                // do nothing
        }
    }

    private void getFacebookAvatar(String token, long exp) {
        Log.d(TAG, "doGetFacebookAvatar");
        // Hands the token and its expiry time in milliseconds to the profile service.
        AppServices.getInstance().getProfileService().getProfileWithFacebookAvatar(token, exp);
    }

    private void getFacebookInfo(String token, long exp) {
        Log.d(TAG, "doGetFacebookInfo");
        AppServices.getInstance().getProfileService().getProfileWithFacebookInfo(token, exp);
    }
}
