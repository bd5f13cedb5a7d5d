package com.prisatro.app.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.prisatro.app.profile.vip.model.VipStatus2;

/**
 * Holds the sender name as base text, followed by messages. Each message is preceded by a space
 * and tagged with a MessageIdHolder span, so it can be found and replaced later.
 */
class ChatMessageBuilder {
    final SpannableStringBuilder spannableText = new SpannableStringBuilder();
    @NonNull final String userName;
    final VipStatus2 vipLevel;

    private final CharSequence baseText;
    private final int baseLength;


    /***
     * Creates a ChatMessageBuilder for base text
     */
    ChatMessageBuilder(@NonNull String userName, @NonNull CharSequence baseText, VipStatus2 vipLevel) {
        this.userName = userName;
        this.vipLevel = vipLevel;
        this.baseText = baseText;

        spannableText.append(baseText);
        // The cached value stays valid because resetText always restores the same baseText.
        baseLength = baseText.length(); //cache base length

    }

    /**
     * Gets string length without base text and one separator character
     *
     * @return length
     */
    int getAppendedLength() {
        // Subtracts the separator space before the first message. For example, base "Ann" (3) plus
        // " hi" gives length 6, so the appended length is 2. With nothing appended the result is
        // -1.
        return spannableText.length() - baseLength - 1;
    }

    /**
     * Resets the text to base text
     */
    void resetText() {
        spannableText.clear();
        spannableText.append(baseText);
    }

    /**
     * Append new message text to the chat message
     *
     * @param messageId message ID
     * @param text      message text
     */
    void appendMessage(long messageId, @NonNull String text) {
        // The space sits outside the span, so updateMessage replaces only the message text.
        spannableText.append(' ');
        int start = spannableText.length();
        spannableText.append(text);

        // INCLUSIVE_EXCLUSIVE means text appended after the span end stays outside it, so later
        // messages do not join this one.
        spannableText.setSpan(new LiveGiftAnimationContainer.MessageIdHolder(messageId), start, spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Updates existing message.
     *
     * @param messageId message ID
     * @param text      new message text
     * @return true if message was updated successfully, false otherwise
     */
    boolean updateMessage(long messageId, @NonNull String text) {
        LiveGiftAnimationContainer.MessageIdHolder span = findSpanByMessageId(messageId);
        if (span == null) {
            return false;
        }

        int messageStart = spannableText.getSpanStart(span);
        int messageEnd = spannableText.getSpanEnd(span);

        // The span is detached during the replace and reattached over exactly the new text. For
        // example, replacing "hi" at 4..6 with "hello" sets the span to 4..9.
        spannableText.removeSpan(span);
        spannableText.replace(messageStart, messageEnd, text);
        spannableText.setSpan(span, messageStart, messageStart + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return true;
    }

    /**
     * Searches this text for a span with specified message ID value
     * @param messageId message ID
     * @return found span or null if not found
     */
    @Nullable
    private LiveGiftAnimationContainer.MessageIdHolder findSpanByMessageId(long messageId) {
        SpannableStringBuilder spannableText = this.spannableText;
        LiveGiftAnimationContainer.MessageIdHolder[] list = spannableText.getSpans(0, spannableText.length(), LiveGiftAnimationContainer.MessageIdHolder.class);
        for (LiveGiftAnimationContainer.MessageIdHolder holder : list) {
            // If two spans share an ID, the first one returned by getSpans wins.
            if (holder.messageId == messageId) {
                return holder;
            }
        }

        return null;
    }


    /**
     * Create chat message builder for the specified event.
     *
     * @param context       context to use to format name string
     * @param event         chat message event
     * @param messageStyler message styler. Message styler is optional.
     * @return chat message builder
     */
    @NonNull
    public static ChatMessageBuilder create(@NonNull Context context, @NonNull LiveEventProvider.LiveEvent.ActorEvent event, @Nullable LiveSpannedMessageBuilder messageStyler) {
        CharSequence name;

        if (messageStyler == null) {
            name = LiveSpannedMessageBuilder.Companion.getAccountDisplayName(context, event.getAccountId(), event.getFirstName(), event.getLastName());
        } else {
            name = messageStyler.getColoredUserName(event);
        }

        // Name resolution can return null, and an empty base keeps later appends and length math
        // valid.
        if (name == null) {
            name = "";
        }

        // The account ID, not the display name, is stored as userName.
        ChatMessageBuilder holder = new ChatMessageBuilder(event.getAccountId(), name, event.getVipStatus());
        holder.appendMessage(event.getId(), event.getText());
        return holder;
    }
}
