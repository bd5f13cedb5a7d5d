/*
 * Two static helpers for push setup. The first checks Google Play Services and returns true only
 * on ConnectionResult.SUCCESS. The second starts an asynchronous Firebase instance-id fetch; its
 * completion listener sends the token to Intercom and TangoApplication, or reports a failure.
 * register() returns at once, and the token arrives later on the Task listener.
 */
package com.prisatro.call_base.service;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.util.Log;

import io.intercom.android.sdk.push.IntercomPushClient;

public class GcmRegistrar {

    public static boolean isPlayServicesAvailable(Context context) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        // INTERNAL_ERROR is the starting value, so if the check throws the method returns false.
        int resultCode = ConnectionResult.INTERNAL_ERROR;

        try {
            // keep the fallback code if the check throws
            resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        } catch (RuntimeException e) {
        }

        // Both non-success branches return false; they differ only in log level and message.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                Log.w("GCMRegistrar", "Error is user resolvable.  Old framework?");

                return false;
            } else {
                Log.e("GCMRegistrar", "This device is not supported.");

                return false;
            }
        }

        return true;
    }

    /**
     * This client is separate from the one GCMIntentService holds.
     */
    private static final IntercomPushClient intercomPushClient = new IntercomPushClient();

    public static void register() {
        final FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        instanceId.getInstanceId()
                .addOnCompleteListener(task -> handleTokenTask(task));
    }

    private static void handleTokenTask(final Task<InstanceIdResult> task) {
        // A failed task is only logged; onGcmRegistrationFailed is not called in this case.
        if (!task.isSuccessful()) {
            Log.e("GCMRegistrar", "getInstanceId() failed", task.getException());

            return;
        }

        try {
            final InstanceIdResult result = task.getResult();
            // A null result returns without reporting either success or failure.
            if (result == null) {
                return;
            }

            final String token = result.getToken();
            Log.d("GCMRegistrar", "received token");

            // Intercom gets the token before TangoApplication, so if this call throws,
            // TangoApplication is told of a failure instead of the token.
            intercomPushClient.sendTokenToIntercom(TangoApplication.getInstance(), token);
            TangoApplication.onGcmRegistrationIdReceived(token);
        } catch (Throwable e) {
            TangoApplication.onGcmRegistrationFailed(e.toString());
        }
    }

}
