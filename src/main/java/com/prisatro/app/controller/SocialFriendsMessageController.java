package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.fragment.ContactListDialogFragment;
import com.prisatro.app.model.tc.GroupChatEventWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

public class SocialFriendsMessageController extends ConversationMessageController {
    private final static String fragmentSimpleName = ContactListDialogFragment.class.getSimpleName();

    public SocialFriendsMessageController(
            Context context,
            Activity activity,
            FragmentManager fragmentManager,
            ForwardActivityHelper messageActions,
            ConversationHost host,
            Bundle savedInstanceState
    ) {
        super(context, activity, fragmentManager, messageActions, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View v, MessageWrapper messageWrapper) {
        // SOCIAL_BE_FRIENDS_MESSAGE needs no action when viewed.
        if (messageWrapper.getMessage().getType() == ConversationMessageType.SOCIAL_BE_FRIENDS_MESSAGE) {
            Log.d(TAG, "doActionViewMessage: nothing to do for SOCIAL_BE_FRIENDS_MESSAGE_VALUE.");
        } else if (messageWrapper.getMessage().getType() == ConversationMessageType.LIKE_MESSAGE) {
            // LIKE_MESSAGE passes the message id to the host as a title resource.
            host.setTitleResource(messageWrapper.getMessage().getMessageId());
        } else {
            // Every other type is cast to GroupChatEventWrapper, so types 11, 12, 13 and 67
            // must arrive as that wrapper. The peer-count check only logs and takes no action
            // either way.
            GroupChatEventWrapper groupEvent = (GroupChatEventWrapper) messageWrapper;
            if (groupEvent.getPeersWithoutGroupChat().size() <= 2 && groupEvent.getPeers().size() <= 2) {
                Log.d(TAG, "doActionViewMessage: do nothing, all peers displayed.");
            }
        }
    }
}
