package com.prisatro.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisatro.util.AppStatus;

/**
 * Tells AppStatus when the screen goes off and when it comes back (on, or unlocked by the user).
 */
public class LockScreenListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            AppStatus.screenOff();
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            AppStatus.screenOn();
        }
    }
}
