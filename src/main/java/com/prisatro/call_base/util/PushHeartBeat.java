/*
 * Forwards app lifecycle and push events to MessageService by starting it with one action string
 * per event. startHeartBeat starts it with no action, and stopHeartBeat stops it. Each entry point
 * ignores a null context. A SecurityException from the platform is logged instead of thrown.
 */
package com.prisatro.call_base.util;

import android.content.Context;
import android.content.Intent;

import com.prisatro.call_base.service.MessageService;
import com.prisatro.util.Log;

public class PushHeartBeat {
    private static final String TAG = "com.prisatro.util.TangoPushHeartBeat";

    public static void startHeartBeat(Context context) {
        Log.d(TAG, "start");

        if (null == context) {
            return;
        }
        PushHeartBeat.startService(context, null);
    }
    
    public static void stopHeartBeat(Context context) {
        Log.d(TAG, "stop");

        if (null == context) {
            return;
        }
        try {
            Intent intent = new Intent(context, MessageService.class);
            context.stopService(intent);
        }
        catch (java.lang.SecurityException e) {
            Log.w(TAG, "Caught Security exception on stopping service.", e);
        }
    }

    public static void onGoBackground(Context context) {
        Log.d(TAG, "goBackground");

        if (null == context) {
            return;
        } 
        PushHeartBeat.startService(context, "tango.service.BACKGROUND");
    }

    public static void onGoForeground(Context context) {
        Log.d(TAG, "goForeground");

        if (null == context) {
            return;
        } 
        PushHeartBeat.startService(context, "tango.service.FOREGROUND");
    }

    public static void onGcmRegistered(Context context) {
        Log.d(TAG, "GCMRegistered");

        if (null == context) {
            return;
        }
        PushHeartBeat.startService(context, "tango.service.GCM_REGISTERED");
    }

    public static void onGcmReceived(Context context) {
        Log.d(TAG, "GCMReceived");

        if (null == context) {
            return;
        } 
        PushHeartBeat.startService(context, "tango.service.PUSH_RECEIVED");
    }

    public static void onOtherPushReceived(Context context) {
        Log.d(TAG, "otherPushReceived");

        if (null == context) {
            return;
        } 
        // Uses the same action as onGcmReceived, so the service cannot tell the two apart from the
        // intent.
        PushHeartBeat.startService(context, "tango.service.PUSH_RECEIVED");
    }

    public static void onUserRegistered(Context context) {
        Log.d(TAG, "UserRegistered");

        if (null == context) {
            return;
        } 
        PushHeartBeat.startService(context, "tango.service.USER_REGISTERED");
    }

    /**
     * A null action leaves the intent without one, as startHeartBeat needs. An
     * IllegalStateException from startService, which the platform throws when it refuses a start
     * such as from the background, is logged and swallowed. The outer catch covers a
     * SecurityException from both intent setup and the start.
     */
    private static void startService(Context context, String intent_action) {
        try {
            Intent intent = new Intent(context, MessageService.class);
            if (null != intent_action) {
                intent.setAction(intent_action);
            }
            try {
                context.startService(intent);
            }
            catch(IllegalStateException e) {
                Log.e(TAG, "", e);
            }
        } catch (java.lang.SecurityException e) {
            Log.w(TAG, "Caught Security exception on starting service.", e);
        }
    }
}
