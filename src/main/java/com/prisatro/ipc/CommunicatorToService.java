package com.prisatro.ipc;

import android.content.Context;

import com.prisatro.util.Log;

/**
 * The app's side of the SDK channel of the native core. URIs handed to the SDK service and the app's
 * state (1 foreground, 2 background) go to the core; the core calls bringToForeground back when a
 * request needs the app on screen, which the task state controller carries out.
 */
public class CommunicatorToService {
    private static final String TAG = CommunicatorToService.class.getName();
    private static final CommunicatorToService s_self = new CommunicatorToService();
    private TaskStateController m_taskStateController;

    public static CommunicatorToService getInstance() {
        return s_self;
    }

    public void init(Context context) {
        initNative(context.getApplicationContext());
    }

    public synchronized void setTaskStateController(TaskStateController controller) {
        m_taskStateController = controller;
    }

    public void acceptURI(String uri) {
        Log.v(TAG, "acceptURI: " + uri);
        acceptURINative(uri);
    }

    public void appStateChanged(int state) {
        appStateChangedNative(state);
    }

    /**
     * Called by the native core. Without a controller the request is only logged.
     */
    public void bringToForeground() {
        TaskStateController controller;
        synchronized (this) {
            controller = m_taskStateController;
        }
        if (controller == null) {
            Log.e(TAG, "bringToForeground: no task state controller");
            return;
        }
        controller.bringToForeground();
    }

    private native void initNative(Context context);
    private native void acceptURINative(String uri);
    private native void appStateChangedNative(int state);
}
