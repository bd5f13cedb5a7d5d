/*
 * Shows a prompt bubble whose text comes from configuration keys, falling back to bundled strings,
 * and whose tap sends the configured reply to the conversation peer as a text message. The bubble
 * is clickable but cannot be forwarded, deleted or long-pressed for a menu.
 */
package com.prisatro.app.tc.bubble;

import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.tc.bubble.binder.CaptionBubbleBinder;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.KeyValuePair;
import com.prisatro.corefacade.util.KeyValuePairVector;

import me.tango.android.chat.history.binder.MessageBinder;

public class ReplyPromptMessageItem extends BaseBubble {
    /**
     * Reads the configured string for key, defaulting to the resource text plus a space and a
     * fixed suffix character, then formats it with the peer's name or the unknown-name fallback.
     */
    private String formatConfigText(String key, int id) {
        TangoApplication.getInstance().getApplicationContext().getString(id);
        final String defaultText = TangoApplication.getInstance().getApplicationContext().getString(id) + " \ud83c\udf89";
        return String.format(AppServices.getInstance().getConfigService().getConfiguratorParamAsString(key, defaultText), ContactNames.getNameOrUnknown(message.getPeer()));
    }

    public String getFullMessageText() {
        return formatConfigText("tc.yfj.fullMessage", R.string.tc_yfj_full_message);
    }

    public String getReplyText() {
        return formatConfigText("tc.yfj.replyText", R.string.tc_yfj_reply_text);
    }

    public ReplyPromptMessageItem(@NonNull TCDataMessage tcDataMessage) {
        super(tcDataMessage);
    }

    @Override
    public Class<? extends CaptionBubbleBinder> getBinder() {
        return CaptionBubbleBinder.class;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }

    @Override
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        // The reply is tagged with one key-value pair, src set to yfj, passed along with the text
        // to sendTextMessage.
        final KeyValuePairVector src = new KeyValuePairVector();
        final KeyValuePair pair = new KeyValuePair();
        pair.setKey("src");
        pair.setValue("yfj");
        src.add(pair);

        // Formatted fresh on each tap, so a configuration change applies to the next reply.
        final String text = getReplyText();
        AppServices.getInstance().getTCService().sendTextMessage(message.getPeer().getAccountId(), text, src);
    }

    @Override
    public boolean canForward() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean haveContextMenu() {
        return false;
    }
}
