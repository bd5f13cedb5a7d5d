/*
 * Encodes the outcome of a settings flow as a local broadcast and decodes it on the receiving
 * side. Senders call sendSuccess, sendFailure or sendCancelled with an action string, and the
 * Intent carries an int result code plus an optional reason. Receivers get their IntentFilter from
 * startWithFilter, which also launches the activity that will send the result.
 */
package com.prisatro.app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

class ResultNotifier {

    private static final String RESULT = "RESULT";
    private static final String REASON = "REASON";
    /**
     * These codes are stored under RESULT; a missing extra reads as RESULT_FAIL, so such an Intent
     * counts as neither success nor cancelled.
     */
    private static final int RESULT_OK = 0;
    private static final int RESULT_CANCELLED = 1;
    private static final int RESULT_FAIL = 2;

    static IntentFilter startWithFilter(@NonNull Context context, @NonNull Class<?> cls, @NonNull String broadcastAction) {
        context.startActivity(new Intent(context, cls));
        return new IntentFilter(broadcastAction);
    }

    static boolean isSuccessResult(@NonNull Intent data) {
        return data.getIntExtra(RESULT, RESULT_FAIL) == RESULT_OK;
    }

    static boolean isCancelledResult(@NonNull Intent data) {
        return data.getIntExtra(RESULT, RESULT_FAIL) == RESULT_CANCELLED;
    }

    static String getFailureReason(@NonNull Intent data) {
        // Null for success and cancelled results, and it can be null on failure too.
        return data.getStringExtra(REASON);
    }

    static void sendSuccess(@NonNull Context context, @NonNull String broadcastAction) {
        sendResult(context, broadcastAction, RESULT_OK, null);
    }

    static void sendFailure(@NonNull Context context, @NonNull String broadcastAction, @Nullable String reason) {
        sendResult(context, broadcastAction, RESULT_FAIL, reason);
    }

    static void sendCancelled(@NonNull Context context, @NonNull String broadcastAction) {
        sendResult(context, broadcastAction, RESULT_CANCELLED, null);
    }

    private static void sendResult(@NonNull Context context, @NonNull String broadcastAction, int result, @Nullable String reason) {
        final Intent data = new Intent(broadcastAction);
        data.putExtra(RESULT, result);
        data.putExtra(REASON, reason);
        // The broadcast stays inside this app and reaches only receivers registered for the
        // action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(data);
    }
}
