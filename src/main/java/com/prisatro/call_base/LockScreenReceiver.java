/*
 * Relays every broadcast it receives, whatever its action, to a new LockScreenListener created for
 * each call. The receiver keeps no state between broadcasts.
 */
package com.prisatro.call_base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatro.app.LockScreenListener;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards lock screen change broadcasts to the receivers interested in them.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("LockScreenReceiver", "onReceive(), intent = %s", intent.getAction());

        // The list holds one receiver; any more would be called in the order added.
        List<BroadcastReceiver> receivers = new ArrayList<>();
        receivers.add(new LockScreenListener());

        for (BroadcastReceiver receiver : receivers) {
            receiver.onReceive(context, intent);
        }
    }
}
