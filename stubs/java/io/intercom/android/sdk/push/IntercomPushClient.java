// A stand-in for the Intercom Android SDK's push.IntercomPushClient (io.intercom.android:intercom-sdk-base), see Intercom.java.
// It recognises Intercom pushes by their "receiver" key and writes tokens and pushes to the log.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {
    private static final String TAG = "IntercomPushClient";

    public void sendTokenToIntercom(Application application, String token) {
        Log.d(TAG, "token " + token);
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        Log.d(TAG, "push " + message);
    }
}
