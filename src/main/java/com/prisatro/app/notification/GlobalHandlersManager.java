/*
 * Sets up, once per process, the handler that turns incoming messages into notifications. start
 * builds a NotificationPriority, a NotificationIntentFactory and a MessageNotificationHandler
 * wired to the app services, then registers that handler with the TC service. The priority object
 * follows app state through a listener that start adds to TangoApplication.
 * NotificationIntentFactory makes the conversation PendingIntents the handler is given, and
 * RateLimiter lets a caller drop events that come less than 200 ms after the last accepted one.
 */
package com.prisatro.app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import java.util.HashSet;
import java.util.Set;

public class GlobalHandlersManager {
    private static final String TAG = "Tango.GlobalHandlersManagerSWIG";
    /**
     * Set only by start; once it is non-null, every later start call returns false and does
     * nothing.
     */
    private static GlobalHandlersManager instance;
    private static NotificationPriority priority;

    private final NotificationIntentFactory intentFactory;
    private final MessageNotificationHandler globalHandler;
    /**
     * Handler() binds to the Looper of the thread that builds the manager, so start must run on a
     * thread that has one; this Handler is handed to the message handler.
     */
    private final Handler mHandler = new Handler();

    /**
     * Returning true tells the caller to drop the current event.
     */
    public interface Limiter {
        boolean shouldSkip();
    }

    private GlobalHandlersManager(Context context, NotificationPriority priority) {
        intentFactory = new NotificationIntentFactory(context);

        globalHandler = new MessageNotificationHandler();
        globalHandler.init(context, AppServices.getInstance().getContactService(), AppServices.getInstance().getContactHelpService(),
                AppServices.getInstance().getCoreLogger(), AppServices.getInstance().getTCService(), AppServices.getInstance().getUserInfoService(),
                intentFactory, priority, new RateLimiter(), mHandler);
    }

    private void registerHandler() {
        AppServices.getInstance().getTCService().registerGlobalHandler(globalHandler);
    }

    public static boolean start(Context context) {
        if (instance != null) {
            return false;
        }

        // The priority is built before the instance because the constructor hands it to the
        // message handler; its state listener is added only after the handler is registered.
        priority = new NotificationPriority();
        instance = new GlobalHandlersManager(context, priority);
        instance.registerHandler();
        TangoApplication.addAppStateListener(priority.getStateListener());
        instance.updateSummaryTable();
        Log.d(TAG, "start: started OK");
        return true;
    }

    private void updateSummaryTable() {
        AppServices.getInstance().getTCService().tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_NOTIFICATION);
    }

    public static class NotificationIntentFactory {
        private Context context;
        private Set<Integer> activeIds = new HashSet<>();

        public NotificationIntentFactory(Context context) {
            this.context = context;
        }

        public void clearActiveIds() {
            activeIds.clear();
        }

        /**
         * conversationId must be non-null. The request code mixes conversation, message id and
         * reply flag: with conversationId hash h, msgId 5 and reply true it is ((17 + h) * 31 + 5)
         * * 2 + 1, so h = 1 gives 1127; int overflow just wraps.
         */
        public PendingIntent buildPendingIntent(String conversationId, Integer msgId, boolean reply, Bundle intentBundle, Bundle biBundle) {
            int hashCode = 17;
            hashCode += conversationId.hashCode();
            hashCode = 31 * hashCode + (msgId != null ? msgId : 0);
            hashCode = 2 * hashCode + (reply ? 1 : 0);

            Intent intent = ConversationChatUtils.ConversationIntents.createConversationIntent(context, conversationId, false, OpenConversationContext.FROM_PUSH_NOTIFYCATION);
            intent.putExtra("EXTRA_FROM_NOTIFICATION", true);

            if (biBundle != null)
                intent.putExtra("bi", biBundle);

            if (msgId != null)
                intent.putExtra("EXTRA_AUTO_VIEW_MESSAGE_ID", msgId.intValue());

            if (reply) {
                intent.putExtra("EXTRA_AUTO_OPEN_KEYBOARD", true);
            }

            if(intentBundle != null)
                intent.putExtras(intentBundle);

            // setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(reply ? Intent.ACTION_EDIT : Intent.ACTION_VIEW);

            // A code this factory has not seen uses FLAG_CANCEL_CURRENT, which drops any matching
            // PendingIntent left from before; later uses keep it and replace its extras through
            // FLAG_UPDATE_CURRENT.
            int flags = PendingIntent.FLAG_CANCEL_CURRENT;
            if (activeIds.contains(hashCode)) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            activeIds.add(hashCode);

            return PendingIntent.getActivity(context, hashCode, intent, flags);
        }
    }

    /**
     * Skipped calls do not move lastFireMs: calls at 1000, 1150 and 1250 ms give pass, skip, pass.
     * Since lastFireMs starts at 0, the first call passes.
     */
    public static class RateLimiter implements Limiter {
        private final int intervalMs = 200;
        private long lastFireMs = 0;

        @Override
        public boolean shouldSkip() {
            long now = System.currentTimeMillis();
            boolean shouldSkip = now - lastFireMs < intervalMs;
            if (!shouldSkip) {
                lastFireMs = now;
            }
            return shouldSkip;
        }
    }
}
