/*
 * Shares a gallery image to the user's Facebook account as a Graph action at "me/<app
 * namespace>:share". A media action stores the image and page URLs. If the publish_actions
 * permission is present, an asynchronous Graph POST is sent; otherwise a Facebook login is started
 * with loginCallback registered, and a successful login repeats the permission check. Login
 * cancellation, login error, session close and failed requests end in a SharingCallback failure,
 * and every notification is posted through runOnUiThread. The default callback set by the
 * constructor turns these notifications into toasts. The activity's orientation is pinned while a
 * login runs and set back to sensor orientation when that login ends.
 */
package com.prisatro.app.screens.messagelist.gallery;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;
import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.facebook.FacebookManager;
import com.prisatro.app.social.FacebookInfoManager;
import com.prisatro.app.util.OrientationUtil2;
import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.util.Log;

import org.json.JSONObject;

public class FacebookPhotoSharer implements GalleryMediaListener {
    private final static String TAG = "b";

    /**
     * Used for toasts, starting login, posting to the UI thread and setting the requested
     * orientation.
     */
    private Activity mActivity;
    /**
     * Holds the latest onMediaAction argument and is read when the post is built, which can happen
     * after a login round trip, so a newer action before then replaces it.
     */
    private String imageUrl;
    private String pageUrl;

    /**
     * Receives the attempt, success and failure outcomes of one share; the notify methods deliver
     * them on the UI thread.
     */
    public interface SharingCallback {
        public void onSharingAttempt2();
        public void onSharingSuccess2();
        public void onSharingFailed2(SharingError error);

        /**
         * ERR_RESOLUTION comes from Graph error code 1611118, FB_LOGIN_IN_PROGRESS from a login
         * call that returns false, and OTHER from every other failure path.
         */
        public enum SharingError {
            ERR_RESOLUTION,
            FB_LOGIN_IN_PROGRESS,
            OTHER
        }
    }

    private SharingCallback sharingCallback;

