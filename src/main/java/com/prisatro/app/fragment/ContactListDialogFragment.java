/*
 * Shows a list of contacts tied to a conversation or one of its messages in an alert dialog,
 * chosen by the type argument. onCreateDialog loads the conversation and, when a message id is
 * given, the message, then picks the contact list and title for the type. When the list is
 * selectable, tapping a row reports the contact to the host Listener found in onAttach and closes
 * the dialog. A missing conversation, missing message or empty list yields a blank dialog that
 * asks to be dismissed.
 */
package com.prisatro.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prisatro.app.R;
import com.prisatro.app.adapter.ContactListAdapter;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.GroupChatEventWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.util.Log;

import java.security.InvalidParameterException;
import java.util.List;

public class ContactListDialogFragment extends DialogFragment {
    /**
     * Found in onAttach, so it is set before any row can be tapped.
     */
    private Listener listener;

    public interface Listener {
        void onContactSelected(int type, String conversationId, int source, int callContext, Contact contact);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        listener = TangoUtils.findHostRequired(this, Listener.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int type = getArguments().getInt("KEY_TYPE");
        final String conversationId = getArguments().getString("KEY_CONVERSATION_ID");

        // -1 means no message was given; types 1 to 4 read their contacts from that message.
        final int messageId = getArguments().getInt("KEY_MESSAGE_ID", -1);

        ConversationSummaryWrapper conversation = ConversationWrapperCache.getOrCreate(
                AppServices.getInstance().getTCService().getConversationSummaryById(conversationId));
        if (conversation == null) {
            return createEmptyDialog();
        }

        MessageWrapper message = null;
        if (messageId != -1) {
            message = MessageWrapperFactory.getOrCreate(
                    AppServices.getInstance().getTCService().getConversationMessageById(conversationId, messageId));
            if (message == null) {
                return createEmptyDialog();
            }
        }
        final boolean isSelectable;
        List<? extends Contact> contacts;
        final int titleId;
        // Types 1 and 2 cast the message to GroupChatEventWrapper for invitees and for peers
        // without group chat, 3 and 4 list who read or liked the message, and 5 lists the
        // conversation's sorted members; any other value throws.
        switch (type) {
        case 1:
            contacts = ((GroupChatEventWrapper)message).getPeers();
            titleId = R.string.tc_group_chat_invitees;
            isSelectable = getArguments().getBoolean("KEY_IS_SELECTABLE");
            break;
        case 2:
            contacts = ((GroupChatEventWrapper)message).getPeersWithoutGroupChat();
            titleId = R.string.tc_peers_not_supported_group_chat;
            isSelectable = getArguments().getBoolean("KEY_IS_SELECTABLE");
            break;
        case 3:
            contacts = message.getReadContacts(-1);
            titleId = R.string.tc_peers_read_group_chat;
            isSelectable = getArguments().getBoolean("KEY_IS_SELECTABLE");
            break;
        case 4:
            contacts = message.getLikedContacts(-1);
            titleId = R.string.tc_peers_liked_group_chat;
            isSelectable = getArguments().getBoolean("KEY_IS_SELECTABLE");
            break;
        case 5:
            contacts = conversation.getSortedMembers();
            titleId = R.string.tc_choose_call_peer_dialog_title;
            isSelectable = getArguments().getBoolean("KEY_IS_SELECTABLE");
            break;
        default:
            throw new InvalidParameterException("Invalid type="+type);
        }
        
        
        // An empty list gets the blank dialog rather than a titled dialog with no rows.
        if (contacts.isEmpty()) {
            return createEmptyDialog();
        }

        final ContactListAdapter adapter = new ContactListAdapter(contacts, isSelectable);
        ListView content = new ListView(getActivity());
        content.setAdapter(adapter);
        content.setCacheColorHint(0);

        // Click handling is attached only when selectable; otherwise rows are display-only.
        if (isSelectable) {
            content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    if (listener != null) {
                        // Source and call context are read with getSerializable and unboxed, so
                        // the arguments must hold them as Integer values.
                        listener.onContactSelected(
                                type,
                                conversationId,
                                (Integer)getArguments().getSerializable("KEY_SOURCE"),
                                (Integer)getArguments().getSerializable("KEY_CALL_CONTEXT"),
                                adapter.getContact(position));
                    }
                    // Closes the dialog after every tap, even when no listener is set.
                    dismiss();
                }
            });
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(titleId)
                .setView(content)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Returns a dialog with an empty ViewStub as its view and requests dismissal at once, so the
     * caller still gets a non-null Dialog.
     */
    private AlertDialog createEmptyDialog() {
        Log.e("Tango.TCDataContactListDialogFragment", "Aborting, nothing to display");

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(new ViewStub(getActivity())).create();
        dismiss();
        return dialog;
    }
}
