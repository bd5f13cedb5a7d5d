/*
 * Each public method names one event and builds its parameters: a count, a content type, a
 * response, or none. The private log methods then send it. Counted events share one "count"
 * integer parameter. Every send first checks that the SDK is initialized and silently drops the
 * event if it is not.
 */
package com.prisatro.app.facebook;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.RelationResponse;

/**
 * The app's events sent to Facebook app events. Nothing is sent before FacebookManager has
 * initialized the SDK.
 */
public final class FacebookEventLogger {
    private static final String PARAM_COUNT = "count";

    private FacebookEventLogger() {
    }

    public static void activateApp() {
        // Without this check the SDK's application context would be read before the SDK is set up.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.activateApp(FacebookSdk.getApplicationContext());
        }
    }

    public static void logRegistration() {
        log(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, null);
    }

    public static void logCallConnected() {
        log("call_connected", null);
    }

    public static void logSendMessage(int count) {
        log("send_message", count);
    }

    public static void logPostFeed(PostType postType) {
        Bundle params = new Bundle();
        // The post type's toString value is sent as the standard content-type parameter.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, postType.toString());
        log("post_feed", params);
    }

    public static void logFriendResponse(RelationResponse response) {
        Bundle params = new Bundle();
        params.putString("response", response.toString());
        log("friend_response", params);
    }

    public static void logEmailInvites(int count) {
        log("email_invites", count);
    }

    public static void logSmsInvites(int count) {
        log("sms_invites", count);
    }

    public static void logSmsInvitesFromServer(int count) {
        log("sms_invites_from_server", count);
    }

    /**
     * Wraps a count in a bundle under the shared "count" key. For example, logSmsInvites(3) sends
     * "sms_invites" with count 3.
     */
    private static void log(String event, int count) {
        Bundle params = new Bundle();
        params.putInt(PARAM_COUNT, count);
        log(event, params);
    }

    private static void log(String event, Bundle params) {
        // A new logger is made for each event, from the SDK's own application context.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(event, params);
        }
    }
}
