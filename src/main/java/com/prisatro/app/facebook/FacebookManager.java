/*
 * Keeps one shared manager that drives the Facebook SDK login. It first asks for read permissions
 * and, when publish permissions are wanted, makes a second publish request once the read login
 * succeeds. openSession records the wanted level in pendingPermission and the reached level in
 * lastPermission, and refuses further calls while the reached level is below the wanted one. An
 * activity must call onActivityCreate before a login so that the callback manager exists, and must
 * forward its results through onActivityResult2; saveState and onActivityCreate carry both levels
 * across recreation. Each successful step sends the token to the registration service, and
 * registered listeners are told of success, cancel, error or a closed session.
 */
package com.prisatro.app.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.FacebookInfoManager;
import com.prisatro.app.util.NamedThreadFactory;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.registration.FBDidLoginData;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;

/**
 * Wraps the Facebook SDK login flow behind a simplified API.
 *
 * This is singleton.
 */
public class FacebookManager {

    /**
     * Adds a closed-session event to the SDK login callback; closeSession is the only place that
     * fires it.
     */
    public interface FacebookListener extends FacebookCallback<LoginResult> {
        void onSessionClosed();
    }

    /**
     * Ordered levels whose ordinal() values are compared, so the order NONE < READ < WRITE must
     * stay as declared.
     */
    enum PermissionLevel {
        NONE,
        READ,
        WRITE
    }
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FacebookManager instance;

    /**
     * The copy-on-write set lets listeners be added or removed while notifyCallbacks2 iterates,
     * without locking, and adding the same listener twice keeps one entry.
     */
    private Set<FacebookListener> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Created anew by each onActivityCreate and null before the first call, so onActivityResult2
     * requires that onActivityCreate has already run.
     */
    private CallbackManager callbackManager;

    /**
     * Permissions, for which current request is active. PermissionLevel.NONE means no pending permission!
     */
    private PermissionLevel pendingPermission = PermissionLevel.NONE;
    /**
     * Last permission.
     */
    private PermissionLevel lastPermission = PermissionLevel.NONE;
    /**
     * Sent to the server as the update-token-only flag of the login data.
     */
    boolean updateTokenOnly;

    private FacebookManager() {
        Log.d(TAG, "new instance creation()!" + this.toString());
    }

    public static FacebookManager getInstance() {
        if (instance == null) {
            // This is thread safe implementation of Singleton. Note "volatile != synchronized" :)
            synchronized (FacebookManager.class) {
                if (instance == null) {
                    instance = new FacebookManager();
                }
            }
        }
        return instance;
    }

    // Building permission lists. #################################################################
    private final List<String> readPermissions = new ArrayList<>();
    /**
     * Hold the permissions of the current request; openSession clears and refills both lists on
     * each accepted call.
     */
    private final List<String> publishPermissions = new ArrayList<>();

    /**
     * Copies the configured read permissions into a fresh list on each call, so the next login
     * sees any change to the configuration.
     */
    private List<String> readPermissionList() {
        final ArrayList<String> list = new ArrayList<>();

        TangoUtils.addAllTo(AppServices.getInstance().getConfigService().getConfigFbReadPermissions(), list);
        Log.d(TAG, "getAppReadPermissionsList:" + list);
        return list;
    }

    /**
     * Same as readPermissionList, but for the configured publish permissions.
     */
    private List<String> publishPermissionList() {
        final ArrayList<String> list = new ArrayList<>();

        TangoUtils.addAllTo(AppServices.getInstance().getConfigService().getConfigFbPublishPermissions(), list);
        Log.d(TAG, "getAppPublishPermissionsList:" + list);
        return list;
    }

    // Login/callback management.  ################################################################

    /**
     * Perform full login request sequence with the configured read and publish permissions.
     *
     * @param activity
     * @return true if request is successful.
     */
    @Deprecated
    public boolean login(Activity activity, FacebookInfoManager.FacebookAction action) {
        return login(activity, true, action);
    }

