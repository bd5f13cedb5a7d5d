/*
 * Stores the call target in the fragment arguments and shows a two-item list; a tap turns the item
 * index into the video flag and passes it, with the stored values, to the listener. Arguments
 * survive recreation, while a null listener makes a tap report nothing.
 */
package com.prisatro.app.screens.tc;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.prisatro.app.R;

/**
 * Lets the user pick a voice or a video call to the peer of a conversation. The listener is not
 * kept across recreation: the host sets it again (setListener) when it finds the fragment.
 */
public class CallChooserFragment extends AppCompatDialogFragment {
    public interface CallChooserListener {
        void onCallSelected(String conversationId, boolean isVideo, int mode, int constraints, String accountId);
    }

    private CallChooserListener listener;

    public static CallChooserFragment newInstance(String conversationId, int mode, int constraints, String accountId,
                                                  CallChooserListener listener) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in onChosen.
        args.putString("KEY_CONVERSATION_ID", conversationId);
        args.putInt("KEY_MODE", mode);
        args.putInt("KEY_CONSTRAINTS", constraints);
        args.putString("KEY_ACCOUNT_ID", accountId);
        CallChooserFragment fragment = new CallChooserFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(CallChooserListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Index 1 means video and any other index voice, so tc_call_chooser_options must keep
        // video as its second item.
        return new AlertDialog.Builder(getContext())
                .setItems(R.array.tc_call_chooser_options, (dialog, which) -> onChosen(which == 1))
                .create();
    }

    private void onChosen(boolean isVideo) {
        // With no listener set the choice is dropped.
        if (listener != null) {
            Bundle args = getArguments();
            listener.onCallSelected(args.getString("KEY_CONVERSATION_ID"), isVideo, args.getInt("KEY_MODE"),
                    args.getInt("KEY_CONSTRAINTS"), args.getString("KEY_ACCOUNT_ID"));
        }
    }
}
