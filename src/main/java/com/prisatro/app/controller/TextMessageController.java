/*
 * Sends a reply when a message is tapped: the reply text carried by the message goes as a text
 * message to the sender's account, tagged with one key-value extra.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.YfjMessageWrapper;
import com.prisatro.corefacade.util.KeyValuePair;
import com.prisatro.corefacade.util.KeyValuePairVector;

public class TextMessageController extends ConversationMessageController {
    public TextMessageController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
        // Exactly one extra pair is attached, and its key and value are fixed rather than taken
        // from the message.
        KeyValuePairVector extras = new KeyValuePairVector();
        final KeyValuePair keyValue = new KeyValuePair();
        keyValue.setKey("src");
        keyValue.setValue("yfj");
        extras.add(keyValue);

        final String replyText = ((YfjMessageWrapper) message).getReplyText();
        // The recipient is the tapped message's sender account id, and the cast requires a
        // YfjMessageWrapper.
        AppServices.getInstance().getTCService().sendTextMessage(message.getSender().getAccountId(), replyText, extras);

    }
}
