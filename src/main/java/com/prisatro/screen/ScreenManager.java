package com.prisatro.screen;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.view.WindowManager;

import com.prisatro.util.Log;

/**
 * Tells the native core whether the screen is on and how far the display is turned (0, 90, 180 or
 * 270 degrees): at each updateContext, then on each change. The single instance exists after the
 * first updateContext; later calls move its screen receiver and configuration callbacks to the new
 * context.
 */
public class ScreenManager implements ComponentCallbacks {
    private static final String TAG = ScreenManager.class.getName();
    private static ScreenManager s_self;
    private Context m_context;
    private boolean m_screenOn;
    /**
     * -1 until the first report, so updateContext always reports.
     */
    private int m_rotation = -1;

    private final BroadcastReceiver m_screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update(Intent.ACTION_SCREEN_ON.equals(intent.getAction()), m_rotation);
        }
    };

    public static synchronized void updateContext(Context context) {
        if (context == null) {
            Log.e(TAG, "FATAL: updateContext(context = null)");
            return;
        }

        if (s_self == null) {
            s_self = new ScreenManager();
        }
        if (s_self.m_context != null) {
            s_self.m_context.unregisterReceiver(s_self.m_screenReceiver);
            s_self.m_context.unregisterComponentCallbacks(s_self);
        }
        s_self.m_context = context;

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(s_self.m_screenReceiver, filter);
        context.registerComponentCallbacks(s_self);

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        s_self.m_rotation = -1;
        s_self.update(pm.isScreenOn(), s_self.displayRotation());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        update(m_screenOn, displayRotation());
    }

    @Override
    public void onLowMemory() {
    }

    private int displayRotation() {
        WindowManager wm = (WindowManager) m_context.getSystemService(Context.WINDOW_SERVICE);
        // Surface.ROTATION_0..ROTATION_270 are 0..3.
        return wm.getDefaultDisplay().getRotation() * 90;
    }

    /**
     * Other configuration changes (locale, keyboard, ...) leave both values as they are and are not
     * reported.
     */
    private synchronized void update(boolean screenOn, int rotation) {
        if (screenOn == m_screenOn && rotation == m_rotation) {
            return;
        }
        m_screenOn = screenOn;
        m_rotation = rotation;
        Log.v(TAG, "screen " + (screenOn ? "on" : "off") + ", rotation " + rotation);
        onScreenStateChangedNative(screenOn, rotation);
    }

    private native void onScreenStateChangedNative(boolean screenOn, int rotation);
}
