/*
 * Opens a tapped photo message in the sliding gallery for its conversation and, in one-to-one
 * chats, may mark the conversation's stranger relation as media. It also saves one message's
 * contents to the device and shows a centered confirmation toast.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.ConversationUtils;
import com.prisatro.app.SlidableGalleryActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.VideomailMessageWrapper;
import com.prisatro.corefacade.contacts.ContactRelationStrangerType;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.IntVector;
import com.prisatro.xmpp.SessionMessages.StrangerConversationCreationMode;

/**
 * Controller for messages that contain photos.
 */
public class PhotoMessageController extends ConversationMessageController {
    public PhotoMessageController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
        // The cast means the tapped message must be a VideomailMessageWrapper, or a
        // ClassCastException is thrown before the gallery opens.
        TCDataMessage messageData = ((VideomailMessageWrapper) message).getMessage();
        String conversationId = messageData.getConversationId();

        // The gallery is started before the relation check, so it opens for group chats too.
        SlidableGalleryActivity.start(getContext(), conversationId, messageData.getMessageId());

        // Group chats skip the relation update entirely.
        if (!ConversationUtils.isGroupChat(conversationId)) {
            ConversationSummaryWrapper wrapper = ConversationWrapperCache.getOrCreate(
                    AppServices.getInstance().getTCService().
                            getConversationSummaryById(conversationId));
            // The relation is set only when both conditions hold: the conversation was not created
            // in initiator-stranger mode, and its summary does not already show media. For
            // example, such a chat with showMedia false gets STRANGER_MEDIA, while one with
            // showMedia true is left as it is.
            if (wrapper.getSummary().getStrangerConversationCreationMode() != StrangerConversationCreationMode.INITIATOR_STRANGER_CONVERSATION &&
                    !wrapper.getSummary().getShowMedia()) {
                AppServices.getInstance().getTCService().setStrangerConversationRelation(conversationId,
                        ContactRelationStrangerType.STRANGER_MEDIA);
            }
        }
    }

    /**
     * Same steps as the external-message save: one id in an IntVector, a save request to the TC
     * service, then a toast centered only if its view is a LinearLayout.
     */
    public void saveToGallery(MessageWrapper message) {
        IntVector ids = new IntVector();
        ids.add(message.getMessage().getMessageId());
        AppServices.getInstance().getTCService().saveMessageContentsToDevice(message.getMessage().getConversationId(), ids);
        Toast toast = Toast.makeText(getContext(), R.string.tc_message_hint_saving_to_photo_gallery_done, Toast.LENGTH_SHORT);
        if (toast.getView() instanceof LinearLayout) {
            ((LinearLayout) toast.getView()).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        toast.show();
    }
}
