/*
 * Holds what one conversation-list row shows: summary text, detail text, time text, and the
 * attention and error flags. The conversation is looked up by id in ConversationWrapperCache on
 * every use rather than kept here. refresh compares the cache's current last message with the one
 * seen before and rebuilds the texts only when that message changed. The flags are recomputed on
 * every refresh. refreshInvisibleMessage rebuilds only the "last seen" wording of an invisible
 * last message, because that wording depends on the current clock.
 */
package com.prisatro.app.screens.tc.conversation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.fragment.ConversationListFragment;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.xmpp.SessionMessages.ConversationMessageSendStatus;

public class ConversationSummary {
    @Nullable
    private MessageWrapper latestMessage;
    /**
     * Passed through to MessageWrapper.getTextForChat when a visible message's summary is built.
     */
    private final ConversationListFragment.ConversationListMode listener;

    /**
     * Null until a refresh first sees a message change; a conversation that is empty at
     * construction never runs updateSummaryText.
     */
    private String summaryText, detailText;
    private CharSequence timeText;

    /**
     * Reused buffer handed to getTextForChat on each rebuild, so no new buffer is allocated per
     * refresh.
     */
    private final StringBuffer summaryBuffer = new StringBuffer();

    /**
     * The only link to the conversation data: it is the key for every ConversationWrapperCache
     * lookup.
     */
    private final String mConversationId;
    // caching value, reflects if it's necessary to show attention icon (in conversation list)
    private boolean hasError, needsAttention;

    /**
     * Calls refresh at once, so the flags are set, and the texts too when a message already
     * exists, before any getter runs.
     */
    public ConversationSummary(final Context context, final String id,
                               final ConversationListFragment.ConversationListMode listener) {
        mConversationId = id;
        this.listener = listener;
        refresh(context);
    }

    public void refresh(final Context context) {
        final ConversationSummaryWrapper conversation = getConversation();
        // The old message must be captured before latestMessage is overwritten below, or the
        // change check would compare a message with itself.
        final MessageWrapper oldMessage = latestMessage;
        final MessageWrapper newMessage = conversation.getLastMessageWrapper();
        final TCDataMessage tcDataMessage = newMessage != null ? newMessage.getMessage() : null;
        final boolean shouldUpdateConversation = isDifferentMessage(oldMessage, newMessage);
        latestMessage = newMessage;

        // attention is needed when the last message is visible and is either outgoing with send
        // status STATUS_READ_AND_SHOW_STATUS, or incoming with no unread messages left
        needsAttention = tcDataMessage != null &&
                !isLastMessageInvisible() &&
                (tcDataMessage.getIsFromMe() && tcDataMessage.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS ||
                        !tcDataMessage.getIsFromMe() && conversation.getSummary().getUnreadMessageCount() == 0);
        // Any case that needs attention also counts as an error state, besides a message whose
        // status is an error.
        hasError = tcDataMessage != null && tcDataMessage.isStatusError() ||
                needsAttention;

        // Example: previous and new message both have id 7, so the texts and time are kept while
        // the flags may still change; a new id 8, or a message appearing or vanishing, rebuilds
        // both.
        if (shouldUpdateConversation) {
            updateSummaryText(context);
            updateTimeText(context);
        }
    }

    /**
     * Does nothing when there is no message or the last message is visible; it also clears the
     * detail text, through updateInvisibleSummary.
     */
    public void refreshInvisibleMessage(final Context context) {
        final MessageWrapper wrapper = latestMessage;
        if (wrapper != null) {
            TCDataMessage message = wrapper.getMessage();
            if (message.getIsInvisibleInMessageList()) {
                updateInvisibleSummary(context, message);
            }
        }
    }

    public CharSequence getTimeText() {
        return timeText;
    }

