/*
 * Builds the system line saying that participants liked or disliked an earlier message. The
 * constructor keeps the liked message and a label for its type. getMessage picks one of four
 * strings, by like versus unlike and by who wrote the liked message. It then styles a marker
 * character, the type label and a run that starts at a plus sign. A tap logs the like-list view
 * and opens a dialog for the liked message fetched from TCService.
 */
package com.prisatro.app.tc.bubble;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Pair;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.messagedialog.TCSingleMessageDialog;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.xmpp.SessionMessages.LikeMessageType;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.binder.SystemBinder;
import me.tango.android.chat.history.model.MessageSystem;

public class LikeSystemMessage extends BaseMessage implements MessageSystem {
    private final TCDataMessage likedMessage;
    private final String typeName;

    public LikeSystemMessage(@NonNull TCDataMessage message) {
        super(message);
        likedMessage = message.getLikedMessage();
        // Labels come from a map keyed by message type; a type with no entry uses the default type
        // string.
        final String name = ConversationChatUtils.MessageTypeNames.typeLabels.get(message.getLikedMessage().getType());
        typeName = name != null ? name : MainApplication.getInstance2().getString(R.string.tc_default_message_type_string);
    }

    @Override
    public CharSequence getMessage() {
        // Builds the label of the peers who liked. The second value is the length that gets the
        // secondary color from the first plus sign below.
        final Pair<String, Integer> pair = ConversationChatUtils.ConversationUtils.buildParticipantsLabel(message.getPeersLiked(), true);

        final boolean dislike = getDataMessage().getLikeMessageType() == LikeMessageType.LIKE_MESSAGE_TYPE_UNLIKE;

        String text;
        if (dislike) {
            if (likedMessage.getIsFromMe()) {
                text = MainApplication.getInstance2().getResources().getString(R.string.tc_others_disliked_your_message, pair.first, typeName);
            } else {
                final String name = ContactNames.getNameOrUnknown(likedMessage.getPeer());
                text = MainApplication.getInstance2().getResources().getString(R.string.tc_others_disliked_message, pair.first, name, typeName);
            }
        } else {
            if (likedMessage.getIsFromMe()) {
                // The liker count selects the plural form. The first format argument is the marker
                // character that setImageSpan turns into LIKE_SPAN below. The dislike strings are
                // not plural and get no marker argument.
                text = MainApplication.getInstance2().getResources().getQuantityString(R.plurals.tc_like_message_mine, (int) message.getPeersLiked().size(), "\u2764", pair.first, typeName);
            } else {
                final String name = ContactNames.getNameOrUnknown(likedMessage.getPeer());
                text = MainApplication.getInstance2().getResources().getQuantityString(R.plurals.tc_like_message_other, (int) message.getPeersLiked().size(), "\u2764", pair.first, name, typeName);
            }
        }

        SpannableString spannableText = new SpannableString(text);
        ConversationChatUtils.SystemMessageSpans.setImageSpan(spannableText, "\u2764", ConversationChatUtils.SystemMessageSpans.LIKE_SPAN);
        // Colors the last occurrence of the type label. When the label is absent, idx is -1 and
        // the idx != -1 test skips the span. An empty label gives idx equal to the text length and
        // equal to end, so idx < end skips it.
        int idx = text.lastIndexOf(typeName);
        final int end = idx + typeName.length();
        if (idx != -1 && end != -1 && idx < end) {
            spannableText.setSpan(ConversationChatUtils.SystemMessageSpans.getSecondaryColorSpan(), idx, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Colors pair.second characters from the first plus sign. For example, a plus at index 10
        // with pair.second of 3 colors indexes 10 to 12.
        int start = text.indexOf("+");
        int count = pair.second;
        if (start != -1) {
            spannableText.setSpan(ConversationChatUtils.SystemMessageSpans.getSecondaryColorSpan(), start, start + count, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableText;
    }

    @Override
    public Class<? extends SystemBinder> getBinder() {
        return SystemBinder.class;
    }

    @Override
    public boolean isMessageClickable() {
        return true;
    }

    @Override
    public void onMessageClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // Logging and the dialog both happen only when the view's context is a FragmentActivity.
        if (view.getContext() instanceof FragmentActivity) {
            final TCService service = AppServices.getInstance().getTCService();

            // The owner account is self when the liked message is from self, otherwise it is that
            // message's peer; the viewer account is always self.
            AppServices.getInstance().getCoreLogger().logTCLikeListClicked(FeedbackLogger.TCLikeSourceType.TC_LIKE_SOURCE_CLICK_SYSTEM_MSG,
                    likedMessage.getServerMessageId64(),
                    likedMessage.getType(),
                    (int) likedMessage.getPeersLiked().size(),
                    (likedMessage.getIsFromMe() ? service.getSelfInfo() : likedMessage.getPeer()).getAccountId(),
                    likedMessage.getTimeSend(),
                    service.getSelfInfo().getAccountId(),
                    likedMessage.getConversationId()
            );

            // The dialog shows the message the service returns for this like message's id, not the
            // likedMessage field.
            final TCDataMessage liked = service.getLikedConversationMessageByLikeMessageId(message.getConversationId(), message.getMessageId());
            TCSingleMessageDialog.showDialog(view, (FragmentActivity) view.getContext(), liked);
        }
    }
}
