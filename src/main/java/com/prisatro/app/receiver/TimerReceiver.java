/*
 * Broadcast receiver that, after the base receiver's own handling, calls
 * SMSReceiver.stopListening() only for the SMS-listener stop action. Null intents and all other
 * actions are just logged.
 */
package com.prisatro.app.receiver;

import android.content.Context;
import android.content.Intent;

import com.prisatro.app.SMSReceiver;
import com.prisatro.call_base.receiver.InitReceiver;
import com.prisatro.util.Log;

/**
 * Stops the SMS listener when the corresponding timer intent arrives.
 */
public class TimerReceiver extends InitReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.d("TimerReceiver", "onReceive(): intent = " + intent);

        if (intent != null && "tango.service.STOP.SMS.LISTENER".equals(intent.getAction())) {
            SMSReceiver.stopListening();
        }
    }
}