    /**
     * Returns an empty string when the cache has no entry for this id.
     */
    public String getConversationTitle() {
        ConversationSummaryWrapper conversation = getConversation();
        if (conversation != null) {
            return conversation.getDisplayName();
        }
        return "";
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getDetailText() {
        return detailText;
    }

    public boolean isConversationEmpty() {
        return latestMessage == null;
    }

    /**
     * Used by refresh to suppress attention for messages hidden from the message list.
     */
    public boolean isLastMessageInvisible() {
        final MessageWrapper wrapper = latestMessage;
        return wrapper != null && wrapper.getMessage().getIsInvisibleInMessageList();
    }

    public boolean isAttentionNeeded() {
        return needsAttention;
    }

    public boolean isErrorState() {
        return hasError;
    }

    @Nullable
    public ConversationSummaryWrapper getConversation() {
        // The result follows whatever the cache holds now and may be null.
        return ConversationWrapperCache.getById(mConversationId);
    }

    public String getConversationId() {
        return mConversationId;
    }

    /**
     * Empty conversation gives two empty texts and skips the direction mark. An invisible message
     * gets last-seen wording. Otherwise the summary comes from the stored snapshot text if the
     * summary came from a snapshot; if not, it is built fresh and written back as the snapshot
     * text, so later snapshot reads reuse it.
     */
    private void updateSummaryText(final Context context) {
        if (latestMessage == null) {
            summaryText = "";
            detailText = "";
            return;
        } else {
            final TCDataMessage message = latestMessage.getMessage();
            if (message.getIsInvisibleInMessageList()) {
                updateInvisibleSummary(context, message);
            } else {
                final ConversationSummaryWrapper wrapper = getConversation();
                final TCDataConversationSummary summary = wrapper.getSummary();
                // For example, 2 unread messages make this true, and it changes both the subtitle
                // and the sender prefix.
                final boolean noticed = summary.getUnreadMessageCount() > 0;
                detailText = latestMessage.getSubtitle(context, noticed);
                if (summary.isFromSnapShot()) {
                    summaryText = summary.getSnapshotSummaryText();
                } else {
                    summaryText = latestMessage.getTextForChat(summaryBuffer, wrapper.getSenderPrefix(noticed), context, noticed, listener);
                    summary.setSnapshotSummaryText(summaryText);
                }
            }
        }
        // Runs for both the invisible and the visible branch.
        summaryText = ScreenUtils.applyDirectionMark(summaryText);
    }

    private void updateTimeText(final Context context) {
        if (latestMessage != null) {
            // Uses the message's send time, not its creation time, unlike the invisible summary.
            timeText = TimeUtils.getDateString(context, latestMessage.getMessage().getTimeSend());
        } else {
            timeText = "";
        }
    }

    /**
     * Age is measured from the message's creation time. Preseeded messages always show the
     * chat-or-call text. Otherwise, at 3 days or older the summary is empty, and younger messages
     * show a relative "last seen" string.
     */
    private void updateInvisibleSummary(final Context context, final TCDataMessage message) {
        detailText = "";

        // Math.abs makes a creation time in the future count as age as well; e.g. created 2 days
        // ago is under 3 days, so the relative branch runs.
        long timeSinceLastSeen = Math.abs(System.currentTimeMillis() - message.getTimeCreated());
        if (timeSinceLastSeen >= 3 * DateUtils.DAY_IN_MILLIS) {
            if (message.getIsPreseededWithPhoneRecords()) {
                summaryText = context.getResources().getString(R.string.tc_chat_or_call_now);
            } else {
                summaryText = "";
            }
        } else {
            if (message.getIsPreseededWithPhoneRecords()) {
                summaryText = context.getResources().getString(R.string.tc_chat_or_call_now);
            } else {
                CharSequence relativeTime = TimeUtils.getRelativeTimeString(context, message.getTimeCreated(), "");
                // An empty relative string switches to the just-now wording instead of formatting
                // an empty time.
                if (relativeTime.length() == 0) {
                    summaryText = context.getResources().getString(R.string.tc_last_seen_time_just_now);
                } else {
                    summaryText = context.getResources().getString(R.string.tc_last_seen_time, relativeTime);
                }
            }
        }
    }

    /**
     * Both null gives false; exactly one null gives true; otherwise the two message ids are
     * compared.
     */
    private static boolean isDifferentMessage(@Nullable final MessageWrapper oldMessage, @Nullable final MessageWrapper newMessage) {
        if (oldMessage == null && newMessage == null) {
            return false;
        } else if (oldMessage == null) {
            return true;
        } else if (newMessage == null) {
            return true;
        } else {
            return oldMessage.getMessage().getMessageId() != newMessage.getMessage().getMessageId();
        }
    }
}
