/*
 * Shows a spinner-style ProgressDialog with the message stored in the arguments. Whether back
 * press can dismiss it is set on the fragment by newInstance.
 */
package com.prisatro.call_base.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

public class ProgressDialogFragment extends android.support.v4.app.DialogFragment {
    private static final String KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE";

    public static ProgressDialogFragment newInstance(String message, boolean cancelable) {
        ProgressDialogFragment d = new ProgressDialogFragment();

        Bundle args = new Bundle();
        args.putString(KEY_DIALOG_MESSAGE, message);
        d.setArguments(args);
        d.setCancelable(cancelable);
        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString(KEY_DIALOG_MESSAGE);

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // A missing message becomes an empty string. Touches outside never close the dialog,
        // whatever the cancelable flag says.
        progressDialog.setMessage(message == null ? "" : message);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
