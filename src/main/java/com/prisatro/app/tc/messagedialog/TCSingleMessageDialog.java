/*
 * Shows one message of a conversation in a dialog, with its preview and its liker, reader or
 * invitee lists supplied by MessageDialogAdapter. showDialog stores only the conversation id and
 * message id as arguments, and onCreate reloads the message from the TC service, so a recreated
 * fragment fetches current data. updateDialog finds the open dialog by its tag and hands a changed
 * message to the adapter, which rebinds the preview.
 */
package com.prisatro.app.tc.messagedialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataMessage;

import java.util.List;

public class TCSingleMessageDialog extends DialogFragment {
    private TCDataMessage message;
    private MessageDialogAdapter adapter;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Tango_AlertCompatDialog);
        final String conversationId = getArguments().getString("CONVERSATION_ID");
        final int messageId = getArguments().getInt("MESSAGE_ID");
        // The message is looked up here, before onCreateView runs, because onCreateView passes it
        // straight to the adapter.
        message = AppServices.getInstance().getTCService().getConversationMessageById(conversationId, messageId);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the window's default background with a transparent color, so only the inflated
        // layout draws a backdrop.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.history_message_dialog, container, false);
        final ListView listView = (ListView) view.findViewById(R.id.like_dialog_peer_list);
        adapter = new MessageDialogAdapter(message);
        listView.setAdapter(adapter);
        return view;
    }

    private void updateMessage(@NonNull final TCDataMessage newMessage, @Nullable List<Object> payloads) {
        // Ignored when the view has not been created yet, when no message was loaded, or when the
        // update concerns another message id.
        if (adapter != null && message != null && message.getMessageId() == newMessage.getMessageId()) {
            adapter.updateBinders(newMessage, payloads);
        }
    }

    /**
     * Nothing is shown for a null message or while a dialog with this tag already exists, so
     * repeated taps open one dialog. It also stops once the fragment manager has saved state,
     * where show would throw.
     */
    public static void showDialog(@NonNull final View fromView,
                                  @NonNull final FragmentActivity context,
                                  final TCDataMessage message) {

        if (message == null) {
            return;
        }

        TangoUtils.hideKeyboard(context, fromView);

        final FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        final Fragment oldDialog = context.getSupportFragmentManager().findFragmentByTag("TCSingleMessageDialog");
        if (oldDialog != null) {
            return;
        }

        ft.addToBackStack(null);
        if (context.getSupportFragmentManager().isStateSaved()) {
            return;
        }

        final TCSingleMessageDialog dialogFragment = new TCSingleMessageDialog();
        final Bundle args = new Bundle();
        args.putString("CONVERSATION_ID", message.getConversationId());
        args.putInt("MESSAGE_ID", message.getMessageId());
        dialogFragment.setArguments(args);
        dialogFragment.show(ft, "TCSingleMessageDialog");
    }

    /**
     * Can be called whenever a message changes; with no dialog open, or with a fragment of another
     * class under the tag, it does nothing.
     */
    public static void updateDialog(@NonNull final FragmentActivity context,
                                    @NonNull final TCDataMessage newMessage,
                                    @Nullable final List<Object> payloads) {

        final Fragment fragment = context.getSupportFragmentManager().findFragmentByTag("TCSingleMessageDialog");

        if (fragment instanceof TCSingleMessageDialog) {
            final TCSingleMessageDialog messageDialog = (TCSingleMessageDialog) fragment;
            messageDialog.updateMessage(newMessage, payloads);
        }

    }
}
