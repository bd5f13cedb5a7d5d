/*
 * Shared behaviour for chat history bubbles backed by a TCDataMessage, covering avatar, caption,
 * like, likers list, retry and context menu. The constructor fixes two click flags from send
 * status and likes. getCaption decides whether a status line is shown, and buildStatusText formats
 * it with image and color spans. The caption toggle state lives in RecentToggleCache, keyed by
 * conversation id and item id, and onBubbleClicked and getCaption share it. User actions go to the
 * ConversationDetailActivity that ContextUtils.getContextRoot finds for the view's context, and
 * subclasses supply canForward and canDelete to gate context-menu entries.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.messagedialog.TCSingleMessageDialog;
import com.prisatro.app.tc.ConversationChatUtils.ConversationUtils;
import com.prisatro.app.tc.ConversationChatUtils.MessageMenuOption;
import com.prisatro.app.tc.ConversationChatUtils.SystemMessageSpans;
import com.prisatro.app.tc.ConversationChatUtils.TcPreferences.RecentToggleCache;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.xmpp.SessionMessages.ConversationMessageSendStatus;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.utils.ContextUtils;
import me.tango.android.widget.LikeButtonView;

public abstract class BaseBubble extends BaseMessage implements MessageBubble {
    /**
     * Read by isBubbleClickable. Subclasses may override that method and ignore this flag, as
     * AudioMessageItem does.
     */
    private final boolean bubbleClickable;
    /**
     * Combined with isSelected in isMessageClickable.
     */
    private final boolean messageClickable;

    public BaseBubble(@NonNull TCDataMessage message) {
        super(message);
        // Both flags are computed once here, so later status or like changes only take effect when
        // a new item is built. A bubble with send status STATUS_READ_AND_SHOW_STATUS or any likes
        // gets no caption toggle.
        bubbleClickable = message.getSendStatus() != ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS && !message.hasPeersLiked();
        // Message click opens the likers dialog when the message is liked, or when a group message
        // with status STATUS_READ_AND_SHOW_STATUS has at least one reader.
        messageClickable = message.hasPeersLiked() ||
                message.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS && message.getIsGroupChat() && message.getPeersRead().size() > 0;
    }

    /**
     * Picks one branch in priority order: likes first, then sent or read statuses, then pending
     * statuses, then errors. It returns null when no branch applies, for example for a message
     * without likes whose status is in none of these lists. Only getCaption calls it, so it is
     * rebuilt on every caption request.
     */
    private CharSequence buildStatusText() {
        // Time label, only when the message has a creation time
        final String timeText;
        // The creation time decides whether a time label exists, but the label shows the send
        // time. When the creation time is zero or negative, null is passed as the format argument.
        if (message.getTimeCreated() > 0) {
            timeText = TimeUtils.getTimeString(MainApplication.getInstance(), message.getTimeSend());
        } else {
            timeText = null;
        }

        String statusText = null;
        boolean isError = false;
        // Holds the length of the participant label returned by buildParticipantsLabel and sizes
        // the secondary color span later. It stays 0 for statuses without such a label.
        int likeLength = 0;
        if (message.hasPeersLiked()) {

            // Likes label
            Pair likeLabel = ConversationUtils.buildParticipantsLabel(message.getPeersLiked(), false);
            statusText = MainApplication.getInstance().getResources().getString(R.string.tc_bubble_status_likes, "❤", likeLabel.first);
            // save length of like text
            likeLength = (Integer) likeLabel.second;

        } else if (message.getSendStatus() == ConversationMessageSendStatus.STATUS_SENT ||
                message.getSendStatus() == ConversationMessageSendStatus.STATUS_READ ||
                message.getSendStatus() == ConversationMessageSendStatus.STATUS_SENT_TO_SERVER ||
                message.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS) {
            // Group chats with status STATUS_READ_AND_SHOW_STATUS list who read the message, while
            // one-to-one chats only show a checkmark with the time.
            if (message.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS && message.getIsGroupChat()) {
                // The read-by label reuses likeLength, so the same '+' coloring applies to
                // readers.
                Pair readLabel = ConversationUtils.buildParticipantsLabel(message.getPeersRead(), false);
                statusText = MainApplication.getInstance().getResources().getString(R.string.tc_bubble_status_read_by_peers, "✔", readLabel.first, timeText);
                // save length of read text
                likeLength = (Integer) readLabel.second;
            } else if (message.getSendStatus() == ConversationMessageSendStatus.STATUS_READ ||
                    message.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS) {
                statusText = MainApplication.getInstance().getResources().getString(R.string.tc_bubble_status_icon_time, "✔", timeText);
            } else {
                statusText = MainApplication.getInstance().getResources().getString(R.string.tc_bubble_status_sent, timeText);
            }
        } else if (message.getSendStatus() == ConversationMessageSendStatus.STATUS_SENDING ||
                message.getSendStatus() == ConversationMessageSendStatus.STATUS_UPLOADING ||
                message.getSendStatus() == ConversationMessageSendStatus.STATUS_INIT) {
            // Statuses STATUS_SENDING, STATUS_INIT and STATUS_UPLOADING show the wait icon with the
            // time.
            statusText = MainApplication.getInstance().getResources().getString(R.string.tc_bubble_status_icon_time, "⏰", timeText);
        } else if (message.isStatusError()) {
            // Retryable errors show plain not-delivered text. Non-retryable ones get a skull
            // prefix, which setImageSpan below replaces with the error image.
            if (canRetry()) {
                statusText = MainApplication.getInstance().getResources().getString(R.string.tc_message_not_delivered);
            } else {
                statusText = "\uD83D\uDC80 " + MainApplication.getInstance().getResources().getString(R.string.tc_message_not_delivered);
            }
            isError = true;
        }

        if (statusText != null) {
            SpannableString spannable = new SpannableString(statusText);
            if (isError) {
                // errors
                SystemMessageSpans.setImageSpan(spannable, "\uD83D\uDC80", SystemMessageSpans.ERROR_SPAN);
                // The error color covers the whole text, from index 0 to its length.
                spannable.setSpan(SystemMessageSpans.getErrorColorSpan(), 0, statusText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // status messages: checkmark, like, wait icons
                SystemMessageSpans.setImageSpan(spannable, "✔", SystemMessageSpans.CHECK_SPAN);
                SystemMessageSpans.setImageSpan(spannable, "❤", SystemMessageSpans.LIKE_SPAN);
                SystemMessageSpans.setImageSpan(spannable, "⏰", SystemMessageSpans.WAIT_SPAN);
                // The secondary color starts at the first '+' and spans likeLength characters.
                // With no '+' no color span is added, and with likeLength 0 the span is empty.
                int pos = statusText.indexOf("+");
                if (pos != -1) {
                    spannable.setSpan(SystemMessageSpans.getSecondaryColorSpan(), pos, pos + likeLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            return spannable;
        }
        return null;
    }

    /**
     * Resolves the author contact through ConversationUtils on every call. The avatar, name,
     * profile and menu methods all rely on it.
     */
    public TCDataContact getPeerContact() {
        return ConversationUtils.getContactForItem(this);
    }

    /*
     * Avatars
     */
    @Override
    public boolean hasAvatar() {
        return true;
    }

    @Override
    public boolean isAvatarClickable() {
        // Avatars of the system account cannot be clicked. All others open a profile.
        return !getPeerContact().isTCSystemAccount();
    }

    @Override
    public boolean isAvatarLongClickable() {
        return true;
    }

    @Override
    public boolean hasAvatarBadge() {
        return false;
    }

    @Override
    public int getAvatarBadgeResource() {
        return 0;
    }

    @Override
    public String[] getAvatarUrls(@NonNull MessageBinder binder) {
        // Always throws, because avatars are set by the binder's onBindAvatar. Callers must never
        // ask an item for avatar URLs.
        throw new UnsupportedOperationException("avatar in TC should be set by the binder's onBindAvatar method (called by " + binder.getClass() + ")");
    }

    @Override
    public void onAvatarClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // Opens the author's profile only when the view has a context.
        if (view.getContext() != null) {
            SocialUtils.openTangoProfile(view.getContext(), getPeerContact().getAccountId(),
                    ContactDetailPayload.Source.FROM_MESSAGES_PAGE);
        }
    }

    @Override
    public boolean onAvatarLongClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // A long press on a peer avatar in a group logs the event and starts a mention through the
        // activity. The method returns true in every case, including one-to-one chats and own
        // messages, so the press is always consumed.
        if (message.getIsGroupChat() && !isFromMe()) {
            final ConversationDetailActivity activity = ContextUtils.getContextRoot(view.getContext(), ConversationDetailActivity.class);
            if (activity != null) {
                AppServices.getInstance().getCoreLogger().logTCPeerAvatarLongPressed(message.getConversationId(), getPeerContact().getAccountId());
                activity.onMentionUser(this);
            }
        }

        return true;
    }

    @Override
    public CharSequence getAvatarName() {
        // Returns no name while selected, in one-to-one chats, or for own messages. Otherwise it
        // returns the contact's best name, which the Mention menu title also uses.
        if (isSelected()) {
            return null;
        }
        return !message.getIsGroupChat() || message.getIsFromMe() ? null : ContactNames.getBestName(getPeerContact());
    }

    /*
     * Caption
     */
    @Override
    public CharSequence getCaption() {
        // The caption appears only for status STATUS_READ_AND_SHOW_STATUS, for liked messages, or
        // after the user toggled it with a bubble click.
        if (isSelected()) {
            return null;
        } else if (message.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS || !message.getPeersLiked().isEmpty() ||
                RecentToggleCache.contains(message.getConversationId(), getId())) {
            return buildStatusText();
        }
        return null;
    }

    @Override
    public int getCaptionGravity() {
        return 3;
    }

    /*
     * Bubble
     */
    @Override
    public boolean isBubbleClickable() {
        return bubbleClickable;
    }

    @Override
    public void onBubbleClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // Changes this item's toggle state in RecentToggleCache, the same cache getCaption checks
        // with contains. It then refreshes only the caption payload, so the status line is
        // recomputed without rebinding the whole item.
        RecentToggleCache.toggle(message.getConversationId(), getId());
        binder.notifyItemUpdated(ChatHistoryAdapter.Payload.Caption);
    }

    /*
     * Likes
     */
    @Override
    public boolean isLiked() {
        // Has the user liked the message?
        boolean userHasLiked = false;
        // Scans the likers in order and stops at the first one that considerSameAs the current
        // user. An empty list gives false.
        final TCDataContactVector peersLiked = message.getPeersLiked();
        for (int i = 0; i < peersLiked.size(); i += 1) {
            if (peersLiked.get(i).considerSameAs(AppServices.getInstance().getTCService().getSelfInfo())) {
                userHasLiked = true;
                break;
            }
        }
        return userHasLiked;
    }

    @Override
    public void onLikeClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // The clicked view must be a LikeButtonView, or the cast throws ClassCastException. The
        // call sends 1 when the button is not yet liked and 0 to unlike, together with a fallback
        // text that names the current user.
        final LikeButtonView likeButtonView = (LikeButtonView) view;
        AppServices.getInstance().getTCService().sendLikeMessage(message.getConversationId(),
                message.getMessageId(),
                !likeButtonView.isLiked() ? 1 : 0,
                likeButtonView.getContext().getString(R.string.tc_like_message_alternative_text,
                        ContactNames.getNameOrUnknown(AppServices.getInstance().getTCService().getSelfInfo())));
    }

    @Likeable
    @Override
    public int canLike() {
        // Liking is hidden while selected and not allowed on own messages. Every other message can
        // be liked.
        if (isSelected()) {
            return Likeable.NOT_AVAILABLE;
        } else if (isFromMe()) {
            return Likeable.NO;
        }
        return Likeable.YES;
    }

    /*
     * Likers
     */
    @Override
    public void onMessageClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // Logs the likers-list click with message and conversation data, then opens the
        // single-message dialog. When no ConversationDetailActivity is found, it only asserts in
        // non-production builds and shows nothing.
        final ConversationDetailActivity activity = ContextUtils.getContextRoot(view.getContext(), ConversationDetailActivity.class);
        if (activity != null) {
            // The logged peer id is the current user's account id for own messages and the message
            // peer's account id otherwise.
            AppServices.getInstance().getCoreLogger().logTCLikeListClicked(FeedbackLogger.TCLikeSourceType.TC_LIKE_SOURCE_CLICK_LIKED_MSG, // source
                    message.getServerMessageId64(), // message id
                    message.getType(), // msg_type
                    (int) message.getPeersLiked().size(), // liked_by size
                    message.getIsFromMe() ? AppServices.getInstance().getTCService().getSelfInfo().getAccountId() : message.getPeer().getAccountId(), // peer id
                    message.getTimeSend(), // sent
                    AppServices.getInstance().getTCService().getSelfInfo().getAccountId(), // from
                    message.getConversationId()); // conv_id
            TCSingleMessageDialog.showDialog(view, activity, message);
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "ConversationDetailActivity expected, got " + view.getContext());
        }
    }

    @Override
    public boolean isMessageClickable() {
        // Uses the flag fixed in the constructor and turns it off while the item is selected.
        return messageClickable && !isSelected();
    }

    /*
     * Moderation
     */
    @Override
    public boolean canReport() {
        // Reporting is off for these bubbles, and onReportClicked below does nothing.
        return false;
    }

    @Override
    public void onReportClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // do nothing
    }

    /*
     * Context menu
     */
    /** Test if message can be forwarded for context menu */
    public abstract boolean canForward();

    /** Test if message can be deleted for context menu */
    public abstract boolean canDelete();

    @Override
    public boolean isFromMe() {
        return message.getIsFromMe();
    }

    @Override
    public boolean isSameAuthor(@NonNull MessageBubble message) {
        // Only BaseBubble items can match. Typing indicator items get their author through
        // getContactForMessage and all others through getContactForItem. The authors match when
        // both contacts are non-null and their account ids are equal by TextUtils.equals, so two
        // null ids also count as equal. The parameter named message hides the field of the same
        // name inside this method.
        if (message instanceof BaseBubble) {
            TCDataContact messageAuthor;
            if (message instanceof TypingIndicatorMessageItem) {
                messageAuthor = ConversationUtils.getContactForMessage((TypingIndicatorMessageItem) message);
            } else {
                messageAuthor = ConversationUtils.getContactForItem((BaseBubble) message);
            }
            TCDataContact itemAuthor;
            if (this instanceof TypingIndicatorMessageItem) {
                itemAuthor = ConversationUtils.getContactForMessage((TypingIndicatorMessageItem) this);
            } else {
                itemAuthor = ConversationUtils.getContactForItem(this);
            }
            return (messageAuthor != null && itemAuthor != null && TextUtils.equals(messageAuthor.getAccountId(), itemAuthor.getAccountId()));
        }

        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Entries are added in the order Resend, Mention, Forward, Delete. Resend uses the same
        // canRetry rule as the retry button.
        if (canRetry()) {
            MessageMenuOption.addToMenu(MessageMenuOption.Resend, menu);
        }
        if (getDataMessage().getIsGroupChat() && !getDataMessage().getIsFromMe()) {
            // The title is '@' followed by getAvatarName, which is non-null here unless the item
            // is selected.
            MessageMenuOption.addToMenu(MessageMenuOption.Mention, menu).setTitle("@" + getAvatarName());
        }

        if (!getPeerContact().isTCSystemAccount()) {
            if (canForward()) {
                // System-account messages are never forwardable. Received messages always qualify,
                // while the user's own need send status STATUS_SENT, STATUS_READ or
                // STATUS_READ_AND_SHOW_STATUS.
                if (!getDataMessage().getIsFromMe()/* received */
                        || getDataMessage().getSendStatus() == ConversationMessageSendStatus.STATUS_SENT
                        || getDataMessage().getSendStatus() == ConversationMessageSendStatus.STATUS_READ
                        || getDataMessage().getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS) {
                    MessageMenuOption.addToMenu(MessageMenuOption.Forward, menu);
                }
            }
        }

        // Delete depends only on the subclass's canDelete, so system-account messages can still be
        // deleted.
        if (canDelete()) {
            MessageMenuOption.addToMenu(MessageMenuOption.Delete, menu);
        }
    }

    @Override
    public boolean canRetry() {
        // Errors with send status STATUS_ERROR_TC2_NOT_IN_GROUP are excluded from retry and from
        // the resend menu entry.
        return message.isStatusError() && message.getSendStatus() != ConversationMessageSendStatus.STATUS_ERROR_TC2_NOT_IN_GROUP;
    }

    @Override
    public void onRetryClicked(View v, @NonNull MessageBinder binder) {
        // Does nothing when no ConversationDetailActivity is found.
        final ConversationDetailActivity activity = ContextUtils.getContextRoot(v.getContext(), ConversationDetailActivity.class);
        if (activity != null) {
            activity.onResendMessage(this);
        }
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        // Each option is tested separately, and the handler of the option that matches runs.
        // Without the activity it only asserts in non-production builds.
        final ConversationDetailActivity activity = ContextUtils.getContextRoot(context, ConversationDetailActivity.class);
        if (activity != null) {
            if (MessageMenuOption.Resend.matches(item)) {
                activity.onResendMessage(this);
            }
            if (MessageMenuOption.Mention.matches(item)) {
                activity.onMentionUser(this);
            }
            if (MessageMenuOption.Delete.matches(item)) {
                activity.onDeleteMessage(this);
            }
            if (MessageMenuOption.Forward.matches(item)) {
                activity.onForwardMessage(this);
            }
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "ConversationDetailActivity expected, got " + context);
        }
    }

    @Override
    public boolean haveContextMenu() {
        // No context menu while the item is selected, which is the same condition that hides the
        // caption, name and like.
        return !isSelected();
    }

    /**
     * Own messages always show media. A received message's media is hidden when its conversation
     * summary's getShowMedia is false.
     */
    protected boolean isMediaHidden() {
        if (!isFromMe()) {
            return !AppServices.getInstance().getTCService().getConversationSummaryById(getDataMessage().getConversationId()).getShowMedia();
        }

        return false;
    }
}