    /**
     * Private, so instances come from create; installs a toast-showing callback that
     * setSharingCallback can replace, and null silences all notifications because each notify
     * checks for null when it runs.
     */
    private FacebookPhotoSharer(Activity activity) {
        mActivity = activity;
        setSharingCallback(new SharingCallback() {
            @Override
            public void onSharingAttempt2() {
                Log.d(TAG, "onSharingAttempt()");
                Toast.makeText(activity,
                        R.string.tc_picture_posting_photo,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSharingSuccess2() {
                Log.d(TAG, "onSharingSuccess()");
            }

            @Override
            public void onSharingFailed2(SharingCallback.SharingError error) {
                Log.d(TAG, "onSharingFailed()");
                // Each error kind picks its own message string, and any kind other than the first
                // two gets the generic failure text.
                if (error == SharingCallback.SharingError.ERR_RESOLUTION) {
                    Toast.makeText(activity,
                            R.string.tc_picture_sharing_failed_wrong_res,
                            Toast.LENGTH_LONG).show();
                } else if (error == SharingCallback.SharingError.FB_LOGIN_IN_PROGRESS) {
                    Toast.makeText(activity, R.string.fb_login_in_progress,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,
                            R.string.tc_picture_sharing_failed,
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public static FacebookPhotoSharer create(Activity activity) {
        return new FacebookPhotoSharer(activity);
    }

    public void setSharingCallback(SharingCallback callback) {
        sharingCallback = callback;
    }

    @Override
    public void onMediaAction(String imageUrl, String pageUrl, Object messageListActivity) {
        this.imageUrl = imageUrl;
        this.pageUrl = pageUrl;
        postShareRequestToFacebook2();
    }

    private void postShareRequestToFacebook2() {
        Log.d(TAG, "postShareRequestToFacebook()");

        // The session state is only logged; whether to post or log in rests solely on the
        // publish_actions permission.
        boolean isActiveSession = FacebookManager.isActiveSession2();
        Log.d(TAG, "postShareRequestToFacebook isActiveSession: " + (isActiveSession ? "true" : "false"));
        if (FacebookManager.hasPermission("publish_actions")) {
            postUrlToFacebook2();
        } else {
            initiateFbLogin2();
        }
    }

    private void initiateFbLogin2() {
        Log.d(TAG, "initiateFbLogin()");
        // Orientation is pinned and the listener registered before login is called, so a result
        // reported during the call still reaches loginCallback.
        setOrientationForFacebookLogin();
        FacebookManager.getInstance().addFacebookCallback2(loginCallback);
        boolean initOpenSessionSuccess = FacebookManager.getInstance().login(mActivity,
                true,
                FacebookInfoManager.FacebookAction.FB_SET);
        Log.d(TAG, "initOpenSessionSuccess: " + initOpenSessionSuccess);
        // A false return means no login was started, so the orientation lock and the listener are
        // undone here and nothing else will report the outcome.
        if (!initOpenSessionSuccess) {
            OrientationUtil2.setSensorOrientation(mActivity);
            FacebookManager.getInstance().removeFacebookCallback2(loginCallback);
            notifySharingFailed(SharingCallback.SharingError.FB_LOGIN_IN_PROGRESS);
        }
    }

    private void postUrlToFacebook2() {
        Log.d(TAG, "postUrlToFacebook()");
        // The attempt is announced before the request is built, so its toast shows even when the
        // request later fails.
        notifySharingAttempt();

        // With an app namespace "myapp" and app id 42, the Graph path becomes "me/myapp:share" and
        // the photo parameter becomes pageUrl + "?app_id=42".
        String objectId = MultiAppUtils.getInstance().getFacebookAppNamespace()+":share";
        String appToken = "?app_id="+ MultiAppUtils.getInstance().getFacebookAppId();
        Bundle parameters = new Bundle();
        // Bracketed keys describe the first image of the action and mark it as user generated and
        // explicitly shared.
        parameters.putString("image[0][url]", imageUrl);
        parameters.putString("image[0][user_generated]", "true");
        parameters.putString("fb:explicitly_shared", "true");
        parameters.putString("photo", pageUrl+appToken);

        Log.d(TAG, "parameters: " + parameters);

        Log.d(TAG, "starting GraphRequest...");
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "me/"+objectId,
                parameters,
                HttpMethod.POST,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        Log.v(TAG, "GraphRequest.onCompleted() response: " + response);
                        // Success needs an error-free response whose JSON has a "photos" key; a
                        // null response, or one without that key, reaches the OTHER failure below.
                        if (response != null) {
                            if (response.getError() == null) {
                                JSONObject returnedJsonObject = response.getJSONObject();
                                if (returnedJsonObject != null && returnedJsonObject.opt("photos") != null) {
                                    // The returned id is only logged and is not passed to the
                                    // callback.
                                    Log.d(TAG, "onComplete photo share success. id: " + (returnedJsonObject.opt("id") != null ? returnedJsonObject.opt("id") : null));
                                    notifySharingSuccess();
                                    return;
                                }
                            } else {
                                onFacebookRequestError(response.getError());
                            }
                        }
                        notifySharingFailed(SharingCallback.SharingError.OTHER);
                    }
                });
        // Runs in the background, so the outcome arrives later in onCompleted, after
        // postUrlToFacebook2 has returned.
        request.executeAsync();
    }

    /**
     * Each notify method posts to the UI thread so callbacks and toasts run there whichever thread
     * reports the outcome, and it reads sharingCallback only when the runnable runs.
     */
    private void notifySharingAttempt() {
        Log.d(TAG, "notifySharingAttempt");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sharingCallback != null) {
                    sharingCallback.onSharingAttempt2();
                }
            }
        });
    }

    private void notifySharingSuccess() {
        Log.d(TAG, "notifySharingSuccess");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sharingCallback != null) {
                    sharingCallback.onSharingSuccess2();
                }
            }
        });

    }

    private void notifySharingFailed(final SharingCallback.SharingError errorType) {
        Log.d(TAG, "notifySharingFailed");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sharingCallback != null) {
                    sharingCallback.onSharingFailed2(errorType);
                }
            }
        });
    }

    /**
     * One final instance, so the same reference can be added to and removed from FacebookManager;
     * each outcome method restores sensor orientation and unregisters itself before reporting, so
     * it acts once per login.
     */
    private final FacebookManager.FacebookListener loginCallback = new FacebookManager.FacebookListener() {
        @Override
        public void onSuccess(LoginResult result) {
            onLoginSuccess(result);
        }

        public void onLoginSuccess(LoginResult result) {
            Log.d(TAG, "onSuccess");
            OrientationUtil2.setSensorOrientation(mActivity);
            FacebookManager.getInstance().removeFacebookCallback2(this);
            // Re-enters the permission check instead of posting directly; if the login did not
            // grant publish_actions, this starts another login.
            postShareRequestToFacebook2();
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "onCancel");
            OrientationUtil2.setSensorOrientation(mActivity);
            FacebookManager.getInstance().removeFacebookCallback2(this);
            notifySharingFailed(SharingCallback.SharingError.OTHER);
        }

        @Override
        public void onError(FacebookException error) {
            Log.d(TAG, "onError");
            OrientationUtil2.setSensorOrientation(mActivity);
            FacebookManager.getInstance().removeFacebookCallback2(this);
            notifySharingFailed(SharingCallback.SharingError.OTHER);
        }

        @Override
        public void onSessionClosed() {
            Log.d(TAG, "onLogOut");
            OrientationUtil2.setSensorOrientation(mActivity);
            FacebookManager.getInstance().removeFacebookCallback2(this);
            notifySharingFailed(SharingCallback.SharingError.OTHER);
        }
    };

    /**
     * Maps a Graph error to a retry or a failure kind, deciding on the UI thread.
     */
    public void onFacebookRequestError(final FacebookRequestError error) {
        int errorCode = -1;
        if (error != null) {
            errorCode = error.getErrorCode();
        }
        Log.d(TAG, "onFacebookRequestError: " + errorCode + " message:" + error.getErrorMessage());
        // Error codes 190 and 200 are handled by logging in again
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error.getErrorCode() == 190 || error.getErrorCode() == 200) {
                    // Re-login uses the two-argument login call and, unlike initiateFbLogin2, does
                    // not pin the orientation first; a false return is reported as
                    // FB_LOGIN_IN_PROGRESS.
                    FacebookManager.getInstance().addFacebookCallback2(loginCallback);
                    if (!FacebookManager.getInstance().login(mActivity, FacebookInfoManager.FacebookAction.FB_SET)) {
                        FacebookManager.getInstance().removeFacebookCallback2(loginCallback);
                        sharingCallback.onSharingFailed2(SharingCallback.SharingError.FB_LOGIN_IN_PROGRESS);
                    }
                } else if(error.getErrorCode() == 1611118) {
                    if (sharingCallback != null) {
                        sharingCallback.onSharingFailed2(SharingCallback.SharingError.ERR_RESOLUTION);
                    }
                } else {
                    if (sharingCallback != null) {
                        sharingCallback.onSharingFailed2(SharingCallback.SharingError.OTHER);
                    }
                }
            }
        });
    }

    private void setOrientationForFacebookLogin() {
        Log.d(TAG, "setOrientationForFacebookLogin");
        // Used as-is when the activity is not a BaseFragmentActivity, which cannot report its own
        // orientation.
        int initialOrientation = Configuration.ORIENTATION_PORTRAIT;
        if (mActivity instanceof BaseFragmentActivity) {
            initialOrientation = ((BaseFragmentActivity)mActivity).getOrientation();
        }
        // The requested orientation stays fixed until one of the loginCallback methods, or a
        // failed login start, calls setSensorOrientation.
        mActivity.setRequestedOrientation(initialOrientation);
    }

}
