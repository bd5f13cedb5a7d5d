/*
 * Receives call-action broadcasts and either hangs up the current call or hands the same intent on
 * to the application's call activity.
 */
package com.prisatro.call_base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.TangoApplication;

/**
 * BroadcastReceiver handling call actions.
 */
public class CallActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing EXTRA_ACTION reads as 0, which takes the forwarding branch. Only action 2
            // hangs up.
            int action = intent.getIntExtra("EXTRA_ACTION", 0);
            if (action == 2) {
                // Clear current notification.
                CallActivity.cancelNotification(context, 8);
                AppServices.getInstance().getCallService().getCurrentCall().hangUp();
            } else {
                // Forward the intent to the call activity
                intent.setClass(context, TangoApplication.getInstance().getCallActivityClass());
                context.startActivity(intent);
            }
        }
    }

}
