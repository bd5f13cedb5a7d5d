/*
 * Tells the SDK service, whose class name is read from a string resource, when the app resumes or
 * should come to the foreground. Each request binds with BIND_AUTO_CREATE and sends one Message
 * whose what code identifies the request as soon as the connection arrives. It then unbinds right
 * away, so no connection outlives its message. App state callbacks drive the resume notification
 * through a 100 ms delayed post, while bringToForeground is invoked from outside through
 * TaskStateController.
 */
package com.prisatro.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.prisatro.app.service.SDKService;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.BaseApplication.AppState;
import com.prisatro.call_base.BaseApplication.AppStateListener;
import com.prisatro.ipc.TaskStateController;
import com.prisatro.util.Log;

public class SdkServiceConnector implements AppStateListener, TaskStateController {

    private static final String TAG = "ab";

    // Singleton instance
    private static SdkServiceConnector sInstance = new SdkServiceConnector();

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that initializes
     * the class.
     */
    private Handler m_handler = new Handler();

    public static SdkServiceConnector getInstance() {
        return sInstance;
    }

    public SdkServiceConnector(){
        TangoApplication.addAppStateListener(this);
    }

    @Override
    public void onAppStateChanged(AppState oldState, AppState newState) {
        // Fires on RESUMING, or on FOREGROUND reached directly from BACKGROUND; FOREGROUND reached
        // from any other state sends nothing.
        if(newState == AppState.APP_STATE_RESUMING || (newState == AppState.APP_STATE_FOREGROUND && oldState == AppState.APP_STATE_BACKGROUND)){
            m_handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyAppResumed();
                }
            }, 100);
        }
    }

    @Override
    public void bringToForeground() {

        Log.d(TAG, "bringToForeground()");

        Intent sdkServiceIntent = new Intent(TangoApplication.getInstance(), getSdkServiceClass());
        // A one-shot connection: it unbinds itself after sending, and onServiceDisconnected does
        // nothing because no state is kept.
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.v(TAG,"bringToForeground: onServiceConnected()");

                Messenger messenger = new Messenger(service);
                try {
                    // bring-to-foreground request
                    messenger.send(Message.obtain(null, 3));
                } catch (RemoteException e) {
                    Log.e(TAG, "send to the service failed: " + e);
                }

                try {
                    // Any exception from unbinding is logged and swallowed, so the callback always
                    // returns normally.
                    TangoApplication.getInstance().unbindService(this);
                } catch (Exception e) {
                    Log.e(TAG, "bringToForeground: unbindService() failed: " + e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        // A false result is only logged, and the connection is then never called, so no message is
        // sent.
        if (false == TangoApplication.getInstance().bindService(sdkServiceIntent, conn, Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "bringToForeground: bindService() for SDKService failed");
        }
    }

    private static void notifyAppResumed() {
        // The application context is captured once and used to both bind and unbind the same
        // connection.
        final Context context = TangoApplication.getInstance();

        Log.d(TAG, "notifySDKServiceAppResumed()");

        Intent sdkServiceIntent = new Intent(context, getSdkServiceClass());
        ServiceConnection sdkServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.v(TAG,"notifySDKServiceAppResumed: onServiceConnected()");

                Messenger messenger = new Messenger(service);
                try {
                    // app resumed notification
                    messenger.send(Message.obtain(null, 2));
                } catch (RemoteException e) {
                    Log.e(TAG, "send to the service failed: " + e);
                }

                try {
                    context.unbindService(this);
                } catch (Exception e) {
                    Log.e(TAG, "unbindService() failed: " + e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        if (!context.bindService(sdkServiceIntent, sdkServiceConnection, Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "notifySDKServiceAppResumed: bindService() for SDKService failed");
        }
    }

    /**
     * volatile so that a thread skipping the lock sees the reference only after another thread has
     * fully stored it.
     */
    private volatile static Class<SDKService> sdkServiceClass;
    private static Class<SDKService> getSdkServiceClass() {
        // Double-checked locking makes the resource lookup and Class.forName run at most once;
        // later calls return the cached class without locking.
        if(sdkServiceClass == null) {
            synchronized (SdkServiceConnector.class) {
                if(sdkServiceClass == null) {
                    String sdkServiceClassName = TangoApplication.getInstance().getResources().getString(R.string.sdk_service_classname);
                    try {
                        sdkServiceClass = (Class<SDKService>) Class.forName(sdkServiceClassName);
                    } catch (ClassNotFoundException e) {
                        // An unknown class name surfaces as a RuntimeException from the first
                        // bringToForeground or notifyAppResumed call that needs the class.
                        throw new RuntimeException("Unable to load SDKService class name : " + sdkServiceClassName, e);
                    }
                }
            }
        }
        return sdkServiceClass;
    }
}
