/*
 * Asks for confirmation and then deletes one or more chat messages, each identified by a
 * conversation id and message id pair. newInstance wraps a single pair in a list and
 * newInstanceForMessages stores the list in the fragment arguments, so it survives fragment
 * re-creation. onCreateDialog reads the list back, picks singular or plural texts by its size, and
 * on confirm deletes every pair through the TC service. Outside ConversationDetailActivity it then
 * asks the ConversationHost to show progress.
 */
package com.prisatro.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.prisatro.app.R;
import com.prisatro.app.controller.ConversationHost;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.call_base.TangoUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class DeleteMessagesDialogFragment extends DialogFragment {
    private final static String TAG = "com.prisatro.app.fragment.b";

    /**
     * Serializable so the list can be stored in a Bundle as one value.
     */
    public static class MessageId implements Serializable {
        public final String conversationId;
        public final int messageId;

        public MessageId(String conversationId, int messageId) {
            this.conversationId = conversationId;
            this.messageId = messageId;
        }
    }

    public static DeleteMessagesDialogFragment newInstance(String conversationId, int messageId) {
        ArrayList<MessageId> dataList = new ArrayList<>();
        dataList.add(new MessageId(conversationId, messageId));

        return newInstanceForMessages(dataList);
    }

    public static DeleteMessagesDialogFragment newInstanceForMessages(ArrayList<MessageId> dataList) {
        Bundle args = new Bundle();
        // ArrayList is Serializable, which is why the concrete list type is required here.
        args.putSerializable("CONVERSATION_MESSAGE_PAIR_ID_LIST", dataList);

        DeleteMessagesDialogFragment fragment = new DeleteMessagesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressWarnings("unchecked")
        final ArrayList<MessageId> messages = (ArrayList<MessageId>)getArguments().getSerializable("CONVERSATION_MESSAGE_PAIR_ID_LIST");
        final String title, alertMsg;
        // Exactly one message uses the singular texts; any other count, including zero, uses the
        // plural ones.
        if (messages.size()==1) {
            title = getResources().getString(R.string.tc_delete_message_alert_title_one);
            alertMsg = getResources().getString(R.string.tc_delete_message_alert_message_one);
        } else {
            title = getResources().getString(R.string.tc_delete_message_alert_title_many);
            alertMsg = getResources().getString(R.string.tc_delete_message_alert_message_many);
        }
        
        return new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(alertMsg)
                .setPositiveButton(R.string.tc_alert_button_delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Issues one delete call per pair, in list order, with no check of the
                        // results.
                        for (MessageId item : messages) {
                            final String conversationId = item.conversationId;
                            final int messageId = item.messageId;

                            AppServices.getInstance().getTCService().deleteConversationMessage(conversationId, messageId);
                        }
                        // The progress indicator is requested only when the host is not
                        // ConversationDetailActivity.
                        if (!(getActivity() instanceof ConversationDetailActivity)) {
                            TangoUtils.findHostRequired(DeleteMessagesDialogFragment.this, ConversationHost.class).showProgress();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling deletes nothing; the positive button relies on the alert
                        // dialog closing itself after its click.
                        dismiss();
                    }
                })
                .create();
    }
}
