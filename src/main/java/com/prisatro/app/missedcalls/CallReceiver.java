/*
 * Turns two system broadcasts into queued MissedCallsService work: the phone state changing to
 * idle, and boot completed. Work is queued only when the app holds READ_CALL_LOG. Any other action
 * or phone state is ignored.
 */
package com.prisatro.app.missedcalls;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.util.Log;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        switch (action) {
            case TelephonyManager.ACTION_PHONE_STATE_CHANGED: {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

                // Only the idle state queues a call-log check; ringing and off-hook states fall
                // through to the break.
                if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                    Log.d("CallReceiver", "received IDLE state");

                    final PermissionManager manager = PermissionManager.getGlobalInstance();
                    // Without the call-log permission nothing is queued, so the service never runs
                    // for this event.
                    if (manager.haveAllOf(Manifest.permission.READ_CALL_LOG)) {
                        MissedCallsService.enqueue(context, MissedCallsService.newIdleIntent(context));
                    }
                }

                break;
            }

            case Intent.ACTION_BOOT_COMPLETED: {
                Log.d("CallReceiver", "received boot completed event");

                final PermissionManager manager = PermissionManager.getGlobalInstance();
                if (manager.haveAllOf(Manifest.permission.READ_CALL_LOG)) {
                    // After a reboot the service restores notification state rather than scanning
                    // for new calls.
                    MissedCallsService.enqueue(context, MissedCallsService.rebootIntent(context));
                }
                break;
            }
        }
    }
}
