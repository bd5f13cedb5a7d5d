/*
 * Shows the restriction text in a plain alert whose single OK button only closes it. The text goes
 * into the fragment arguments under ARG_TEXT, and onCreateDialog reads it back from there.
 */
package com.prisatro.app.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.R;

/**
 * Tells a viewer that messaging in the stream is restricted, with the session's restriction text.
 */
public class MessagingRestrictedDialog extends DialogFragment {
    private static final String TAG = "MessagingRestrictedDialog";
    private static final String ARG_TEXT = "text";

    public static void showDialog(FragmentManager fragmentManager, String text) {
        MessagingRestrictedDialog dialog = new MessagingRestrictedDialog();
        Bundle args = new Bundle();
        // Fragment arguments are restored when the fragment is recreated, so the text survives the
        // dialog being rebuilt.
        args.putString(ARG_TEXT, text);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(ARG_TEXT))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
