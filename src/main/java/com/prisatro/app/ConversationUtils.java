/*
 * Static helpers that answer questions about conversations from the cached conversation wrappers
 * and the TC service, and that clear message notifications. Group status and membership come from
 * the cached summary, with false for an unknown id. The sameness check falls back to the service's
 * updated conversation ids. The existence check refreshes the summary table before the lookup and
 * shows a toast when the conversation is gone.
 */
package com.prisatro.app;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatro.app.facebook.FacebookEventLogger;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.notification.TCNotificationManager;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.TangoAppBadge;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

/**
 * This is a helper class for conversations.
 */
public class ConversationUtils {
    private final static String TAG = "h";

    /**
     * Counts the sorted members and adds one more unless the chat is a group in which canInvite is
     * false. Example: a one-to-one chat with one member gives 2, and an unknown id gives 0.
     */
    public static int getConversationBadgeCount(final String conversationId) {
        int num = 0;
        final ConversationSummaryWrapper wrapper = ConversationWrapperCache.getById(conversationId);
        if(wrapper != null) {
            num = wrapper.getSortedMembers().size();
            if (!isGroupChat(conversationId) || isSelfInGroupChat(conversationId)) {
                ++num;
            }
        }

        return num;
    }

    /**
     * A zero count logs only when message tracking is due, and then moves the tracking time
     * forward; any other count always logs.
     */
    public static void updateUnreadCount(final int count) {
        if(count == 0) {
            if(TangoUtils.shouldTrackMessages()) {
                FacebookEventLogger.logSendMessage(0);
                TangoUtils.updateMessageTrackTime();
            }
        } else {
            FacebookEventLogger.logSendMessage(count);
        }
    }

    /**
     * Cancels the TC notifications, then cancels system notification id 13, then refreshes the
     * launcher badge.
     */
    public static void clearAllNotifications() {
        final Context context = TangoApplication.getInstance().getApplicationContext();
        final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        TCNotificationManager.cancelAll(context);

        nm.cancel(13);

        TangoAppBadge.refreshAppBadge(context);
    }

    public static boolean isSelfInGroupChat(final String conversationId) {
        Log.d(TAG, "isSelfInGroupChat, conversationId=" + conversationId);

        final ConversationSummaryWrapper convWrapper = ConversationWrapperCache.getById(conversationId);
        if(convWrapper != null) {
            // Membership is judged by whether the wrapper allows inviting; an unknown conversation
            // counts as not a member.
            return convWrapper.canInvite();
        }

        return false;
    }

    public static boolean isGroupChat(final String conversationId) {
        Log.d(TAG, "isGroupChat, conversationId=" + conversationId);

        final ConversationSummaryWrapper convWrapper = ConversationWrapperCache.getById(conversationId);
        if (convWrapper != null) {
            TCDataConversationSummary summary = convWrapper.getSummary();
            if (summary != null) {
                return summary.getIsGroupChat();
            }
        }
        return false;
    }

    public static boolean isSameConversation(final String conversation1Id, final String conversation2Id) {
        // TextUtils.equals treats two nulls as equal. Otherwise both ids are mapped to their
        // updated forms, so an old id and a new id of the same conversation compare equal.
        if (TextUtils.equals(conversation1Id, conversation2Id)) {
            return true;
        } else {
            final TCService tcService = AppServices.getInstance().getTCService();
            final String updatedId1 = tcService.getUpdatedConversationId(conversation1Id);
            final String updatedId2 = tcService.getUpdatedConversationId(conversation2Id);
            return TextUtils.equals(updatedId1, updatedId2);
        }
    }

    public static boolean checkConversationExists(final Context context, final String conversationId) {
        final TCService tcService = AppServices.getInstance().getTCService();
        // The summary table update is requested first so the lookup below sees current data; a
        // null result is treated as a deleted conversation.
        tcService.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_SETTINGS_PAGE);
        final ConversationSummaryWrapper conversation = ConversationWrapperCache.getOrCreate(tcService.getConversationSummaryById(conversationId));

        if (conversation == null) {
            Log.e(TAG, "conversation with given id " + conversationId + " doesn't exist anymore, aborting");
            final int msg = R.string.tc_conversation_not_found;
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