    /**
     * Perform full login request sequence with the configured read permissions.
     *
     * @param activity
     * @param requestPublish whether the configured publish permissions are requested as well
     * @return true if request is successful.
     */
    @Deprecated
    public boolean login(Activity activity, boolean requestPublish, FacebookInfoManager.FacebookAction action) {
        // Only FB_REGISTER sends a full login; every other action, including null, marks the
        // request as a token update only.
        final boolean updateTokenOnly = (FacebookInfoManager.FacebookAction.FB_REGISTER != action);
        // Without publish, an empty list is passed, which keeps openSession on its read-only path.
        return openSession(activity, readPermissionList(), requestPublish ? publishPermissionList() : Arrays.<String>asList(), updateTokenOnly);
    }

    /**
     * This requests specified read permissions and, if publish permissions are given, the publish permissions as well.
     *
     * This is asynchronous method, callback-based.
     * @param activity
     * @param permissionRead
     * @param permissionPublish
     * @param updateTokenOnly sent to the server with the new token
     * @return false if another request is still pending.
     */
    synchronized public boolean openSession(Activity activity, List<String> permissionRead, List<String> permissionPublish, boolean updateTokenOnly) {
        Log.d(TAG, String.format("openFacebookSession(%s, %s, %s, %b)", "" + activity, "" + permissionRead, "" + permissionPublish, updateTokenOnly));

        // Null inputs throw rather than return false, so false is returned only when a request is
        // pending.
        if (activity == null || permissionRead == null || permissionPublish == null) {
            throw new IllegalArgumentException("activity == null || readPermissions == null || publishPermissions == null");
        }

        // Don't allow repeating calls with different parameters, before request done.
        if (lastPermission.ordinal() < pendingPermission.ordinal()) {
            Log.d(TAG, String.format("openFacebookSession():%b", false));
            return false;
        }

        // The member lists are cleared and refilled rather than replaced, and the SDK receives
        // these lists below.
        readPermissions.clear();
        publishPermissions.clear();
        readPermissions.addAll(permissionRead);
        publishPermissions.addAll(permissionPublish);

        final boolean publishInitially = publishPermissions.size() > 0; // If true, publish permissions are requested too.
        this.updateTokenOnly = updateTokenOnly;

        // For a read-only request the reached level is reset to NONE, so the pending READ stays
        // above it until the login callback runs.
        if (!publishInitially) {
            lastPermission = PermissionLevel.NONE;
            pendingPermission = PermissionLevel.READ;
            LoginManager.getInstance().logInWithReadPermissions(activity, readPermissions);
        } else if (publishInitially) {
            pendingPermission = PermissionLevel.WRITE;
            // Starts from the token's current level so that only the missing steps are requested.
            // With no token, the read login runs first and the callback asks for publish next;
            // with a read token, the publish request is made straight away.
            lastPermission = currentPermissionLevel();

            if (lastPermission == PermissionLevel.NONE) {
                LoginManager.getInstance().logInWithReadPermissions(activity, readPermissions);
            } else if (lastPermission == PermissionLevel.READ) {
                LoginManager.getInstance().logInWithPublishPermissions(activity, publishPermissions);
            } else if (lastPermission == PermissionLevel.WRITE) {
                // Already at WRITE: no SDK call is made, and last equals pending, so nothing
                // counts as pending, but the method still returns true.
                TangoUtils.assertOnlyWhenNonProduction(false, "tried to get permissions when already granted!");
            }
        }
        Log.d(TAG, String.format("openFacebookSession():%b", true));
        return true;
    }

