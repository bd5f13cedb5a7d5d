package com.prisatro.call_base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prisatro.call_base.InjectingApplication;

import javax.inject.Inject;
import javax.inject.Provider;

import me.tango.android.tcnn.data.gcm.TcnnGcmMessageIntentHandler;

/**
 * Holds the push-message handlers of GCMIntentService. It is injected through the application's
 * service injector when built, so the handlers come from the app component; it is never started
 * as a service itself.
 */
public class GcmHandlerHolder extends Service {
    @Inject
    Provider<TcnnGcmMessageIntentHandler> tcnnMessageHandler;

    public GcmHandlerHolder(InjectingApplication application) {
        application.serviceInjector().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
