/*
 * Bound service that turns messages sent to its Messenger into app actions: handing an auth URI to
 * CommunicatorToService, delivering a pending URI when the app resumes, or bringing an app screen
 * to the front. onCreate initializes the core application once, and onBind gives clients the
 * Messenger's binder. Every incoming message first starts async launch initialization; only then
 * does IncomingHandler dispatch on msg.what (1, 2 or 3). Auth requests wait for core
 * initialization and then run on the UI thread.
 */
package com.prisatro.app.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.ipc.CommunicatorToService;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.Log;

public class SDKService extends Service {
    private static String pendingUri;
    /**
     * Created when the service is constructed, so the handler is tied to the Looper of that
     * thread; each client of onBind shares this one Messenger.
     */
    final Messenger messenger = new Messenger(new IncomingHandler());

    @Override
    public void onCreate() {
        Log.v("Tango.SDKService", "onCreate()");

        super.onCreate();

        // A VersionMismatchException is only logged, so the service still comes up and binds even
        // when initialization failed.
        try {
            TangoApplication.getInstance().ensureInitialized();
        } catch (VersionMismatchException e) {
            Log.e("Tango.SDKService", "Initialization failed: " + e.toString());
        }
    }

    @Override
    public void onDestroy() {
        Log.d("Tango.SDKService", "onDestroy()");

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.v("Tango.SDKService", "onBind(" + intent + ")");

        return messenger.getBinder();
    }

    private void handleAuthRequest(String uri) {
        Log.v("Tango.SDKService", "handleAuthRequest: " + uri);
        CommunicatorToService.getInstance().acceptURI(uri);
    }

    private void bringToForeground() {
        Log.v("Tango.SDKService", "bringToForeground");

        Intent intent;
        // When registration is done, the home screen opens with an extra asking it to dismiss
        // registration on resume. Otherwise the tab activity's own intent is reused if that
        // activity exists, and SplashScreen is used if it does not.
        if (!AppServices.getInstance().getUserInfoService().needRegistration()) {
            // registration has been done.
            Log.d("Tango.SDKService", "SDKService: Registraion completed. launch homeactivity screen.");
            intent = MainApplication.getInstance2().getActivityFactory().createHomeIntent(this);
            intent.putExtra("EXTRA_ENSURE_REGISTRATION_DISMISSED_WHEN_RESUMED", true);
        } else {
            // it's in registration stage. Let SplashScreen get invoked.
            Log.d("Tango.SDKService", "SDKService: Registraion is not finished yet. launch splashscreen.");
            Activity activity = TangoApplication.getInstance().getTabActivity();
            if (activity != null) {
                intent = activity.getIntent();
            } else {
                intent = new Intent(this, SplashScreen.class);
            }
        }

        // A Service has no activity task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from here. Any exception from startActivity is logged and swallowed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(intent);
        } catch (Exception e) {
            Log.e("Tango.SDKService", "startActivity: " + e);
        }
    }

    private void handleAppStateResuming() {
        Log.v("Tango.SDKService", "handleAppStateResuming");

        String uri = takePendingUri();
        if (uri != null) {
            CommunicatorToService.getInstance().acceptURI(uri);
        }
    }

    /**
     * Reads and clears under the class lock in one step, so each stored URI is handed out at most
     * once even if two callers race.
     */
    private static synchronized String takePendingUri() {
        String r = pendingUri;
        pendingUri = null;
        return r;
    }

    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.v("Tango.SDKService", "handleMessage: " + msg);

            // Runs for every message, unknown codes included, before the switch.
            AppServices.getInstance().startAsyncLaunchInitialization("SDK service");

            switch (msg.what) {
                case 1: {
                    Log.v("Tango.SDKService", "MSG_AUTH_REQUEST");
                    Bundle bundle = msg.getData();
                    // A message without a "uri" string in its data Bundle is dropped with an error
                    // log; nothing is queued.
                    final String uri = bundle.getString("uri");
                    if (uri == null) {
                        Log.e("Tango.SDKService", "MSG_AUTH_REQUEST: no 'uri' key in the message, skipping.");
                        return;
                    }

                    TangoApplication.getInstance().runAfterCoreInitializationOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Background threads are resumed and the task manager is activated for
                            // 30 * 1000 (30000) before acceptURI is called. The URI is therefore
                            // handled with background work already running.
                            AppServices.getInstance().getBackgroundTaskManagerService().resumeAllNonUIThreads();
                            AppServices.getInstance().getBackgroundTaskManagerService().activate("Tango.SDKService", 30 * 1000);
                            handleAuthRequest(uri);
                        }
                    });
                    break;
                }
                case 2:
                    Log.v("Tango.SDKService", "MSG_APP_STATE_RESUMING");
                    handleAppStateResuming();
                    break;
                case 3:
                    Log.v("Tango.SDKService", "MSG_BRING_TO_FOREGROUND");
                    bringToForeground();
                    break;
                default:
                    // Unknown codes go to the base Handler and are otherwise ignored.
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