    /**
     * Maps the current SDK token to a level: a token holding publish_actions is WRITE, any other
     * token is READ, and no token is NONE. Expiry is not checked here.
     */
    private PermissionLevel currentPermissionLevel() {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && accessToken.getPermissions().contains("publish_actions")) {
            return PermissionLevel.WRITE;
        }
        else if (accessToken != null) {
            return PermissionLevel.READ;
        }
        else {
            return PermissionLevel.NONE;
        }
    }

    /**
     * Sends the current token and its expiry to the registration service, with the updateTokenOnly
     * flag set by the last accepted openSession.
     */
    private void notifyTokenUpdated() {
        Log.d(TAG, "notifyXpTokenUpdated()");

        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        final boolean accessTokenAvailable = accessToken != null;
        final String token = accessTokenAvailable ? accessToken.getToken() : null;
        final Date expirationDate = accessTokenAvailable ? accessToken.getExpires() : null;
        // Converts the expiry from milliseconds to whole seconds, so 90,500 ms becomes 90; with no
        // token or no date the value is 0.
        final long expiresInSec = expirationDate != null ? expirationDate.getTime() / 1000 : 0;
        final FBDidLoginData loginData = new FBDidLoginData();
        loginData.set_access_token(token);
        loginData.set_expiration_time(expiresInSec);
        loginData.set_update_token_only(updateTokenOnly);
        AppServices.getInstance().getRegistrationService().fbLogin(loginData);
    }

    /**
     * Each listener gets only the first true flag among success, cancel, error and sessionClosed,
     * checked in that order, and null entries are skipped.
     */
    private void notifyCallbacks2(boolean success, boolean cancel, boolean error, boolean sessionClosed, LoginResult loginResult, FacebookException error1) {
        Log.d(TAG, "notifyCallbacks()" + describeCallbacks());
        for (FacebookListener callback : this.callbacks) {
            if (callback == null) { continue; }

            if (success) {
                callback.onSuccess(loginResult);
            } else if (cancel) {
                callback.onCancel();
            } else if (error) {
                callback.onError(error1);
            } else if (sessionClosed) {
                callback.onSessionClosed();
            }
        }
    }

    /**
     * The callback must be non-null, because its class name is logged before it is added.
     */
    public void addFacebookCallback2(FacebookListener callback){
        Log.d(TAG, "addFacebookCallback(" + callback.getClass().getSimpleName() + ")");
        this.callbacks.add(callback);
    }

    /**
     * The same non-null requirement applies here, and removing a listener that was never added
     * changes nothing.
     */
    public void removeFacebookCallback2(FacebookListener callback){
        Log.d(TAG, "removeFacebookCallback(" + callback.getClass().getSimpleName() + ")");
        this.callbacks.remove(callback);
    }

    /**
     * Logs out of the SDK and clears both permission levels so that a new openSession is accepted,
     * then tells listeners the session closed.
     */
    synchronized public void closeSession() {
        Log.d(TAG, "closeFacebookSession()");
        LoginManager.getInstance().logOut();
        resetPermissionState();
        notifyCallbacks2(false, false, false, true, null, null);
    }
    
    /**
     * True only for a current token that has not expired.
     */
    public static boolean isActiveSession2(){
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        final boolean active = accessToken != null && !accessToken.isExpired();
        Log.d(FacebookManager.TAG, "isActiveSession():" + active);
        return active;
    }

    public static boolean hasPermission(final String permission) {
        return hasPermissions(Arrays.asList(permission));
    }

    /**
     * Requires every listed permission on the current token. With no token the answer is false,
     * and an empty collection gives true once any token exists.
     */
    public static boolean hasPermissions(final Collection<String> permissions) {
        final AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        final boolean result;
        result = currentAccessToken != null && currentAccessToken.getPermissions().containsAll(permissions);
        Log.d(TAG, "isCurrentTokenContainsPermissions(" + permissions + ")" + ": " + result);
        return result;
    }

    /**
     * True from an accepted openSession until a callback reaches the wanted level or resets the
     * state.
     */
    public boolean hasPendingPermission() {
        return lastPermission.ordinal() < pendingPermission.ordinal();
    }

    /**
     * Setting both levels to NONE means nothing is pending, which lets the next openSession
     * through.
     */
    private void resetPermissionState() {
        lastPermission = PermissionLevel.NONE;
        pendingPermission = PermissionLevel.NONE;
    }

    // Lifecycle methods. ########################################################################

    public static void init(Context context) {
        // Initialises the SDK only if it is not yet initialized, giving it a single named
        // background thread. The application context is passed so that no activity is held.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setExecutor(Executors.newSingleThreadExecutor(new NamedThreadFactory("Facebook-")));
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
    }

    /**
     * Restores the two levels only when both keys are in the saved state, as saveState writes
     * them. It then creates a fresh callback manager and registers a LoginCallback that holds this
     * activity weakly.
     */
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreate(" + activityName(activity) + ")");

        if (savedInstanceState != null && savedInstanceState.containsKey(LAST_PERMISSION) && savedInstanceState.containsKey(PENDING_PERMISSION)) {
            lastPermission = PermissionLevel.valueOf(savedInstanceState.getString(LAST_PERMISSION));
            pendingPermission = PermissionLevel.valueOf(savedInstanceState.getString(PENDING_PERMISSION));
        }

        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(activity));
    }

    /**
     * Stores the level names so that onActivityCreate can rebuild them with valueOf.
     */
    public void saveState(Bundle args) {
        args.putString(LAST_PERMISSION, lastPermission.name());
        args.putString(PENDING_PERMISSION, pendingPermission.name());
    }

    /**
     * Forwards the result to the callback manager, which calls LoginCallback for login results it
     * recognises.
     */
    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(%s, %d, %d, %s)", activityName(activity), requestCode, resultCode, data != null ? data.getExtras() : null);

        final boolean handled = callbackManager.onActivityResult(requestCode, resultCode, data);

        // Clear the pending state unless the callback manager handled the result.
        if (!handled) {
            resetPermissionState();
        }
    }

    private String activityName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /**
     * Advances the permission flow as results arrive, holding the activity only through a weak
     * reference.
     */
    private class LoginCallback implements FacebookCallback<LoginResult> {
        private final WeakReference<Activity> activityRef;

        LoginCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.d(TAG, "Read.onSuccess()");
            // The token is sent on every successful step, including the read step that comes
            // before a publish request.
            notifyTokenUpdated();

            // Re-reads the level from the new token instead of assuming the request was granted in
            // full.
            lastPermission = currentPermissionLevel();

            // Still below the wanted level, so listeners are not told yet. For example, pending
            // WRITE with a READ token makes a second request for publish_actions alone; if the
            // activity is gone or finishing, no request is made and the state stays pending.
            if (lastPermission.ordinal() < pendingPermission.ordinal()) {
                if (pendingPermission == PermissionLevel.WRITE) {
                    Activity activity = activityRef.get();
                    if (activity != null && !activity.isFinishing()) {
                        // Request the publish permission in a second step.
                        LoginManager.getInstance().logInWithPublishPermissions(activity, Collections.singletonList("publish_actions"));
                    }
                }
            } else {
                // The wanted level is reached, so the state resets and listeners get the success
                // along with the login result.
                resetPermissionState();
                notifyCallbacks2(true, false, false, false, loginResult, null);
            }
        }

        @Override
        public void onCancel() {
            // Cancel ends the request and clears the state, so a new openSession is accepted.
            Log.d(TAG, "Read.onCancel()");
            resetPermissionState();
            notifyCallbacks2(false, true, false, false, null, null);
        }

        @Override
        public void onError(FacebookException error) {
            // An error ends the request the same way and passes the SDK exception to listeners.
            Log.d(TAG, "Read.onError()");
            resetPermissionState();
            notifyCallbacks2(false, false, true, false, null, error);
        }
    }
    // Debug methods. ############################################################################

    private String describeCallbacks() {
        // Builds a list of listener class names for the log, writing null for any null entry.
        List<String> result = new LinkedList<>();
        for (FacebookCallback callback : this.callbacks) {

            if (callback != null) {
                result.add(callback.getClass().getSimpleName());
            } else {
                result.add("" + null);
            }
        }

        return "callbacks:" + result.toString();
    }
    // Types and constants, fields. ##############################################################

    private static final String TAG = "FacebookManager";

    /**
     * Bundle keys shared by saveState and onActivityCreate.
     */
    private static final String LAST_PERMISSION = "lastPermission";
    private static final String PENDING_PERMISSION = "pendingPermission";
}
