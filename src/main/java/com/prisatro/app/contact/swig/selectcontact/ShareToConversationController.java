/*
 * Drives a contact picker that shares a single serialized message to one person or one group. The
 * caller builds the argument Bundle with buildArguments, and the constructor rejects it if the
 * type or content is missing. When the user confirms a contact, a one-to-one conversation is
 * created or reused. A chosen group is opened directly. In both cases the selector finishes and
 * the conversation opens with extras that ask it to auto-send the message.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.R;
import com.prisatro.app.tc.ConversationChatUtils.ConversationIntents;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.contacts.Contact;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.Set;

/**
 * A controller for sharing to 1 conversation.
 * You must specify messageType and messageContent in a arguments Bundle in the constructor.
 */
public class ShareToConversationController extends ComposeSelectContactBase {

    // Input fields for user
    private int messageType;
    /**
     * Kept as Serializable so it can be passed unchanged through both the argument Bundle and the
     * conversation Intent.
     */
    private Serializable messageContent;
    /**
     * Optional; it defaults to 0 when absent and is forwarded when creating and opening
     * conversations.
     */
    private int openConversationContext;

    @Nullable
    public static Bundle buildArguments(int messageType, @Nullable Serializable messageContent, int openConversationContext) {
        // A null bundle is returned here, so callers never get arguments that the constructor
        // would reject.
        if (messageContent == null) {
            return null;
        }

        Bundle args = new Bundle();
        args.putInt("EXTRA_MESSAGE_TYPE", messageType);
        args.putSerializable("EXTRA_MESSAGE_CONTENT", messageContent);
        args.putInt("EXTRA_OPEN_CONVERSATION_CONTEXT", openConversationContext);
        return args;
    }

    /**
     * Initialize a ShareToConversationController object with the specified parameters.
     *
     * @param arguments bundle containing: messageType, messageContent and openConversationContext. Check built from {@link #buildArguments(int, Serializable, int)}
     */
    public ShareToConversationController(Context context, Bundle arguments) {
        // The context is cast to SelectContactController.Host, so it must implement that interface or
        // construction fails with a ClassCastException.
        super(context, null, 87, 1, true, false, 16, (SelectContactController.Host)context, 0, null);

        messageType = arguments.getInt("EXTRA_MESSAGE_TYPE");
        messageContent = arguments.getSerializable("EXTRA_MESSAGE_CONTENT");
        openConversationContext = arguments.getInt("EXTRA_OPEN_CONVERSATION_CONTEXT");

        // containsKey is needed because getInt returns 0 for a missing key, which would otherwise
        // look like message type 0.
        if (!arguments.containsKey("EXTRA_MESSAGE_TYPE")
                || messageContent == null) {
            throw new InvalidParameterException("Missing mandatory parameters, aborting."
                    + " messageType = " + messageType
                    + ", messageContent = " + messageContent
                    + ", openConversationContext = " + openConversationContext);
        }
    }

    @Override
    protected String getHintText() {
        return m_context.getResources().getString(R.string.hint_optional_message);
    }

    @Override
    protected String getTitle(int i) {
        // The index argument is ignored; the title is the same fixed share title in every case.
        return m_context.getString(R.string.select_contact_tc_share_activity_title);
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected String getTitleSuffix() {
        return null;
    }

    @Override
    protected String getComposeTitle() {
        return m_context.getResources().getString(R.string.select_contact_button_text_share);
    }

    @Override
    public void submitContacts(@NonNull Set<String> selectedContacts,
                               @NonNull Set<String> selectedContactsHashes,
                               @NonNull Set<String> selectedGroupIds,
                               @NonNull Set<String> selectedConversationIds,
                               @NonNull Bundle extraParameters) {
        // A single recipient is expected. In production the assertion does not stop execution, and
        // the first element in the set's iteration order is used.
        TangoUtils.assertOnlyWhenNonProduction(selectedContacts.size() + selectedContactsHashes.size() <= 1,
                "SelectContactControllerTCToShareToConversation.selectedContactsOrGroups.size() must be <= 1");
        Contact selectedContact = null;
        // An account id takes priority over a hash when both sets are non-empty.
        if (selectedContacts.size() > 0) {
            selectedContact = getContactService().getContactByAccountId((String)selectedContacts.toArray()[0]);
        } else if (selectedContactsHashes.size() > 0) {
            selectedContact = getContactService().getContactByHash((String)selectedContactsHashes.toArray()[0]);
        }

        // When nothing is selected, the method does nothing and the selector stays open.
        if (selectedContacts.size() + selectedContactsHashes.size() == 1) {
            TangoUtils.assertOnlyWhenNonProduction(selectedContact != null,
                    "Contact == null");
            if (selectedContact == null) {
                showToast(m_context.getString(R.string.selected_contact_is_invalid));
                finishActivity(Activity.RESULT_OK);
                return;
            }
            // This is checked before createOneToOneConversation runs, because after that call the
            // conversation would always exist. The result tells the conversation screen whether it
            // is new.
            boolean createdConversation = !getTCService().isConversationCreated(selectedContact.getAccountId(), selectedContact.getHash());
            String conversationId = getTCService().createOneToOneConversation(selectedContact.getAccountId(), selectedContact.getHash(), openConversationContext);
            openConversation(conversationId, createdConversation);
        }
    }

    @Override
    public void submitGroups(@NonNull Set<String> selectedGroupIds,
                             @NonNull Bundle extraParameters) {
        TangoUtils.assertOnlyWhenNonProduction(selectedGroupIds.size() <= 1,
                "SelectContactControllerTCToShareToConversation.selectedConversationIds.size() must be <= 1");
        if (selectedGroupIds.size() == 1) {
            // The group id is used directly as the conversation id and is never reported as newly
            // created.
            openConversation((String)selectedGroupIds.toArray()[0], false);
        }
    }

    private void openConversation(String conversationId, boolean isNewlyCreatedConversaton) {
        // The message type, content and timestamp travel as extras so the opened conversation can
        // send the message itself. The current-time timestamp lets the receiver tell this request
        // apart from older ones.
        Intent intent = ConversationIntents.createConversationIntent(m_context, conversationId, isNewlyCreatedConversaton, openConversationContext);
        intent.putExtra("EXTRA_AUTO_SEND_MESSAGE_TYPE", messageType);
        intent.putExtra("EXTRA_AUTO_SEND_MESSAGE_CONTENT", messageContent);
        intent.putExtra("EXTRA_AUTO_SEND_MESSAGE_TIMESTAMP", System.currentTimeMillis());
        // do not open the keyboard when opening the conversation
        intent.putExtra("EXTRA_AUTO_OPEN_KEYBOARD", false);
        // The selector is finished before the conversation activity starts, so going back does not
        // return to the picker.
        finishActivity(Activity.RESULT_OK);
        m_context.startActivity(intent);
    }
}
