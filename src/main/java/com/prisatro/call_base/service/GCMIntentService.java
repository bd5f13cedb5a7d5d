/*
 * Routes each incoming Firebase message by its data map. Intercom pushes go to the Intercom
 * client, TCNN messages go to an injected handler, and everything else is turned into an Intent
 * and parsed into a PushNotification. That notification is handed to a TangoApplication callback
 * on the UI thread once core initialization has finished; the callback is chosen by the
 * notification's concrete type. New tokens are forwarded first to Intercom and then to
 * TangoApplication.
 */
package com.prisatro.call_base.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.util.PushHeartBeat;
import com.prisatro.push.CallPushNotification;
import com.prisatro.push.AcmePushNotification;
import com.prisatro.push.DeeplinkPushNotification;
import com.prisatro.push.MessagePushNotification;
import com.prisatro.push.OfferCallPushNotification;
import com.prisatro.push.PushNotification;
import com.prisatro.push.PushNotificationFactory;
import com.prisatro.push.VoicemailPushNotification;
import com.prisatro.util.Log;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

import me.tango.android.tcnn.data.gcm.TcnnGcmMessageIntentHandler;

/**
 * Receives Firebase push messages and dispatches them to Intercom, the TCNN handler
 * or Tango's own push notification handling.
 */
public class GCMIntentService extends FirebaseMessagingService {
    private static final String TAG = "Tango.GCMIntentService";

    /**
     * These values are used only by the switch in onMessageReceived; UNKNOWN means the message is
     * handled by the app's own parsing, not that it is rejected.
     */
    private static final int PUSH_TYPE_UNKNOWN = 1;
    private static final int PUSH_TYPE_INTERCOM = 2;
    private static final int PUSH_TYPE_TC_NETWORK = 3;

    /**
     * One client instance serves the routing check, Intercom push handling and token upload.
     */
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();
    /**
     * Its tcnnMessageHandler field holds a Provider filled by GcmIntentServiceInjector, and the
     * handler is obtained through get() each time a TCNN message arrives.
     */
    private final GcmHandlerHolder handlerHolder = new GcmHandlerHolder(MainApplication.getInstance2());

    @Override
    public void onCreate() {
        super.onCreate();

        // The returned instance is not kept; only the call itself matters here.
        TangoApplication.getInstance();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.v(TAG, "onMessageReceived");

        if (remoteMessage == null) {
            return;
        }

        final Map<String, String> data = remoteMessage.getData();
        // resolvePushType tests Intercom before TCNN, so a message matching both checks goes only
        // to Intercom.
        switch (resolvePushType(data)) {
            case PUSH_TYPE_INTERCOM:
                intercomPushClient.handlePush(getApplication(), data);
                break;
            case PUSH_TYPE_TC_NETWORK:
                handleTcnnMessage(data);
                break;
            default:
                // The default branch takes the whole RemoteMessage instead of the map because it
                // needs toIntent().
                handleRemoteMessage(remoteMessage);
                break;
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        intercomPushClient.sendTokenToIntercom(getApplication(), token);
        TangoApplication.onGcmRegistrationIdReceived(token);
    }

    /**
     * Returns the first matching type in a fixed order: Intercom, then TCNN, otherwise UNKNOWN.
     */
    private int resolvePushType(final Map<String, String> message) {
        if (intercomPushClient.isIntercomPush(message)) {
            return PUSH_TYPE_INTERCOM;
        } else if (TcnnGcmMessageIntentHandler.Companion.isTcnnMessage(message)) {
            return PUSH_TYPE_TC_NETWORK;
        } else {
            return PUSH_TYPE_UNKNOWN;
        }
    }

    private boolean handleTcnnMessage(@NonNull Map<String, String> data) {
        // The boolean result is ignored by onMessageReceived.
        return handlerHolder.tcnnMessageHandler.get().onIncomingGcmMessage(data);
    }

    private void handleRemoteMessage(RemoteMessage remoteMessage) {
        try {
            // A version mismatch is rethrown unchecked, so the message is not parsed and the
            // exception leaves onMessageReceived.
            TangoApplication.getInstance().ensureInitialized();
        } catch (VersionMismatchException e) {
            throw new RuntimeException(e);
        }

        // The message data ends up in the intent extras, which handleIntent and
        // PushNotificationFactory read.
        Intent intent = remoteMessage.toIntent();
        try {
            // Only NoClassDefFoundError is caught here; any other exception from parsing or
            // dispatch propagates.
            handleIntent(intent);
        } catch (NoClassDefFoundError e) {
            // fall back to launching the app
            startActivity(TangoApplication.getInstance().getCallNavigator().getLaunchIntent(this));
        }
    }

    /**
     * Returns quietly, after an error log, when the intent has no extras or the factory recognises
     * no push type.
     */
    protected void handleIntent(@NonNull Intent intent) {
        Log.v(TAG, "onMessage");

        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Log.e(TAG, "onMessage() invalid intent (no extras)");

            return;
        } else {
            Log.d(TAG, "OnMessage: handle intent with extras = " + bundle.toString());
        }

        final PushNotification push = PushNotificationFactory.createPushNotification(intent);
        if (push == null) {
            Log.e(TAG, "onMessage() failed to handle intent with extras = " + bundle.toString());
            return;
        }

        // start core initialization
        AppServices.getInstance().startAsyncLaunchInitialization("GCM push");
        // Dispatch is deferred until core initialization completes, and then runs on the UI thread
        // with the captured push.
        TangoApplication.getInstance().runAfterCoreInitializationOnUiThread(new Runnable() {
            @Override
            public void run() {
                handlePushNotification2(push);
            }
        });
    }

