/*
 * Builds the alert shown when forwarding a message fails, with an optional fallback of sending it
 * as SMS. newInstance stores only the message and conversation IDs, the SMS flag and a recipient
 * phone-number string in the arguments bundle, so the fragment can be recreated from them.
 * onCreateDialog picks the alert text based on whether SMS is available. When it is, OK reloads
 * the message through the TC service by those IDs and opens an SMS composer with its body.
 */
package com.prisatro.app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.util.Log;

/**
 * A fragment hosting alert to be shown when message forwarding fails.
 */
public class ForwardFailureDialogFragment extends DialogFragment {
    private static final String TAG = "d";

    private static final String KEY_MESSAGE_ID = "KEY_MESSAGE_ID";
    private static final String KEY_CONVERSATION_ID = "KEY_CONVERSATION_ID";
    private static final String KEY_SEND_ALL_BY_SMS = "KEY_SEND_ALL_BY_SMS";
    private static final String KEY_RECIPIENT_LIST = "KEY_RECIPIENT_LIST";

    public static ForwardFailureDialogFragment newInstance(MessageWrapper message,
                                                           TCDataContactVector recipients,
                                                           boolean sendAllBySms) {
        final ForwardFailureDialogFragment fragment = new ForwardFailureDialogFragment();

        final Bundle args = new Bundle();
        // The message is kept as its IDs rather than as an object, and is looked up again when OK
        // is pressed.
        args.putInt(KEY_MESSAGE_ID, message.getMessage().getMessageId());
        args.putString(KEY_CONVERSATION_ID, message.getMessage().getConversationId());
        args.putBoolean(KEY_SEND_ALL_BY_SMS, sendAllBySms);
        // Recipients are flattened into one string by ContactNames, which is later passed
        // unchanged to createSmsIntent.
        args.putString(KEY_RECIPIENT_LIST, ContactNames.getPhoneNumbers(recipients));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Captured once; the click listener reuses this value instead of checking again.
        final boolean smsAvailable = TangoUtils.isSmsAvailable(getActivity());
        // There are three cases: without SMS the generic text is used; with SMS, the send-all flag
        // picks either the all-SMS text or the single-SMS text.
        final String forwardFailedMsg = smsAvailable
                ? getResources().getString(getArguments().getBoolean(KEY_SEND_ALL_BY_SMS)
                        ? R.string.forward_message_controller_can_not_forward_alert_message_all_sms
                        : R.string.forward_message_controller_can_not_forward_alert_message_sms)
                : getResources().getString(R.string.forward_message_controller_can_not_forward_alert_message_generic);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setIcon(R.drawable.ic_dialog_alert)
                .setMessage(forwardFailedMsg)
                .setTitle(R.string.forward_message_controller_can_not_forward_message_title)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (smsAvailable) {
                            final String cid = getArguments().getString(KEY_CONVERSATION_ID);
                            final int mid = getArguments().getInt(KEY_MESSAGE_ID);
                            final MessageWrapper message = MessageWrapperFactory.getOrCreate(AppServices.getInstance().getTCService().getConversationMessageById(cid, mid));
                            // A lookup that yields no wrapper is only logged, and the dialog
                            // closes without sending.
                            if (message != null) {
                                final Intent sendIntent = TangoUtils.createSmsIntent(getArguments().getString(KEY_RECIPIENT_LIST), message.getSmsBody());
                                try {
                                    // If the device has no app to handle the SMS intent, this is
                                    // only logged and the user sees no message.
                                    startActivityForResult(sendIntent, 1);
                                } catch (ActivityNotFoundException e) {
                                    Log.w(TAG, "No activity was found for ACTION_VIEW (for sending SMS)");
                                }
                            } else {
                                Log.e(TAG, "Can't create messageWrapper for cid=" + cid + " mid=" + mid);
                            }
                        }
                    }
                });
        // Without SMS, OK only closes the dialog, so a cancel button would add nothing.
        if (smsAvailable) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        return builder.create();
    }
}
