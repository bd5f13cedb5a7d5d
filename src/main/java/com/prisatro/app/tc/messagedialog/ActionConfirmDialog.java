/*
 * Shows a yes/no alert that asks the host to confirm an action on one or more messages of a
 * conversation. newInstance packs the conversation id, message ids, an action code and string
 * resource ids for the title, text and buttons into the fragment arguments. onCreateDialog reads
 * them back and resolves the host's ActionListener. Each button reports the same action,
 * conversation id and id array back to that listener, so the host decides what the action code
 * means.
 */
package com.prisatro.app.tc.messagedialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.prisatro.call_base.TangoUtils;

public class ActionConfirmDialog extends DialogFragment {

    /**
     * Argument keys; newInstance writes each one and onCreateDialog reads it back, so both sides
     * must use the same constant.
     */
    private static final String KEY_ACTION_ID = "ACTION_ID";
    private static final String KEY_MESSAGE_ID_LIST = "MESSAGE_ID_LIST";
    private static final String KEY_CONVERSATION_ID = "CONVERSATION_ID";
    private static final String KEY_DIALOG_TITLE = "TITLE";
    private static final String KEY_MESSAGE = "MESSAGE";
    private static final String KEY_BUTTON_POSITIVE = "POSITIVE";
    private static final String KEY_BUTTON_NEGATIVE = "NEGATIVE";

    /**
     * Implemented by the host; both callbacks receive the values stored by newInstance unchanged,
     * so the listener can tell which action was asked about.
     */
    public interface ActionListener {
        void onConfirm(int action, @NonNull String conversationId, @NonNull int[] messageIds);

        void onDecline(int action, @NonNull String conversationId, @NonNull int[] messageIds);
    }

    /**
     * Single-message convenience: wraps messageId in a one-element array, e.g. 42 becomes {42},
     * and delegates to the array form.
     */
    public static ActionConfirmDialog newInstance(final String conversationId, final int messageId, final int action, final int titleRes, final int messageRes, final int buttonPositiveRes, final int buttonNegativeRes) {
        return newInstance(conversationId, new int[] {messageId}, action, titleRes, messageRes, buttonPositiveRes, buttonNegativeRes);
    }
    /**
     * Arguments go into a Bundle rather than into fields, so they survive the system recreating
     * the fragment.
     */
    public static ActionConfirmDialog newInstance(@NonNull final String conversationId, @NonNull final int[] messages, final int action, final int titleRes, final int messageRes, final int buttonPositiveRes, final int buttonNegativeRes) {
        final Bundle args = new Bundle();
        args.putIntArray(KEY_MESSAGE_ID_LIST, messages);
        args.putString(KEY_CONVERSATION_ID, conversationId);
        args.putInt(KEY_ACTION_ID, action);
        args.putInt(KEY_DIALOG_TITLE, titleRes);
        args.putInt(KEY_MESSAGE, messageRes);
        args.putInt(KEY_BUTTON_POSITIVE, buttonPositiveRes);
        args.putInt(KEY_BUTTON_NEGATIVE, buttonNegativeRes);
        final ActionConfirmDialog deleteDialog = new ActionConfirmDialog();
        deleteDialog.setArguments(args);
        return deleteDialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Looked up on every dialog creation instead of being stored, because a listener object
        // cannot be put into the argument Bundle.
        final ActionListener hostCallback = TangoUtils.findHostRequired(this, ActionListener.class);
        final int action = getArguments().getInt(KEY_ACTION_ID);
        final int[] messageIds = getArguments().getIntArray(KEY_MESSAGE_ID_LIST);
        final String convId = getArguments().getString(KEY_CONVERSATION_ID);
        // A missing resource key reads as 0, and getString(0) throws Resources.NotFoundException,
        // so every resource id must be passed in.
        final String title = getResources().getString(getArguments().getInt(KEY_DIALOG_TITLE));
        final String message = getResources().getString(getArguments().getInt(KEY_MESSAGE));
        // Both checks run before any button exists, so a dialog built without newInstance fails at
        // creation instead of handing null to the listener's @NonNull parameters.
        if (convId == null) {
            throw new IllegalArgumentException("KEY_CONVERSATION_ID is missing");
        }

        if (messageIds == null) {
            throw new IllegalArgumentException("KEY_MESSAGE_ID_LIST is missing");
        }


        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getResources().getString(getArguments().getInt(KEY_BUTTON_POSITIVE)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        hostCallback.onConfirm(action, convId, messageIds);
                    }
                })
                .setNegativeButton(getResources().getString(getArguments().getInt(KEY_BUTTON_NEGATIVE)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        hostCallback.onDecline(action, convId, messageIds);
                        dismiss();
                    }
                })
                .create();
    }
}