    protected void handlePushNotification2(PushNotification push) {
        // A null push returns before the task manager, heartbeat or any callback is touched.
        if (push == null) {
            return;
        }

        Log.i(TAG, "handlePushNotification()");
        AppServices.getInstance().getBackgroundTaskManagerService().resumeAllNonUIThreads();
        // Background threads are resumed before the task manager is activated for 30000, in the
        // unit that activate takes.
        AppServices.getInstance().getBackgroundTaskManagerService().activate(TAG, 30000);

        // remember when the last push was received.
        try {
            PushHeartBeat.onGcmReceived(getApplicationContext());
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
        }

        // The first matching instanceof branch wins; a type matching none is only logged as an
        // error.
        if (push instanceof CallPushNotification) {
            Log.d(TAG, "handle a Call push notification.");

            CallPushNotification callPush = (CallPushNotification) push;
            TangoApplication.onGcmCallReceived(callPush.getPeerJid(), callPush.getPeerName(), callPush.getUniqueId(), callPush.getSessionId(),
                                                    callPush.getSwiftIp(), callPush.getSwiftTcpPort(), callPush.getSwiftUdpPort(),
                                                    callPush.getCustom(), callPush.getAp());
        } else if (push instanceof MessagePushNotification) {
            Log.d(TAG, "handle a Message push notification.");

            MessagePushNotification messagePush = (MessagePushNotification) push;
            TangoApplication.onGcmMessageReceived(messagePush.getTitle(), messagePush.getMessage());
        } else if (push instanceof OfferCallPushNotification) {
            Log.d(TAG, "handle a Call Action push notification.");

            OfferCallPushNotification offerPush = (OfferCallPushNotification) push;
            TangoApplication.onGcmCallActionReceived(
                    offerPush.getTitle(),
                    offerPush.getMessage(),
                    offerPush.getAction(),
                    offerPush.getFirstName(),
                    offerPush.getLastName(),
                    offerPush.getAccountId());
        } else if (push instanceof VoicemailPushNotification) {
            Log.d(TAG, "handle a TC Action push notification.");

            VoicemailPushNotification voicemailPush = (VoicemailPushNotification) push;
            // Voicemail pushes go to the conversation-message callback with unread count, message
            // id, account, sender and text.
            TangoApplication.onGcmConversationMessageReceived(
                    voicemailPush.getUnreadCount(),
                    voicemailPush.getMessageId(),
                    voicemailPush.getAccountId(),
                    voicemailPush.getSenderName(),
                    voicemailPush.getMessage());
        } else if (push instanceof AcmePushNotification) {
            Log.d(TAG, "handle an ACME push notification.");
            TangoApplication.onGcmAcmeReceived(((AcmePushNotification)push).getAcmeMessage());
        } else if (push instanceof DeeplinkPushNotification) {
            Log.d(TAG, "handle an Deeplink push notification.");
            DeeplinkPushNotification deeplinkPush = (DeeplinkPushNotification)push;
            TangoApplication.onGcmDeeplinkReceived(deeplinkPush.getMessage(), deeplinkPush.getTarget());
        } else {
            Log.e(TAG, "cannot handle a push notification.");
        }
    }
}
